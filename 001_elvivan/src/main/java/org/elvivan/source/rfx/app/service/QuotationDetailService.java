package org.elvivan.source.rfx.app.service;

import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.QuotationDetailDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;

/**
 * 采购单据询价单-表格询价明细 应用服务
 *
 */
public interface QuotationDetailService {

    /**
     * 查询询价明细
     *
     * @param query 查询条件
     * @return 询价信息
     */
    List<QuotationDetailDTO> listQuotationDetails(QuotationDetailQueryDTO query);

    /**
     * 批量插入询价明细
     *
     * @param createdQuotationDetails
     */
    void batchInsertQuotationDetails(List<QuotationDetail> createdQuotationDetails);

    /**
     * 批量更新询价明细
     *
     * @param updatedRfxLineItems
     */
    void saveQuotationDetails(List<RfxLineItem> updatedRfxLineItems);

    /**
     * 查询模板信息
     *
     * @param query
     * @param pageRequest
     * @return
     */
    QuotationTemplate listQuotationTemplateDetails(QuotationDetailQueryDTO query, PageRequest pageRequest);

    /**
     * 查询询价模板
     *
     * @param organizationId
     * @param rfxHeaderId
     * @param templateId
     * @param isRfx
     * @return
     */
    QuotationTemplate getQuotationTemplate(Long organizationId, Long rfxHeaderId, Long templateId, Integer isRfx);

    /**
     * 查询供应商报价信息
     *
     * @param query
     * @return
     */
    List<SupQuotationDetail> listQuotationTemplateSubDetails(QuotationDetailQueryDTO query);

}
