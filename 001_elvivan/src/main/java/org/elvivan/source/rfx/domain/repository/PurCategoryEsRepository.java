/*
 * Repository for PurCategoryEs rows; adds a tenant-scoped Long lookup by external system code.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.PurCategoryEs;

public interface PurCategoryEsRepository extends BaseRepository<PurCategoryEs> {

    Long selectByExternal(Long organizationId, String externalSystemCode);
}
