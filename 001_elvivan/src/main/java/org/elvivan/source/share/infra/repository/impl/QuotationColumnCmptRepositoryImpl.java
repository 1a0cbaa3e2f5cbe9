/*
 * Reads quotation column components. selectComponentAttr and selectComponentByQuotationColumnIds
 * delegate to QuotationColumnCmptMapper, while selectComponentByTemplateId builds its query with
 * the inherited selectByCondition. Lookups by template and by column ids can therefore return
 * components from different queries.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.QuotationColumnCmpt;
import org.elvivan.source.share.domain.repository.QuotationColumnCmptRepository;
import org.elvivan.source.share.infra.mapper.QuotationColumnCmptMapper;

@Component
public class QuotationColumnCmptRepositoryImpl extends BaseRepositoryImpl<QuotationColumnCmpt> implements QuotationColumnCmptRepository {

    @Autowired
    private QuotationColumnCmptMapper quotationColumnCmptMapper;

    @Override
    public List<QuotationColumnCmpt> selectComponentAttr(String componentType) {
        return quotationColumnCmptMapper.selectComponentAttr(componentType);
    }

    @Override
    public List<QuotationColumnCmpt> selectComponentByTemplateId(Long organizationId, Long templateId) {

        // Same tenant and template filter as the attribute lookup: both are equality tests on
        // property names, joined with AND, with organizationId compared against tenantId.
        return this.selectByCondition(Condition.builder(QuotationColumnCmpt.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("templateId", templateId)
                        .andEqualTo("tenantId", organizationId))
                .build());
    }

    @Override
    public List<QuotationColumnCmpt> selectComponentByQuotationColumnIds(List<Long> quotationColumnIds) {
        // Fetches the components for all the given column ids in one mapper call, not one call per
        // id.
        return quotationColumnCmptMapper.selectComponentByQuotationColumnIds(quotationColumnIds);
    }
}
