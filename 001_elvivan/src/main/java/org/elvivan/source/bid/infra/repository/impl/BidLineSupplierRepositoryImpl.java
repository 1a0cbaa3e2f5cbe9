/*
 * Repository for suppliers invited to a bid. Reads pass the caller's filter object or ids to
 * BidLineSupplierMapper. The one write, updateBidLineSupplier, uses the inherited
 * batchUpdateOptional with a fixed property list.
 */
package org.elvivan.source.bid.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.api.dto.BidLineSupplierDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFeedbackDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFullDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.repository.BidLineSupplierRepository;
import org.elvivan.source.bid.infra.mapper.BidLineSupplierMapper;

/**
 * 标的邀请供应商 资源库实现
 *
 */
@Component
public class BidLineSupplierRepositoryImpl extends BaseRepositoryImpl<BidLineSupplier> implements BidLineSupplierRepository {

    @Autowired
    private BidLineSupplierMapper bidLineSupplierMapper;

    @Override
    public List<BidLineSupplier> listBidLineSupplier(BidLineSupplier bidLineSupplier) {
        return bidLineSupplierMapper.listBidLineSupplier(bidLineSupplier);
    }

    /**
     * Every entity in updateList is updated with the same column list, covering supplier identity,
     * contact and feedback properties. bidHeaderId and tenantId are written as well, so each
     * element must already hold those values as they should be stored. Properties outside the list
     * are not written.
     */
    @Override
    public void updateBidLineSupplier(List<BidLineSupplier> updateList) {

        this.batchUpdateOptional(updateList,
                "bidHeaderId",
                "supplierTenantId",
                "supplierCompanyId",
                "supplierCompanyName",
                "contactName",
                "supplierContactId",
                "contactMail",
                "contactMobilephone",
                "feedbackStatus",
                "contactTelephone",
                "feedbackRemark",
                "tenantId");
    }

    /**
     * The lookup is by supplier company id alone, with no tenant or bid header among the
     * arguments, and a single entity comes back.
     */
    @Override
    public BidLineSupplier selectByCompanyId(Long supplierCompanyId) {
        return bidLineSupplierMapper.selectByCompanyId(supplierCompanyId);
    }

    @Override
    public List<BidLineSupplierDTO> listBidLineSupplierDTO(BidLineSupplierDTO bidLineSupplierDTO) {
        return bidLineSupplierMapper.listBidLineSupplierDTO(bidLineSupplierDTO);
    }

    @Override
    public List<BidSupplierFullDTO> quotationHeaderEvaluateDetail(Long tenantId, Long bidHeaderId) {
        return bidLineSupplierMapper.quotationHeaderEvaluateDetail(tenantId, bidHeaderId);
    }

    @Override
    public List<BidSupplierFeedbackDTO> selectQuotationFeedback(Long organizationId, Long bidHeaderId) {
        return bidLineSupplierMapper.selectQuotationFeedback(organizationId, bidHeaderId);
    }

    @Override
    public List<BidLineSupplier> selectSuggestedSuppliers(BidHeader bidHeader) {
        return bidLineSupplierMapper.selectSuggestedSuppliers(bidHeader);
    }

    /**
     * The item category id travels as a separate mapper argument next to the filter entity, not as
     * one of its properties.
     */
    @Override
    public List<BidLineSupplier> queryBidSuppliers(BidLineSupplier bidLineSupplier, Long itemCategoryId) {
        return bidLineSupplierMapper.queryBidSuppliers(bidLineSupplier, itemCategoryId);
    }

    @Override
    public List<BidLineSupplier> queryLossBidSuppliers(BidHeader bidHeader) {
        return bidLineSupplierMapper.queryLossBidSuppliers(bidHeader);
    }
}
