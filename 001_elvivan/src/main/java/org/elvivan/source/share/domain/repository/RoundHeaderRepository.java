/*
 * Round quotation queries over RFX quotation lines: one paged list, one full list, and round total
 * price rows per item and per supplier. Every method takes an RfxQuotationLine as its condition.
 */
package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.api.dto.RoundQuotationLineDTO;
import org.elvivan.source.share.domain.entity.RoundHeader;

/**
 * 轮次头表Repository
 */
public interface RoundHeaderRepository extends BaseRepository<RoundHeader> {

    /**
     * Paged, with the RfxQuotationLine entity as the filter.
     */
    Page<RfxQuotationLineDTO> selectAllQuotation(PageRequest pageRequest, RfxQuotationLine rfxQuotationLine);

    /**
     * Unpaged, with the same filter type as selectAllQuotation.
     */
    List<RfxQuotationLineDTO> selectAllRoundQuotation(RfxQuotationLine condition);

    /**
     * Returns nested RoundQuotation rows grouped by item.
     */
    List<RoundQuotationLineDTO.RoundQuotation> selectItemRoundTotalPrice( RfxQuotationLine condition);

    /**
     * Takes the same condition as the item variant and returns RoundQuotation rows grouped by
     * supplier.
     */
    List<RoundQuotationLineDTO.RoundQuotation> selectSupplierRoundTotalPrice(RfxQuotationLine condition);
}
