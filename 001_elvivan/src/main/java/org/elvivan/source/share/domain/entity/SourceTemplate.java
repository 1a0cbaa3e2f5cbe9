/*
 * Holds one row of the ssrc_source_template table: persisted settings that shape how an RFQ,
 * auction or bid is run, plus transient fields that carry display meanings, tax details and
 * request context. Code-valued fields marked with LovValue each name, in that annotation, a
 * transient *Meaning field meant for the readable text of the code. Besides plain accessors, a few
 * methods enforce rules across fields: beforeOperationCheck covers the auto-defer, bid-opening and
 * auction-direction settings, and validateVendorNumber covers the invited-vendor bounds.
 * checkPreQualification reads the qualification mode, and initTeml copies tax data from another
 * template; all of them read only fields already set, so the entity must be filled first.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.MultiLanguage;
import io.choerodon.mybatis.annotation.MultiLanguageField;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.Range;
import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * (SourceTemplate)实体类
 *
 */
@ApiModel("寻源模板")
@VersionAudit
@ModifyAudit
@MultiLanguage
@Table(name = "ssrc_source_template")
public class SourceTemplate extends AuditDomain {

    /**
     * Each constant's value is exactly the name of a field below, for use wherever a property is
     * named as text; the compiler does not link a constant to its field, so renaming a field means
     * changing its constant by hand.
     */
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_TEMPLATE_NUM = "templateNum";
    public static final String FIELD_TEMPLATE_NAME = "templateName";
    public static final String FIELD_TEMPLATE_STATUS = "templateStatus";
    public static final String FIELD_VERSION_NUMBER = "versionNumber";
    public static final String FIELD_LATEST_FLAG = "latestFlag";
    public static final String FIELD_SOURCE_CATEGORY = "sourceCategory";
    public static final String FIELD_SOURCE_ANNOUNCEMENT_FLAG = "sourceAnnouncementFlag";
    public static final String FIELD_BID_ANNOUNCEMENT_FLAG = "bidAnnouncementFlag";
    public static final String FIELD_PRETRIAL_FLAG = "pretrialFlag";
    public static final String FIELD_RELEASE_APPROVE_TYPE = "releaseApproveType";
    public static final String FIELD_RESULT_APPROVE_TYPE = "resultApproveType";
    public static final String FIELD_BID_RULE_TYPE = "bidRuleType";
    public static final String FIELD_QUALIFICATION_TYPE = "qualificationType";
    public static final String FIELD_EXPERT_SCORE_TYPE = "expertScoreType";
    public static final String FIELD_OPEN_BID_ORDER = "openBidOrder";
    public static final String FIELD_SUBJECT_MATTER_RULE = "subjectMatterRule";
    public static final String FIELD_MAX_VENDOR_QUANTITY = "maxVendorQuantity";
    public static final String FIELD_MIN_VENDOR_NUMBER = "minVendorNumber";
    public static final String FIELD_QUOTATION_END_DATE_FLAG = "quotationEndDateFlag";
    public static final String FIELD_DIRECT_CROSS_ROUND_FLAG = "directCrossRoundFlag";
    public static final String FIELD_OPENER_FLAG = "openerFlag";
    public static final String FIELD_VALID_DATE_INPUT_TYPE = "validDateInputType";
    public static final String FIELD_CONTINUOUS_QUOTATION_FLAG = "continuousQuotationFlag";
    public static final String FIELD_TAX_CHANGE_FLAG = "taxChangeFlag";
    public static final String FIELD_AUTO_DEFER_FLAG = "autoDeferFlag";
    public static final String FIELD_AUTO_DEFER_TYPE = "autoDeferType";
    public static final String FIELD_AUTO_DEFER_PERIOD = "autoDeferPeriod";
    public static final String FIELD_SOURCE_METHOD = "sourceMethod";
    public static final String FIELD_AUCTION_DIRECTION = "auctionDirection";
    public static final String FIELD_AUCTION_RULE = "auctionRule";
    public static final String FIELD_OPEN_RULE = "openRule";
    public static final String FIELD_AUCTION_RANKING = "auctionRanking";
    public static final String FIELD_PRICE_CATEGORY = "priceCategory";
    public static final String FIELD_SOURCE_TYPE = "sourceType";
    public static final String FIELD_AUTO_DEFER_DURATION = "autoDeferDuration";
    public static final String FIELD_QUANTITY_CHANGE_FLAG = "quantityChangeFlag";
    public static final String FIELD_MAX_DEFER_COUNT = "maxDeferCount";
    public static final String FIELD_QUOTATION_TYPE = "quotationType";
    public static final String FIELD_SOURCE_STAGE = "sourceStage";
    public static final String FIELD_DIY_LADDER_QUOTATION_FLAG = "diyLadderQuotationFlag";
    public static final String FIELD_QUOTATION_SCOPE = "quotationScope";
    public static final String FIELD_ROUND_QUOTATION_RULE = "roundQuotationRule";
    /**
     * These two constants have no FIELD_ prefix, unlike the rest, so look them up as
     * MATCH_RESTRICT_FLAG and PRE_APPROVE_TYPE; their values still match the matchRestrictFlag and
     * preApproveType fields.
     */
    public static final String MATCH_RESTRICT_FLAG= "matchRestrictFlag";
    public static final String PRE_APPROVE_TYPE= "preApproveType";
    public static final String FIELD_BARGAIN_RULE= "bargainRule";
    public static final String FIELD_BARGAIN_OFFLINE_FLAG= "bargainOfflineFlag";
    public static final String FIELD_MULTI_CURRENCY_FLAG= "multiCurrencyFlag";
    public static final String FIELD_MIN_QUOTED_SUPPLIER = "minQuotedSupplier";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_TAX_ID= "taxId";
    public static final String FIELD_FREIGHT_INCLUDED_FLAG= "freightIncludedFlag";
    public static final String FIELD_FREIGHT_UPDATABLE_FLAG= "freightUpdatableFlag";
    public static final String FIELD_MATTER_DETAIL= "matterDetail";
    public static final String FIELD_PAYMENT_TERM_FLAG = "paymentTermFlag";


    /**
     * Primary key, generated on insert; the SourceTemplate(Long) constructor sets only this field
     * and leaves every other field null.
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long templateId;
    @ApiModelProperty("所属租户ID")
    private Long tenantId;
    @ApiModelProperty("模板编号")
    private String templateNum;
    /**
     * Stored per language because of MultiLanguageField on a MultiLanguage entity; bean validation
     * rejects a blank name or one longer than 60 characters.
     */
    @ApiModelProperty("模板名称")
    @NotBlank
    @MultiLanguageField
    @Length(max = 60)
    private String templateName;
    /**
     * The lookup SSRC.SOURCE_TEMPLATE_STATUS pairs this code with templateStatusMeaning, a
     * transient field that is never written to the table.
     */
    @ApiModelProperty("模板状态(PENDING/待发布|RELEASED/已发布)")
    @LovValue(value = "SSRC.SOURCE_TEMPLATE_STATUS", meaningField = "templateStatusMeaning")
    private String templateStatus;
    @ApiModelProperty("版本")
    private Long versionNumber;
    @ApiModelProperty("模板标志(P/父模板|Y/最新模板|N/历史模板)")
    private String latestFlag;
    /**
     * Required; beforeOperationCheck compares it with the exact string RFA, so any other spelling
     * or letter case skips the auction-direction rule.
     */
    @ApiModelProperty("寻源类别(RFQ/询价|RFA/竞价|BID/招投标)")
    @NotBlank
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    /**
     * The constant naming this property is PRE_APPROVE_TYPE, not FIELD_PRE_APPROVE_TYPE.
     */
    @ApiModelProperty("预定标审批字段")
    private String preApproveType;
    @ApiModelProperty("是否发布寻源公告")
    private Integer sourceAnnouncementFlag;
    @ApiModelProperty("是否发布中标公告")
    private Integer bidAnnouncementFlag;
    @ApiModelProperty("是否有询价初审")
    private Integer pretrialFlag;
    /**
     * Both approval types are checked here only for being non-blank; nothing in this class
     * compares them with the listed values.
     */
    @ApiModelProperty("发布审批方式(SELF/自审批|WFL/工作流|EXTERNAL/外部审批)")
    @NotBlank
    private String releaseApproveType;
    @ApiModelProperty("结果审批方式(SELF/自审批|WFL/工作流|EXTERNAL/外部审批)")
    @NotBlank
    private String resultApproveType;
    /**
     * beforeOperationCheck ties this to openBidOrder: when this is NONE, openBidOrder must be SYNC
     * or template.open_bid_order.error is thrown. Example: NONE with TECH_FIRST fails, while DIFF
     * with TECH_FIRST passes that check.
     */
    @ApiModelProperty("标书规则(NONE/不区分|DIFF/分商务技术)")
    @NotBlank
    @LovValue(value = "SSRC.BID_RULE_TYPE", meaningField = "bidRuleTypeMeaning")
    private String bidRuleType;
    /**
     * checkPreQualification returns true only for PRE and PRE_POST; NONE, POST or null give false.
     */
    @ApiModelProperty("资格审查方式(NONE/无需资格审查|PRE/资格预审|POST/资格后审|PRE_POST/预审并后审)")
    @NotBlank
    @LovValue(value = "SSRC.SOURCE_QUALIFICATION_TYPE", meaningField = "qualificationTypeMeaning")
    private String qualificationType;
    @ApiModelProperty("专家评分方式(NONE/无需专家评分|ONLINE/线上专家评分|OFFLINE/线下专家评分)")
    @NotBlank
    @LovValue(value = "SSRC.EXPERT_SCORE_TYPE", meaningField = "expertScoreTypeMeaning")
    private String expertScoreType;
    /**
     * Must be SYNC whenever bidRuleType is NONE; when bidRuleType is anything else, every value
     * here passes beforeOperationCheck.
     */
    @ApiModelProperty("开标步制(SYNC/同步|TECH_FIRST/先技术后商务|BUSINESS_FIRST/先商务后技术)")
    @NotBlank
    @LovValue(value = "SSRC.OPEN_BID_ORDER", meaningField = "openBidOrderMeaning")
    private String openBidOrder;
    @ApiModelProperty("标的规则(PACK/分标段包|NONE/不区分)")
    @NotBlank
    @LovValue(value = "SSRC.SUBJECT_MATTER_RULE", meaningField = "subjectMatterRuleMeaning")
    private String subjectMatterRule;
    /**
     * Range holds both vendor counts to 0..Integer.MAX_VALUE when bean validation runs, even
     * though the type is Long; validateVendorNumber further requires that the maximum, when set,
     * is not below the minimum.
     */
    @ApiModelProperty(value = "最多邀请供应商数量", hidden = true)
    @Range(min = 0, max = Integer.MAX_VALUE, message = "超过范围")
    private Long maxVendorQuantity;
    /**
     * validateVendorNumber rejects null and zero here; a negative value is not rejected by that
     * method and is left to the Range constraint.
     */
    @ApiModelProperty(value = "最少邀请供应商数量", hidden = true)
    @Range(min = 0, max = Integer.MAX_VALUE, message = "超过范围")
    private Long minVendorNumber;
    @ApiModelProperty("是否设置报价截止时间")
    private Integer quotationEndDateFlag;
    @ApiModelProperty("竞价方向是否跨轮次校验")
    private Integer directCrossRoundFlag;
    @ApiModelProperty("是否启用开标人")
    private Integer openerFlag;
    /**
     * Required; the lookup SSRC.VALID_DATE_INPUT_TYPE pairs it with validDateInputTypeMeaning.
     */
    @ApiModelProperty("报价有效期填写方式(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)")
    @NotBlank
    @LovValue(value = "SSRC.VALID_DATE_INPUT_TYPE", meaningField = "validDateInputTypeMeaning")
    private String validDateInputType;
    @ApiModelProperty("是否允许供应商连续报价")
    private Integer continuousQuotationFlag;
    @ApiModelProperty("是否允许供应商修改可供数量")
    private Integer quantityChangeFlag;
    @ApiModelProperty("是否允许供应商修改税率")
    private Integer taxChangeFlag;
    /**
     * beforeOperationCheck unboxes this with intValue() and compares it with 1, so null here
     * throws NullPointerException there; any value other than 1 skips both defer checks.
     */
    @ApiModelProperty("是否启用自动延时")
    private Integer autoDeferFlag;
    @ApiModelProperty(value = "延时触发规则(NEW_OFFER/出现新的报价时触发|TOP_ONE_CHANGE/第1名价格发生变化时触发)", hidden = true)
    @LovValue(value = "SSRC.AUTO_DEFER_TYPE", meaningField = "autoDeferTypeMeaning")
    private String autoDeferType;
    /**
     * When autoDeferFlag is 1 this must be non-null and greater than zero; the test uses
     * compareTo, which ignores scale, so 0.00 counts as zero and fails while 0.5 passes.
     */
    @ApiModelProperty(value = "延时触发时间段(分钟)", hidden = true)
    private BigDecimal autoDeferPeriod;
    /**
     * Required; the lookup SSRC.SOURCE_METHOD pairs it with sourceMethodMeaning.
     */
    @ApiModelProperty("询价方式(INVITE/邀请|OPEN/合作伙伴公开|ALL_OPEN/全平台公开)")
    @NotBlank
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;
    @ApiModelProperty("招标阶段SSRC.SOURCE_STAGE(COMMON/常规招标 | DOUBLE/两阶段招标 )")
    @LovValue(value = "SSRC.SOURCE_STAGE",meaningField = "sourceStageMeaning")
    private String sourceStage;
    /**
     * For sourceCategory RFA, beforeOperationCheck refuses NONE with error.rfa_auction_direction;
     * a null direction is not refused by that check.
     */
    @LovValue(value = "SSRC.SOURCE_AUCTION_DIRECTION", meaningField = "auctionDirectionMeaning")
    @ApiModelProperty(value = "竞价方向(FORWARD/正向|REVERSE/反向)", hidden = true)
    private String auctionDirection;
    @ApiModelProperty(value = "竞价规则(NONE/所有排名允许报相同价格|ALL/所有排名不允许报相同价格|TOP_THREE前三名不允许报相同价格)", hidden = true)
    @LovValue(value = "SSRC.RFA_AUCTION_RULE", meaningField = "auctionRuleMeaning")
    private String auctionRule;
    @ApiModelProperty(value = "公开规则(HIDE_IDENTITY_HIDE_QUOTE/隐藏身份隐藏报价|HIDE_IDENTITY_OPEN_QUOTE/隐藏身份公开报价|OPEN_IDENTITY_HIDE_QUOTE/公开身份隐藏报价|OPEN_IDENTITY_OPEN_QUOTE/公开身份公开报价)", hidden = true)
    @LovValue(value = "SSRC.RFA_OPEN_RULE", meaningField = "openRuleMeaning")
    private String openRule;
    @ApiModelProperty(value = "竞价排名(OPEN_COUNT_OPEN_RANK显示参与者数目和当前排名|OPEN_COUNT_HIDE_RANK/显示参与者数目隐藏当前排名\t\t\t\t" +
            "|HIDE_COUNT_OPEN_RANK/隐藏参与者数目显示当前排名|HIDE_COUNT_HIDE_RANK/隐藏参与者数目和当前排名)", hidden = true)
    @LovValue(value = "SSRC.RFA_AUCTION_RANKING", meaningField = "auctionRankingMeaning")
    private String auctionRanking;
    @ApiModelProperty("价格类型(STANDARD/标准|SAMPLE/样品)")
    @LovValue(value = "SSRC.SOURCE_PRICE_CATEGORY", meaningField = "priceCategoryMeaning")
    private String priceCategory;
    @ApiModelProperty("寻源类型(NORMAL/常规|OEM/OEM|PROJECT/项目|OUTSOURCE/外协|CONSIGN/寄售)")
    @LovValue(value = "SSRC.SOURCE_TYPE", meaningField = "sourceTypeMeaning")
    private String sourceType;
    /**
     * Same rule as autoDeferPeriod: required and strictly positive only when autoDeferFlag is 1;
     * it is checked after the period, so a bad period is reported first.
     */
    @ApiModelProperty(value = "延时时长", hidden = true)
    private BigDecimal autoDeferDuration;
    /**
     * No method in this class bounds this count; beforeOperationCheck tests only the defer period
     * and duration.
     */
    @ApiModelProperty("最大延时次数")
    private Integer maxDeferCount;
    /**
     * Persisted like the other non-transient fields even though it has no ApiModelProperty.
     */
    private String quotationType;
    @ApiModelProperty("是否允许供应商自定义阶梯报价")
    private Integer diyLadderQuotationFlag;
    @ApiModelProperty("报价范围")
    private String quotationScope;
    /**
     * The constant naming this property is MATCH_RESTRICT_FLAG, not FIELD_MATCH_RESTRICT_FLAG.
     */
    @ApiModelProperty("供应商能力清单匹配限制")
    private Integer matchRestrictFlag;
    /**
     * The two-argument constructor sets this together with qualificationType and nothing else.
     */
    @ApiModelProperty("多轮报价规则SSRC.ROUND_QUOTATION_RULE (NONE/不允许发起多轮报价 | CHECK/核价阶段发起多轮报价 | SCORE/评审阶段发起多轮报价)")
    @LovValue(value = "SSRC.ROUND_QUOTATION_RULE", meaningField = "roundQuotationRuleMeaning")
    private String roundQuotationRule;
    @ApiModelProperty("议价规则SSRC.BARGAIN_RULE(不允许发起议价(NONE)/评审阶段发起议价(SCORE)/核价阶段发起议价(CHECK)/均允许发起议价(ALL))")
    @LovValue(value = "SSRC.BARGAIN_RULE", meaningField = "bargainRuleMeaning")
    private String bargainRule;
    @ApiModelProperty("是否允许线下议价")
    private Integer bargainOfflineFlag;
    @ApiModelProperty("是否允许多币种报价")
    private Integer multiCurrencyFlag;
    /**
     * Not read by validateVendorNumber, which looks only at minVendorNumber and maxVendorQuantity.
     */
    @ApiModelProperty("最少报价供应商数")
    private Long minQuotedSupplier;
    @ApiModelProperty("是否含税标志")
    private Integer taxIncludedFlag;
    /**
     * Persisted, while the matching taxCode and taxRate below are transient; initTeml copies all
     * three together from another template.
     */
    @ApiModelProperty("税率id")
    private Long taxId;
    @ApiModelProperty("是否含运费标志")
    private Integer freightIncludedFlag;
    @ApiModelProperty("供应商是否可更改含运费标志")
    private Integer freightUpdatableFlag;
    @ApiModelProperty("是否允许供应商修改付款条款&方式")
    private Integer paymentTermFlag;
    @ApiModelProperty("寻源事项明细")
    private String matterDetail;
    /**
     * The transient fields from here on are not columns: they carry related field settings,
     * request context, decoded meanings and tax details alongside the stored template.
     */
    @Transient
    private List<TmplFieldCol> tmplFieldCols;
    /**
     * rfxHeaderId, roundNumber and quotationOrderType live only on this instance and are not read
     * by any method here.
     */
    @Transient
    private Long rfxHeaderId;
    @Transient
    private Long roundNumber;

    @Transient
    private String quotationOrderType;

    /**
     * Each *Meaning field stays null until its setter is called; no method in this class derives
     * one from its code.
     */
    @Transient
    private String templateStatusMeaning;
    @Transient
    private String sourceCategoryMeaning;
    @Transient
    private String bidRuleTypeMeaning;
    @Transient
    private String qualificationTypeMeaning;
    @Transient
    private String expertScoreTypeMeaning;
    @Transient
    private String openBidOrderMeaning;
    @Transient
    private String subjectMatterRuleMeaning;
    @Transient
    private String validDateInputTypeMeaning;
    @Transient
    private String autoDeferTypeMeaning;
    @Transient
    private String auctionRuleMeaning;


    @Transient
    private String sourceMethodMeaning;
    @Transient
    private String sourceStageMeaning;
    @Transient
    private String roundQuotationRuleMeaning;
    @Transient
    private String auctionDirectionMeaning;
    @Transient
    private String auctionRankingMeaning;
    @Transient
    private String sourceTypeMeaning;
    @Transient
    private String openRuleMeaning;
    @Transient
    private String priceCategoryMeaning;
    @Transient
    private String bargainRuleMeaning;
    /**
     * No annotation or column backs this flag; its value only moves through its getter and setter.
     */
    @Transient
    private Integer expertScoreFlag;
    /**
     * Transient tax details that initTeml copies together with the persisted taxId.
     */
    @Transient
    private String taxCode;
    @Transient
    private BigDecimal taxRate;

    /**
     * Sets only qualificationType and roundQuotationRule and leaves autoDeferFlag and every other
     * field null; such an instance works with checkPreQualification, but beforeOperationCheck on
     * it throws NullPointerException when it unboxes autoDeferFlag.
     */
    public SourceTemplate(String qualificationType, String roundQuotationRule){
        this.qualificationType = qualificationType;
        this.roundQuotationRule = roundQuotationRule;
    }

    /**
     * Checks run in a fixed order and the first failure throws a CommonException carrying a
     * message key, so one call reports one error. Example: autoDeferFlag 1, period 5 and duration
     * 0 pass the period check and throw template.defer_duration.error before the bid-rule check
     * runs. Precondition: autoDeferFlag is non-null.
     */
    public void beforeOperationCheck() {
        if ((this.getAutoDeferFlag()).intValue() == 1) {
            // The null test comes first so compareTo is never called on a null period.
            if (getAutoDeferPeriod() == null || getAutoDeferPeriod().compareTo(new BigDecimal(0)) <= 0) {
                throw new CommonException("template.defer_period.error");
            }
            // The duration follows the same pattern: null, zero or negative throws.
            if (this.getAutoDeferDuration() == null || this.getAutoDeferDuration().compareTo(new BigDecimal(0)) <= 0) {
                throw new CommonException("template.defer_duration.error");
            }
        }
        // The literals are the receivers of equals, so null codes do not throw; a null
        // openBidOrder with bidRuleType NONE still fails because it is not SYNC.
        if (("NONE".equals(this.getBidRuleType())) && !("SYNC".equals(this.getOpenBidOrder()))) {
            throw new CommonException("template.open_bid_order.error");
        }

        // Reads the fields directly rather than through the getters; with a null sourceCategory or
        // a non-RFA category this rule never fires.
        if ("RFA".equals(sourceCategory) && "NONE".equals(auctionDirection)) {
            throw new CommonException("error.rfa_auction_direction");
        }
    }

    /**
     * Rejects a missing or zero minimum before the maximum is looked at. Example: min 3 and max 2
     * throw template.max_vendor_number.error; min 3 with max 3 or max null passes; min 0 throws
     * template.min_vendor_number.error.
     */
    public void validateVendorNumber() {
        if (this.getMinVendorNumber() == null || this.getMinVendorNumber().equals(0L)) {
            throw new CommonException("template.min_vendor_number.error");
        }
        // The < comparison unboxes both Long values; the minimum is known non-null here because
        // the previous check threw on null.
        if (this.getMaxVendorQuantity() != null && this.getMaxVendorQuantity() < this.getMinVendorNumber()) {
            throw new CommonException("template.max_vendor_number.error");
        }
    }

    /**
     * Copies only taxId, taxCode and taxRate from the given template and overwrites this one's
     * values even when the source holds nulls; the argument must be non-null or the first getter
     * call throws.
     */
    public void initTeml(SourceTemplate sourceTemplate) {
        this.taxId = sourceTemplate.getTaxId();
        this.taxCode = sourceTemplate.getTaxCode();
        this.taxRate = sourceTemplate.getTaxRate();
    }

    /**
     * Null-safe because the literals are the receivers of equals; a null qualificationType returns
     * false.
     */
    public boolean checkPreQualification (){
        if("PRE".equals(this.qualificationType) || "PRE_POST".equals(this.qualificationType)){
            return true;
        }
        return false;
    }

    public Integer getExpertScoreFlag() {
        return expertScoreFlag;
    }

    public void setExpertScoreFlag(Integer expertScoreFlag) {
        this.expertScoreFlag = expertScoreFlag;
    }

    /**
     * The list is stored and returned as the same reference, so changes made through it show on
     * this entity.
     */
    public List<TmplFieldCol> getTmplFieldCols() {
        return tmplFieldCols;
    }

    public void setTmplFieldCols(List<TmplFieldCol> tmplFieldCols) {
        this.tmplFieldCols = tmplFieldCols;
    }

    public String getRoundQuotationRule() {
        return roundQuotationRule;
    }

    public void setRoundQuotationRule(String roundQuotationRule) {
        this.roundQuotationRule = roundQuotationRule;
    }

    public String getRoundQuotationRuleMeaning() {
        return roundQuotationRuleMeaning;
    }

    public void setRoundQuotationRuleMeaning(String roundQuotationRuleMeaning) {
        this.roundQuotationRuleMeaning = roundQuotationRuleMeaning;
    }

    public String getSourceStage() {
        return this.sourceStage;
    }

    public void setSourceStage(String sourceStage) {
        this.sourceStage = sourceStage;
    }

    /**
     * Transient: the value is not stored in the table and is null on every instance freshly read
     * from it.
     */
    public String getQuotationOrderType() {
        return this.quotationOrderType;
    }

    public void setQuotationOrderType(String quotationOrderType) {
        this.quotationOrderType = quotationOrderType;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * Null until the row is inserted or the id is set through the SourceTemplate(Long) constructor
     * or this setter.
     */
    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getTemplateNum() {
        return templateNum;
    }

    public void setTemplateNum(String templateNum) {
        this.templateNum = templateNum;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateStatus() {
        return templateStatus;
    }

    public void setTemplateStatus(String templateStatus) {
        this.templateStatus = templateStatus;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getLatestFlag() {
        return latestFlag;
    }

    public void setLatestFlag(String latestFlag) {
        this.latestFlag = latestFlag;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public Integer getSourceAnnouncementFlag() {
        return sourceAnnouncementFlag;
    }

    public void setSourceAnnouncementFlag(Integer sourceAnnouncementFlag) {
        this.sourceAnnouncementFlag = sourceAnnouncementFlag;
    }

    public Integer getBidAnnouncementFlag() {
        return bidAnnouncementFlag;
    }

    public void setBidAnnouncementFlag(Integer bidAnnouncementFlag) {
        this.bidAnnouncementFlag = bidAnnouncementFlag;
    }

    public Integer getPretrialFlag() {
        return pretrialFlag;
    }

    public void setPretrialFlag(Integer pretrialFlag) {
        this.pretrialFlag = pretrialFlag;
    }

    public String getReleaseApproveType() {
        return releaseApproveType;
    }

    public void setReleaseApproveType(String releaseApproveType) {
        this.releaseApproveType = releaseApproveType;
    }

    public String getResultApproveType() {
        return resultApproveType;
    }

    public void setResultApproveType(String resultApproveType) {
        this.resultApproveType = resultApproveType;
    }

    /**
     * beforeOperationCheck reads bidRuleType and openBidOrder through these getters, so overriding
     * them changes that rule.
     */
    public String getBidRuleType() {
        return bidRuleType;
    }

    public void setBidRuleType(String bidRuleType) {
        this.bidRuleType = bidRuleType;
    }

    public String getQualificationType() {
        return qualificationType;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }

    public String getExpertScoreType() {
        return expertScoreType;
    }

    public void setExpertScoreType(String expertScoreType) {
        this.expertScoreType = expertScoreType;
    }

    public String getOpenBidOrder() {
        return openBidOrder;
    }

    public void setOpenBidOrder(String openBidOrder) {
        this.openBidOrder = openBidOrder;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    /**
     * Null means no upper bound for validateVendorNumber; only a non-null value is compared with
     * the minimum.
     */
    public Long getMaxVendorQuantity() {
        return maxVendorQuantity;
    }

    public void setMaxVendorQuantity(Long maxVendorQuantity) {
        this.maxVendorQuantity = maxVendorQuantity;
    }

    public Long getMinVendorNumber() {
        return minVendorNumber;
    }

    public void setMinVendorNumber(Long minVendorNumber) {
        this.minVendorNumber = minVendorNumber;
    }

    public Integer getQuotationEndDateFlag() {
        return quotationEndDateFlag;
    }

    public void setQuotationEndDateFlag(Integer quotationEndDateFlag) {
        this.quotationEndDateFlag = quotationEndDateFlag;
    }

    public Integer getDirectCrossRoundFlag() {
        return directCrossRoundFlag;
    }

    public void setDirectCrossRoundFlag(Integer directCrossRoundFlag) {
        this.directCrossRoundFlag = directCrossRoundFlag;
    }

    public Integer getOpenerFlag() {
        return openerFlag;
    }

    public void setOpenerFlag(Integer openerFlag) {
        this.openerFlag = openerFlag;
    }

    public String getValidDateInputType() {
        return validDateInputType;
    }

    public void setValidDateInputType(String validDateInputType) {
        this.validDateInputType = validDateInputType;
    }

    public Integer getContinuousQuotationFlag() {
        return continuousQuotationFlag;
    }

    public void setContinuousQuotationFlag(Integer continuousQuotationFlag) {
        this.continuousQuotationFlag = continuousQuotationFlag;
    }

    public Integer getTaxChangeFlag() {
        return taxChangeFlag;
    }

    public void setTaxChangeFlag(Integer taxChangeFlag) {
        this.taxChangeFlag = taxChangeFlag;
    }

    /**
     * Returned boxed; beforeOperationCheck calls intValue() on the result, so it must be non-null
     * before that call.
     */
    public Integer getAutoDeferFlag() {
        return autoDeferFlag;
    }

    public void setAutoDeferFlag(Integer autoDeferFlag) {
        this.autoDeferFlag = autoDeferFlag;
    }

    public String getAutoDeferType() {
        return autoDeferType;
    }

    public void setAutoDeferType(String autoDeferType) {
        this.autoDeferType = autoDeferType;
    }

    /**
     * The period and duration getters are what beforeOperationCheck reads, each guarded against
     * null before compareTo.
     */
    public BigDecimal getAutoDeferPeriod() {
        return autoDeferPeriod;
    }

    public void setAutoDeferPeriod(BigDecimal autoDeferPeriod) {
        this.autoDeferPeriod = autoDeferPeriod;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    /**
     * beforeOperationCheck reads the auctionDirection field itself, not this getter.
     */
    public String getAuctionDirection() {
        return auctionDirection;
    }

    public void setAuctionDirection(String auctionDirection) {
        this.auctionDirection = auctionDirection;
    }

    public String getAuctionRule() {
        return auctionRule;
    }

    public void setAuctionRule(String auctionRule) {
        this.auctionRule = auctionRule;
    }

    public Integer getMatchRestrictFlag() {
        return matchRestrictFlag;
    }

    public void setMatchRestrictFlag(Integer matchRestrictFlag) {
        this.matchRestrictFlag = matchRestrictFlag;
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

    public String getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(String priceCategory) {
        this.priceCategory = priceCategory;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }


    public BigDecimal getAutoDeferDuration() {
        return autoDeferDuration;
    }

    public void setAutoDeferDuration(BigDecimal autoDeferDuration) {
        this.autoDeferDuration = autoDeferDuration;
    }

    public Integer getQuantityChangeFlag() {
        return quantityChangeFlag;
    }

    public Integer getMaxDeferCount() {
        return maxDeferCount;
    }

    public void setQuantityChangeFlag(Integer quantityChangeFlag) {
        this.quantityChangeFlag = quantityChangeFlag;
    }

    public void setMaxDeferCount(Integer maxDeferCount) {
        this.maxDeferCount = maxDeferCount;
    }

    public String getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(String quotationType) {
        this.quotationType = quotationType;
    }

    /**
     * Leaves every field null, including autoDeferFlag and minVendorNumber, so
     * beforeOperationCheck and validateVendorNumber both fail until those are set.
     */
    public SourceTemplate() {
    }

    /**
     * Sets only the key; the result carries no settings for the validation methods.
     */
    public SourceTemplate(Long templateId) {
        this.templateId = templateId;
    }

    /**
     * Meaning accessors hold readable text for the matching code field and are never written to
     * the table.
     */
    public String getTemplateStatusMeaning() {
        return templateStatusMeaning;
    }

    public void setTemplateStatusMeaning(String templateStatusMeaning) {
        this.templateStatusMeaning = templateStatusMeaning;
    }

    public String getSourceCategoryMeaning() {
        return sourceCategoryMeaning;
    }

    public void setSourceCategoryMeaning(String sourceCategoryMeaning) {
        this.sourceCategoryMeaning = sourceCategoryMeaning;
    }

    public String getBidRuleTypeMeaning() {
        return bidRuleTypeMeaning;
    }

    public void setBidRuleTypeMeaning(String bidRuleTypeMeaning) {
        this.bidRuleTypeMeaning = bidRuleTypeMeaning;
    }

    public String getQualificationTypeMeaning() {
        return qualificationTypeMeaning;
    }

    public void setQualificationTypeMeaning(String qualificationTypeMeaning) {
        this.qualificationTypeMeaning = qualificationTypeMeaning;
    }

    public String getExpertScoreTypeMeaning() {
        return expertScoreTypeMeaning;
    }

    public void setExpertScoreTypeMeaning(String expertScoreTypeMeaning) {
        this.expertScoreTypeMeaning = expertScoreTypeMeaning;
    }

    public String getOpenBidOrderMeaning() {
        return openBidOrderMeaning;
    }

    public void setOpenBidOrderMeaning(String openBidOrderMeaning) {
        this.openBidOrderMeaning = openBidOrderMeaning;
    }

    public String getSubjectMatterRuleMeaning() {
        return subjectMatterRuleMeaning;
    }

    public void setSubjectMatterRuleMeaning(String subjectMatterRuleMeaning) {
        this.subjectMatterRuleMeaning = subjectMatterRuleMeaning;
    }

    public String getValidDateInputTypeMeaning() {
        return validDateInputTypeMeaning;
    }

    public void setValidDateInputTypeMeaning(String validDateInputTypeMeaning) {
        this.validDateInputTypeMeaning = validDateInputTypeMeaning;
    }

    public String getAutoDeferTypeMeaning() {
        return autoDeferTypeMeaning;
    }

    public void setAutoDeferTypeMeaning(String autoDeferTypeMeaning) {
        this.autoDeferTypeMeaning = autoDeferTypeMeaning;
    }

    public String getAuctionRuleMeaning() {
        return auctionRuleMeaning;
    }

    public void setAuctionRuleMeaning(String auctionRuleMeaning) {
        this.auctionRuleMeaning = auctionRuleMeaning;
    }

    public String getSourceMethodMeaning() {
        return sourceMethodMeaning;
    }

    public void setSourceMethodMeaning(String sourceMethodMeaning) {
        this.sourceMethodMeaning = sourceMethodMeaning;
    }

    public String getSourceStageMeaning() {
        return sourceStageMeaning;
    }

    public void setSourceStageMeaning(String sourceStageMeaning) {
        this.sourceStageMeaning = sourceStageMeaning;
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

    public String getSourceTypeMeaning() {
        return sourceTypeMeaning;
    }

    public void setSourceTypeMeaning(String sourceTypeMeaning) {
        this.sourceTypeMeaning = sourceTypeMeaning;
    }

    public String getOpenRuleMeaning() {
        return openRuleMeaning;
    }

    public void setOpenRuleMeaning(String openRuleMeaning) {
        this.openRuleMeaning = openRuleMeaning;
    }

    public String getPriceCategoryMeaning() {
        return priceCategoryMeaning;
    }

    public void setPriceCategoryMeaning(String priceCategoryMeaning) {
        this.priceCategoryMeaning = priceCategoryMeaning;
    }

    public Integer getDiyLadderQuotationFlag() {
        return diyLadderQuotationFlag;
    }

    public void setDiyLadderQuotationFlag(Integer diyLadderQuotationFlag) {
        this.diyLadderQuotationFlag = diyLadderQuotationFlag;
    }

    public String getQuotationScope() {
        return quotationScope;
    }

    public void setQuotationScope(String quotationScope) {
        this.quotationScope = quotationScope;
    }

    public String getPreApproveType() {
        return preApproveType;
    }

    public void setPreApproveType(String preApproveType) {
        this.preApproveType = preApproveType;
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

    public String getBargainRuleMeaning() {
        return bargainRuleMeaning;
    }

    public void setBargainRuleMeaning(String bargainRuleMeaning) {
        this.bargainRuleMeaning = bargainRuleMeaning;
    }

    public Integer getMultiCurrencyFlag() {
        return multiCurrencyFlag;
    }

    public void setMultiCurrencyFlag(Integer multiCurrencyFlag) {
        this.multiCurrencyFlag = multiCurrencyFlag;
    }

    /**
     * Stored as Long with no Range constraint, unlike the two vendor counts above.
     */
    public Long getMinQuotedSupplier() {
        return minQuotedSupplier;
    }

    public void setMinQuotedSupplier(Long minQuotedSupplier) {
        this.minQuotedSupplier = minQuotedSupplier;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    /**
     * Overwritten by initTeml together with the transient taxCode and taxRate.
     */
    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public Integer getFreightIncludedFlag() {
        return freightIncludedFlag;
    }

    public void setFreightIncludedFlag(Integer freightIncludedFlag) {
        this.freightIncludedFlag = freightIncludedFlag;
    }

    public Integer getFreightUpdatableFlag() {
        return freightUpdatableFlag;
    }

    public void setFreightUpdatableFlag(Integer freightUpdatableFlag) {
        this.freightUpdatableFlag = freightUpdatableFlag;
    }

    /**
     * taxCode and taxRate are transient, so only taxId survives a save and reload; the other two
     * must be set again after reading.
     */
    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public Integer getPaymentTermFlag() {
        return paymentTermFlag;
    }

    public void setPaymentTermFlag(Integer paymentTermFlag) {
        this.paymentTermFlag = paymentTermFlag;
    }

    /**
     * Plain persisted text with no length or blank constraint declared on the field.
     */
    public String getMatterDetail() {
        return matterDetail;
    }

    public void setMatterDetail(String matterDetail) {
        this.matterDetail = matterDetail;
    }
}
