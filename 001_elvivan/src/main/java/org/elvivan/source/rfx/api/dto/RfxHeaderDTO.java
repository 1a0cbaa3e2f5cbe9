/*
 * Holds one RFX header for transfer, together with lookup meanings, template defaults,
 * prequalification, bargaining and scoring details, and derives view state from them.
 * setHeaderProperties runs the derivation in a fixed order: generateRfxStatus turns a stored
 * IN_QUOTATION status into a time- and flag-based status, initSupervisorInfo reads that new
 * status, latestQuotationEndDate then replaces quotationEndDate, and handleLackQuoted picks the
 * follow-up status for LACK_QUOTED. The other init methods each fill one group of flags.
 * initSealedQuotationInfo and initEvaluation query the repository or service they are given.
 * changeTemplate overwrites header values from a SourceTemplate.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.core.oauth.DetailsHelper;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.BeanUtils;
import org.elvivan.common.mybatis.domain.ExpandDomain;
import org.elvivan.source.bid.infra.annotation.PriceShield;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxMember;
import org.elvivan.source.rfx.domain.repository.RfxMemberRepository;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;
import org.elvivan.source.share.infra.utils.DateUtil;

@Getter
@Setter
public class RfxHeaderDTO extends ExpandDomain {
    /**
     * DecimalFormat with a trailing percent sign multiplies by 100 and keeps two decimals, so a
     * ratio of 0.1235 is shown as "12.35%".
     */
    private static final String DECIMAL_FORMAT_STYLE = "0.00%";

    /**
     * Only enforced where bean validation is run on this DTO, for example on a validated request
     * body.
     */
    @NotNull
    private Long rfxHeaderId;

    private Long tenantId;

    private String rfxNum;

    @LovValue(value = "SSRC.RFX_STATUS", meaningField = "rfxStatusMeaning")
    private String rfxStatus;

    private String rfxTitle;

    private Long templateId;

    private String bidRuleType;

    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;

    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;

    private Long purOrganizationId;

    private Long companyId;

    private String companyName;

    @LovValue(value = "SSRC.SOURCE_AUCTION_DIRECTION", meaningField = "auctionDirectionMeaning")
    private String auctionDirection;

    @PriceShield
    private BigDecimal budgetAmount;

    private String budgetAmountMeaning;

    private Integer taxIncludedFlag;

    private Long taxId;

    private BigDecimal taxRate;

    private String currencyCode;

    private Long currencyId;

    private Long unopenedNumber;

    private Long exchangeRateId;

    private String exchangeRateType;

    private Date exchangeRateDate;

    private String exchangeRatePeriod;

    private String createByName;

    private BigDecimal exchangeRate;

    private String rfxRemark;

    private String internalRemark;

    private Date quotationStartDate;

    private Date quotationEndDate;

    /**
     * Sealed bidding drives most derived state: status derivation, supervisor visibility, hidden
     * quotations and the opened/password flags all branch on it.
     */
    private Integer sealedQuotationFlag;

    private Integer quotationEndDateFlag;

    private Integer quantityChangeFlag;

    private Integer taxChangeFlag;

    private Date roundQuotationEndDate;

    private String roundHeaderStatus;

    private String backPretrialRemark;

    private Long purchaserId;

    private String purchaserName;

    private BigDecimal bidBond;

    private String checkRemark;

    @ApiModelProperty("寻源模板是否含税标志")
    private Integer templateTaxIncludedFlag;
    @ApiModelProperty("寻源模板税率id")
    private Long templateTaxId;

    private BigDecimal templateTaxRate;

    @ApiModelProperty("寻源模板是否含运费标志")
    private Integer templateFreightIncludedFlag;

    private Integer matterRequireFlag;

    private String matterDetail;


    private Long unitId;

    private String unitName;

    private Long createdUnitId;
    private String createdUnitName;

    @LovValue(value = "SSRC.RFA_OPEN_RULE", meaningField = "openRuleMeaning")
    private String openRule;

    @LovValue(value = "SSRC.RFA_AUCTION_RANKING", meaningField = "auctionRankingMeaning")
    private String auctionRanking;

    @LovValue(value = "SSRC.SOURCE_TYPE", meaningField = "sourceTypeMeaning")
    private String sourceType;

    @ApiModelProperty("是否集采标识")
    private Integer centralPurchaseFlag;

    @LovValue(value = "SSRC.SOURCE_PRICE_CATEGORY", meaningField = "priceCategoryMeaning")
    private String priceCategory;

    private Long paymentTypeId;

    private Long paymentTermId;

    private Long roundNumber;

    private Long versionNumber;

    @LovValue(value = "SSRC.QUOTATION_ORDER_TYPE", meaningField = "quotationOrderTypeMeaning")
    private String quotationOrderType;

    private BigDecimal quotationRunningDuration;

    private BigDecimal quotationInterval;

    @LovValue(value = "SSRC.RFA_AUCTION_RULE", meaningField = "auctionRuleMeaning")
    private String auctionRule;

    private Integer autoDeferFlag;

    private BigDecimal autoDeferDuration;

    private BigDecimal autoDeferPeriod;

    private Long maxDeferCount;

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

    private Integer readFlag;

    private String sourceFrom;

    private String pretrailRemark;

    /**
     * totalCost and totalPrice are the two inputs of initCorePriceScale; if either is null, no
     * over-cost figures are computed.
     */
    private BigDecimal totalCost;

    private String costRemark;

    private String techAttachmentUuid;

    private String businessAttachmentUuid;

    // 开标id
    private Long openUserId;
    // 是否需要输入密码标识
    private Integer passwordFlag;
    // 合计
    private BigDecimal totalPrice;
    // 超成本价格
    private BigDecimal overCostPrice;
    // 超成本比率
    private String overCostScale;
    // 是否超成本
    private Integer overCostFlag;
    // 是否当前预评审人
    private Integer isPretrailUserFlag;

    private String sourceCategoryMeaning;

    private String currencyCodeMeaning;

    private String priceCategoryMeaning;

    private String quotationOrderTypeMeaning;

    private String auctionRuleMeaning;

    private String rfxStatusMeaning;

    private String sourceMethodMeaning;

    private String auctionDirectionMeaning;

    private String auctionRankingMeaning;

    private String sourceTypeMeaning;

    private String openRuleMeaning;

    private String pretrialUuid;

    private String templateName;

    private String paymentTypeName;

    private String paymentTermName;

    private String quotationFeedBack;

    private String purOrganizationName;

    @LovValue(value = "SSRC.SOURCE_QUALIFICATION_TYPE", meaningField = "qualificationTypeMeaning")
    private String qualificationType;
    private String qualificationTypeMeaning;

    @LovValue(value = "SSRC.SUBJECT_MATTER_RULE", meaningField = "subjectMatterRuleMeaning")
    private String subjectMatterRule;
    private String subjectMatterRuleMeaning;

    /**
     * DTO转换时用，非数据库字段
     */
    private Integer preQualificationFlag;

    private Integer postQualificationFlag;

    private Integer pretrialFlag;

    private String pretrialStatus;

    private Long pretrialUserId;

    private Date postQualificationEndDate;

    /**
     * Set by setHeaderProperties from expertScoreType rather than read from storage.
     */
    private Integer expertScoreFlag;

    private Integer sourceAnnouncementFlag;

    /**
     * openerFlag and openedFlag together decide OPEN_BID_PENDING, SCORING for sealed bids, and
     * whether quotations are hidden.
     */
    private Integer openerFlag;

    private Integer openedFlag;

    @LovValue(value = "SSRC.EXPERT_SCORE_TYPE", meaningField = "expertScoreTypeMeaning")
    private String expertScoreType;
    private String expertScoreTypeMeaning;
    @LovValue(value = "SSRC.QUOTATION_TYPE", meaningField = "quotationTypeMeaning")
    private String quotationType;
    private String quotationTypeMeaning;

    private Integer attachmentFlag;

    private Long maxVendorQuantity;

    private Long minVendorNumber;

    /**
     * 是否是督导标识，head没得，传递到前台
     */
    private Integer supervisorFlag;

    /**
     * 连续报价标识
     */
    private Integer continuousQuotationFlag;

    /**
     * 自定义阶梯报价标识
     */
    private Integer diyLadderQuotationFlag;

    /**
     * Read only by checkHiddenQuotationFlag and must be set by the caller first; generateRfxStatus
     * uses its own local clock instead.
     */
    private Date now;

    @LovValue(value = "SSRC.VALID_DATE_INPUT_TYPE", meaningField = "validDateInputTypeMeaning")
    private String validDateInputType;
    private String validDateInputTypeMeaning;

    /**
     * 资格预审
     */
    private Long prequalHeaderId;

    private Date prequalEndDate;

    private String prequalLocation;
    @LovValue(value = "SSRC.REVIEW_METHOD", meaningField = "reviewMethodMeaning")
    private String reviewMethod;
    private String reviewMethodMeaning;

    private String prequalStatus;

    private Long qualifiedLimit;

    private Integer fileFreeFlag;

    private BigDecimal prequalFileExpense;

    private String prequalRemark;

    private Integer enableScoreFlag;

    private String prequalAttachmentUuid;

    private String checkAttachmentUuid;

    private Long prequalObjectVersionNumber;

    private Long prequalUserId;

    private String realName;

    private Integer evaluateLeaderFlag;

    private Integer startFlag;

    /**
     * 启动报价时运行时长
     */
    private BigDecimal startQuotationRunningDuration;
    /**
     * 子账户匹配限制
     */
    private Integer matchRestrictFlag;

    private Date priceEffectiveDate;

    private Date priceExpiryDate;

    @LovValue(value = "SSRC.QUOTATION_SCOPE_CODE", meaningField = "quotationScopeMeaning")
    private String quotationScope;
    private String quotationScopeMeaning;

    private Integer quotationRoundNumber;

    private String roundQuotationRule;

    /**
     * When present, it replaces quotationEndDate in setHeaderProperties, but only after the status
     * has been derived from the earlier end date.
     */
    private Date latestQuotationEndDate;

    private String sourceStage;

    private String startingReason;
    /**
     * 议价状态
     */
    private String bargainStatus;
    /**
     * 议价原则
     */
    private String bargainRule;

    private Integer bargainOfflineFlag;
    /**
     * 议价截至时间
     */
    private Date bargainEndDate;
    /**
     * 当前时间
     */
    private Date currentDateTime;
    /**
     * 是否议价结束标识
     */
    private Integer bargainClosedFlag;

    @LovValue(value = "SSRC.OPEN_BID_ORDER", meaningField = "openBidOrderMeaning")
    private String openBidOrder;

    private String openBidOrderMeaning;

    @LovValue(value = "SSRC.AUTO_DEFER_TYPE", meaningField = "autoDeferTypeMeaning")
    private String autoDeferType;

    private String autoDeferTypeMeaning;

    private String scoringProgress;

    /**
     * Unboxed by initScoringProgress when openBidOrder is BUSINESS_FIRST or TECH_FIRST, so it must
     * be non-null in those cases.
     */
    private Integer currentSequenceNum;

    private Integer multiCurrencyFlag;

    //付款条件有效标识
    private Integer paymentTermFlag;
    private Long checkedBy;

    private String checkedByName;

    private Integer checkedEnabledFlag;

    private Integer openEnabledFlag;

    /**
     * Compared with quotedSupplierQuantity to give LACK_QUOTED for unsealed RFXs whose quotation
     * period is over.
     */
    private Long minQuotedSupplier;

    /**
     * Written only by handleLackQuoted, and only for a LACK_QUOTED header.
     */
    private String nextRfxStatus;

    private Long quotedSupplierQuantity;

    private Integer createFlag;
    @ApiModelProperty("事业部(示例客户个性化)")
    private String ouBusiness;
    @ApiModelProperty("库存分类(示例客户个性化)")
    private String inventoryClassify;
    @ApiModelProperty("物料类型(示例客户个性化)")
    private String itemType;
    //rfx行项目集合
    private List<RfxLineItem> rfxLineItemList;

    /**
     * These hand-written accessors take the place of the ones Lombok would generate for the same
     * fields, because Lombok skips a method that already exists; each is a plain get or set.
     */
    public Integer getPaymentTermFlag() {
        return paymentTermFlag;
    }

    public void setPaymentTermFlag(Integer paymentTermFlag) {
        this.paymentTermFlag = paymentTermFlag;
    }

    public Integer getCentralPurchaseFlag() {
        return centralPurchaseFlag;
    }

    public void setCentralPurchaseFlag(Integer centralPurchaseFlag) {
        this.centralPurchaseFlag = centralPurchaseFlag;
    }

    public String getPretrialUuid() {
        return pretrialUuid;
    }

    public void setPretrialUuid(String pretrialUuid) {
        this.pretrialUuid = pretrialUuid;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public BigDecimal getTemplateTaxRate() {
        return templateTaxRate;
    }

    public void setTemplateTaxRate(BigDecimal templateTaxRate) {
        this.templateTaxRate = templateTaxRate;
    }

    public Integer getTemplateTaxIncludedFlag() {
        return templateTaxIncludedFlag;
    }

    public void setTemplateTaxIncludedFlag(Integer templateTaxIncludedFlag) {
        this.templateTaxIncludedFlag = templateTaxIncludedFlag;
    }

    public Long getTemplateTaxId() {
        return templateTaxId;
    }

    public void setTemplateTaxId(Long templateTaxId) {
        this.templateTaxId = templateTaxId;
    }

    public Integer getTemplateFreightIncludedFlag() {
        return templateFreightIncludedFlag;
    }

    public void setTemplateFreightIncludedFlag(Integer templateFreightIncludedFlag) {
        this.templateFreightIncludedFlag = templateFreightIncludedFlag;
    }

    public BigDecimal getAutoDeferPeriod() {
        return autoDeferPeriod;
    }

    public void setAutoDeferPeriod(BigDecimal autoDeferPeriod) {
        this.autoDeferPeriod = autoDeferPeriod;
    }

    public Long getMaxDeferCount() {
        return maxDeferCount;
    }

    public void setMaxDeferCount(Long maxDeferCount) {
        this.maxDeferCount = maxDeferCount;
    }

    public String getQualificationTypeMeaning() {
        return qualificationTypeMeaning;
    }

    public void setQualificationTypeMeaning(String qualificationTypeMeaning) {
        this.qualificationTypeMeaning = qualificationTypeMeaning;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public String getSubjectMatterRuleMeaning() {
        return subjectMatterRuleMeaning;
    }

    public void setSubjectMatterRuleMeaning(String subjectMatterRuleMeaning) {
        this.subjectMatterRuleMeaning = subjectMatterRuleMeaning;
    }

    public String getExpertScoreTypeMeaning() {
        return expertScoreTypeMeaning;
    }

    public void setExpertScoreTypeMeaning(String expertScoreTypeMeaning) {
        this.expertScoreTypeMeaning = expertScoreTypeMeaning;
    }

    public Integer getContinuousQuotationFlag() {
        return continuousQuotationFlag;
    }

    public String getValidDateInputTypeMeaning() {
        return validDateInputTypeMeaning;
    }

    public void setValidDateInputTypeMeaning(String validDateInputTypeMeaning) {
        this.validDateInputTypeMeaning = validDateInputTypeMeaning;
    }

    public void setContinuousQuotationFlag(Integer continuousQuotationFlag) {
        this.continuousQuotationFlag = continuousQuotationFlag;
    }

    public Integer getDiyLadderQuotationFlag() {
        return diyLadderQuotationFlag;
    }

    public void setDiyLadderQuotationFlag(Integer diyLadderQuotationFlag) {
        this.diyLadderQuotationFlag = diyLadderQuotationFlag;
    }

    public String getOpenBidOrderMeaning() {
        return openBidOrderMeaning;
    }

    public void setOpenBidOrderMeaning(String openBidOrderMeaning) {
        this.openBidOrderMeaning = openBidOrderMeaning;
    }

    public String getAutoDeferType() {
        return autoDeferType;
    }

    public void setAutoDeferType(String autoDeferType) {
        this.autoDeferType = autoDeferType;
    }

    public String getAutoDeferTypeMeaning() {
        return autoDeferTypeMeaning;
    }

    public void setAutoDeferTypeMeaning(String autoDeferTypeMeaning) {
        this.autoDeferTypeMeaning = autoDeferTypeMeaning;
    }

    public String getOuBusiness() {
        return ouBusiness;
    }

    public void setOuBusiness(String ouBusiness) {
        this.ouBusiness = ouBusiness;
    }

    public String getInventoryClassify() {
        return inventoryClassify;
    }

    public void setInventoryClassify(String inventoryClassify) {
        this.inventoryClassify = inventoryClassify;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public Long getPurchaserId() {
        return purchaserId;
    }

    public void setPurchaserId(Long purchaserId) {
        this.purchaserId = purchaserId;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getQuotationScopeMeaning() {
        return quotationScopeMeaning;
    }

    public void setQuotationScopeMeaning(String quotationScopeMeaning) {
        this.quotationScopeMeaning = quotationScopeMeaning;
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

    public String getCheckAttachmentUuid() {
        return checkAttachmentUuid;
    }

    public Integer getStartFlag() {
        return startFlag;
    }

    public void setStartFlag(Integer startFlag) {
        this.startFlag = startFlag;
    }

    public Integer getMatchRestrictFlag() {
        return matchRestrictFlag;
    }

    public void setMatchRestrictFlag(Integer matchRestrictFlag) {
        this.matchRestrictFlag = matchRestrictFlag;
    }

    public void setCheckAttachmentUuid(String checkAttachmentUuid) {
        this.checkAttachmentUuid = checkAttachmentUuid;
    }

    public String getRoundHeaderStatus() {
        return roundHeaderStatus;
    }

    public BigDecimal getBidBond() {
        return bidBond;
    }

    public void setBidBond(BigDecimal bidBond) {
        this.bidBond = bidBond;
    }

    public void setRoundHeaderStatus(String roundHeaderStatus) {
        this.roundHeaderStatus = roundHeaderStatus;
    }

    public Date getRoundQuotationEndDate() {
        return roundQuotationEndDate;
    }

    public void setRoundQuotationEndDate(Date roundQuotationEndDate) {
        this.roundQuotationEndDate = roundQuotationEndDate;
    }

    public String getRoundQuotationRule() {
        return roundQuotationRule;
    }

    public void setRoundQuotationRule(String roundQuotationRule) {
        this.roundQuotationRule = roundQuotationRule;
    }

    public Integer getQuotationRoundNumber() {
        return quotationRoundNumber;
    }

    public void setQuotationRoundNumber(Integer quotationRoundNumber) {
        this.quotationRoundNumber = quotationRoundNumber;
    }

    public Integer getEvaluateLeaderFlag() {
        return evaluateLeaderFlag;
    }

    public void setEvaluateLeaderFlag(Integer evaluateLeaderFlag) {
        this.evaluateLeaderFlag = evaluateLeaderFlag;
    }

    public Long getUnopenedNumber() {
        return unopenedNumber;
    }

    public void setUnopenedNumber(Long unopenedNumber) {
        this.unopenedNumber = unopenedNumber;
    }

    public Integer getIsPretrailUserFlag() {
        return isPretrailUserFlag;
    }

    public void setIsPretrailUserFlag(Integer isPretrailUserFlag) {
        this.isPretrailUserFlag = isPretrailUserFlag;
    }

    public String getValidDateInputType() {
        return validDateInputType;
    }

    public void setValidDateInputType(String validDateInputType) {
        this.validDateInputType = validDateInputType;
    }

    public Integer getQuantityChangeFlag() {
        return quantityChangeFlag;
    }

    public void setQuantityChangeFlag(Integer quantityChangeFlag) {
        this.quantityChangeFlag = quantityChangeFlag;
    }

    public Integer getTaxChangeFlag() {
        return taxChangeFlag;
    }

    public void setTaxChangeFlag(Integer taxChangeFlag) {
        this.taxChangeFlag = taxChangeFlag;
    }

    /**
     * 初始化corePriceScale相关数据
     */
    public void initCorePriceScale() {
        // If a figure is missing, the flag is NO and any earlier overCostPrice and overCostScale
        // values stay as they were.
        if (null == totalCost || null == totalPrice) {
            this.overCostFlag = BaseConstants.Flag.NO;
            return;
        }
        // Only a strictly higher price counts as over cost; an equal price takes the else branch.
        if (totalPrice.compareTo(totalCost) > 0) {
            overCostFlag = BaseConstants.Flag.YES;
            overCostPrice = totalPrice.subtract(totalCost);
            // Falls back to the raw excess when cost is zero, so price 5 over cost 0 formats as
            // "500.00%".
            double result = overCostPrice.doubleValue();
            // compareTo treats 0 and 0.00 as equal, which BigDecimal.equals would not, so any zero
            // scale triggers the fallback.
            if (totalCost.compareTo(new BigDecimal(0)) != 0) {
                // Example: cost 100, price 112.345 gives excess 12.345 and ratio 0.12345, which
                // rounds up at four places to 0.1235 and is shown as "12.35%".
                result = overCostPrice.divide(totalCost, 4, BigDecimal.ROUND_CEILING).doubleValue();
            }
            DecimalFormat df = new DecimalFormat(DECIMAL_FORMAT_STYLE);
            overCostScale = df.format(result);
        } else {
            overCostFlag = BaseConstants.Flag.NO;
        }
    }

    @Deprecated
    public void setPretrialPermission() {
        // Requires user details in the current security context. A null pretrialUserId never
        // equals the user id, so the result is then NO.
        Long currentUserId = DetailsHelper.getUserDetails().getUserId();
        isPretrailUserFlag = currentUserId.equals(pretrialUserId) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO;
    }

    /**
     * 设置头的所有信息。
     */
    public void setHeaderProperties() {
        // The derived status is stored here; generateRfxStatus itself stores only in its folding
        // branch.
        this.rfxStatus = generateRfxStatus();
        // The flag is 0 only for exactly "NONE"; a blank or null type and every other value give
        // 1.
        this.expertScoreFlag = StringUtils.isBlank(expertScoreType) || !"NONE".equals(expertScoreType) ? 1 : 0;
        // Must run after the status line above, because visibility depends on the derived status
        // such as SCORING or NOT_START.
        this.supervisorFlag = initSupervisorInfo();
        if (Objects.nonNull(latestQuotationEndDate)) {
            this.quotationEndDate = latestQuotationEndDate;
        }
        // Relies on generateRfxStatus having produced LACK_QUOTED above.
        handleLackQuoted();
    }

    /**
     * Fills openedFlag and passwordFlag. Unsealed RFXs always end as opened with no password and
     * cause no repository calls.
     */
    public void initSealedQuotationInfo(RfxMemberRepository rfxMemberRepository) {
        //默认已开标，不需要密码
        this.openedFlag = BaseConstants.Flag.YES;
        this.passwordFlag = BaseConstants.Flag.NO;

        if (BaseConstants.Flag.YES.equals(sealedQuotationFlag)) {
            // The opener's member record supplies the password flag; if there is no record, or its
            // flag is null, the result is NO.
            RfxMember rfxMember = rfxMemberRepository.selectOne(new RfxMember(this, "OPENED_BY"));
            this.passwordFlag = rfxMember == null || rfxMember.getPasswordFlag() == null ? BaseConstants.Flag.NO : rfxMember.getPasswordFlag();

            // Counts OPENED_BY members for this tenant and header, built with Flag.NO as the last
            // argument; a single match marks the header as not yet opened.
            int count = rfxMemberRepository.selectCount(new RfxMember(tenantId, rfxHeaderId, "OPENED_BY", BaseConstants.Flag.NO));
            this.openedFlag = count > 0 ? BaseConstants.Flag.NO : BaseConstants.Flag.YES;
        }
    }

    /**
     * Returns NO for a sealed RFX in any status before bid opening and for every RFX while
     * SCORING. Example: sealed and IN_QUOTATION gives NO, while unsealed and IN_QUOTATION gives
     * YES.
     */
    public Integer initSupervisorInfo() {
        // 开标前不可见此信息
        if (BaseConstants.Flag.YES.equals(sealedQuotationFlag)
                && ("OPEN_BID_PENDING".equals(rfxStatus)
                || "NOT_START".equals(rfxStatus)
                || "IN_QUOTATION".equals(rfxStatus)
                || "NEW".equals(rfxStatus)
                || "IN_PREQUAL".equals(rfxStatus)
                || "PENDING_PREQUAL".equals(rfxStatus))) {
            return BaseConstants.Flag.NO;
        }
        // 评分中不可见
        if ("SCORING".equals(rfxStatus)) {
            return BaseConstants.Flag.NO;
        }
        return BaseConstants.Flag.YES;
    }

    /**
     * Returns NO only for a sealed RFX in OPEN_BID_PENDING or IN_QUOTATION, when either the viewer
     * is an opener and it is not yet opened, or the viewer is not an opener and the field now is
     * before quotationEndDate. Because && binds tighter than ||, these are the two alternatives.
     * In the second case now and quotationEndDate must be non-null. A null openerFlag matches
     * neither case and gives YES.
     */
    public Integer checkHiddenQuotationFlag() {
        return ("OPEN_BID_PENDING".equals(rfxStatus) || "IN_QUOTATION".equals(rfxStatus))
                && BaseConstants.Flag.YES.equals(sealedQuotationFlag)
                && (BaseConstants.Flag.YES.equals(openerFlag) && BaseConstants.Flag.NO.equals(openedFlag)
                || BaseConstants.Flag.NO.equals(openerFlag) && now.before(quotationEndDate))
                ? BaseConstants.Flag.NO : BaseConstants.Flag.YES;
    }

    /**
     * 获取信息的单据状态
     *
     * @return 单据状态
     */
    public String generateRfxStatus() {
        // Shadows the field now, so the result always follows the server clock at call time.
        Date now = new Date();
        // Uses a substring test, so "PRE_POST" sets both preQualificationFlag and
        // postQualificationFlag to 1.
        preQualificationFlag = StringUtils.isNotBlank(qualificationType) && qualificationType.contains("PRE") ? 1 : 0;
        postQualificationFlag = StringUtils.isNotBlank(qualificationType) && qualificationType.contains("POST") ? 1 : 0;
        if ("IN_QUOTATION".equals(rfxStatus)) {
            if (BaseConstants.Flag.YES.equals(preQualificationFlag)) {
                // Before the prequal deadline the status is IN_PREQUAL. After the deadline, or
                // with no deadline, only a NO_APPROVED prequalStatus gives PENDING_PREQUAL;
                // otherwise the quotation dates decide.
                if (prequalEndDate != null && now.compareTo(prequalEndDate) < 0) {
                    return "IN_PREQUAL";
                } else {
                    if ("NO_APPROVED".equals(prequalStatus)) {
                        return "PENDING_PREQUAL";
                    }
                }
            }
            // Before the start the status is NOT_START, and from the end onward the period counts
            // as over. Between the two dates, or when both are null, the status stays
            // IN_QUOTATION.
            if (null != quotationStartDate && now.compareTo(quotationStartDate) < 0) {
                return "NOT_START";
            } else if (null != quotationEndDate && now.compareTo(quotationEndDate) >= 0) {
                // Example: unsealed with minQuotedSupplier 3 and 2 suppliers quoted gives
                // LACK_QUOTED. A sealed RFX, or either count null, skips this check.
                if (BaseConstants.Flag.NO.equals(sealedQuotationFlag)) {
                    // 不密封报价的单据，已报价供应商数量少于最小报价供应商数时为报价不足
                    if (Objects.nonNull(minQuotedSupplier) && Objects.nonNull(quotedSupplierQuantity)) {
                        if (quotedSupplierQuantity < minQuotedSupplier) {
                            return "LACK_QUOTED";
                        }
                    }
                }
                // A sealed RFX with an opener stops at OPEN_BID_PENDING before pretrial or scoring
                // is considered.
                if (BaseConstants.Flag.YES.equals(openerFlag) && BaseConstants.Flag.YES.equals(sealedQuotationFlag)) {
                    return "OPEN_BID_PENDING";
                }
                // Pretrial takes priority over online scoring. A sealed RFX scores online only
                // once opened; for example, sealed, ONLINE and not opened falls through to
                // CHECK_PENDING.
                if (BaseConstants.Flag.YES.equals(pretrialFlag)) {
                    return "PRETRIAL_PENDING";
                } else if (BaseConstants.Flag.NO.equals(sealedQuotationFlag) && "ONLINE".equals(expertScoreType)) {
                    return "SCORING";
                } else if (BaseConstants.Flag.YES.equals(sealedQuotationFlag) && "ONLINE".equals(expertScoreType) && BaseConstants.Flag.YES.equals(openedFlag)) {
                    return "SCORING";
                }
                return "CHECK_PENDING";
            } else {
                return "IN_QUOTATION";
            }
        } else {
            // These three statuses are folded into SCORING and the folded value is kept on the
            // object.
            if (Arrays.asList("SCORING", "RFX_EVALUATION_PENDING", "PRE_EVALUATION_PENDING").contains(rfxStatus)) {
                this.rfxStatus = "SCORING";
            }
        }
        return rfxStatus;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public void initEvaluation(IEvaluateDomainService evaluateDomainService) {
        // Only in the three evaluation statuses is the domain service asked whether the current
        // user leads the evaluation of this header as "RFX". Otherwise evaluateLeaderFlag keeps
        // its value.
        if ("RFX_EVALUATION_PENDING".equals(rfxStatus) || "SCORING".equals(rfxStatus) || "PRE_EVALUATION_PENDING".equals(rfxStatus)) {
            this.evaluateLeaderFlag = evaluateDomainService.selectCurrentUserIsEvaluateLeader(rfxHeaderId, "RFX");
        }
    }

    public void changeTemplate(SourceTemplate sourceTemplate) {
        // Spring copies every readable template property onto a writable header property of the
        // same name and a compatible type, such as taxIncludedFlag and taxId. The four named
        // properties keep the header's own values.
        BeanUtils.copyProperties(sourceTemplate, this, "rfxHeaderId", "roundNumber", "quotationOrderType", "objectVersionNumber");
        if (BaseConstants.Flag.YES.equals(sourceTemplate.getPretrialFlag())) {
            // Needs user details in the current context. Only a template with pretrial makes the
            // current user the pretrial user, with status NO_TRIAL.
            this.pretrialUserId = DetailsHelper.getUserDetails().getUserId();
            this.pretrialStatus = "NO_TRIAL";
        }
        // Copied by hand because the header keeps the template's values under names with a
        // template prefix, which copyProperties does not match.
        this.templateFreightIncludedFlag = sourceTemplate.getFreightIncludedFlag();
        this.templateTaxIncludedFlag = sourceTemplate.getTaxIncludedFlag();
        this.templateTaxId = sourceTemplate.getTaxId();
        // Requires an exact match, so "PRE" and "PRE_POST" give 1 while "POST" or null give 0.
        this.preQualificationFlag = !"PRE".equals(sourceTemplate.getQualificationType()) && !"PRE_POST".equals(sourceTemplate.getQualificationType())
                ? 0 : 1;
    }

    public void initCurrentDate() {
        // bargainClosedFlag is NO only when bargaining is BARGAINING_ONLINE, an end date exists,
        // and DateUtil.beforeNow returns true for it. A missing end date or any other status gives
        // YES.
        this.currentDateTime = new Date();
        // 计算议价是否结束
        if ("BARGAINING_ONLINE".equals(bargainStatus)) {
            if (Objects.nonNull(bargainEndDate)) {
                this.bargainClosedFlag = DateUtil.beforeNow(bargainEndDate, null) ? BaseConstants.Flag.NO : BaseConstants.Flag.YES;
            } else {
                bargainClosedFlag = BaseConstants.Flag.YES;
            }
        } else {
            bargainClosedFlag = BaseConstants.Flag.YES;
        }
    }

    public void initScoringProgress() {
        // 同步开标
        if ("SYNC".equals(this.openBidOrder)) {
            this.scoringProgress = "BUSINESS_TECHNOLOGY";
        } else if (("BUSINESS_FIRST".equals(openBidOrder) && 1 == currentSequenceNum) || ("TECH_FIRST".equals(openBidOrder) && 2 == currentSequenceNum)) {
            this.scoringProgress = "BUSINESS";
        } else {
            this.scoringProgress = "TECHNOLOGY";
        }
    }

    public void handleLackQuoted() {
        // Acts on LACK_QUOTED unless exactly 0L suppliers quoted; a null quantity is not equal to
        // 0L and still proceeds. It follows the pretrial, then online scoring, then check order of
        // generateRfxStatus, but without its sealed and opened conditions. Example: 2 of 3 quoted,
        // no pretrial and ONLINE gives SCORING.
        if (Objects.equals(rfxStatus, "LACK_QUOTED") && !Objects.equals(quotedSupplierQuantity, 0L)) {
            if (BaseConstants.Flag.YES.equals(pretrialFlag)) {
                this.nextRfxStatus = "PRETRIAL_PENDING";
            } else if ("ONLINE".equals(expertScoreType)) {
                this.nextRfxStatus = "SCORING";
            } else {
                this.nextRfxStatus = "CHECK_PENDING";
            }
        }
    }

}
