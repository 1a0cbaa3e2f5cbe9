/*
 * Adds a lookup to the generic PurOrganizationEs CRUD mapper that turns a purOrganizationId string
 * and an external system code into a Long.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.PurOrganizationEs;

/**
 * PurOrganizationEsMapper
 */
public interface PurOrganizationEsMapper extends BaseMapper<PurOrganizationEs> {

    /**
     * The id goes in as a String and comes back as a Long, which is null when nothing matches.
     */
    Long selectByExternal(@Param("purOrganizationId") String purOrganizationId,
                            @Param("externalSystemCode") String externalSystemCode);
}
