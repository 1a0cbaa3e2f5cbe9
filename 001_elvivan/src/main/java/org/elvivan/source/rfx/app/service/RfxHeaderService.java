/*
 * Declares the application-service contract for RFX headers. It covers paged queries for buyer,
 * supplier, offline and control-center views; saving a plain or full header; release and its
 * internal or external approval; bargaining; supplier price checking with approval or rejection;
 * expert scoring; exports; and scheduled message jobs. Most operations take a tenant or
 * organization id together with an rfxHeaderId, and paged queries take a choerodon PageRequest and
 * return a Page. The signatures chain: checkApproved yields the RfxQuotationHeader list that
 * resultsGenerator accepts. The parameterless methods take no input, so the implementation must
 * find whatever records they process itself.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.BargainProcessDTO;
import org.elvivan.source.rfx.api.dto.BatchBargainDTO;
import org.elvivan.source.rfx.api.dto.CheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.ExpertScoreDetailDTO;
import org.elvivan.source.rfx.api.dto.ExpertScoreProgressDTO;
import org.elvivan.source.rfx.api.dto.FlowNodeDTO;
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.RfxDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxItemBargainAssistantDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHistoryDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.RfxSheetDTO;
import org.elvivan.source.rfx.api.dto.RfxSupplierSheetDTO;
import org.elvivan.source.rfx.api.dto.SupplierItemDTO;
import org.elvivan.source.rfx.api.dto.ThumbnailParamDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.vo.RfxFullHeader;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 询价单头应用服务
 *
 */
public interface RfxHeaderService {

    /**
     * 头行查询
     *
     * @param pageRequest   分页
     * @param tenantId      租户ID
     * @param headerQueryDTO 头查询对象
     * @return Page<RfxHeaderDTO>
     */
    Page<RfxHeaderDTO> listRfxHeader(PageRequest pageRequest, Long tenantId, HeaderQueryDTO headerQueryDTO);


    /**
     * 线下询价查询
     *
     * @param pageRequest    分页
     * @param tenantId       租户ID
     * @param headerQueryDTO 头查询对象
     * @return Page<RfxHeaderDTO>
     */
    Page<RfxHeaderDTO> listOffLineRfxHeader(PageRequest pageRequest, Long tenantId, HeaderQueryDTO headerQueryDTO);

    /**
     * 新增或更新头
     *
     * @param request 头实体
     * @return RfxHeader
     */
    RfxHeader saveOrUpdateHeader(RfxHeader request);

    /**
     * 新增或更新头
     *
     * @param rfxFullHeader 头实体带invite的实体
     * @return
     */
    RfxFullHeader saveOrUpdateFullHeader(RfxFullHeader rfxFullHeader);

    /**
     * 头查询
     *
     * @param rfxHeaderId 请求头ID
     * @return RfxHeader
     */
    RfxHeaderDTO selectRfxHeaderById(Long rfxHeaderId);

       /**
     * 查询询价单报价反馈
     *
     * @param tenantId    租户ID
     * @param rfxHeaderId 询价单头ID
     * @return List<RfxLineSupplierDTO>
     */
    List<RfxLineSupplierDTO> selectQuotationFeedback(Long tenantId, Long rfxHeaderId);

    /**
     * 释放询价单
     *
     * @param tenantId      租户ID
     * @param rfxFullHeader 询价单头
     */
    void releaseRfx(Long tenantId, RfxFullHeader rfxFullHeader);

    /**
     * 提交询价单选择发布审批类型
     *
     * @param tenantId       租户ID
     * @param organizationId 组织Id
     * @param sourceTemplate 模板信息
     */
    void chooseReleaseApproveType(Long tenantId, Long organizationId, SourceTemplate sourceTemplate);

    /**
     * 分页明细查询
     *
     * @param pageRequest  分页
     * @param tenantId     租户ID
     * @param rfxHeaderId  头ID
     * @param rfxLineItem  询价单明细
     * @return Page<RfxLineItemDTO>
     */
    Page<RfxLineItemDTO> listRfxLineItem(PageRequest pageRequest, Long tenantId, Long rfxHeaderId, RfxLineItem rfxLineItem);

    /**
     * 供应商查询明细
     *
     * @param pageRequest  分页
     * @param tenantId     租户ID
     * @param rfxHeaderId  头ID
     * @param rfxLineItem  询价单明细
     * @return Page<RfxLineItemDTO>
     */
    Page<RfxLineItemDTO> listSupplierRfxItems(PageRequest pageRequest, Long tenantId, Long rfxHeaderId, RfxLineItem rfxLineItem);

    /**
     * 供应商
     *
     * @param pageRequest   分页
     * @param tenantId      租户ID
     * @param rfxHeaderId   头ID
     * @param invitePriceFlag 是否邀请报价供应商
     * @return Page<RfxLineSupplierDTO>
     */
    Page<RfxLineSupplierDTO> listRfxLineSupplier(PageRequest pageRequest, Long tenantId, Long rfxHeaderId, Integer invitePriceFlag);

    /**
     * 询价单单据查询根据主键 rfxHeaderId
     * @param rfxHeaderId headerId
     * @return String
     */
    String generateRfxStatus(Long rfxHeaderId);

    /**
     * 详情议价查询
     *
     * @param tenantId      租户id
     * @param quotationLine     对象
     * @return Page<RfxQuotationLineDTO>
     */
    Page<RfxQuotationLineDTO> detailBargain(Long tenantId, RfxQuotationLine quotationLine, PageRequest pageRequest);

    /**
     * 获取询价单(接口)
     *
     * @param pageRequest 请求的分页参数
     * @param rfxDto      itf询价单查询对象
     * @param tenantId    租户id
     * @return
     */
    Page<RfxDTO> batchListRfx(PageRequest pageRequest, RfxDTO rfxDto, Long tenantId);

    /**
     * 批量报价
     *
     * @param tenantId  租户id
     * @param rfxHeader rfx头信息
     */
    void participateRfx(Long tenantId, RfxHeader rfxHeader);

    /**
     * 批量放弃
     *
     * @param tenantId  租户id
     * @param rfxHeader rfx头信息
     */
    void abandonRfx(Long tenantId, RfxHeader rfxHeader);

    /**
     * 供应商作废请求头，在接口批量获取状态为进行报价的头列表时，涉及查询所有状态为报价中的接口，
     * 对招标单需要特殊处理，因此在供应商作废接口进行了特殊处理
     * @param tenantId tenantId
     * @param rfxHeaderId rfxHeaderId
     */
    void cancelRfxHeader(Long tenantId, Long rfxHeaderId);

    /**
     * 保存议价
     *
     * @param tenantId          租户id
     * @param quotationLineList 询价单行报价
     */
    void saveBargain(Long tenantId, List<RfxQuotationLine> quotationLineList);

    /**
     * 提交议价
     *
     * @param tenantId          租户id
     * @param quotationLineList 询价单行报价
     */
    void submitBargain(Long tenantId, List<RfxQuotationLine> quotationLineList);

    /**
     * 批量议价to该询价单头详情查询
     *
     * @param tenantId 租户id
     * @param batchBargainDTO 批量议价对象
     */
    void batchBargain(Long tenantId, BatchBargainDTO batchBargainDTO);

    /**
     * 重新询价
     *
     * @param tenantId 租户id
     * @param rfxHeaderId 询价单头id
     */
    void againInquiry(Long tenantId, Long rfxHeaderId);

    /**
     * 保存供应商的报价
     * @param tenantId tenantId
     * @param checkPriceHeaderDTO checkDto
     */
    List<RfxQuotationLine> checkPriceSave(Long tenantId, CheckPriceHeaderDTO checkPriceHeaderDTO);

    /**
     * 提交供应商的报价
     * @param tenantId tenantId
     * @param rfxHeaderId rfxHeaderId
     * @param checkPriceHeaderDTO checkDto
     */
    void checkPriceSubmit(Long tenantId, Long rfxHeaderId, CheckPriceHeaderDTO checkPriceHeaderDTO);

    /**
     * 往供应商报价
     * @param tenantId tenantId
     * @param rfxHeaderId rfxHeaderId
     */
    void rollbackCheck(Long tenantId, Long rfxHeaderId);

    /**
     * 获取所有供应商以进行议价
     * @param pageRequest pageRequest
     * @param tenantId tenantId
     * @param rfxHeaderId rfxHeaderId
     * @return Page<RfxLineSupplierDTO>
     */
    Page<RfxLineSupplierDTO> listRfxBargainSuppliers(PageRequest pageRequest, Long tenantId, Long rfxHeaderId);

    /**
     * 获取所有参与竞价的供应商
     * @param pageRequest
     * @param tenantId
     * @param rfxHeaderId
     * @return
     */
    Page<RfxLineSupplierDTO> listRfxCheckSuppliers(PageRequest pageRequest, Long tenantId, Long rfxHeaderId);
    /**
     * 获取供应商查看询价单对象
     * @param tenantId 租户ID
     * @param rfxHeaderId 询价单ID
     * @param supplierCompanyId 供应商公司ID
     * @return 询价单对象
     */
    RfxHeaderDTO selectSupplierRfxHeader(Long tenantId,Long rfxHeaderId,Long supplierCompanyId);

    /**
     * 获取询价审批当前节点
     * @param tenantId
     * @param rfxHeaderId
     * @return
     */
    List<FlowNodeDTO> getCurrentFlow(Long tenantId, Long rfxHeaderId);

    /**
     * 获取询价审批所有节点
     * @param tenantId
     * @param rfxHeaderId
     * @return
     */
    List<FlowNodeDTO> getAllFlowNode(Long tenantId, Long rfxHeaderId);

    /**
     * 获取所有询价单(接口)
     *
     * @param pageRequest 请求的分页参数
     * @param rfxDto      itf询价单查询对象
     * @param tenantId    租户id
     * @return
     */
    Page<RfxDTO> listAllRfx(PageRequest pageRequest, RfxDTO rfxDto, Long tenantId);

    /**
     * 查询所有头行
     *
     * @param pageRequest    分页
     * @param organizationId 租户ID
     * @param headerQueryDTO ITF头行查询对象
     * @return Page<RfxHeaderDTO>
     */
    Page<RfxHeaderDTO> listAllRfxHeader(PageRequest pageRequest, Long organizationId, HeaderQueryDTO headerQueryDTO);

    /**
     *(管控中心)分页查看
     *
     * @param organizationId 组织id
     * @param rfxHeader 询价单头
     * @param pageRequest 分页参数
     * @return
     */
    Page<RfxHeaderDTO> controlList(Long organizationId, RfxHeader rfxHeader, PageRequest pageRequest);

    /**
     * (管控中心)暂停
     *
     * @param organizationId 组织id
     * @param rfxHeaderIdList 询价单头id列表
     * @param pauseReason 暂停原因
     */
    void pause(Long organizationId, List<Long> rfxHeaderIdList, String pauseReason);

    /**
     * (管控中心)继续
     *
     * @param organizationId 组织id
     * @param rfxHeaderIdList 询价单头id列表
     */
    void resume(Long organizationId, List<Long> rfxHeaderIdList);

    /**
     * (管控中心)修改截止时间
     *
     * @param organizationId 组织id
     * @param rfxHeader 询价单头信息
     */
    void adjustDate(Long organizationId, RfxHeader rfxHeader);

    /**
     * (管控中心)关闭
     *
     * @param organizationId 组织Id
     * @param rfxHeaderIdList 询价单头id列表
     * @param closeReason 关闭原因
     */
    void close(Long organizationId, List<Long> rfxHeaderIdList, String closeReason);

    /**
     * 添加邀请供应商
     */
    void addSuppliers(Long tenantId, Long rfxHeaderId, RfxLineSupplier rfxLineSupplier);

    /**
     * 获取询价单历史记录
     * @param tenantId
     * @param rfxHeaderId
     * @param rfxQuotationHistoryDTO
     * @param pageRequest
     * @return Page<RfxQuotationHistoryDTO>
     */
    Page<RfxQuotationHistoryDTO> selectSupervisorHistory(Long tenantId, Long rfxHeaderId, RfxQuotationHistoryDTO rfxQuotationHistoryDTO, PageRequest pageRequest);

    /**
     * 获取询价单所有明细
     * @param tenantId
     * @param rfxHeaderId
     * @return
     */
    List<RfxLineItem> selectControlItems(Long tenantId, Long rfxHeaderId, Long itemId);

    /**
     * Takes the same three arguments as rfxCheckApproveWFL (header, approveType string, line
     * items) and returns quotation headers rather than nothing. Its result list is exactly the
     * input type of resultsGenerator, so a caller can pass it straight on to build source results.
     * The rfxLineItems argument scopes the call to specific lines rather than to every line of the
     * header, and approveType is a free string, so its accepted values are set by the
     * implementation.
     */
    List<RfxQuotationHeader> checkApproved(RfxHeader rfxHeader,String approveType, List<RfxLineItem> rfxLineItems);

    /**
     * Converts quotation headers into SourceResult records, one list in and one list out; it takes
     * no tenant or header id, so everything it needs must be carried on the RfxQuotationHeader
     * objects themselves. An empty input list gives the implementation nothing to convert.
     */
    List<SourceResult> resultsGenerator(List<RfxQuotationHeader> rfxQuotationHeaders);

    /**
     * Unlike rfxReject, no header id is passed here, only tenantId, organizationId and an Integer
     * resultType. A caller therefore cannot name the header directly through this signature; the
     * returned RfxHeader is the one the implementation settles on. Because resultType is a boxed
     * Integer, a null can reach the implementation.
     */
    RfxHeader rfxApproval(Long tenantId,Long organizationId,Integer resultType);

    /**
     * Keyed by tenant and header id, and returns the affected RfxHeader so the caller can read its
     * state after rejection without a second lookup such as selectRfxHeaderById. Compare
     * checkPriceReject, which takes the same two ids but returns nothing.
     */
    RfxHeader rfxReject(Long tenantId, Long rfxHeaderId);

    /**
     * 查询议价明细
     * @param organizationId
     * @param rfxHeaderId
     * @param instructionType 指令类型
     * @return
     */
    Page<RfxItemBargainAssistantDTO> bargainAssistant(Long organizationId, Long rfxHeaderId, String instructionType, PageRequest pageRequest);

    /**
     * 询价单全流程中的历史报价和历史议价信息
     * @param tenantId
     * @param rfxHeaderId
     * @return
     */
    String selectSupervisorTendency(Long tenantId, Long rfxHeaderId, RfxQuotationHistoryDTO rfxQuotationHistoryDTO);

    /**
      * 设置询价单报价截止时间
      * @param tenantId
      * @param rfxHeaderIdList
      * @param quotationEndDate
      */
    void settingQuotationEndDate(Long tenantId, List<Long> rfxHeaderIdList, String quotationEndDate);

    /**
     * 询价单明细查询
     * @param pageRequest
     * @return
     */
    Page<RfxQuotationLineDTO> selectInquiryDetail(PageRequest pageRequest,Long tenantId,RfxQuotationLine rfxQuotationLine);

    /**
     * 按条件单表头头数据查询
     * @param headerQueryDTO
     * @return
     */
    RfxHeaderDTO selectOneRfxHeader(HeaderQueryDTO headerQueryDTO);

    /**
     * 线下询价参与供应商查询明细
     *
     * @param pageRequest  分页
     * @param tenantId     租户ID
     * @param rfxHeaderId  头ID
     * @return Page<RfxQuotationLineDTO>
     */
    Page<RfxQuotationLineDTO> selectOffLineInquiryDetail(PageRequest pageRequest, Long tenantId, Long rfxHeaderId);

    /**
     * 将采购申请转为询价单
     * @param tenantId
     * @param purchaseRequestDTO
     * @return
     */
     PreSourceHeaderDTO createRfxHeaderFromPurchase(Long tenantId, PreFullSourceHeaderDTO purchaseRequestDTO);

     /**
      * 获取缩略图
      * @param tenantId
      * @param thumbnailParamDTO
      * @return
      */
     List<ThumbnailParamDTO> listThumbnail(Long tenantId, ThumbnailParamDTO thumbnailParamDTO);

     /**
      * 只关联物料库维度 获取询价单头简单信息
      * @param rfxHeaderId
      * @return
      */
     RfxHeader selectSimpleRfxHeaderById(Long rfxHeaderId);

     /**
      * 更新询价单新状态库
      * @param rfxHeader
      */
     void updateStatus(RfxHeader rfxHeader);

     /**
      * 报价下达评分
      * @param tenantId
      * @param rfxHeaderId
      */
     void handDownToScore(Long tenantId, Long rfxHeaderId);

     /**
      * 获取询价单头根据cate查询三级采购分类
      * @param organizationId
      * @param rfxHeaderId
      * @return
      */
     RfxHeaderDTO selectRfxHeaderChangeTemplate(Long organizationId, Long rfxHeaderId);

     /**
      * 询价单更换公司
      * @param organizationId
      * @param rfxHeaderId
      * @param setOfBooksId
      * @param rfxStatus
      * @return
      */
     RfxHeader changeCompany(Long organizationId, Long rfxHeaderId, Long setOfBooksId, String rfxStatus);

    /**
     * 供应商比价时触发审批
     * @param rfxHeader
     */
    void rfxCheckApproveWFL(RfxHeader rfxHeader, String approveType, List<RfxLineItem> rfxLineItems);

    /**
     * 比价完成外部审批
     * @param rfxHeader
     */
    void externalApprove(RfxHeader rfxHeader);

    /**
     * 校验询价单行行物料编码是否重复
     *
     * @param tenantId 租户ID
     * @param rfxLineItems 询价单行
     */
    void validItemCodeRepetition(Long tenantId, List<RfxLineItem> rfxLineItems);

    /**
     * 比价结果生成
     * @param approveType 类型
     * @param rfxHeader 头
     */
    void chooseResultApproveType(String approveType, RfxHeader rfxHeader, CheckPriceHeaderDTO rfxHeaderDto);

    /**
     * 批量关闭询价单
     * @param rfxHeaderList
     */
    void closeInvalidRfxHeaders(List<RfxHeader> rfxHeaderList);

    /**
     * 校验供应商明细比价不通过的时候，是否还有报价、比价通过
     *
     * @param tenantId
     * @param rfxHeaderId
     * @param checkPriceHeaderDTO
     */
    boolean validCreateItemCheck(Long tenantId, Long rfxHeaderId, CheckPriceHeaderDTO checkPriceHeaderDTO);

    /**
     * 供应商比价审批通过
     *
     * @param tenantId
     * @param rfxHeaderId
     */
    void checkPriceApproved(Long tenantId, Long rfxHeaderId);

    /**
     * 供应商比价审批驳回
     *
     * @param tenantId
     * @param rfxHeaderId
     */
     void checkPriceReject(Long tenantId, Long rfxHeaderId);

    /**
     * 外部审批提交
     * @param tenantId
     * @param rfxHeaderId
     */
    void rfxReleaseExternalApprove(Long tenantId, Long rfxHeaderId);

    /**
     * 内部审批提交
     * @param tenantId
     * @param rfxHeaderId
     */
    void rfxReleaseApproveWFL(Long tenantId, Long rfxHeaderId);

    /**
     * 计算总价和最低价
     * @param bargainAssistantDTOList
     * @param saveDecimalPlaces
     */
    void calLowestPriceAndTotalPrice(List<RfxItemBargainAssistantDTO> bargainAssistantDTOList, int saveDecimalPlaces);

    /**
     * 导出询价单议价明细
     * @param tenantId
     * @param rfxHeaderId
     */
     String bargainAssistantExport(Long tenantId, Long rfxHeaderId);

     /**
      * 导出计算总价和最低价
      * @param bargainAssistantDTOList
      */
     void calLowestPriceAndTotalPriceExcel(List<RfxItemBargainAssistantDTO> bargainAssistantDTOList);

    /**
     * 获取议价记录
     * @param tenantId
     * @param rfxHeaderId
     * @return
     */
    List<BargainProcessDTO> listBargainProcess(Long tenantId, Long rfxHeaderId);

    /**
     * 获取议价记录明细
     * @param supplierItemDTO
     * @param pageRequest
     * @return
     */
    Page<SupplierItemDTO> listBargainProcessTable(SupplierItemDTO supplierItemDTO, PageRequest pageRequest);

    /**
     * 头报价单导出
     * @param organizationId
     * @param pageRequest
     * @param headerQueryDTO
     * @return
     */
    Page<RfxSheetDTO> outRfxSheet(Long organizationId, PageRequest pageRequest, HeaderQueryDTO headerQueryDTO);

    /**
     * 头报价单导出(供应商侧)
     * @param tenantId
     * @param pageRequest
     * @param rfxDTO
     * @return
     */
    Page<RfxSupplierSheetDTO> supplierOutRfxSheet(Long tenantId, PageRequest pageRequest, RfxDTO rfxDTO);

    /**
     * 询价单开标口令邮件发送的定时job
     */
    void sendRfxPasswordMailToOpener();

    /**
     * 统计询价单比价未处理的数量
     */
    void statisticsCheckPending();

    /**
     * 根据项目管理 中标确认信息创建 询价头（招标单）
     * @param tenantId
     * @param sourceProjectDTO
     * @return 询价头 （招标单头）
     */
    RfxHeader createBidHeaderFromProject(Long tenantId, SourceProjectDTO sourceProjectDTO);

    /**
     * 报价截止到发送消息
     */
    void quoEndTimeSentMessage();

    /**
     * 报价截止到消息
     */
    void quoEndTenMinSentMessage();

    /**
     * 根据询价单头id查询明细
     * @param tenantId
     * @param rfxHeaderId
     * @param pageRequest
     */
    Page<RfxLineSupplierDTO> selectQuotationDetail(Long tenantId, Long rfxHeaderId, PageRequest pageRequest);

    /**
     * 查询评分详情（服务侧）
     * @param rfxHeaderId
     * @return
     */
    ExpertScoreProgressDTO selectExpertScoreDetail(Long tenantId, Long rfxHeaderId);

    /**
     * 专家组评分结果同步到供应商得分、专家评分结果
     * @param expertScoreProgressDTO
     * @param expertScoreDetailDTOList
     */
    void processSupplierAndExpertScore(ExpertScoreProgressDTO expertScoreProgressDTO, List<ExpertScoreDetailDTO> expertScoreDetailDTOList);

    /**
     * 专家组评分汇总结果给供应中心和寻源单据（询价单和招标单
     * @param expertScoreProgressDTO
     */
    void processSupplierSummaryScore(ExpertScoreProgressDTO expertScoreProgressDTO);

    /**
     * 供应商事项
     * @param tenantId
     * @param getProfile
     * @return
     */
    RfxLineSupplier confirmMatter(Long tenantId, RfxLineSupplier getProfile);
}
