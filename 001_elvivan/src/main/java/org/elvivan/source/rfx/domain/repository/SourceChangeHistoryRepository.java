/*
 * Generic BaseRepository CRUD for SourceChangeHistory entities; declares no extra queries.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.SourceChangeHistory;

public interface SourceChangeHistoryRepository extends BaseRepository<SourceChangeHistory> {

}
