/*
 * Pack variant of the RFX sheet model, with the same sheet label and header columns but nesting
 * per-supplier ExpertDimensionPackEvaluation rows, which in turn group results by bid section or
 * pack. The header values come from a BidRfxHeaderDTO through initSourceTitleAndNum.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

@ExcelSheet(zh = "专家维度", en = "Expert Dimension")
public class ExpertEvaluationPackExcelDTO {
    @ExcelColumn(zh = "RFX单号", en = "RFX Number")
    public String sourceNumber;
    @ExcelColumn(zh = "询价单标题", en = "RFX Title")
    public String sourceTitle;
    @ExcelColumn(entity=ExpertDimensionPackEvaluation.class)
    public List<ExpertDimensionPackEvaluation> expertDimensionPackEvaluations;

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

    public List<ExpertDimensionPackEvaluation> getExpertDimensionPackEvaluations() {
        return expertDimensionPackEvaluations;
    }

    public void setExpertDimensionPackEvaluations(List<ExpertDimensionPackEvaluation> expertDimensionPackEvaluations) {
        this.expertDimensionPackEvaluations = expertDimensionPackEvaluations;
    }

    /**
     * Same copy as the non-pack model, number first then title; a null header throws
     * NullPointerException and the nested list is left untouched.
     */
    public void initSourceTitleAndNum(BidRfxHeaderDTO bidRfxHeaderDTO){
        this.setSourceNumber(bidRfxHeaderDTO.getNumber());
        this.setSourceTitle(bidRfxHeaderDTO.getTitle());
    }
}
