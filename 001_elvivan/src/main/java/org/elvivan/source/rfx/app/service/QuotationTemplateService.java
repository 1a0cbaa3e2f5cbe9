package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.QuotationTemplateAttachmentDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateUnlockDTO;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;

/**
 * 询价单-询价模板表 Service
 *
 */
public interface QuotationTemplateService {

    /**
     * 批量更新模板
     * @param quotationTemplateList
     * @return
     */
    List<QuotationTemplate> batchSaveOrUpdateQuotation(List<QuotationTemplate> quotationTemplateList, Long organizationId);

    /**
     * 新建询价单
     *
     *
     * @param quotationTemplate
     * @param organizationId
     */
    void batchReleaseTemplate(QuotationTemplate quotationTemplate, Long organizationId);

    /**
     * 解锁状态询价单
     *
     * @param organizationId
     * @param quotationTemplateUnlockDTO
     * @return
     */
    QuotationTemplate unlockQuotationTemplate(Long organizationId, QuotationTemplateUnlockDTO quotationTemplateUnlockDTO);

    /**
     * 复制询价单
     * @param organizationId
     * @param quotationTemplate
     * @return
     */
    QuotationTemplate copyQuotationTemplate(Long organizationId, QuotationTemplate quotationTemplate);

    /**
     * 分页查询询价单
     *
     * @param organizationId
     * @param quotationTemplateQuery
     * @param pageRequest
     * @return
     */
    Page<QuotationTemplate> pageQuotationTemplate(Long organizationId, QuotationTemplateQueryDTO quotationTemplateQuery, PageRequest pageRequest);

    /**
     * 根据询价单上传附件
     *
     * @param quotationTemplateAttachment
     */
    void uploadOrDelAttachment(QuotationTemplateAttachmentDTO quotationTemplateAttachment);

    /**
     * 查询模板详情头
     *
     * @param organizationId
     * @param templateId
     * @return
     */
    QuotationTemplate detailQuotationTemplate(Long organizationId, Long templateId);
}
