/*
 * Declares the header-level operations of an RFX: loading one header; reverting the header, its
 * items, suppliers and expert scores toward creation; deriving a status string; shaping line items
 * and suppliers before save; adjusting item dates and bargain end dates; and sending notices. The
 * flow-node methods form a chain of node in, node out: the result of getFirstFlow feeds
 * getSecondFlow, whose result feeds getThirdFlow. getCurrentFlow and getCurrentFlowNodeDTO each
 * pick one FlowNodeDTO from a list of confirmed nodes for a given header. Most operations return
 * nothing; only loading, status, flow, ranking and line processing hand back values.
 */
package org.elvivan.source.rfx.domain.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.FlowNodeDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHistoryDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.vo.RfxFullHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.vo.PrLineVO;

/**
 * Some operations take only a header id, such as revertSupplierToCreate and generateRfxStatus,
 * while others need the RfxHeader entity, which getRfxHeader supplies from an id;
 * revertItemToCreate takes both. processRfxLineItem, processRfxLineSupplier and createRfxLineItem
 * return lists of line entities, so callers take the shaped state from those results.
 * initValidQuotationRanking takes one new RfxQuotationHistoryDTO and an existing list and returns
 * a list. sendRfxPasswordMailToOpener takes no argument and quoEndTimeSentMessage takes only an
 * Integer lead time, so both select their own headers.
 */
public interface IRfxHeaderDomainService {

    /**
     * 获取RfxHeader
     *
     * @param rfxHeaderId rfxHeaderId
     * @return RfxHeader
     */
    RfxHeader getRfxHeader(Long rfxHeaderId);

    /**
     * 回退至采购承办
     *
     * @param rfxHeader rfxHeader
     */
    void revertHeaderToCreate(RfxHeader rfxHeader);

    /**
     * 行信息回退至草稿
     *
     * @param rfxHeaderId rfxHeaderId
     * @param rfxHeader rfxHeader
     */
    void revertItemToCreate(Long rfxHeaderId, RfxHeader rfxHeader);

    /**
     * 供应商信息回退至草稿
     *
     * @param rfxHeaderId rfxHeaderId
     */
    void revertSupplierToCreate(Long rfxHeaderId);

    /**
     * 获取询价单据最新状态
     *
     * @param rfxHeaderId 询价头header_id
     * @return 询价状态汇总
     */
    String generateRfxStatus(Long rfxHeaderId);

    /**
     * 采购执行/打印时校验
     *
     * @param rfxFullHeader rfxFullHeader
     */
    void removeOrValidRfxItemSupAssign(RfxFullHeader rfxFullHeader);

    /**
     * 删除专家评分并回退状态
     *
     * @param rfxHeader rfxHeader
     */
    void revertEvaluateExpertToCreate(RfxHeader rfxHeader);

    /**
     * 获取首节点
     *
     * @param nodeDTO 节点值
     * @return 首节点
     */
    FlowNodeDTO getFirstFlow(FlowNodeDTO nodeDTO);

    /**
     * 获取次节点
     *
     * @param firstNodeDTO 每次迭代的下一个节点
     * @return 次节点
     */
    FlowNodeDTO getSecondFlow(FlowNodeDTO firstNodeDTO);

    /**
     * 获取第三节点
     *
     * @param secondNodeDTO 每次迭代的下一个节点
     * @return 第三节点
     */
    FlowNodeDTO getThirdFlow(FlowNodeDTO secondNodeDTO);

    /**
     * 获取当前指向流程
     *
     * @param rfxHeader rfxHeader
     * @param confirmedNodeDTO 已确认所有路线
     * @return 流程
     */
    FlowNodeDTO getCurrentFlow(RfxHeader rfxHeader, List<FlowNodeDTO> confirmedNodeDTO);

    /**
     * 获取当前FlowNodeDTO
     *
     * @param rfxHeader rfxHeader
     * @param confirmedNodeDTO 集合
     * @return 当前FlowNodeDTO
     */
    FlowNodeDTO getCurrentFlowNodeDTO(RfxHeader rfxHeader, List<FlowNodeDTO> confirmedNodeDTO);

    /**
     * 初始化itemStartDate和itemEndDate
     *
     * @param rfxHeader rfxHeader
     * @param rfxLineItem rfxLineItem
     */
    void initItemStartAndEndDate(RfxHeader rfxHeader, List<RfxLineItem> rfxLineItem);

    /**
     * 推送的xls询价头也会带有供应商信息，需要删除supplier
     *
     * @param rfxHeader 执行数据
     */
    void deleteSupplierBySourceType(RfxHeader rfxHeader);

    /**
     * 校验报价有效性,组合正确的报价排名
     *
     * @param quotationHistoryDTO 新的报价排名
     * @param quotationHistoryDTOList 报价排名
     * @return 返回QuotationHistoryDTOList
     */
    List<RfxQuotationHistoryDTO> initValidQuotationRanking(RfxQuotationHistoryDTO quotationHistoryDTO, List<RfxQuotationHistoryDTO> quotationHistoryDTOList);

    /**
     * 供应商重新报名时，重新回到接下来项目所处的环节
     *
     * @param quotationLineIds quotationLineIds
     * @param rfxHeaderId rfxHeaderId
     * @param currentFlow 询单状态
     */
    void resendQuotationRecord(List<Long> quotationLineIds, Long rfxHeaderId, String currentFlow);


    /**
     * 供应商重新报名采购执行采购负责人的倾向性
     *
     * @param quotationHistoryDTO 履历数据
     */
    void resendSupervisorTendency(RfxQuotationHistoryDTO quotationHistoryDTO);

    /**
     * 供应商邀请的时候修改这个标志
     *
     * @param rfxQuotationLineList 竞价供应商信息
     * @param rfxHeader rfxHeader
     */
    void refreshSupervisor(List<RfxQuotationLine> rfxQuotationLineList, RfxHeader rfxHeader);

    /**
     * 初始化转确认数量
     *
     * @param rfxHeaderId rfxHeaderId
     * @param tenantId tenantId
     */
    void validStrategyLineItems(Long rfxHeaderId, Long tenantId);

    /**
     * 创建RFX行信息
     *
     * @param rfxHeader rfxHeader
     * @param tenantId tenantId
     * @param prLineVOList prLineVOList
     * @return List<RfxLineItem>
     */
    List<RfxLineItem> createRfxLineItem(RfxHeader rfxHeader, Long tenantId, List<PrLineVO> prLineVOList);

    /**
     * 校验行信息并回写至队形并处理
     *
     * @param rfxHeader rfxHeader
     * @param rfxLineItemList rfxLineItemList
     * @return List<RfxLineItem>
     */
    List<RfxLineItem> processRfxLineItem(RfxHeader rfxHeader, List<RfxLineItem> rfxLineItemList);

    /**
     * 校验供应商信息并回写至队形并处理
     *
     * @param rfxHeader rfxHeader
     * @param createRfxLineSupplier createRfxLineSupplier
     * @return List<RfxLineSupplier>
     */
    List<RfxLineSupplier> processRfxLineSupplier(RfxHeader rfxHeader, List<RfxLineSupplier> createRfxLineSupplier);

    /**
     * 保存数据之前校验数据
     *
     * @param rfxHeader rfxHeader
     * @param sourceTemplate sourceTemplate
     */
    void validRfxHeaderBeforeSave(RfxHeader rfxHeader, SourceTemplate sourceTemplate);

    /**
     * 初始化询价开始时间和结束时间调整时间
     *
     * @param rfxHeader rfxHeader
     * @param rfxLineItemList rfxLineItemList
     */
    void initItemStartAndEndDateTimeAdjusted(RfxHeader rfxHeader, List<RfxLineItem> rfxLineItemList);

    /**
     * 计算并更新报价结束时间及延期结束时间
     *
     * @param headerList headerList
     */
    void updateBargainEndDate(RfxHeader headerList);

    /**
     * 获取延期标志为Y并且未发过邮件并且未发站内信的数据
     */
    void sendRfxPasswordMailToOpener();

    /**
     * 指定时间内报价结束的询价单提前发送邮件给对应的报价供应商
     *
     * @param advanceTime 提前时间
     */
    void quoEndTimeSentMessage(Integer advanceTime);
}
