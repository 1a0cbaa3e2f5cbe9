/*
 * Repository for InvOrganizationEs rows; adds a tenant-scoped Long lookup by external system code.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.InvOrganizationEs;

public interface InvOrganizationEsRepository extends BaseRepository<InvOrganizationEs> {
    Long selectByExternal(Long organizationId, String externalSystemCode);
}
