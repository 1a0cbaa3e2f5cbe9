/*
 * Describes one price-comparison export sheet through the ExcelSheet and ExcelColumn annotations:
 * a summary form block with a table beneath it. The sheet annotation declares form rows 2 to 5
 * ending at column 9, a table starting at row 7, and dynamic columns. The dynamic columns come
 * from the supplier ConfigItem lists in the table part.
 */
package org.elvivan.source.rfx.api.dto;

import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

/**
 * 询价单比价单详情
 */
@ExcelSheet(zh = "比价详情", existDynamic = true, existForm = true, formStartRow = 2, formEndRow = 5,
        formEndColumn = 9, startRow = 7, formTitleBgColor = 17, tableHeaderBgColor = 42)
public class PriceCompareAssistantExcelDTO {

    /**
     * The FORM part merges across 9 columns, matching the sheet's formEndColumn of 9.
     */
    @ExcelColumn(type = "FORM", mergeColumn = 9, formTitleZh = "比价单详情")
    private PriceCompareAssistantExcelForm priceCompareAssistantExcelForm;

    /**
     * The TABLE part; its nested lists supply the rows.
     */
    @ExcelColumn(type = "TABLE")
    private PriceCompareAssistantExcelTable priceCompareAssistantExcelTable;

    /**
     * Leaves both parts null; callers that use this constructor must set them before export.
     */
    public PriceCompareAssistantExcelDTO() {

    }

    public PriceCompareAssistantExcelDTO(PriceCompareAssistantExcelForm priceCompareAssistantExcelForm,
                                         PriceCompareAssistantExcelTable priceCompareAssistantExcelTable) {
        this.priceCompareAssistantExcelForm = priceCompareAssistantExcelForm;
        this.priceCompareAssistantExcelTable = priceCompareAssistantExcelTable;
    }

    public PriceCompareAssistantExcelForm getPriceCompareAssistantExcelForm() {
        return priceCompareAssistantExcelForm;
    }

    public void setPriceCompareAssistantExcelForm(PriceCompareAssistantExcelForm priceCompareAssistantExcelForm) {
        this.priceCompareAssistantExcelForm = priceCompareAssistantExcelForm;
    }

    public PriceCompareAssistantExcelTable getPriceCompareAssistantExcelTable() {
        return priceCompareAssistantExcelTable;
    }

    public void setPriceCompareAssistantExcelTable(PriceCompareAssistantExcelTable priceCompareAssistantExcelTable) {
        this.priceCompareAssistantExcelTable = priceCompareAssistantExcelTable;
    }
}
