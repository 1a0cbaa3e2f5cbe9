/*
 * Holds one row of ssrc_rfx_header, the inquiry (RFQ/RFA) header, plus @Transient fields that carry
 * lookup meanings and query or message data that are not stored. Besides plain accessors it carries
 * the header rules its callers apply: checks before save (auction rule, opener, quotation time), the
 * pretrial submit/back transitions, re-inquiry and bargain resets, prequalification document data,
 * requisition change records and message parameters. Methods that stamp the current user read it from
 * DetailsHelper and need a logged-in request context.
 */
package org.elvivan.source.rfx.domain.entity;

import com.alibaba.fastjson.JSON;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.elvivan.boot.pr.domain.vo.PrChangeVO;
import org.elvivan.source.rfx.api.dto.CheckPriceHeaderDTO;
import org.elvivan.source.rfx.domain.repository.RfxMemberRepository;
import org.elvivan.source.rfx.infra.constant.SourceConstants;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 询价单头表
 */
@ApiModel("询价单头表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_header")
public class RfxHeader extends AuditDomain {
    /**
     * Each constant holds the Java property name of the field it is named after. Callers pass them
     * as column lists to selective queries and updates, in the way RfxLadderInquiry.FIELD_
     * constants are passed to batchUpdateOptional.
     */
    public static final String FIELD_RFX_HEADER_ID = "rfxHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_RFX_NUM = "rfxNum";
    public static final String FIELD_RFX_STATUS = "rfxStatus";
    public static final String FIELD_RFX_TITLE = "rfxTitle";
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_SOURCE_CATEGORY = "sourceCategory";
    public static final String FIELD_SOURCE_METHOD = "sourceMethod";
    public static final String FIELD_PUR_ORGANIZATION_ID = "purOrganizationId";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_AUCTION_DIRECTION = "auctionDirection";
    public static final String FIELD_BUDGET_AMOUNT = "budgetAmount";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_TAX_RATE = "taxRate";
    public static final String FIELD_CURRENCY_CODE = "currencyCode";
    public static final String FIELD_CURRENCY_ID = "currencyId";
    public static final String FIELD_EXCHANGE_RATE_ID = "exchangeRateId";
    public static final String FIELD_EXCHANGE_RATE_TYPE = "exchangeRateType";
    public static final String FIELD_EXCHANGE_RATE_DATE = "exchangeRateDate";
    public static final String FIELD_EXCHANGE_RATE_PERIOD = "exchangeRatePeriod";
    public static final String FIELD_EXCHANGE_RATE = "exchangeRate";
    public static final String FIELD_RFX_REMARK = "rfxRemark";
    public static final String FIELD_INTERNAL_REMARK = "internalRemark";
    public static final String FIELD_QUOTATION_START_DATE = "quotationStartDate";
    public static final String FIELD_QUOTATION_END_DATE = "quotationEndDate";
    public static final String FIELD_SEALED_QUOTATION_FLAG = "sealedQuotationFlag";
    public static final String FIELD_BACK_PRETRIAL_REMARK = "backPretrialRemark";
    public static final String FIELD_PURCHASER_ID = "purchaserId";
    public static final String FIELD_BID_BOND = "bidBond";
    public static final String FIELD_MATTER_REQUIRE_FLAG = "matterRequireFlag";
    public static final String FIELD_MATTER_DETAIL = "matterDetail";
    public static final String FIELD_UNIT_ID = "unitId";
    public static final String FIELD_CREATED_UNIT_ID = "createdUnitId";
    public static final String FIELD_CREATED_UNIT_NAME = "createdUnitName";
    public static final String FIELD_OPEN_RULE = "openRule";
    public static final String FIELD_AUCTION_RANKING = "auctionRanking";
    public static final String FIELD_SOURCE_TYPE = "sourceType";
    public static final String FIELD_CENTRAL_PURCHASE_FLAG = "centralPurchaseFlag";
    public static final String FIELD_PRICE_CATEGORY = "priceCategory";
    public static final String FIELD_PAYMENT_TYPE_ID = "paymentTypeId";
    public static final String FIELD_PAYMENT_TERM_ID = "paymentTermId";
    public static final String FIELD_ROUND_NUMBER = "roundNumber";
    public static final String FIELD_VERSION_NUMBER = "versionNumber";
    public static final String FIELD_QUOTATION_ORDER_TYPE = "quotationOrderType";
    public static final String FIELD_QUOTATION_RUNNING_DURATION = "quotationRunningDuration";
    public static final String FIELD_QUOTATION_INTERVAL = "quotationInterval";
    public static final String FIELD_AUCTION_RULE = "auctionRule";
    public static final String FIELD_AUTO_DEFER_FLAG = "autoDeferFlag";
    public static final String FIELD_AUTO_DEFER_DURATION = "autoDeferDuration";
    public static final String FIELD_RELEASED_DATE = "releasedDate";
    public static final String FIELD_RELEASED_BY = "releasedBy";
    public static final String FIELD_TERMINATED_DATE = "terminatedDate";
    public static final String FIELD_TERMINATED_BY = "terminatedBy";
    public static final String FIELD_TERMINATED_REMARK = "terminatedRemark";
    public static final String FIELD_APPROVED_DATE = "approvedDate";
    public static final String FIELD_APPROVED_BY = "approvedBy";
    public static final String FIELD_APPROVED_REMARK = "approvedRemark";
    public static final String FIELD_TIME_ADJUSTED_DATE = "timeAdjustedDate";
    public static final String FIELD_TIME_ADJUSTED_BY = "timeAdjustedBy";
    public static final String FIELD_TIME_ADJUSTED_REMARK = "timeAdjustedRemark";
    public static final String FIELD_CLOSED_FLAG = "closedFlag";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    /**
     * The value keeps the pretrail spelling, because it has to match the field name
     * pretrailRemark, unlike pretrialUuid and pretrialStatus below.
     */
    public static final String FIELD_PRETRAIL_REMARK = "pretrailRemark";
    public static final String FIELD_PRETRIAL_UUID = "pretrialUuid";
    public static final String FIELD_PRETRIAL_STATUS = "pretrialStatus";
    public static final String FIELD_PRETRIAL_USER_ID = "pretrialUserId";
    public static final String FIELD_TOTAL_COST = "totalCost";
    public static final String FIELD_COST_REMARK = "costRemark";
    public static final String FIELD_TECH_ATTACHMENT_UUID = "techAttachmentUuid";
    public static final String FIELD_BUSINESS_ATTACHMENT_UUID = "businessAttachmentUuid";
    public static final String FIELD_CHECK_ATTACHMENT_UUID = "checkAttachmentUuid";
    public static final String FIELD_PRE_ATTACHMENT_UUID = "preAttachmentUuid";
    public static final String FIELD_QUOTATION_TYPE = "quotationType";
    public static final String FIELD_QUOTATION_SCOPE = "quotationScope";
    public static final String FIELD_START_FLAG = "startFlag";
    public static final String FIELD_START_QUOTATION_RUNNING_DURATION = "startQuotationRunningDuration";
    public static final String FIELD_LATEST_QUOTATION_END_DATE = "latestQuotationEndDate";
    public static final String FIELD_PRICE_EFFECTIVE_DATE = "priceEffectiveDate";
    public static final String FIELD_PRICE_EXPIRY_DATE = "priceExpiryDate";
    public static final String FIELD_SOURCE_STAGE = "sourceStage";
    public static final String FIELD_STARTING_REASON = "startingReason";
    public static final String FIELD_BARGAIN_STATUS = "bargainStatus";
    public static final String FIELD_BARGAIN_RULE = "bargainRule";
    public static final String FIELD_BARGAIN_OFFLINE_FLAG = "bargainOfflineFlag";
    public static final String FIELD_BARGAIN_END_DATE = "bargainEndDate";
    public static final String FIELD_CURRENT_SEQUENCE_NUM = "currentSequenceNum";
    public static final String FIELD_MULTI_CURRENCY_FLAG = "multiCurrencyFlag";
    public static final String FIELD_PAYMENT_TERM_FLAG = "paymentTermFlag";
    public static final String FIELD_MIN_QUOTED_SUPPLIER = "minQuotedSupplier";
    public static final String FIELD_LACK_QUOTED_SEND_FLAG = "lackQuotedSendFlag";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long rfxHeaderId;
    /**
     * Services compare this with the organization id from the request path. validateOpener uses it
     * to scope the member query, and initSentMessagePara sends it under the key organizationId.
     */
    @ApiModelProperty("所属租户ID")
    private Long tenantId;
    @ApiModelProperty("询价单号")
    private String rfxNum;
    /**
     * Besides the values set by callers, this class writes ROUNDED, CHECK_PENDING and
     * PRETRIAL_PENDING itself. validationCheckPriceStatus accepts only CHECK_PENDING or
     * CHECK_REJECTED. The LovValue annotation names rfxStatusMeaning as the field that receives
     * the display text.
     */
    @ApiModelProperty("询价单状态SSRC.RFX_STATUS")
    @LovValue(value = "SSRC.RFX_STATUS", meaningField = "rfxStatusMeaning")
    private String rfxStatus;
    @ApiModelProperty("询价单标题")
    private String rfxTitle;
    @ApiModelProperty("寻源模板ID")
    private Long templateId;
    /**
     * Only the exact value RFA switches on the auction checks in validAuctionRule. Any other
     * value, null included, skips them.
     */
    @ApiModelProperty("寻源类别")
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    @ApiModelProperty("寻源方式")
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;
    private Long purOrganizationId;
    @ApiModelProperty("采购方公司ID")
    private Long companyId;
    @ApiModelProperty("采购方公司名称")
    private String companyName;
    /**
     * Required when the category is RFA. When blank, initRankRule fills it from the template, so
     * initRankRule should run before validAuctionRule if the template value is meant to count.
     */
    @LovValue(value = "SSRC.SOURCE_AUCTION_DIRECTION", meaningField = "auctionDirectionMeaning")
    private String auctionDirection;
    private BigDecimal budgetAmount;
    private Integer taxIncludedFlag;
    private Long taxId;
    private BigDecimal taxRate;
    private String currencyCode;
    private Long currencyId;
    private Long exchangeRateId;
    private String exchangeRateType;
    private Date exchangeRateDate;
    private String exchangeRatePeriod;
    private BigDecimal exchangeRate;
    private String rfxRemark;
    private String internalRemark;
    /**
     * When both dates are present, the start must be strictly earlier than the end.
     * cleanRfxQuotationDate clears the field.
     */
    @ApiModelProperty("报价开始时间")
    private Date quotationStartDate;
    /**
     * The template may make this field required. It is the fallback end for sealedQuotationCheck
     * when latestQuotationEndDate is empty, and initDataBeforeUpdate copies it into
     * latestQuotationEndDate.
     */
    @ApiModelProperty("报价截止时间")
    private Date quotationEndDate;
    /**
     * Only a value equal to BaseConstants.Flag.YES makes the quotation sealed. Null or any other
     * value counts as not sealed.
     */
    @ApiModelProperty("密封报价标识")
    private Integer sealedQuotationFlag;
    private String backPretrialRemark;
    private Long purchaserId;
    private BigDecimal bidBond;
    private Integer matterRequireFlag;
    private String matterDetail;
    private Long unitId;
    private Long createdUnitId;
    private String createdUnitName;
    /**
     * Filled from the template by initRankRule when blank, so a value the header already has wins
     * over the template.
     */
    @LovValue(value = "SSRC.RFA_OPEN_RULE", meaningField = "openRuleMeaning")
    private String openRule;
    /**
     * Like openRule and auctionDirection, taken from the template only when the header leaves it
     * blank.
     */
    @LovValue(value = "SSRC.RFA_AUCTION_RANKING", meaningField = "auctionRankingMeaning")
    private String auctionRanking;
    @LovValue(value = "SSRC.SOURCE_TYPE", meaningField = "sourceTypeMeaning")
    private String sourceType;
    private Integer centralPurchaseFlag;
    @LovValue(value = "SSRC.SOURCE_PRICE_CATEGORY", meaningField = "priceCategoryMeaning")
    private String priceCategory;
    private Long paymentTypeId;
    private Long paymentTermId;
    /**
     * Null counts as 0 in initAgainInquiryStataus, so the first re-inquiry on an empty round gives
     * 1. initSentMessagePara sends it as text when set.
     */
    @ApiModelProperty("轮次")
    private Long roundNumber;
    /**
     * Incremented together with roundNumber by initAgainInquiryStataus, null again counting as 0.
     * The optimistic-lock version travels separately, as the objectVersionNumber inherited from
     * AuditDomain.
     */
    @ApiModelProperty("版本")
    private Long versionNumber;
    /**
     * For an RFA header it may be blank. If not blank, it must equal one of the SEQUENCE, STAGGER
     * or PARALLEL constants, or validAuctionRule fails.
     */
    @LovValue(value = "SSRC.QUOTATION_ORDER_TYPE", meaningField = "quotationOrderTypeMeaning")
    private String quotationOrderType;
    private BigDecimal quotationRunningDuration;
    private BigDecimal quotationInterval;
    @LovValue(value = "SSRC.RFA_AUCTION_RULE", meaningField = "auctionRuleMeaning")
    private String auctionRule;
    private Integer autoDeferFlag;
    private BigDecimal autoDeferDuration;
    private Date releasedDate;
    private Long releasedBy;
    private Date terminatedDate;
    private Long terminatedBy;
    private String terminatedRemark;
    private Date approvedDate;
    private Long approvedBy;
    private String approvedRemark;
    private Date timeAdjustedDate;
    private Long timeAdjustedBy;
    private String timeAdjustedRemark;
    private Integer closedFlag;
    private String sourceFrom;
    private String pretrailRemark;
    private String pretrialUuid;
    /**
     * pretrialSubmit sets this to SUBMITTED and pretrialBack to BACKED, each together with the
     * matching rfxStatus, so the two fields move as a pair.
     */
    @ApiModelProperty("初审状态")
    private String pretrialStatus;
    @ApiModelProperty("初审人")
    private Long pretrialUserId;
    /**
     * Written by the CheckPriceHeaderDTO constructor together with costRemark and
     * checkAttachmentUuid.
     */
    @ApiModelProperty("总成本")
    private BigDecimal totalCost;
    @ApiModelProperty("成本备注")
    private String costRemark;
    private String techAttachmentUuid;
    private String businessAttachmentUuid;
    /**
     * Taken from the price check DTO in the constructor that builds a cost-only header.
     */
    @ApiModelProperty("核价附件UUID")
    private String checkAttachmentUuid;
    @ApiModelProperty("预定标附件UUID")
    private String preAttachmentUuid;
    @ApiModelProperty("议价附件UUID")
    private String bargainAttachmentUuid;
    @LovValue(value = "SSRC.QUOTATION_TYPE", meaningField = "quotationTypeMeaning")
    private String quotationType;
    @LovValue(value = "SSRC.QUOTATION_SCOPE_CODE", meaningField = "quotationScopeMeaning")
    private String quotationScope;
    private Integer startFlag;
    private BigDecimal startQuotationRunningDuration;
    /**
     * Auto deferral can move this past quotationEndDate. initDataBeforeUpdate resets it to the end
     * date and cleanRfxQuotationDate clears it. sealedQuotationCheck prefers it over
     * quotationEndDate when it is set.
     */
    @ApiModelProperty("最新报价截止时间(含自动延时)")
    private Date latestQuotationEndDate;
    private Date priceEffectiveDate;
    private Date priceExpiryDate;
    private String sourceStage;
    private String startingReason;
    /**
     * resetBargainStatus sets INITIATE and clears bargainEndDate at the same time.
     */
    @ApiModelProperty("议价状态")
    private String bargainStatus;
    private String bargainRule;
    private Integer bargainOfflineFlag;
    /**
     * Cleared by resetBargainStatus, so a new round starts without a bargain deadline.
     */
    @ApiModelProperty("议价截止时间")
    private Date bargainEndDate;
    @ApiModelProperty("当前专家评分组别")
    private Integer currentSequenceNum;
    private Integer multiCurrencyFlag;
    private Integer paymentTermFlag;
    @ApiModelProperty("最少报价供应商数")
    private Long minQuotedSupplier;
    @ApiModelProperty("报价供应商不足消息已发送标识")
    private Integer lackQuotedSendFlag;
    //
    // 非数据库字段
    // ------------------------------------------------------------------------------

    @Transient
    private String rfxStatusMeaning;
    @Transient
    private String sourceCategoryMeaning;
    @Transient
    private String sourceMethodMeaning;
    @Transient
    private String auctionDirectionMeaning;
    @Transient
    private String openRuleMeaning;
    @Transient
    private String auctionRankingMeaning;
    @Transient
    private String sourceTypeMeaning;
    @Transient
    private String priceCategoryMeaning;
    @Transient
    private String quotationOrderTypeMeaning;
    @Transient
    private String auctionRuleMeaning;
    @Transient
    private String quotationTypeMeaning;
    @Transient
    private String quotationScopeMeaning;
    @ApiModelProperty("资格审查方式")
    @Transient
    private String qualificationType;
    @ApiModelProperty("资格预审截止时间")
    @Transient
    private Date prequalEndDate;
    @ApiModelProperty("多轮报价状态")
    @Transient
    private String roundHeaderStatus;
    /**
     * Set through the single-argument constructor when the header is used as a probe for invalid
     * headers.
     */
    @ApiModelProperty("失效询价单查询类型: 0 待关闭, 1 待通知")
    @Transient
    private Integer invalidType;
    /**
     * This field and the supplier fields below are transient carriers that prequalData fills. They
     * exist only in memory and are never stored with the header.
     */
    @ApiModelProperty("报价头ID")
    @Transient
    private Long quotationHeaderId;
    /**
     * prequalData always sets RFX_PREQUAL_DOC_CATEGORY here.
     */
    @ApiModelProperty("单据分类")
    @Transient
    private String docCategory;
    @ApiModelProperty("发布时间")
    @Transient
    private Date publishedDate;
    @ApiModelProperty("供应商公司ID")
    @Transient
    private Long supplierCompanyId;
    @ApiModelProperty("供应商公司名称")
    @Transient
    private String supplierCompanyName;
    @ApiModelProperty("供应商租户ID")
    @Transient
    private Long supplierCompanyTenantId;
    @ApiModelProperty("初审分发对象用户ID")
    @Transient
    private Long deliverUserId;
    @ApiModelProperty("服务域名")
    @Transient
    private String serverName;
    @ApiModelProperty("消息发送方式标识")
    @Transient
    private Integer sendMethodFlag;
    @ApiModelProperty("报价数量")
    @Transient
    private BigDecimal quotationQuantity;
    /**
     * Transient holder for a template. validateOpener, validQuotationTime and initRankRule take
     * their template as an argument and do not read this field.
     */
    @ApiModelProperty("寻源模板")
    @Transient
    private SourceTemplate sourceTemplate;

    /**
     * Needed because the other constructors remove the implicit no-argument constructor, and
     * mapping and JSON code build instances through it.
     */
    public RfxHeader() {
        //for init
    }

    /**
     * Probe for selectInvalidRfxHeaders: 0 selects the expired headers to close, 1 the headers whose
     * notification is still due.
     */
    public RfxHeader(Integer invalidType) {
        // Only invalidType is set. Every stored field stays null, so the header carries nothing
        // but the probe type.
        this.invalidType = invalidType;
    }

    /**
     * Carries the cost data of a price check onto the header so that only those columns are written.
     */
    public RfxHeader(CheckPriceHeaderDTO checkPriceHeaderDTO) {
        // Only the id, the cost fields, the check attachment and the version are copied. Every
        // other field stays null, so the object carries just the price-check data. The copied
        // objectVersionNumber is the version the client last read.
        this.rfxHeaderId = checkPriceHeaderDTO.getRfxHeaderId();
        this.totalCost = checkPriceHeaderDTO.getTotalCost();
        this.costRemark = checkPriceHeaderDTO.getCostRemark();
        this.checkAttachmentUuid = checkPriceHeaderDTO.getCheckAttachmentUuid();
        this.setObjectVersionNumber(checkPriceHeaderDTO.getObjectVersionNumber());
    }

    //
    // 业务方法(按public protected private顺序排列)
    // ------------------------------------------------------------------------------

    public String toJSONString() {
        // fastjson serializes through the public getters, so the output also holds the transient
        // fields, including the nested sourceTemplate.
        return JSON.toJSONString(this);
    }

    /**
     * 再次询价初始化询价单头状态: version and round go up by one and the status becomes ROUNDED.
     */
    public void initAgainInquiryStataus() {
        // Null counts as 0. A null version becomes 1, and a version of 2 becomes 3.
        this.versionNumber = (this.versionNumber == null ? 0L : this.versionNumber) + 1L;
        this.roundNumber = (this.roundNumber == null ? 0L : this.roundNumber) + 1L;
        // The status becomes ROUNDED whatever it was before. No check on the previous status is
        // made here.
        this.rfxStatus = "ROUNDED";
    }

    /**
     * 清空报价时间, so a re-inquiry sets a new quotation window.
     */
    public void cleanRfxQuotationDate() {
        // All three dates are cleared together. Otherwise a stale deferred end in
        // latestQuotationEndDate would outlive the new quotation window.
        this.quotationStartDate = null;
        this.quotationEndDate = null;
        this.latestQuotationEndDate = null;
    }

    /**
     * Before an edit is saved the latest end date (which auto deferral moves later) starts again
     * from the quotation end date.
     */
    public void initDataBeforeUpdate() {
        // Example: end 10:00 with the latest end deferred to 10:15 gives a latest end of 10:00
        // after the call. A null end date also clears the latest end.
        this.latestQuotationEndDate = this.quotationEndDate;
    }

    /**
     * 初审提交: the header moves on to price check.
     */
    public void pretrialSubmit() {
        // Moves the header straight from pretrial to price check. No check on the previous status
        // is made here.
        this.rfxStatus = "CHECK_PENDING";
        this.pretrialStatus = "SUBMITTED";
    }

    /**
     * 退回初审: the header goes back to pretrial.
     */
    public void pretrialBack() {
        // The counterpart of pretrialSubmit: status and pretrial status are set to their
        // back-to-pretrial values together.
        this.rfxStatus = "PRETRIAL_PENDING";
        this.pretrialStatus = "BACKED";
    }

    /**
     * Puts the bargain back to its initial state, as a new round does.
     */
    public void resetBargainStatus() {
        // Only the status and the end date are reset. The bargain rule, offline flag and
        // attachment keep their values.
        this.bargainStatus = "INITIATE";
        this.bargainEndDate = null;
    }

    /**
     * A sealed (blind) quotation may not be bargained while the quotation is still running.
     */
    public void sealedQuotationCheck() {
        // The deferred end wins when it is set. Example: sealed, end 10:00, latest end 10:15, now
        // 10:10. Since 10:10 is before 10:15, the call throws. At 10:20 it passes.
        Date endDate = this.latestQuotationEndDate == null ? this.quotationEndDate : this.latestQuotationEndDate;
        // A sealed header with no end date at all also fails. A header that is not sealed never
        // fails, whatever the dates.
        if (BaseConstants.Flag.YES.equals(this.sealedQuotationFlag) && (endDate == null || new Date().before(endDate))) {
            throw new CommonException("error.unsealed_quotation");
        }
    }

    /**
     * 核价提交状态校验
     */
    public void validationCheckPriceStatus() {
        // Any other status fails, null included. The call returns silently when the status is one
        // of the two accepted values.
        if (!"CHECK_PENDING".equals(this.rfxStatus) && !"CHECK_REJECTED".equals(this.rfxStatus)) {
            throw new CommonException("error.operate_status");
        }
    }

    /**
     * An auction (RFA) needs its direction and a known participation order.
     */
    public void validAuctionRule() {
        // Headers whose category is not exactly RFA, null included, pass without any auction
        // check.
        if (!"RFA".equals(this.sourceCategory)) {
            return;
        }
        // A blank direction means null, empty or whitespace only, following StringUtils.isBlank.
        if (StringUtils.isBlank(this.auctionDirection)) {
            throw new CommonException(SourceConstants.ErrorCode.ERROR_RFA_AUCTION_DIRECTION);
        }
        // A blank order type passes. Only a non-blank value outside the three listed constants is
        // refused.
        if (StringUtils.isNotBlank(this.quotationOrderType)
                && !SourceConstants.QuotationOrderType.SEQUENCE.equals(this.quotationOrderType)
                && !SourceConstants.QuotationOrderType.STAGGER.equals(this.quotationOrderType)
                && !SourceConstants.QuotationOrderType.PARALLEL.equals(this.quotationOrderType)) {
            throw new CommonException(SourceConstants.ErrorCode.QUOTATION_ORDER_TYPE_ERROR);
        }
    }

    /**
     * When the template asks for an opener, a saved header must have at least one OPENED_BY member.
     */
    public void validateOpener(SourceTemplate sourceTemplate, RfxMemberRepository rfxMemberRepository) {
        // The check is skipped without a template, for a header with no id yet (not saved), or
        // when the template's opener flag is not YES.
        if (sourceTemplate == null || this.rfxHeaderId == null
                || !BaseConstants.Flag.YES.equals(sourceTemplate.getOpenerFlag())) {
            return;
        }
        // Probe for the members of this tenant and header, narrowed to the OPENED_BY role. An
        // empty result throws opener_not_found.
        RfxMember query = new RfxMember(this.tenantId, this.rfxHeaderId);
        query.setRfxRole("OPENED_BY");
        if (CollectionUtils.isEmpty(rfxMemberRepository.select(query))) {
            throw new CommonException("error.opener_not_found");
        }
    }

    /**
     * The end date is required when the template says so, and must come after the start date.
     */
    public void validQuotationTime(SourceTemplate sourceTemplate) {
        // The required-date check runs first. A header with no end date under a template that asks
        // for one fails there, before the ordering check.
        if (sourceTemplate != null && BaseConstants.Flag.YES.equals(sourceTemplate.getQuotationEndDateFlag())
                && this.quotationEndDate == null) {
            throw new CommonException(SourceConstants.ErrorCode.ERROR_DATE_CAN_NOT_BE_NULL);
        }
        // before() is strict. A start equal to the end, both 10:00, fails with TIME_ERROR. If
        // either date is missing, the ordering check is skipped.
        if (this.quotationStartDate != null && this.quotationEndDate != null
                && !this.quotationStartDate.before(this.quotationEndDate)) {
            throw new CommonException(SourceConstants.ErrorCode.TIME_ERROR);
        }
    }

    /**
     * 初始化排名规则: rules the header leaves empty are taken from its template.
     */
    public void initRankRule(SourceTemplate sourceTemplate) {
        // Without a template, nothing changes. Each of the three rules is copied only when the
        // header's value is blank, and the template's value may itself be null.
        if (sourceTemplate == null) {
            return;
        }
        if (StringUtils.isBlank(this.auctionRanking)) {
            this.auctionRanking = sourceTemplate.getAuctionRanking();
        }
        if (StringUtils.isBlank(this.openRule)) {
            this.openRule = sourceTemplate.getOpenRule();
        }
        if (StringUtils.isBlank(this.auctionDirection)) {
            this.auctionDirection = sourceTemplate.getAuctionDirection();
        }
    }

    /**
     * Fills the common message parameters; null values are left out because the callers use
     * maps that refuse them.
     */
    public void initSentMessagePara(Map<String, String> map, SimpleDateFormat format) {
        // Each value goes through putIfNotNull. A tenantId of 7 is stored as the text "7", and a
        // null companyName leaves the key out.
        putIfNotNull(map, "organizationId", this.tenantId);
        putIfNotNull(map, "rfxHeaderId", this.rfxHeaderId);
        putIfNotNull(map, "companyId", this.companyId);
        putIfNotNull(map, "companyName", this.companyName);
        putIfNotNull(map, "rfxNumber", this.rfxNum);
        putIfNotNull(map, "rfxTitle", this.rfxTitle);
        if (this.quotationStartDate != null) {
            // Both dates are formatted with the caller's format, and each key is added only when
            // its date is set.
            map.put("rfxStartTime", format.format(this.quotationStartDate));
        }
        if (this.quotationEndDate != null) {
            map.put("rfxEndTime", format.format(this.quotationEndDate));
        }
        putIfNotNull(map, "roundNumber", this.roundNumber);
        // currentTime is always added, formatted from the clock at the moment of the call.
        map.put("currentTime", format.format(new Date()));
    }

    /**
     * 资格预审设置单据分类
     *
     * @param quotationHeaderId 报价头id
     * @param rfxLineSupplier   报价供应商信息
     */
    public void prequalData(Long quotationHeaderId, RfxLineSupplier rfxLineSupplier) {
        // All six transient fields are overwritten on each call, and publishedDate is the current
        // time. rfxLineSupplier must not be null, since its getters are called right away.
        this.quotationHeaderId = quotationHeaderId;
        this.docCategory = "RFX_PREQUAL_DOC_CATEGORY";
        this.publishedDate = new Date();
        this.supplierCompanyName = rfxLineSupplier.getSupplierCompanyName();
        this.supplierCompanyId = rfxLineSupplier.getSupplierCompanyId();
        this.supplierCompanyTenantId = rfxLineSupplier.getSupplierTenantId();
    }

    /**
     * Builds the requisition change records of the lines that come from a requisition; null or
     * empty input gives null.
     */
    public List<PrChangeVO> initPrChangeVOS(List<RfxLineItem> rfxLineItems) {
        // Only null or empty input gives null. Non-empty input whose lines all lack a requisition
        // header gives an empty list instead, so callers must handle both.
        if (CollectionUtils.isEmpty(rfxLineItems)) {
            return null;
        }
        List<PrChangeVO> prChangeVOS = new ArrayList<>();
        rfxLineItems.forEach(rfxLineItem -> {
            // Lines with no requisition header id are skipped.
            if (null != rfxLineItem.getPrHeaderId()) {
                // Each record gets the source type SOURCE_RFX, this header's rfxNum and the line's
                // quantity. The line number is passed through String.valueOf, so a null line
                // number becomes the text "null". The current user id is read again for every
                // line.
                prChangeVOS.add(new PrChangeVO(rfxLineItem.getPrHeaderId(), rfxLineItem.getPrLineId(), "SOURCE_RFX",
                        rfxLineItem.getRfxHeaderId(), rfxLineItem.getRfxLineItemId(),
                        String.valueOf(rfxLineItem.getRfxLineItemNum()), this.rfxNum, null, rfxLineItem.getRfxQuantity(),
                        DetailsHelper.getUserDetails().getUserId()));
            }
        });
        return prChangeVOS;
    }

    /**
     * String.valueOf writes a Long in decimal, so 1001 becomes "1001". Null values are dropped,
     * never stored.
     */
    private static void putIfNotNull(Map<String, String> map, String key, Object value) {
        if (value != null) {
            map.put(key, String.valueOf(value));
        }
    }

    /**
     * 报价校验分组
     */
    public interface Quotation {
    }

    /**
     * 放弃校验分组
     */
    public interface Abandon {
    }

    /**
     * @return 表ID，主键
     */
    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    /**
     * Leaving the id null makes validateOpener skip its check, because it treats the header as not
     * yet saved.
     */
    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * @return 所属租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 询价单号
     */
    public String getRfxNum() {
        return rfxNum;
    }

    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    /**
     * @return 询价单状态SSRC.RFX_STATUS
     */
    public String getRfxStatus() {
        return rfxStatus;
    }

    /**
     * A plain setter with no transition check. pretrialSubmit and pretrialBack also set
     * pretrialStatus, which this setter leaves alone.
     */
    public void setRfxStatus(String rfxStatus) {
        this.rfxStatus = rfxStatus;
    }

    /**
     * @return 询价单标题
     */
    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
    }

    /**
     * @return 寻源模板ID
     */
    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    /**
     * @return 寻源类别
     */
    public String getSourceCategory() {
        return sourceCategory;
    }

    /**
     * Matching is exact and case-sensitive. Only RFA triggers validAuctionRule.
     */
    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    /**
     * @return 寻源方式
     */
    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
    }

    /**
     * @return 采购方公司ID
     */
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * @return 采购方公司名称
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAuctionDirection() {
        return auctionDirection;
    }

    /**
     * Setting a non-blank direction keeps initRankRule from replacing it with the template's
     * value.
     */
    public void setAuctionDirection(String auctionDirection) {
        this.auctionDirection = auctionDirection;
    }

    public BigDecimal getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(BigDecimal budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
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

    public String getRfxRemark() {
        return rfxRemark;
    }

    public void setRfxRemark(String rfxRemark) {
        this.rfxRemark = rfxRemark;
    }

    public String getInternalRemark() {
        return internalRemark;
    }

    public void setInternalRemark(String internalRemark) {
        this.internalRemark = internalRemark;
    }

    /**
     * @return 报价开始时间
     */
    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    /**
     * @return 报价截止时间
     */
    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    /**
     * Does not update latestQuotationEndDate. Callers rely on initDataBeforeUpdate to copy the new
     * end date there.
     */
    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    /**
     * @return 密封报价标识
     */
    public Integer getSealedQuotationFlag() {
        return sealedQuotationFlag;
    }

    /**
     * Only a value equal to BaseConstants.Flag.YES makes sealedQuotationCheck apply.
     */
    public void setSealedQuotationFlag(Integer sealedQuotationFlag) {
        this.sealedQuotationFlag = sealedQuotationFlag;
    }

    public String getBackPretrialRemark() {
        return backPretrialRemark;
    }

    public void setBackPretrialRemark(String backPretrialRemark) {
        this.backPretrialRemark = backPretrialRemark;
    }

    public Long getPurchaserId() {
        return purchaserId;
    }

    public void setPurchaserId(Long purchaserId) {
        this.purchaserId = purchaserId;
    }

    public BigDecimal getBidBond() {
        return bidBond;
    }

    public void setBidBond(BigDecimal bidBond) {
        this.bidBond = bidBond;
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

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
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

    public String getOpenRule() {
        return openRule;
    }

    /**
     * A non-blank value set here keeps initRankRule from replacing it.
     */
    public void setOpenRule(String openRule) {
        this.openRule = openRule;
    }

    public String getAuctionRanking() {
        return auctionRanking;
    }

    /**
     * Like openRule, a non-blank value here survives initRankRule.
     */
    public void setAuctionRanking(String auctionRanking) {
        this.auctionRanking = auctionRanking;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getCentralPurchaseFlag() {
        return centralPurchaseFlag;
    }

    public void setCentralPurchaseFlag(Integer centralPurchaseFlag) {
        this.centralPurchaseFlag = centralPurchaseFlag;
    }

    public String getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(String priceCategory) {
        this.priceCategory = priceCategory;
    }

    public Long getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(Long paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public Long getPaymentTermId() {
        return paymentTermId;
    }

    public void setPaymentTermId(Long paymentTermId) {
        this.paymentTermId = paymentTermId;
    }

    /**
     * @return 轮次
     */
    public Long getRoundNumber() {
        return roundNumber;
    }

    /**
     * Overrides the counter that initAgainInquiryStataus increments, and the value
     * initSentMessagePara sends.
     */
    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    /**
     * @return 版本
     */
    public Long getVersionNumber() {
        return versionNumber;
    }

    /**
     * Overrides the value initAgainInquiryStataus increments. It does not touch the
     * objectVersionNumber used for locking.
     */
    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getQuotationOrderType() {
        return quotationOrderType;
    }

    /**
     * Must be blank or one of SEQUENCE, STAGGER or PARALLEL for an RFA header to pass
     * validAuctionRule.
     */
    public void setQuotationOrderType(String quotationOrderType) {
        this.quotationOrderType = quotationOrderType;
    }

    public BigDecimal getQuotationRunningDuration() {
        return quotationRunningDuration;
    }

    public void setQuotationRunningDuration(BigDecimal quotationRunningDuration) {
        this.quotationRunningDuration = quotationRunningDuration;
    }

    public BigDecimal getQuotationInterval() {
        return quotationInterval;
    }

    public void setQuotationInterval(BigDecimal quotationInterval) {
        this.quotationInterval = quotationInterval;
    }

    public String getAuctionRule() {
        return auctionRule;
    }

    public void setAuctionRule(String auctionRule) {
        this.auctionRule = auctionRule;
    }

    public Integer getAutoDeferFlag() {
        return autoDeferFlag;
    }

    public void setAutoDeferFlag(Integer autoDeferFlag) {
        this.autoDeferFlag = autoDeferFlag;
    }

    public BigDecimal getAutoDeferDuration() {
        return autoDeferDuration;
    }

    public void setAutoDeferDuration(BigDecimal autoDeferDuration) {
        this.autoDeferDuration = autoDeferDuration;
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

    public Date getTerminatedDate() {
        return terminatedDate;
    }

    public void setTerminatedDate(Date terminatedDate) {
        this.terminatedDate = terminatedDate;
    }

    public Long getTerminatedBy() {
        return terminatedBy;
    }

    public void setTerminatedBy(Long terminatedBy) {
        this.terminatedBy = terminatedBy;
    }

    public String getTerminatedRemark() {
        return terminatedRemark;
    }

    public void setTerminatedRemark(String terminatedRemark) {
        this.terminatedRemark = terminatedRemark;
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        this.approvedDate = approvedDate;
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

    public Date getTimeAdjustedDate() {
        return timeAdjustedDate;
    }

    public void setTimeAdjustedDate(Date timeAdjustedDate) {
        this.timeAdjustedDate = timeAdjustedDate;
    }

    public Long getTimeAdjustedBy() {
        return timeAdjustedBy;
    }

    public void setTimeAdjustedBy(Long timeAdjustedBy) {
        this.timeAdjustedBy = timeAdjustedBy;
    }

    public String getTimeAdjustedRemark() {
        return timeAdjustedRemark;
    }

    public void setTimeAdjustedRemark(String timeAdjustedRemark) {
        this.timeAdjustedRemark = timeAdjustedRemark;
    }

    public Integer getClosedFlag() {
        return closedFlag;
    }

    public void setClosedFlag(Integer closedFlag) {
        this.closedFlag = closedFlag;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getPretrailRemark() {
        return pretrailRemark;
    }

    public void setPretrailRemark(String pretrailRemark) {
        this.pretrailRemark = pretrailRemark;
    }

    public String getPretrialUuid() {
        return pretrialUuid;
    }

    public void setPretrialUuid(String pretrialUuid) {
        this.pretrialUuid = pretrialUuid;
    }

    /**
     * @return 初审状态
     */
    public String getPretrialStatus() {
        return pretrialStatus;
    }

    /**
     * A plain setter. The pretrial transitions set this field together with rfxStatus.
     */
    public void setPretrialStatus(String pretrialStatus) {
        this.pretrialStatus = pretrialStatus;
    }

    /**
     * @return 初审人
     */
    public Long getPretrialUserId() {
        return pretrialUserId;
    }

    public void setPretrialUserId(Long pretrialUserId) {
        this.pretrialUserId = pretrialUserId;
    }

    /**
     * @return 总成本
     */
    public BigDecimal getTotalCost() {
        return totalCost;
    }

    /**
     * The CheckPriceHeaderDTO constructor fills this field along with costRemark.
     */
    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    /**
     * @return 成本备注
     */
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

    public String getBusinessAttachmentUuid() {
        return businessAttachmentUuid;
    }

    public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
        this.businessAttachmentUuid = businessAttachmentUuid;
    }

    /**
     * @return 核价附件UUID
     */
    public String getCheckAttachmentUuid() {
        return checkAttachmentUuid;
    }

    public void setCheckAttachmentUuid(String checkAttachmentUuid) {
        this.checkAttachmentUuid = checkAttachmentUuid;
    }

    /**
     * @return 预定标附件UUID
     */
    public String getPreAttachmentUuid() {
        return preAttachmentUuid;
    }

    public void setPreAttachmentUuid(String preAttachmentUuid) {
        this.preAttachmentUuid = preAttachmentUuid;
    }

    public String getBargainAttachmentUuid() {
        return bargainAttachmentUuid;
    }

    public void setBargainAttachmentUuid(String bargainAttachmentUuid) {
        this.bargainAttachmentUuid = bargainAttachmentUuid;
    }

    public String getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(String quotationType) {
        this.quotationType = quotationType;
    }

    public String getQuotationScope() {
        return quotationScope;
    }

    public void setQuotationScope(String quotationScope) {
        this.quotationScope = quotationScope;
    }

    public Integer getStartFlag() {
        return startFlag;
    }

    public void setStartFlag(Integer startFlag) {
        this.startFlag = startFlag;
    }

    public BigDecimal getStartQuotationRunningDuration() {
        return startQuotationRunningDuration;
    }

    public void setStartQuotationRunningDuration(BigDecimal startQuotationRunningDuration) {
        this.startQuotationRunningDuration = startQuotationRunningDuration;
    }

    /**
     * @return 最新报价截止时间(含自动延时)
     */
    public Date getLatestQuotationEndDate() {
        return latestQuotationEndDate;
    }

    /**
     * sealedQuotationCheck uses this in place of quotationEndDate whenever it is not null.
     */
    public void setLatestQuotationEndDate(Date latestQuotationEndDate) {
        this.latestQuotationEndDate = latestQuotationEndDate;
    }

    public Date getPriceEffectiveDate() {
        return priceEffectiveDate;
    }

    public void setPriceEffectiveDate(Date priceEffectiveDate) {
        this.priceEffectiveDate = priceEffectiveDate;
    }

    public Date getPriceExpiryDate() {
        return priceExpiryDate;
    }

    public void setPriceExpiryDate(Date priceExpiryDate) {
        this.priceExpiryDate = priceExpiryDate;
    }

    public String getSourceStage() {
        return sourceStage;
    }

    public void setSourceStage(String sourceStage) {
        this.sourceStage = sourceStage;
    }

    public String getStartingReason() {
        return startingReason;
    }

    public void setStartingReason(String startingReason) {
        this.startingReason = startingReason;
    }

    /**
     * @return 议价状态
     */
    public String getBargainStatus() {
        return bargainStatus;
    }

    /**
     * resetBargainStatus sets INITIATE. Other values come only through this setter.
     */
    public void setBargainStatus(String bargainStatus) {
        this.bargainStatus = bargainStatus;
    }

    public String getBargainRule() {
        return bargainRule;
    }

    public void setBargainRule(String bargainRule) {
        this.bargainRule = bargainRule;
    }

    public Integer getBargainOfflineFlag() {
        return bargainOfflineFlag;
    }

    public void setBargainOfflineFlag(Integer bargainOfflineFlag) {
        this.bargainOfflineFlag = bargainOfflineFlag;
    }

    /**
     * @return 议价截止时间
     */
    public Date getBargainEndDate() {
        return bargainEndDate;
    }

    /**
     * Cleared to null by resetBargainStatus.
     */
    public void setBargainEndDate(Date bargainEndDate) {
        this.bargainEndDate = bargainEndDate;
    }

    /**
     * @return 当前专家评分组别
     */
    public Integer getCurrentSequenceNum() {
        return currentSequenceNum;
    }

    public void setCurrentSequenceNum(Integer currentSequenceNum) {
        this.currentSequenceNum = currentSequenceNum;
    }

    public Integer getMultiCurrencyFlag() {
        return multiCurrencyFlag;
    }

    public void setMultiCurrencyFlag(Integer multiCurrencyFlag) {
        this.multiCurrencyFlag = multiCurrencyFlag;
    }

    public Integer getPaymentTermFlag() {
        return paymentTermFlag;
    }

    public void setPaymentTermFlag(Integer paymentTermFlag) {
        this.paymentTermFlag = paymentTermFlag;
    }

    /**
     * @return 最少报价供应商数
     */
    public Long getMinQuotedSupplier() {
        return minQuotedSupplier;
    }

    public void setMinQuotedSupplier(Long minQuotedSupplier) {
        this.minQuotedSupplier = minQuotedSupplier;
    }

    /**
     * @return 报价供应商不足消息已发送标识
     */
    public Integer getLackQuotedSendFlag() {
        return lackQuotedSendFlag;
    }

    public void setLackQuotedSendFlag(Integer lackQuotedSendFlag) {
        this.lackQuotedSendFlag = lackQuotedSendFlag;
    }

    /**
     * Not stored. It holds the display text of rfxStatus once the lookup translation has filled
     * it.
     */
    public String getRfxStatusMeaning() {
        return rfxStatusMeaning;
    }

    public void setRfxStatusMeaning(String rfxStatusMeaning) {
        this.rfxStatusMeaning = rfxStatusMeaning;
    }

    public String getSourceCategoryMeaning() {
        return sourceCategoryMeaning;
    }

    public void setSourceCategoryMeaning(String sourceCategoryMeaning) {
        this.sourceCategoryMeaning = sourceCategoryMeaning;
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

    public String getOpenRuleMeaning() {
        return openRuleMeaning;
    }

    public void setOpenRuleMeaning(String openRuleMeaning) {
        this.openRuleMeaning = openRuleMeaning;
    }

    public String getAuctionRankingMeaning() {
        return auctionRankingMeaning;
    }

    public void setAuctionRankingMeaning(String auctionRankingMeaning) {
        this.auctionRankingMeaning = auctionRankingMeaning;
    }

    public String getSourceTypeMeaning() {
        return sourceTypeMeaning;
    }

    public void setSourceTypeMeaning(String sourceTypeMeaning) {
        this.sourceTypeMeaning = sourceTypeMeaning;
    }

    public String getPriceCategoryMeaning() {
        return priceCategoryMeaning;
    }

    public void setPriceCategoryMeaning(String priceCategoryMeaning) {
        this.priceCategoryMeaning = priceCategoryMeaning;
    }

    public String getQuotationOrderTypeMeaning() {
        return quotationOrderTypeMeaning;
    }

    public void setQuotationOrderTypeMeaning(String quotationOrderTypeMeaning) {
        this.quotationOrderTypeMeaning = quotationOrderTypeMeaning;
    }

    public String getAuctionRuleMeaning() {
        return auctionRuleMeaning;
    }

    public void setAuctionRuleMeaning(String auctionRuleMeaning) {
        this.auctionRuleMeaning = auctionRuleMeaning;
    }

    public String getQuotationTypeMeaning() {
        return quotationTypeMeaning;
    }

    public void setQuotationTypeMeaning(String quotationTypeMeaning) {
        this.quotationTypeMeaning = quotationTypeMeaning;
    }

    public String getQuotationScopeMeaning() {
        return quotationScopeMeaning;
    }

    public void setQuotationScopeMeaning(String quotationScopeMeaning) {
        this.quotationScopeMeaning = quotationScopeMeaning;
    }

    /**
     * @return 资格审查方式
     */
    public String getQualificationType() {
        return qualificationType;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }

    /**
     * @return 资格预审截止时间
     */
    public Date getPrequalEndDate() {
        return prequalEndDate;
    }

    public void setPrequalEndDate(Date prequalEndDate) {
        this.prequalEndDate = prequalEndDate;
    }

    /**
     * @return 多轮报价状态
     */
    public String getRoundHeaderStatus() {
        return roundHeaderStatus;
    }

    public void setRoundHeaderStatus(String roundHeaderStatus) {
        this.roundHeaderStatus = roundHeaderStatus;
    }

    /**
     * @return 失效询价单查询类型: 0 待关闭, 1 待通知
     */
    public Integer getInvalidType() {
        return invalidType;
    }

    /**
     * The same value the single-argument constructor sets.
     */
    public void setInvalidType(Integer invalidType) {
        this.invalidType = invalidType;
    }

    /**
     * @return 报价头ID
     */
    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    /**
     * @return 单据分类
     */
    public String getDocCategory() {
        return docCategory;
    }

    /**
     * prequalData always overwrites this with RFX_PREQUAL_DOC_CATEGORY.
     */
    public void setDocCategory(String docCategory) {
        this.docCategory = docCategory;
    }

    /**
     * @return 发布时间
     */
    public Date getPublishedDate() {
        return publishedDate;
    }

    /**
     * prequalData overwrites this with the current time.
     */
    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

    /**
     * @return 供应商公司ID
     */
    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * @return 供应商公司名称
     */
    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    /**
     * @return 供应商租户ID
     */
    public Long getSupplierCompanyTenantId() {
        return supplierCompanyTenantId;
    }

    public void setSupplierCompanyTenantId(Long supplierCompanyTenantId) {
        this.supplierCompanyTenantId = supplierCompanyTenantId;
    }

    /**
     * @return 初审分发对象用户ID
     */
    public Long getDeliverUserId() {
        return deliverUserId;
    }

    public void setDeliverUserId(Long deliverUserId) {
        this.deliverUserId = deliverUserId;
    }

    /**
     * @return 服务域名
     */
    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * @return 消息发送方式标识
     */
    public Integer getSendMethodFlag() {
        return sendMethodFlag;
    }

    public void setSendMethodFlag(Integer sendMethodFlag) {
        this.sendMethodFlag = sendMethodFlag;
    }

    /**
     * @return 报价数量
     */
    public BigDecimal getQuotationQuantity() {
        return quotationQuantity;
    }

    public void setQuotationQuantity(BigDecimal quotationQuantity) {
        this.quotationQuantity = quotationQuantity;
    }

    /**
     * @return 寻源模板
     */
    public SourceTemplate getSourceTemplate() {
        return sourceTemplate;
    }

    /**
     * Transient. The template-based checks in this class take their template as an argument and
     * ignore this field.
     */
    public void setSourceTemplate(SourceTemplate sourceTemplate) {
        this.sourceTemplate = sourceTemplate;
    }
}
