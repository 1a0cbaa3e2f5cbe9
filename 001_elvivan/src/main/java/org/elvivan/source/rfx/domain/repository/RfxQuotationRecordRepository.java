package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.QuotationRankDTO;
import org.elvivan.source.rfx.api.dto.RankChartDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationRecordDTO;
import org.elvivan.source.rfx.domain.entity.RfxQuotationRecord;

/**
 * 询价单报价记录表Repository
 */
public interface RfxQuotationRecordRepository extends BaseRepository<RfxQuotationRecord> {
    /**
     * 查询询价单报价记录
     * @param pageRequest 分页参数
     * @param quotationLineId 报价行ID
     * @return Page<RfxQuotationRecordDTO>
     */
    Page<RfxQuotationRecordDTO> selectRfxQuotationRecord(PageRequest pageRequest, Long quotationLineId);

    /**
     * 根据最新id查询实际的行数据
     * @param ids
     * @return
     */
    List<RfxQuotationRecord> batchQueryLatestQuotationRecordByIds(List<Long> ids);

    /**
     * 查询行轮次报价历史
     * @param rfxHeaderId
     * @return
     */
    List<RfxQuotationRecord> selectQuotationHistory(Long rfxHeaderId,
                                                    Long tenantId,Long supplierId);

    /**
     * 查询报价排名
     * @param rfxHeaderId
     * @param tenantId
     * @param supplierId
     * @param includedTaxFlag
     * @return
     */
    List<QuotationRankDTO> selectQuotationRank(Long rfxHeaderId,
                                               Long tenantId, Long supplierId,
                                               String includedTaxFlag);

    /**
     * 查询询价单报价排名记录
     * @param rfxHeaderId
     * @param tenantId
     * @param lineItemIds
     * @param includedTaxFlag
     * @return
     */
    List<QuotationRankDTO> selectQuotationHistoryByLineItemIds(Long rfxHeaderId,
                                                               Long tenantId, List<Long> lineItemIds,
                    String includedTaxFlag);

    /**
     * 查询行排位图历史报价记录
     * @param rfxHeaderId
     * @param tenantId
     * @param supplierId
     * @return
     */
    List<RankChartDTO> selectQuotationChartRank(Long rfxHeaderId,
                                                Long tenantId,Long supplierId);

    /**
     * 查询排位图历史记录
     * @param rfxHeaderId
     * @param tenantId
     * @param lineItemIds
     * @return
     */
    List<RankChartDTO> selectQuotationChartRankByLineItemIds(Long rfxHeaderId,
                                                             Long tenantId, List<Long> lineItemIds);

    /**
     * 查询当前报价员所管辖的供应商范围
     * @param rfxHeaderId
     * @param supervisors
     * @return
     */
    List<QuotationRankDTO> selectQuotationSupplierId(Long rfxHeaderId,
                                                     List<Long> supervisors);

    /**
     * 顺延
     * @param rfxHeaderId
     * @param companyIds
     * @return
     */
    List<QuotationRankDTO> selectQuotationRankByDefer(Long rfxHeaderId,
                                                      List<Long> companyIds);

}
