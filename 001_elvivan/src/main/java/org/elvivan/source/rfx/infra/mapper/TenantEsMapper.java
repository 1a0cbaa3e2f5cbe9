/*
 * Returns a single Long for an external system code, alongside BaseMapper's operations for
 * TenantEs.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.TenantEs;

/**
 * 租户ES Mapper
 *
 */
public interface TenantEsMapper extends BaseMapper<TenantEs> {

    /**
     * Null when no row matches; more than one row makes MyBatis throw.
     */
    Long selectTenantIdByExternal(@Param(value = "externalSystemCode") String externalSystemCode);

}
