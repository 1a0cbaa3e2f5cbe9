/*
 * Groups one pack's name with its SupplierDimension rows, both annotated for export. This class
 * never calls initExcelInfo, so the rows' display fields are filled only if that ran on them
 * beforehand.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class SupplierPackDimention {
    @ExcelColumn(zh = "标段/包名", en = "Bid/Pack Name")
    public String packName;
    @ExcelColumn(entity = SupplierDimension.class)
    public List<SupplierDimension> supplierDimensions;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public List<SupplierDimension> getSupplierDimensions() {
        return supplierDimensions;
    }

    public void setSupplierDimensions(List<SupplierDimension> supplierDimensions) {
        this.supplierDimensions = supplierDimensions;
    }
}
