/*
 * A scoring indicator assigned to a prequalification, with the details scored against it.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * The bean for one indicator attached to a prequalification. It holds the indicator's type, weight
 * and score range, and has no logic of its own.
 */
public class PrequalScoreAssignDTO {

    /**
     * required = true in this Swagger annotation only marks the field in the generated API docs.
     * Nothing in this class rejects a null tenantId.
     */
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long prequalScoreAssignId;

    @ApiModelProperty(value = "资格预审ID", required = true)
    private Long prequalHeaderId;

    private Long indicateId;

    private String indicateName;

    /**
     * PrequalLineDTO.checkPrequalMethod branches on the indicateType of each detail, not on this
     * field. "PASS" there means a verdict is expected instead of a score.
     */
    private String indicateType;

    /**
     * The weight is not applied by checkPrequalMethod, which sums the detail scores unweighted.
     */
    private BigDecimal weight;

    /**
     * checkPrequalMethod reads minScore and maxScore from PrequalScoreDetailDTO, not from this
     * class. Nothing here passes this range on to the details.
     */
    private BigDecimal minScore;

    private BigDecimal maxScore;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getPrequalScoreAssignId() {
        return prequalScoreAssignId;
    }

    public void setPrequalScoreAssignId(Long prequalScoreAssignId) {
        this.prequalScoreAssignId = prequalScoreAssignId;
    }

    public Long getPrequalHeaderId() {
        return prequalHeaderId;
    }

    public void setPrequalHeaderId(Long prequalHeaderId) {
        this.prequalHeaderId = prequalHeaderId;
    }

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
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

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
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

}
