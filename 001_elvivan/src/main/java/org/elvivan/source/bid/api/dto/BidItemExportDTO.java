/*
 * Describes one item row of a spreadsheet export. The annotated public fields supply the item
 * columns, each with a Chinese and an English header text, and the nested list carries that item's
 * quotation lines as a child level. calItemSavingAmount adds those lines' allotted prices onto a
 * running total that the caller passes in, so one total can be threaded through many items in
 * turn.
 */
package org.elvivan.source.bid.api.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class BidItemExportDTO {
    @ExcelColumn(zh = "物料编码（标的）", en = "item Code")
    public String itemCode;

    @ExcelColumn(zh = "物料（标的）", en = "item Name")
    public String itemName;

    @ExcelColumn(zh = "需求数量", en = "bid Quantity")
    public BigDecimal bidQuantity;

    @ExcelColumn(zh = "需求日期", en = "demand Date")
    public Date demandDate;

    @ExcelColumn(zh = "是否含税", en = "tax Included Flag")
    public String taxIncludedFlag;

    @ExcelColumn(zh = "税率", en = "tax Rate")
    public BigDecimal taxRate;

    @ExcelColumn(zh = "标底单价", en = "cost Price")
    public BigDecimal costPrice;

    /**
     * Unlike the fields above, this field has no ExcelColumn annotation, so it carries no header
     * text of its own.
     */
    public Long bidLineItemId;

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public BigDecimal getBidQuantity() {
        return bidQuantity;
    }

    public void setBidQuantity(BigDecimal bidQuantity) {
        this.bidQuantity = bidQuantity;
    }

    public Date getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(Date demandDate) {
        this.demandDate = demandDate;
    }

    public String getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(String taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * This field is annotated with entity instead of header texts, and that attribute points at
     * the element type of the list.
     */
    @ExcelColumn(entity = BidQuotationLineExportDTO.class)
    public List<BidQuotationLineExportDTO> bidQuotationLineExportDTOS;

    public List<BidQuotationLineExportDTO> getBidQuotationLineExportDTOS() {
        return bidQuotationLineExportDTOS;
    }

    public void setBidQuotationLineExportDTOS(List<BidQuotationLineExportDTO> bidQuotationLineExportDTOS) {
        this.bidQuotationLineExportDTOS = bidQuotationLineExportDTOS;
    }


    /**
     * Returns the given total plus every non-null allottedPrice in this item's quotation lines. A
     * null or empty list returns the input unchanged. For example, a starting total of 100 with
     * prices 20, null and 30 gives 150. A null starting total works only when no price gets added,
     * because add is called on it. The result is a plain sum; nothing is subtracted.
     */
    public BigDecimal calItemSavingAmount(BigDecimal totalQuotationAmount) {
        List<BidQuotationLineExportDTO> bidQuotationLineExportDTOS = this.getBidQuotationLineExportDTOS();
        if (CollectionUtils.isNotEmpty(bidQuotationLineExportDTOS)) {
            for (BidQuotationLineExportDTO bidQuotationLineExportDTO : bidQuotationLineExportDTOS) {
                BigDecimal allottedPrice = bidQuotationLineExportDTO.getAllottedPrice();
                // Spring's ObjectUtils.isEmpty is true for a null BigDecimal and false for any
                // non-null one, including zero, so zero prices are still added.
                if (!ObjectUtils.isEmpty(allottedPrice)) {
                    // BigDecimal is immutable, so the result of add must be reassigned. Only the
                    // local parameter changes; the caller's variable does not.
                    totalQuotationAmount = totalQuotationAmount.add(allottedPrice);
                }
            }
        }
        return totalQuotationAmount;
    }
}
