/*
 * Reads the stored quotation records behind quotation lines, on top of BaseMapper's generic
 * operations for RfxQuotationRecord. It covers all records of one line, records for many lines at
 * once, lowest-price history, and ranking and chart data per line item. The ranking queries take
 * an auctionDirection string that sets the sort order. Most lookups come in pairs, one for a
 * single rfxLineItemId and one for a list bound as rfxLineItemIds.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.QuotationRankDTO;
import org.elvivan.source.rfx.api.dto.RankChartDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationRecordDTO;
import org.elvivan.source.rfx.domain.entity.RfxQuotationRecord;

public interface RfxQuotationRecordMapper extends BaseMapper<RfxQuotationRecord> {

    /**
     * 查询指定报价行下所有历史报价
     *
     * @param quoationLineId  quoationLineId
     * @return RfxQuotationRecordDTO
     */
    List<RfxQuotationRecordDTO> selectByQuotationLineId(@Param("quoationLineId") Long quoationLineId);


    /**
     * Batch form keyed by the list bound as quotationLineIds, so many lines are served by one
     * query instead of one per line.
     */
    List<RfxQuotationRecord> batchQueryLatestQuotationRecordByIds(@Param("quotationLineIds") List<Long> quotationLineIds);

    /**
     * 查询最低报价的历史
     *
     * @param tenantId
     * @param quotationHeaderId
     * @param rfxLineItemId
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.RfxQuotationRecord>
     */
    List<RfxQuotationRecord> selectQuotationHistory(@Param(value = "tenantId") Long tenantId,
                                                    @Param(value = "quotationHeaderId") Long quotationHeaderId,
                                                    @Param(value = "rfxLineItemId") Long rfxLineItemId);

    /**
     * 查询物料所有报价排名
     *
     * @param tenantId
     * @param quotationHeaderId
     * @param rfxLineItemId
     * @param auctionDirection 排序方式
     * @return java.util.List<org.elvivan.source.rfx.api.dto.QuotationRankDTO>
     */
    List<QuotationRankDTO> selectQuotationRank(@Param(value = "tenantId") Long tenantId,
                                               @Param(value = "quotationHeaderId") Long quotationHeaderId,
                                               @Param(value = "rfxLineItemId") Long rfxLineItemId,
                                               @Param(value = "auctionDirection")String auctionDirection);

    /**
     * 查询物料所有报价排名
     *
     * @param tenantId
     * @param rfxLineItemId
     * @param quotationHeaderId
     * @param auctionDirection 排序方式
     * @return java.util.List<org.elvivan.source.rfx.api.dto.QuotationRankDTO>
     */
    List<QuotationRankDTO> selectQuotationHistoryByLineItemIds(@Param(value = "tenantId") Long tenantId,
                                               @Param(value = "quotationHeaderId") Long quotationHeaderId,
                                              @Param(value = "rfxLineItemIds") List<Long> rfxLineItemId,
                                               @Param(value = "auctionDirection")String auctionDirection);

    /**
     * Chart data for a single line item, narrowed by tenant and quotation header.
     */
    List<RankChartDTO> selectQuotationChartRank(@Param(value = "tenantId") Long tenantId,
                                                @Param(value = "quotationHeaderId") Long quotationHeaderId,
                                                @Param(value = "rfxLineItemId") Long rfxLineItemId);

    List<RankChartDTO> selectQuotationChartRankByLineItemIds(@Param(value = "tenantId") Long tenantId,
                                                             @Param(value = "quotationHeaderId") Long quotationHeaderId,
                                                             @Param(value = "rfxLineItemIds") List<Long> rfxLineItemId);

    /**
     * Keyed by an RFX header and a list of line items, with no tenant parameter, unlike the
     * ranking queries above.
     */
    List<QuotationRankDTO> selectQuotationSupplierId(@Param(value = "rfxHeaderId")Long rfxHeaderId,
                                                     @Param(value = "rfxLineItemIds")List<Long> rfxLineItemIds);

    /**
     * Takes the same inputs under the same names and returns the same DTO type as
     * selectQuotationSupplierId.
     */
    List<QuotationRankDTO> selectQuotationRankByDefer(@Param(value = "rfxHeaderId")Long rfxHeaderId,
                                                     @Param(value = "rfxLineItemIds")List<Long> rfxLineItemIds);
}
