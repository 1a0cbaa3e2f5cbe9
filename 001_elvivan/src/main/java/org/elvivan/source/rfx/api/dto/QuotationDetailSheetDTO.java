/*
 * One dynamic spreadsheet cell: columnName supplies the column header and supQuotationColumnValue
 * supplies the value under that header.
 */
package org.elvivan.source.rfx.api.dto;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class QuotationDetailSheetDTO {

    @ExcelColumn(title = true, valueField = "supQuotationColumnValue")
    public String columnName;
    /**
     * This field has no annotation of its own and is found through valueField on columnName.
     * Renaming it without updating that string breaks the link between header and value.
     */
    public String supQuotationColumnValue;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getSupQuotationColumnValue() {
        return supQuotationColumnValue;
    }

    public void setSupQuotationColumnValue(String supQuotationColumnValue) {
        this.supQuotationColumnValue = supQuotationColumnValue;
    }
}
