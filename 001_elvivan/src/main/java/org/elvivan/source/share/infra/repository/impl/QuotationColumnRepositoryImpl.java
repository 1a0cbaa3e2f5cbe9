/*
 * Reads quotation column rows, either through a custom mapper query or through generic condition
 * queries built on the inherited base repository. The two template lookups share one filter on
 * tenant and template and one sort. The second lookup also requires the enabled flag.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.repository.QuotationColumnRepository;
import org.elvivan.source.share.infra.mapper.QuotationColumnMapper;

@Component
public class QuotationColumnRepositoryImpl extends BaseRepositoryImpl<QuotationColumn> implements QuotationColumnRepository {

    @Autowired
    private QuotationColumnMapper quotationColumnMapper;

    @Override
    public List<QuotationColumn> listQuotationColumn(QuotationColumn quotationColumn) {
        // The filter is whatever the mapper statement reads from the passed entity; no defaults
        // are filled in here before the call.
        return quotationColumnMapper.listQuotationColumn(quotationColumn);
    }

    @Override
    public List<QuotationColumn> selectQuotationColumnByTemplateId(Long tenantId, Long templateId) {
        // Both tenantId and templateId are matched by equality, so a row of another tenant with
        // the same template id is never returned. Rows come back ordered by columnSequence,
        // ascending by default.
        return this.selectByCondition(Condition.builder(QuotationColumn.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("templateId", templateId)
                        .andEqualTo("tenantId", tenantId))
                .orderBy("columnSequence").build());
    }

    @Override
    public List<QuotationColumn> selectEnabledQuotationColumnByTemplateId(Long tenantId, Long templateId) {
        // Same query as selectQuotationColumnByTemplateId plus enabledFlag equal to
        // BaseConstants.Flag.YES. Disabled columns are dropped and the columnSequence order is
        // kept.
        return this.selectByCondition(Condition.builder(QuotationColumn.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("templateId", templateId)
                        .andEqualTo("tenantId", tenantId)
                        .andEqualTo("enabledFlag", BaseConstants.Flag.YES))
                .orderBy("columnSequence").build());
    }
}
