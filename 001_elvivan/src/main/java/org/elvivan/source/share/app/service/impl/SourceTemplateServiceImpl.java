/*
 * Stores sourcing templates, their versions and each template's field display settings, with every
 * write running inside a Spring transaction. Saving enters through createOrUpdateSourceTemplate,
 * which picks create or update by templateId and then saves the template's field rows against the
 * resulting id. Editing a released template turns it into a new pending version. Releasing saves
 * the batch, marks each row released, demotes the earlier latest rows of the same template number
 * and inserts a released copy flagged latest with its own copied field rows. Calls between these
 * methods go through self(), so the transaction settings on the called method apply.
 */
package org.elvivan.source.share.app.service.impl;

import com.google.common.collect.Lists;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.core.base.AopProxy;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.share.app.service.SourceTemplateService;
import org.elvivan.source.share.app.service.TmplFieldColService;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.entity.TmplFieldCol;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.repository.TmplFieldColRepository;

@Service
public class SourceTemplateServiceImpl implements SourceTemplateService, AopProxy<SourceTemplateService> {

    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    @Autowired
    private CodeRuleBuilder codeRuleBuilder;

    /**
     * Used for writing field rows; the repository below is used only for reading them.
     */
    @Autowired
    private TmplFieldColService tmplFieldColService;

    @Autowired
    private TmplFieldColRepository tmplFieldColRepository;

    /**
     * 根据Id新建、更新模板
     *
     * @param organizationId
     * @param sourceTemplate
     * @return SourceTemplate
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public SourceTemplate createOrUpdateSourceTemplate(Long organizationId, SourceTemplate sourceTemplate) {
        // Assert.notNull throws IllegalArgumentException with this message when no template is
        // passed.
        Assert.notNull(sourceTemplate, "error.not_found");
        // The tenant is set before the two checks so that they run against the caller's
        // organization.
        sourceTemplate.setTenantId(organizationId);
        sourceTemplate.beforeOperationCheck();
        sourceTemplate.validateVendorNumber();

        // 保存供应商模板
        SourceTemplate sourceTemplateResult;
        // A null id means the template has never been stored.
        if (null == sourceTemplate.getTemplateId()) {
            // 新建供应商模板
            sourceTemplateResult = self().createSourceTemplate(sourceTemplate);
        } else {
            // 更新供应商模板
            sourceTemplateResult = self().updateSourceTemplate(sourceTemplate);
        }

        // 新建、更新字段维护
        List<TmplFieldCol> tmplFieldCols = tmplFieldColService.batchSaveOrUpdate(organizationId, sourceTemplateResult.getTemplateId(), sourceTemplate.getTmplFieldCols());
        // The list returned by the field service replaces the input list on the result, so callers
        // such as release read the saved rows.
        sourceTemplateResult.setTmplFieldCols(tmplFieldCols);
        return sourceTemplateResult;
    }

    /**
     * 供应商模板创建 校验唯一性
     *
     * @param sourceTemplate
     */
    @Override
    public void uniqueSourceTemplateCheck(SourceTemplate sourceTemplate) {
        // Builds a probe from the tenant, number, version and latest flag, and rejects the save if
        // any stored row matches it.
        SourceTemplate template = new SourceTemplate();
        template.setTenantId(sourceTemplate.getTenantId());
        template.setTemplateNum(sourceTemplate.getTemplateNum());
        template.setVersionNumber(sourceTemplate.getVersionNumber());
        template.setLatestFlag(sourceTemplate.getLatestFlag());
        List<SourceTemplate> templateList = sourceTemplateRepository.select(template);
        if (CollectionUtils.isNotEmpty(templateList)) {
            throw new CommonException("error.code_repeat");
        }
    }

    /**
     * 新建供应商模板
     *
     * @param sourceTemplate
     * @return SourceTemplate
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public SourceTemplate createSourceTemplate(SourceTemplate sourceTemplate) {
        // The number always comes from the code rule, so any number the caller supplied is
        // overwritten.
        sourceTemplate.setTemplateNum(codeRuleBuilder.generateCode("SSRC.TEMPLATE_NUM", null));
        sourceTemplate.setTemplateStatus("PENDING");
        sourceTemplate.setVersionNumber(1L);
        // Runs after the number is generated, so the probe checks the new number.
        uniqueSourceTemplateCheck(sourceTemplate);
        sourceTemplateRepository.insertSelective(sourceTemplate);
        return sourceTemplate;
    }

    /**
     * 更新供应商模板
     *
     * @param sourceTemplate
     * @return SourceTemplate
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public SourceTemplate updateSourceTemplate(SourceTemplate sourceTemplate) {
        // Editing a released template starts a new pending version. For example, released version
        // 2 becomes version 3 pending, and the stored row for the number that is flagged latest is
        // set to N once the edited row is stored (it may be that very row).
        boolean released = "RELEASED".equals(sourceTemplate.getTemplateStatus());
        if (released) {
            sourceTemplate.setVersionNumber(sourceTemplate.getVersionNumber() + 1L);
            sourceTemplate.setTemplateStatus("PENDING");
        }
        sourceTemplateRepository.updateSourceTemplate(sourceTemplate);
        // Runs after the main update so that auction settings are written even if
        // updateSourceTemplate leaves them out.
        self().updateAuctionRule(sourceTemplate);
        if (released) {
            self().updateTemplateLatestFlag(sourceTemplate.getTemplateNum());
        }
        return sourceTemplate;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateAuctionRule(SourceTemplate sourceTemplate) {
        //如果是竞价则更新竞价规则
        if ("RFA".equals(sourceTemplate.getSourceCategory())) {
            // Only for RFA templates, and only these named columns are written.
            sourceTemplateRepository.updateOptional(sourceTemplate, "autoDeferFlag",
                    "autoDeferPeriod",
                    "autoDeferDuration",
                    "maxDeferCount",
                    "autoDeferType",
                    "auctionRule",
                    "openRule");
        }
    }

    /**
     * 查询模板数据
     *
     * @param pageRequest    分页参数
     * @param sourceTemplate 供应商模板查询参数
     * @param organizationId 组织Id
     * @param latestFlag 是否最新
     * @param templateStatus 模板状态
     * @return Page<SourceTemplate>供应商模板分页数据
     */
    @Override
    public Page<SourceTemplate> pageSourceTemplate(PageRequest pageRequest,
                                                   SourceTemplate sourceTemplate,
                                                   Long organizationId,
                                                   String latestFlag,
                                                   String templateStatus) {
        // Each argument overrides the probe only when present. Null or blank values keep whatever
        // the probe already holds.
        if (organizationId != null) {
            sourceTemplate.setTenantId(organizationId);
        }
        if (StringUtils.isNotBlank(latestFlag)) {
            sourceTemplate.setLatestFlag(latestFlag);
        }
        if (StringUtils.isNotBlank(templateStatus)) {
            sourceTemplate.setTemplateStatus(templateStatus);
        }
        return sourceTemplateRepository.selectSourceTemplate(pageRequest, sourceTemplate);
    }

    /**
     * 发布供应商模板
     *
     * @param tenantId           租户Id
     * @param sourceTemplateList 供应商模板
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<SourceTemplate> release(Long tenantId, List<SourceTemplate> sourceTemplateList) {

        //设置租户，已发布的模板不可再次发布
        sourceTemplateList.forEach(sourceTemplate -> {
            // Every template is checked before anything is saved, so one already released entry
            // stops the whole batch with nothing written.
            sourceTemplate.setTenantId(tenantId);
            if (StringUtils.equals(sourceTemplate.getTemplateStatus(), "RELEASED")) {
                throw new CommonException("error.template.has_been_released");
            }
        });
        // The result list is sized from the input, which has the same length as the saved list.
        List<SourceTemplate> rtnList = Lists.newArrayListWithExpectedSize(sourceTemplateList.size());
        // Reassigned to the saved results so that templates new to this call now carry generated
        // ids and saved field rows.
        sourceTemplateList = batchSave(sourceTemplateList);

        if (CollectionUtils.isNotEmpty(sourceTemplateList)) {
            sourceTemplateList.forEach(sourceTemplateTmp -> {
                // The row is read back so that the release and the copy start from the stored
                // state rather than the submitted object.
                SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(sourceTemplateTmp.getTemplateId());
                sourceTemplate.setTemplateStatus("RELEASED");
                sourceTemplateRepository.updateSourceTemplate(sourceTemplate);

                //将该模板编号下已有记录的最新版标识改为"N"
                SourceTemplate params = new SourceTemplate();
                params.setTenantId(sourceTemplate.getTenantId());
                params.setTemplateNum(sourceTemplate.getTemplateNum());
                params.setLatestFlag("Y");
                // Every row for this tenant and number still flagged Y is set to N. This includes
                // the row just marked released, so afterwards only the copy inserted below carries
                // Y.
                List<SourceTemplate> sourceTemplateListTmp = sourceTemplateRepository.selectSourceTemplate(params);

                sourceTemplateListTmp.forEach(template -> {
                    template.setLatestFlag("N");
                    sourceTemplateRepository.updateByPrimaryKey(template);
                });

                // 新建一条发布供应商模板后的记录
                SourceTemplate newSourceTemplate = new SourceTemplate();
                // copyProperties copies bean properties. Clearing the id makes insertSelective
                // create a new row instead of overwriting the source.
                BeanUtils.copyProperties(sourceTemplate, newSourceTemplate);
                newSourceTemplate.setTemplateId(null);
                newSourceTemplate.setTemplateStatus("RELEASED");
                newSourceTemplate.setLatestFlag("Y");
                sourceTemplateRepository.insertSelective(newSourceTemplate);

                // 把供应商模板对应的字段的值取出
                List<TmplFieldCol> tmplFieldCols = new ArrayList<>();
                // Field settings come from the saved object returned by batchSave. Only the name
                // and the five flags are copied, so the new rows are not tied to the old
                // template's rows.
                sourceTemplateTmp.getTmplFieldCols().forEach(e -> {
                    TmplFieldCol tmplFieldCol = new TmplFieldCol();
                    tmplFieldCol.setFieldName(e.getFieldName());
                    tmplFieldCol.setBeforeVisibleFlag(e.getBeforeVisibleFlag());
                    tmplFieldCol.setAfterVisibleFlag(e.getAfterVisibleFlag());
                    tmplFieldCol.setRequiredFlag(e.getRequiredFlag());
                    tmplFieldCol.setPrequalVisibleFlag(e.getPrequalVisibleFlag());
                    tmplFieldCol.setSupplierVisibleFlag(e.getSupplierVisibleFlag());
                    tmplFieldCols.add(tmplFieldCol);
                });

                //将值生成新的供应商协同字段维护数据
                tmplFieldColService.batchSaveOrUpdate(tenantId, newSourceTemplate.getTemplateId(), tmplFieldCols);
                // The list holds the re-read source rows, now released, not the inserted copies.
                rtnList.add(sourceTemplate);
            });
        }
        return rtnList;
    }

    /**
     * 通过sourceTemplateList 批量新建或更新供应商模板
     *
     * @param sourceTemplateList 供应商模板list
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<SourceTemplate> batchSave(List<SourceTemplate> sourceTemplateList) {
        // Each template goes through the full save path one by one, using its own tenantId.
        // release sets that tenant beforehand.
        List<SourceTemplate> list = Lists.newArrayListWithExpectedSize(sourceTemplateList.size());
        sourceTemplateList.forEach(st -> {
            // Calling through self() applies createOrUpdateSourceTemplate's transaction settings
            // to each item.
            SourceTemplate sourceTemplate = self().createOrUpdateSourceTemplate(st.getTenantId(), st);
            list.add(sourceTemplate);
        });
        return list;
    }

    /**
     * 主键查询供应商模板
     *
     * @param templateId 模板Id
     * @return SourceTemplate
     */
    @Override
    public SourceTemplate selectByPrimaryKey(Long templateId) {
        // Returns the template with its tax details merged in when a tax id is set, plus its field
        // rows read by template id and tenant.
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(templateId);
        if (sourceTemplate.getTaxId() != null) {
            SourceTemplate templateTax = sourceTemplateRepository.selectTax(sourceTemplate);
            sourceTemplate.initTeml(templateTax);
        }
        List<TmplFieldCol> tmplFieldCols = tmplFieldColRepository.selectBySourceTemplateId(templateId, sourceTemplate.getTenantId());
        sourceTemplate.setTmplFieldCols(tmplFieldCols);
        return sourceTemplate;
    }

    @Override
    public SourceTemplate selectById(Long templateId) {
        // Plain lookup with no tax details and no field rows attached.
        return sourceTemplateRepository.selectByPrimaryKey(templateId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateTemplateLatestFlag(String templateNum) {
        // Looks up rows for this template number flagged Y, without filtering by tenant, and sets
        // only the first match to N, writing just the latestFlag column.
        SourceTemplate latestTemplate = new SourceTemplate();
        latestTemplate.setLatestFlag("Y");
        latestTemplate.setTemplateNum(templateNum);
        List<SourceTemplate> latestTemplateList = sourceTemplateRepository.select(latestTemplate);
        if (CollectionUtils.isNotEmpty(latestTemplateList)) {
            latestTemplateList.get(0).setLatestFlag("N");
            sourceTemplateRepository.updateOptional(latestTemplateList.get(0), "latestFlag");
        }
    }

    @Override
    public SourceTemplate findByPrimaryKey(Long templateId) {
        // Unlike selectById, a missing row raises IllegalArgumentException with the given message.
        SourceTemplate sourceTemplateDB = sourceTemplateRepository.selectByPrimaryKey(templateId);
        Assert.notNull(sourceTemplateDB, "source.template.not.found");
        return sourceTemplateDB;
    }

    /**
     * 查询--最新供应商模板
     *
     * @param pageRequest    分页参数
     * @param sourceTemplate SourceTemplate
     * @param organizationId 租户ID
     * @return Page<SourceTemplate> 最新供应商模板页面参数
     */
    @Override
    public Page<SourceTemplate> listLatestSourceTemplate(PageRequest pageRequest, SourceTemplate sourceTemplate, Long organizationId) {
        sourceTemplate.setTenantId(organizationId);
        // An RFX category is queried as RF. Other categories pass through unchanged.
        if ("RFX".equals(sourceTemplate.getSourceCategory())) {
            sourceTemplate.setSourceCategory("RF");
        }
        return sourceTemplateRepository.listLatestSourceTemplate(pageRequest, sourceTemplate);
    }

    @Override
    public SourceTemplate copySourceTemplate(Long organizationId, Long templateId) {
        // Copies a template as a new pending template at version 1, with fresh dates and latest
        // flag P. Its field rows are copied as name and flags only.
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(templateId);
        SourceTemplate newSourceTemplate = new SourceTemplate();
        BeanUtils.copyProperties(sourceTemplate, newSourceTemplate);
        newSourceTemplate.setTemplateId(null);
        newSourceTemplate.setVersionNumber(1L);
        // createSourceTemplate generates another number and replaces this one when the copy is
        // saved.
        newSourceTemplate.setTemplateNum(codeRuleBuilder.generateCode("SSRC.TEMPLATE_NUM", null));
        newSourceTemplate.setCreationDate(new Date());
        newSourceTemplate.setLastUpdateDate(new Date());
        newSourceTemplate.setTemplateStatus("PENDING");
        newSourceTemplate.setLatestFlag("P");
        List<TmplFieldCol> tmplFieldCols = tmplFieldColRepository.selectBySourceTemplateId(sourceTemplate.getTemplateId(), organizationId);
        if (!CollectionUtils.isEmpty(tmplFieldCols)) {
            List<TmplFieldCol> newTmplFieldCols = new ArrayList<>();
            tmplFieldCols.forEach(e ->{
                TmplFieldCol tmplFieldCol = new TmplFieldCol();
                tmplFieldCol.setFieldName(e.getFieldName());
                tmplFieldCol.setBeforeVisibleFlag(e.getBeforeVisibleFlag());
                tmplFieldCol.setAfterVisibleFlag(e.getAfterVisibleFlag());
                tmplFieldCol.setRequiredFlag(e.getRequiredFlag());
                tmplFieldCol.setPrequalVisibleFlag(e.getPrequalVisibleFlag());
                tmplFieldCol.setSupplierVisibleFlag(e.getSupplierVisibleFlag());
                newTmplFieldCols.add(tmplFieldCol);
            });
            newSourceTemplate.setTmplFieldCols(newTmplFieldCols);
        }
        // With a null id the save takes the create path. That path inserts this same object, so
        // the object returned below carries the new id and the saved field rows.
        self().createOrUpdateSourceTemplate(organizationId, newSourceTemplate);
        return newSourceTemplate;
    }
}
