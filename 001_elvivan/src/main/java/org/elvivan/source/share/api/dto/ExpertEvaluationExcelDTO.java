/*
 * Top-level export model for one RFX sheet labelled Expert Dimension: the RFX number and title
 * head a list of per-supplier ExpertDimensionEvaluation rows. initSourceTitleAndNum copies the
 * header values from a BidRfxHeaderDTO, while the supplier list must be set separately through its
 * setter.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

@ExcelSheet(zh = "专家维度", en = "Expert Dimension")
public class ExpertEvaluationExcelDTO {
    @ExcelColumn(zh = "RFX单号", en = "RFX Number")
    public String sourceNumber;
    @ExcelColumn(zh = "询价单标题", en = "RFX Title")
    public String sourceTitle;
    @ExcelColumn(entity = ExpertDimensionEvaluation.class)
    public List<ExpertDimensionEvaluation> expertDimensionEvaluations;

    public String getSourceNumber() {
        return sourceNumber;
    }

    public void setSourceNumber(String sourceNumber) {
        this.sourceNumber = sourceNumber;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public List<ExpertDimensionEvaluation> getExpertDimensionEvaluations() {
        return expertDimensionEvaluations;
    }

    public void setExpertDimensionEvaluations(List<ExpertDimensionEvaluation> expertDimensionEvaluations) {
        this.expertDimensionEvaluations = expertDimensionEvaluations;
    }

    @Override
    public String toString() {
        // Includes the nested list, so each supplier row's own toString is printed in turn.
        return "ExpertEvaluationExcelDTO{" +
                "sourceNumber='" + sourceNumber + '\'' +
                ", sourceTitle='" + sourceTitle + '\'' +
                ", expertDimensionEvaluations=" + expertDimensionEvaluations +
                '}';
    }

    /**
     * Copies title into sourceTitle and number into sourceNumber; a null argument throws
     * NullPointerException, and the evaluation list is left as it was.
     */
    public void initSourceTitleAndNum(BidRfxHeaderDTO bidRfxHeaderDTO){
        this.setSourceTitle(bidRfxHeaderDTO.getTitle());
        this.setSourceNumber(bidRfxHeaderDTO.getNumber());
    }
}
