/*
 * Export model for the same supplier-dimension sheet when an RFX is split into bid sections or
 * packs. It holds the header fields plus one SupplierPackDimention per pack, each with its own
 * element rows. Unlike SupplierEvaluationExcelDTO, it has no conversion step, so the rows are
 * exported as they were prepared.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

@ExcelSheet(zh = "供应商维度", en = "Supplier Dimension", existDynamic = true)
public class SupplierEvaluationPackExcelDTO {
    @ExcelColumn(zh = "RFX单号", en = "RFX Number")
    public String sourceNum;
    @ExcelColumn(zh = "询价单标题", en = "RFX Title")
    public String sourceTitle;

    @ExcelColumn(entity = SupplierPackDimention.class)
    public List<SupplierPackDimention> supplierPackDimentions;

    @Override
    public String toString() {
        // Lists the packs through their own toString. SupplierPackDimention does not override it,
        // so each pack prints as class name and hash code.
        return "SupplierEvaluationPackExcelDTO{" +
                "sourceNum='" + sourceNum + '\'' +
                ", sourceTitle='" + sourceTitle + '\'' +
                ", supplierPackDimentions=" + supplierPackDimentions +
                '}';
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

    public List<SupplierPackDimention> getSupplierPackDimentions() {
        return supplierPackDimentions;
    }

    public void setSupplierPackDimentions(List<SupplierPackDimention> supplierPackDimentions) {
        this.supplierPackDimentions = supplierPackDimentions;
    }
}
