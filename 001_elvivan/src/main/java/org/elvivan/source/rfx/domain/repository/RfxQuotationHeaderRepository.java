package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.PriceCompareItemDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.vo.PriceCompareAssistantVO;
import org.elvivan.source.share.domain.entity.User;

/**
 * 询价供应商报价表资源库
 */
public interface RfxQuotationHeaderRepository extends BaseRepository<RfxQuotationHeader> {

    /**
     * 修改询价供应商状态
     * @param rfxQuotationHeader
     */
    void updateQuotationHeaderStatus(RfxQuotationHeader rfxQuotationHeader);

    /**
     * 基本信息服务小计和总计
     * @param rfxHeaderId
     * @param quotationHeaderId
     * @param tenantId
     * @return
     */
    RfxQuotationHeaderDTO selectQuotationHeaderByRfxQuotationHeaderId(Long rfxHeaderId,
                                                                      Long quotationHeaderId,
                                                                      Long tenantId);

    /**
     * 查询用户基本信息
     * @param userId
     * @param tenantId
     * @return
     */
    List<User> quotationUserList(Long userId, Long tenantId);

    /**
     * 后台价格对比小助手物品信息下拉框
     * @param priceCompareAssistant 查询条件 rfxHeaderId
     * @return 物品信息下拉框
     */
    List<PriceCompareItemDTO> priceCompareItemInfo(PriceCompareAssistantVO priceCompareAssistant);

    /**
     * 封装前台价格对比小助手物品最低报价(物品级别)
     * @param priceCompareById 查询条件 rfxHeaderId,lineItemIds
     * @return
     */
    List<RfxQuotationHeader> minQuotationPriceList(PriceCompareAssistantVO priceCompareById);

    /**
     * 后台价格对比小助手历史报价-物料信息
     * @param rfxPriceComparison 查询条件  rfxHeaderId
     * @return
     */
    PriceCompareItemDTO quotationHistoryInfo(PriceCompareAssistantVO rfxPriceComparison);

    /**
     * 后台价格对比小助手-历史报价-供应商列表
     * @param priceCompareById 查询条件 rfxHeaderId
     * @return 供应商名称、报价时间、总报价（本位币）、总报价（供应商币种）、币种纬度、币种
     */
    List<PriceCompareSupplierDTO.QuotationInfo> priceCompareSupplierInfo(PriceCompareAssistantVO priceCompareById);

    /**
     * 根据询价头Id和公司Id获取询价供应商报价
     * @param rfxHeaderDTO
     * @return
     */
    List<RfxQuotationHeader> queryQuotationSummary(RfxHeader rfxHeaderDTO);

    /**
     * 询价供应商报价分页汇总
     * @param rfxHeaderId
     * @param tenantId
     * @return
     */
    List<RfxLineSupplierDTO> selectQuotationDetail(Long rfxHeaderId,
                                                   Long tenantId);
}
