/*
 * A prequalification score detail with its indicator's type and score range, as the review pages
 * show and send it.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;

/**
 * The bean for one scored or judged detail of a prequalification line.
 * PrequalLineDTO.checkPrequalMethod reads its type, score, range and verdict.
 */
public class PrequalScoreDetailDTO {

    private Long tenantId;

    private Long prequalScoreDetailId;

    private Long prequalScoreAssignId;

    private Long prequalLineId;

    /**
     * Only the exact value "PASS" makes the check look at detailApprovedStatus instead of the
     * score. Any other value, null included, means the score is checked against the range.
     */
    private String indicateType;

    /**
     * A null score marks the line incomplete rather than failing it. For a PASS detail the score
     * is ignored altogether.
     */
    private BigDecimal score;

    /**
     * Both bounds are inclusive, and a null bound leaves that side open. With minScore 0 and
     * maxScore null, any score of 0 or more passes.
     */
    private BigDecimal minScore;

    private BigDecimal maxScore;

    /**
     * For a PASS detail, any non-null value here counts as judged, whatever the verdict says.
     */
    private String detailApprovedStatus;

    /**
     * This detail-level remark is separate from the line-level approvedRemark on PrequalLineDTO.
     */
    private String approvedRemark;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getPrequalScoreDetailId() {
        return prequalScoreDetailId;
    }

    public void setPrequalScoreDetailId(Long prequalScoreDetailId) {
        this.prequalScoreDetailId = prequalScoreDetailId;
    }

    public Long getPrequalScoreAssignId() {
        return prequalScoreAssignId;
    }

    public void setPrequalScoreAssignId(Long prequalScoreAssignId) {
        this.prequalScoreAssignId = prequalScoreAssignId;
    }

    public Long getPrequalLineId() {
        return prequalLineId;
    }

    public void setPrequalLineId(Long prequalLineId) {
        this.prequalLineId = prequalLineId;
    }

    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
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

    public String getDetailApprovedStatus() {
        return detailApprovedStatus;
    }

    public void setDetailApprovedStatus(String detailApprovedStatus) {
        this.detailApprovedStatus = detailApprovedStatus;
    }

    public String getApprovedRemark() {
        return approvedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        this.approvedRemark = approvedRemark;
    }

}
