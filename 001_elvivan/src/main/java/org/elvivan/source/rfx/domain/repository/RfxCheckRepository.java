/*
 * Repository over RfxHeader entities with only inherited BaseRepository CRUD and no extra queries.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.RfxHeader;

public interface RfxCheckRepository extends BaseRepository<RfxHeader> {
}
