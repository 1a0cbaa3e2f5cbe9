package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.domain.entity.PrequalMember;

/**
 * <p>
 * 预审资格勾选名单 Mapper 接口
 * </p>
 *
 */
public interface PrequalMemberMapper extends BaseMapper<PrequalMember> {

    /**
     * 供应商预审资格申请单查询
     *
     * @param organizationId  租户id
     * @param sourceHeaderId  源头头id
     * @param sourceFrom      源头
     * @return List<PrequalMembe>预审资格名单列表
     */
    List<PrequalMember> listPrequalNumbers(@Param("tenantId") Long organizationId,
                                           @Param("sourceHeaderId") Long sourceHeaderId,
                                           @Param("sourceFrom") String sourceFrom);
}
