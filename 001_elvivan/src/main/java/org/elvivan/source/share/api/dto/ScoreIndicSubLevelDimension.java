/*
 * Describes one second-level scoring element for a spreadsheet export and turns its raw values and
 * expert evaluations into display text. initExcelInfo must run after indicateName, indicateType,
 * the score bounds, the weight and the supplier evaluations are set. It fills scoreInteval,
 * weightShow and indicateNameAndWeight, and writes an aggregate score or pass status onto each
 * supplier evaluation. The @ExcelColumn annotations give header texts, mark two columns for custom
 * merging and mark the supplier list as dynamic columns.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.share.infra.annotation.ExcelColumn;

/**
 * 二级评分要素
 */
public class ScoreIndicSubLevelDimension {

    @ExcelColumn(zh = "二级评分要素（权重）", en = "Sub-Element Name（Weight）")
    public String indicateNameAndWeight;

    public String indicateName;

    @LovValue(lovCode = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    public String indicateType;


    @ExcelColumn(zh = "要素类型", en = "Element Type")
    public String indicateTypeMeaning;

    @ExcelColumn(zh = "二级评分细则", en = "Sub-Scoring Criteria")
    public String remark;

    public BigDecimal maxScore;

    public BigDecimal minScore;

    @ExcelColumn(zh = "评分区间", en = "Scoring Range")
    public String scoreInteval;

    @ExcelColumn(zh = "汇总", en = "Summary",customMergeColumn = true)
    public Integer customMergeColumnSize;

    @ExcelColumn(zh = "是否合格", en = "Quolification",customMergeColumn = true)
    public Integer quolificationSize;

    public BigDecimal weight;

    public String weightShow;

    @ExcelColumn(entity = SupplierEvaluation.class, dynamicColumn = true)
    public List<SupplierEvaluation> supplierEvaluations;

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    public Long indicateId;

    public String getIndicateNameAndWeight() {
        return indicateNameAndWeight;
    }

    public void setIndicateNameAndWeight(String indicateNameAndWeight) {
        this.indicateNameAndWeight = indicateNameAndWeight;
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
     * supplierEvaluations must be non-null, and so must each entry's expert list, since both are
     * iterated without a null check.
     */
    public void initExcelInfo() {
        if (this.maxScore != null && this.minScore != null) {
            // BigDecimal toString keeps the scale, e.g. minScore 0 and maxScore 10.0 give
            // [0-10.0]. If either bound is null, the interval keeps its previous value.
            this.scoreInteval = "[" + minScore + "-" + maxScore + "]";
        }
        if (this.weight != null) {
            // Weight 30 gives 30%, and weight 12.50 gives 12.50%. A null weight leaves weightShow
            // unchanged.
            this.weightShow = "" + weight + "%";
        }
        if ("SCORE".equals(this.indicateType)) {
            // Only SCORE elements show the weight, e.g. name Quality with weightShow 30% gives
            // Quality(30%). Other types show the bare name.
            this.indicateNameAndWeight = this.indicateName + "(" + this.weightShow + ")";
        } else {
            this.indicateNameAndWeight = this.indicateName;
        }
        supplierEvaluations.forEach(
                supplierEvaluation -> {
                    // size is the expert count, used both as the averaging divisor and as the
                    // all-approved threshold.
                    int size = supplierEvaluation.getExpertEvaluations().size();
                    //评分类要素：取专家平均分
                    if ("SCORE".equals(indicateType)) {
                        BigDecimal bigDecimal = supplierEvaluation.getExpertEvaluations().stream().map(e -> e.getScore()).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
                        // A zero sum, including an empty expert list, skips the division, which
                        // also avoids dividing by a size of 0. Example: scores 8, 9 and 10 sum to
                        // 27 and average 9. Scores 1, 1 and 2 give 4/3, rounded to 16 significant
                        // digits under DECIMAL64.
                        if (bigDecimal.compareTo(BigDecimal.ZERO) != 0){
                            BigDecimal avgScore = bigDecimal.divide(new BigDecimal(size), MathContext.DECIMAL64);
                            supplierEvaluation.setScore(avgScore);
                            // Drops trailing zeros and avoids exponent notation, e.g. an average
                            // stored as 9.50 shows as 9.5, and 100 stays 100 rather than 1E+2.
                            supplierEvaluation.setScoreShow(avgScore.stripTrailingZeros().toPlainString());
                        } else {
                            supplierEvaluation.setScore(BigDecimal.ZERO);
                            supplierEvaluation.setScoreShow(String.valueOf(0));
                        }
                    }
                    if ("PASS".equals(indicateType)) {
                        long count = supplierEvaluation.getExpertEvaluations().stream().filter(e -> "APPROVED".equals(e.getPassStatus())).count();
                        // Counts APPROVED statuses: none gives N, all gives Y, some gives PA; e.g.
                        // 2 of 3 experts approved gives PA. An empty list has a count of 0 and
                        // hits N first, even though 0 also equals size.
                        if (count == 0) {
                            supplierEvaluation.setScoreShow("N");
                        } else if(count == size){
                            supplierEvaluation.setScoreShow("Y");
                        } else {
                            supplierEvaluation.setScoreShow("PA");
                        }
                    }

                }
        );
    }

}
