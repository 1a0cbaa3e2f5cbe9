/*
 * Holds one quotation line of an RFX check sheet as a flat bean that the project's Excel export
 * reads through its annotations. Fields marked with @ExcelColumn carry a Chinese and an English
 * header each, so one bean serves both header languages. Unmarked fields, such as the ids, tenant,
 * round number and most flags, travel with the row but get no header of their own. The ladder
 * price list points to its own sheet DTO through the annotation's entity attribute, and the status
 * code is paired with a display meaning through a lookup annotation. Every field is public and
 * also has a plain getter and setter, so both routes read and write the same state.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class RfxCheckItemSheetDTO {
    /**
     * Line number of the RFX item, kept as Integer so an unset value stays null instead of
     * defaulting to zero.
     */
    @ExcelColumn(zh = "行号",en = "Rfx Line Item Num")
    public Integer rfxLineItemNum;
    @ExcelColumn(zh = "物料类别",en = "Category Name")
    public String categoryName;
    @ExcelColumn(zh = "物品编码",en = "Item Code")
    public String itemCode;
    @ExcelColumn(zh = "物品描述",en = "Item Name")
    public String itemName;
    @ExcelColumn(zh = "通用名",en = "Common Name")
    public String commonName;
    @ExcelColumn(zh = "单位",en = "Uom Name")
    public String uomName;
    @ExcelColumn(zh = "双单位",en = "Bi Uom Name")
    public String biUomName;
    /**
     * Conversion rate between uomName and biUomName, held as BigDecimal so the rate keeps its
     * exact decimal scale; this class does not fix which unit converts into which.
     */
    @ExcelColumn(zh = "单位转换率",en = "Uom ConversionRate")
    public BigDecimal uomConversionRate;
    @ExcelColumn(zh = "供应商编码",en = "Company Num")
    public String companyNum;
    @ExcelColumn(zh = "供应商名称",en = "Company Name")
    public String companyName;
    @ExcelColumn(zh = "报价状态",en = "QuotationLine Status")
    public String quotationLineStatusMeaning;
    /**
     * Integer flag rather than boolean, so null, zero and any other number stay distinct; no
     * allowed values are checked here, and the same holds for the other Integer flags in this
     * class.
     */
    @ExcelColumn(zh = "是否含税",en = "Tax Included Flag")
    public Integer taxIncludedFlag;
    public Long quotationLineId;
    public Long quotationHeaderId;
    public Long tenantId;
    /**
     * The lookup code SSRC.RFX_QUOTATION_LINE_STATUS translates this raw status, and meaningField
     * sends the result to quotationLineStatusMeaning; renaming either field without updating
     * meaningField breaks that link.
     */
    @LovValue(value = "SSRC.RFX_QUOTATION_LINE_STATUS", meaningField = "quotationLineStatusMeaning")
    public String quotationLineStatus;
    public Long rfxLineItemId;
    public Long roundNumber;
    public Long taxId;
    public Long sourceHeaderId;
    /**
     * Tax rate is exported next to taxIncludedFlag while taxId stays an unexported key; nothing
     * here derives one from another.
     */
    @ExcelColumn(zh = "税率",en = "Tax Rate")
    public BigDecimal taxRate;
    @ExcelColumn(zh = "单价",en = "Unit Price")
    public BigDecimal currentQuotationPrice;
    @ExcelColumn(zh = "价格批量",en = "Price Batch Quantity")
    public BigDecimal priceBatchQuantity;
    @ExcelColumn(zh = "分配数量",en = "Allotted Quantity")
    public BigDecimal allottedQuantity;
    @ExcelColumn(zh = "选用理由",en = "Suggested Remark")
    public String suggestedRemark;
    @ExcelColumn(zh = "上次报价",en = "Last Quotation Price")
    public BigDecimal lastQuotationPrice;
    /**
     * Price change is kept as free text, not a number, so whatever format the producer writes is
     * exported as it is and no arithmetic can be done on it here.
     */
    @ExcelColumn(zh = "价格浮动",en = "Price Fluctuation")
    public String priceFluctuation;
    @ExcelColumn(zh = "需求数量",en = "Rfx Quantity")
    public BigDecimal rfxQuantity;
    @ExcelColumn(zh = "可供数量",en = "Current Quotation Quantity")
    public BigDecimal currentQuotationQuantity;
    /**
     * Line amount is stored as given; nothing in this class computes it from currentQuotationPrice
     * and the quantities or keeps it in step with them.
     */
    @ExcelColumn(zh = "行金额",en = "Total Price")
    public BigDecimal totalPrice;
    @ExcelColumn(zh = "报价说明",en = "Current Quotation Remark")
    public String currentQuotationRemark;
    /**
     * The validity range is two independent dates; nothing here checks that validExpiryDateFrom
     * comes before validExpiryDateTo, and either may be null.
     */
    @ExcelColumn(zh = "报价有效期从",en = "Quotation Price Date From")
    public Date validExpiryDateFrom;
    @ExcelColumn(zh = "报价有效期至",en = "Quotation Price Date To")
    public Date validExpiryDateTo;
    @ExcelColumn(zh = "承诺交货日期",en = "Valid Promised Date")
    public Date validPromisedDate;
    /**
     * Delivery cycle is text, so any unit or range in it is not parsed by this class.
     */
    @ExcelColumn(zh = "供货周期",en = "Valid Delivery Cycle")
    public String validDeliveryCycle;
    @ExcelColumn(zh = "最小购买量",en = "Min Purchase Quantity")
    public BigDecimal minPurchaseQuantity;
    @ExcelColumn(zh = "最小包装量",en = "Min Package Quantity")
    public BigDecimal minPackageQuantity;
    @ExcelColumn(zh = "是否含运费",en = "Freight Included Flag")
    public Integer freightIncludedFlag;
    @ExcelColumn(zh = "运费",en = "Freight Amount")
    public BigDecimal freightAmount;
    @ExcelColumn(zh = "报价时间",en = "Quoted Date")
    public Date quotedDate;

    /**
     * Instead of header texts the annotation names RfxLadderQuotationSheetDTO as entity, so the
     * elements of this list are described by that class rather than by a single cell of this row.
     */
    @ExcelColumn(entity = RfxLadderQuotationSheetDTO.class)
    public List<RfxLadderQuotationSheetDTO> rfxLadderQuotationList;

    //隐藏字段
    public List<QuotationDetailDynamicDTO> quotationDetailDynamicDTOList;
    /**
     * Bargain data travels with the row without headers; bargainDate is independent of
     * bargainFlag, and nothing here clears one when the other changes.
     */
    public Integer bargainFlag;
    public Date bargainDate;
    public Long companyId;
    public BigDecimal preQuotationPrice;
    public Integer invalidFlag;
    public Long itemId;
    /**
     * Item id, item version number and category keys sit beside the exported itemCode and
     * categoryName as unexported values.
     */
    public Long itemObjectVersionNumber;
    public Long categoryId;
    public String categoryCode;
    public BigDecimal referencePrice;
    /**
     * ladderInquiryFlag and quotationDetailFlag are plain Integer markers; this class does not tie
     * them to whether rfxLadderQuotationList or quotationDetailDynamicDTOList is filled.
     */
    public Integer ladderInquiryFlag;
    public Integer quotationDetailFlag;
    /**
     * Id and code of the second unit whose exported name is biUomName.
     */
    public Long biUomId;
    public String biUomCode;

    /**
     * @return rfxLadderQuotationList
     */
    public List<RfxLadderQuotationSheetDTO> getRfxLadderQuotationList() {
        // Returns the stored list itself, not a copy, so a caller that adds or removes elements
        // changes this DTO; it is null until something sets it.
        return rfxLadderQuotationList;
    }

    /**
     * 区间报价List
     *
     * @param rfxLadderQuotationList
     */
    public void setRfxLadderQuotationList(List<RfxLadderQuotationSheetDTO> rfxLadderQuotationList) {
        // Stores the reference without copying, so later changes to the passed list show up in
        // this DTO as well.
        this.rfxLadderQuotationList = rfxLadderQuotationList;
    }

    /**
     * @return 报价明细List
     */
    public List<QuotationDetailDynamicDTO> getQuotationDetailDynamicDTOList() {
        // As with the ladder list, the stored reference is returned directly and is null until
        // set.
        return quotationDetailDynamicDTOList;
    }

    public void setQuotationDetailDynamicDTOList(List<QuotationDetailDynamicDTO> quotationDetailDynamicDTOList) {
        this.quotationDetailDynamicDTOList = quotationDetailDynamicDTOList;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Raw status code, the input to the lookup; the exported text lives in
     * quotationLineStatusMeaning.
     */
    public String getQuotationLineStatus() {
        return quotationLineStatus;
    }

    public void setQuotationLineStatus(String quotationLineStatus) {
        this.quotationLineStatus = quotationLineStatus;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }

    public BigDecimal getMinPackageQuantity() {
        return minPackageQuantity;
    }

    public void setMinPackageQuantity(BigDecimal minPackageQuantity) {
        this.minPackageQuantity = minPackageQuantity;
    }

    public BigDecimal getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(BigDecimal freightAmount) {
        this.freightAmount = freightAmount;
    }

    public Integer getFreightIncludedFlag() {
        return freightIncludedFlag;
    }

    public void setFreightIncludedFlag(Integer freightIncludedFlag) {
        this.freightIncludedFlag = freightIncludedFlag;
    }

    public Integer getBargainFlag() {
        return bargainFlag;
    }

    public void setBargainFlag(Integer bargainFlag) {
        this.bargainFlag = bargainFlag;
    }

    public Date getBargainDate() {
        return bargainDate;
    }

    public void setBargainDate(Date bargainDate) {
        this.bargainDate = bargainDate;
    }

    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    public Date getValidExpiryDateFrom() {
        return validExpiryDateFrom;
    }

    public void setValidExpiryDateFrom(Date validExpiryDateFrom) {
        this.validExpiryDateFrom = validExpiryDateFrom;
    }

    public Date getValidExpiryDateTo() {
        return validExpiryDateTo;
    }

    public void setValidExpiryDateTo(Date validExpiryDateTo) {
        this.validExpiryDateTo = validExpiryDateTo;
    }

    public BigDecimal getCurrentQuotationQuantity() {
        return currentQuotationQuantity;
    }

    public void setCurrentQuotationQuantity(BigDecimal currentQuotationQuantity) {
        this.currentQuotationQuantity = currentQuotationQuantity;
    }

    public BigDecimal getCurrentQuotationPrice() {
        return currentQuotationPrice;
    }

    public void setCurrentQuotationPrice(BigDecimal currentQuotationPrice) {
        this.currentQuotationPrice = currentQuotationPrice;
    }

    public String getCurrentQuotationRemark() {
        return currentQuotationRemark;
    }

    public void setCurrentQuotationRemark(String currentQuotationRemark) {
        this.currentQuotationRemark = currentQuotationRemark;
    }

    public String getSuggestedRemark() {
        return suggestedRemark;
    }

    public void setSuggestedRemark(String suggestedRemark) {
        this.suggestedRemark = suggestedRemark;
    }

    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public BigDecimal getRfxQuantity() {
        return rfxQuantity;
    }

    public void setRfxQuantity(BigDecimal rfxQuantity) {
        this.rfxQuantity = rfxQuantity;
    }

    public BigDecimal getPreQuotationPrice() {
        return preQuotationPrice;
    }

    public void setPreQuotationPrice(BigDecimal preQuotationPrice) {
        this.preQuotationPrice = preQuotationPrice;
    }

    public String getPriceFluctuation() {
        return priceFluctuation;
    }

    public void setPriceFluctuation(String priceFluctuation) {
        this.priceFluctuation = priceFluctuation;
    }

    public Integer getInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(Integer invalidFlag) {
        this.invalidFlag = invalidFlag;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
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

    public Long getItemObjectVersionNumber() {
        return itemObjectVersionNumber;
    }

    public void setItemObjectVersionNumber(Long itemObjectVersionNumber) {
        this.itemObjectVersionNumber = itemObjectVersionNumber;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Integer rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getQuotationLineStatusMeaning() {
        return quotationLineStatusMeaning;
    }

    /**
     * Setting the meaning directly leaves quotationLineStatus untouched, so the code and its text
     * can disagree if only one of them is updated.
     */
    public void setQuotationLineStatusMeaning(String quotationLineStatusMeaning) {
        this.quotationLineStatusMeaning = quotationLineStatusMeaning;
    }

    public BigDecimal getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(BigDecimal referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    public Integer getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    public void setQuotationDetailFlag(Integer quotationDetailFlag) {
        this.quotationDetailFlag = quotationDetailFlag;
    }

    public Long getBiUomId() {
        return biUomId;
    }

    public void setBiUomId(Long biUomId) {
        this.biUomId = biUomId;
    }

    public String getBiUomCode() {
        return biUomCode;
    }

    public void setBiUomCode(String biUomCode) {
        this.biUomCode = biUomCode;
    }

    public String getBiUomName() {
        return biUomName;
    }

    public void setBiUomName(String biUomName) {
        this.biUomName = biUomName;
    }

    public BigDecimal getUomConversionRate() {
        return uomConversionRate;
    }

    public void setUomConversionRate(BigDecimal uomConversionRate) {
        this.uomConversionRate = uomConversionRate;
    }

    /**
     * The exported last quotation price is a separate field from the unexported preQuotationPrice;
     * neither is derived from the other here.
     */
    public BigDecimal getLastQuotationPrice() {
        return lastQuotationPrice;
    }

    public void setLastQuotationPrice(BigDecimal lastQuotationPrice) {
        this.lastQuotationPrice = lastQuotationPrice;
    }
}
