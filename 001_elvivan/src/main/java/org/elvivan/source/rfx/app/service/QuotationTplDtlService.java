/*
 * Declares operations on QuotationTplDtl rows tied to a QuotationTemplate: paged queries, saving
 * and deleting lists, copying or cloning rows into another template, and saving rows together with
 * QuotationColumnAttr extension columns. queryQuotationTplDtl is overloaded. One form pages rows
 * matched by an example QuotationTplDtl; the other takes organizationId and templateId and returns
 * the rows bundled with attachments in QuotationTemplateAttachmentAndDtlDTO. Most methods take
 * organizationId first and return nothing, so their effect shows only through later queries.
 * saveOrUpdateQuotationDetail and updateQuotationTemplate instead return an entity, and
 * processDynamicColumnAttr turns one row and its column attributes into a new list.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.CloneQuotationTplDtlDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateAttachmentAndDtlDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateAttachmentDTO;
import org.elvivan.source.rfx.api.dto.QuotationTplDtlDTO;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.share.domain.entity.QuotationColumnAttr;

/**
 * 询价模板行详细(QuotationTplDtl)应用服务
 *
 */
public interface QuotationTplDtlService {

    /**
     * 分页查询数据
     *
     * @param quotationTplDtl 查询条件
     * @param pageRequest     分页参数
     * @return 查询结果
     */
    Page<QuotationTplDtlDTO> queryQuotationTplDtl(QuotationTplDtl quotationTplDtl, PageRequest pageRequest);

    /**
     * 保存数据
     * @param organizationId
     * @param quotationTemplateAttachment 根据模板id来保存列表
     */
    void saveQuotationTplDtlList(Long organizationId, QuotationTemplateAttachmentDTO quotationTemplateAttachment);

    /**
     * 删除数据
     * @param organizationId
     * @param templateIdList 数据主键集合
     */
    void delQuotationTplDtlList(Long organizationId, List<Long> templateIdList);

    /**
     * 复制询价单-询价明细
     * @param organizationId
     * @param sourceTemplateId
     * @param templateId
     */
    void copyQuotationTplDtl(Long organizationId, Long sourceTemplateId, Long templateId);

    /**
     * 询价/竞价单复制新建询价/竞价模板
     *
     * @param organizationId
     * @param queryDTO
     */
    void cloneQuotationTplDtl(Long organizationId, CloneQuotationTplDtlDTO queryDTO);

    /**
     * 分页查询询价单-询价明细及其对应的附件
     * @param organizationId
     * @param templateId
     * @param pageRequest
     * @return
     */
    QuotationTemplateAttachmentAndDtlDTO queryQuotationTplDtl(Long organizationId, Long templateId, PageRequest pageRequest);

    /**
     * 保存询价单报价单头单信息
     *
     * @param organizationId
     * @param quotationTemplateAttachment
     */
    void saveQuotationTemplateAndColumn(Long organizationId, QuotationTemplateAttachmentDTO quotationTemplateAttachment);

    /**
     * 保存询价单-询价明细和扩展字段信息
     *
     * @param organizationId
     * @param templateId
     * @param quotationTplDtls
     */
    void saveQuotationDetailAndColumnAttr(Long organizationId, Long templateId, List<QuotationTplDtl> quotationTplDtls);

    /**
     * 处理动态扩展字段
     *
     * @param tplDtl
     * @param tplDtlColumnAttrList
     * @return
     */
    List<QuotationColumnAttr> processDynamicColumnAttr(QuotationTplDtl tplDtl, List<QuotationColumnAttr> tplDtlColumnAttrList);

    /**
     * 保存或更新询价单报价单结构
     *
     *
     * @param quotationTplDtl
     * @return
     */
    QuotationTplDtl saveOrUpdateQuotationDetail(QuotationTplDtl quotationTplDtl);

    /**
     * 保存询价单（基本信息和模板结构）
     *
     * @param organizationId
     * @param quotationTemplateAttachment
     */
    void saveQuotationTemplateAndLine(Long organizationId, QuotationTemplateAttachmentDTO quotationTemplateAttachment);

    /**
     * 更新询价单（基本信息）
     *
     * @param quotationTemplateAttachment
     */
    QuotationTemplate updateQuotationTemplate(QuotationTemplateAttachmentDTO quotationTemplateAttachment);

    /**
     * Takes organizationId, sourceTemplateId and templateId in the same order as
     * copyQuotationTplDtl; both template ids are Long, so the compiler cannot catch them being
     * swapped.
     */
    void copyQuotationColumn(Long organizationId, Long sourceTemplateId, Long templateId);

    /**
     * Receives only the rows, with no organizationId or templateId, and returns nothing, so a
     * caller learns of a failed check only through a thrown exception or a change to the rows.
     */
    void validRepeatCodeAndSequence(List<QuotationTplDtl> quotationTplDtls);

    /**
     * Takes a single QuotationTplDtl, passed as quotationDetailDTO, scoped by organizationId and
     * rfxHeaderId rather than by a template id.
     */
    void quotationDetailEnabled(Long organizationId, Long rfxHeaderId, QuotationTplDtl quotationDetailDTO);
}
