/*
 * Adds a lookup to the generic OperationUnitEs CRUD mapper that turns an ouId string and an
 * external system code into a Long.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.OperationUnitEs;

/**
 * OperationUnitEsMapper
 */
public interface OperationUnitEsMapper extends BaseMapper<OperationUnitEs> {


    /**
     * The result is null when no row matches, so unboxing it needs a check.
     */
    Long selectByExternal(@Param("ouId") String ouId,
                          @Param("externalSystemCode") String externalSystemCode);

}
