/*
 * Repository for OperationUnitEs rows; adds a tenant-scoped Long lookup by external system code.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.OperationUnitEs;

public interface OperationUnitEsRepository extends BaseRepository<OperationUnitEs> {
    Long selectByExternal(Long organizationId, String externalSystemCode);
}
