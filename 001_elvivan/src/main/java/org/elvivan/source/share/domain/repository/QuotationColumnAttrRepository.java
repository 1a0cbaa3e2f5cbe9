/*
 * Reads the column attribute definitions that belong to a quotation template.
 */
package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.QuotationColumnAttr;

/**
 * 头行report定义Repository
 */
public interface QuotationColumnAttrRepository extends BaseRepository<QuotationColumnAttr> {

    /**
     * Scoped by tenant and template ID, and returns every matching attribute as a list.
     */
    List<QuotationColumnAttr> selectQuotationColumnAttrByTemplateId(Long tenantId, Long quotationTemplateId);
}
