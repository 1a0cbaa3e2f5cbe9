/*
 * One spreadsheet row of quotation details, made of a fixed configName column followed by a
 * variable set of columns. The variable columns come from quotationDetailSheetDTOList, where each
 * entry supplies a column header and its cell value.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class QuotationDetailDynamicDTO {

    @ExcelColumn(zh = "报价明细项", en = "Quotation Detail")
    public String configName;

    /**
     * The entity and dynamicColumn attributes point the export at QuotationDetailSheetDTO. That
     * class marks columnName as the title and supQuotationColumnValue as the value, so the list's
     * length and order fix this row's extra columns.
     */
    @ExcelColumn(entity = QuotationDetailSheetDTO.class, dynamicColumn = true)
    public List<QuotationDetailSheetDTO> quotationDetailSheetDTOList;

    public QuotationDetailDynamicDTO() {
    }

    public QuotationDetailDynamicDTO(List<QuotationDetailSheetDTO> quotationDetailSheetDTOList) {
        this.quotationDetailSheetDTOList = quotationDetailSheetDTOList;
    }

    public List<QuotationDetailSheetDTO> getQuotationDetailSheetDTOList() {
        return quotationDetailSheetDTOList;
    }

    public void setQuotationDetailSheetDTOList(List<QuotationDetailSheetDTO> quotationDetailSheetDTOList) {
        this.quotationDetailSheetDTOList = quotationDetailSheetDTOList;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }
}
