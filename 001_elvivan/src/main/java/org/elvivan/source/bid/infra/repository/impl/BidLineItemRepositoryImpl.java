/*
 * Repository for bid line items. Most methods pass their arguments straight to BidLineItemMapper.
 * listBidLineItem exists twice: a paged form that wraps the mapper query in PageHelper, and a
 * plain form that returns every matching row. selectBidLineItemByHeaderId reuses the same query,
 * building its filter entity from the header id and the current user's tenant.
 */
package org.elvivan.source.bid.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.infra.mapper.BidLineItemMapper;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;

/**
 * 招标行 资源库实现
 *
 */
@Component
public class BidLineItemRepositoryImpl extends BaseRepositoryImpl<BidLineItem> implements BidLineItemRepository {

    @Autowired
    private BidLineItemMapper bidLineItemMapper;

    /**
     * PageHelper limits and sorts only the mapper call inside the lambda, so the unpaged overload
     * below never sees these page settings.
     */
    @Override
    public Page<BidLineItemDTO> listBidLineItem(PageRequest pageRequest, BidLineItem bidLineItem) {
        return PageHelper.doPageAndSort(pageRequest, () -> bidLineItemMapper.listBidLineItem(bidLineItem));
    }

    @Override
    public List<BidLineItemDTO> listBidLineItem(BidLineItem bidLineItem) {
        return bidLineItemMapper.listBidLineItem(bidLineItem);
    }

    /**
     * The tenant comes from DetailsHelper's current user details rather than from an argument, so
     * the result depends on who is logged in for the call. Both values go into BidLineItem's
     * two-argument constructor, and that entity becomes the listBidLineItem filter.
     */
    @Override
    public List<BidLineItemDTO> selectBidLineItemByHeaderId(Long bidHeaderId) {
        return bidLineItemMapper.listBidLineItem(new BidLineItem(bidHeaderId, DetailsHelper.getUserDetails().getTenantId()));
    }

    /**
     * The int flag is passed through as the mapper's third parameter; its meaning is set by the
     * mapper query, not here.
     */
    @Override
    public Long selectLastMaxLineNum(Long bidHeaderId, Long tenantId, int flag) {
        return bidLineItemMapper.selectLastBidLineItemNum(tenantId, bidHeaderId, flag);
    }

    @Override
    public Long selectLastMaxChildLineNum(Long bidHeaderId, Long parentItemId) {
        return bidLineItemMapper.selectLastMaxChildLineNum(bidHeaderId, parentItemId);
    }

    @Override
    public List<BidLineItemDTO> supplierItemsDetail(BidHeader bidHeader) {
        return bidLineItemMapper.supplierItemsDetail(bidHeader);
    }

    @Override
    public List<EvaluateSectionDTO> selectSectionsByBidHeaderIdAndTenantId(Long tenantId, Long sourceHeaderId, Long sectionId) {
        return bidLineItemMapper.selectSectionsByBidHeaderIdAndTenantId(tenantId, sourceHeaderId,sectionId);
    }

    /**
     * The update is driven entirely by the properties of the single entity passed in. Nothing is
     * returned, so callers cannot see how many rows changed.
     */
    @Override
    public void batchUpdateItemsBySection(BidLineItem bidLineItem) {
        bidLineItemMapper.batchUpdateItemsBySection(bidLineItem);
    }

    @Override
    public BidLineItemDTO selectOneSection(BidLineItem bidLineItem) {
        return bidLineItemMapper.selectOneSection(bidLineItem);
    }

    @Override
    public List<BidLineItem> selectBidLineItemsByIdsAndSectionId(Long tenantId, Long bidHeaderId, Long parentSectionId, List<Long> itemIds) {
        return bidLineItemMapper.selectBidLineItemsByIdsAndSectionId(tenantId,bidHeaderId,parentSectionId,itemIds);
    }

    @Override
    public List<BidLineItem> selectBidLineItemIdBySubjectMatterRule(Long tenantId, Long bidHeaderId, String subjectMatterRule){
        return bidLineItemMapper.selectBidLineItemIdBySubjectMatterRule(tenantId,bidHeaderId,subjectMatterRule);
    }

}
