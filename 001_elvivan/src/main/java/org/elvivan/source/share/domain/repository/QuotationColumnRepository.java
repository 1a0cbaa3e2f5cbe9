/*
 * Reads source column definitions, either by example or by quotation template.
 */
package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.QuotationColumn;

/**
 * 来源字段定义Repository
 */
public interface QuotationColumnRepository extends BaseRepository<QuotationColumn> {

    /**
     * The column passed in acts as the filter example.
     */
    public List<QuotationColumn> listQuotationColumn(QuotationColumn quotationColumn);

    /**
     * Returns every column of the template, regardless of state.
     */
    List<QuotationColumn> selectQuotationColumnByTemplateId(Long tenantId, Long quotationTemplateId);

    /**
     * Has the same arguments as selectQuotationColumnByTemplateId but a narrower result.
     */
    List<QuotationColumn> selectEnabledQuotationColumnByTemplateId(Long tenantId, Long quotationTemplateId);
}
