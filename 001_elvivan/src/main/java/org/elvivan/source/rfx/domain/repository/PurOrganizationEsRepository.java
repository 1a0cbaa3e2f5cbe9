/*
 * Repository for PurOrganizationEs rows; adds a tenant-scoped Long lookup by external system code.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.PurOrganizationEs;

public interface PurOrganizationEsRepository extends BaseRepository<PurOrganizationEs> {

    Long selectByExternal(Long organizationId, String externalSystemCode);
}
