/*
 * Adds a lookup to the generic InvOrganizationEs CRUD mapper that turns an id plus an external
 * system code into a Long.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.InvOrganizationEs;

/**
 * InvOrganizationEsMapper
 */
public interface InvOrganizationEsMapper extends BaseMapper<InvOrganizationEs> {

    /**
     * invOrganizationId is passed as a String while the result is a Long. The result is null when
     * no row matches.
     */
    Long selectByExternal(@Param("invOrganizationId") String invOrganizationId,
                         @Param("externalSystemCode") String externalSystemCode);


}
