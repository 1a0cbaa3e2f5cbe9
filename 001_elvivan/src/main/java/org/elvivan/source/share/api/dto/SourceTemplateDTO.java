/*
 * Holds the settings of one sourcing template as a plain bean. It carries identity and version
 * fields, a set of boxed Integer switches, and coded rule values. Most coded values marked
 * @LovValue sit beside a String field that holds their display text. Each annotation names a value
 * set and the sibling field meant to receive the looked-up meaning, so a code and its meaning
 * travel together through the accessors. No accessor checks, defaults or converts anything, so any
 * field may be null and calls need no fixed order.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * <p>
 * 寻源模板
 */
public class SourceTemplateDTO {

    /**
     * Template identity, a boxed Long that stays null until set, since the class has only the
     * implicit constructor and assigns no defaults.
     */
    private Long templateId;
    /**
     * Owning tenant, kept boxed, so an unset tenant reads as null rather than zero.
     */
    private Long tenantId;
    /**
     * Template number held as free text; nothing in this class checks its format or uniqueness.
     */
    private String templateNum;
    private String templateName;

    /**
     * The annotation ties this code to the SSRC.SOURCE_TEMPLATE_STATUS value set and names
     * templateStatusMeaning as the field for its display text. Renaming that field therefore also
     * means changing the meaningField string, which the compiler does not check.
     */
    @LovValue(value = "SSRC.SOURCE_TEMPLATE_STATUS", meaningField = "templateStatusMeaning")
    private String templateStatus;
    /**
     * Display text for templateStatus; no method here derives it from the code, so it stays null
     * unless filled from outside.
     */
    private String templateStatusMeaning;
    /**
     * Template version counter, kept apart from objectVersionNumber; this class never compares or
     * syncs the two.
     */
    private Long versionNumber;
    /**
     * Unlike the Integer switches below, this flag is a String, so callers must compare it as text
     * and not as a number.
     */
    private String latestFlag;
    /**
     * Sourcing category code, paired with sourceCategoryMeaning the same way the status is paired
     * with its meaning.
     */
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    private String sourceCategoryMeaning;
    /**
     * The switches from here on are boxed Integer, so an unset switch is null, not zero. Code that
     * unboxes one, for example in an if test, throws a NullPointerException when it is null, so
     * check for null first.
     */
    private Integer sourceAnnouncementFlag;   //公告发布
    private Integer bidAnnouncementFlag;      //中标公示
    private Integer pretrialFlag;             //是否开启预审模式
    /**
     * Both approval types are plain Strings with no value-set annotation, so no meaning field is
     * filled for them.
     */
    private String releaseApproveType;        //发布审批类型
    private String resultApproveType;         //结果审批类型
    /**
     * Winning-bid rule code; its display text is meant for bidRuleTypeMeaning under the
     * SSRC.BID_RULE_TYPE value set.
     */
    @LovValue(value = "SSRC.BID_RULE_TYPE", meaningField = "bidRuleTypeMeaning")
    private String bidRuleType;               //中标规则
    private String bidRuleTypeMeaning;
    @LovValue(value = "SSRC.SOURCE_QUALIFICATION_TYPE", meaningField = "qualificationTypeMeaning")
    private String qualificationType;         //获取资质方式
    private String qualificationTypeMeaning;
    @LovValue(value = "SSRC.EXPERT_SCORE_TYPE", meaningField = "expertScoreTypeMeaning")
    private String expertScoreType;           //评标方式
    private String expertScoreTypeMeaning;
    @LovValue(value = "SSRC.OPEN_BID_ORDER", meaningField = "openBidOrderMeaning")
    private String openBidOrder;              //开标顺序
    private String openBidOrderMeaning;
    @LovValue(value = "SSRC.SUBJECT_MATTER_RULE", meaningField = "subjectMatterRuleMeaning")
    private String subjectMatterRule;         //主体规则
    private String subjectMatterRuleMeaning;
    private Integer quotationEndDateFlag;     //是否启用报价截止日期
    private Integer directCrossRoundFlag;     //是否允许直接跨轮报价
    private Integer openerFlag;               //是否开启开标人模式
    /**
     * Input-type code for the validity date, from SSRC.VALID_DATE_INPUT_TYPE, with
     * validDateInputTypeMeaning named as its display field.
     */
    @LovValue(value = "SSRC.VALID_DATE_INPUT_TYPE", meaningField = "validDateInputTypeMeaning")
    private String validDateInputType;        //有效期录入方式
    private String validDateInputTypeMeaning;
    private Integer continuousQuotationFlag;  //是否允许连续报价
    private Integer taxChangeFlag;            //税率是否可调
    private Integer autoDeferFlag;            //是否允许自动延期
    private Integer quantityChangeFlag;       //允许修改采购数量
    /**
     * Stored on its own; nothing here ties the count to autoDeferFlag or enforces a lower bound,
     * so zero, negative or null values pass through unchanged.
     */
    private Integer maxDeferCount;            //最大延期次数
    /**
     * Auto-defer type code, tied by its annotation to the SSRC.AUTO_DEFER_TYPE value set.
     */
    @LovValue(value = "SSRC.AUTO_DEFER_TYPE", meaningField = "autoDeferTypeMeaning")
    private String autoDeferType;           //自动延期类型
    private String autoDeferTypeMeaning;
    /**
     * Purchase method code from SSRC.SOURCE_METHOD. Its meaning field sourceMethodMeaning is
     * declared further down with the auction meanings rather than beside it.
     */
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;  //采购方式
    /**
     * Sourcing stage code from SSRC.SOURCE_STAGE, paired with sourceStageMeaning on the next line.
     */
    @LovValue(value = "SSRC.SOURCE_STAGE", meaningField = "sourceStageMeaning")
    private String sourceStage;
    private String sourceStageMeaning;
    /**
     * Quotation category code from SSRC.SOURCE_PRICE_CATEGORY, with priceCategoryMeaning named as
     * its display field.
     */
    @LovValue(value = "SSRC.SOURCE_PRICE_CATEGORY", meaningField = "priceCategoryMeaning")
    private String priceCategory; //报价类型
    private String priceCategoryMeaning;
    /**
     * Sourcing type code from SSRC.SOURCE_TYPE. Its meaning field sourceTypeMeaning is declared
     * further down, so keep the name in the annotation and the field name in step.
     */
    @LovValue(value = "SSRC.SOURCE_TYPE", meaningField = "sourceTypeMeaning")
    private String sourceType; //寻源类型
    /**
     * Kept separate from versionNumber; this class only stores and returns it and never increments
     * it.
     */
    private Long objectVersionNumber;
    /**
     * Period and duration are BigDecimal, and this class fixes no unit or scale for them, so the
     * caller decides both. Compare them with compareTo and not equals, because equals also checks
     * scale: 1.0 and 1.00 are not equal but compareTo returns 0.
     */
    private BigDecimal autoDeferPeriod;
    private BigDecimal autoDeferDuration;
    //供应商最大自定义数量
    private Long maxVendorQuantity;
    //最小邀请供应商数量
    private Long minVendorNumber;

    /**
     * Auction direction is a plain code with no annotation on this field.
     */
    private String auctionDirection;      /* 竞拍方向 */
    /**
     * The auction rule, visibility rule and ranking rule each name their own SSRC.RFA_* value set.
     * Each also names a meaning field declared further down in the block of meaning fields.
     */
    @LovValue(value = "SSRC.RFA_AUCTION_RULE", meaningField = "auctionRuleMeaning")
    private String auctionRule;           /* 拍卖规则  */
    @LovValue(value = "SSRC.RFA_OPEN_RULE", meaningField = "openRuleMeaning")
    private String openRule;              /* 拍卖报价可见性规则  */
    @LovValue(value = "SSRC.RFA_AUCTION_RANKING", meaningField = "auctionRankingMeaning")
    private String auctionRanking;        /* 拍卖排名规则  */

    /**
     * Quotation type is a plain String with no value set attached in this class.
     */
    private String quotationType;

    private String auctionRuleMeaning;
    private String sourceMethodMeaning;
    private String auctionDirectionMeaning;
    private String auctionRankingMeaning;
    private String sourceTypeMeaning;
    private String openRuleMeaning;
    /**
     * Quotation scope is a plain String with no value set or meaning field; its accessors are the
     * last in the class.
     */
    private String quotationScope;
    /**
     * Accessors do not follow the field order. Each getter returns its field as is, and each
     * setter overwrites it with the argument, including null, with no checks or side effects.
     */
    public String getSourceStageMeaning() {
        return sourceStageMeaning;
    }

    public void setSourceStageMeaning(String sourceStageMeaning) {
        this.sourceStageMeaning = sourceStageMeaning;
    }

    public String getSourceStage() {
        return sourceStage;
    }

    public void setSourceStage(String sourceStage) {
        this.sourceStage = sourceStage;
    }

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



    public String getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(String quotationType) {
        this.quotationType = quotationType;
    }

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

    public Integer getAutoDeferFlag() {
        return autoDeferFlag;
    }

    public void setAutoDeferFlag(Integer autoDeferFlag) {
        this.autoDeferFlag = autoDeferFlag;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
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

    /**
     * Returns whatever value was last set, or null if none was set.
     */
    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    /**
     * Returns the stored BigDecimal reference itself; BigDecimal is immutable, so callers cannot
     * change the stored value through it.
     */
    public BigDecimal getAutoDeferPeriod() {
        return autoDeferPeriod;
    }

    public void setAutoDeferPeriod(BigDecimal autoDeferPeriod) {
        this.autoDeferPeriod = autoDeferPeriod;
    }

    public BigDecimal getAutoDeferDuration() {
        return autoDeferDuration;
    }

    public void setAutoDeferDuration(BigDecimal autoDeferDuration) {
        this.autoDeferDuration = autoDeferDuration;
    }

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

    public String getAutoDeferType() {
        return autoDeferType;
    }

    /**
     * Written on one line but it behaves like the other setters and overwrites the field with
     * whatever is passed.
     */
    public void setAutoDeferType(String autoDeferType) { this.autoDeferType = autoDeferType; }

    public String getAutoDeferTypeMeaning() {
        return autoDeferTypeMeaning;
    }

    public void setAutoDeferTypeMeaning(String autoDeferTypeMeaning) { this.autoDeferTypeMeaning = autoDeferTypeMeaning; }

    public String getBidRuleTypeMeaning() {
        return bidRuleTypeMeaning;
    }

    public void setBidRuleTypeMeaning(String bidRuleTypeMeaning) { this.bidRuleTypeMeaning = bidRuleTypeMeaning; }

    public String getQualificationTypeMeaning() {
        return qualificationTypeMeaning;
    }

    public void setQualificationTypeMeaning(String qualificationTypeMeaning) { this.qualificationTypeMeaning = qualificationTypeMeaning; }

    public String getExpertScoreTypeMeaning() {
        return expertScoreTypeMeaning;
    }

    public void setExpertScoreTypeMeaning(String expertScoreTypeMeaning) { this.expertScoreTypeMeaning = expertScoreTypeMeaning; }

    public String getOpenBidOrderMeaning() {
        return openBidOrderMeaning;
    }

    public void setOpenBidOrderMeaning(String openBidOrderMeaning) { this.openBidOrderMeaning = openBidOrderMeaning; }

    public String getSubjectMatterRuleMeaning() {
        return subjectMatterRuleMeaning;
    }

    public void setSubjectMatterRuleMeaning(String subjectMatterRuleMeaning) { this.subjectMatterRuleMeaning = subjectMatterRuleMeaning; }

    public String getValidDateInputTypeMeaning() {
        return validDateInputTypeMeaning;
    }

    public void setValidDateInputTypeMeaning(String validDateInputTypeMeaning) { this.validDateInputTypeMeaning = validDateInputTypeMeaning; }

    public String getPriceCategoryMeaning() {
        return priceCategoryMeaning;
    }

    public void setPriceCategoryMeaning(String priceCategoryMeaning) { this.priceCategoryMeaning = priceCategoryMeaning; }

    /**
     * @return 允许修改采购数量
     */
    public Integer getQuantityChangeFlag() {
        return quantityChangeFlag;
    }

    public void setQuantityChangeFlag(Integer quantityChangeFlag) {
        this.quantityChangeFlag = quantityChangeFlag;
    }

    /**
     * @return 最大延期次数
     */
    public Integer getMaxDeferCount() {
        return maxDeferCount;
    }

    /**
     * Takes any Integer, including null or negative values; nothing here limits the number of
     * deferrals.
     */
    public void setMaxDeferCount(Integer maxDeferCount) {
        this.maxDeferCount = maxDeferCount;
    }

    public String getQuotationScope() {
        return quotationScope;
    }

    public void setQuotationScope(String quotationScope) {
        this.quotationScope = quotationScope;
    }
}
