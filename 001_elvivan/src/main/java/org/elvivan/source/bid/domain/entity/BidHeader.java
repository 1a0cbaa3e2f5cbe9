/*
 * Holds one row of ssrc_bid_header, plus fields marked @Transient that are not mapped to columns,
 * and carries the domain rules applied to that header over its life. Constructors and the init
 * methods seed a header from a demand-pool requisition line, a sourcing template, a sourcing
 * project or merge-rule results. checkBeforeSaveBidHeader validates and normalises it on save.
 * checkBeforeReleaseBid validates the full bid (line items, suppliers, template-required fields,
 * attachments checked through HfleRemoteService) before initBidHeaderInfoBeforeRelease moves its
 * status. Later steps bump version and round for a re-inquiry, compare both against caller values,
 * gate bidding by status and time window, and build a Clarify notice and requisition change
 * records; methods that stamp the current user read it from DetailsHelper and need a logged-in
 * request context.
 */
package org.elvivan.source.bid.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.springframework.util.Assert;
import org.elvivan.boot.pr.domain.vo.PrChangeVO;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.bid.domain.vo.BidFullHeader;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.domain.entity.Clarify;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.entity.TmplFieldCol;
import org.elvivan.source.share.domain.repository.TmplFieldColRepository;
import org.elvivan.source.share.domain.vo.PrLineVO;
import org.elvivan.source.share.infra.feign.HfleRemoteService;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * Persistent bid header entity; the audit annotations and the AuditDomain base add the standard
 * audit and version columns, while the business rules below only ever mutate this instance's own
 * fields or build new objects from them.
 */
@ModifyAudit
@VersionAudit
@ApiModel("招标书头表")
@Table(name = "ssrc_bid_header")
public class BidHeader extends AuditDomain {
    /**
     * Property-name constants matching the fields below; checkTmplFieldCols compares
     * sourcing-template field names against FIELD_TECH_ATTACHMENT_UUID,
     * FIELD_BUSINESS_ATTACHMENT_UUID and FIELD_TOTAL_BUDGET, so renaming a field means keeping its
     * constant in step.
     */
    public static final String FIELD_BID_HEADER_ID = "bidHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_BID_NUM = "bidNum";
    public static final String FIELD_BID_STATUS = "bidStatus";
    public static final String FIELD_BID_TITLE = "bidTitle";
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_METHOD_ID = "methodId";
    public static final String FIELD_SOURCE_METHOD = "sourceMethod";
    public static final String FIELD_BID_TYPE_ID = "bidTypeId";
    public static final String FIELD_BID_TYPE = "bidType";
    public static final String FIELD_PUR_ORGANIZATION_ID = "purOrganizationId";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_QUOTATION_TYPE = "quotationType";
    public static final String FIELD_MAX_BID_NUMBER = "maxBidNumber";
    public static final String FIELD_SUBJECT_MATTER_RULE = "subjectMatterRule";
    public static final String FIELD_BID_OPEN_DATE = "bidOpenDate";
    public static final String FIELD_BID_PLAN_ID = "bidPlanId";
    public static final String FIELD_BID_LOCATION = "bidLocation";
    public static final String FIELD_FILE_FREE_FLAG = "fileFreeFlag";
    public static final String FIELD_BID_FILE_EXPENSE = "bidFileExpense";
    public static final String FIELD_BID_BOND = "bidBond";
    public static final String FIELD_BID_OPEN_LOCATION = "bidOpenLocation";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_CURRENCY_ID = "currencyId";
    public static final String FIELD_CURRENCY_CODE = "currencyCode";
    public static final String FIELD_EXCHANGE_RATE_ID = "exchangeRateId";
    public static final String FIELD_EXCHANGE_RATE_TYPE = "exchangeRateType";
    public static final String FIELD_EXCHANGE_RATE_DATE = "exchangeRateDate";
    public static final String FIELD_EXCHANGE_RATE_PERIOD = "exchangeRatePeriod";
    public static final String FIELD_EXCHANGE_RATE = "exchangeRate";
    public static final String FIELD_QUOTATION_START_DATE = "quotationStartDate";
    public static final String FIELD_QUOTATION_END_DATE = "quotationEndDate";
    public static final String FIELD_CURRENT_SEQUENCE_NUM = "currentSequenceNum";
    public static final String FIELD_SOURCE_TYPE = "sourceType";
    public static final String FIELD_PRICE_CATEGORY = "priceCategory";
    public static final String FIELD_PAYMENT_TERM = "paymentTerm";
    public static final String FIELD_ROUND_NUMBER = "roundNumber";
    public static final String FIELD_VERSION_NUMBER = "versionNumber";
    public static final String FIELD_RELEASED_DATE = "releasedDate";
    public static final String FIELD_RELEASED_BY = "releasedBy";
    public static final String FIELD_APPROVED_DATE = "approvedDate";
    public static final String FIELD_APPROVAL_RESULT_FLAG = "approvalResultFlag";
    public static final String FIELD_APPROVED_BY = "approvedBy";
    public static final String FIELD_APPROVED_REMARK = "approvedRemark";
    public static final String FIELD_FINISHED_FLAG = "finishedFlag";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_OPENED_FLAG = "openedFlag";
    public static final String FIELD_TOTAL_COST = "totalCost";
    public static final String FIELD_COST_REMARK = "costRemark";
    public static final String FIELD_TECH_ATTACHMENT_UUID = "techAttachmentUuid";
    public static final String FIELD_PRE_ATTACHMENT_UUID = "preAttachmentUuid";
    public static final String FIELD_PROJECT_ID = "projectId";
    public static final String FIELD_PAYMENT_TYPE_ID = "paymentTypeId";
    public static final String FIELD_HAND_DOWN_DATE = "handDownDate";
    public static final String FIELD_PUR_NAME = "purName";
    public static final String FIELD_PUR_EMAIL = "purEmail";
    public static final String FIELD_PUR_PHONE = "purPhone";
    public static final String FIELD_BID_ACCEPTED_DATE = "bidAcceptedDate";
    public static final String FIELD_ARCHIVE_ATTACHMENT_UUID = "archiveAttachmentUuid";
    public static final String FIELD_BUSINESS_ATTACHMENT_UUID = "businessAttachmentUuid";
    public static final String FIELD_TOTAL_BUDGET = "totalBudget";
    public static final String FIELD_CLARIFY_END_TIME = "clarifyEndTime";
    public static final String FIELD_PURCHASER_ID = "purchaserId";
    public static final String FIELD_MULTI_CURRENCY_FLAG = "multiCurrencyFlag";
    public static final String FIELD_EXPLORATION_FLAG = "explorationFlag";
    public static final String FIELD_EXPLORATION_DATE = "explorationDate";
    public static final String FIELD_DICISION_ATTACHMENT_UUID = "dicisionAttachmentUuid";
    public static final String FIELD_MATTER_REQUIRE_FLAG = "matterRequireFlag";
    public static final String FIELD_MATTER_DETAIL = "matterDetail";
    /**
     * 招标头表内容
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long bidHeaderId;
    /**
     * Tenant scope; checkBeforeReleaseBid uses the tenant passed by the caller rather than this
     * field when querying line items and template columns.
     */
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;
    @ApiModelProperty(value = "招标编号")
    private String bidNum;
    /**
     * Status code driven by the methods here: constructors and init methods set NEW, release moves
     * it to RELEASE_APPROVING or IN_BIDDING, a re-inquiry sets ROUNDED; release is only allowed
     * from NEW or RELEASE_REJECTED and bidding only from IN_BIDDING.
     */
    @ApiModelProperty(value = "招标书状态SSRC.BID_STATUS" +
            "(NEW/新建|" +
            "RELEASE_APPROVING/发布审批中|" +
            "RELEASE_REJECTED/发布审批拒绝|" +
            "NOT_START/未开始|" +
            "IN_PREQUAL/资格预审中|" +
            "PREQUAL_CUTOFF/资格预审截止|" +
            "IN_BIDDING/投标中|" +
            "OPEN_BID_PENDING/待开标|" +
            "SCORING/评分中|" +
            "BID_EVALUATION_PENDING/待评标|" +
            "CONFIRMED_PENDING/待中标结果确认|" +
            "CHECK_REJECTED/核价审批拒绝|" +
            "FINISHED/完成|" +
            "CLOSED/关闭|" +
            "ROUNDED/再次询价|" +
            "IN_POSTQUAL/资格后审中|" +
            "POSTQUAL_CUTOFF/资格后审截止)")

    private String bidStatus;
    @ApiModelProperty(value = "招标事项")
    private String bidTitle;
    @ApiModelProperty(value = "寻源模板ID")
    private Long templateId;
    @ApiModelProperty(value = "评标方法ID")
    private Long methodId;
    /**
     * The LOV annotation names sourceMethodMeaning as the field that receives the display meaning
     * of this code; checkSuppliersNumbers and checkSourceMethod apply extra rules only when the
     * value is INVITE.
     */
    @ApiModelProperty(value = "寻源方式SSRC.SOURCE_METHOD" +
            "(INVITE/邀请|OPEN/合作伙伴公开|ALL_OPEN/全平台公开)")
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;
    @ApiModelProperty(value = "招标类别ID")
    private Long bidTypeId;
    /**
     * Translated into bidTypeMeaning through the LOV annotation, the same way sourceMethod is.
     */
    @LovValue(value = "SSRC.BID_TYPE", meaningField = "bidTypeMeaning")
    @ApiModelProperty(value = "招标类别")
    private String bidType;
    @ApiModelProperty(value = "采购方采购组织ID")
    private Long purOrganizationId;
    @ApiModelProperty(value = "采购方企业ID")
    private Long companyId;
    @ApiModelProperty(value = "采购方企业名称")
    private String companyName;
    /**
     * Compared with LINE in checkSourceMethod, where an invitation bid with this quotation type is
     * rejected on save.
     */
    @ApiModelProperty(value = "报价方式SSRC.QUOTATION_TYPE")
    private String quotationType;
    @ApiModelProperty(value = "最大中标数")
    private Long maxBidNumber;
    /**
     * PACK makes checkBeforeReleaseBid require every stored section package to be referenced by an
     * incoming line item; checkMustParams rejects a blank value.
     */
    @ApiModelProperty(value = "标的规则SSRC.SUBJECT_MATTER_RULE" +
            "(PACK/分标段包|" +
            "NONE/不区分)")
    private String subjectMatterRule;
    /**
     * Must be strictly later than quotationEndDate by DateUtil.compareDate, enforced in
     * checkBidDate.
     */
    @ApiModelProperty(value = "开标时间")
    private Date bidOpenDate;
    @ApiModelProperty(value = "寻源计划ID")
    private Long bidPlanId;
    @ApiModelProperty(value = "项目Id , ssrc_project.project_id")
    private Long projectId;
    @ApiModelProperty(value = "项目地点")
    private String bidLocation;
    /**
     * Derived, not trusted from input: checkFileFree recomputes it from bidFileExpense on every
     * save.
     */
    @ApiModelProperty(value = "招标文件免费标识")
    private Integer fileFreeFlag;
    /**
     * Required on save by checkMustParams; zero or a negative amount makes the file count as free.
     */
    @ApiModelProperty(value = "招标文件费")
    private BigDecimal bidFileExpense;
    @ApiModelProperty(value = "招标保证金")
    private BigDecimal bidBond;
    @ApiModelProperty(value = "开标地点")
    private String bidOpenLocation;
    @ApiModelProperty(value = "含税标识")
    private Integer taxIncludedFlag;
    @ApiModelProperty(value = "币种ID")
    private Long currencyId;
    @ApiModelProperty(value = "币种")
    private String currencyCode;
    @ApiModelProperty(value = "汇率")
    private Long exchangeRateId;
    @ApiModelProperty(value = "汇率类型")
    private String exchangeRateType;
    @ApiModelProperty(value = "汇率日期")
    private Date exchangeRateDate;
    @ApiModelProperty(value = "汇率期间")
    private String exchangeRatePeriod;
    @ApiModelProperty(value = "汇率")
    private BigDecimal exchangeRate;
    /**
     * Start of the bidding window; checkBidDate rejects a start the comparison places before now,
     * and checkQuotationDate rejects bidding before it.
     */
    @ApiModelProperty(value = "投标开始时间")
    private Date quotationStartDate;
    /**
     * End of the bidding window; it must not come before quotationStartDate, and clarifyEndTime,
     * when set, must not come after it.
     */
    @ApiModelProperty(value = "投标截止时间")
    private Date quotationEndDate;
    /**
     * Seeded with the YES flag constant by initBidHeaderBySourceTemplate, so a manually created
     * bid starts at that group value.
     */
    @ApiModelProperty(value = "当前专家评分组别")
    private Integer currentSequenceNum;
    @ApiModelProperty(value = "寻源类型SSRC.SOURCE_TYPE"
            + "(NORMAL/常规|OEM/OEM|PROJECT/项目|OUTSOURCE/外协|CONSIGN/寄售)")
    private String sourceType;
    @ApiModelProperty(value = "价格类型SSRC.SOURCE_PRICE_CATEGORY(STANDARD/标准|SAMPLE/样品)")
    private String priceCategory;
    @ApiModelProperty(value = "付款条款")
    private String paymentTerm;
    /**
     * Incremented by one in initAgainInquiryStataus and matched exactly in checkRoundNumber; both
     * calls need it to be non-null because they unbox it or call equals on it.
     */
    @ApiModelProperty(value = "轮次")
    private Long roundNumber;
    /**
     * Incremented with roundNumber on re-inquiry and compared in checkVersionNumber, so a caller
     * holding a stale version number is refused.
     */
    @ApiModelProperty(value = "版本")
    private Long versionNumber;
    @ApiModelProperty(value = "发布日期")
    private Date releasedDate;
    @ApiModelProperty(value = "发布人")
    private Long releasedBy;
    @ApiModelProperty(value = "审批日期")
    private Date approvedDate;
    /**
     * Defaults to the NO flag on save when absent and is set to YES when release uses the SELF
     * approval type.
     */
    @ApiModelProperty(value = "审批结果")
    private Integer approvalResultFlag;
    @ApiModelProperty(value = "审批人")
    private Long approvedBy;
    @ApiModelProperty(value = "审批备注")
    private String approvedRemark;
    @ApiModelProperty(value = "结束标志")
    private Integer finishedFlag;
    @ApiModelProperty(value = "单据来源SSRC.DOC_SOURCE(MANUAL/手工创建|DEMAND_POOL/需求池|COPY/复制)")
    private String sourceFrom;
    @ApiModelProperty(value = "已开标标识")
    private Integer openedFlag;
    @ApiModelProperty(value = "总成本")
    private BigDecimal totalCost;
    @ApiModelProperty(value = "成本备注")
    private String costRemark;
    @ApiModelProperty(value = "招标技术附件UUID")
    private String techAttachmentUuid;
    @ApiModelProperty(value = "预定标附件UUID")
    private String preAttachmentUuid;
    @ApiModelProperty(value = "付款方式Id")
    private Long paymentTypeId;
    /**
     * Contact fields from here to purEmail are filled from a sourcing project in initFromProject.
     */
    private Date handDownDate;
    private String purName;
    private String purPhone;
    private String purEmail;
    @ApiModelProperty(value = "定标日期")
    private Date bidAcceptedDate;
    @ApiModelProperty(value = "创建人部门ID")
    private Long createdUnitId;
    @ApiModelProperty(value = "创建人部门名称")
    private String createdUnitName;
    @ApiModelProperty(value = "归档文件")
    private String archiveAttachmentUuid;
    @ApiModelProperty(value = "招标商务附件UUID")
    private String businessAttachmentUuid;
    @ApiModelProperty(value = "预算金额")
    private BigDecimal totalBudget;
    /**
     * Optional; when present checkBidDate requires it not to come after quotationEndDate.
     */
    @ApiModelProperty(value = "澄清函截止时间")
    private Date clarifyEndTime;
    @ApiModelProperty(value = "采购人id")
    private Long purchaserId;
    /**
     * Stored flag with no rule attached in this class.
     */
    @ApiModelProperty(value = "是否允许多币种报价")
    private Integer multiCurrencyFlag;
    @ApiModelProperty(value = "是否需现场踏勘")
    private Integer explorationFlag;
    @ApiModelProperty(value = "踏勘日期")
    private String explorationDate;
    @ApiModelProperty(value = "定标附件")
    private String dicisionAttachmentUuid;
    @ApiModelProperty(value = "寻源事项说明必需标志")
    private Integer matterRequireFlag;
    @ApiModelProperty(value = "寻源事项说明")
    private String matterDetail;
    /**
     * 临时字段
     */
    @ApiModelProperty(value = "供应商租户id")
    @Transient
    private Long supplierTenantId;
    @Transient
    private String userName;
    @Transient
    private String purOrganizationName;
    @Transient
    private Long supplierCompanyId;
    @Transient
    private Long quotationHeaderId;
    @Transient
    private String appendRemark;
    @Transient
    private String openBidOrder;
    @Transient
    private String sourceMethodMeaning;
    @Transient
    private String bidTypeMeaning;
    /**
     * Kept next to prequalEndDate as a separate field; only prequalEndDate is read by
     * initAlteration and initClarify.
     */
    @Transient
    private Date preQualendDate;
    /**
     * Prequalification deadline taken from an alteration request and written into the
     * clarification text when non-null.
     */
    @Transient
    private Date prequalEndDate;
    @Transient
    private String qualificationType;
    /**
     * Line items carried with the header for transfer; the release check reads line items from
     * BidFullHeader instead.
     */
    @Transient
    private List<BidLineItem> bidLineItemList;
    /**
     * Copied from the sourcing template by the demand-pool constructor and by initFromProject.
     */
    @Transient
    private String expertScoreType;
    /**
     * Change explanation copied by initAlteration and always appended, HTML-escaped, to the
     * clarification body.
     */
    @Transient
    private String alterationRemark;
    /**
     * Computed by calPreQualificationFlag and initPreQualificationFlag: only PRE or PRE_POST give 1.
     */
    @Transient
    private Integer preQualificationFlag;
    /**
     * Field name starts with a capital letter; the getter and setter below are the way to reach
     * it.
     */
    @Transient
    private BigDecimal QuotationQuantity;
    @Transient
    private Long openerUserId; // 唱标人
    @Transient
    private String supplierName;         //供应商名称
    @Transient
    private String sourceCategory;
    @Transient
    private String docCategory;
    @Transient
    private Date publishedDate;



    /**
     * No-argument constructor for frameworks that instantiate the entity reflectively.
     */
    public BidHeader() {
    }

    /**
     * Identity-only header, suitable as a primary-key probe.
     */
    public BidHeader(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    /**
     * Parameter order is tenant first, then id, unlike the (id, String) constructors below, so
     * swapping arguments compiles silently with two Longs.
     */
    public BidHeader(Long tenantId, Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
        this.tenantId = tenantId;
    }

    /**
     * Carries only the id and the pre-award attachment, for a partial update of that column.
     */
    public BidHeader(Long bidHeaderId, String preAttachmentUuid) {
        this.bidHeaderId = bidHeaderId;
        this.preAttachmentUuid = preAttachmentUuid;
    }
    /**
     * Reuses the two-argument constructor and then adds the status.
     */
    public BidHeader(Long bidHeaderId, String preAttachmentUuid, String bidStatus) {
        this(bidHeaderId, preAttachmentUuid);
        this.bidStatus = bidStatus;
    }

    /**
     * Seeds a NEW header from a requisition line and a template, with sourceFrom DEMAND_POOL and
     * priceCategory STANDARD fixed here; template and line must be non-null since both are
     * dereferenced immediately.
     */
    public BidHeader(SourceTemplate sourceTemplate, PrLineVO purchaseRequisitionLine, Long organizationId) {
        this.templateId = sourceTemplate.getTemplateId();
        this.companyId = purchaseRequisitionLine.getCompanyId();
        this.companyName = purchaseRequisitionLine.getCompanyName();
        // A requisition line without a currency code falls back to CNY; a non-null code is copied
        // unchanged.
        this.currencyCode = purchaseRequisitionLine.getCurrencyCode()==null?"CNY":purchaseRequisitionLine.getCurrencyCode();
        this.bidStatus = "NEW";
        this.tenantId = organizationId;
        // A single space keeps the title non-null, but checkMustParams uses isBlank, so saving
        // fails with the title error until a real title is entered.
        this.bidTitle = " ";
        this.sourceMethod = sourceTemplate.getSourceMethod();
        this.sourceType = sourceTemplate.getSourceType();
        this.priceCategory = "STANDARD";
        this.sourceFrom = "DEMAND_POOL";
        this.quotationType = sourceTemplate.getQuotationType();
        this.expertScoreType = sourceTemplate.getExpertScoreType();
        this.subjectMatterRule = sourceTemplate.getSubjectMatterRule();
    }

    public Date getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getDocCategory() {
        return docCategory;
    }

    public void setDocCategory(String docCategory) {
        this.docCategory = docCategory;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Long getOpenerUserId() {
        return openerUserId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public String getQualificationType() {
        return qualificationType;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }

    public void setOpenerUserId(Long openerUserId) {
        this.openerUserId = openerUserId;
    }

    public Date getClarifyEndTime() {
        return clarifyEndTime;
    }

    public void setClarifyEndTime(Date clarifyEndTime) {
        this.clarifyEndTime = clarifyEndTime;
    }

    public String getBusinessAttachmentUuid() {
        return businessAttachmentUuid;
    }

    public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
        this.businessAttachmentUuid = businessAttachmentUuid;
    }

    public BigDecimal getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(BigDecimal totalBudget) {
        this.totalBudget = totalBudget;
    }

    public String getAlterationRemark() {
        return alterationRemark;
    }

    public void setAlterationRemark(String alterationRemark) {
        this.alterationRemark = alterationRemark;
    }

    public Date getPrequalEndDate() {
        return prequalEndDate;
    }

    public void setPrequalEndDate(Date prequalEndDate) {
        this.prequalEndDate = prequalEndDate;
    }

    public String getArchiveAttachmentUuid() {
        return archiveAttachmentUuid;
    }

    public void setArchiveAttachmentUuid(String archiveAttachmentUuid) {
        this.archiveAttachmentUuid = archiveAttachmentUuid;
    }

    public Long getPurchaserId() {
        return purchaserId;
    }

    public void setPurchaserId(Long purchaserId) {
        this.purchaserId = purchaserId;
    }

    public String getExpertScoreType() {
        return expertScoreType;
    }

    public void setExpertScoreType(String expertScoreType) {
        this.expertScoreType = expertScoreType;
    }

    public Integer getPreQualificationFlag() {
        return preQualificationFlag;
    }

    public void setPreQualificationFlag(Integer preQualificationFlag) {
        this.preQualificationFlag = preQualificationFlag;
    }

    public Date getHandDownDate() {
        return handDownDate;
    }

    public void setHandDownDate(Date handDownDate) {
        this.handDownDate = handDownDate;
    }

    public String getSourceMethodMeaning() {
        return sourceMethodMeaning;
    }

    public void setSourceMethodMeaning(String sourceMethodMeaning) {
        this.sourceMethodMeaning = sourceMethodMeaning;
    }

    public String getBidTypeMeaning() {
        return bidTypeMeaning;
    }

    public void setBidTypeMeaning(String bidTypeMeaning) {
        this.bidTypeMeaning = bidTypeMeaning;
    }

    public String getOpenBidOrder() {
        return openBidOrder;
    }

    public void setOpenBidOrder(String openBidOrder) {
        this.openBidOrder = openBidOrder;
    }

    public Date getPreQualendDate() {
        return preQualendDate;
    }

    public void setPreQualendDate(Date preQualendDate) {
        this.preQualendDate = preQualendDate;
    }

    public String getPurName() {
        return purName;
    }

    public void setPurName(String purName) {
        this.purName = purName;
    }

    public String getPurPhone() {
        return purPhone;
    }

    public void setPurPhone(String purPhone) {
        this.purPhone = purPhone;
    }

    public String getPurEmail() {
        return purEmail;
    }

    public void setPurEmail(String purEmail) {
        this.purEmail = purEmail;
    }

    public Long getProjectId() {
        return projectId;
    }

    public String getUserName() {
        return userName;
    }

    public void setPaymentTypeId(Long paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public Long getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPurOrganizationName() {
        return purOrganizationName;
    }

    public void setPurOrganizationName(String purOrganizationName) {
        this.purOrganizationName = purOrganizationName;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getBidNum() {
        return bidNum;
    }

    public void setBidNum(String bidNum) {
        this.bidNum = bidNum;
    }

    public String getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(String bidStatus) {
        this.bidStatus = bidStatus;
    }

    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Long getMethodId() {
        return methodId;
    }

    public void setMethodId(Long methodId) {
        this.methodId = methodId;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public Long getBidTypeId() {
        return bidTypeId;
    }

    public void setBidTypeId(Long bidTypeId) {
        this.bidTypeId = bidTypeId;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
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

    public String getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(String quotationType) {
        this.quotationType = quotationType;
    }

    public Long getMaxBidNumber() {
        return maxBidNumber;
    }

    public void setMaxBidNumber(Long maxBidNumber) {
        this.maxBidNumber = maxBidNumber;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public Date getBidOpenDate() {
        return bidOpenDate;
    }

    public void setBidOpenDate(Date bidOpenDate) {
        this.bidOpenDate = bidOpenDate;
    }

    public Long getBidPlanId() {
        return bidPlanId;
    }

    public void setBidPlanId(Long bidPlanId) {
        this.bidPlanId = bidPlanId;
    }

    public String getBidLocation() {
        return bidLocation;
    }

    public void setBidLocation(String bidLocation) {
        this.bidLocation = bidLocation;
    }

    public Integer getFileFreeFlag() {
        return fileFreeFlag;
    }

    public void setFileFreeFlag(Integer fileFreeFlag) {
        this.fileFreeFlag = fileFreeFlag;
    }

    public BigDecimal getBidFileExpense() {
        return bidFileExpense;
    }

    public void setBidFileExpense(BigDecimal bidFileExpense) {
        this.bidFileExpense = bidFileExpense;
    }

    public BigDecimal getBidBond() {
        return bidBond;
    }

    public void setBidBond(BigDecimal bidBond) {
        this.bidBond = bidBond;
    }

    public String getBidOpenLocation() {
        return bidOpenLocation;
    }

    public void setBidOpenLocation(String bidOpenLocation) {
        this.bidOpenLocation = bidOpenLocation;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Long getExchangeRateId() {
        return exchangeRateId;
    }

    public void setExchangeRateId(Long exchangeRateId) {
        this.exchangeRateId = exchangeRateId;
    }

    public String getExchangeRateType() {
        return exchangeRateType;
    }

    public void setExchangeRateType(String exchangeRateType) {
        this.exchangeRateType = exchangeRateType;
    }

    public Date getExchangeRateDate() {
        return exchangeRateDate;
    }

    public void setExchangeRateDate(Date exchangeRateDate) {
        this.exchangeRateDate = exchangeRateDate;
    }

    public String getExchangeRatePeriod() {
        return exchangeRatePeriod;
    }

    public void setExchangeRatePeriod(String exchangeRatePeriod) {
        this.exchangeRatePeriod = exchangeRatePeriod;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    public Integer getCurrentSequenceNum() {
        return currentSequenceNum;
    }

    public void setCurrentSequenceNum(Integer currentSequenceNum) {
        this.currentSequenceNum = currentSequenceNum;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(String priceCategory) {
        this.priceCategory = priceCategory;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public Date getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(Date releasedDate) {
        this.releasedDate = releasedDate;
    }

    public Long getReleasedBy() {
        return releasedBy;
    }

    public void setReleasedBy(Long releasedBy) {
        this.releasedBy = releasedBy;
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        this.approvedDate = approvedDate;
    }

    public Integer getApprovalResultFlag() {
        return approvalResultFlag;
    }

    public void setApprovalResultFlag(Integer approvalResult) {
        this.approvalResultFlag = approvalResult;
    }

    public Long getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(Long approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getApprovedRemark() {
        return approvedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        this.approvedRemark = approvedRemark;
    }

    public Integer getFinishedFlag() {
        return finishedFlag;
    }

    public void setFinishedFlag(Integer finishedFlag) {
        this.finishedFlag = finishedFlag;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Integer getOpenedFlag() {
        return openedFlag;
    }

    public void setOpenedFlag(Integer openedFlag) {
        this.openedFlag = openedFlag;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public String getCostRemark() {
        return costRemark;
    }

    public void setCostRemark(String costRemark) {
        this.costRemark = costRemark;
    }

    public String getTechAttachmentUuid() {
        return techAttachmentUuid;
    }

    public void setTechAttachmentUuid(String techAttachmentUuid) {
        this.techAttachmentUuid = techAttachmentUuid;
    }

    public String getPreAttachmentUuid() {
        return preAttachmentUuid;
    }

    public void setPreAttachmentUuid(String preAttachmentUuid) {
        this.preAttachmentUuid = preAttachmentUuid;
    }

    public Long getCreatedUnitId() {
        return createdUnitId;
    }

    public void setCreatedUnitId(Long createdUnitId) {
        this.createdUnitId = createdUnitId;
    }

    public String getCreatedUnitName() {
        return createdUnitName;
    }

    public void setCreatedUnitName(String createdUnitName) {
        this.createdUnitName = createdUnitName;
    }

    public Integer getMultiCurrencyFlag() {
        return multiCurrencyFlag;
    }

    public void setMultiCurrencyFlag(Integer multiCurrencyFlag) {
        this.multiCurrencyFlag = multiCurrencyFlag;
    }

    public Integer getexplorationFlag() {
        return explorationFlag;
    }

    public void setexplorationFlag(Integer explorationFlag) {
        this.explorationFlag = explorationFlag;
    }

    public String getexplorationDate() {
        return explorationDate;
    }

    public void setexplorationDate(String explorationDate) {
        this.explorationDate = explorationDate;
    }

    /**
     * 发布前校验
     */
    public void checkBeforeReleaseBid(BidFullHeader bidFullHeader,
                                      SourceTemplate sourceTemplate,
                                      HfleRemoteService hfleRemoteService,
                                      Long tenantId,
                                      BidLineItemRepository bidLineItemRepository,
                                      TmplFieldColRepository tmplFieldColRepository) {
        // Release gate on this instance's own status; the checks that follow read the header
        // carried inside bidFullHeader. Spring's Assert throws IllegalArgumentException with the
        // message key as text.
        Assert.isTrue("NEW".equals(this.bidStatus) || "RELEASE_REJECTED".equals(this.bidStatus), "error.release_status");
        //标的包不能为空
        Assert.isTrue(CollectionUtils.isNotEmpty(bidFullHeader.getBidLineItems()), "error.bid_items_not_exist");

        // Header used for section, template-field and line-ownership checks; its id must be
        // non-null for the comparison at the end.
        BidHeader bidHeader = bidFullHeader.getBidHeader();

        //分标段包时校验标段包都已提交
        if ("PACK".equals(bidFullHeader.getBidHeader().getSubjectMatterRule())) {
            //需求池中总的标款包
            List<BidLineItem> bidLineItemList = bidLineItemRepository.select(new BidLineItem(bidHeader.getBidHeaderId(), tenantId, BaseConstants.Flag.YES));
            //前端标段包
            List<Long> parentSectionIdList = bidFullHeader.getBidLineItems().stream().map(BidLineItem::getParentSectionId).collect(Collectors.toList());
            // Every stored line item of this header and tenant whose flag is YES must appear as a
            // parentSectionId of some incoming item; e.g. stored sections 11 and 12 with incoming
            // parents [11, 11] throw for 12, while extra incoming parents are not rejected.
            bidLineItemList.forEach(header -> Assert.isTrue(parentSectionIdList.contains(header.getBidLineItemId()), "error.bid_items_not_exist"));
        }
        //校验寻源模板必输字段
        List<TmplFieldCol> tmplFieldCols = tmplFieldColRepository.selectBySourceTemplateId(bidHeader.getTemplateId(), tenantId);
        // Template columns flagged as required decide which header fields must be filled; an empty
        // column list skips this step.
        this.checkTmplFieldCols(hfleRemoteService, tenantId, bidHeader, tmplFieldCols);
        //资格预审时招标资格预审附件不能为空
        if ("PRE".equals(sourceTemplate.getQualificationType())
                || "PRE_POST".equals(sourceTemplate.getQualificationType())) {
            // Applies only for the PRE and PRE_POST qualification types of the template argument;
            // getPrequalHeader must then be non-null, and a null attachment UUID fails before any
            // remote call.
            Assert.notNull(bidFullHeader.getPrequalHeader().getPrequalAttachmentUuid(), "error.pre_bid_file_can_not_be_null");
             List<String> prequalAttachmentUuids =
                     Collections.singletonList(bidFullHeader.getPrequalHeader().getPrequalAttachmentUuid());
               // The remote check maps each UUID to whether it is usable.
               Map<String,Boolean> checkUuids =
                       hfleRemoteService.checkUuids(tenantId,prequalAttachmentUuids).getBody();
             // A null or empty answer, or any FALSE value, is treated the same as a missing
             // attachment and raises the same error key.
             if (checkUuids ==null || checkUuids.isEmpty() || checkUuids.values().contains(Boolean.FALSE)){
                 throw new CommonException("error.pre_bid_file_can_not_be_null");
             }
        }
        //防御校验
        //标的包与需求包
        if (!bidHeader.getBidHeaderId().equals(bidFullHeader.getBidLineItems().get(0).getBidHeaderId())) {
            // Ownership check on the first incoming line item only; the list is known to be
            // non-empty from the earlier assertion, so get(0) cannot fail on size.
            throw new CommonException("error.bid_items_not_exist");
        }
        //供应商数量
        this.checkSuppliersNumbers(bidFullHeader, sourceTemplate);
    }




    /**
     * 校验寻源模板必输字段
     */
    public void checkTmplFieldCols(HfleRemoteService hfleRemoteService,
                                   Long tenantId,
                                   BidHeader bidHeader,
                                   List<TmplFieldCol> tmplFieldCols) {
        // Null or empty column lists mean nothing is required, so the method returns without any
        // remote call.
        if (CollectionUtils.isEmpty(tmplFieldCols)) {
            return;
        }
        tmplFieldCols.forEach(e -> {
            // Rows whose required flag is anything other than YES, including null, are ignored.
            if (Objects.equals(BaseConstants.Flag.YES, e.getRequiredFlag())) {
                // A required technical attachment must be non-null and also confirmed by
                // checkUuids; a null or empty answer or any FALSE raises
                // error.tech_attachment_null.
                if (Objects.equals(BidHeader.FIELD_TECH_ATTACHMENT_UUID, e.getFieldName())) {
                    Assert.notNull(bidHeader.getTechAttachmentUuid(), "error.tech_attachment_null");
                    List<String> strings = Collections.singletonList(bidHeader.getTechAttachmentUuid());
                    Map<String,Boolean> stringBooleanMap =
                            hfleRemoteService.checkUuids(tenantId, strings).getBody();
                    if (stringBooleanMap == null || stringBooleanMap.isEmpty() ||
                            stringBooleanMap.values().contains(Boolean.FALSE)){
                        throw new CommonException("error.tech_attachment_null");
                    }
                }
                // Same two-stage check as the technical attachment, using the business attachment
                // UUID and its own error key.
                if (Objects.equals(BidHeader.FIELD_BUSINESS_ATTACHMENT_UUID, e.getFieldName())) {
                    Assert.notNull(bidHeader.getBusinessAttachmentUuid(), "error.business_attachment_null");
                    List<String> strings = Collections.singletonList(bidHeader.getBusinessAttachmentUuid());
                    Map<String,Boolean>stringBooleanMap =
                            hfleRemoteService.checkUuids(tenantId, strings).getBody();
                    if (stringBooleanMap == null || stringBooleanMap.isEmpty() ||
                            stringBooleanMap.values().contains(Boolean.FALSE)){
                        throw new CommonException("error.business_attachment_null");
                    }
                }
                // Budget only needs to be non-null; zero or a negative amount passes. Field names
                // not matched by these three constants are not checked.
                if (Objects.equals(BidHeader.FIELD_TOTAL_BUDGET, e.getFieldName())) {
                    Assert.notNull(bidHeader.getTotalBudget(), "error.total_budget_null");
                }
            }
        });
    }

    /**
     * Supplier count rules apply only to INVITE bids; other source methods return without checks.
     */
    private void checkSuppliersNumbers(BidFullHeader bidFullHeader, SourceTemplate sourceTemplate) {
        //邀请,供应商不能为空
        if ("INVITE".equals(this.sourceMethod)) {
            // An invitation bid needs at least one supplier row, independent of the template
            // minimum.
            Assert.isTrue(CollectionUtils.isNotEmpty(bidFullHeader.getBidLineSuppliers()), "error.bid_suppliers_not_exist");
            // Counts supplier rows as given, so the same supplier listed twice counts twice.
            int suppliersNumbers = bidFullHeader.getBidLineSuppliers().size();
            //校验最大最小供应商数量
            Long minVendorNumber = sourceTemplate.getMinVendorNumber();
            Long maxVendorNumber = sourceTemplate.getMaxVendorQuantity();
            // Bounds are inclusive and each is skipped when null; e.g. min 3, max 5: 2 rows throw
            // with 3 as the argument, 3 to 5 pass, 6 throws with 5.
            if (minVendorNumber != null && suppliersNumbers < minVendorNumber) {
                throw new CommonException("error.bid_suppliers_least_numbers", minVendorNumber);
            }
            if (maxVendorNumber != null && suppliersNumbers > maxVendorNumber) {
                throw new CommonException("error.bid_suppliers_most_numbers", maxVendorNumber);
            }
        }
    }

    /**
     * 发布前初始化头表信息
     */
    public void initBidHeaderInfoBeforeRelease(String resultApproveType) {
        // WFL and EXT only move the bid into approval; no release or approval data is stamped
        // until that approval finishes.
        if ("WFL".equals(resultApproveType) ||
                "EXT".equals(resultApproveType)) {
            this.bidStatus = "RELEASE_APPROVING";
        }
        // SELF releases immediately: status IN_BIDDING, approval YES, and release and approval
        // both stamped with one shared timestamp and the current user. Any other type, including
        // null, leaves the header unchanged.
        if ("SELF".equals(resultApproveType)) {
            Date now = new Date();
            // Needs logged-in user details; the same id is used for releasedBy and approvedBy.
            Long currentUserId = DetailsHelper.getUserDetails().getUserId();
            this.releasedDate = now;
            this.releasedBy = currentUserId;
            this.bidStatus = "IN_BIDDING";
            this.approvalResultFlag = BaseConstants.Flag.YES;
            this.approvedDate = now;
            this.approvedBy = currentUserId;
        }
    }

    /**
     * Derives the free-file flag from the fee: null → YES, 0 → YES, 50 → NO. On save it runs after
     * checkMustParams, so the null branch is not reached on that path.
     */
    private void checkFileFree() {
        //招标文件费大于0表示收费
        if (Objects.isNull(this.bidFileExpense) || this.bidFileExpense.compareTo(new BigDecimal(0)) <= 0) {
            this.fileFreeFlag = BaseConstants.Flag.YES;
        } else {
            this.fileFreeFlag = BaseConstants.Flag.NO;
        }
    }

    /**
     * 新建/保存前校验
     */
    public void checkBeforeSaveBidHeader() {
        // Order matters: checkMustParams throws on any missing date before checkBidDate compares
        // those dates.
        checkMustParams();
        //校验投标开始、截止时间与开标时间的先后
        checkBidDate();
        // Runs after the date checks, so a bid with both date and quotation-type problems reports
        // the date error first.
        checkSourceMethod();
        checkFileFree();
        // Only fills a missing value; an existing approval result is kept.
        if (null == this.approvalResultFlag) {
            this.approvalResultFlag = BaseConstants.Flag.NO;
        }
    }

    /**
     * 再次询价初始化招标书头表状态
     */
    public void initAgainInquiryStataus() {
        // Re-inquiry: version and round each go up by one and status becomes ROUNDED, e.g. version
        // 2 and round 1 become 3 and 2. Both must be non-null or unboxing fails.
        this.versionNumber = this.versionNumber + 1L;
        this.setBidStatus("ROUNDED");
        this.roundNumber = this.roundNumber + 1L;
    }

    /**
     * Copies the schedule-change fields, including nulls, from the DTO; initClarify then reads
     * exactly these fields, so call this first.
     */
    public void initAlteration(BidHeaderDTO bidHeaderDTO) {
        this.quotationStartDate = bidHeaderDTO.getQuotationStartDate();
        this.quotationEndDate = bidHeaderDTO.getQuotationEndDate();
        this.bidOpenDate = bidHeaderDTO.getBidOpenDate();
        this.bidOpenLocation = bidHeaderDTO.getBidOpenLocation();
        this.prequalEndDate = bidHeaderDTO.getPrequalEndDate();
        this.alterationRemark = bidHeaderDTO.getAlterationRemark();
    }

    /**
     * Builds a NEW clarification for this bid with source type BID, the current user as submitter
     * and the bid title plus a fixed suffix as title.
     */
    public Clarify initClarify(){
        // A fresh formatter per call; SimpleDateFormat is not thread-safe, so it is not shared
        // between calls.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Clarify clarify = new Clarify();
        clarify.setTenantId(this.tenantId);
        clarify.setClarifyStatus("NEW");
        clarify.setCompanyId(this.companyId);
        clarify.setSourceId(this.bidHeaderId);
        clarify.setSourceNum(this.bidNum);
        clarify.setSourceType("BID");
        clarify.setSubmittedBy(DetailsHelper.getUserDetails().getUserId());
        clarify.setSubmittedDate(new Date());
        clarify.setTitle(this.bidTitle+"澄清通知");

        // The body is an HTML paragraph; only the changed items that are non-null are listed, in a
        // fixed order: prequal end, bid start, bid end, open date, open location.
        StringBuffer content = new StringBuffer("<p>因业务原因，");
        if (prequalEndDate!=null){
            content.append("预审截止时间变更为【"+formatter.format(prequalEndDate)+"】");
        }
        if (quotationStartDate!=null){
            content.append("投标开始时间变更为【"+formatter.format(quotationStartDate)+"】，");
        }
        if (quotationEndDate!=null){
            content.append("投标截止时间变更为【"+formatter.format(quotationEndDate)+"】，");
        }
        if (bidOpenDate!=null){
            content.append("开标时间变更为【"+formatter.format(bidOpenDate)+"】，");
        }
        if (bidOpenLocation!=null){
            // The free-text location is HTML-escaped because it is embedded in the paragraph;
            // dates are formatted with yyyy-MM-dd HH:mm:ss and need no escaping.
            content.append("开标地点变更为【"+StringEscapeUtils.escapeHtml4(bidOpenLocation)+"】，");
        }
        // The remark is always appended and escaped, closing the paragraph whether or not any date
        // changed.
        content.append("变更说明为："+StringEscapeUtils.escapeHtml4(this.alterationRemark)+"。</p>");
        clarify.setContext(content.toString());
        return clarify;
    }

    public List<PrChangeVO> initPrChangeVOS(List<BidLineItem> bidLineItems) {

        // Null or empty input returns null rather than an empty list, so callers must null-check
        // the result.
        if(CollectionUtils.isEmpty(bidLineItems)){
            return null;
        }
        // If no item has a requisition header the result is an empty list, not null.
        List<PrChangeVO> prChangeVOS = new ArrayList<>();

        bidLineItems.forEach(bidLineItem -> {
            // Only items linked to a requisition header become change records; e.g. three items
            // with one unlinked produce two records.
            if(null !=bidLineItem.getPrHeaderId()){
                // Each record carries the fixed type SOURCE_BID, this header's bidNum, the line
                // number converted to text, the bid quantity and the current user id, which is
                // read once per item.
                prChangeVOS.add(new PrChangeVO(bidLineItem.getPrHeaderId(), bidLineItem.getPrLineId(), "SOURCE_BID", bidLineItem.getBidHeaderId(), bidLineItem.getBidLineItemId(), String.valueOf(bidLineItem.getBidLineItemNum()), this.bidNum,null, bidLineItem.getBidQuantity(),DetailsHelper.getUserDetails().getUserId()));
            }
        });

        return prChangeVOS;
    }

    /**
     * 资格预审设置单据分类
     * @param quotationHeaderId 报价头id
     * @param bidLineSupplier 报价供应商信息
     */
    public void prequalData(Long quotationHeaderId, BidLineSupplier bidLineSupplier) {
        // Prepares the header for the prequalification document: fixed document category, current
        // time as published date, and supplier identity from the supplier row, which must be
        // non-null.
        this.quotationHeaderId = quotationHeaderId;
        this.docCategory = "RFX_PREQUAL_DOC_CATEGORY";
        this.publishedDate = new Date();
        this.supplierName = bidLineSupplier.getSupplierCompanyName();
        this.supplierCompanyId = bidLineSupplier.getSupplierCompanyId();
        this.supplierTenantId= bidLineSupplier.getSupplierTenantId();
    }


    /**
     * Overwrites purchasing organisation, purchaser and currency with the values computed on the
     * pre-source header, including nulls.
     */
    public void initCalMergeRuleProperties(PreSourceHeaderDTO preSourceHeaderDTO) {
        this.purOrganizationId = preSourceHeaderDTO.getCalPurchaseOrgId();
        this.purchaserId = preSourceHeaderDTO.getCalPurchaseAgentId();
        this.currencyCode = preSourceHeaderDTO.getCalCurrencyCode();
        this.currencyId = preSourceHeaderDTO.getCalCurrencyId();
    }

    /**
     * Initialises a manually created header: MANUAL source, NEW status, template price category
     * and source type, and the prequalification flag from calPreQualificationFlag.
     */
    public void initBidHeaderBySourceTemplate(SourceTemplate sourceTemplate) {
        this.priceCategory = sourceTemplate.getPriceCategory();
        this.sourceType = sourceTemplate.getSourceType();
        this.sourceFrom = "MANUAL";
        this.bidStatus = "NEW";
        this.currentSequenceNum = BaseConstants.Flag.YES;
        this.preQualificationFlag = calPreQualificationFlag(sourceTemplate);
    }

    private Integer calPreQualificationFlag(SourceTemplate sourceTemplate) {
        // Only PRE or PRE_POST yield 1, as in initPreQualificationFlag; POST, NONE and null give 0.
        if ("PRE".equals(sourceTemplate.getQualificationType()) || "PRE_POST".equals(sourceTemplate.getQualificationType())) {
            return 1;
        }
        return 0;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    /**
     * 检查招标书信息与数据库是否一致
     */
    public void checkVersionNumber(Long versionNumber) {
        // Concurrency guard: a version different from the caller's, or a null argument, throws;
        // this.versionNumber must be non-null.
        if(!this.versionNumber.equals(versionNumber)){
            throw new CommonException("error.version_or_rotation");
        }
    }

    /**
     * 检查轮次
     */
    public void checkRoundNumber(Long roundNumber) {
        // Same guard for the round number, sharing the error key with the version check.
        if(!this.roundNumber.equals(roundNumber)){
            throw new CommonException("error.version_or_rotation");
        }
    }

    /**
     * 投标，检查招标单状态
     */
    public void checkBidStatus() {
        // Bidding is allowed only while the status is IN_BIDDING; every other status, including
        // null, is rejected.
        if(!"IN_BIDDING".equals(this.bidStatus)){
            throw new CommonException("error.current_status_can_not_bid");
        }
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }


    public String getAppendRemark() {
        return appendRemark;
    }

    public void setAppendRemark(String appendRemark) {
        this.appendRemark = appendRemark;
    }

    public List<BidLineItem> getBidLineItemList() {
        return bidLineItemList;
    }

    public void setBidLineItemList(List<BidLineItem> bidLineItemList) {
        this.bidLineItemList = bidLineItemList;
    }

    public BigDecimal getQuotationQuantity() {
        return QuotationQuantity;
    }

    public void setQuotationQuantity(BigDecimal quotationQuantity) {
        QuotationQuantity = quotationQuantity;
    }
    /**
     * Skipped when no end date is set; the moment exactly equal to the end still passes because
     * after is strict.
     */
    private void checkQuotationEndDate() {
        //报价结束时间不为空时校验
        if (quotationEndDate != null) {
            //当前时间不能晚于报价结束时间
            if (new Date().after(this.quotationEndDate)) {
                throw new CommonException("error.end_date_is_before_current_time");
            }
        }
    }

    /**
     * Skipped when no start date is set; bidding at exactly the start moment passes.
     */
    private void checkQuotationStartDate() {
        //报价开始时间不为空时校验
        if (quotationStartDate != null) {
            //报价开始时间不能晚于当前时间
            if (new Date().before(this.quotationStartDate)) {
                throw new CommonException("error.start_date_is_after_current_time");
            }
        }
    }
    /**
     * End is checked before start; e.g. window T to T+1h: a call at T-5min fails on the start
     * check, one at T+2h fails on the end check.
     */
    public void checkQuotationDate(){
        checkQuotationEndDate();
        checkQuotationStartDate();
    }

    /**
     * Fails on the first missing item in this order, so only one error key is reported per save;
     * blank strings, including a single space, count as missing.
     */
    private void checkMustParams() {
        //单据头信息
        if (StringUtils.isBlank(this.bidTitle)) {
            throw new CommonException("error.bid_title_can_not_be_null");
        }
        if (StringUtils.isBlank(this.subjectMatterRule)) {
            throw new CommonException("error.subject_matter_rule_can_not_be_null");
        }
        if (Objects.isNull(this.quotationStartDate)) {
            throw new CommonException("error.quotation_start_date_can_not_be_null");
        }
        if (Objects.isNull(this.quotationEndDate)) {
            throw new CommonException("error.quotation_end_date_can_not_be_null");
        }
        if (Objects.isNull(this.bidOpenDate)) {
            throw new CommonException("error.bid_open_date_can_not_be_null");
        }

        // Fee and bond may be zero but not null; the fee's sign is then interpreted by
        // checkFileFree.
        if (Objects.isNull(this.bidFileExpense)) {
            throw new CommonException("error.bid_file_expense_can_not_be_null");
        }
        if (Objects.isNull(this.bidBond)) {
            throw new CommonException("error.bid_bond_can_not_be_null");
        }
        if (StringUtils.isBlank(this.bidOpenLocation)) {
            throw new CommonException("error.bid_open_place_can_not_be_null");
        }
    }

    /**
     * Relies on checkMustParams having made start, end and open dates non-null before any
     * compareDate call.
     */
    private void checkBidDate() {
        //报价开始日期不小于当前日期
        if (DateUtil.compareDate(this.quotationStartDate, new Date()).intValue() == -1) {
            throw new CommonException("error.quotation_start_date_must_greater_than_now");
        }
        //报价结束日期不小于报价开始日期
        if (DateUtil.compareDate(this.quotationStartDate, this.quotationEndDate).intValue() == 1) {
            throw new CommonException("error.quotation_end_date_must_greater_than_quotation_start_date");
        }
        //开标日期大于报价结束日期
        if (DateUtil.compareDate(this.bidOpenDate, this.quotationEndDate).intValue() != 1) {
            throw new CommonException("error.bid_open_date_must_greater_than_quotation_end_date");
        }
        //澄清函截止时间不大于投标截止时间
        if (!Objects.isNull(this.clarifyEndTime) && DateUtil.compareDate(this.clarifyEndTime, this.quotationEndDate).intValue() == 1) {
            throw new CommonException("error.clarify_end_time_must_smaller_than_quotation_end_date");
        }
    }

    private void checkSourceMethod() {
        // Invitation bids may not use the LINE quotation type; every other method and type
        // combination passes.
        if ("INVITE".equals(this.sourceMethod)) {
            if ("LINE".equals(this.quotationType)) {
                throw new CommonException("error.line_not_permitted");
            }
        }
    }

    /**
     * 根据寻源模板初始化资格预审标准，0：无需预审，1：预审
     */
    public void initPreQualificationFlag(SourceTemplate sourceTemplate) {
        // Only PRE or PRE_POST give 1, so a null or any other type gives 0.
        this.preQualificationFlag =
                ("PRE".equals(sourceTemplate.getQualificationType())
                        || "PRE_POST".equals(sourceTemplate.getQualificationType())) ? 1 : 0;
    }

    public Date getBidAcceptedDate() {
        return bidAcceptedDate;
    }

    public void setBidAcceptedDate(Date bidAcceptedDate) {
        this.bidAcceptedDate = bidAcceptedDate;
    }

    public String getDicisionAttachmentUuid() {
        return dicisionAttachmentUuid;
    }

    public void setDicisionAttachmentUuid(String dicisionAttachmentUuid) {
        this.dicisionAttachmentUuid = dicisionAttachmentUuid;
    }

    public Integer getMatterRequireFlag() {
        return matterRequireFlag;
    }

    public void setMatterRequireFlag(Integer matterRequireFlag) {
        this.matterRequireFlag = matterRequireFlag;
    }

    public String getMatterDetail() {
        return matterDetail;
    }

    public void setMatterDetail(String matterDetail) {
        this.matterDetail = matterDetail;
    }

    public void initFromProject(SourceProjectDTO sourceProjectDTO, Long organizationId, SourceTemplate sourceTemplate) {
        // A null project leaves the header untouched; otherwise sourceTemplate must be non-null
        // because several fields read from it.
        if(sourceProjectDTO==null){return;}
        this.tenantId = organizationId;
        // The template id comes from the project, while source type, quotation type, score type
        // and subject-matter rule come from the template argument, so the two should describe the
        // same template.
        this.templateId = sourceProjectDTO.getTemplateId();
        this.bidTitle = sourceProjectDTO.getSourceProjectName();
        this.companyId = sourceProjectDTO.getCompanyId();
        this.companyName = sourceProjectDTO.getCompanyName();
        this.sourceMethod = sourceProjectDTO.getSourceMethod();
        this.totalBudget = sourceProjectDTO.getBudgetAmount();
        this.purName = sourceProjectDTO.getPurAgent();
        this.purPhone = sourceProjectDTO.getContactMobilephone();
        this.purEmail = sourceProjectDTO.getContactMail();
        // Fixed defaults: NEW status, STANDARD price category and CNY currency, regardless of the
        // project's values.
        this.bidStatus = "NEW";
        this.sourceType = sourceTemplate.getSourceType();
        this.priceCategory = "STANDARD";
        this.quotationType = sourceTemplate.getQuotationType();
        this.expertScoreType = sourceTemplate.getExpertScoreType();
        this.subjectMatterRule = sourceTemplate.getSubjectMatterRule();
        this.currencyCode = "CNY";
    }

    /**
     * 插入校验分组
     */
    public interface CreateHeader {

    }
}
