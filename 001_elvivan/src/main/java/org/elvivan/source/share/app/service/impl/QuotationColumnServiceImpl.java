/*
 * Manages the columns of a quotation template. It checks the template, has the domain service sync
 * default columns, and pages column queries. It saves edited columns, then checks code and
 * sequence clashes across the whole template. It serves child quotation lines with their dynamic
 * column data, and deletes columns together with their control and attribute rows. Writes run in
 * transactions that roll back on any exception, and nextStepQuotationColumn calls
 * saveQuotationColumn through self() so the call passes through the Spring proxy.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.rfx.domain.repository.QuotationTemplateRepository;
import org.elvivan.source.rfx.domain.repository.QuotationTplDtlRepository;
import org.elvivan.source.share.app.service.QuotationColumnService;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.QuotationColumnAttr;
import org.elvivan.source.share.domain.entity.QuotationColumnCmpt;
import org.elvivan.source.share.domain.repository.QuotationColumnAttrRepository;
import org.elvivan.source.share.domain.repository.QuotationColumnCmptRepository;
import org.elvivan.source.share.domain.repository.QuotationColumnRepository;
import org.elvivan.source.share.domain.repository.QuotationColumnTlRepository;
import org.elvivan.source.share.domain.service.IQuotationColumnDomainService;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

@Service
public class QuotationColumnServiceImpl implements QuotationColumnService, AopProxy<QuotationColumnService> {

    @Autowired
    private QuotationColumnRepository quotationColumnRepository;
    @Autowired
    private QuotationTemplateRepository quotationTemplateRepository;
    @Autowired
    private IQuotationColumnDomainService quotationColumnDomainService;
    @Autowired
    private QuotationColumnCmptRepository quotationColumnCmptRepository;
    @Autowired
    private QuotationColumnAttrRepository quotationColumnAttrRepository;
    @Autowired
    private QuotationColumnTlRepository quotationColumnTlRepository;
    @Autowired
    private IQuotationColumnDomainService iQuotationColumnDomainService;
    @Autowired
    private QuotationTplDtlRepository quotationTplDtlRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Page<QuotationColumn> generateQuotationColumn(PageRequest pageRequest, QuotationColumn quotationColumn) {
        // Both ids must be present, and the template must also exist, because syncDefaultColumn
        // receives the loaded template entity rather than its id.
        Assert.notNull(quotationColumn.getTenantId(), "租户编码不存在");
        Assert.notNull(quotationColumn.getTemplateId(), "模板不存在");
        QuotationTemplate quotationTemplate = quotationTemplateRepository.selectByPrimaryKey(quotationColumn.getTemplateId());
        Assert.notNull(quotationTemplate, "模板不存在");
        // Default columns are synced before the query, so the page returned below already reflects
        // them within the same transaction.
        quotationColumnDomainService.syncDefaultColumn(quotationTemplate);
        return this.listQuotationColumn(pageRequest, quotationColumn);
    }

    @Override
    public Page<QuotationColumn> listQuotationColumn(PageRequest pageRequest, QuotationColumn quotationColumn) {
        // PageHelper.doPage applies the page number and size to the query run inside the lambda
        // and wraps the rows in a Page; the criteria object is passed through unchanged.
        return PageHelper.doPage(pageRequest, () ->
                quotationColumnRepository.listQuotationColumn(quotationColumn));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveQuotationColumn(Long organizationId, Long templateId, List<QuotationColumn> quotationColumns) {
        // Null or empty input returns at once, so the code and sequence check below is skipped
        // too.
        if (CollectionUtils.isEmpty(quotationColumns)) {
            return;
        }
        quotationColumns.forEach(quotationColumn -> {
            // The tenant and template ids from the request overwrite whatever each column carries,
            // so every row is saved under the template named in the call.
            quotationColumn.setTenantId(organizationId);
            quotationColumn.setTemplateId(templateId);
            quotationColumnDomainService.saveOrUpdateQuotationColumn(quotationColumn);
        });
        // The clash check runs only after every column is saved, so it sees the new rows together
        // with those already stored for the template.
        this.batchValueColumnCodeAndSequence(organizationId, templateId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<QuotationColumn> nextStepQuotationColumn(Long organizationId, Long templateId, List<QuotationColumn> quotationColumns) {
        // Going through self() keeps the @Transactional settings of saveQuotationColumn. It joins
        // this method's transaction, so a failed check also undoes the saves.
        self().saveQuotationColumn(organizationId, templateId, quotationColumns);
        // The list handed back holds only the enabled columns of the template, read after the
        // save, and is not paged.
        QuotationColumn quotationColumn = new QuotationColumn(organizationId, templateId);
        quotationColumn.setEnabledFlag(BaseConstants.Flag.YES);
        return quotationColumnRepository.listQuotationColumn(quotationColumn);
    }

    @Override
    public Page<QuotationTplDtl> selectQuotationLine(Long organizationId, Long templateId, PageRequest pageRequest) {
        return quotationColumnDomainService.getDynamicQuotationTplDtl(organizationId, templateId, pageRequest);
    }

    @Override
    public void batchValueColumnCodeAndSequence(Long organizationId, Long templateId) {
        // select matches on the fields set on the example, here tenant and template, so every
        // stored column of the template is checked.
        List<QuotationColumn> quotationColumns = quotationColumnRepository.select(new QuotationColumn(organizationId, templateId));
        // Each column runs its own check against the repository, one call per column.
        quotationColumns.forEach(quotationColumn -> quotationColumn.checkoutRepeatCodeAndSequence(quotationColumnRepository));
    }

    /**
     * 根据报价行获取动态列
     * @param organizationId 租户Id
     * @param templateId 模板id
     * @param templateDetailId 报价行id
     * @return List<QuotationTplDtl>  报价行数据
     */
    @Override
    public List<QuotationTplDtl> selectSubQuotationLine(Long organizationId, Long templateId, Long templateDetailId){
        // The parent line is loaded only to pass its enabled flag down to its children.
        QuotationTplDtl quotationTplDtl = quotationTplDtlRepository.selectByPrimaryKey(templateDetailId);
        // Children are the lines of this tenant and template whose parentDetailId is the requested
        // line, in lineSequence order.
        List<QuotationTplDtl> quotationTplDtls = quotationTplDtlRepository.selectByCondition(Condition.builder(QuotationTplDtl.class).andWhere(
                Sqls.custom().andEqualTo("tenantId",organizationId)
                        .andEqualTo("templateId",templateId)
                        .andEqualTo("parentDetailId",templateDetailId)
        ).orderBy("lineSequence").build());
        for (QuotationTplDtl tplDtl : quotationTplDtls) {
            tplDtl.setParentEnabledFlag(quotationTplDtl.getEnabledFlag());
        }
        // Only the template's enabled columns are passed, with the child lines, to the domain
        // service that processes column control and attribute data. The same child line objects
        // are then returned.
        List<QuotationColumn> quotationColumns = quotationColumnRepository.selectEnabledQuotationColumnByTemplateId(organizationId, templateId);
        iQuotationColumnDomainService.processQuotationColumnCmptAndAttr(organizationId, templateId, quotationTplDtls, quotationColumns);
        return quotationTplDtls;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeQuotationColumn(Long organizationId, List<Long> quotationColumnIds) {
        // A null or empty id list fails before anything is deleted.
        Assert.notEmpty(quotationColumnIds, "error.param");
        //先删列
        List<QuotationColumn> quotationColumns = ShareCommonUtil.batchDeleteByIds(quotationColumnIds, quotationColumnRepository);
        //判断删除整张表格控制
        int count = quotationColumnRepository.selectCountByCondition(Condition.builder(QuotationColumn.class).andWhere(Sqls.custom()
                .andEqualTo("templateId", quotationColumns.get(0).getTemplateId())
                .andEqualTo("tenantId",organizationId)).build());
        // At least one column must remain on the template. If the delete emptied it, the assertion
        // throws and the transaction rolls back the column deletion.
        Assert.isTrue(count > 0,"error.not_null");
        //再删控制信息
        Condition cmptCondition = Condition.builder(QuotationColumnCmpt.class).andWhere(Sqls.custom().andEqualTo("tenantId",organizationId)
                .andIn("quotationColumnId", quotationColumnIds)).build();
        // Control rows and attribute rows are removed by tenant and the same column ids. This runs
        // after the remaining-column check, so nothing here is touched when that check fails.
        ShareCommonUtil.batchDeleteByCondition(quotationColumnCmptRepository, cmptCondition);
        //删属性信息
        Condition attrCondition = Condition.builder(QuotationColumnAttr.class).andWhere(Sqls.custom().andEqualTo("tenantId",organizationId)
                .andIn("quotationColumnId", quotationColumnIds)).build();
        ShareCommonUtil.batchDeleteByCondition(quotationColumnAttrRepository, attrCondition);


    }

}
