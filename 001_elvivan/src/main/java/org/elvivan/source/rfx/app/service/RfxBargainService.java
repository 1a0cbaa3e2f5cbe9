/*
 * Declares the bargaining steps on an RfxHeader and its RfxQuotationLine entries, each scoped by
 * organizationId and, for most, by rfxHeaderId. openBargain, startBargain, endBargain,
 * saveOfflineBargain and finishBargain return an RfxHeader, so callers can read the header after
 * the step. The batch and submit methods return nothing, initBargain returns Long ids and
 * saveBargain returns quotation lines.
 */
package org.elvivan.source.rfx.app.service;

import java.util.Date;
import java.util.List;

import org.elvivan.source.rfx.api.dto.BatchBargainDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

/**
 * 招标单-议价服务
 *
 */
public interface RfxBargainService {

    RfxHeader openBargain(Long organizationId, Long rfxHeaderId, String bargainStatus);

    RfxHeader startBargain(Long organizationId, Long rfxHeaderId, Date bargainEndDate, List<RfxQuotationLine> quotationLines);

    RfxHeader endBargain(Long organizationId, Long rfxHeaderId);

    /**
     * batchBargain and batchBargainOffline take the header id on its own, while
     * batchBargainQuotationPrice takes only organizationId and the BatchBargainDTO.
     */
    void batchBargain(Long organizationId, Long rfxHeaderId, BatchBargainDTO bargainDTO);

    RfxHeader saveOfflineBargain(Long organizationId, Long rfxHeaderId, List<RfxQuotationLine> quotationLines);

    RfxHeader finishBargain(Long organizationId, Long rfxHeaderId, List<RfxQuotationLine> quotationLines);

    void batchBargainOffline(Long organizationId, Long rfxHeaderId, BatchBargainDTO batchBargainDTO);

    /**
     * 发布单据，批量议价
     * @param organizationId
     * @param bargainDTO
     */
    void batchBargainQuotationPrice(Long organizationId, BatchBargainDTO bargainDTO);

    /**
     * 提交全部议价
     * @param organizationId
     * @param rfxHeaderId
     * @param bargainEndDate
     * @param quotationLines
     */
    void submitAllBargain(Long organizationId, Long rfxHeaderId, Date bargainEndDate, List<RfxQuotationLine> quotationLines);

    /**
     * 初始化议价
     *
     * @param organizationId
     * @param rfxHeaderId
     * @param bargainEndDate
     * @return
     */
    List<Long> initBargain(Long organizationId, Long rfxHeaderId, Date bargainEndDate);

    /**
     * The other steps that take lines return an RfxHeader or nothing; this one returns a list of
     * RfxQuotationLine.
     */
    List<RfxQuotationLine> saveBargain(Long organizationId, Long rfxHeaderId, List<RfxQuotationLine> quotationLines);

    /**
     * 发布时上传议价附件
     * @param organizationId
     * @param rfxHeader
     */
    void updateBargainAttachment(Long organizationId, RfxHeader rfxHeader);
}
