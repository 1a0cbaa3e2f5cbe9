/*
 * Header view of an RFX's expert-review progress. It holds RFX identity and sourcing settings, the
 * teams that evaluate first and second, the derived score status, and the suppliers, quotation
 * header ids and experts grouped by a string key. initScoreStatus derives scoreStatus and
 * preEvaluationFlag from rfxStatus, and asks RoundHeaderRepository about the current round while
 * scoring is under way. initCurrentTeam derives the two teams from openBidOrder, then runs the LOV
 * handler that fills every meaning field from the annotated codes. The LOV pass happens only in
 * initCurrentTeam, so a scoreStatus set after it leaves scoreStatusMeaning stale or empty.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.core.base.BaseConstants;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;

public class ExpertScoreProgressDTO {
    private Long rfxHeaderId;
    private Long tenantId;
    private String rfxNum;
    private String rfxTitle;
    private String rfxStatus;
    private Long companyId;
    private Integer currentSequenceNum;
    private String companyName;
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    private String sourceCategoryMeaning;
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;
    private String sourceMethodMeaning;
    @LovValue(value = "SSRC.EXPERT_SCORE_TYPE", meaningField = "expertScoreTypeMeaning")
    private String expertScoreType;
    private String expertScoreTypeMeaning;
    @LovValue(value = "SSRC.OPEN_BID_ORDER", meaningField = "openBidOrderMeaning")
    private String openBidOrder;
    private String openBidOrderMeaning;
    @LovValue(value = "SSRC.BID_RULE_TYPE", meaningField = "bidRuleTypeMeaning")
    private String bidRuleType;
    private String bidRuleTypeMeaning;
    /**
     * Derived by initScoreStatus. Besides copies of rfxStatus it can hold ROUND_QUOTATION, which
     * is set when the current round is in ROUND_SCORING.
     */
    @LovValue(value = "SSRC.BID_EVALUATE_STATUS", meaningField = "scoreStatusMeaning")
    private String scoreStatus;
    private String scoreStatusMeaning;
    private String firstTeam;
    private String secondTeam;
    /**
     * Combined with rfxHeaderId and tenantId to select the round header whose status decides
     * ROUND_QUOTATION.
     */
    private Long roundNumber;
    /**
     * Set by initScoreStatus to BaseConstants.Flag.YES for pre-evaluation and for any unlisted
     * status. It is set to NO while scoring, in quotation, or awaiting RFX evaluation.
     */
    private Integer preEvaluationFlag;
    private List<ExpertScoreSupplierDTO> supplierList;
    private Set<Long> quotationHeaderIds;
    private Map<String, List<ExpertScoreDetailDTO>> evaluateExperts;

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

    public String getRfxNum() {
        return rfxNum;
    }

    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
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

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public String getSourceCategoryMeaning() {
        return sourceCategoryMeaning;
    }

    public void setSourceCategoryMeaning(String sourceCategoryMeaning) {
        this.sourceCategoryMeaning = sourceCategoryMeaning;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public String getSourceMethodMeaning() {
        return sourceMethodMeaning;
    }

    public void setSourceMethodMeaning(String sourceMethodMeaning) {
        this.sourceMethodMeaning = sourceMethodMeaning;
    }

    public String getExpertScoreType() {
        return expertScoreType;
    }

    public void setExpertScoreType(String expertScoreType) {
        this.expertScoreType = expertScoreType;
    }

    public String getExpertScoreTypeMeaning() {
        return expertScoreTypeMeaning;
    }

    public void setExpertScoreTypeMeaning(String expertScoreTypeMeaning) {
        this.expertScoreTypeMeaning = expertScoreTypeMeaning;
    }

    public String getOpenBidOrder() {
        return openBidOrder;
    }

    public void setOpenBidOrder(String openBidOrder) {
        this.openBidOrder = openBidOrder;
    }

    public String getOpenBidOrderMeaning() {
        return openBidOrderMeaning;
    }

    public void setOpenBidOrderMeaning(String openBidOrderMeaning) {
        this.openBidOrderMeaning = openBidOrderMeaning;
    }

    public String getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(String scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public String getScoreStatusMeaning() {
        return scoreStatusMeaning;
    }

    public void setScoreStatusMeaning(String scoreStatusMeaning) {
        this.scoreStatusMeaning = scoreStatusMeaning;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public List<ExpertScoreSupplierDTO> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<ExpertScoreSupplierDTO> supplierList) {
        this.supplierList = supplierList;
    }

    public String getRfxStatus() {
        return rfxStatus;
    }

    public void setRfxStatus(String rfxStatus) {
        this.rfxStatus = rfxStatus;
    }

    public Set<Long> getQuotationHeaderIds() {
        return quotationHeaderIds;
    }

    public void setQuotationHeaderIds(Set<Long> quotationHeaderIds) {
        this.quotationHeaderIds = quotationHeaderIds;
    }

    public Integer getCurrentSequenceNum() {
        return currentSequenceNum;
    }

    public void setCurrentSequenceNum(Integer currentSequenceNum) {
        this.currentSequenceNum = currentSequenceNum;
    }

    public String getFirstTeam() {
        return firstTeam;
    }

    public void setFirstTeam(String firstTeam) {
        this.firstTeam = firstTeam;
    }

    public String getSecondTeam() {
        return secondTeam;
    }

    public void setSecondTeam(String secondTeam) {
        this.secondTeam = secondTeam;
    }

    public Map<String, List<ExpertScoreDetailDTO>> getEvaluateExperts() {
        return evaluateExperts;
    }

    public void setEvaluateExperts(Map<String, List<ExpertScoreDetailDTO>> evaluateExperts) {
        this.evaluateExperts = evaluateExperts;
    }

    public Integer getPreEvaluationFlag() {
        return preEvaluationFlag;
    }

    public void setPreEvaluationFlag(Integer preEvaluationFlag) {
        this.preEvaluationFlag = preEvaluationFlag;
    }

    public String getBidRuleType() {
        return bidRuleType;
    }

    public void setBidRuleType(String bidRuleType) {
        this.bidRuleType = bidRuleType;
    }

    public String getBidRuleTypeMeaning() {
        return bidRuleTypeMeaning;
    }

    public void setBidRuleTypeMeaning(String bidRuleTypeMeaning) {
        this.bidRuleTypeMeaning = bidRuleTypeMeaning;
    }

    /**
     * 专家评审-头部评估专家评审当前评估团队处理
     */
    public void initCurrentTeam(LovValueHandle lovValueHandle){
        // A null or unknown openBidOrder falls to the combined team. The literal on the left of
        // equals keeps each comparison null-safe.
        if ("TECH_FIRST".equals(this.openBidOrder)){
            this.firstTeam = "TECHNOLOGY";
            this.secondTeam = "BUSINESS";
        }else if ("BUSINESS_FIRST".equals(this.openBidOrder)){
            this.firstTeam = "BUSINESS";
            this.secondTeam = "TECHNOLOGY";
        }else {
            // Only firstTeam is assigned in this branch; secondTeam keeps any earlier value.
            this.firstTeam = "BUSINESS_TECHNOLOGY";
        }
        // Runs last, so the LOV meanings reflect the codes as they stand now, including
        // scoreStatus if initScoreStatus already ran.
        lovValueHandle.process(null,this);
    }

    /**
     * 专家评审-头部评估专家评审当前状态处理
     */
    public void initScoreStatus(RoundHeaderRepository roundHeaderRepository){
        // A switch on a String throws NullPointerException when rfxStatus is null, so the status
        // must be set before this call.
        switch (this.rfxStatus){
            //评分中：轮次评分中时显示为轮次报价中
            case "SCORING" :
                this.scoreStatus = getRoundQuotationStatus(roundHeaderRepository);
                this.preEvaluationFlag = BaseConstants.Flag.NO;
                break;
            //报价中按评分中处理
            case "IN_QUOTATION" :
                // Rewriting rfxStatus before the lookup matters because the helper falls back to
                // rfxStatus. An in-quotation RFX without a scoring round therefore reports
                // SCORING, not IN_QUOTATION.
                this.rfxStatus = "SCORING";
                this.scoreStatus = getRoundQuotationStatus(roundHeaderRepository);
                this.preEvaluationFlag = BaseConstants.Flag.NO;
                break;
            case "RFX_EVALUATION_PENDING":
                this.scoreStatus = this.rfxStatus;
                this.preEvaluationFlag = BaseConstants.Flag.NO;
                break;
            case "PRE_EVALUATION_PENDING":
                this.scoreStatus = this.rfxStatus;
                this.preEvaluationFlag = BaseConstants.Flag.YES;
                break;
            // Any other status is shown as it stands and treated like pre-evaluation, with the
            // flag set to YES.
            default:
                this.scoreStatus = this.rfxStatus;
                this.preEvaluationFlag = BaseConstants.Flag.YES;
                break;
        }
    }

    /**
     * Writes scoreStatus itself as well as returning it, so the caller's assignment stores the
     * same value.
     */
    private String getRoundQuotationStatus(RoundHeaderRepository roundHeaderRepository){
        // This is the default result when no matching round exists or the round is in another
        // state.
        this.scoreStatus = this.rfxStatus;

        RoundHeader roundHeaderParam = new RoundHeader();
        roundHeaderParam.setSourceHeaderId(this.rfxHeaderId);
        roundHeaderParam.setTenantId(this.tenantId);
        roundHeaderParam.setSourceFrom("RFX");
        roundHeaderParam.setRoundNumber(this.roundNumber);
        // The round is looked up by RFX header, tenant, source type RFX and round number, and
        // selectOne expects at most one match.
        RoundHeader roundHeader  =  roundHeaderRepository.selectOne(roundHeaderParam);
        // With rfxStatus SCORING and the round in ROUND_SCORING the result is ROUND_QUOTATION.
        // With no row, or any other round status, it stays SCORING.
        if (null != roundHeader && "ROUND_SCORING".equals(roundHeader.getRoundHeaderStatus())){
            this.scoreStatus = "ROUND_QUOTATION";
        }
        return this.scoreStatus;
    }

}
