/*
 * Describes one first-level scoring element for spreadsheet export: its name, type, rules, weight,
 * score range, sub-level elements and expert evaluations. Fields marked with @ExcelColumn supply
 * the exported columns with Chinese and English headers. The sub-level list points at
 * ExpertScoreIndicSubLevelDimension for its nested columns. initExcelInfoFormat must run after the
 * raw values are set and before export, because it builds the display strings scoreInterval,
 * weightShow and indicateNameAndWeight from them.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.share.infra.annotation.ExcelColumn;

/**
 * 导出用
 */
public class ExpertDimension {

    /**
     * The exported column text is never taken from data directly; initExcelInfoFormat derives it
     * from indicateName and weightShow.
     */
    @ExcelColumn(zh = "一级评分要素（权重）", en = "Primary Element Name（Weight）")
    public String indicateNameAndWeight;

    public String indicateName;

    @LovValue(lovCode = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    public String indicateType;

    public String indicateTypeMeaning;

    @ExcelColumn(zh = "一级评分细则", en = "Primary Scoring Criteria")
    public String remark;

    /**
     * Kept as a number; the exported percentage text lives in weightShow.
     */
    public BigDecimal weight;

    public String weightShow;

    public BigDecimal maxScore;

    public BigDecimal minScore;

    /**
     * 基准范围
     * */
    public String scoreInterval;

    @ExcelColumn(entity = ExpertScoreIndicSubLevelDimension.class)
    public List<ExpertScoreIndicSubLevelDimension> expertScoreIndicSubLevelDimensions;
    public List<ExpertEvaluation> expertEvaluations;

    public List<ExpertScoreIndicSubLevelDimension> getExpertScoreIndicSubLevelDimensions() {
        return expertScoreIndicSubLevelDimensions;
    }

    public void setExpertScoreIndicSubLevelDimensions(List<ExpertScoreIndicSubLevelDimension> expertScoreIndicSubLevelDimensions) {
        this.expertScoreIndicSubLevelDimensions = expertScoreIndicSubLevelDimensions;
    }

    public String getIndicateNameAndWeight() {
        return indicateNameAndWeight;
    }

    public void setIndicateNameAndWeight(String indicateNameAndWeight) {
        this.indicateNameAndWeight = indicateNameAndWeight;
    }

    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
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

    public List<ExpertEvaluation> getExpertEvaluations() {
        return expertEvaluations;
    }

    public void setExpertEvaluations(List<ExpertEvaluation> expertEvaluations) {
        this.expertEvaluations = expertEvaluations;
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

    public String getScoreInterval() {
        return scoreInterval;
    }

    public void setScoreInterval(String scoreInterval) {
        this.scoreInterval = scoreInterval;
    }

    @Override
    public String toString() {
        return "ExpertDimension{" +
                ", indicateName='" + indicateName + '\'' +
                ", remark='" + remark + '\'' +
                ", weight=" + weight +
                ", weightShow='" + weightShow + '\'' +
                ", maxScore=" + maxScore +
                ", minScore=" + minScore +
                ", scoreInterval='" + scoreInterval + '\'' +
                ", expertEvaluations=" + expertEvaluations +
                '}';
    }

    /**
     * Builds the export strings. Example: minScore 0, maxScore 100, weight 30 and indicateName
     * Price give scoreInterval [0-100], weightShow 30% and indicateNameAndWeight Price(30%).
     * BigDecimal text keeps its scale, so a weight of 30.00 shows as 30.00%. A null bound leaves
     * scoreInterval unchanged. expertEvaluations must be non-null, or forEach throws
     * NullPointerException. Each evaluation's preData runs in list order.
     */
    public void initExcelInfoFormat() {
        if (null != maxScore && null != minScore) {
            scoreInterval = "[" + minScore + "-" + maxScore + "]";
        }
        if (null != weight) {
            weightShow = weight + "%";
        }
        // This runs even when weight is null. weightShow then keeps its earlier value, and a null
        // value prints as the text null inside the brackets.
        indicateNameAndWeight = indicateName + "(" + weightShow + ")";
        expertEvaluations.forEach(expertEvaluation -> {
            expertEvaluation.preData();
        });
    }

}
