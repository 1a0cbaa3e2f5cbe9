/*
 * Adds a lookup to the generic PurAgentEs CRUD mapper that turns a purchaseAgentId string and an
 * external system code into a Long.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.PurAgentEs;

/**
 * PurAgentEsMapper
 */
public interface PurAgentEsMapper extends BaseMapper<PurAgentEs> {


    /**
     * The result is null when no row matches, so unboxing it needs a check.
     */
    Long selectByExternal(@Param("purchaseAgentId") String purchaseAgentId,
                         @Param("externalSystemCode") String externalSystemCode);


}
