package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.QuotationColumnCmptTl;

/**
 * 值计算方法定义多语言Repository
 */
public interface QuotationColumnCmptTlRepository extends BaseRepository<QuotationColumnCmptTl> {
}
