/*
 * MyBatis mapper for expert application action records, adding a tenant-scoped action query to
 * BaseMapper's generic CRUD.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.domain.entity.ExpertReqAction;

/**
 * The query binds its arguments as tenantId and expertReqId, so the mapped statement must use
 * those names.
 */
public interface ExpertReqActionMapper extends BaseMapper<ExpertReqAction> {

    /**
     * 查询专家行为
     */
    List<ExpertReqAction> queryAction(@Param(value = "tenantId") Long organizationId,
                                            @Param(value = "expertReqId") Long expertReqId);
}
