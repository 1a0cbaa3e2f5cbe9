/*
 * Holds one quotation line per row for the bid data export sheet, where each field marked with
 * ExcelColumn becomes a column with the Chinese and English headers given in the annotation.
 * Status and yes/no values arrive as raw codes in fields that carry only LovValue. Those code
 * fields are not exported; the Meaning fields they name, filled from the listed value sets, are
 * the ones written to the sheet. Date-like columns pass through DateTimeRenderer. The getters and
 * setters only read and write fields, so all filling and translating happens in the code that
 * builds these objects.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.elvivan.source.rfx.infra.util.DateTimeRenderer;

/**
 * @description 导出
 */
@ExcelSheet(zh = "竞价数据导出",en = "RfaQuotationLine Export")
public class RfaQuotationLineExportDTO extends AuditDomain {
    /**
     * Several columns here, this one included, use the field name as their English header rather
     * than a phrase, so the English sheet shows names such as rfxLineItemNum.
     */
    @ExcelColumn(zh = "行号",en = "rfxLineItemNum")
    private Long rfxLineItemNum;
    @ExcelColumn(zh = "物品编码",en = "Item Code")
    private String itemCode;
    @ExcelColumn(zh = "物品描述",en = "Item Name")
    private String itemName;
    /**
     * Exported exactly as set; nothing in this class computes, orders or checks the rank.
     */
    @ExcelColumn(zh = "排名",en = "Rank")
    private Long quotationRank;
    /**
     * This raw status code is never exported, because it has no ExcelColumn. LovValue looks the
     * code up in SSRC.RFX_QUOTATION_LINE_STATUS and writes the text into
     * quotationLineStatusMeaning. If that translation does not run and no caller sets the meaning
     * directly, the column stays empty.
     */
    @LovValue(lovCode = "SSRC.RFX_QUOTATION_LINE_STATUS", meaningField = "quotationLineStatusMeaning")
    private String quotationLineStatus;
    /**
     * Uses the same value set as quotationLineStatus, so both status columns show text drawn from
     * one list of codes; the text for this code goes to lineStatusMeaning.
     */
    @LovValue(lovCode = "SSRC.RFX_QUOTATION_LINE_STATUS", meaningField = "lineStatusMeaning")
    private String lineStatus;
    /**
     * This Meaning field, not the lineStatus code, is exported under the English header
     * lineStatus; the same pattern holds for the other status and flag headers.
     */
    @ExcelColumn(zh = "行状态",en = "lineStatus")
    private String lineStatusMeaning;
    @ExcelColumn(zh = "报价状态",en = "quotationLineStatus")
    private String quotationLineStatusMeaning;
    /**
     * No LovValue is attached, so the sheet shows whatever code or text is stored here,
     * untranslated.
     */
    @ExcelColumn(zh = "浮动方式",en = "floatType")
    private String floatType;
    /**
     * This and the following price fields are BigDecimal, which keeps amounts at their exact
     * decimal scale. The class applies no rounding and no null checks, so values reach the export
     * unchanged.
     */
    @ExcelColumn(zh = "报价幅度",en = "quotationRange")
    private BigDecimal quotationRange;
    @ExcelColumn(zh = "最低限价",en = "minLimitPrice")
    private BigDecimal minLimitPrice;
    @ExcelColumn(zh = "最高限价",en = "maxLimitPrice")
    private BigDecimal maxLimitPrice;
    @ExcelColumn(zh = "单价",en = "currentQuotationPrice")
    private BigDecimal currentQuotationPrice;
    @ExcelColumn(zh = "有效报价",en = "validQuotationPrice")
    private BigDecimal validQuotationPrice;
    /**
     * The start and end times are held as String rather than Date, yet still go through
     * DateTimeRenderer; whatever text the builder stores here is what the renderer receives.
     */
    @ExcelColumn(zh = "开始时间",en = "quotationStartDate",renderers = DateTimeRenderer.class)
    private String quotationStartDate;
    @ExcelColumn(zh = "结束时间",en = "quotationEndDate",renderers = DateTimeRenderer.class)
    private String quotationEndDate;

    /**
     * This Integer flag is looked up in the HPFM.FLAG value set. Like the other flags it is not
     * exported; its translated text in taxIncludedFlagMeaning appears under the tax-included
     * header.
     */
    @LovValue(lovCode = "HPFM.FLAG", meaningField = "taxIncludedFlagMeaning")
    private Integer taxIncludedFlag;
    @ExcelColumn(zh = "是否含税",en = "taxIncludedFlag")
    private String taxIncludedFlagMeaning;

    /**
     * Exported as the stored BigDecimal, with no link in this class to taxIncludedFlag.
     */
    @ExcelColumn(zh = "税率",en = "taxRate")
    private BigDecimal taxRate;
    @ExcelColumn(zh = "需求数量",en = "rfxQuantity")
    private BigDecimal rfxQuantity;
    /**
     * Exported beside rfxQuantity. This class does not compare the two quantities, or check either
     * against the minimum purchase and package quantities below.
     */
    @ExcelColumn(zh = "可供数量",en = "CurrentQuotation Quantity")
    private BigDecimal currentQuotationQuantity;
    @ExcelColumn(zh = "最小采购量",en = "minPurchaseQuantity")
    private BigDecimal minPurchaseQuantity;
    @ExcelColumn(zh = "最小包装量",en = "minPackageQuantity")
    private BigDecimal minPackageQuantity;
    @ExcelColumn(zh = "单位",en = "Uom Name")
    private String uomName;
    /**
     * Unlike the quotation start and end times, this is a Date, so DateTimeRenderer receives a
     * Date value for this column.
     */
    @ExcelColumn(zh = "需求日期",en = "Demand Date",renderers = DateTimeRenderer.class)
    private Date demandDate;
    @ExcelColumn(zh = "产地",en = "origin")
    private String origin;

    /**
     * The validity range is exported as given; nothing here checks that the From date comes before
     * the To date, or that either is non-null.
     */
    @ExcelColumn(zh = "报价有效期从",en = "currentExpiryDateFrom",renderers = DateTimeRenderer.class)
    private Date currentExpiryDateFrom;
    @ExcelColumn(zh = "报价有效期至",en = "currentExpiryDateTo",renderers = DateTimeRenderer.class)
    private Date currentExpiryDateTo;
    @ExcelColumn(zh = "承诺交货期",en = "currentPromisedDate",renderers = DateTimeRenderer.class)
    private Date currentPromisedDate;
    /**
     * Held as free text and exported without a renderer or value-set lookup.
     */
    @ExcelColumn(zh = "供货周期",en = "currentDeliveryCycle")
    private String currentDeliveryCycle;
    @ExcelColumn(zh = "报价说明",en = "currentQuotationRemark")
    private String currentQuotationRemark;

    /**
     * ApiModelProperty only documents the field for Swagger and has no effect on export. The flag
     * is translated through HPFM.FLAG into freightIncludedFlagMeaning, which is the exported
     * column.
     */
    @ApiModelProperty(value = "是否含运费")
    @LovValue(lovCode = "HPFM.FLAG", meaningField = "freightIncludedFlagMeaning")
    private Integer freightIncludedFlag;
    @ExcelColumn(zh = "是否含运费",en = "freightIncludedFlag")
    private String freightIncludedFlagMeaning;

    /**
     * Follows the same pattern as the freight flag: the Integer stays off the sheet and
     * sampleRequestedFlagMeaning carries its HPFM.FLAG text.
     */
    @ApiModelProperty(value = "需要样品")
    @LovValue(lovCode = "HPFM.FLAG", meaningField = "sampleRequestedFlagMeaning")
    private Integer sampleRequestedFlag;
    @ExcelColumn(zh = "需要样品",en = "sampleRequestedFlag")
    private String sampleRequestedFlagMeaning;


    /**
     * The accessors below do no conversion or validation. Setting a code field does not update its
     * Meaning field, which must be translated or set separately.
     */
    public Long getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Long rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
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

    public Long getQuotationRank() {
        return quotationRank;
    }

    public void setQuotationRank(Long quotationRank) {
        this.quotationRank = quotationRank;
    }

    public String getQuotationLineStatus() {
        return quotationLineStatus;
    }

    public void setQuotationLineStatus(String quotationLineStatus) {
        this.quotationLineStatus = quotationLineStatus;
    }

    public String getQuotationLineStatusMeaning() {
        return quotationLineStatusMeaning;
    }

    public void setQuotationLineStatusMeaning(String quotationLineStatusMeaning) {
        this.quotationLineStatusMeaning = quotationLineStatusMeaning;
    }

    public BigDecimal getQuotationRange() {
        return quotationRange;
    }

    public void setQuotationRange(BigDecimal quotationRange) {
        this.quotationRange = quotationRange;
    }

    public BigDecimal getMinLimitPrice() {
        return minLimitPrice;
    }

    public void setMinLimitPrice(BigDecimal minLimitPrice) {
        this.minLimitPrice = minLimitPrice;
    }

    public BigDecimal getMaxLimitPrice() {
        return maxLimitPrice;
    }

    public void setMaxLimitPrice(BigDecimal maxLimitPrice) {
        this.maxLimitPrice = maxLimitPrice;
    }

    public BigDecimal getCurrentQuotationPrice() {
        return currentQuotationPrice;
    }

    public void setCurrentQuotationPrice(BigDecimal currentQuotationPrice) {
        this.currentQuotationPrice = currentQuotationPrice;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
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

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getCurrentQuotationRemark() {
        return currentQuotationRemark;
    }

    public void setCurrentQuotationRemark(String currentQuotationRemark) {
        this.currentQuotationRemark = currentQuotationRemark;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public Integer getFreightIncludedFlag() {
        return freightIncludedFlag;
    }

    public void setFreightIncludedFlag(Integer freightIncludedFlag) {
        this.freightIncludedFlag = freightIncludedFlag;
    }

    public Integer getSampleRequestedFlag() {
        return sampleRequestedFlag;
    }

    public void setSampleRequestedFlag(Integer sampleRequestedFlag) {
        this.sampleRequestedFlag = sampleRequestedFlag;
    }

    public Date getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(Date demandDate) {
        this.demandDate = demandDate;
    }

    public String getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(String lineStatus) {
        this.lineStatus = lineStatus;
    }

    public String getLineStatusMeaning() {
        return lineStatusMeaning;
    }

    public void setLineStatusMeaning(String lineStatusMeaning) {
        this.lineStatusMeaning = lineStatusMeaning;
    }

    /**
     * Returns the String form held for the end time, not a Date, matching how the field is
     * declared.
     */
    public String getQuotationEndDate() {
        return quotationEndDate;
    }

    public void setQuotationEndDate(String quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    public Date getCurrentExpiryDateFrom() {
        return currentExpiryDateFrom;
    }

    public void setCurrentExpiryDateFrom(Date currentExpiryDateFrom) {
        this.currentExpiryDateFrom = currentExpiryDateFrom;
    }

    public Date getCurrentExpiryDateTo() {
        return currentExpiryDateTo;
    }

    public void setCurrentExpiryDateTo(Date currentExpiryDateTo) {
        this.currentExpiryDateTo = currentExpiryDateTo;
    }

    public Date getCurrentPromisedDate() {
        return currentPromisedDate;
    }

    public void setCurrentPromisedDate(Date currentPromisedDate) {
        this.currentPromisedDate = currentPromisedDate;
    }

    public String getCurrentDeliveryCycle() {
        return currentDeliveryCycle;
    }

    public void setCurrentDeliveryCycle(String currentDeliveryCycle) {
        this.currentDeliveryCycle = currentDeliveryCycle;
    }

    public BigDecimal getRfxQuantity() {
        return rfxQuantity;
    }

    public void setRfxQuantity(BigDecimal rfxQuantity) {
        this.rfxQuantity = rfxQuantity;
    }

    public BigDecimal getCurrentQuotationQuantity() {
        return currentQuotationQuantity;
    }

    public void setCurrentQuotationQuantity(BigDecimal currentQuotationQuantity) {
        this.currentQuotationQuantity = currentQuotationQuantity;
    }

    public String getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(String quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    public String getFreightIncludedFlagMeaning() {
        return freightIncludedFlagMeaning;
    }

    public void setFreightIncludedFlagMeaning(String freightIncludedFlagMeaning) {
        this.freightIncludedFlagMeaning = freightIncludedFlagMeaning;
    }

    public String getSampleRequestedFlagMeaning() {
        return sampleRequestedFlagMeaning;
    }

    public void setSampleRequestedFlagMeaning(String sampleRequestedFlagMeaning) {
        this.sampleRequestedFlagMeaning = sampleRequestedFlagMeaning;
    }

    public String getTaxIncludedFlagMeaning() {
        return taxIncludedFlagMeaning;
    }

    public void setTaxIncludedFlagMeaning(String taxIncludedFlagMeaning) {
        this.taxIncludedFlagMeaning = taxIncludedFlagMeaning;
    }

    /**
     * Returns the raw float type; no Meaning field exists for it, so the export shows this value
     * as is.
     */
    public String getFloatType() {
        return floatType;
    }

    public void setFloatType(String floatType) {
        this.floatType = floatType;
    }

    /**
     * Origin is exported as plain text, with no lookup or renderer applied.
     */
    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
