/*
 * BaseRepository CRUD over UomEs, plus a tenant-scoped lookup from uomType to a Long value.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.UomEs;

/**
 * 计量单ES表资源库
 */
public interface UomEsRepository extends BaseRepository<UomEs> {

    Long selectByExternal(Long tenantId, String uomType);
}
