/*
 * Sheet model for the supplier-dimension export of one RFX: header fields sourceNum and
 * sourceTitle plus element rows. supplierDimensions has no column annotation. transformScoreIndic
 * copies those rows into scoreIndicPrimaryLevelDimensions, the annotated list, so it must be
 * called before export. It reads weightShow and scoreInteval, so each row's initExcelInfo should
 * run first.
 */
package org.elvivan.source.share.api.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

/**
 * 供应商评估 excel
 **/
@ExcelSheet(zh = "供应商维度", en = "Supplier Dimension", existDynamic = true)
public class SupplierEvaluationExcelDTO {
    @ExcelColumn(zh = "RFX单号", en = "RFX Number")
    public String sourceNum;
    @ExcelColumn(zh = "询价单标题", en = "RFX Title")
    public String sourceTitle;
    public List<SupplierDimension> supplierDimensions;

    @ExcelColumn(entity = ScoreIndicPrimaryLevelDimension.class)
    public List<ScoreIndicPrimaryLevelDimension> scoreIndicPrimaryLevelDimensions;

    public List<ScoreIndicPrimaryLevelDimension> getScoreIndicPrimaryLevelDimensions() {
        return scoreIndicPrimaryLevelDimensions;
    }

    public void setScoreIndicPrimaryLevelDimensions(List<ScoreIndicPrimaryLevelDimension> scoreIndicPrimaryLevelDimensions) {
        this.scoreIndicPrimaryLevelDimensions = scoreIndicPrimaryLevelDimensions;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public List<SupplierDimension> getSupplierDimensions() {
        return supplierDimensions;
    }

    public void setSupplierDimensions(List<SupplierDimension> supplierDimensions) {
        this.supplierDimensions = supplierDimensions;
    }

    /**
     * 根据供应商维度创建评分要素一级维度
     */
    public void transformScoreIndic() {
        // Builds a fresh list on each call, so repeated calls rebuild rather than append.
        // supplierDimensions must be non-null.
        scoreIndicPrimaryLevelDimensions = new ArrayList<>();
        supplierDimensions.forEach(e -> {
            // Rows with no indicateName are dropped and produce no entry.
            if (null != e.getIndicateName()) {
                ScoreIndicPrimaryLevelDimension scoreIndicPrimaryLevelDimension = new ScoreIndicPrimaryLevelDimension();
                if (Objects.equals("SCORE", e.getIndicateType())) {
                    // Only SCORE elements get the weight appended, e.g. "Price(30%)". If
                    // weightShow was never filled, string concatenation yields "Price(null)".
                    scoreIndicPrimaryLevelDimension.setIndicateNameAndWeight(e.getIndicateName() + "(" + e.getWeightShow() + ")");
                } else {
                    scoreIndicPrimaryLevelDimension.setIndicateNameAndWeight(e.getIndicateName());
                }

                // The remaining fields are carried over one to one, including the supplier
                // evaluation list with its computed scoreShow values.
                scoreIndicPrimaryLevelDimension.setRemark(e.getRemark());
                scoreIndicPrimaryLevelDimension.setIndicateTypeMeaning(e.getIndicateTypeMeaning());
                scoreIndicPrimaryLevelDimension.setScoreInteval(e.getScoreInteval());
                scoreIndicPrimaryLevelDimension.setIndicateId(e.getIndicateId());
                scoreIndicPrimaryLevelDimension.setSupplierEvaluations(e.getSupplierEvaluations());
                scoreIndicPrimaryLevelDimensions.add(scoreIndicPrimaryLevelDimension);
            }
        });
    }
}
