/*
 * BaseRepository CRUD over TenantEs, plus a lookup from tag code to tenant id.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.TenantEs;

/**
 * 租户ES表资源库
 */
public interface TenantEsRepository extends BaseRepository<TenantEs> {

    Long selectTenantIdByExternal(String tagCode);

}
