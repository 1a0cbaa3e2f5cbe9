/*
 * Stores and queries supplier quotation lines for RFX documents using two mappers.
 * RfxQuotationLineMapper supplies line data. RfxQuotationRecordMapper is handed to result DTOs so
 * they can build their quotation count text. Most methods forward to a mapper query, some wrapped
 * in PageHelper paging, and several change each returned row in place before returning it. The two
 * batch update methods write fixed column sets through the inherited batchUpdateOptional, one for
 * quotation data and one for bargaining data. Methods that scope by organisation read it from the
 * current user's details, not from their parameters.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.QuotationSummaryDetailDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHistoryDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.ThumbnailParamDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.infra.mapper.RfxQuotationLineMapper;
import org.elvivan.source.rfx.infra.mapper.RfxQuotationRecordMapper;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 报价行(RfxQuotationLine)RepositoryImpl
 */
@Component
public class RfxQuotationLineRepositoryImpl extends BaseRepositoryImpl<RfxQuotationLine>
        implements RfxQuotationLineRepository {

    @Autowired
    private RfxQuotationLineMapper rfxQuotationLineMapper;
    /**
     * Not queried in this class; it is passed into each history DTO so the DTO can build its
     * quotation count string.
     */
    @Autowired
    private RfxQuotationRecordMapper quotationRecordMapper;

    @Override
    public List<RfxQuotationLine> byQuotationIdsQueryQuotation(List<Long> quotationLineIds) {
        return rfxQuotationLineMapper.byQuotationIdsQueryQuotation(quotationLineIds);
    }

    /**
     * PageHelper pages and sorts the query inside the lambda according to pageRequest; the unpaged
     * overload below runs the same query in full.
     */
    @Override
    public Page<RfxQuotationLineDTO> selectAllQuotationByRfxHeader(RfxQuotationLine rfxBargain, PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> rfxQuotationLineMapper.selectAllQuotationByRfxHeader(rfxBargain));
    }

    @Override
    public List<RfxQuotationLineDTO> selectAllQuotationByRfxHeader(RfxQuotationLine rfxBargain) {
        return rfxQuotationLineMapper.selectAllQuotationByRfxHeader(rfxBargain);
    }

    /**
     * Picks which line serves as the previous quotation. When the template's directCrossRoundFlag
     * is NO, the current line is its own reference and no query runs. A null flag does not equal
     * NO, so it goes on to the lookup.
     */
    @Override
    public RfxQuotationLine getPreviousQuotation(RfxHeader rfxHeader, RfxQuotationLine rfxQuotationLine, SourceTemplate sourceTemplate) {
        if (BaseConstants.Flag.NO.equals(sourceTemplate.getDirectCrossRoundFlag())) {
            return rfxQuotationLine;
        }
        RfxQuotationLine previousQuotation = rfxQuotationLineMapper.getRoundPreviousQuotation(rfxHeader, rfxQuotationLine);
        if (null != previousQuotation) {
            // For a line in round 3: a round-2 row from the query is returned, a round-3 row means
            // the current line is returned instead, and no row returns null, which callers must
            // handle.
            return previousQuotation.getRoundNumber().equals(rfxQuotationLine.getRoundNumber()) ? rfxQuotationLine : previousQuotation;
        } else {
            return null;
        }
    }

    @Override
    public Page<RfxQuotationLine> pageQuotationLine(Long tenantId, Long quotationHeaderId, PageRequest pageRequest, List<Long> quotationLineIds) {

        // The organisation comes from the logged-in user, not from tenantId, so the same arguments
        // can give different rows for different users.
        Long organizationId = DetailsHelper.getUserDetails().getOrganizationId();

        // Paging applies to the single mapper select inside the lambda.
        Page<RfxQuotationLine> rfxQuotationLinePage = PageHelper.doPageAndSort(pageRequest, () -> rfxQuotationLineMapper.selectQuotationLine(tenantId, organizationId, quotationHeaderId, quotationLineIds));

        // Runs after paging, so only the rows of the returned page are initialised.
        rfxQuotationLinePage.forEach(RfxQuotationLine::initRfxHeaderQuotationEndDate);

        return rfxQuotationLinePage;
    }

    @Override
    public List<RfxQuotationLine> selectQuotationLineByQuotationLineId(Long tenantId, Long quotationHeaderId, List<Long> quotationLineIds) {
        return rfxQuotationLineMapper.selectQuotationLineByQuotationLineId(tenantId, quotationHeaderId, quotationLineIds);
    }

    @Override
    public List<RfxCheckItemDTO> selectQuotationDetail(Long tenantId, Long rfxHeaderId, Long rfxLineItemId, Long rfxLineSupplierId) {
        List<RfxCheckItemDTO> rfxCheckItems = rfxQuotationLineMapper.selectQuotationDetail(tenantId, rfxHeaderId, rfxLineItemId, rfxLineSupplierId);
        // Each detail row works out its price fluctuation in place before the list is returned.
        rfxCheckItems.forEach(RfxCheckItemDTO::initPriceFluctuation);
        return rfxCheckItems;
    }

    /**
     * Counts all stored lines of the header that owns the first list element; the other elements
     * are not looked at, and an empty list fails on get(0) before any query.
     */
    @Override
    public int countRfxQuotation(List<RfxQuotationLine> rfxQuotationLineList) {
        RfxQuotationLine rfxQuotationLine = new RfxQuotationLine();
        rfxQuotationLine.setQuotationHeaderId(rfxQuotationLineList.get(0).getQuotationHeaderId());
        // selectCount matches on the probe's non-null fields, which here is only
        // quotationHeaderId.
        int quotationLine = selectCount(rfxQuotationLine);
        // A count not above Flag.NO (zero) raises CommonException; a header with 3 stored lines
        // returns 3, and one with none throws.
        if (BaseConstants.Flag.NO >= quotationLine) {
            throw new CommonException("error.error");
        }
        return quotationLine;
    }

    @Override
    public int updateSuggestedFlagByLineItemId(Long rfxLineItemId, Integer flag) {
        return rfxQuotationLineMapper.updateSuggestedFlagByLineItemId(rfxLineItemId, flag);
    }

    @Override
    public Long selectQuotationCount(RfxQuotationLine rfxQuotationLineParam) {
        return rfxQuotationLineMapper.selectQuotationCount(rfxQuotationLineParam);
    }

    @Override
    public List<RfxQuotationLine> samePriceQuery(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader) {
        return rfxQuotationLineMapper.samePriceQuery(rfxQuotationLineList, rfxHeader);
    }

    @Override
    public List<RfxQuotationLine> queryItemAllQuotation(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader) {
        return rfxQuotationLineMapper.queryItemAllQuotation(rfxQuotationLineList, rfxHeader);
    }

    @Override
    @ProcessLovValue
    public List<RfxQuotationHistoryDTO> selectSupervisorTendency(RfxQuotationHistoryDTO quotationHistory) {
        List<RfxQuotationHistoryDTO> rfxQuotationHistoryDTOS = rfxQuotationLineMapper.selectQuotationRecord(quotationHistory);
        // Each row builds its quotation count string with the record mapper; @ProcessLovValue then
        // handles LOV fields of the returned list.
        rfxQuotationHistoryDTOS.forEach(rfxQuotationHistoryDTO -> rfxQuotationHistoryDTO.initQuotationCountStr(quotationRecordMapper));
        return rfxQuotationHistoryDTOS;
    }

    @Override
    @ProcessLovValue
    public List<RfxQuotationHistoryDTO> batchSupervisorTendency(RfxQuotationHistoryDTO quotationHistory) {
        // Same steps as selectSupervisorTendency, but the rows come from the batch record query.
        List<RfxQuotationHistoryDTO> rfxQuotationHistoryDTOS = rfxQuotationLineMapper.batchQuotationRecord(quotationHistory);
        rfxQuotationHistoryDTOS.forEach(rfxQuotationHistoryDTO -> rfxQuotationHistoryDTO.initQuotationCountStr(quotationRecordMapper));
        return rfxQuotationHistoryDTOS;
    }

    @Override
    public Page<RfxQuotationLineDTO> selectOffLineQuotationDetail(Long organizationId, Long rfxHeaderId,
                                                                  PageRequest pageRequest) {
        // Offline quotations are paged by organisation and RFX header; organizationId here is the
        // caller's argument, not the user's.
        return PageHelper.doPageAndSort(pageRequest,
                () -> this.rfxQuotationLineMapper.selectOffLineAllQuotationByRfxHeader(organizationId, rfxHeaderId));
    }

    @Override
    public Page<RfxQuotationLineDTO> selectInquiryDetail(RfxQuotationLine rfxQuotationLine, PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> this.rfxQuotationLineMapper.selectInquiryDetail(rfxQuotationLine));
    }

    @Override
    public List<ThumbnailParamDTO> listThumbnail(ThumbnailParamDTO thumbnailParam) {
        return rfxQuotationLineMapper.listThumbnail(thumbnailParam);
    }

    /**
     * Writes only the listed properties of each line, so a property set on an entity but not named
     * here is not saved. A new quotation field must be added to this list before the abandon or
     * update flow will save it.
     */
    @Override
    public void batchUpdateQuotationLine(List<RfxQuotationLine> rfxQuotationLineAbandonedList) {
        this.batchUpdateOptional(rfxQuotationLineAbandonedList,
                "validPromisedDate",
                "validDeliveryCycle",
                "validExpiryDateFrom",
                "validExpiryDateTo",
                "validQuotedBy",
                "validQuotationQuantity",
                "quotationLineStatus",
                "validQuotationPrice",
                "validQuotationRemark",
                "currentAttachmentUuid",
                "attachmentUuid",
                "netPrice",
                "taxPrice",
                "quotedDate",
                "minPurchaseQuantity",
                "minPackageQuantity",
                "currentQuotedBy",
                "currentQuotationQuantity",
                "currentQuotationPrice",
                "currentQuotationRemark",
                "currentExpiryDateFrom",
                "currentExpiryDateTo",
                "currentDeliveryCycle",
                "currentPromisedDate",
                "validQuotationPrice",
                "priceBatchQuantity",
                "taxId",
                "taxIncludedFlag",
                "freightIncludedFlag",
                "taxRate",
                "abandonedFlag",
                "ladderInquiryFlag",
                "freightAmount",
                "biUomId",
                "netAmount",
                "taxAmount",
                "totalAmount",
                "uomConversionRate",
                "origin"
        );
    }

    @Override
    public List<RfxQuotationLine> querySuggestedQuotationByItem(Long rfxHeaderId, Long rfxLineItemId, Long organizationId) {
        return this.rfxQuotationLineMapper.querySuggestedQuotationByItem(rfxHeaderId, rfxLineItemId, organizationId);
    }

    @Override
    public Page<RfxQuotationLineDTO> selectItemsBySectionIdAndQuoHeaderId(Long quotationHeaderId,
                                                                          Long organizationId, Long supplierId, PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest,
                () -> this.rfxQuotationLineMapper.selectItemsBySectionIdAndQuoHeaderId(quotationHeaderId, organizationId, supplierId));
    }

    /**
     * Unpaged counterpart of pageQuotationLine: it uses the same user-derived organisation and the
     * same query, but the rows are returned without initRfxHeaderQuotationEndDate.
     */
    @Override
    public List<RfxQuotationLine> quotationLine(Long tenantId, Long quotationHeaderId, List<Long> quotationLineIds) {
        Long organizationId = DetailsHelper.getUserDetails().getOrganizationId();
        return rfxQuotationLineMapper.selectQuotationLine(tenantId, organizationId, quotationHeaderId, quotationLineIds);
    }

    @Override
    public void batchUpdateBargain(List<RfxQuotationLine> rfxQuotationLines) {
        // Writes only bargaining columns plus quotationLineStatus, so quotation price fields on
        // the same entities keep their stored values.
        this.batchUpdateOptional(rfxQuotationLines,
                "validBargainBy",
                "validBargainPrice",
                "validBargainQuantity",
                "validBargainRemark",
                "currentBargainBy",
                "currentBargainPrice",
                "currentBargainQuantity",
                "currentBargainRemark",
                "bargainDate",
                "bargainFlag",
                "quotationLineStatus",
                "bargainSelectedFlag"
        );
    }

    @Override
    @ProcessLovValue
    public List<QuotationSummaryDetailDTO> supplierQuotationSummaryQuery(QuotationSummaryDetailDTO quotationSummaryDetailDTO) {
        return rfxQuotationLineMapper.supplierQuotationSummaryQuery(quotationSummaryDetailDTO);
    }

    @Override
    public List<RfxQuotationLine> selectByRfxHeaderId(RfxQuotationLine rfxQuotationLine) {
        return rfxQuotationLineMapper.selectByRfxHeaderId(rfxQuotationLine);
    }

    @Override
    public List<RfxQuotationLine> selectByRfxQuotationHeadersIds(List<Long> rfxQuotationHeadersIds) {
        return rfxQuotationLineMapper.selectByRfxQuotationHeadersIds(rfxQuotationHeadersIds);
    }
}
