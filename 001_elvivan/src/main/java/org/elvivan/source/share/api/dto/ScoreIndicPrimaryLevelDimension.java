/*
 * Describes one first-level scoring element as a row of a spreadsheet export, with its
 * second-level elements nested beneath it. Fields are public and also have accessors. Only the
 * fields carrying @ExcelColumn give a header text in Chinese and English, and the sub-level list
 * points at ScoreIndicSubLevelDimension as its nested entity. No method here computes anything, so
 * the caller must fill indicateNameAndWeight and scoreInteval.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

/**
 * 一级评分要素
 */
public class ScoreIndicPrimaryLevelDimension {
    public Long indicateId;

    @ExcelColumn(zh = "一级评分要素（权重）", en = "Primary Element Name（Weight）")
    public String indicateNameAndWeight;

    public String indicateTypeMeaning;

    @ExcelColumn(zh = "一级评分细则", en = "Primary Scoring Criteria")
    public String remark;

    public String scoreInteval;

    public List<SupplierEvaluation> supplierEvaluations;

    /**
     * Each sub-level entry builds its own display text through its initExcelInfo; nothing in this
     * class calls it.
     */
    @ExcelColumn(entity = ScoreIndicSubLevelDimension.class)
    public List<ScoreIndicSubLevelDimension> scoreIndicSubLevelDimensions;

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    public List<SupplierEvaluation> getSupplierEvaluations() {
        return supplierEvaluations;
    }

    public void setSupplierEvaluations(List<SupplierEvaluation> supplierEvaluations) {
        this.supplierEvaluations = supplierEvaluations;
    }

    public String getIndicateTypeMeaning() {
        return indicateTypeMeaning;
    }

    public void setIndicateTypeMeaning(String indicateTypeMeaning) {
        this.indicateTypeMeaning = indicateTypeMeaning;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getScoreInteval() {
        return scoreInteval;
    }

    public void setScoreInteval(String scoreInteval) {
        this.scoreInteval = scoreInteval;
    }

    public String getIndicateNameAndWeight() {
        return indicateNameAndWeight;
    }

    public void setIndicateNameAndWeight(String indicateNameAndWeight) {
        this.indicateNameAndWeight = indicateNameAndWeight;
    }

    public List<ScoreIndicSubLevelDimension> getScoreIndicSubLevelDimensions() {
        return scoreIndicSubLevelDimensions;
    }

    public void setScoreIndicSubLevelDimensions(List<ScoreIndicSubLevelDimension> scoreIndicSubLevelDimensions) {
        this.scoreIndicSubLevelDimensions = scoreIndicSubLevelDimensions;
    }

}
