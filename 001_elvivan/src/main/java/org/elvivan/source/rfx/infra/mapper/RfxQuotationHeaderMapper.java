/*
 * Reads quotation headers and the data built around them: a header's detail, its users,
 * price-comparison views and purchase summaries. It adds these to BaseMapper's generic operations
 * on RfxQuotationHeader. The four price-comparison statements all take the same
 * PriceCompareAssistantVO. One criteria object can therefore drive the item list, the lowest-price
 * rows, the supplier quotation info and the history detail in turn.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.PriceCompareItemDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.vo.PriceCompareAssistantVO;
import org.elvivan.source.share.domain.entity.User;

/**
 * selectQuotationHeaderByRfxQuotationHeaderId and quotationHistoryInfo return one object each, so
 * they give null with no match and make MyBatis throw if more than one result comes back.
 * selectQuotationDetail binds organizationId rather than tenantId, so its statement must refer to
 * that name. Result types differ by purpose: queryQuotationSummary maps into the entity, while
 * selectQuotationDetail returns line-supplier DTOs.
 */
public interface RfxQuotationHeaderMapper extends BaseMapper<RfxQuotationHeader> {


    /**
     * 查询报价信息
     *
     * @param tenantId 租户
     * @param rfxQuotationHeaderId 报价头id
     * @param supplierTenantId
     * @return org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO
     */
    RfxQuotationHeaderDTO selectQuotationHeaderByRfxQuotationHeaderId(@Param(value = "tenantId")Long tenantId,
                                                                      @Param(value = "rfxQuotationHeaderId")Long rfxQuotationHeaderId,
                                                                      @Param(value = "supplierTenantId")Long supplierTenantId);

    /**
     * 报价用户列表
     *
     * @param quotationHeaderId
     * @param tenantId
     * @return java.util.List<User>
     */
    List<User> quotationUserList(@Param("quotationHeaderId") Long quotationHeaderId, @Param("tenantId") Long tenantId);

	
	/**
     * 获取比价物料
     * @param  priceCompareAssistantVO
     * @return list
     */
    List<PriceCompareItemDTO> priceCompareItemInfo(PriceCompareAssistantVO priceCompareAssistantVO);
	
	/**
     * 最低报价列表
     * @param  priceCompareAssistantVO
     * @return RfxQuotationHeader
     */
    List<RfxQuotationHeader> minQuotationPriceList(PriceCompareAssistantVO priceCompareAssistantVO);
	
	/**
     * 最低报价数据
     * @param  priceCompareAssistantVO
     * @return QuotationInfo
     */
    List<PriceCompareSupplierDTO.QuotationInfo> priceCompareSupplierInfo(PriceCompareAssistantVO priceCompareAssistantVO);
	
	/**
     * 报价详情
     * @param  priceCompareAssistantVO
     * @return PriceCompareItemDTO
     */
    PriceCompareItemDTO quotationHistoryInfo(PriceCompareAssistantVO priceCompareAssistantVO);

    /**
     * 查询采购汇总
     * @param rfxHeader 查询条件
     * @return List<RfxQuotationHeader>
     */
    List<RfxQuotationHeader> queryQuotationSummary(RfxHeader rfxHeader);

    /**
     * 报价汇总详情
     *
     * @param organizationId
     * @param rfxHeaderId
     * @return List
     */
    List<RfxLineSupplierDTO> selectQuotationDetail(@Param(value = "organizationId") Long organizationId,
                                                               @Param(value = "rfxHeaderId") Long rfxHeaderId);
}
