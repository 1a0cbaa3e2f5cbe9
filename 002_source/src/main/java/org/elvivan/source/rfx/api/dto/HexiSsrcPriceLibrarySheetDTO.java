/*
 * Flat row for exporting price library records to a spreadsheet: the sheet annotation names the
 * sheet, and each field with an ExcelColumn becomes a column headed in Chinese and English. Fields
 * without that annotation, such as the ids, the raw status and source codes and the minimum price,
 * are held on the row but get no column. Each of the two coded values names a meaning field
 * through its LOV annotation, and those meaning fields are the exported columns. Two list fields
 * marked as children hold nested history and ladder price rows under each library row.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;

/**
 * Sheet name in both languages; the fields below that carry ExcelColumn are the columns of this
 * sheet.
 */
@ExcelSheet(zh = "价格库" , en = "PriceLibrary")
public class HexiSsrcPriceLibrarySheetDTO {
    /**
     * Key of the library record, held on the row but with no ExcelColumn, so it is not exported.
     */
    private Long priceLibraryId;

    /**
     * Documented for the API only; with no ExcelColumn it does not appear in the sheet.
     */
    @ApiModelProperty("寻源物料行号")
    private Long itemNum;

    /**
     * Raw status code, required to be non-blank when validated; the LOV annotation ties it to
     * SSRC.PRICE_LIB_STATUS and names priceLibraryStatusMeaning as the field for its display text,
     * and only that meaning field is exported.
     */
    @ApiModelProperty("价格库状态SSRC.PRICE_LIB_STATUS(NEW/新建 | VALID/有效 | EXPIRE/已过期 RELEASE| F)")
    @NotBlank
    @LovValue(value = "SSRC.PRICE_LIB_STATUS", meaningField = "priceLibraryStatusMeaning")
    private String priceLibraryStatus;

    /**
     * Internal id of the sourcing document; the readable sourceNum below is the exported column
     * for it.
     */
    @ApiModelProperty("寻源单ID")
    private Long sourceHeaderId;

    @ExcelColumn(zh = "寻源单号" , en = "Source Num")
    private String sourceNum;

    @ExcelColumn(zh = "订单编号" , en = "Order Num")
    private String orderNum;

    /**
     * Carries both an API description and an export column, so it shows in the API docs and in the
     * sheet.
     */
    @ApiModelProperty("合同编号")
    @ExcelColumn(zh = "合同编号" , en = "Contract Num")
    private String contractNum;

    @ExcelColumn(zh = "供应商编码" , en = "Supplier Company Num")
    private String supplierCompanyNum;

    @ExcelColumn(zh = "供应商名称" , en = "Supplier Company Name")
    private String supplierCompanyName;

    @ExcelColumn(zh = "公司" , en = "company")
    private String companyName;

    /**
     * Item id is not exported; the sheet shows the item by itemName and itemCode instead.
     */
    @ApiModelProperty("物料ID")
    private Long itemId;

    @ExcelColumn(zh = "物品描述" , en = "Description of goods")
    private String itemName;

    @ExcelColumn(zh = "物品编码" , en = "Item Coding")
    private String itemCode;

    /**
     * Category id for lookups only; its readable name is exported through itemCategoryName.
     */
    @ApiModelProperty("物品类别")
    private Long itemCategoryId;

    /**
     * Unit id for lookups only; its readable name is exported through uomName.
     */
    @ApiModelProperty("单位")
    private Long uomId;

    /**
     * Exported as a decimal value, with no pattern given on the column.
     */
    @ExcelColumn(zh = "单价" , en = "Unit Price")
    private BigDecimal unitPrice;

    /**
     * Marked transient so it is not a persistence column, and with no ExcelColumn it is not
     * exported either.
     */
    @Transient
    private String unitPriceMeaning;

    /**
     * Raw code for where the price came from, with the values CREATE, SOURCE, CONTRACT and ORDER
     * listed in its description; the LOV annotation names priceSourceMeaning as the field for its
     * display text.
     */
    @ApiModelProperty("价格来源SSRC.PRICE_SOURCE (CREATE/手工创建 | SOURCE/寻源 | CONTRACT/合同 | ORDER/订单)")
    @LovValue(value = "SSRC.PRICE_SOURCE", meaningField = "priceSourceMeaning")
    private String priceSource;

    @ExcelColumn(zh = "来源系统" , en = "Source System")
    private String sourceSystem;

    /**
     * Start of the validity window, written with the year-month-day pattern so any time of day is
     * left out of the cell; read it together with quotationExpiryDateTo.
     */
    @ExcelColumn(zh = "有效期从" , en = "Start Date Active", pattern = "yyyy-MM-dd")
    private Date quotationExpiryDateFrom;

    /**
     * End of the validity window, using the same year-month-day pattern as the start date.
     */
    @ExcelColumn(zh = "有效期至" , en = "End Date Active", pattern = "yyyy-MM-dd")
    private Date quotationExpiryDateTo;

    @ExcelColumn(zh = "币种" , en = "Current Code")
    private String currencyCode;

    /**
     * Exported as a decimal value beside currencyCode, so the rate is read against that currency.
     */
    @ExcelColumn(zh = "汇率" , en = "Exchange Rate")
    private BigDecimal exchangeRate;

    @ExcelColumn(zh = "业务实体" , en = "Business entity")
    private String ouName;

    @ExcelColumn(zh = "库存组织" , en = "Inventory organization")
    private String invOrganizationName;

    @ExcelColumn(zh = "物品分类" , en = "Classification of goods")
    private String itemCategoryName;

    @ExcelColumn(zh = "单位" , en = "Uom Name")
    private String uomName;

    /**
     * Display text for priceSource; this column, not the raw code, is what the sheet shows for the
     * price source.
     */
    @ExcelColumn(zh = "价格来源" , en = "Price Source")
    private String priceSourceMeaning;

    /**
     * Display text for priceLibraryStatus; the sheet shows this column in place of the raw status
     * code.
     */
    @ExcelColumn(zh = "价格库状态" , en = "PriceLibrary Status")
    private String priceLibraryStatusMeaning;

    /**
     * Exported under the creator header.
     */
    @ExcelColumn(zh = "创建人" , en = "Create People")
    private String realName;

    /**
     * Held on the row but with no ExcelColumn, so it is not exported.
     */
    private BigDecimal mininumPrice;

    /**
     * Exported under the tax rate header as a decimal value.
     */
    @ExcelColumn(zh = "税率" , en = "Tax Rate")
    private BigDecimal taxNumber;

    /**
     * Marked as a child column, so each entry in this list is written as a nested history row
     * under this library row.
     */
    @ExcelColumn(zh = "历史价格",en = "History Price", child = true)
    private List<HexiPriceLibHistorySheetDTO> priceLibHistorySheetDTOList;

    /**
     * Also a child column; each entry becomes a nested ladder price row under this library row.
     */
    @ExcelColumn(zh = "阶梯价格",en = "Ladder Price", child = true)
    private List<HexiLadderPriceLibSheetDTO> ladderPriceLibSheetDTOList;

    public List<HexiPriceLibHistorySheetDTO> getPriceLibHistorySheetDTOList() {
        return priceLibHistorySheetDTOList;
    }

    public void setPriceLibHistorySheetDTOList(List<HexiPriceLibHistorySheetDTO> priceLibHistorySheetDTOList) {
        this.priceLibHistorySheetDTOList = priceLibHistorySheetDTOList;
    }

    public List<HexiLadderPriceLibSheetDTO> getLadderPriceLibSheetDTOList() {
        return ladderPriceLibSheetDTOList;
    }

    public void setLadderPriceLibSheetDTOList(List<HexiLadderPriceLibSheetDTO> ladderPriceLibSheetDTOList) {
        this.ladderPriceLibSheetDTOList = ladderPriceLibSheetDTOList;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
    }

    public String getPriceLibraryStatus() {
        return priceLibraryStatus;
    }

    public void setPriceLibraryStatus(String priceLibraryStatus) {
        this.priceLibraryStatus = priceLibraryStatus;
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

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitPriceMeaning() {
        return unitPriceMeaning;
    }

    public void setUnitPriceMeaning(String unitPriceMeaning) {
        this.unitPriceMeaning = unitPriceMeaning;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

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

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getInvOrganizationName() {
        return invOrganizationName;
    }

    public void setInvOrganizationName(String invOrganizationName) {
        this.invOrganizationName = invOrganizationName;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getPriceSourceMeaning() {
        return priceSourceMeaning;
    }

    public void setPriceSourceMeaning(String priceSourceMeaning) {
        this.priceSourceMeaning = priceSourceMeaning;
    }

    public String getPriceLibraryStatusMeaning() {
        return priceLibraryStatusMeaning;
    }

    public void setPriceLibraryStatusMeaning(String priceLibraryStatusMeaning) {
        this.priceLibraryStatusMeaning = priceLibraryStatusMeaning;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public BigDecimal getMininumPrice() {
        return mininumPrice;
    }

    public void setMininumPrice(BigDecimal mininumPrice) {
        this.mininumPrice = mininumPrice;
    }

    public BigDecimal getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(BigDecimal taxNumber) {
        this.taxNumber = taxNumber;
    }
}
