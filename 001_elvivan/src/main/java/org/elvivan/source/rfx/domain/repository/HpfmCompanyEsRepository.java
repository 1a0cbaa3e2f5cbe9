/*
 * Repository for HpfmCompanyEs rows with CRUD; adds a tenant-scoped lookup returning a CompanyDTO
 * for an external system.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.domain.entity.HpfmCompanyEs;

public interface HpfmCompanyEsRepository extends BaseRepository<HpfmCompanyEs> {

    CompanyDTO selectByExternal(Long organizationId, String externalSystemCode);
}
