/*
 * Generic BaseRepository CRUD over RfxHeader, with no methods added.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.RfxHeader;

public interface RfxPretrialRepository extends BaseRepository<RfxHeader> {

}
