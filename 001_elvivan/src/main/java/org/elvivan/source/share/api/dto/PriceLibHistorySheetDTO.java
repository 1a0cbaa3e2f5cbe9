/*
 * Carries one history price record of a price library entry into an Excel export sheet titled by
 * @ExcelSheet. Each @ExcelColumn field becomes a column. priceLibraryId, sourceHeaderId and
 * priceSource have no column and travel only as data. The ladder price list is exported as child
 * rows, and the price source appears in the sheet only as its meaning text.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;

@ExcelSheet(zh = "历史价格", en = "History Price")
public class PriceLibHistorySheetDTO {
    public Long priceLibraryId;
    /**
     * 单价
     */
    @ExcelColumn(zh = "单价", en = "Unit Price")
    public BigDecimal unitPrice;
    /**
     * 税率
     */
    @ExcelColumn(zh = "税率", en = "Tax Rate")
    public BigDecimal taxRate;

    /**
     * 货币code
     */
    @ExcelColumn(zh = "币种", en = "Current Code")
    public String currencyCode;

    /**
     * Has no Javadoc and no pattern, unlike the date columns, so it is exported as a plain number
     * column.
     */
    @ExcelColumn(zh = "汇率", en = "Exchange Rate")
    public BigDecimal exchangeRate;

    /**
     * Private, unlike most fields here, so the exporter and callers reach it only through its
     * accessors. Integer lets the flag stay null when unset.
     */
    @ExcelColumn(zh = "启用阶梯价格", en = "ladder Inquiry Flag")
    private Integer ladderInquiryFlag;

    /**
     * child = true marks this list of LadderPriceLibSheetDTO rows as nested under this record
     * instead of a single cell.
     */
    @ExcelColumn(zh = "阶梯价格", en = "Ladder Price", child = true)
    private List<LadderPriceLibSheetDTO> ladderPriceLibSheetDTOList;

    /**
     * 报价有效期自
     */
    @ExcelColumn(zh = "有效期从", en = "Start Date Active",pattern = "yyyy-MM-dd")
    public Date quotationExpiryDateFrom;
    /**
     * 报价有效期至
     */
    @ExcelColumn(zh = "有效期至", en = "End Date Active",pattern = "yyyy-MM-dd")
    public Date quotationExpiryDateTo;

    /**
     * 订单编号
     */
    @ExcelColumn(zh = "订单编号", en = "Order Num")
    public String orderNum;
    /**
     * 合同编号
     */
    @ExcelColumn(zh = "合同编号", en = "Contract Num")
    public String contractNum;

    /**
     * Documented for the API model only and not exported, so the sheet identifies the source
     * document through sourceNum instead.
     */
    @ApiModelProperty("寻源单ID")
    public Long sourceHeaderId;

    /**
     * 寻源单号
     */
    @ExcelColumn(zh = "寻源单号", en = "Source Num")
    public String sourceNum;

    @LovValue(value = "SSRC.PRICE_SOURCE", meaningField = "priceSourceMeaning")
    private String priceSource;

    /**
     * This is the exported price source column. Nothing in this class derives it from priceSource,
     * so it stays null unless LOV translation or setPriceSourceMeaning fills it.
     */
    @ExcelColumn(zh = "价格来源", en = "Price Source")
    public String priceSourceMeaning;

    /**
     * The yyyy-MM-dd pattern keeps only the day part, so records created at different times on the
     * same day look alike in the sheet.
     */
    @ExcelColumn(zh = "创建时间", en = "Creation Date",pattern = "yyyy-MM-dd")
    private Date creationDate;

    /**
     * 创建人
     */
    @ExcelColumn(zh = "创建人", en = "Create People")
    public String realName;

    /**
     * Returns the raw code, not its meaning; the two fields are set independently here.
     */
    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this record's
     * child rows.
     */
    public List<LadderPriceLibSheetDTO> getLadderPriceLibSheetDTOList() {
        return ladderPriceLibSheetDTOList;
    }

    public void setLadderPriceLibSheetDTOList(List<LadderPriceLibSheetDTO> ladderPriceLibSheetDTOList) {
        this.ladderPriceLibSheetDTOList = ladderPriceLibSheetDTOList;
    }

    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Returns the stored Date instance rather than a copy, so mutating the result also changes
     * this record's start date.
     */
    public Date getQuotationExpiryDateFrom() {
        return quotationExpiryDateFrom;
    }

    public void setQuotationExpiryDateFrom(Date quotationExpiryDateFrom) {
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    public Date getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPriceSourceMeaning() {
        return priceSourceMeaning;
    }

    public void setPriceSourceMeaning(String priceSourceMeaning) {
        this.priceSourceMeaning = priceSourceMeaning;
    }
}
