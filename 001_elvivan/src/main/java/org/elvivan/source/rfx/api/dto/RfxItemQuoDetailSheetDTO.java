/*
 * Carries one supplier's quotation line for an RFx item as a flat row. Fields tagged with
 * ExcelColumn carry a Chinese and an English header label. The untagged ones hold ids, flags and
 * versions that travel with the row but have no label. The status code is paired with a lookup
 * annotation that names quotationLineStatusMeaning as its meaning field, so the labelled status
 * column is the readable one, not the code. Every field is public and also has a getter and setter
 * with no checks, so reading or writing through either path is the same.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.share.infra.annotation.ExcelColumn;

/**
 * <p>
 * 报价detail
 * </p>
 *
 */
public class RfxItemQuoDetailSheetDTO {

    /**
     * Integer here, while RfxItemBargainAssistantDTO keeps rfxLineItemNum as a Long, so copying
     * between the two needs an explicit conversion.
     */
    @ExcelColumn(zh = "行号",en = "Rfx Line Item Num")
    public Integer rfxLineItemNum;


    /**
     * Only the category name is labelled; categoryId and categoryCode further down belong to the
     * same category but have no label.
     */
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

    /**
     * Labelled counterpart of biUomId and biUomCode, which stay unlabelled near the end of the
     * class.
     */
    @ExcelColumn(zh = "双单位",en = "Bi Uom Name")
    public String biUomName;

    /**
     * Kept as BigDecimal so the rate is never rounded through double; nothing in the class ties it
     * to uomName or biUomName.
     */
    @ExcelColumn(zh = "单位转换率",en = "Uom ConversionRate")
    public BigDecimal uomConversionRate;

    /**
     * Labelled supplier code; the matching companyId is held unlabelled further down.
     */
    @ExcelColumn(zh = "供应商编码",en = "Company Num")
    public String companyNum;

    @ExcelColumn(zh = "供应商名称",en = "Company Name")
    public String companyName;

    /**
     * Readable form of quotationLineStatus; the lookup annotation on that field names this one as
     * its meaning field.
     */
    @ExcelColumn(zh = "报价状态",en = "QuotationLine Status")
    public String quotationLineStatusMeaning;

    /**
     * Stored as a raw Integer, not text; unlike the status pair, no mapping to a readable value is
     * declared for it.
     */
    @ExcelColumn(zh = "是否含税",en = "Tax Included Flag")
    public Integer taxIncludedFlag;

    /**
     * This run of ids, up to sourceHeaderId, has no ExcelColumn label, so any use of them happens
     * outside the annotated columns.
     */
    public Long quotationLineId;

    public Long quotationHeaderId;

    public Long tenantId;

    /**
     * Raw status code. The annotation's meaningField is the plain string
     * quotationLineStatusMeaning, so renaming that field means changing the string here too.
     */
    @LovValue(value= "SSRC.RFX_QUOTATION_LINE_STATUS", meaningField= "quotationLineStatusMeaning")
    public String quotationLineStatus;

    public Long rfxLineItemId;

    public Long roundNumber;

    public Long taxId;

    public Long sourceHeaderId;

    /**
     * Rate, price and quantities are BigDecimal to keep exact decimal values; the class does no
     * arithmetic on any of them.
     */
    @ExcelColumn(zh = "税率",en = "Tax Rate")
    public BigDecimal taxRate;

    @ExcelColumn(zh = "单价",en = "Unit Price")
    public BigDecimal currentQuotationPrice;

    @ExcelColumn(zh = "价格批量",en = "Price Batch Quantity")
    public BigDecimal priceBatchQuantity;

    /**
     * Set by callers like every other field; nothing here compares it with rfxQuantity or
     * currentQuotationQuantity.
     */
    @ExcelColumn(zh = "分配数量",en = "Allotted Quantity")
    public BigDecimal allottedQuantity;

    @ExcelColumn(zh = "选用理由",en = "Suggested Remark")
    public String suggestedRemark;

    /**
     * Labelled, while preQuotationPrice further down is not; they are separate fields, and nothing
     * here copies one into the other.
     */
    @ExcelColumn(zh = "上次报价",en = "Last Quotation Price")
    public BigDecimal lastQuotationPrice;

    /**
     * Kept as a String, so whatever format the caller builds is stored as is; no number is parsed
     * or checked.
     */
    @ExcelColumn(zh = "价格浮动",en = "Price Fluctuation")
    public String priceFluctuation;

    @ExcelColumn(zh = "需求数量",en = "Rfx Quantity")
    public BigDecimal rfxQuantity;

    /**
     * A separate quantity from rfxQuantity above; the class does not compare them.
     */
    @ExcelColumn(zh = "可供数量",en = "Current Quotation Quantity")
    public BigDecimal currentQuotationQuantity;

    /**
     * Never computed here from unit price and quantity; it holds whatever the caller set.
     */
    @ExcelColumn(zh = "行金额",en = "Total Price")
    public BigDecimal totalPrice;

    @ExcelColumn(zh = "报价说明",en = "Current Quotation Remark")
    public String currentQuotationRemark;

    /**
     * Validity range as two java.util.Date values; the class does not check the order of the From
     * and To dates.
     */
    @ExcelColumn(zh = "报价有效期从",en = "Quotation Price Date From")
    public Date validExpiryDateFrom;

    @ExcelColumn(zh = "报价有效期至",en = "Quotation Price Date To")
    public Date validExpiryDateTo;

    @ExcelColumn(zh = "承诺交货日期",en = "Valid Promised Date")
    public Date validPromisedDate;

    /**
     * Free text, unlike the promised date above it, which is a Date.
     */
    @ExcelColumn(zh = "供货周期",en = "Valid Delivery Cycle")
    public String validDeliveryCycle;

    @ExcelColumn(zh = "最小购买量",en = "Min Purchase Quantity")
    public BigDecimal minPurchaseQuantity;

    @ExcelColumn(zh = "最小包装量",en = "Min Package Quantity")
    public BigDecimal minPackageQuantity;

    /**
     * Integer flag next to an amount; freightAmount is set independently and nothing here ties it
     * to this flag.
     */
    @ExcelColumn(zh = "是否含运费",en = "Freight Included Flag")
    public Integer freightIncludedFlag;

    @ExcelColumn(zh = "运费",en = "Freight Amount")
    public BigDecimal freightAmount;

    @ExcelColumn(zh = "报价时间",en = "Quoted Date")
    public Date quotedDate;

    /**
     * Has no zh or en label; instead the annotation names QuotationDetailDynamicDTO as the element
     * type of this list.
     */
    @ExcelColumn(entity = QuotationDetailDynamicDTO.class)
    public List<QuotationDetailDynamicDTO> quotationDetailDynamicDTOList;

    /**
     * From here to the end of the fields, none carries an ExcelColumn label.
     */
    public Integer bargainFlag;

    public Date bargainDate;
    /**
     * 公司ID
     */
    public Long companyId;

    public BigDecimal preQuotationPrice;

    public Integer invalidFlag;

    public Long itemId;

    /**
     * Held next to itemId; nothing in this class reads or compares it.
     */
    public Long itemObjectVersionNumber;

    public Long categoryId;
    public String categoryCode;
    //参考价
    public BigDecimal referencePrice;
    //阶梯报价标记
    public Integer ladderInquiryFlag;
    /**
     * Integer flag like ladderInquiryFlag above; no method here reads either one.
     */
    public Integer quotationDetailFlag;
    //双单位ID
    public Long biUomId;
    //双单位编码
    public String biUomCode;


    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this row; the
     * setter likewise keeps the caller's list reference.
     */
    public List<QuotationDetailDynamicDTO> getQuotationDetailDynamicDTOList() {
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

    /**
     * @return 承诺交货日期
     */
    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    /**
     * @return 供货周期
     */
    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    /**
     * @return 有效期从
     */
    public Date getValidExpiryDateFrom() {
        // Returns the stored Date instance; java.util.Date is mutable, so changing the returned
        // object also changes this row's start date. The other Date getters behave the same way.
        return validExpiryDateFrom;
    }

    public void setValidExpiryDateFrom(Date validExpiryDateFrom) {
        this.validExpiryDateFrom = validExpiryDateFrom;
    }

    /**
     * @return 有效期至
     */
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

    public BigDecimal getLastQuotationPrice() {
        return lastQuotationPrice;
    }

    public void setLastQuotationPrice(BigDecimal lastQuotationPrice) {
        this.lastQuotationPrice = lastQuotationPrice;
    }
}
