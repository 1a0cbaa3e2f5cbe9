/*
 * Holds one indicator's line in the detailed score summary of an expert review: its weight, its
 * average and indicator scores, and its expert team. For pass/fail indicators it also holds the
 * pass and fail counts and the resulting status. It is a plain bean with no audit columns and no
 * constructors of its own, and each of its two LovValue fields names a companion meaning field
 * that receives display text for the code.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * 专家评审汇总-详细评分汇总
 */
public class EvaluateSummaryDetailDTO {
    private BigDecimal weight;
    private BigDecimal averageScore;
    private String indicateName;
    /**
     * The team code is looked up in list SSRC.EXPERT_TEAM, with its text placed in teamMeaning;
     * the description lists BUSINESS, TECHNOLOGY and BUSINESS_TECHNOLOGY under the name
     * SSRC.EXPERT_CATEGORY.
     */
    @ApiModelProperty("SSRC.EXPERT_CATEGORY(BUSINESS/商务组|TECHNOLOGY/技术组|BUSINESS_TECHNOLOGY/商务技术组)")
    @LovValue(value = "SSRC.EXPERT_TEAM", meaningField = "teamMeaning")
    private String team;
    private Long evaluateIndicId;

    private BigDecimal indicScore;

    private String indicateType;
    /**
     * Counts of pass and fail results for the indicator; nothing here keeps them consistent with
     * passStatus.
     */
    private Long passCount;
    private Long unpassCount;

    /**
     * Pass status code from SSRC.EVALUATE_PASS_STATUS, with its display text in passStatusMeaning.
     */
    @LovValue(value = "SSRC.EVALUATE_PASS_STATUS", meaningField = "passStatusMeaning")
    private String passStatus;
    private String passStatusMeaning;

    /**
     * 详细评分启用标识
     */
    private Integer detailEnabledFlag;

    /**
     * 行id
     */
    private Long evaluateLineId;

    /**
     * Receives the display text for team; it is set only through its setter and never derived
     * here.
     */
    private String teamMeaning;

    public Long getEvaluateLineId() {
        return evaluateLineId;
    }

    public void setEvaluateLineId(Long evaluateLineId) {
        this.evaluateLineId = evaluateLineId;
    }

    public Integer getDetailEnabledFlag() {
        return detailEnabledFlag;
    }

    public void setDetailEnabledFlag(Integer detailEnabledFlag) {
        this.detailEnabledFlag = detailEnabledFlag;
    }

    public Long getEvaluateIndicId() {
        return evaluateIndicId;
    }

    public void setEvaluateIndicId(Long evaluateIndicId) {
        this.evaluateIndicId = evaluateIndicId;
    }

    public BigDecimal getIndicScore() {
        return indicScore;
    }

    public void setIndicScore(BigDecimal indicScore) {
        this.indicScore = indicScore;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTeamMeaning() {
        return teamMeaning;
    }

    public void setTeamMeaning(String teamMeaning) {
        this.teamMeaning = teamMeaning;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(BigDecimal averageScore) {
        this.averageScore = averageScore;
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

    public Long getPassCount() {
        return passCount;
    }

    public void setPassCount(Long passCount) {
        this.passCount = passCount;
    }

    public Long getUnpassCount() {
        return unpassCount;
    }

    public void setUnpassCount(Long unpassCount) {
        this.unpassCount = unpassCount;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public String getPassStatusMeaning() {
        return passStatusMeaning;
    }

    public void setPassStatusMeaning(String passStatusMeaning) {
        this.passStatusMeaning = passStatusMeaning;
    }
}
