/*
 * Carries one supplier's result for a single scoring element: the expert evaluations it came from,
 * the numeric score and the text actually shown. SupplierDimension.initExcelInfo fills score and
 * scoreShow from expertEvaluations. The extra constructors build cells that carry display text
 * only.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

/**
 * 供应商评估
 **/
public class SupplierEvaluation {

    public Long supplierCompanyId;
    /**
     * The annotation marks the company name as a title and names scoreShow as its value field, so
     * the shown value is the text form, not the numeric score.
     */
    @ExcelColumn(title = true, valueField = "scoreShow")
    public String supplierCompanyName;
    public BigDecimal score;
    public String scoreShow;
    public BigDecimal weight;
    public List<ExpertEvaluation> expertEvaluations;

    public SupplierEvaluation() {
    }

    public SupplierEvaluation(BigDecimal sumScore) {
        // sumScore must be non-null. toPlainString avoids exponent form, so 100 (stripped to 1E+2)
        // still shows "100", and 85.50 shows "85.5".
        this.scoreShow = String.valueOf(sumScore.stripTrailingZeros().toPlainString());
    }

    public SupplierEvaluation(String scoreShow) {
        this.scoreShow = scoreShow;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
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

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public String getScoreShow() {
        return scoreShow;
    }

    public void setScoreShow(String scoreShow) {
        this.scoreShow = scoreShow;
    }

    public List<ExpertEvaluation> getExpertEvaluations() {
        return expertEvaluations;
    }

    public void setExpertEvaluations(List<ExpertEvaluation> expertEvaluations) {
        this.expertEvaluations = expertEvaluations;
    }

    @Override
    public String toString() {
        // Prints only the company name and numeric score; scoreShow and the expert list are left
        // out.
        return "SupplierEvaluation{" +
                "supplierCompanyName='" + supplierCompanyName + '\'' +
                ", score=" + score +
                '}';
    }
}
