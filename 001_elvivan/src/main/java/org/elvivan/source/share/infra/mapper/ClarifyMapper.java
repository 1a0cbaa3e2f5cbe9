package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.ClarifyParamDTO;
import org.elvivan.source.share.domain.entity.Clarify;

/**
 * <p>
 * 澄清头 Mapper 接口
 * </p>
 *
 */
public interface ClarifyMapper extends BaseMapper<Clarify> {
    /**
     * 查询澄清单列表
     *
     * @param clarifyParamDTO 查询参数
     * @return 结果
     */
    List<Clarify> queryList(@Param("paramDTO") ClarifyParamDTO clarifyParamDTO);

    /**
     * 根据ID查询澄清头
     * @param tenantId
     * @param clarifyId
     * @return Clarify
     */
    Clarify queryById(@Param("tenantId") Long tenantId,@Param("clarifyId") Long clarifyId);

}
