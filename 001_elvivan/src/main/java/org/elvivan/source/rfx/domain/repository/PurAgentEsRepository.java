/*
 * Repository for PurAgentEs rows; adds a tenant-scoped Long lookup by external system code.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.PurAgentEs;

public interface PurAgentEsRepository extends BaseRepository<PurAgentEs> {

    Long selectByExternal(Long organizationId, String externalSystemCode);
}
