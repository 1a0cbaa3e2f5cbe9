package org.elvivan.source.bid.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidHeaderExpansionDTO;
import org.elvivan.source.bid.api.dto.BidHeaderQueryDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderFullDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFullDTO;
import org.elvivan.source.bid.api.dto.BiddingWorkDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.entity.BidMember;
import org.elvivan.source.bid.domain.vo.BidFullHeader;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;

/**
 * 招标单表Service
 */
public interface BidHeaderService {

    /**
     * 1、保存或者更新BidHeader，不修改状态
     * 2、中心下达：生成中标供应商明细
     * @param bidHeader, tenantId
     * @return bidHeader
     */
    BidHeader saveOrUpdate(BidHeader bidHeader, Long tenantId);

    /**
     * 招标单创建
     *
     * @param bidHeader bidHeader
     * @return bidHeader
     */
    BidHeader saveOrUpdateBidHeader(BidHeader bidHeader);

    /**
     * 创建招标  聚合创建
     * @return
     */
    BidFullHeader saveOrUpdateBidFullHeader(Long tenantId, BidFullHeader bidFullHeader);
    /**
     * 查询招标明细
     *
     * @param tenantId 租户Id
     * @param id id
     * @return bidHeaderDTO
     */
    BidHeaderDTO selectBidHeaderById(Long tenantId, Long id);

    /**
     * 计算节约金额
     *
     * @param tenantId 租户ID
     * @param bidHeaderId 招标单ID
     * @param savingAmountParam 前端传过来的节约金额，在未改变明细行的情况下不起作用
     * @return BigDecimal
     */
    BigDecimal calculateSavingAmount(Long tenantId, Long bidHeaderId, BigDecimal savingAmountParam);

    /**
     * 供应商明细
     *
     * @param tenantId 租户ID
     * @param bidHeaderId 招标单ID
     * @return BidHeaderExpansionDTO 扩展信息类
     */
    BidHeaderExpansionDTO supplierDetail(Long tenantId, Long bidHeaderId);

    /**
     * 供应商明细预览-标段
     *
     * @param bidHeaderId 招标单ID
     * @return BidHeaderExpansionDTO 扩展信息类
     */
    Map supplierItemsDetail(Long bidHeaderId);

    /**
     * 根据imp采货员ID分页查询招标工作台数据
     * @param tenantId
     * @param bidHeaderDTO
     * @param pageRequest
     * @return
     */
    Page<BidHeaderDTO> selectBiddingWork(Long tenantId, BidHeaderQueryDTO bidHeaderDTO, PageRequest pageRequest);

    /**
     * 参与
     *  @param tenantId
     * @param bidHeader
     */
    void participate(Long tenantId, BidHeader bidHeader);

    /**
     * 放弃
     * @param bidHeader
     */
    void abandon(BidHeader bidHeader);

    /**
     * 招标单分页查询
     *
     * @param pageRequest pageRequest
     * @param bidHeaderDTO
     * @param tenantId
     * @return Page<BidHeaderDTO>
     */
    Page<BidHeaderDTO> listBidHeader(PageRequest pageRequest, BidHeaderQueryDTO bidHeaderDTO, Long tenantId);

    /**
     * 根据标的规则更新头和标段
     * @Param bidHeaderDTO BidHeaderDTO
     * @param bidHeaderId Long
     * @Param tenantId
     * @return BidHeaderDTO
     */
    BidHeaderDTO updateBidHeaderByMatterRule(BidHeaderDTO bidHeaderDTO, Long bidHeaderId, Long tenantId);

    /**
     * 查询开标人列表
     * @param bidHeaderId
     * @param tenantId
     * @return opener List
     */
    List<BidMember> listOpener(Long bidHeaderId, Long tenantId);

    /**
     * 手动切换模板
     * @param bidHeaderId
     * @param templateId
     * @param tenantId
     * @return BidHeaderDTO
     */
    BidHeaderDTO changeTemplate(Long bidHeaderId, Long templateId, Long tenantId);

    /**
     * 切换公司
     *  @param tenantId
     * @param bidHeader BidHeader
     * @return
     */
    BidHeaderDTO changeCompany(Long tenantId, BidHeader bidHeader);

    /**
     * 确认开标
     * @param bidHeaderId 招标单
     * @param tenantId 租户Id
     * @param openRemark 开标说明
     */
    void confirmOpenBidding(Long bidHeaderId, Long tenantId, String openRemark);


    /**
     * 发送密码
     *
     * @param bidHeaderId 招标单Id
     * @param organizationId 租户Id
     */
    void sendPassword(Long bidHeaderId, Long organizationId);

    /**
     * 供应商反馈
     *  @param bidHeaderId
     * @param organizationId
     * @return
     */
    List<BidQuotationHeaderDTO> listSupplierFeedback(Long bidHeaderId, Long organizationId);

    /**
     * 招标单下达
     *
     * @param organizationId 租户Id
     * @return
     */
    BidFullHeader releaseBidHeader(Long organizationId, BidFullHeader bidFullHeader);

    /**
     * 创建招标头头
     * @param organizationId
     * @param bidHeaderDTO
     */
    void createBiddingWork(Long organizationId, BiddingWorkDTO bidHeaderDTO);

    /**
     * 保存招标单
     * @param organizationId
     * @param bidHeaderDTO
     */
    void saveBiddingWork(Long organizationId, BiddingWorkDTO bidHeaderDTO);

    /**
     * 重新询价
     * @param bidHeaderId
     * @param organizationId
     */
    void againInquiry(Long bidHeaderId, Long organizationId);

    /**
     * 询比价单行明细查询
     * @param bidHeaderId
     * @param organizationId
     * @return
     */
    List<BidSupplierFullDTO> quotationHeaderEvaluateDetail(Long bidHeaderId, Long organizationId);

    /**
     * 询比价单行明细保存
     * @param organizationId
     * @param bidSupplierDTOS
     * @return
     */
    List<BidQuotationHeaderDetailDTO> quotationHeaderEvaluateSave(
            Long organizationId, List<BidQuotationHeaderFullDTO> bidSupplierDTOS);

    /**
     * 询比价单行明细提交
     * @param organizationId
     * @param bidSupplierDTOS
     */
    void quotationHeaderEvaluateSubmit(Long organizationId, List<BidQuotationHeaderFullDTO> bidSupplierDTOS);

    /**
     * 手动下达评标
     * @param organizationId
     * @param bidHeaderId
     */
    void handDownToScore(Long organizationId, Long bidHeaderId);

    /**
     * 取消下单
     *  @param bidHeaderId
     * @param organizationId
     * @param remark
     */
    void closeBidHeader(Long bidHeaderId, Long organizationId, String remark);

    /**
     * 从采购创建招标
     * @param organizationId 组织Id
     * @param preSourceHeaderDTO 预览实体DTO
     * @return PreSourceHeaderDTO预览实体DTO
     */
    PreSourceHeaderDTO createBidHeaderFromPurchase(Long organizationId, PreFullSourceHeaderDTO preSourceHeaderDTO);

    /**
     * ELock中标审批通过
     * @param bidHeaderId   招标Id
     * @param organizationId 租户Id
     */
    void wFLApproveBid(Long bidHeaderId, Long organizationId, String approveRemark);

    /**
     * 审批通过,更改招标单状态,不能用来进行其他不需要的操作
     * @param bidHeaderId 招标单ID
     * @param organizationId 租户ID
     */
    BidHeader bidApproval(Long bidHeaderId, Long organizationId);

    /**
     * 审批拒绝,状态变为拟定
     * @param bidHeaderId 招标Id
     * @param organizationId 招标租户Id
     */
    BidHeader bidReject(Long bidHeaderId, Long organizationId);

    /**
     * 结果审批批准 将状态变为已审批
     * @param bidHeaderId 招标单Id
     * @param organizationId 租户Id
     */
    BidHeader bidResultApproval(Long bidHeaderId, Long organizationId);

    /**
     * 结果审批拒绝 将状态变为开标待评
     * @param bidHeaderId 招标单Id
     * @param organizationId 租户Id
     */
    BidHeader bidResultReject(Long bidHeaderId, Long organizationId);

    /**
     * 招标结果取消
     * @param bidHeaderId 招标Id
     * @param organizationId
     */
    void cancelBidHeader(Long bidHeaderId, Long organizationId);

    /**
     * 校验结果差异
     * @param bidHeaderId 招标Id
     * @param organizationId 租户Id
     * @return 校验不同的描述
     */
    String checkResultExport(Long bidHeaderId, Long organizationId);

    /**
     * 变更附件uuid
     * @param bidHeaderId HEADID
     * @param tenantId
     * @param archiveAttachmentUuid  UUID
     * @return String
     */
    String saveArchiveAttachmentUuid(Long bidHeaderId, Long tenantId, String archiveAttachmentUuid);

    /**
     * 根据BidHeaderAlterationDTO的AlterationStatus的值分别对状态为拟定、编制、变更待审的招标单进行分页
     * @param pageRequest
     * @param queyDTO
     * @param tenantId
     * @return
     */
    Page<BidHeaderDTO> listBidHeaderAlterations(PageRequest pageRequest, BidHeaderQueryDTO queyDTO, Long tenantId);

    /**
     * 提交变更后的招标单明细
     * @param bidHeaderId
     * @param tenantId
     * @param bidHeaderChange
     */
    void submitBidHeaderAlteration(Long bidHeaderId, Long tenantId, BidHeaderDTO bidHeaderChange);

    /**
     * 更新资质预审日期
     * @param bidHeader
     */
    void updatePreQualificationDate(BidHeader bidHeader);

    /**
     * 招标单变更查询招标单变更明细
     * @param bidHeaderId
     * @param tenantId
     * @return
     */
    BidHeaderDTO bidHeaderAlterationDetail(Long bidHeaderId, Long tenantId);

    /**
     * 发送公告给开标人
     */
    void sendOpenPasswordMailToOpener();

    /**
     * 从项目带出招标单列表
     *
     * @param organizationId 租户Id
     * @param sourceProjectDTO 传递的数据
     */
    BidHeader createBidHeaderFromProject(Long organizationId, SourceProjectDTO sourceProjectDTO);

    /**
     * 定时任务实现报价截至日前一天发送邮件和站内信
     */
    void quoEndTimeSentMessage();

    /**
     * 询价,倒计时10分钟发送站内信和邮件
     */
    void quoEndTenMinSentMessage();

    /**
     * 确认采购
     *
     * @param organizationId
     * @param bidLineSupplier
     */
    BidLineSupplier confirmMatter(Long organizationId, BidLineSupplier bidLineSupplier);
}
