/*
 * Persistence adapter for bid headers. Writes go through the inherited updateOptional with a fixed
 * property list, and reads are thin delegations to BidHeaderMapper. Only queryBidHeaderForPage is
 * paged, through PageHelper. listBidHeaderAlterations is the one method that does work after its
 * query, filling a derived state on each returned row. The class holds no state beyond the
 * injected mapper, so its methods need no particular call order.
 */
package org.elvivan.source.bid.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Date;
import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidHeaderExpansionDTO;
import org.elvivan.source.bid.api.dto.BidHeaderQueryDTO;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.infra.mapper.BidHeaderMapper;
import org.elvivan.source.share.domain.entity.SupplierSummary;

/**
 * 招标头 资源库实现
 *
 */
@Component
public class BidHeaderRepositoryImpl extends BaseRepositoryImpl<BidHeader> implements BidHeaderRepository {

    /**
     * One mapper serves every custom query below; the generic insert, select and update methods
     * come from BaseRepositoryImpl.
     */
    @Autowired
    private BidHeaderMapper bidHeaderMapper;

    /**
     * Only the property names listed are written to the row. Anything else set on bidHeader is
     * left out until its name is added here, including the property for a newly added column. The
     * row is located by the entity's key, which is not in the list, so this method never changes
     * it.
     */
    @Override
    public void updateBidHeader(BidHeader bidHeader) {
        updateOptional(bidHeader,
                "bidTitle",
                "bidType",
                "methodId",
                "bidTypeId",
                "purOrganizationId",
                "quotationType",
                "paymentTerm",
                "maxBidNumber",
                "subjectMatterRule",
                "bidOpenDate",
                "bidPlanId",
                "projectId",
                "bidLocation",
                "bidFileExpense",
                "bidBond",
                "bidOpenLocation",
                "currencyId",
                "exchangeRate",
                "sourceMethod",
                "quotationStartDate",
                "quotationEndDate",
                "techAttachmentUuid",
                "preAttachmentUuid",
                "costRemark",
                "releasedDate",
                "totalCost",
                "bidStatus",
                "currencyCode",
                "exchangeRateId",
                "exchangeRateType",
                "exchangeRateDate",
                "exchangeRatePeriod",
                "releasedBy",
                "approvedDate",
                "approvalResultFlag",
                "approvedBy",
                "approvedRemark",
                "fileFreeFlag",
                "paymentTypeId",
                "purEmail",
                "purName",
                "purPhone",
                "templateId",
                "priceCategory",
                "sourceType",
                "businessAttachmentUuid",
                "totalBudget",
                "clarifyEndTime",
                "purchaserId",
                "multiCurrencyFlag",
                "explorationFlag",
                "explorationDate",
                "matterDetail",
                "matterRequireFlag");
    }

    @Override
    public BidHeaderExpansionDTO supplierDetail(BidHeader bidHeaderDB) {
        return bidHeaderMapper.supplierDetail(bidHeaderDB);
    }

    /**
     * Only the mapper call inside the lambda is limited and sorted by pageRequest; the query DTO
     * is passed through unchanged as its filter.
     */
    @Override
    public Page<BidHeaderDTO> queryBidHeaderForPage(BidHeaderQueryDTO bidHeaderQueryDTO, PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> bidHeaderMapper.listBidHeader(bidHeaderQueryDTO));
    }

    @Override
    public List<BidHeaderDTO> listBiddingWork(BidHeaderQueryDTO bidHeader) {
        return bidHeaderMapper.listBiddingWork(bidHeader);
    }

    @Override
    public BidHeaderDTO queryBidHeaderAndPrequal(Long bidHeaderId, Long tenantId) {
        return bidHeaderMapper.selectBidHeaderAndPrequal(tenantId, bidHeaderId);
    }

    /**
     * 查询变更招标列表
     *
     * @param bidHeaderQueryDTO
     * @return
     */
    @Override
    public List<BidHeaderDTO> listBidHeaderAlterations(BidHeaderQueryDTO bidHeaderQueryDTO) {
        List<BidHeaderDTO> bidHeaderDTOS = bidHeaderMapper.listBidHeaderAlterations(bidHeaderQueryDTO);
        // Each DTO's derived state is set in place on the list the mapper returned, so callers get
        // that same list object with the state filled. An empty result skips the loop and is
        // returned as is.
        bidHeaderDTOS.forEach(item -> {
            item.setBidHeaderState();
        });
        return bidHeaderDTOS;
    }

    @Override
    public BidHeaderDTO selectSimpleBidHeader(Long organizationId, Long bidHeaderId) {
        return bidHeaderMapper.selectSimpleBidHeader(organizationId, bidHeaderId);
    }

    /**
     * No date arithmetic happens here: the caller supplies the already shifted Date, and the
     * mapper query decides how it is compared.
     */
    @Override
    public List<BidMemberDTO> selectBidOpeners(Date tenMinuteBefore) {
        return bidHeaderMapper.selectBidOpeners(tenMinuteBefore);
    }

    /**
     * Both filters reach the mapper unchanged. This method and selectQuotationEndTimeComingBid
     * take the same arguments; this one returns supplier quotation rows and the other returns bid
     * header entities.
     */
    @Override
    public List<BidQuotationHeaderDTO> selectQuotationEndTimeComingSuppliers(Date comingDate, Integer sendMethodFlag) {
        return bidHeaderMapper.selectQuotationEndTimeComingSuppliers(comingDate, sendMethodFlag);
    }

    @Override
    public List<BidHeader> selectQuotationEndTimeComingBid(Date comingDate, Integer sendMethodFlag) {
        return bidHeaderMapper.selectQuotationEndTimeComingBid(comingDate,sendMethodFlag);
    }

    @Override
    public List<SupplierSummary> querySummary(Long organizationId, Integer resultFlag) {
        return bidHeaderMapper.querySummary(organizationId, resultFlag);
    }

    @Override
    public BidHeaderDTO selectOneByHeader(BidHeaderQueryDTO headerParam) {
        return bidHeaderMapper.selectOneByHeader(headerParam);
    }
}
