/*
 * Holds one supplier's row in the expert-dimension export: the supplier name, an overall score
 * result and a nested list of ExpertDimension entries. Those three fields carry @ExcelColumn,
 * while the supplier id does not.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class ExpertDimensionEvaluation {
    public Long supplierCompanyId;
    @ExcelColumn(zh = "供应商名称", en = "Supplier Company Name")
    public String supplierCompanyName;
    @ExcelColumn(zh = "评分结果", en= "Score result")
    public BigDecimal result;
    /**
     * The annotation uses entity = ExpertDimension.class instead of zh/en labels, which names the
     * element type of the nested list explicitly.
     */
    @ExcelColumn(entity= ExpertDimension.class)
    public List<ExpertDimension> expertDimensions;

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public List<ExpertDimension> getExpertDimensions() {
        return expertDimensions;
    }

    public void setExpertDimensions(List<ExpertDimension> expertDimensions) {
        this.expertDimensions = expertDimensions;
    }

    public BigDecimal getResult() {
        return result;
    }

    public void setResult(BigDecimal result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ExpertDimensionEvaluation{" +
                "supplierCompanyId=" + supplierCompanyId +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", result=" + result +
                ", expertDimensions=" + expertDimensions +
                '}';
    }
}
