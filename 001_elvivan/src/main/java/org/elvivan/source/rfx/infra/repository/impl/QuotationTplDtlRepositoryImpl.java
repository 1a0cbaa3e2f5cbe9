/*
 * Reads and updates quotation template detail rows. It mixes mapper-defined SQL with Condition
 * queries built on the inherited base repository. The Condition queries always filter by tenant
 * and template. Two of them order rows by lineSequence: one keeps only top-level rows whose parent
 * is the root id, the other keeps enabled rows at any depth. The tree and update operations are
 * plain mapper pass-throughs.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.QuotationTplDtlDTO;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.rfx.domain.repository.QuotationTplDtlRepository;
import org.elvivan.source.rfx.infra.mapper.QuotationTplDtlMapper;

@Component
public class QuotationTplDtlRepositoryImpl extends BaseRepositoryImpl<QuotationTplDtl> implements QuotationTplDtlRepository {

    @Autowired
    private QuotationTplDtlMapper quotationTplDtlMapper;

    /**
     * The parameter has the same name as the entity class, so inside this method the name refers
     * to the argument, not the type.
     */
    @Override
    public List<QuotationTplDtlDTO> queryQuotationTplDtl(QuotationTplDtl QuotationTplDtl) {
        return quotationTplDtlMapper.queryQuotationTplDtl(QuotationTplDtl);
    }

    /**
     * Returns only the first level of the detail tree: rows whose parentDetailId equals the class
     * constant QuotationTplDtl.ROOT_ID. The rows are ordered by lineSequence, so callers get them
     * in display order.
     */
    @Override
    public List<QuotationTplDtl> selectByTemplateId(Long tenantId, Long templateId) {
        return this.selectByCondition(Condition.builder(QuotationTplDtl.class)
                .andWhere(Sqls.custom().andEqualTo("templateId", templateId)
                        .andEqualTo("tenantId", tenantId)
                        .andEqualTo("parentDetailId",QuotationTplDtl.ROOT_ID))
                        .orderBy("lineSequence")
                        .build());
    }

    /**
     * There is no parentDetailId filter here, so enabled rows of every level come back together in
     * one lineSequence order. Rows are kept only when enabledFlag equals BaseConstants.Flag.YES.
     */
    @Override
    public List<QuotationTplDtl> selectEnabledByTemplateId(Long tenantId, Long templateId) {
        return this.selectByCondition(Condition.builder(QuotationTplDtl.class)
                        .andWhere(Sqls.custom().andEqualTo("templateId", templateId)
                                .andEqualTo("tenantId", tenantId)
                                .andEqualTo("enabledFlag", BaseConstants.Flag.YES)
                                )
                        .orderBy("lineSequence")
                        .build());
    }

    /**
     * Matches configCode against every value in the list and applies no ordering. The order of the
     * result is therefore whatever the database returns.
     */
    @Override
    public List<QuotationTplDtl> selectByConfigCodes(Long tenantId, Long templateId,List<String> configCodeList) {
        return this.selectByCondition(Condition.builder(QuotationTplDtl.class)
                .andWhere(Sqls.custom().andEqualTo("tenantId", tenantId)
                        .andEqualTo("templateId", templateId)
                        .andIn("configCode", configCodeList))
                .build());
    }

    @Override
    public int selectRepeatCodeAndName(QuotationTplDtl quotationTplDtl) {
        return quotationTplDtlMapper.selectRepeatCodeAndName(quotationTplDtl);
    }

    /**
     * Looks rows up only by detail id, with no tenant or template filter.
     */
    @Override
    public List<QuotationTplDtl> queryTplDtlTreeListByIds(List<Long> templateDetailIds) {
        return quotationTplDtlMapper.queryTplDtlTreeListByIds(templateDetailIds);
    }

    @Override
    public void updateQuotationDetailEnabled(Long tenantId, Long templateId, QuotationTplDtl quotationTplDtl) {
        quotationTplDtlMapper.updateQuotationDetailEnabled(tenantId, templateId, quotationTplDtl);
    }

}
