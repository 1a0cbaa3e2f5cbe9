/*
 * Queries User rows as sub-accounts, filtered by a SubAccountDTO.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.SubAccountDTO;
import org.elvivan.source.share.domain.entity.User;

public interface SubAccountLovMapper extends BaseMapper<User> {
    /**
     * The filter is bound as subAccountDTO, so the statement reads its fields through that prefix.
     */
    List<User> querySubAccount(@Param("subAccountDTO") SubAccountDTO subAccountDTO);
}
