/*
 * Adds a company lookup to the generic HpfmCompanyEs CRUD mapper, keyed by company id and external
 * system code.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.domain.entity.HpfmCompanyEs;

/**
 * HpfmCompanyEsMapper
 *
 */
public interface HpfmCompanyEsMapper extends BaseMapper<HpfmCompanyEs> {
    /**
     * Maps the row to CompanyDTO rather than to the entity, and returns null when nothing matches.
     */
    CompanyDTO selectByExternal(@Param("companyId") Long companyId,
                             @Param("externalSystemCode") String externalSystemCode);
}
