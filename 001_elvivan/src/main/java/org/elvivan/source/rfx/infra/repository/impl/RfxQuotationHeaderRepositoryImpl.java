/*
 * Saves and reads supplier quotation headers for RFX sourcing, and sends every query to
 * RfxQuotationHeaderMapper. Only two methods hold logic of their own. One marks a header as quoted
 * and derives its attachment flag before a selective update. The other adds the time left until
 * the quotation deadline to a fetched header DTO. The remaining methods pass their arguments
 * straight to mapper queries of the same name and return the result unchanged, so any filtering
 * lives in the mapper.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.infra.annotation.ProcessPriceShield;
import org.elvivan.source.rfx.api.dto.PriceCompareItemDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.vo.PriceCompareAssistantVO;
import org.elvivan.source.rfx.infra.mapper.RfxQuotationHeaderMapper;
import org.elvivan.source.share.domain.entity.User;

/**
 * (RfxQuotationHeader)RepositoryImpl
 */
@Component
public class RfxQuotationHeaderRepositoryImpl extends BaseRepositoryImpl<RfxQuotationHeader>
        implements RfxQuotationHeaderRepository {

    /**
     * The only data access point used by the methods here; generic CRUD still comes from
     * BaseRepositoryImpl.
     */
    @Autowired
    private RfxQuotationHeaderMapper rfxQuotationHeaderMapper;

    /**
     * Changes the passed header in place, so the caller sees the QUOTED status and attachment flag
     * afterwards. The selective update writes only non-null fields, so fields left null on the
     * object keep their stored values.
     */
    @Override
    public void updateQuotationHeaderStatus(RfxQuotationHeader rfxQuotationHeaderDB) {
        // 状态变更为已报价
        rfxQuotationHeaderDB.setQuotationStatus("QUOTED");
        // Blank means null, empty or whitespace only: a business UUID of "  " with a null tech
        // UUID gives NO, while either UUID being non-blank gives YES.
        if (StringUtils.isNotBlank(rfxQuotationHeaderDB.getBusinessAttachmentUuid())
                || StringUtils.isNotBlank(rfxQuotationHeaderDB.getTechAttachmentUuid())) {
            rfxQuotationHeaderDB.setSubmitAttachmentFlag(BaseConstants.Flag.YES);
        } else {
            rfxQuotationHeaderDB.setSubmitAttachmentFlag(BaseConstants.Flag.NO);
        }
        rfxQuotationHeaderMapper.updateByPrimaryKeySelective(rfxQuotationHeaderDB);
    }

    @Override
    @ProcessPriceShield
    public RfxQuotationHeaderDTO selectQuotationHeaderByRfxQuotationHeaderId(Long tenantId,
                                                                             Long rfxQuotationHeaderId, Long supplierTenantId) {
        RfxQuotationHeaderDTO rfxQuotationHeaderDTO = rfxQuotationHeaderMapper.selectQuotationHeaderByRfxQuotationHeaderId(tenantId, rfxQuotationHeaderId, supplierTenantId);
        // A missing header returns null, and a header without a deadline has no countdown, so it
        // comes back without remaining time or current time.
        if (rfxQuotationHeaderDTO == null || rfxQuotationHeaderDTO.getQuotationEndDate() == null) {
            return rfxQuotationHeaderDTO;
        }
        // Must run before the end date is read, because the countdown uses whatever value this
        // initialisation leaves.
        rfxQuotationHeaderDTO.initQuotationEndDate();
        Date quotationEndDate = rfxQuotationHeaderDTO.getQuotationEndDate();
        // Milliseconds until the deadline, negative once it has passed; a deadline of 10:00:00
        // read at 09:58:00 gives 120000.
        rfxQuotationHeaderDTO.setRemainingTime(quotationEndDate.getTime() - new Date().getTime());
        // Read from the clock separately from the countdown, so the two readings can differ
        // slightly.
        rfxQuotationHeaderDTO.setCurrentDateTime(LocalDateTime.now());
        return rfxQuotationHeaderDTO;
    }

    @Override
    public List<User> quotationUserList(Long quotationHeaderId, Long tenantId) {
        return rfxQuotationHeaderMapper.quotationUserList(quotationHeaderId, tenantId);
    }

    @Override
    public List<PriceCompareItemDTO> priceCompareItemInfo(PriceCompareAssistantVO priceCompareAssistantVO) {
        return rfxQuotationHeaderMapper.priceCompareItemInfo(priceCompareAssistantVO);
    }

    @Override
    public List<RfxQuotationHeader> minQuotationPriceList(PriceCompareAssistantVO priceCompareAssistantVO) {
        return rfxQuotationHeaderMapper.minQuotationPriceList(priceCompareAssistantVO);
    }

    @Override
    public PriceCompareItemDTO quotationHistoryInfo(PriceCompareAssistantVO priceCompareAssistantVO) {
        return rfxQuotationHeaderMapper.quotationHistoryInfo(priceCompareAssistantVO);
    }

    @Override
    public List<PriceCompareSupplierDTO.QuotationInfo> priceCompareSupplierInfo(PriceCompareAssistantVO priceCompareAssistantVO) {
        return rfxQuotationHeaderMapper.priceCompareSupplierInfo(priceCompareAssistantVO);
    }

    @Override
    public List<RfxQuotationHeader> queryQuotationSummary(RfxHeader rfxHeaderDb) {
        return this.rfxQuotationHeaderMapper.queryQuotationSummary(rfxHeaderDb);
    }

    @Override
    public List<RfxLineSupplierDTO> selectQuotationDetail(Long organizationId, Long rfxHeaderId) {
        return this.rfxQuotationHeaderMapper.selectQuotationDetail(organizationId, rfxHeaderId);
    }
}
