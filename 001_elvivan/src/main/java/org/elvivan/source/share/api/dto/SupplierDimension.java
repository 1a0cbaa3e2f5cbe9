/*
 * Holds one scoring-element row of a supplier-dimension export: the element's name, type,
 * criteria, score range and weight, plus one SupplierEvaluation per supplier. The raw numbers
 * (minScore, maxScore, weight) become display strings only when initExcelInfo runs. That call also
 * turns each supplier's expert evaluations into a shown result. So it must be called after the
 * lists are filled and before the row is exported or copied by
 * SupplierEvaluationExcelDTO.transformScoreIndic. Fields are public and also have plain accessors.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.share.infra.annotation.ExcelColumn;

/**
 * 供应商维度 单行数据
 **/
public class SupplierDimension {


    public Long indicateId;

    @ExcelColumn(zh = "评分要素", en = "Element Name")
    public String indicateName;

    /**
     * The annotation names the value-list code for indicateType and points at indicateTypeMeaning
     * as the field for its meaning; that field is the one that carries an export column header.
     */
    @LovValue(lovCode = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    public String indicateType;

    @ExcelColumn(zh = "要素类型", en = "Element Type")
    public String indicateTypeMeaning;


    @ExcelColumn(zh = "评分细则", en = "Scoring Criteria")
    public String remark;

    public BigDecimal maxScore;

    public BigDecimal minScore;

    @ExcelColumn(zh = "评分区间", en = "Scoring Range")
    public String scoreInteval;

    /**
     * customMergeColumnSize and quolificationSize are flagged with customMergeColumn = true.
     * Nothing in this class sets them, so they stay null unless a caller assigns them.
     */
    @ExcelColumn(zh = "汇总", en = "Summary", customMergeColumn = true)
    public Integer customMergeColumnSize;

    @ExcelColumn(zh = "是否合格", en = "Quolification", customMergeColumn = true)
    public Integer quolificationSize;

    public BigDecimal weight;

    @ExcelColumn(zh = "权重", en = "Weight")
    public String weightShow;

    /**
     * Marked as a dynamic column over SupplierEvaluation. initExcelInfo iterates this list, so it
     * must be non-null by then.
     */
    @ExcelColumn(entity = SupplierEvaluation.class, dynamicColumn = true)
    public List<SupplierEvaluation> supplierEvaluations;

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    public Integer getQuolificationSize() {
        return quolificationSize;
    }

    public void setQuolificationSize(Integer quolificationSize) {
        this.quolificationSize = quolificationSize;
    }

    public String getIndicateTypeMeaning() {
        return indicateTypeMeaning;
    }

    public void setIndicateTypeMeaning(String indicateTypeMeaning) {
        this.indicateTypeMeaning = indicateTypeMeaning;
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

    public Integer getCustomMergeColumnSize() {
        return customMergeColumnSize;
    }

    public void setCustomMergeColumnSize(Integer customMergeColumnSize) {
        this.customMergeColumnSize = customMergeColumnSize;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(BigDecimal maxScore) {
        this.maxScore = maxScore;
    }

    public BigDecimal getMinScore() {
        return minScore;
    }

    public void setMinScore(BigDecimal minScore) {
        this.minScore = minScore;
    }

    public String getScoreInteval() {
        return scoreInteval;
    }

    public void setScoreInteval(String scoreInteval) {
        this.scoreInteval = scoreInteval;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public String getWeightShow() {
        return weightShow;
    }

    public void setWeightShow(String weightShow) {
        this.weightShow = weightShow;
    }

    public List<SupplierEvaluation> getSupplierEvaluations() {
        return supplierEvaluations;
    }

    public void setSupplierEvaluations(List<SupplierEvaluation> supplierEvaluations) {
        this.supplierEvaluations = supplierEvaluations;
    }

    /**
     * 初始化扩展值
     */
    public void initExcelInfo() {
        // Range text is built only when both bounds exist, e.g. min 0 and max 10 give "[0-10]";
        // otherwise scoreInteval keeps whatever it held.
        if (null != maxScore && null != minScore) {
            scoreInteval = "[" + minScore + "-" + maxScore + "]";
        }

        if (null != weight) {
            // BigDecimal.toString keeps the scale, so weight 30 gives "30%" but 30.00 gives
            // "30.00%".
            weightShow = "" + weight + "%";
        }
        // Each supplier's expertEvaluations list must be non-null. Element types other than SCORE
        // and PASS leave the supplier's fields untouched.
        supplierEvaluations.forEach(supplierEvaluation -> {
            //专家评分日志数量
            int size = supplierEvaluation.getExpertEvaluations().size();
           if ("SCORE".equals(this.indicateType)) {
                // Sums the expert scores, and every score must be non-null or the add fails. An
                // empty list yields zero through orElse, which also routes it away from dividing
                // by a size of 0.
                BigDecimal bigDecimal = supplierEvaluation.getExpertEvaluations().stream().map(ExpertEvaluation::getScore).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
                //平均分
                if (bigDecimal.compareTo(BigDecimal.ZERO) != 0) {
                    //去除小数点后面多余的0
                    BigDecimal avgScore = bigDecimal.divide(new BigDecimal(size), 2, BigDecimal.ROUND_HALF_UP);
                    // The average is rounded half-up to two places, e.g. 8, 9 and 9.5 give 26.5 /
                    // 3 = 8.83. Stripping trailing zeros makes 8 and 9 show as "8.5" rather than
                    // "8.50".
                    supplierEvaluation.setScore(avgScore);
                    supplierEvaluation.setScoreShow(avgScore.stripTrailingZeros().toPlainString());
                } else {
                    // A zero total, including the case of no experts at all, stores score zero and
                    // shows "0".
                    supplierEvaluation.setScore(BigDecimal.ZERO);
                    supplierEvaluation.setScoreShow(String.valueOf(0));
                }
            }
            // PASS elements set only scoreShow; score is left as it was.
            if ("PASS".equals(this.indicateType)) {
                long count = supplierEvaluation.getExpertEvaluations().stream().filter(e -> "APPROVED".equals(e.getPassStatus())).count();
                // The result is "N" when no expert approved, which also covers an empty list
                // because count and size are both 0. It is "Y" when every expert approved and "PA"
                // for a mix, e.g. 2 of 3 approved.
                if (count == 0) {
                    supplierEvaluation.setScoreShow("N");
                } else if (count == size) {
                    supplierEvaluation.setScoreShow("Y");
                } else {
                    supplierEvaluation.setScoreShow("PA");
                }
            }


        });

    }
}
