/*
 * A supplier's prequalification line as the review pages send it back: its approval and, when
 * scoring is on, its score details.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.core.exception.CommonException;

import java.math.BigDecimal;
import java.util.List;

/**
 * The review bean for one prequalification line. The approval fields come from the page as given,
 * while sumScore and scoreCompleteFlag are meant to be filled by checkPrequalMethod.
 */
public class PrequalLineDTO {

    private Long tenantId;

    private Long prequalHeaderId;

    private Long prequalLineId;

    private Long supplierCompanyId;

    private String prequalLineStatus;

    private String approvedStatus;

    private String approvedRemark;

    /**
     * checkPrequalMethod does not read enableScoreFlag. Deciding whether to call it when scoring
     * is off is left to the caller.
     */
    private Integer enableScoreFlag;

    private BigDecimal sumScore;

    /**
     * Integer 1 or 0 once checkPrequalMethod has run, and null before that.
     */
    private Integer scoreCompleteFlag;

    /**
     * Checks the line's score details against their indicators: a SCORE indicator's score lies in
     * its range, a PASS indicator carries a verdict. The line then carries the sum of its scores
     * and whether every detail has been scored or judged.
     */
    public void checkPrequalMethod(List<PrequalScoreDetailDTO> details) {
        // The sum is built locally and stored only at the end. If an out-of-range score throws,
        // the line keeps whatever sumScore and scoreCompleteFlag it had before.
        BigDecimal sum = BigDecimal.ZERO;
        boolean complete = true;
        // With null or empty details, the loop is skipped and the line ends with sumScore 0 and
        // scoreCompleteFlag 1.
        if (details != null) {
            for (PrequalScoreDetailDTO detail : details) {
                // Only the exact string "PASS" takes this branch. Any other indicator type, null
                // included, is handled as a scored indicator.
                if ("PASS".equals(detail.getIndicateType())) {
                    // A PASS detail adds nothing to the sum, even if it carries a score. Any
                    // non-null verdict counts as judged.
                    complete = complete && detail.getDetailApprovedStatus() != null;
                    continue;
                }
                BigDecimal score = detail.getScore();
                // A missing score marks the line incomplete but is not an error. The loop moves on
                // to the next detail.
                if (score == null) {
                    complete = false;
                    continue;
                }
                // Both bounds are inclusive, and a null bound leaves that side open. compareTo
                // ignores scale, so 10.0 against max 10 passes. With min 0 and max 10, 10 passes
                // and 10.5 throws.
                if ((detail.getMinScore() != null && score.compareTo(detail.getMinScore()) < 0)
                        || (detail.getMaxScore() != null && score.compareTo(detail.getMaxScore()) > 0)) {
                    // A single out-of-range detail aborts the whole check with this message key.
                    // Details after it are not examined.
                    throw new CommonException("approval.detail.score.out");
                }
                // Scores are added raw. No indicator weight is applied, so for example scores 8
                // and 6.5 sum to 14.5.
                sum = sum.add(score);
            }
        }
        this.sumScore = sum;
        // Example: details of SCORE 8 in [0,10], SCORE null and PASS with a verdict give sumScore
        // 8 and scoreCompleteFlag 0, because the null score makes the line incomplete.
        this.scoreCompleteFlag = complete ? 1 : 0;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getPrequalHeaderId() {
        return prequalHeaderId;
    }

    public void setPrequalHeaderId(Long prequalHeaderId) {
        this.prequalHeaderId = prequalHeaderId;
    }

    public Long getPrequalLineId() {
        return prequalLineId;
    }

    public void setPrequalLineId(Long prequalLineId) {
        this.prequalLineId = prequalLineId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getPrequalLineStatus() {
        return prequalLineStatus;
    }

    public void setPrequalLineStatus(String prequalLineStatus) {
        this.prequalLineStatus = prequalLineStatus;
    }

    public String getApprovedStatus() {
        return approvedStatus;
    }

    public void setApprovedStatus(String approvedStatus) {
        this.approvedStatus = approvedStatus;
    }

    public String getApprovedRemark() {
        return approvedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        this.approvedRemark = approvedRemark;
    }

    public Integer getEnableScoreFlag() {
        return enableScoreFlag;
    }

    public void setEnableScoreFlag(Integer enableScoreFlag) {
        this.enableScoreFlag = enableScoreFlag;
    }

    public BigDecimal getSumScore() {
        return sumScore;
    }

    public void setSumScore(BigDecimal sumScore) {
        this.sumScore = sumScore;
    }

    public Integer getScoreCompleteFlag() {
        return scoreCompleteFlag;
    }

    public void setScoreCompleteFlag(Integer scoreCompleteFlag) {
        this.scoreCompleteFlag = scoreCompleteFlag;
    }

}
