package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.HexiCheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxQuotationLineDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

/**
 * Quotation and price-check operations on sourcing headers. Each method takes organizationId as
 * the tenant scope, and rfxHeaderId, where present, picks the header.
 */
public interface HexiRfxHeaderService {

    /**
     * 分页查询寻源需求申请单
     *
     * @param pageRequest
     * @param organizationId
     * @param rfxHeaderId
     * @param rfxLineItem
     * @return
     */
    Page<HexiRfxLineItemDTO> hexiListRfxLineItem(PageRequest pageRequest, Long organizationId,
                                                 Long rfxHeaderId, RfxLineItem rfxLineItem);

    /**
     * 明细界面点击比价弹出界面
     *
     * @param organizationId
     * @param rfxHeaderId
     * @param rfxLineItemId
     * @param supplierCompanyId
     * @param pageRequest
     * @return
     */
    Page<HexiRfxCheckItemDTO> hexiPageQuotationDetail(Long organizationId, Long rfxHeaderId, Long rfxLineItemId, Long supplierCompanyId,
                                                PageRequest pageRequest);


    /**
     * 可行性调查问题回填查询
     *
     * @param pageRequest
     * @param organizationId
     * @param fileQuotationLine
     * @return
     */
    Page<HexiRfxQuotationLineDTO> hexiSelectInquiryDetail(PageRequest pageRequest, Long organizationId, RfxQuotationLine fileQuotationLine);

    /**
     * 供应商商品报价查询寻源需求申请单
     *
     * @param pageRequest
     * @param organizationId
     * @param supplierCompanyId
     * @param rfxLineItem
     * @return
     */
    Page<HexiRfxLineItemDTO> hexiListSupplierRfxItems(PageRequest pageRequest, Long organizationId,
                                                      Long supplierCompanyId, RfxLineItem rfxLineItem);


    /**
     * Saves the price-check data carried by the header DTO and returns the resulting quotation
     * lines. Unlike the submit and validation methods, it takes no separate rfxHeaderId.
     */
    List<RfxQuotationLine> hexiCheckPriceSave(Long organizationId, HexiCheckPriceHeaderDTO checkPriceHeaderDTO);

    /**
     * 校验询价单数量不能为负
     *
     * @param organizationId
     * @param rfxHeaderId
     * @param checkPriceHeaderDTO
     * @return
     */
    boolean hexiValidCreateItemCheck(Long organizationId,
                                     Long rfxHeaderId,
                                     HexiCheckPriceHeaderDTO checkPriceHeaderDTO);

    /**
     * 询价四单据提交
     *
     * @param organizationId
     * @param rfxHeaderId
     * @param checkPriceHeaderDTO
     */

    public void checkPriceSubmit(Long organizationId,
                                 Long rfxHeaderId,
                                 HexiCheckPriceHeaderDTO checkPriceHeaderDTO);


    /**
     * 询价单发起审批流
     *
     * @param rfxHeaderId
     * @param workflowKey
     * @param rfxLineItems
     */
    public void rfxCheckApproveWorkFlowWithSample(RfxHeader rfxHeaderId, String workflowKey, List<RfxLineItem> rfxLineItems);


}
