package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.QuotationColumnTl;

/**
 * 来源字段定义多语言Repository
 */
public interface QuotationColumnTlRepository extends BaseRepository<QuotationColumnTl> {

}
