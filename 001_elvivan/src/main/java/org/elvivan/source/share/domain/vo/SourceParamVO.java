/*
 * Groups the parameters a sourcing step passes around: identifiers and status of an RFX or bid
 * header, its template and open-bid order, the current team and sequence, and evaluator leader
 * flags. It also holds one supplier quotation's identity. Besides these flat fields it can carry
 * whole header and quotation entities for either RFX or bid. Every field is mutable through its
 * setter, and toString dumps all of them by reflection.
 */
package org.elvivan.source.share.domain.vo;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;

public class SourceParamVO{

    /**
     * Status, ordering and team values are kept as raw strings; the class does not check them
     * against any fixed set.
     */
    private String sourceStatus;
    private String openBidOrder;
    private String sourceFrom;
    private String currentTeam;

    /**
     * Boxed numbers stay null until set, so callers must test for null before unboxing.
     */
    private Integer currentSequenceNum;
    private Long sourceTemplateId;

    private Long sourceHeaderId;

    private String sourceHeaderNum;

    private Long companyId;


    private String companyName;

    private Long tenantId;

    private String subjectMatterRule;
    private String bidRuleType;
    /**
     * Leader flags are Integer rather than boolean and are never set by either constructor.
     */
    private Integer teamLeaderFlag;
    private Integer evaluateLeaderFlag;

    /**
     * quotationHeaderId and quotationHeaderNum identify a single quotation, separately from the
     * full quotation entities that may be held below.
     */
    private Long quotationHeaderId;

    private String quotationHeaderNum;

    private String quotationStatus;

    /**
     * Supplier identity fields are distinct from companyId and companyName; the class never copies
     * values between them.
     */
    private Long supplierTenantId;
    private Long supplierCompanyId;
    private String supplierCompanyName;

    /**
     * Bid and RFX entity slots sit side by side, and nothing here ties which ones are filled to
     * sourceFrom, so readers should check each for null.
     */
    private BidHeader bidHeaderParam;
    private SourceTemplate sourceTemplate;
    private RfxHeader rfxHeaderParam;
    private BidQuotationHeader bidQuotationHeaderParam;
    private RfxQuotationHeader rfxQuotationHeaderParam;

    /**
     * The no-argument constructor leaves every field null.
     */
    public SourceParamVO(){

    }

    public String getSourceHeaderNum() {
        return sourceHeaderNum;
    }

    public void setSourceHeaderNum(String sourceHeaderNum) {
        this.sourceHeaderNum = sourceHeaderNum;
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

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public String getQuotationHeaderNum() {
        return quotationHeaderNum;
    }

    public void setQuotationHeaderNum(String quotationHeaderNum) {
        this.quotationHeaderNum = quotationHeaderNum;
    }

    public String getQuotationStatus() {
        return quotationStatus;
    }

    public void setQuotationStatus(String quotationStatus) {
        this.quotationStatus = quotationStatus;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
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

    public SourceTemplate getSourceTemplate() {
        return sourceTemplate;
    }

    public void setSourceTemplate(SourceTemplate sourceTemplate) {
        this.sourceTemplate = sourceTemplate;
    }

    public BidHeader getBidHeaderParam() {
        return bidHeaderParam;
    }

    public void setBidHeaderParam(BidHeader bidHeaderParam) {
        this.bidHeaderParam = bidHeaderParam;
    }

    public RfxHeader getRfxHeaderParam() {
        return rfxHeaderParam;
    }

    public void setRfxHeaderParam(RfxHeader rfxHeaderParam) {
        this.rfxHeaderParam = rfxHeaderParam;
    }

    public BidQuotationHeader getBidQuotationHeaderParam() {
        return bidQuotationHeaderParam;
    }

    public void setBidQuotationHeaderParam(BidQuotationHeader bidQuotationHeaderParam) {
        this.bidQuotationHeaderParam = bidQuotationHeaderParam;
    }

    public RfxQuotationHeader getRfxQuotationHeaderParam() {
        return rfxQuotationHeaderParam;
    }

    public void setRfxQuotationHeaderParam(RfxQuotationHeader rfxQuotationHeaderParam) {
        this.rfxQuotationHeaderParam = rfxQuotationHeaderParam;
    }

    public String getBidRuleType() {
        return bidRuleType;
    }

    public void setBidRuleType(String bidRuleType) {
        this.bidRuleType = bidRuleType;
    }

    public Integer getTeamLeaderFlag() {
        return teamLeaderFlag;
    }

    public void setTeamLeaderFlag(Integer teamLeaderFlag) {
        this.teamLeaderFlag = teamLeaderFlag;
    }

    public Integer getEvaluateLeaderFlag() {
        return evaluateLeaderFlag;
    }

    public void setEvaluateLeaderFlag(Integer evaluateLeaderFlag) {
        this.evaluateLeaderFlag = evaluateLeaderFlag;
    }

    /**
     * Sets only sourceHeaderId and sourceFrom; tenant, template and every other field stay null
     * until their setters run.
     */
    public SourceParamVO(Long sourceHeaderId, String sourceFrom){
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public String getCurrentTeam() {
        return currentTeam;
    }

    public void setCurrentTeam(String currentTeam) {
        this.currentTeam = currentTeam;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceTemplateId() {
        return sourceTemplateId;
    }

    public void setSourceTemplateId(Long sourceTemplateId) {
        this.sourceTemplateId = sourceTemplateId;
    }

    public String getSourceStatus() {
        return sourceStatus;
    }

    public void setSourceStatus(String sourceStatus) {
        this.sourceStatus = sourceStatus;
    }

    public String getOpenBidOrder() {
        return openBidOrder;
    }

    public void setOpenBidOrder(String openBidOrder) {
        this.openBidOrder = openBidOrder;
    }

    public Integer getCurrentSequenceNum() {
        return currentSequenceNum;
    }

    public void setCurrentSequenceNum(Integer currentSequenceNum) {
        this.currentSequenceNum = currentSequenceNum;
    }

    @Override
    public String toString() {
        // Reflection lists every field, so nested entities print through their own toString and
        // the output can be long.
        return ToStringBuilder.reflectionToString(this);
    }
}
