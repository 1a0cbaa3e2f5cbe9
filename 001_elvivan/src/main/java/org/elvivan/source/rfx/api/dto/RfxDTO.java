/*
 * Carries one Rfx record between layers and over JSON as a single mutable bean on AuditDomain,
 * joining header fields, supplier quotation fields, value-set translations and search-range
 * bounds. Besides plain accessors it holds two derivations that write into the bean's own fields.
 * initQuotationEndDate picks the effective quotation end date from bargain or latest-round data.
 * generateRfxStatus turns the stored status, the current clock and the qualification and opening
 * flags into a finer status. Because the second reads quotationEndDate, calling
 * initQuotationEndDate first makes the status judge the end date it chose rather than the one
 * originally loaded.
 */
package org.elvivan.source.rfx.api.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.choerodon.mybatis.domain.AuditDomain;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * A field annotated with LovValue holds a code from the named value set and names a companion
 * field that receives the code's translated text. The Date fields that carry both JsonFormat and
 * DateTimeFormat use the yyyy-MM-dd HH:mm:ss pattern for JSON output and for request-parameter
 * binding alike, so clients must send that exact layout.
 */
public class RfxDTO extends AuditDomain {

    /**
     * 招标单编号
     */
    private String rfxNum;
    /**
     * 招标单状态
     */
    @LovValue(value = "SSRC.RFX_STATUS", meaningField = "rfxStatusMeaning")
    private String rfxStatus;
    /**
     * 招标单标题
     */
    private String rfxTitle;
    /**
     * 资格预审状态 传输冗余字段
     */
    @LovValue(value = "SSRC.PRE_QUALIFICATION_LINE_STATUS", meaningField = "prequalLineStatusMeaning")
    private String prequalLineStatus;
    /**
     * 模板ID
     */
    private Long templateId;
    /**
     * 寻源品类
     */
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    /**
     * 寻源方式
     */
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;
    /**
     * 公司id
     */
    private Long companyId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 竞价方向
     */
    @LovValue(value = "SSRC.SOURCE_AUCTION_DIRECTION", meaningField = "auctionDirectionMeaning")
    private String auctionDirection;
    /**
     * 币种代码
     */
    private String currencyCode;
    /**
     * 报价开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationStartDate;
    /**
     * 报价结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationEndDate;
    /**
     * 开标规则
     */
    @LovValue(value = "SSRC.RFA_OPEN_RULE", meaningField = "openRuleMeaning")
    private String openRule;
    /**
     * 竞价排名
     */
    @LovValue(value = "SSRC.RFA_AUCTION_RANKING", meaningField = "auctionRankingMeaning")
    private String auctionRanking;
    /**
     * 竞价轮次
     */
    private Long roundNumber;
    /**
     * 技术标附件UUID
     */
    private String techAttachmentUuid;
    /**
     * 商务标附件UUID
     */
    private String businessAttachmentUuid;
    /**
     * 发布人ID
     */
    private Long releasedBy;
    /**
     * 事项必填标识
     */
    private Integer matterRequireFlag;
    /**
     * 事项详情
     */
    private String matterDetail;
    /**
     * 招标单头信息主键
     */
    private Long rfxHeaderId;
    /**
     * 租户Id
     */
    private Long tenantId;
    /**
     * 供应商公司主键
     */
    private Long supplierCompanyId;
    /**
     * 供应商公司名称
     */
    private String supplierCompanyName;
    /**
     * 供应商公司所在租户主键
     */
    private Long supplierTenantId;
    /**
     * 供应商的报价头ID
     */
    private Long quotationHeaderId;
    /**
     * 招标单反馈状态
     */
    private String feedbackStatus;
    /**
     * 供应商报价状态
     */
    private String quotationStatus;
    /**
     * 轮次状态标识
     */
    private Integer roundFlag;
    /**
     * 报价单头状态
     */
    @LovValue(value = "SSRC.RFX_QUOTATION.QUOTATION_HEADER_STATUS", meaningField = "quotationHeaderStatusMeaning")
    private String quotationHeaderStatus;
    /**
     * 报价单面板显示状态
     */
    @LovValue(value = "SSRC.RFX_QUOTATION.QUOTATION_SHOW_STATUS", meaningField = "quotationShowStatusMeaning")
    private String quotationShowStatus;
    /**
     * 模板名称
     */
    private String templateName;
    /**
     * 操作类型 - meaning
     */
    @LovValue(value = "SSRC.OPERATION", meaningField = "operation")
    private String operationMeaning;
    /**
     * 操作类型
     */
    private String operation;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 密码对比标识
     */
    private Integer passwordFlag;
    /**
     * 用户ID
     */
    private Long userId;
    /**
     * 寻源事项确认标识
     */
    private Integer sourceMatterConfirmFlag;

    // Lov解析meaning
    private String sourceCategoryMeaning;
    /**
     * Like the other Meaning fields below, this holds display text rather than a code; it is never
     * derived inside this class and only changes through its setter or outside population.
     */
    private String currencyCodeMeaning;
    /**
     * Holds the translation of the stored rfxStatus code, not of the value returned by
     * generateRfxStatus, so the two can disagree while a quotation window is open.
     */
    private String rfxStatusMeaning;
    private String sourceMethodMeaning;
    private String auctionDirectionMeaning;
    private String auctionRankingMeaning;
    private String openRuleMeaning;
    /**
     * Receives the translation of prequalLineStatus through the LovValue annotation on that field.
     */
    private String prequalLineStatusMeaning;
    /**
     * Receives the translation of quotationHeaderStatus through its LovValue annotation.
     */
    private String quotationHeaderStatusMeaning;
    /**
     * Receives the translation of quotationShowStatus through its LovValue annotation.
     */
    private String quotationShowStatusMeaning;

    /**
     * Lower bound of a quotation start date range; together with quotationStartDateTo it carries
     * search criteria rather than a property of one record.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationStartDateFrom;
    /**
     * Upper bound paired with quotationStartDateFrom; both use the same pattern, so a range
     * arrives as two strings such as 2020-01-01 00:00:00 and 2020-01-31 23:59:59.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationStartDateTo;
    /**
     * End date of the most recent round; initQuotationEndDate copies it into quotationEndDate when
     * no online bargain end date applies. Unlike the range bounds it carries no format
     * annotations, so it is serialized and bound with the default handling.
     */
    private Date latestQuotationEndDate;

    // 报价结束时间 Between
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationEndDateFrom;
    /**
     * Upper bound of the quotation end date range, paired with quotationEndDateFrom above it.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationEndDateTo;

    /**
     * Read by generateRfxStatus as free text: any value containing the substring PRE switches
     * pre-qualification on and any value containing POST switches post-qualification on, so a
     * value holding both substrings sets both flags.
     */
    private String qualificationType;

    /**
     * Only consulted when pre-qualification is on; while the current time is before this date the
     * derived status is IN_PREQUAL, and a null date skips that check.
     */
    private Date prequalEndDate;
    /**
     * Only the value NO_APPROVED matters to generateRfxStatus, which then reports PENDING_PREQUAL
     * once the pre-qualification window is closed or absent.
     */
    private String prequalStatus;

    /**
     * Together with sealedQuotationFlag and openedFlag this decides OPEN_BID_PENDING after the
     * quotation window ends; all three must match the flag constants exactly, so a null in any of
     * them does not count as yes or no.
     */
    private Integer openerFlag;
    private Integer sealedQuotationFlag;
    /**
     * A null here does not equal BaseConstants.Flag.NO, so a bid whose opened state is unknown
     * never reaches OPEN_BID_PENDING and falls through to the later checks.
     */
    private Integer openedFlag;
    /**
     * Checked only after the open-bid case fails; a yes here yields PRETRIAL_PENDING ahead of any
     * scoring check.
     */
    private Integer pretrialFlag;
    /**
     * Overwritten on every generateRfxStatus call from qualificationType, so any value set earlier
     * through the setter is lost when the status is derived.
     */
    private Integer preQualificationFlag;
    /**
     * Also overwritten by generateRfxStatus from qualificationType, though the derivation itself
     * never reads it afterwards.
     */
    private Integer postQualificationFlag;
    /**
     * Plain carrier; neither status method in this class reads it.
     */
    private Integer quotationEndFlag;
    /**
     * 专家打分方式
     */
    private String expertScoreType;

    private String uniqueKey;
    /**
     * 当前轮次状态
     */
    private String roundHeaderStatus;

    /**
     * 预审状态
     */
    private String preApproveStatus;

    /**
     * 报价轮次
     */
    private Long quotationRoundNumber;

    /**
     * 议价状态
     */
    private String bargainStatus;
    /**
     * 议价标识
     */
    private Integer bargainFlag;
    /**
     * 议价结束时间
     */
    private Date bargainEndDate;

    /**
     * 事项展示标识
     */
    private Integer showMatterFlag;

    /**
     * @return 预审状态
     */
    public String getPreApproveStatus() {
        // Returns the stored value unchanged; generateRfxStatus does not consult it.
        return preApproveStatus;
    }

    public void setPreApproveStatus(String preApproveStatus) {
        this.preApproveStatus = preApproveStatus;
    }

    /**
     * @return 报价单头状态
     */
    public String getQuotationHeaderStatus() {
        return quotationHeaderStatus;
    }

    public void setQuotationHeaderStatus(String quotationHeaderStatus) {
        this.quotationHeaderStatus = quotationHeaderStatus;
    }

    /**
     * @return 报价单面板显示状态
     */
    public String getQuotationShowStatus() {
        return quotationShowStatus;
    }

    public void setQuotationShowStatus(String quotationShowStatus) {
        this.quotationShowStatus = quotationShowStatus;
    }

    /**
     * @return 报价单头信息状态对应的翻译
     */
    public String getQuotationHeaderStatusMeaning() {
        return quotationHeaderStatusMeaning;
    }

    public void setQuotationHeaderStatusMeaning(String quotationHeaderStatusMeaning) {
        this.quotationHeaderStatusMeaning = quotationHeaderStatusMeaning;
    }

    /**
     * @return 报价单面板显示状态对应的意义
     */
    public String getQuotationShowStatusMeaning() {
        return quotationShowStatusMeaning;
    }

    public void setQuotationShowStatusMeaning(String quotationShowStatusMeaning) {
        this.quotationShowStatusMeaning = quotationShowStatusMeaning;
    }

    /**
     * @return 最后一轮报价结束时间
     */
    public Date getLatestQuotationEndDate() {
        return latestQuotationEndDate;
    }

    public void setLatestQuotationEndDate(Date latestQuotationEndDate) {
        this.latestQuotationEndDate = latestQuotationEndDate;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public Integer getQuotationEndFlag() {
        return quotationEndFlag;
    }

    public void setQuotationEndFlag(Integer quotationEndFlag) {
        this.quotationEndFlag = quotationEndFlag;
    }

    public String getExpertScoreType() {
        return expertScoreType;
    }

    public void setExpertScoreType(String expertScoreType) {
        this.expertScoreType = expertScoreType;
    }

    public String getRfxNum() {
        return rfxNum;
    }

    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    /**
     * This is the status as stored; generateRfxStatus refines only the value IN_QUOTATION and
     * returns every other value as is.
     */
    public String getRfxStatus() {
        return rfxStatus;
    }

    public void setRfxStatus(String rfxStatus) {
        this.rfxStatus = rfxStatus;
    }

    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public String getAuctionDirection() {
        return auctionDirection;
    }

    public void setAuctionDirection(String auctionDirection) {
        this.auctionDirection = auctionDirection;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    /**
     * The value may differ from the one loaded if initQuotationEndDate has run, since that method
     * replaces it with the bargain or latest-round end date.
     */
    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    /**
     * Setting this after initQuotationEndDate overrides its choice; generateRfxStatus treats a
     * null value as a window that never ends.
     */
    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    public String getOpenRule() {
        return openRule;
    }

    public void setOpenRule(String openRule) {
        this.openRule = openRule;
    }

    public String getAuctionRanking() {
        return auctionRanking;
    }

    public void setAuctionRanking(String auctionRanking) {
        this.auctionRanking = auctionRanking;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getTechAttachmentUuid() {
        return techAttachmentUuid;
    }

    public void setTechAttachmentUuid(String techAttachmentUuid) {
        this.techAttachmentUuid = techAttachmentUuid;
    }

    public String getBusinessAttachmentUuid() {
        return businessAttachmentUuid;
    }

    public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
        this.businessAttachmentUuid = businessAttachmentUuid;
    }

    public Long getReleasedBy() {
        return releasedBy;
    }

    public void setReleasedBy(Long releasedBy) {
        this.releasedBy = releasedBy;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Holds the code annotated with the SSRC.OPERATION value set, whose meaningField points at the
     * operation field.
     */
    public String getOperationMeaning() {
        return operationMeaning;
    }

    public void setOperationMeaning(String operationMeaning) {
        this.operationMeaning = operationMeaning;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getSourceCategoryMeaning() {
        return sourceCategoryMeaning;
    }

    public void setSourceCategoryMeaning(String sourceCategoryMeaning) {
        this.sourceCategoryMeaning = sourceCategoryMeaning;
    }

    public String getCurrencyCodeMeaning() {
        return currencyCodeMeaning;
    }

    public void setCurrencyCodeMeaning(String currencyCodeMeaning) {
        this.currencyCodeMeaning = currencyCodeMeaning;
    }

    /**
     * Translation of the stored rfxStatus only; callers that show the result of generateRfxStatus
     * need to translate that code themselves.
     */
    public String getRfxStatusMeaning() {
        return rfxStatusMeaning;
    }

    public void setRfxStatusMeaning(String rfxStatusMeaning) {
        this.rfxStatusMeaning = rfxStatusMeaning;
    }

    public String getSourceMethodMeaning() {
        return sourceMethodMeaning;
    }

    public void setSourceMethodMeaning(String sourceMethodMeaning) {
        this.sourceMethodMeaning = sourceMethodMeaning;
    }

    public String getAuctionDirectionMeaning() {
        return auctionDirectionMeaning;
    }

    public void setAuctionDirectionMeaning(String auctionDirectionMeaning) {
        this.auctionDirectionMeaning = auctionDirectionMeaning;
    }

    public String getAuctionRankingMeaning() {
        return auctionRankingMeaning;
    }

    public void setAuctionRankingMeaning(String auctionRankingMeaning) {
        this.auctionRankingMeaning = auctionRankingMeaning;
    }

    public String getOpenRuleMeaning() {
        return openRuleMeaning;
    }

    public void setOpenRuleMeaning(String openRuleMeaning) {
        this.openRuleMeaning = openRuleMeaning;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Integer flag carried as is; nothing in this class compares it.
     */
    public Integer getPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(Integer passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public Date getQuotationStartDateFrom() {
        return quotationStartDateFrom;
    }

    public void setQuotationStartDateFrom(Date quotationStartDateFrom) {
        this.quotationStartDateFrom = quotationStartDateFrom;
    }

    public Date getQuotationStartDateTo() {
        return quotationStartDateTo;
    }

    public void setQuotationStartDateTo(Date quotationStartDateTo) {
        this.quotationStartDateTo = quotationStartDateTo;
    }

    public Date getQuotationEndDateFrom() {
        return quotationEndDateFrom;
    }

    public void setQuotationEndDateFrom(Date quotationEndDateFrom) {
        this.quotationEndDateFrom = quotationEndDateFrom;
    }

    public Date getQuotationEndDateTo() {
        return quotationEndDateTo;
    }

    public void setQuotationEndDateTo(Date quotationEndDateTo) {
        this.quotationEndDateTo = quotationEndDateTo;
    }

    public String getPrequalLineStatus() {
        return prequalLineStatus;
    }

    public void setPrequalLineStatus(String prequalLineStatus) {
        this.prequalLineStatus = prequalLineStatus;
    }

    public String getPrequalLineStatusMeaning() {
        return prequalLineStatusMeaning;
    }

    public void setPrequalLineStatusMeaning(String prequalLineStatusMeaning) {
        this.prequalLineStatusMeaning = prequalLineStatusMeaning;
    }

    /**
     * Free-text qualification setting scanned for PRE and POST by generateRfxStatus.
     */
    public String getQualificationType() {
        return qualificationType;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }

    /**
     * Pre-qualification deadline compared with the current time in generateRfxStatus.
     */
    public Date getPrequalEndDate() {
        return prequalEndDate;
    }

    public void setPrequalEndDate(Date prequalEndDate) {
        this.prequalEndDate = prequalEndDate;
    }

    /**
     * Pre-qualification outcome; only NO_APPROVED changes the derived status.
     */
    public String getPrequalStatus() {
        return prequalStatus;
    }

    public void setPrequalStatus(String prequalStatus) {
        this.prequalStatus = prequalStatus;
    }

    public Integer getOpenerFlag() {
        return openerFlag;
    }

    public void setOpenerFlag(Integer openerFlag) {
        this.openerFlag = openerFlag;
    }

    public Integer getSealedQuotationFlag() {
        return sealedQuotationFlag;
    }

    public void setSealedQuotationFlag(Integer sealedQuotationFlag) {
        this.sealedQuotationFlag = sealedQuotationFlag;
    }

    public Integer getOpenedFlag() {
        return openedFlag;
    }

    public void setOpenedFlag(Integer openedFlag) {
        this.openedFlag = openedFlag;
    }

    public Integer getPretrialFlag() {
        return pretrialFlag;
    }

    public void setPretrialFlag(Integer pretrialFlag) {
        this.pretrialFlag = pretrialFlag;
    }

    /**
     * Reflects the last generateRfxStatus call if one has run, otherwise whatever was set
     * directly.
     */
    public Integer getPreQualificationFlag() {
        return preQualificationFlag;
    }

    public void setPreQualificationFlag(Integer preQualificationFlag) {
        this.preQualificationFlag = preQualificationFlag;
    }

    /**
     * Same as getPreQualificationFlag: derived from qualificationType by generateRfxStatus when it
     * runs.
     */
    public Integer getPostQualificationFlag() {
        return postQualificationFlag;
    }

    public void setPostQualificationFlag(Integer postQualificationFlag) {
        this.postQualificationFlag = postQualificationFlag;
    }

    public String getQuotationStatus() {
        return quotationStatus;
    }

    public void setQuotationStatus(String quotationStatus) {
        this.quotationStatus = quotationStatus;
    }

    public Integer getRoundFlag() {
        return roundFlag;
    }

    public void setRoundFlag(Integer roundFlag) {
        this.roundFlag = roundFlag;
    }

    public String getRoundHeaderStatus() {
        return roundHeaderStatus;
    }

    public void setRoundHeaderStatus(String roundHeaderStatus) {
        this.roundHeaderStatus = roundHeaderStatus;
    }

    public Long getQuotationRoundNumber() {
        return quotationRoundNumber;
    }

    public void setQuotationRoundNumber(Long quotationRoundNumber) {
        this.quotationRoundNumber = quotationRoundNumber;
    }

    /**
     * Only BARGAINING_ONLINE lets initQuotationEndDate use bargainEndDate as the quotation end
     * date.
     */
    public String getBargainStatus() {
        return bargainStatus;
    }

    public void setBargainStatus(String bargainStatus) {
        this.bargainStatus = bargainStatus;
    }

    public Integer getBargainFlag() {
        return bargainFlag;
    }

    public void setBargainFlag(Integer bargainFlag) {
        this.bargainFlag = bargainFlag;
    }

    /**
     * Used by initQuotationEndDate only when bargainStatus is BARGAINING_ONLINE and this value is
     * non-null.
     */
    public Date getBargainEndDate() {
        return bargainEndDate;
    }

    public void setBargainEndDate(Date bargainEndDate) {
        this.bargainEndDate = bargainEndDate;
    }

    /**
     * @return 事项必填标识
     */
    public Integer getMatterRequireFlag() {
        return matterRequireFlag;
    }

    public void setMatterRequireFlag(Integer matterRequireFlag) {
        this.matterRequireFlag = matterRequireFlag;
    }

    /**
     * @return 寻源事项确认标识
     */
    public Integer getSourceMatterConfirmFlag() {
        return sourceMatterConfirmFlag;
    }

    public void setSourceMatterConfirmFlag(Integer sourceMatterConfirmFlag) {
        this.sourceMatterConfirmFlag = sourceMatterConfirmFlag;
    }

    /**
     * @return 事项详情
     */
    public String getMatterDetail() {
        return matterDetail;
    }

    public void setMatterDetail(String matterDetail) {
        this.matterDetail = matterDetail;
    }

    /**
     * @return 事项展示标识
     */
    public Integer getShowMatterFlag() {
        return showMatterFlag;
    }

    public void setShowMatterFlag(Integer showMatterFlag) {
        this.showMatterFlag = showMatterFlag;
    }

    /**
     * 根据资格审查类型和时间计算招标单状态
     *
     * @return 招标单状态
     */
    public String generateRfxStatus() {
        // Taken once so every comparison in this call sees the same instant; the boundary checks
        // below are strict for the start and the pre-qualification deadline and inclusive for the
        // end date.
        Date now = new Date();
        // Both flags are recomputed here, before any branch, so they change even when the stored
        // status is not IN_QUOTATION and the method returns it unchanged.
        this.preQualificationFlag = StringUtils.isNotBlank(this.qualificationType) && this.qualificationType.contains("PRE") ? 1 : 0;
        this.postQualificationFlag = StringUtils.isNotBlank(this.qualificationType) && this.qualificationType.contains("POST") ? 1 : 0;
        // Only a stored IN_QUOTATION status is refined by timing; every other status is final as
        // far as this method is concerned.
        if ("IN_QUOTATION".equals(this.rfxStatus)) {
            // When pre-qualification is on, its window comes first: if the deadline is still
            // ahead, the record is shown as IN_PREQUAL even if quotations have started.
            if (BaseConstants.Flag.YES.equals(this.preQualificationFlag)) {

                if (this.prequalEndDate != null && now.compareTo(this.prequalEndDate) < 0) {
                    return "IN_PREQUAL";
                } else if ("NO_APPROVED".equals(this.prequalStatus)) {
                    return "PENDING_PREQUAL";
                }
            }
            // A null start date never yields NOT_START. Example: start at 10:00 and now 09:59
            // gives NOT_START, while now exactly 10:00 is not before the start and moves on to the
            // end check.
            if (null != this.quotationStartDate && now.compareTo(this.quotationStartDate) < 0) {
                return "NOT_START";
            } else if (null != this.quotationEndDate && now.compareTo(this.quotationEndDate) >= 0) {
                // Example: after the end date with openerFlag and sealedQuotationFlag equal to the
                // yes constant and openedFlag equal to the no constant, the result is
                // OPEN_BID_PENDING even if pretrialFlag is also yes, because this check runs
                // first.
                if (BaseConstants.Flag.YES.equals(this.openerFlag) && BaseConstants.Flag.YES.equals(this.sealedQuotationFlag) && BaseConstants.Flag.NO.equals(this.openedFlag)) {
                    return "OPEN_BID_PENDING";
                } else if (BaseConstants.Flag.YES.equals(this.pretrialFlag)) {
                    return "PRETRIAL_PENDING";
                } else if (BaseConstants.Flag.NO.equals(this.sealedQuotationFlag) && "ONLINE".equals(this.expertScoreType)) {
                    return "SCORING";
                }
                // Fallback after the end date when none of the open-bid, pretrial or scoring
                // conditions hold, including when the flags involved are null.
                return "CHECK_PENDING";
            } else {
                // The window is open: the start is null or reached and the end is null or still
                // ahead.
                return "IN_QUOTATION";
            }
        } else {
            // Statuses other than IN_QUOTATION pass through unchanged, including null.
            return this.rfxStatus;
        }
    }

    /**
     * 根据议价状态设置报价结束时间
     */
    public void initQuotationEndDate(){
        // An online bargain end date takes precedence over the round end date. Example:
        // bargainStatus BARGAINING_ONLINE with a bargainEndDate set uses that date even when
        // latestQuotationEndDate is later.
        if("BARGAINING_ONLINE".equals(this.bargainStatus) && Objects.nonNull(this.bargainEndDate)){
            this.quotationEndDate = this.bargainEndDate;
        }else if(Objects.nonNull(this.latestQuotationEndDate)){
            this.quotationEndDate = this.latestQuotationEndDate;
        }
    }

    /**
     * Lists identification, status, translation and date-range fields; the qualification, opening,
     * round, bargain and matter fields are not included, so they will not appear in logs built
     * from this text.
     */
    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers and dates are appended as is, so a null
        // reference prints as null, quoted for strings and bare for numbers and dates.
        return "RfxDTO{" +
                "rfxNum='" + rfxNum + '\'' +
                ", rfxStatus='" + rfxStatus + '\'' +
                ", rfxTitle='" + rfxTitle + '\'' +
                ", prequalLineStatus='" + prequalLineStatus + '\'' +
                ", templateId=" + templateId +
                ", sourceCategory='" + sourceCategory + '\'' +
                ", sourceMethod='" + sourceMethod + '\'' +
                ", companyId=" + companyId +
                ", companyName='" + companyName + '\'' +
                ", auctionDirection='" + auctionDirection + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", quotationStartDate=" + quotationStartDate +
                ", quotationEndDate=" + quotationEndDate +
                ", openRule='" + openRule + '\'' +
                ", auctionRanking='" + auctionRanking + '\'' +
                ", roundNumber=" + roundNumber +
                ", techAttachmentUuid='" + techAttachmentUuid + '\'' +
                ", businessAttachmentUuid='" + businessAttachmentUuid + '\'' +
                ", releasedBy=" + releasedBy +
                ", rfxHeaderId=" + rfxHeaderId +
                ", tenantId=" + tenantId +
                ", supplierCompanyId=" + supplierCompanyId +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", supplierTenantId=" + supplierTenantId +
                ", quotationHeaderId=" + quotationHeaderId +
                ", feedbackStatus='" + feedbackStatus + '\'' +
                ", templateName='" + templateName + '\'' +
                ", operationMeaning='" + operationMeaning + '\'' +
                ", operation='" + operation + '\'' +
                ", realName='" + realName + '\'' +
                ", passwordFlag=" + passwordFlag +
                ", userId=" + userId +
                ", sourceCategoryMeaning='" + sourceCategoryMeaning + '\'' +
                ", currencyCodeMeaning='" + currencyCodeMeaning + '\'' +
                ", rfxStatusMeaning='" + rfxStatusMeaning + '\'' +
                ", sourceMethodMeaning='" + sourceMethodMeaning + '\'' +
                ", auctionDirectionMeaning='" + auctionDirectionMeaning + '\'' +
                ", auctionRankingMeaning='" + auctionRankingMeaning + '\'' +
                ", openRuleMeaning='" + openRuleMeaning + '\'' +
                ", prequalLineStatusMeaning='" + prequalLineStatusMeaning + '\'' +
                ", quotationStartDateFrom=" + quotationStartDateFrom +
                ", quotationStartDateTo=" + quotationStartDateTo +
                ", quotationEndDateFrom=" + quotationEndDateFrom +
                ", quotationEndDateTo=" + quotationEndDateTo +
                '}';
    }
}
