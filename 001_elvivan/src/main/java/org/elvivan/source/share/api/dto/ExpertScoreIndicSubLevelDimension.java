/*
 * Models one second-level scoring element for export together with every expert's evaluation of
 * it. Raw values such as the minimum and maximum score, the weight and indicateName are set first.
 * initExcelInfo then derives scoreInteval, weightShow and indicateNameAndWeight and runs preData
 * on each ExpertEvaluation, so those display columns stay empty until it is called.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class ExpertScoreIndicSubLevelDimension {

    @ExcelColumn(zh = "二级评分要素（权重）", en= "Sub-Element Name（Weight）")
    public String indicateNameAndWeight;
    public String indicateName;
    /**
     * A code from the SSRC.INDICATE_TYPE list whose display text goes to indicateTypeMeaning; only
     * the meaning is exported as a column.
     */
    @LovValue(lovCode = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    public String indicateType;
    @ExcelColumn(zh="二级评分细则",en="Sub-Scoring Criteria")
    public String remark;
    @ExcelColumn(zh = "要素类型", en="Element Type")
    public String indicateTypeMeaning;
    public BigDecimal maxScore;
    public BigDecimal minScore;
    @ExcelColumn(zh = "评分区间", en="Scoring Range")
    public String scoreInteval;
    public BigDecimal weight;
    public String weightShow;
    @ExcelColumn(entity = ExpertEvaluation.class)
    public List<ExpertEvaluation> expertEvaluations;
    public Long indicateId;

    public List<ExpertEvaluation> getExpertEvaluations() {
        return expertEvaluations;
    }

    public void setExpertEvaluations(List<ExpertEvaluation> expertEvaluations) {
        this.expertEvaluations = expertEvaluations;
    }

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    public String getIndicateNameAndWeight() {
        return indicateNameAndWeight;
    }

    public void setIndicateNameAndWeight(String indicateNameAndWeight) {
        this.indicateNameAndWeight = indicateNameAndWeight;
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

    public void initExcelInfo(){
        // expertEvaluations must be non-null here, or a NullPointerException is thrown before any
        // other field is derived.
        this.expertEvaluations.forEach(e->e.preData());
        if (maxScore!=null && minScore!=null) {
            // Uses BigDecimal.toString, so scale is kept: a minimum of 0 and a maximum of 10 give
            // [0-10], while a maximum of 10.00 gives [0-10.00]. If either bound is null, the range
            // keeps its earlier value.
            this.scoreInteval = "["+minScore+"-"+maxScore+"]";
        }
        if (weight!=null) {
            // A weight of 30 gives 30%; a null weight leaves weightShow as previously set.
            this.weightShow = ""+weight+"%";
        }
        // Runs unconditionally: the name Price with a weight of 30 gives Price(30%), but if
        // weightShow was never set the result is Price(null), and a null name prints as null.
        this.indicateNameAndWeight = indicateName+"("+weightShow+")";
    }
}
