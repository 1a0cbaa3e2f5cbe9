/*
 * MyBatis mapper for supplier quotation headers. To BaseMapper CRUD it adds queries returning
 * header DTOs, quotation lines and child lines, detail rows, quoting users, a section flag and
 * export rows. Most methods take a DTO whose properties act as the filter values.
 */
package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.bid.api.dto.BidCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidPackCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.share.domain.entity.User;

/**
 * 供应商报价单Mapper
 *
 */
public interface BidQuotationHeaderMapper extends BaseMapper<BidQuotationHeader> {

    BidQuotationHeaderDTO selectSupplierBidHeader(BidQuotationHeader bidQuotationHeader);

    List<BidQuotationLineDTO> selectQuotationLine(BidQuotationHeaderDTO bidQuotationHeaderDTO);

    BidQuotationLineDTO oneQuotationLine(BidQuotationLineDTO bidQuotationLineDTO);

    List<BidQuotationHeaderDTO> listSupplierFeedback(@Param("bidHeaderId") Long bidHeaderId, @Param("tenantId") Long tenantId);

    List<BidQuotationHeaderDTO> batchListBid(BidQuotationHeaderDTO bidQuotationHeader);

    List<BidQuotationHeaderDTO> supplierBidListAll(BidQuotationHeaderDTO headerQueryDTO);

    List<BidQuotationLineDTO> childQuotationLines(BidQuotationLineDTO query);

    List<BidQuotationHeaderDetailDTO> listBidQuotationHeaderDetail(BidQuotationHeaderDetailDTO record);

    List<User> quotationUserList(BidQuotationHeaderDTO quotationHeader);

    /**
     * The result is a boxed Integer, so callers must allow for null when the query finds no row.
     */
    Integer selectBidSectionFlag(BidQuotationHeaderDTO quotationHeader);
    /**
     * Export rows use the same detail DTO filter that listBidQuotationHeaderDetail takes.
     */
    List<BidCheckPendExportDTO> listAllBidQuotationHeaderDetailDTO(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO);

    List<BidPackCheckPendExportDTO> checkResultExport(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO);

    List<BidQuotationHeader> queryQuotationSummary(BidHeader bidHeader);
}
