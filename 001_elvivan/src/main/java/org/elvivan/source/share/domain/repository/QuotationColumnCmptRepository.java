/*
 * Reads value calculation definitions for quotation columns, by method, by template or by column
 * IDs.
 */
package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.QuotationColumnCmpt;

/**
 * 值计算方法定义Repository
 */
public interface QuotationColumnCmptRepository extends BaseRepository<QuotationColumnCmpt> {

    /**
     * Filters only by a method string, with no tenant argument.
     */
    List<QuotationColumnCmpt> selectComponentAttr(String method);

    /**
     * Uses the same tenant and template key as the attribute and column repositories.
     */
    List<QuotationColumnCmpt> selectComponentByTemplateId(Long tenantId, Long quotationTemplateId);

    /**
     * Batch form keyed by column IDs instead of by template.
     */
    List<QuotationColumnCmpt> selectComponentByQuotationColumnIds(List<Long> quotationColumnIds);
}
