/*
 * Returns a single Long for a unit id and external system code, alongside BaseMapper for UomEs.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.UomEs;

/**
 * 单位ES Mapper
 *
 */
public interface UomEsMapper extends BaseMapper<UomEs> {

    /**
     * Null when nothing matches; MyBatis throws if several rows do.
     */
    Long selectByExternal(@Param("uomId") Long uomId, @Param("externalSystemCode") String externalSystemCode);
}
