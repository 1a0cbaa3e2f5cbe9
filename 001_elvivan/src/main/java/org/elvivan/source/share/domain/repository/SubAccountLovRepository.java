/*
 * Pages User records for a sub-account value list, filtered by a SubAccountDTO.
 */
package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.SubAccountDTO;
import org.elvivan.source.share.domain.entity.User;

public interface SubAccountLovRepository extends BaseRepository<User> {
    /**
     * Takes the filter before the PageRequest, the reverse of the argument order the other
     * repositories here use.
     */
    Page<User> querySubAccount(SubAccountDTO subAccountDTO, PageRequest pageRequest);
}
