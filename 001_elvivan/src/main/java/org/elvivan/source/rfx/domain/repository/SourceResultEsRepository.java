package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.SourceResultEs;

/**
 * 询价结果同步ES资源库
 */
public interface SourceResultEsRepository extends BaseRepository<SourceResultEs> {

}
