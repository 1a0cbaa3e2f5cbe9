/*
 * Reads and updates the supplier quotation lines of an RFX, on top of BaseMapper's generic
 * operations for RfxQuotationLine. It covers all quotations under a header, offline quotations,
 * the previous round's line, same-price and per-item quotation sets, round and whole-order
 * history, thumbnails and purchase summaries. Queries keyed by several values bind each by its
 * @Param name. Those taking both a line list and a header, such as samePriceQuery and
 * queryItemAllQuotation, expose them as rfxQuotationLineList and rfxHeader, so the statement reads
 * line values and header fields under those prefixes.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.elvivan.source.rfx.api.dto.QuotationSummaryDetailDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHistoryDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.ThumbnailParamDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

public interface RfxQuotationLineMapper extends BaseMapper<RfxQuotationLine> {

    List<RfxQuotationLine> byQuotationIdsQueryQuotation(List<Long> quotationIds);

    /**
     * 查询物料下所有报价
     *
     * @param rfxQuotationLine 参数
     * @return 最低报价的供应商
     */
    List<RfxQuotationLineDTO> selectAllQuotationByRfxHeader(RfxQuotationLine rfxQuotationLine);

    /**
     * 查询推荐供应商
     *
     * @param rfxQuotationLine 参数
     * @return 最低报价的供应商
     */
    List<RfxQuotationLineDTO> selectInquiryDetail(RfxQuotationLine rfxQuotationLine);

    /**
     * 查询物料下所有线下报价
     *
     * @param rfxHeaderId
     * @return java.util.List<org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO>
     */
    List<RfxQuotationLineDTO> selectOffLineAllQuotationByRfxHeader(@Param(value = "tenantId") Long tenantId,
                                                                   @Param(value = "rfxHeaderId") Long rfxHeaderId);

    /**
     * 查询上一轮报价
     *
     * @param rfxHeader 寻源头
     * @param rfxQuotationLine 报价行
     * @return 上一轮报价
     */
    RfxQuotationLine getRoundPreviousQuotation(@Param(value = "rfxHeader") RfxHeader rfxHeader,
                                               @Param(value = "rfxQuotationLine") RfxQuotationLine rfxQuotationLine);

    /**
     * 查询报价行
     *
     * @param quotationHeaderId
     * @param quotationLineIds
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.RfxQuotationLine>
     */
    List<RfxQuotationLine> selectQuotationLineByQuotationLineId(@Param(value = "tenantId") Long tenantId,
                                                                @Param(value = "quotationHeaderId") Long quotationHeaderId,
                                                                @Param(value = "quotationLineIds") List<Long> quotationLineIds);

    /**
     * 查询报价行
     *
     * @param quotationHeaderId
     * @param quotationLineIds
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.RfxQuotationLine>
     */
    List<RfxQuotationLine> selectQuotationLine(@Param(value = "tenantId") Long tenantId,
                                               @Param(value = "supplierTenantId") Long supplierTenantId,
                                               @Param(value = "quotationHeaderId") Long quotationHeaderId,
                                               @Param(value = "quotationLineIds") List<Long> quotationLineIds);


    /**
     * 报价详情查询
     *
     * @param tenantId
     * @param rfxHeaderId
     * @param rfxItemId
     * @param rfxSupplierId
     * @return java.util.List<org.elvivan.source.rfx.api.dto.RfxCheckItemDTO>
     */
    @ProcessLovValue
    List<RfxCheckItemDTO> selectQuotationDetail(@Param(value = "tenantId") Long tenantId,
                                                @Param(value = "rfxHeaderId") Long rfxHeaderId,
                                                @Param(value = "rfxItemId") Long rfxItemId,
                                                @Param(value = "rfxSupplierId") Long rfxSupplierId);

    /**
     * Writes the given flag onto rows tied to one line item and returns the affected-row count, so
     * 0 means nothing matched that line item.
     */
    int updateSuggestedFlagByLineItemId(@Param(value = "rfxLineItemId") Long rfxLineItemId,
                                 @Param(value = "flag") Integer flag);

    /**
     * Returns a boxed count built from the line's properties; if the statement yields no row the
     * result is null, and unboxing it would throw.
     */
    Long selectQuotationCount(RfxQuotationLine rfxQuotationLine);

    /**
     * 查询相同价格物料
     *
     * @param rfxQuotationLineList
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.RfxQuotationLine>
     */
    List<RfxQuotationLine> samePriceQuery(@Param(value = "rfxQuotationLineList")List<RfxQuotationLine> rfxQuotationLineList,
                                          @Param(value = "rfxHeader") RfxHeader rfxHeader);

    /**
     * 查询物料的全部报价
     *
     * @param rfxQuotationLineList
     * @param rfxHeader
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.RfxQuotationLine>
     */
    List<RfxQuotationLine> queryItemAllQuotation(@Param(value = "rfxQuotationLineList") List<RfxQuotationLine> rfxQuotationLineList,
                                                 @Param(value = "rfxHeader") RfxHeader rfxHeader);

    /**
     * 查询轮次报价情况
     *
     * @param rfxQuotationHistoryDTO
     * @return java.util.List<org.elvivan.source.rfx.api.dto.RfxQuotationHistoryDTO>
     */
    List<RfxQuotationHistoryDTO> selectQuotationRecord(RfxQuotationHistoryDTO rfxQuotationHistoryDTO);

    /**
     * 供应商整单报价历史
     *
     * @param rfxQuotationHistoryDTO
     */
    List<RfxQuotationHistoryDTO> batchQuotationRecord(RfxQuotationHistoryDTO rfxQuotationHistoryDTO);

    /**
     * The criteria object is bound under the name rfxQuotationLineParam, so its statement reads
     * fields with that prefix; when nothing matches, MyBatis returns an empty list, not null.
     */
    List<RfxQuotationLine> selectRfxItemLineIsFirstQuotation(@Param(value = "rfxQuotationLineParam") RfxQuotationLine rfxQuotationLineParam);

    /**
     * 缩略图
     *
     * @param thumbnailParamDTO
     * @return java.util.List<org.elvivan.source.rfx.api.dto.ThumbnailParamDTO>
     */
    List<ThumbnailParamDTO> listThumbnail(ThumbnailParamDTO thumbnailParamDTO);

    /**
     * 获取推荐供应商的报价
     * 方法名翻译：通过寻源物料查询寻源供应商报价
     * @param rfxHeaderId 寻源头
     * @param rfxLineItemId 寻源物料
     * @param tenantId 租户ID
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.RfxQuotationLine>
     */
    List<RfxQuotationLine> querySuggestedQuotationByItem(@Param(value = "rfxHeaderId") Long rfxHeaderId,
                                                         @Param(value = "rfxLineItemId") Long rfxLineItemId,
                                                         @Param(value = "tenantId")Long tenantId);

    List<RfxQuotationLineDTO> selectItemsBySectionIdAndQuoHeaderId(@Param(value = "quotationHeaderId") Long quotationHeaderId,
                                                                   @Param(value = "tenantId") Long tenantId,
                                                                   @Param(value = "supplierId") Long supplierId);

    /**
     * Loads lines for many quotation headers in one call; the list is bound as
     * rfxQuotationHeadersIds, and that exact spelling is what the statement must reference.
     */
    List<RfxQuotationLine> selectByRfxQuotationHeadersIds(@Param(value = "rfxQuotationHeadersIds")List<Long> rfxQuotationHeadersIds);

    /**
     * 采购汇总查询
     *
     * @param quotationSummaryDetailDTO 查询条件
     * @return List<QuotationSummaryDetailDTO>
     */
    List<QuotationSummaryDetailDTO> supplierQuotationSummaryQuery(QuotationSummaryDetailDTO quotationSummaryDetailDTO);

    /**
     * 查询寻源报价行通过寻源头
     */
    List<RfxQuotationLine> selectByRfxHeaderId(RfxQuotationLine rfxQuotationLine);
}
