package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.share.domain.entity.QuotationColumn;

/**
 * 报价表字段应用服务
 *
 */
public interface QuotationColumnService {

    /**
     * 根据头表id生成报价字段表（列/行）
     * @param pageRequest pageRequest
     * @param quotationColumn 报价表字段表（列/行）
     * @return 报价表字段表（列/行）
     */
    Page<QuotationColumn> generateQuotationColumn(PageRequest pageRequest, QuotationColumn quotationColumn);

    /**
     * 列表查询
     * @param pageRequest pageRequest
     * @param quotationColumn    查询条件
     * @return 报价表字段表（列/行）
     */
    Page<QuotationColumn> listQuotationColumn(PageRequest pageRequest, QuotationColumn quotationColumn);

    /**
     * 保存
     * @param tenantId 租户id
     * @param headerId 头id
     * @param quotationColumns 报价表字段表（列/行）
     */
    void saveQuotationColumn(Long tenantId, Long headerId, List<QuotationColumn> quotationColumns);

    /**
     * 下一步
     * @param tenantId 租户id
     * @param headerId 头id
     * @param quotationColumns 报价表字段表（列/行）
     * @return 报价表字段表（列/行）
     */
    List<QuotationColumn> nextStepQuotationColumn(Long tenantId, Long headerId,
                                                  List<QuotationColumn> quotationColumns);

    /**
     * 删除
     * @param tenantId 租户id
     * @param ids 报价字段ids
     */
    void removeQuotationColumn(Long tenantId, List<Long> ids);

    /**
     * 查询报价模板的行
     * @param tenantId
     * @param templateId
     * @param pageRequest
     */
    Page<QuotationTplDtl> selectQuotationLine(Long tenantId, Long templateId,PageRequest pageRequest);


    /**
     * 批量更新对照表编码
     * @param tenantId
     * @param quotationTemplateId
     */
    void batchValueColumnCodeAndSequence(Long tenantId, Long quotationTemplateId);

    /**
     * 查询子报价模板的行
     * @param tenantId
     * @param templateId
     * @param quotationTplLineId
     */
    List<QuotationTplDtl> selectSubQuotationLine(Long tenantId, Long templateId, Long quotationTplLineId);
}
