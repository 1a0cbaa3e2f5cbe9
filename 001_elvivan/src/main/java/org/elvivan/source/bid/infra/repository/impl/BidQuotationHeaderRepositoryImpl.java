/*
 * Repository for supplier quotation headers and their lines. Every custom read goes through the
 * single injected BidQuotationHeaderMapper. pageQuotationLine and page wrap their query in
 * PageHelper. pageQuotationLine is also marked @ProcessLovValue for the platform's value-list
 * processing of its results.
 */
package org.elvivan.source.bid.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.api.dto.BidCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidPackCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.bid.infra.mapper.BidQuotationHeaderMapper;
import org.elvivan.source.share.domain.entity.User;

/**
 * 报价头 资源库实现
 *
 */
@Component
public class BidQuotationHeaderRepositoryImpl extends BaseRepositoryImpl<BidQuotationHeader> implements BidQuotationHeaderRepository {

    /**
     * Although named for the header mapper, this also serves the quotation line, user and export
     * queries below.
     */
    @Autowired
    private BidQuotationHeaderMapper quotationHeaderMapper;

    @Override
    public BidQuotationHeaderDTO selectSupplierBidHeader(BidQuotationHeader headerParam) {
        return quotationHeaderMapper.selectSupplierBidHeader(headerParam);
    }

    @Override
    @ProcessLovValue
    public List<BidQuotationLineDTO> pageQuotationLine(BidQuotationHeaderDTO headerParam, PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> quotationHeaderMapper.selectQuotationLine(headerParam));
    }

    @Override
    public Integer getBidSectionFlag(BidQuotationHeaderDTO headerParam) {
        return quotationHeaderMapper.selectBidSectionFlag(headerParam);
    }

    @Override
    public BidQuotationLineDTO oneQuotationLine(BidQuotationLineDTO lineParam) {
        return quotationHeaderMapper.oneQuotationLine(lineParam);
    }

    /**
     * The interface method supplierBidList maps to the mapper's batchListBid query, not to a
     * mapper method of the same name.
     */
    @Override
    public List<BidQuotationHeaderDTO> supplierBidList(BidQuotationHeaderDTO bidQuotationHeaderDTO) {
        return quotationHeaderMapper.batchListBid(bidQuotationHeaderDTO);
    }

    @Override
    public List<BidQuotationHeaderDTO> supplierBidListAll(BidQuotationHeaderDTO bidQuotationHeaderDTO) {
        return quotationHeaderMapper.supplierBidListAll(bidQuotationHeaderDTO);
    }

    @Override
    public List<BidQuotationLineDTO> childQuotationLines(BidQuotationLineDTO bidQuotationLineDTO) {
        return quotationHeaderMapper.childQuotationLines(bidQuotationLineDTO);
    }

    @Override
    public List<BidQuotationHeaderDetailDTO> listBidQuotationHeaderDetail(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO) {
        return quotationHeaderMapper.listBidQuotationHeaderDetail(bidQuotationHeaderDetailDTO);
    }

    /**
     * The mapper's generic select uses bidQuotationHeader as a template, so its non-null
     * properties act as equality filters. An entity with nothing set selects every header, one
     * page at a time.
     */
    @Override
    public Page<BidQuotationHeader> page(PageRequest pageRequest, BidQuotationHeader bidQuotationHeader) {
        return PageHelper.doPageAndSort(pageRequest, ()->quotationHeaderMapper.select(bidQuotationHeader));
    }

    @Override
    public List<User> quotationUserList(BidQuotationHeaderDTO bidQuotationHeaderDTO) {
        return quotationHeaderMapper.quotationUserList(bidQuotationHeaderDTO);
    }

    /**
     * The pending-check export rows come back unpaged, with every matching row in one list.
     */
    @Override
    public List<BidCheckPendExportDTO> listAllBidQuotationHeaderDetailDTO(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO) {
        return quotationHeaderMapper.listAllBidQuotationHeaderDetailDTO(bidQuotationHeaderDetailDTO);
    }

    @Override
    public List<BidPackCheckPendExportDTO> checkResultExport(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO){
        return quotationHeaderMapper.checkResultExport(bidQuotationHeaderDetailDTO);
    }

    @Override
    public List<BidQuotationHeader> queryQuotationSummary(BidHeader bidHeader) {
        return quotationHeaderMapper.queryQuotationSummary(bidHeader);
    }

}
