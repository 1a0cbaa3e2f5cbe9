/*
 * Provides RFQ header reads and writes over RfxHeaderMapper and BaseRepositoryImpl. The paged
 * listings run their mapper query inside PageHelper.doPageAndSort. The single-header read loads
 * the row, fails fast when it is absent, adds the total price, and then has the DTO fill in
 * sealed-quotation, property, price-scale, date and scoring data in a fixed order. A validity
 * check rejects quotation actions outside the header's quotation or bargaining window. Updates
 * write only an explicit list of columns.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.hzero.boot.message.entity.Receiver;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.ExpertScoreProgressDTO;
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.RfxDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.api.dto.SupplierItemDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxMemberRepository;
import org.elvivan.source.rfx.infra.mapper.RfxHeaderMapper;
import org.elvivan.source.share.domain.entity.SupplierSummary;

/**
 * <p>
 * 询价单抬头资源库实现
 * </p>
 *
 */
@Component
public class RfxHeaderRepositoryImpl extends BaseRepositoryImpl<RfxHeader> implements RfxHeaderRepository {

    @Autowired
    private RfxHeaderMapper rfxHeaderMapper;

    /**
     * This repository is used only by selectOneRfxHeader, which hands it to the DTO to initialise
     * sealed-quotation information.
     */
    @Autowired
    private RfxMemberRepository rfxMemberRepository;

    /**
     * The full query runs only when allSelectFlag equals BaseConstants.Flag.YES. A null flag or
     * any other value falls through to the regular listRfxHeader query.
     */
    @Override
    public Page<RfxHeaderDTO> listRfxHeader(PageRequest pageRequest, HeaderQueryDTO rfxHeaderParam) {

        // 判断是否全量查询rfx
        if (BaseConstants.Flag.YES.equals(rfxHeaderParam.getAllSelectFlag())) {
            return PageHelper.doPageAndSort(pageRequest, () -> rfxHeaderMapper.listAllRfxHeader(rfxHeaderParam));
        }

        return PageHelper.doPageAndSort(pageRequest, () -> rfxHeaderMapper.listRfxHeader(rfxHeaderParam));
    }

    @Override
    public Page<RfxHeaderDTO> listOffLineRfxHeader(PageRequest pageRequest, HeaderQueryDTO rfxHeaderParam) {
        return PageHelper.doPageAndSort(pageRequest, () -> rfxHeaderMapper.listOffLineRfxHeader(rfxHeaderParam));
    }

    /**
     * Builds on selectOneByRfxHeaderId, so a missing header fails there before any of the
     * enrichment steps run on the DTO.
     */
    @Override
    public RfxHeaderDTO selectOneRfxHeader(HeaderQueryDTO rfxHeaderParam) {
        RfxHeaderDTO rfxHeaderDTO = selectOneByRfxHeaderId(rfxHeaderParam);
        rfxHeaderDTO.initSealedQuotationInfo(rfxMemberRepository);
        // 设置抬头下的属性
        rfxHeaderDTO.setHeaderProperties();
        // 获得询价单的核心价格小数位
        rfxHeaderDTO.initCorePriceScale();
        // Stamps the current time on the DTO before initCurrentDate and initScoringProgress run.
        rfxHeaderDTO.setNow(new Date());
        rfxHeaderDTO.initCurrentDate();
        // 设置评分进度
        rfxHeaderDTO.initScoringProgress();
        return rfxHeaderDTO;
    }

    @Override
    public RfxHeaderDTO selectOneByRfxHeaderId(HeaderQueryDTO rfxHeaderParam) {
        // Assert.notNull throws IllegalArgumentException with the message "header.not.presence"
        // when the mapper finds no header. The second query, which passes the loaded DTO,
        // therefore never runs with null.
        RfxHeaderDTO rfxHeaderDTO = rfxHeaderMapper.selectOneRfxHeader(rfxHeaderParam);
        Assert.notNull(rfxHeaderDTO, "header.not.presence");
        // 核心报价的总价
        rfxHeaderDTO.setTotalPrice(rfxHeaderMapper.selectRfxTotalPrice(rfxHeaderDTO));
        return rfxHeaderDTO;
    }

    /**
     * Returns null without any check when the line has no header id; otherwise it returns the
     * loaded header after every time check passes. Each failure throws a CommonException with
     * "valid.time.error".
     */
    @Override
    public RfxHeader byQuotationHeaderIdVerifyRFQValidTime(RfxQuotationLine rfxQuotationLine) {
        if (Objects.isNull(rfxQuotationLine.getRfxHeaderId())) {
            return null;
        }
        RfxHeader rfxHeader = rfxHeaderMapper.selectByPrimaryKey(rfxQuotationLine.getRfxHeaderId());
        // A single timestamp is used for every comparison, so all the checks judge the same
        // instant.
        Date date = new Date();
        // A start date still in the future rejects the call. A null start date imposes no lower
        // limit.
        if (rfxHeader.getQuotationStartDate() != null && rfxHeader.getQuotationStartDate().compareTo(date) > 0) {
            throw new CommonException("valid.time.error");
        }
        // While bargaining is online, only bargainEndDate is checked and the quotation end dates
        // are ignored.
        if ("BARGAINING_ONLINE".equals(rfxHeader.getBargainStatus())) {
            if (rfxHeader.getBargainEndDate().compareTo(date) < 0) {
                throw new CommonException("valid.time.error");
            }
        } else {
            // latestQuotationEndDate takes precedence over quotationEndDate. Example: latest is
            // 10:00, the original end is 09:00 and the time is 09:30; the check uses 10:00 and
            // passes.
            if (Objects.nonNull(rfxHeader.getLatestQuotationEndDate())) {
                if (rfxHeader.getLatestQuotationEndDate().compareTo(date) < 0) {
                    throw new CommonException("valid.time.error");
                }
            } else {
                // When neither end date is set there is no upper limit, so the header is accepted.
                if (rfxHeader.getQuotationEndDate() != null && rfxHeader.getQuotationEndDate().compareTo(date) < 0) {
                    throw new CommonException("valid.time.error");
                }
            }
        }
        return rfxHeader;
    }

    @Override
    public RfxHeaderDTO selectSupplierRfxHeader(RfxHeader rfxHeader) {
        return rfxHeaderMapper.selectSupplierRfxHeader(rfxHeader);
    }

    @Override
    public List<RfxDTO> listAll(RfxDTO rfxDTO) {
        return rfxHeaderMapper.listAllRfx(rfxDTO);
    }

    @Override
    public Page<RfxHeaderDTO> listControlRfxHeader(Long tenantId, RfxHeader rfxHeader, PageRequest pageRequest) {
        // The tenant id is passed to the mapper separately from the header filter, not read from
        // rfxHeader.
        return PageHelper.doPageAndSort(pageRequest, () -> rfxHeaderMapper.listControlRfxHeader(tenantId,rfxHeader));
    }

    @Override
    public List<RfxHeader> selectStatusByIds(List<Long> rfxHeaderIds) {
        return rfxHeaderMapper.selectStatusByIds(rfxHeaderIds);
    }

    @Override
    public List<RfxDTO> batchListRfx(RfxDTO rfxDTO) {
        return rfxHeaderMapper.batchListRfx(rfxDTO);
    }

    @Override
    public void updateRfxHeader(RfxHeader rfxHeader) {
        // This runs before the update so that whatever it sets on the entity is included in the
        // written columns.
        rfxHeader.initDataBeforeUpdate();
        // Only the listed properties are written. A field changed on the entity but left out of
        // this list is silently not persisted, so adding a column means adding its property name
        // here.
        updateOptional(rfxHeader, "tenantId", "rfxStatus", "rfxTitle",
                "templateId", "sourceCategory", "sourceMethod",
                "purOrganizationId", "companyId", "companyName",
                "auctionDirection", "budgetAmount", "taxIncludedFlag",
                "taxId", "taxRate", "currencyCode",
                "currencyId", "exchangeRateId", "exchangeRateType",
                "exchangeRateDate", "exchangeRatePeriod", "exchangeRate",
                "rfxRemark", "internalRemark", "quotationStartDate",
                "quotationEndDate", "sealedQuotationFlag", "openRule",
                "auctionRanking", "sourceType", "priceCategory",
                "paymentTypeId", "paymentTermId", "roundNumber",
                "versionNumber", "quotationOrderType",
                "quotationRunningDuration", "quotationInterval",
                "auctionRule", "autoDeferFlag", "autoDeferDuration",
                "releasedDate", "releasedBy", "approvedBy",
                "approvedDate", "approvedRemark", "sourceFrom",
                "totalCost", "costRemark", "techAttachmentUuid",
                "businessAttachmentUuid", "pretrialUserId",
                "quotationType", "latestQuotationEndDate",
                "backPretrialRemark", "quotationScope", "startFlag",
                "startQuotationRunningDuration", "unitId", "bidBond",
                "purchaserId", "centralPurchaseFlag",
                "multiCurrencyFlag", "minQuotedSupplier",
                "paymentTermFlag", "matterDetail","matterRequireFlag");
    }

    @Override
    public RfxHeader selectSimpleRfxHeaderById(Long rfxHeaderId) {
        return rfxHeaderMapper.selectSimpleRfxHeaderById(rfxHeaderId);
    }

    @Override
    public String selectPhoneByOpenUserId(Long OpenUserId) {
        return rfxHeaderMapper.selectPhoneByOpenUserId(OpenUserId);
    }

    @Override
    public RfxHeader selectByQuotationHeaderId(Long quotationHeaderId) {
        return rfxHeaderMapper.selectByQuotationHeaderId(quotationHeaderId);
    }

    @Override
    public List<RfxHeader> selectInvalidRfxHeaders(RfxHeader rfxHeader) {
        return rfxHeaderMapper.selectInvalidRfxHeaders(rfxHeader);
    }

    /**
     * Returns the whole result unpaged. listBargainProcessTable runs the same mapper query with
     * paging and sorting.
     */
    @Override
    public List<SupplierItemDTO> listBargainProcess(SupplierItemDTO supplierItemDTO) {
        return rfxHeaderMapper.listBargainProcess(supplierItemDTO);
    }

    @Override
    public Page<SupplierItemDTO> listBargainProcessTable(SupplierItemDTO supplierItemDTO, PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> rfxHeaderMapper.listBargainProcess(supplierItemDTO));
    }

    /**
     * The cut-off time is passed to the mapper exactly as the caller computed it.
     */
    @Override
    public List<SourceOpenPasswordDTO> selectSentMessageRfx(Date tenMinuteBefore) {
        return rfxHeaderMapper.selectSentMessageRfx(tenMinuteBefore);
    }

    @Override
    public List<RfxHeader> selectSourceSendOrder() {
        return rfxHeaderMapper.selectSourceSendOrder();
    }

    /**
     * Both arguments are passed to the mapper unchanged, with no filtering done in Java.
     */
    @Override
    public List<RfxQuotationHeaderDTO> selectQuotationEndTimePendindSuppliers(Date oneDayBefore, Integer sendMethodFlag) {
        return rfxHeaderMapper.selectQuotationEndTimePendindSuppliers(oneDayBefore,sendMethodFlag);
    }

    @Override
    public List<RfxHeader> selectQuotationEndTimeComingRfx(Date oneDay, Integer sendMethodFlag) {
        return rfxHeaderMapper.selectQuotationEndTimeComingRfx(oneDay,sendMethodFlag);
    }

    @Override
    public List<SupplierSummary> querySummary(Long organizationId, Integer flag) {
        return rfxHeaderMapper.querySummary( organizationId,flag);
    }

    @Override
    public Receiver selectCheck(Long organizationId, Long userId) {
        return rfxHeaderMapper.selectCheck(organizationId,userId);
    }

    @Override
    public List<RfxHeader> selectMinQuotationSupplierRfxHeader() {
        return rfxHeaderMapper.selectMinQuotationSupplierRfxHeader();
    }

    /**
     * Returns the mapper's single DTO for the tenant and header ids as given.
     */
    @Override
    public ExpertScoreProgressDTO selectQuotedSupplierByRfxHeaderId(Long tenantId, Long rfxHeaderId) {
        return rfxHeaderMapper.selectQuotedSupplierByRfxHeaderId(tenantId,rfxHeaderId);
    }
}
