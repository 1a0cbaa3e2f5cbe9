/*
 * Repository for HexiRfxQuotationLine, annotated @Tenant("SRM-HEXING"), reading quotation data
 * through HexiRfxQuotationLineMapper. Quotation detail is post-processed in memory, inquiry detail
 * is paged and sorted, and results come back as the mapper gives them.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.HexiRfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.RfxResultsDTO;
import org.elvivan.source.rfx.domain.entity.HexiRfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.HexiRfxQuotationLineRepository;
import org.elvivan.source.rfx.infra.mapper.HexiRfxQuotationLineMapper;
import org.elvivan.web.annotation.Tenant;

@Component
@Tenant("SRM-HEXING")
public class HexiRfxQuotationLineRepositoryImpl extends BaseRepositoryImpl<HexiRfxQuotationLine> implements HexiRfxQuotationLineRepository {

    @Autowired
    HexiRfxQuotationLineMapper hexiRfxQuotationLineMapper;


    @Override
    public List<HexiRfxCheckItemDTO> selectQuotationDetail(Long tenantId, Long rfxHeaderId, Long rfxLineItemId, Long rfxLineSupplierId) {
        // The four ids are passed in this order, and the result must be a list rather than null
        // because it is iterated next.
        List<HexiRfxCheckItemDTO> rfxCheckItems = this.hexiRfxQuotationLineMapper.selectQuotationDetail(tenantId,
                rfxHeaderId, rfxLineItemId, rfxLineSupplierId);
        // Each item runs initPriceFluctuation, declared on RfxCheckItemDTO and inherited by
        // HexiRfxCheckItemDTO; the same list, holding those same objects, is then returned.
        rfxCheckItems.forEach(RfxCheckItemDTO::initPriceFluctuation);
        return rfxCheckItems;
    }

    @Override
    public Page<HexiRfxQuotationLineDTO> selectInquiryDetail(RfxQuotationLine rfxQuotationLine, PageRequest pageRequest) {
        // Paging and the request's sort wrap the single selectInquiryDetail query.
        return PageHelper.doPageAndSort(pageRequest, () -> {
            return this.hexiRfxQuotationLineMapper.selectInquiryDetail(rfxQuotationLine);
        });
    }

    @Override
    public List<RfxResultsDTO> getResults(Long quotationHeaderId, Long roundNumber, Long tenantId) {
        return this.hexiRfxQuotationLineMapper.getResults(quotationHeaderId, roundNumber, tenantId);
    }
}
