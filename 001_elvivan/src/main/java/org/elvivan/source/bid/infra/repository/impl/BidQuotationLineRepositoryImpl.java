/*
 * Backs the bid quotation line entity with the generic base repository and adds queries that each
 * hand off directly to a MyBatis mapper. Supplier feedback comes from the quotation header mapper.
 * Line lookups, amount totals and suggestion rows come from the line mapper. Only the item query
 * is paged, and selectByQuotationLine is the only method that changes its argument before
 * querying.
 */
package org.elvivan.source.bid.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderFullDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;
import org.elvivan.source.bid.infra.mapper.BidQuotationHeaderMapper;
import org.elvivan.source.bid.infra.mapper.BidQuotationLineMapper;

/**
 * @Description BidQuotationLineRepositoryImpl
 */
@Component
public class BidQuotationLineRepositoryImpl extends BaseRepositoryImpl<BidQuotationLine>
        implements BidQuotationLineRepository {

    /**
     * The header mapper serves only listSupplierFeedback, which reads quotation headers rather
     * than lines.
     */
    @Autowired private BidQuotationHeaderMapper bidQuotationHeaderMapper;
    
    @Autowired
    private BidQuotationLineMapper bidQuotationLineMapper;
    
    @Override
    public List<BidQuotationHeaderDTO> listSupplierFeedback(Long bidHeaderId, Long organizationId) {
        return bidQuotationHeaderMapper.listSupplierFeedback(bidHeaderId,organizationId);
    }
    
    @Override
    public List<BidQuotationLine> selectByHeaderIdAndItemId(BidQuotationLine bidQuotationLine) {
    	return bidQuotationLineMapper.selectByHeaderIdAndItemId(bidQuotationLine);
    }
    
    @Override
    public Page<BidQuotationLineDTO> selectItemsBySectionIdAndQuoHeaderId(Long sectionId,
    		Long quotationHeaderId, Long organizationId, Long supplierId, PageRequest pageRequest) {
    	// The mapper call sits inside a lambda so PageHelper can apply the page and sort from
    	// pageRequest to that one query and wrap its rows in a Page.
    	return PageHelper.doPageAndSort(pageRequest, () -> bidQuotationLineMapper.selectItemsBySectionIdAndQuoHeaderId(
    			sectionId, quotationHeaderId, organizationId, supplierId));
    }

    @Override
    public BigDecimal selectTotalAmounts(Long quotationHeaderId, Long bidLineItemId, Long tenantId) {
        return bidQuotationLineMapper.selectTotalAmounts(quotationHeaderId, bidLineItemId, tenantId);
    }

    @Override
    public List<BidQuotationLine> selectByQuotationLine(Long tenantId, BidQuotationHeaderFullDTO bidQuotationHeaderFullDTO) {
        // The tenant is written into the caller's DTO, so the mapper filters by it and the passed
        // object still carries this tenant id after the call returns.
        bidQuotationHeaderFullDTO.setTenantId(tenantId);
        return bidQuotationLineMapper.selectByQuotationLine(bidQuotationHeaderFullDTO);
    }

    @Override
    public List<BidQuotationLine> selectsuggestByCount(BidHeader bidHeader) {
        return bidQuotationLineMapper.selectsuggestByCount(bidHeader);
    }

}
