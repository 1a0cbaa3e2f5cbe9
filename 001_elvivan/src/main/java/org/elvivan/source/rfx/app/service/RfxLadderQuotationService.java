package org.elvivan.source.rfx.app.service;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;

/**
 * 询价行阶梯报价信息应用服务
 *
 */
public interface RfxLadderQuotationService {

    /**
     * 询价行阶梯报价数据查询
     * @param organizationId 租户Id
     * @param quotationLineId 询价单报价行Id
     * @return
     */
    List<RfxLadderQuotation> listLadderInquiryBargain(Long organizationId, Long quotationLineId);

    /**
     * 阶梯报价-议价保存
     * @param organizationId
     * @param rfxLadderQuotationList
     * @return
     */
    List<RfxLadderQuotation> ladderInquiryBargain(Long organizationId, List<RfxLadderQuotation> rfxLadderQuotationList);

    /**
     * 阶梯报价-提交保存
     * @param organizationId
     * @param quotationLineId
     * @param rfxLadderQuotationList
     * @return
     */
    List<RfxLadderQuotation> rfxLadderQuotationSave(Long organizationId, Long quotationLineId, List<RfxLadderQuotation> rfxLadderQuotationList);
}
