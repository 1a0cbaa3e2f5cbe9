/*
 * Runs the quotation template lifecycle for a tenant. Templates are batch-created or updated after
 * duplicate checks, released after checks on dimensions and details, and unlocked by copying a
 * released latest version into a new one. The copy sets the old row's latestFlag to "0" and
 * inserts a new row with version plus one and status UPDATED. It then asks the dimension, detail
 * and column services to copy their rows from the old template id to the new one, so the new id
 * must exist first. Most lookups compare the stored tenantId with the caller's tenant and treat a
 * mismatch as missing data.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.common.convert.bean.BeanConvertor;
import org.elvivan.source.rfx.api.dto.QuotationDimensionDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateAttachmentDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateUnlockDTO;
import org.elvivan.source.rfx.app.service.QuotationDimensionService;
import org.elvivan.source.rfx.app.service.QuotationTemplateService;
import org.elvivan.source.rfx.app.service.QuotationTplDtlService;
import org.elvivan.source.rfx.domain.entity.QuotationDimension;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.rfx.domain.repository.QuotationDimensionRepository;
import org.elvivan.source.rfx.domain.repository.QuotationTemplateRepository;
import org.elvivan.source.rfx.domain.repository.QuotationTplDtlRepository;
import org.elvivan.source.share.domain.service.IQuotationColumnDomainService;

/**
 * QuotationTemplateService 接口实现类
 */
@Service
public class QuotationTemplateServiceImpl implements QuotationTemplateService {
    @Autowired
    private QuotationTemplateRepository quotationTemplateRepository;
    @Autowired
    private QuotationDimensionRepository quotationDimensionRepository;
    @Autowired
    private QuotationTplDtlRepository quotationTplDtlRepository;
    @Autowired
    private QuotationDimensionService quotationDimensionService;
    @Autowired
    private QuotationTplDtlService quotationTplDtlService;
    @Autowired
    private IQuotationColumnDomainService quotationColumnDomainService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public QuotationTemplate unlockQuotationTemplate(Long tenantId, QuotationTemplateUnlockDTO quotationTemplateUnlockDTO) {
        QuotationTemplate template = new QuotationTemplate();
        // The DTO's fields are copied onto an empty template so that selectByPrimaryKey can find
        // it by its template id.
        BeanConvertor.convert(quotationTemplateUnlockDTO, template);
        // 查询报价模板
        template = quotationTemplateRepository.selectByPrimaryKey(template);
        Assert.notNull(template, "error.quotation_template.not_exist");
        // A template owned by another tenant reports the same not-exist error as a missing one.
        Assert.isTrue(Objects.equals(template.getTenantId(), tenantId), "error.quotation_template.not_exist");

        // 判断报价模板是否满足解锁条件: 状态为已下达(发布), 且为最新版本
        Boolean isStatusError = StringUtils.equals("RELEASED", template.getTemplateStatus()) && StringUtils.equals("1", template.getLatestFlag());
        Assert.isTrue(isStatusError, "error.quotation_template.unlock.status_error");

        // 判断模板之前是否被复制过
        QuotationTemplate copyQuotationTemplate = new QuotationTemplate();
        copyQuotationTemplate.setTenantId(tenantId);
        copyQuotationTemplate.setTemplateNum(template.getTemplateNum());
        copyQuotationTemplate.setVersionNumber(template.getVersionNumber() + 1L);
        copyQuotationTemplate = quotationTemplateRepository.selectOne(copyQuotationTemplate);
        Assert.isNull(copyQuotationTemplate, "error.quotation_template.copied");

        // 执行复制能力
        template = copyQuotationTemplate(tenantId, template);
        return template;
    }


    @Override
    public QuotationTemplate copyQuotationTemplate(Long tenantId, QuotationTemplate oldQuotationTemplate) {
        QuotationTemplate quotationTemplate = new QuotationTemplate();
        BeanConvertor.convert(oldQuotationTemplate, quotationTemplate);
        // The copy still carries the old templateId here, so updating only latestFlag marks the
        // old row as no longer latest.
        quotationTemplate.setLatestFlag("0");
        // 修改老版本为旧版本
        quotationTemplateRepository.updateOptional(quotationTemplate, "latestFlag" );
        // Clearing the id lets insertSelective create a new row. The assert after the insert
        // relies on the generated key being written back into this entity.
        quotationTemplate.setTemplateId(null);
        quotationTemplate.setLatestFlag("1");
        quotationTemplate.setTemplateStatus("UPDATED");
        // The new version is the old version plus 1, matching the row that unlockQuotationTemplate
        // probes for.
        quotationTemplate.setVersionNumber(oldQuotationTemplate.getVersionNumber() + 1L);
        quotationTemplate.setSyncFlag(BaseConstants.Flag.YES);
        quotationTemplateRepository.insertSelective(quotationTemplate);
        Assert.notNull(quotationTemplate.getTemplateId(), "error.quotation_template.copy.failed");
        // 复制报价维度值
        quotationDimensionService.copyQuotationDimension(tenantId, oldQuotationTemplate.getTemplateId(),
                quotationTemplate.getTemplateId());
        // 复制报价详情
        quotationTplDtlService.copyQuotationTplDtl(tenantId, oldQuotationTemplate.getTemplateId(),quotationTemplate.getTemplateId());
        // 复制报价列和列属性关联关系
        quotationColumnDomainService.copyQuotationColumnAndAttr(tenantId,oldQuotationTemplate.getTemplateId(),quotationTemplate.getTemplateId());
        return quotationTemplate;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void uploadOrDelAttachment(QuotationTemplateAttachmentDTO quotationTemplateAttachmentDTO) {
        // Both templateId and attachmentNeedFlag are required; attachmentUuid and allowCreateFlag
        // may be null.
        Assert.notNull(quotationTemplateAttachmentDTO.getTemplateId(), "error.not_null");
        Assert.notNull(quotationTemplateAttachmentDTO.getAttachmentNeedFlag(), "error.not_null");
        QuotationTemplate quotationTemplate = new QuotationTemplate(quotationTemplateAttachmentDTO.getTemplateId());
        quotationTemplate = quotationTemplateRepository.selectByPrimaryKey(quotationTemplate);
        if (quotationTemplate == null) {
            throw new CommonException("error.data_not_exists");
        }
        quotationTemplate.setAttachmentUuid(quotationTemplateAttachmentDTO.getAttachmentUuid());
        quotationTemplate.setAttachmentNeedFlag(quotationTemplateAttachmentDTO.getAttachmentNeedFlag());
        quotationTemplate.setAllowCreateFlag(quotationTemplateAttachmentDTO.getAllowCreateFlag());
        // Only these three columns are updated on the stored template.
        quotationTemplateRepository.updateOptional(quotationTemplate,"attachmentUuid",
                "attachmentNeedFlag","allowCreateFlag");
    }

    @Override
    public QuotationTemplate detailQuotationTemplate(Long tenantId, Long templateId) {
        // Filters by both template id and tenant. When nothing matches, it returns a new empty
        // QuotationTemplate instead of null, so callers get an object with null fields.
        List<QuotationTemplate> quotationTemplates = quotationTemplateRepository.selectByCondition(Condition.builder(QuotationTemplate.class).
                andWhere(Sqls.custom().andEqualTo("templateId", templateId)
                .andEqualTo("tenantId", tenantId)).build());
        return CollectionUtils.isEmpty(quotationTemplates) ? new QuotationTemplate() : quotationTemplates.get(0);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<QuotationTemplate> batchSaveOrUpdateQuotation(List<QuotationTemplate> quotationTemplates, Long organizationId) {
        // A null or empty input returns an immutable empty list and does no database work.
        if(CollectionUtils.isEmpty(quotationTemplates)){
            return Collections.emptyList();
        }
        // 检查是否为重复模板
        checkIsRepeatTemplate(quotationTemplates, organizationId);
        ArrayList<QuotationTemplate> addList = new ArrayList<>();
        ArrayList<QuotationTemplate> updateList = new ArrayList<>();
        quotationTemplates.forEach(quotationTemplate -> {
            // The caller's organization id replaces any tenant set on the incoming records.
            quotationTemplate.setTenantId(organizationId);
            // A null templateId means a new template: it starts as latest with status NEW, and
            // allowCreateFlag defaults to YES when not given.
            if(quotationTemplate.getTemplateId() == null){
                quotationTemplate.setLatestFlag("1");
                quotationTemplate.setTemplateStatus("NEW");
                if(quotationTemplate.getAllowCreateFlag() == null){
                    quotationTemplate.setAllowCreateFlag(BaseConstants.Flag.YES);
                }
                addList.add(quotationTemplate);
            }else{
                // 若记录不存在, 抛出异常
                QuotationTemplate quotationTemplateSingle = quotationTemplateRepository.selectByPrimaryKey(quotationTemplate.getTemplateId());
                if (quotationTemplateSingle == null || !Objects.equals(quotationTemplateSingle.getTenantId(), organizationId)) {
                    throw new CommonException("error.data_not_exists");
                }
                quotationTemplate.setObjectVersionNumber(quotationTemplateSingle.getObjectVersionNumber());
                updateList.add(quotationTemplate);
            }
        });
        // Inserts run before updates. The returned list is the same input list, with the fields
        // set above.
        if (CollectionUtils.isNotEmpty(addList)) {
            quotationTemplateRepository.batchInsertSelective(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            quotationTemplateRepository.batchUpdateByPrimaryKeySelective(updateList);
        }
        return quotationTemplates;
    }

    /**
     * Publishing needs at least one dimension on the template, no dimension already used by
     * another template, and, unless skipping line creation is allowed, at least one detail row.
     */
    private void checkCanPublish(QuotationTemplate template) {
        // 检验报价维度是否为空
        List<QuotationDimension> quotationDimensionList = quotationDimensionRepository.selectByCondition(Condition.builder(QuotationDimension.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("templateId", template.getTemplateId())
                        .andEqualTo("tenantId", template.getTenantId())).build());
        if (CollectionUtils.isEmpty(quotationDimensionList)){
            throw new CommonException("error.ssrc_quotation_dimension.not_found");
        }
        // 判断报价维度是否存在其他模板中
        quotationDimensionList.forEach(quotationDimension -> {
            // Runs one query per dimension with its type, value, tenant and template id. The first
            // match aborts with that match's item category code and template number.
            List<QuotationDimensionDTO> quotationDimensionDTOList = quotationDimensionRepository.selectQuotationDisExist(
                    quotationDimension.getQuotationDimension(),
                    quotationDimension.getQuotationDimensionValue(),
                    quotationDimension.getTenantId(),
                    quotationDimension.getTemplateId());
            if(CollectionUtils.isNotEmpty(quotationDimensionDTOList)){
                throw new CommonException("error.ssrc_quotation_dimension.exist",
                        quotationDimensionDTOList.get(0).getItemCategoryCode(),
                        quotationDimensionDTOList.get(0).getTemplateNum());
            }
        });

        // 不允许跳过创建报价行,即允许创建,判断真实的报价行
        if(!BaseConstants.Flag.YES.equals(template.getAllowCreateFlag())){
            // 判断productive报价详情是否为空
            List<QuotationTplDtl> quotationTplDtlList = quotationTplDtlRepository.selectByCondition(Condition.builder(QuotationTplDtl.class)
                    .andWhere(Sqls.custom()
                            .andEqualTo("templateId", template.getTemplateId())
                            .andEqualTo("tenantId", template.getTenantId())).build());
            if (CollectionUtils.isEmpty(quotationTplDtlList)){
                throw new CommonException("error.ssrc_quotation_details.not_found");
            }
        }
    }

    /**
     * 发布报价模板.
     *
     * @param template       quotationTemplate报价单数据.
     * @param organizationId 当前操作组织id
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchReleaseTemplate(QuotationTemplate template, Long organizationId) {

        Assert.notNull(template, "error.data_not_exists");
        Assert.notNull(template.getTemplateStatus(), "error.not_null");
        //查询要发布的报价模版信息
        QuotationTemplate quotationTemplate = quotationTemplateRepository.selectByPrimaryKey(template.getTemplateId());
        if (quotationTemplate == null || !Objects.equals(quotationTemplate.getTenantId(), organizationId)) {
            throw new CommonException("error.data_not_exists");
        }
        // 检查是否可以发布
        checkCanPublish(quotationTemplate);
        // 到此，可以发布
        quotationTemplate.setTemplateStatus("RELEASED");
        // lastUpdateDate is set by hand because only the named columns are written by
        // updateOptional.
        quotationTemplate.setLastUpdateDate(new Date());
        // 更新要发布的报价模版为已发布状态
        quotationTemplateRepository.updateOptional(
                quotationTemplate,
                "templateStatus",
                "lastUpdateDate");
    }

    /**
     * 保存报价模板前,检查模板不能重复.
     *
     * @param quotationTemplates
     * @param organizationId
     */
    private void checkIsRepeatTemplate(List<QuotationTemplate> quotationTemplates, Long organizationId) {
        // Two rules apply. Within the batch, each templateNum_versionNumber key must be unique, so
        // two records "T01_1" throw. For a new record, any existing row in the tenant with the
        // same templateNum throws, whatever its version.
        Set<String> templates = new HashSet<>();
        quotationTemplates.forEach(quotationTemplate -> {
            //template是否重复
            StringBuffer sb = new StringBuffer();
            // StringBuffer appends a null as the text "null", so two records that both lack a
            // templateNum and version produce the same key.
            sb.append(quotationTemplate.getTemplateNum());
            sb.append("_");
            sb.append(quotationTemplate.getVersionNumber());
            if (!templates.add(sb.toString())) {
                throw new CommonException("error.ssrc_quotation_template.can_not_repeat");
            }
            //添加时,是否重复添加版本号与模板相同
            if (quotationTemplate.getTemplateId() == null) {
                int countTemplate = quotationTemplateRepository.selectCountByCondition(Condition.builder(QuotationTemplate.class)
                        .andWhere(Sqls.custom()
                                .andEqualTo("templateNum", quotationTemplate.getTemplateNum())
                                .andEqualTo("tenantId", organizationId))
                        .build());
                if (countTemplate != 0) {
                    throw new CommonException("error.ssrc_quotation_template.can_not_repeat");
                }
            }
        });
    }

    @Override
    public Page<QuotationTemplate> pageQuotationTemplate(Long tenantId, QuotationTemplateQueryDTO quotationTemplateQueryDTO, PageRequest pageRequest) {
        // The caller's tenant overwrites any tenantId in the query DTO, so paging stays within
        // that tenant.
        quotationTemplateQueryDTO.setTenantId(tenantId);
        return quotationTemplateRepository.pageQuotationTemplate(quotationTemplateQueryDTO, pageRequest);
    }


    /**
     * Counts dimensions and detail rows by templateId alone and throws the same message keys as
     * checkCanPublish when either count is zero.
     */
    private void checkIsDetailsTemplate(long templateId) {
        // 查询维度值是否为空
        int countDimension = quotationDimensionRepository.selectCountByCondition(Condition.builder(QuotationDimension.class)
                .andWhere(Sqls.custom().
                        andEqualTo("templateId", templateId)).build());
        if (Objects.equals(countDimension, 0)) {
            throw new CommonException("error.ssrc_quotation_dimension.not_found");
        }
        // 判断productive报价详情是否为空
        int countDetails = quotationTplDtlRepository.selectCountByCondition(Condition.builder(QuotationTplDtl.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("templateId", templateId)).build());
        if (Objects.equals(countDetails, 0)) {
            throw new CommonException("error.ssrc_quotation_details.not_found");
        }
    }

}
