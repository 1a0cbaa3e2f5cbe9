/*
 * Holds one row of a bargaining-assistant view for an RFx item: who the item is, the supplier
 * quotation prices gathered for it, the lowest total quoted price and a custom column count.
 * Callers fill ordinary rows through the setters. A summary row is filled through setPara, whose
 * label depends on the export flag and the current request language.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.hzero.core.helper.LanguageHelper;

/**
 * @Description 询比价议价辅助DTO
 */
public class RfxItemBargainAssistantDTO {

    private String operationType;

    private String itemCode;

    private String itemName;

    private Long itemId;

    private Long rfxLineItemNum;

    /**
     * 报价最低总价金额
     */
    private BigDecimal lowestQuotationPrice;

    /**
     * 自定义列数量
     */
    private Integer customColumnSize;

    private List<SupplierQuotationPriceDTO> supplierQuotationPriceList;

    public Integer getCustomColumnSize() {
        return customColumnSize;
    }

    public void setCustomColumnSize(Integer customColumnSize) {
        this.customColumnSize = customColumnSize;
    }

    public void setLowestQuotationPrice(BigDecimal lowestQuotationPrice) {
        this.lowestQuotationPrice = lowestQuotationPrice;
    }

    public BigDecimal getLowestQuotationPrice() {
        return lowestQuotationPrice;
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

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public List<SupplierQuotationPriceDTO> getSupplierQuotationPriceList() {
        return supplierQuotationPriceList;
    }

    public void setSupplierQuotationPriceList(List<SupplierQuotationPriceDTO> supplierQuotationPriceList) {
        this.supplierQuotationPriceList = supplierQuotationPriceList;
    }

    public Long getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Long rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    /**
     * Leaves out lowestQuotationPrice and customColumnSize, so log lines built from it will not
     * show those two values.
     */
    @Override
    public String toString() {
        return "RfxItemBargainAssistantDTO{" +
                "operationType='" + operationType + '\'' +
                ", itemCode='" + itemCode + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemId=" + itemId +
                ", rfxLineItemNum=" + rfxLineItemNum +
                ", supplierQuotationPriceList=" + supplierQuotationPriceList +
                '}';
    }

    /**
     * Overwrites the list, itemId and lowestQuotationPrice on every call. For example,
     * setPara(list, 42L, 100.00, 0) under zh_CN gives itemId 42, itemName 汇总 and lowest price
     * 100.00, and leaves customColumnSize unchanged.
     */
    public void setPara(List<SupplierQuotationPriceDTO> supplierQuotationPriceDTOArrayList, Long currentMaxItemId, BigDecimal lowestSumPrice, int isExcel) {
        this.supplierQuotationPriceList = supplierQuotationPriceDTOArrayList;
        this.itemId = currentMaxItemId;

        // In the Excel case itemName is left as it was and only the column count is set; in the
        // other cases the label is set and customColumnSize is left alone.
        if (1 == isExcel) {
            this.customColumnSize = 1;
        } else if ("zh_CN".equals(LanguageHelper.language())) {
            this.itemName = "汇总";
        } else {
            this.itemName = "Summary";
        }

        this.lowestQuotationPrice = lowestSumPrice;

    }
}
