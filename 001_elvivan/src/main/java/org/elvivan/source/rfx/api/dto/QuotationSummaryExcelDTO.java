/*
 * Wraps a list of QuotationSummaryDTO rows as one export sheet. The ExcelColumn entity attribute
 * types the nested rows, and the fluent setter lets the wrapper be built and filled in one
 * expression.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

@ExcelSheet(zh = "供应商报价汇总导出", en = "Supplier Quotation Summary Export")
public class QuotationSummaryExcelDTO {

    @ExcelColumn(entity = QuotationSummaryDTO.class)
    public List<QuotationSummaryDTO> quotationSummaryDTOS;

    public List<QuotationSummaryDTO> getQuotationSummaryDTOS() {
        return quotationSummaryDTOS;
    }

    /**
     * Returns this so the call chains, for example straight after the constructor; the list is
     * stored as given, not copied.
     */
    public QuotationSummaryExcelDTO setQuotationSummaryDTOS(List<QuotationSummaryDTO> quotationSummaryDTOS) {
        this.quotationSummaryDTOS = quotationSummaryDTOS;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
