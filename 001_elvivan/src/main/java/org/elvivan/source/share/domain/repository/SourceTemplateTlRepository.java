package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.SourceTemplateTl;

/**
 * 报价模板多语言(SourceTemplateTl)资源库
 *
 */
public interface SourceTemplateTlRepository extends BaseRepository<SourceTemplateTl> {

}
