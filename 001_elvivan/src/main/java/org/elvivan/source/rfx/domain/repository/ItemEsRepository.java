/*
 * Repository for ItemEs rows with CRUD; adds a tenant-scoped ItemDTO lookup by external system
 * code.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.domain.entity.ItemEs;

public interface ItemEsRepository extends BaseRepository<ItemEs> {

    ItemDTO selectByExternal(Long organizationId, String externalSystemCode);
}
