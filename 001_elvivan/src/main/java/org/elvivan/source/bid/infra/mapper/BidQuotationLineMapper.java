/*
 * MyBatis mapper for quotation lines. To BaseMapper CRUD it adds lookups by header and item, by
 * section and quotation header, and by full header DTO. It also returns a BigDecimal total for one
 * quotation header and line item, and runs a query driven by a BidHeader.
 */
package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderFullDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;

/**
 * 报价单行Mapper
 *
 */
public interface BidQuotationLineMapper extends BaseMapper<BidQuotationLine> {

    List<BidQuotationLine> selectByHeaderIdAndItemId(BidQuotationLine bidQuotationLine);

    List<BidQuotationLineDTO> selectItemsBySectionIdAndQuoHeaderId(@Param("sectionId") Long sectionId, @Param("quotationHeaderId") Long quotationHeaderId, @Param("tenantId") Long tenantId,
                                                                   @Param("supplierId") Long supplierId);

    /**
     * The boxed BigDecimal result may be null when no value is found, so arithmetic on it needs a
     * null check.
     */
    BigDecimal selectTotalAmounts(@Param("quotationHeaderId") Long quotationHeaderId,
                                  @Param("bidLineItemId") Long bidLineItemId,
                                  @Param("tenantId") Long tenantId);

    List<BidQuotationLine> selectsuggestByCount(BidHeader headerQueryDTO);

    List<BidQuotationLine> selectByQuotationLine(BidQuotationHeaderFullDTO bidQuotationHeader);

}
