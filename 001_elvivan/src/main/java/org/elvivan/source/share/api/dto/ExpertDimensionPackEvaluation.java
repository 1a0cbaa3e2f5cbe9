/*
 * Pack-level counterpart of the supplier row: a supplier name plus a list of ExpertPackDimention
 * entries, one per bid section or pack, each holding that pack's own result and dimensions; unlike
 * the non-pack row there is no supplier id.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class ExpertDimensionPackEvaluation {
    @ExcelColumn(zh = "供应商名称", en = "Supplier")
    public String supplierCompanyName;
    @ExcelColumn(entity = ExpertPackDimention.class)
    public List<ExpertPackDimention> expertPackDimentions;

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public List<ExpertPackDimention> getExpertPackDimentions() {
        return expertPackDimentions;
    }

    public void setExpertPackDimentions(List<ExpertPackDimention> expertPackDimentions) {
        this.expertPackDimentions = expertPackDimentions;
    }
}
