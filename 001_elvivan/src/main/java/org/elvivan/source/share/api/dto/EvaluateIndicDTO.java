/*
 * Describes one evaluation indic attached to a sourcing document: its identity, code, name and
 * type, the template it came from, weights, score bounds, team, order and status. Most members are
 * plain getters and setters over fields stored as given. Two things add behaviour. The
 * indicateType field carries an hzero LOV annotation that lets the platform translation fill
 * indicateTypeMeaning. A six-argument constructor presets tenant, document, status, rule type and
 * level while leaving everything else null.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;

import javax.persistence.Transient;

import org.hzero.boot.platform.lov.annotation.LovValue;

public class EvaluateIndicDTO {
    private Long evaluateIndicId;
    private Long tenantId;
    private Long sourceHeaderId;
    private String sourceFrom;
    private Long indicateId;
    private String indicateCode;
    private  String indicateName;
    /**
     * When hzero LOV translation is applied to this object, it looks up the indicateType code in
     * the SSRC.INDICATE_TYPE value set and writes the matching meaning into the field named by
     * meaningField. Without that step, indicateTypeMeaning stays null.
     */
    @LovValue(value = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    private String indicateType;

    /**
     * Marked with javax.persistence Transient, so persistence mapping treats it as not stored. It
     * holds display text derived from indicateType, not a value of its own.
     */
    @Transient
    private String indicateTypeMeaning;
    private String remark;
    private Long tmplAssignId;
    private Long templateId;
    /**
     * weight, qualifieScore, minScore and maxScore are BigDecimal, so values keep exact decimal
     * digits. This class sets no scale and enforces no relation between the minimum, qualifying
     * and maximum scores.
     */
    private BigDecimal weight;
    private BigDecimal qualifieScore;
    private BigDecimal minScore;
    private BigDecimal maxScore;
    private String team;
    /**
     * A Long position value; this class only stores it and does no ordering itself.
     */
    private Long sequenceNum;
    private Long objectVersionNumber;
    private String indicStatus;

    /**
     * Stored separately from weight and technologyWeight. The three are held independently, and
     * nothing here relates or sums them.
     */
    private  BigDecimal businessWeight;

    private BigDecimal technologyWeight;

    private String indicateRemark;

    /**
     * An Integer flag that is null until set. Callers testing it must handle null before unboxing,
     * or a NullPointerException follows.
     */
    private Integer detailEnabledFlag;

    private String expertCategory;

    private String indicateLevel;

    private Long parentIndicateId;

    private String bidRuleType;

    public String getIndicateRemark() {
        return indicateRemark;
    }

    public void setIndicateRemark(String indicateRemark) {
        this.indicateRemark = indicateRemark;
    }

    /**
     * Leaves every field null; all values come from setters afterwards.
     */
    public EvaluateIndicDTO(){
        
    }

    /**
     * Sets only tenantId, sourceHeaderId, sourceFrom, indicStatus, bidRuleType and indicateLevel.
     * Everything else, ids, weights and scores included, stays null. For example, new
     * EvaluateIndicDTO(tenantId, headerId, from, status, rule, level) yields an object whose
     * weight and evaluateIndicId are both null.
     */
    public EvaluateIndicDTO(Long tenantId, Long sourceHeaderId, String sourceFrom, String indicStatus, String bidRuleType, String indicateLevel){
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.indicStatus = indicStatus;
        this.bidRuleType = bidRuleType;
        this.indicateLevel = indicateLevel;
    }

    public String getIndicateLevel() {
        return indicateLevel;
    }

    public void setIndicateLevel(String indicateLevel) {
        this.indicateLevel = indicateLevel;
    }

    public Long getParentIndicateId() {
        return parentIndicateId;
    }

    public void setParentIndicateId(Long parentIndicateId) {
        this.parentIndicateId = parentIndicateId;
    }

    public String getIndicStatus() {
        return indicStatus;
    }

    public void setIndicStatus(String indicStatus) {
        this.indicStatus = indicStatus;
    }

    public Long getEvaluateIndicId() {
        return evaluateIndicId;
    }

    public void setEvaluateIndicId(Long evaluateIndicId) {
        this.evaluateIndicId = evaluateIndicId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    public String getIndicateCode() {
        return indicateCode;
    }

    public void setIndicateCode(String indicateCode) {
        this.indicateCode = indicateCode;
    }

    public String getIndicateName() {
        return indicateName;
    }

    public void setIndicateName(String indicateName) {
        this.indicateName = indicateName;
    }

    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getTmplAssignId() {
        return tmplAssignId;
    }

    public void setTmplAssignId(Long tmplAssignId) {
        this.tmplAssignId = tmplAssignId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getQualifieScore() {
        return qualifieScore;
    }

    public void setQualifieScore(BigDecimal qualifieScore) {
        this.qualifieScore = qualifieScore;
    }

    public BigDecimal getMinScore() {
        return minScore;
    }

    public void setMinScore(BigDecimal minScore) {
        this.minScore = minScore;
    }

    public BigDecimal getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(BigDecimal maxScore) {
        this.maxScore = maxScore;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public Long getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(Long sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getIndicateTypeMeaning() {
        return indicateTypeMeaning;
    }

    public void setIndicateTypeMeaning(String indicateTypeMeaning) {
        this.indicateTypeMeaning = indicateTypeMeaning;
    }

    public BigDecimal getBusinessWeight() {
        return businessWeight;
    }

    public void setBusinessWeight(BigDecimal businessWeight) {
        this.businessWeight = businessWeight;
    }

    public BigDecimal getTechnologyWeight() {
        return technologyWeight;
    }

    public void setTechnologyWeight(BigDecimal technologyWeight) {
        this.technologyWeight = technologyWeight;
    }

    public String getExpertCategory() {
        return expertCategory;
    }

    public void setExpertCategory(String expertCategory) {
        this.expertCategory = expertCategory;
    }

    public Integer getDetailEnabledFlag() {
        return detailEnabledFlag;
    }

    public void setDetailEnabledFlag(Integer detailEnabledFlag) {
        this.detailEnabledFlag = detailEnabledFlag;
    }
}
