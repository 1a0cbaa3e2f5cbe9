/*
 * BaseRepository CRUD over UserEs, plus a tenant-scoped lookup from userType to a Long value.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.UserEs;

/**
 * 用户ES表资源库
 */
public interface UserEsRepository extends BaseRepository<UserEs> {

    Long selectByExternal(Long tenantId, String userType);
}
