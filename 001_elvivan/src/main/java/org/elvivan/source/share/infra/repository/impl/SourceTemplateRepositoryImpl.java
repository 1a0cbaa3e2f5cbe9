/*
 * Reads and updates source templates. It offers paged and unpaged listing through one mapper
 * statement, lookups by template id or quotation header id, a paged listLatestSourceTemplate
 * query, a tax lookup and a field-limited update. Paging always goes through
 * PageHelper.doPageAndSort around a mapper call. The unpaged overload of selectSourceTemplate
 * shares the paged overload's statement, so both apply the same filter.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.infra.mapper.SourceTemplateMapper;

@Component
public class SourceTemplateRepositoryImpl extends BaseRepositoryImpl<SourceTemplate> implements SourceTemplateRepository {

    @Autowired
    SourceTemplateMapper sourceTemplateMapper;
    private SourceTemplate sourceTemplate;

    @Override
    public Page<SourceTemplate> selectSourceTemplate(PageRequest pageRequest, SourceTemplate sourceTemplate) {
        // doPageAndSort takes page, size and sort from pageRequest and applies them to
        // listSourceTemplate. This overload and the list overload below therefore return the same
        // rows apart from paging.
        return PageHelper.doPageAndSort(pageRequest, () -> sourceTemplateMapper.listSourceTemplate(sourceTemplate));
    }

    @Override
    public List<SourceTemplate> selectSourceTemplate(SourceTemplate sourceTemplate) {
        return sourceTemplateMapper.listSourceTemplate(sourceTemplate);
    }

    @Override
    public SourceTemplate selectBySourceTemplateId(Long sourceTemplateId) {
        // Calls the mapper's selectByPrimaryKey directly rather than the inherited repository
        // method. When no row has that id the result is null, which callers must handle.
        return sourceTemplateMapper.selectByPrimaryKey(sourceTemplateId);
    }

    @Override
    public SourceTemplate selectByQuotationHeaderId(Long quotationHeaderId) {
        // Finds the template through a quotation header id instead of its own key, returning a
        // single template.
        return sourceTemplateMapper.selectByQuotationHeaderId(quotationHeaderId);
    }

    @Override
    public void updateSourceTemplate(SourceTemplate sourceTemplate) {
        // updateOptional writes only the fields named in this array. Any SourceTemplate field left
        // out, such as the key or tenant, is not changed by this update even when set on the
        // entity. To make a new template setting saveable through this method, its field name must
        // be added here.
        this.updateOptional(sourceTemplate, new String[]{
                "templateName",
                "sourceCategory",
                "templateStatus",
                "versionNumber",
                "sourceAnnouncementFlag",
                "bidAnnouncementFlag",
                "pretrialFlag",
                "releaseApproveType",
                "resultApproveType",
                "bidRuleType",
                "qualificationType",
                "expertScoreType",
                "openBidOrder",
                "subjectMatterRule",
                "maxVendorQuantity",
                "minVendorNumber",
                "quotationEndDateFlag",
                "directCrossRoundFlag",
                "openerFlag",
                "validDateInputType",
                "continuousQuotationFlag",
                "taxChangeFlag",
                "quantityChangeFlag",
                "autoDeferFlag",
                "autoDeferType",
                "autoDeferPeriod",
                "maxDeferCount",
                "sourceMethod",
                "sourceStage",
                "quotationType",
                "auctionDirection",
                "auctionRule",
                "openRule",
                "priceCategory",
                "sourceType",
				"diyLadderQuotationFlag",
				"autoDeferDuration",
				"roundQuotationRule",
				"quotationScope",
				"matchRestrictFlag",
				"preApproveType",
				"bargainRule",
				"bargainOfflineFlag",
				"multiCurrencyFlag",
				"minQuotedSupplier",
				"taxIncludedFlag",
				"taxId",
				"freightIncludedFlag",
				"freightUpdatableFlag",
				"minQuotedSupplier",
				"paymentTermFlag",
				"matterDetail"
        });
    }

    @Override
    public Page<SourceTemplate> listLatestSourceTemplate(PageRequest pageRequest, SourceTemplate sourceTemplate) {
        // Same paging pattern as the paged selectSourceTemplate, but on the
        // listLatestSourceTemplate statement.
        return PageHelper.doPageAndSort(pageRequest, () -> sourceTemplateMapper.listLatestSourceTemplate(sourceTemplate));
    }

    @Override
    public SourceTemplate selectTax(SourceTemplate sourceTemplate) {
        // Uses the passed template as the filter and returns one SourceTemplate carrying the
        // mapper's result.
        return sourceTemplateMapper.selectTax(sourceTemplate);
    }
}
