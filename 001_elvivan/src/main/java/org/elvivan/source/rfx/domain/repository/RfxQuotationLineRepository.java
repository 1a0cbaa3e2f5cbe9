package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.QuotationSummaryDetailDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHistoryDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.ThumbnailParamDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 询价供应商报价明细表RfxQuotationLine对应的资源库
 */
public interface RfxQuotationLineRepository extends BaseRepository<RfxQuotationLine> {

    /**
     * 根据quotationLineIds查询询价报价行信息
     * @param quotationIds
     * @return
     */
    List<RfxQuotationLine> byQuotationIdsQueryQuotation(List<Long> quotationIds);

    /**
     * 获取某个询价单的所有报价行
     * @param rfxQuotationLineDTO
     * @return
     */
    Page<RfxQuotationLineDTO> selectAllQuotationByRfxHeader(RfxQuotationLine rfxQuotationLineDTO, PageRequest pageRequest);

    /**
     * 查询汇总所需行信息
     *
     * @param rfxQuotationLineDTO rfxHeaderId和tenantId
     * @return List<RfxQuotationLine>
     */
    List<RfxQuotationLineDTO> selectAllQuotationByRfxHeader(RfxQuotationLine rfxQuotationLineDTO);

    /**
     * 获取同物料
     * @param rfxHeader
     * @param rfxQuotationLine
     * @return
     */
    RfxQuotationLine getPreviousQuotation(RfxHeader rfxHeader,
                                          RfxQuotationLine rfxQuotationLine,
                                          SourceTemplate sourceTemplate);

    /**
     * 分页查询询价行
     *
     * @param rfxHeaderId
     * @param tenantId
     * @param pageRequest
     * @return
     */
    Page<RfxQuotationLine> pageQuotationLine(Long rfxHeaderId, Long tenantId,
                                             PageRequest pageRequest, List<Long> companyIds);

    /**
     * 查询询价行
     *
     * @param rfxHeaderId
     * @param tenantId
     * @return
     */
    List<RfxQuotationLine> selectQuotationLineByQuotationLineId(Long rfxHeaderId,
                                                                Long tenantId,
                                                                List<Long> companyIds);

    /**
     * 供应商查询报价明细
     * @param rfxHeaderId
     * @param tenantId
     * @param companyId
     * @return
     */
    List<RfxCheckItemDTO> selectQuotationDetail(Long rfxHeaderId,
                                                Long tenantId,
                                                Long companyId,
                                                Long roundNumber);

    /**
     * 询价报价明细计数
     * @param rfxQuotationLineList
     * @return
     */
    int countRfxQuotation(List<RfxQuotationLine> rfxQuotationLineList);

    /**
     * 根据询价行ID更新建议标识
     *
     * @param rfxLineItemId
     * @return
     */
    int updateSuggestedFlagByLineItemId(Long rfxLineItemId,
                                        Integer suggestedFlag);

    /**
     * 根据行item信息查询报价行的数量
     * @param rfxQuotationLine
     * @return
     */
    Long selectQuotationCount(RfxQuotationLine rfxQuotationLine);

    /**
     * 查询同价信息
     * @param rfxQuotationLineList 报价列表
     * @param rfxHeader 询价头信息
     * @return 同价报价列表
     */
    List<RfxQuotationLine> samePriceQuery(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader);

    /**
     * 查询所有同价（包含本身）
     * @param rfxQuotationLineList 报价列表
     * @param rfxHeader 询价头
     * @return 包含同价与本身的报价列表
     */
    List<RfxQuotationLine> queryItemAllQuotation(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader);

    /**
     * 查询询价单议价供应商历史报价轮次
     * @param rfxQuotationHistory
     * @return
     */
    List<RfxQuotationHistoryDTO> selectSupervisorTendency(RfxQuotationHistoryDTO rfxQuotationHistory);

    /**
     * 批量询价
     * @param rfxQuotationHistory
     * @return
     */
    List<RfxQuotationHistoryDTO> batchSupervisorTendency(RfxQuotationHistoryDTO rfxQuotationHistory);

    /**
     * 供应商核对询价明细
     * @param rfxHeaderId
     * @param supplierId
     * @param pageRequest
     * @return
     */
    Page<RfxQuotationLineDTO> selectOffLineQuotationDetail(Long rfxHeaderId,
                                                           Long supplierId,
                                                           PageRequest pageRequest);

    /**
     * 询价说明和附件明细查询
     * @param rfxQuotationLine
     * @param request
     * @return
     */
    Page<RfxQuotationLineDTO> selectInquiryDetail(RfxQuotationLine rfxQuotationLine,
                                                  PageRequest request);

    /**
     * 查看缩略图和大图
     * @param thumbnailParamDTO
     * @return
     */
    List<ThumbnailParamDTO> listThumbnail(ThumbnailParamDTO thumbnailParamDTO);

    /**
     * 批量更新报价行
     * @param rfxQuotationLines
     */
    void batchUpdateQuotationLine(List<RfxQuotationLine> rfxQuotationLines);

    /**
     * 根据询价明细与报价明细关联关系查询所有
     * @param quotationLineId
     * @param rfxHeaderId
     * @param tenantId
     * @return
     */
    List<RfxQuotationLine> querySuggestedQuotationByItem(Long quotationLineId,
                                                         Long rfxHeaderId,
                                                         Long tenantId);

    /**
     * 根据标段ID和报价头ID分页查询报价明细
     * @param sectionId
     * @param quotationHeaderId
     * @param rfxHeaderId
     * @param pageRequest
     * @return
     */
    Page<RfxQuotationLineDTO> selectItemsBySectionIdAndQuoHeaderId(Long sectionId,
                                                                   Long quotationHeaderId,
                                                                   Long rfxHeaderId,
                                                                   PageRequest pageRequest);

    /**
     * 供应商查询所有询价行报价数
     * @param rfxHeaderId
     * @param tenantId
     * @param companyIds
     * @return
     */
    List<RfxQuotationLine> quotationLine(Long rfxHeaderId,
                                         Long tenantId,
                                         List<Long> companyIds);

    /**
     * 通过询价单报价头IDS获取报价明细行数据
     * @param rfxQuotationHeaderIds
     * @return
     */
    List<RfxQuotationLine> selectByRfxQuotationHeadersIds(List<Long> rfxQuotationHeaderIds);

    /**
     * 批量更新
     * @param rfxQuotationLines
     */
    void batchUpdateBargain(List<RfxQuotationLine> rfxQuotationLines);

    /**
     * 报价总览
     * @param quotationSummaryDetailDTO
     * @return
     */
    List<QuotationSummaryDetailDTO> supplierQuotationSummaryQuery(QuotationSummaryDetailDTO quotationSummaryDetailDTO);

    /**
     * 根据询价单头ID查询报价明细
     * @param quotationLine
     * @return
     */
    List<RfxQuotationLine> selectByRfxHeaderId(RfxQuotationLine quotationLine);
}
