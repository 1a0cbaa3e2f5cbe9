/*
 * Declares two ladder-quotation operations: one keyed by quotation line ids for a supplier's own
 * bargain submission, and one taking whole quotation line entities that may be abandoned.
 */
package org.elvivan.source.rfx.domain.service;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

public interface ILadderQuotationDomainService {


    /**
     * 供应商自行提交，参与阶梯报价竞价
     *
     * @param rfxQuotationLineIds 报价行ID
     */
    void submitLadderQuotationBargain(List<Long> rfxQuotationLineIds);

    /**
     * 处理作废的阶梯报价
     *
     * @param rfxQuotationLineList 报价行
     */
    void processAbandonedLadderQuotation(List<RfxQuotationLine> rfxQuotationLineList);
}
