/*
 * Carries one price library line for a spreadsheet export. The class is the sheet, and every field
 * with an ExcelColumn becomes a column with a Chinese and an English header. Fields without one,
 * such as ids, raw codes and mininumPrice, travel with the object but are never written out.
 * Status and price source are held as value-set codes; their translated meanings go into the
 * companion Meaning fields, and it is those Meaning fields that are exported. Ladder prices and
 * price history hang off each line as child lists with their own sheet DTO types.
 */
package org.elvivan.source.share.api.dto;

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
 * Gives the sheet a name in both languages; each column below likewise declares both a zh and an
 * en header, so a newly exported field needs both texts.
 */
@ExcelSheet(zh = "价格库明细", en = "PriceLibrary Detail")
public class PriceLibrarySheetDTO {

    /**
     * Key of the library line; with no ExcelColumn it is available to the code that builds the
     * export but never appears in the sheet.
     */
    private Long priceLibraryId;

    /**
     * Not exported; itemNum and sourceHeaderId below are likewise carried only for the code that
     * fills or matches lines.
     */
    @ApiModelProperty(value = "寻源物料行号")
    private Long itemNum;

    /**
     * Raw status code from value set SSRC.PRICE_LIB_STATUS. NotBlank makes bean validation reject
     * null, empty or whitespace-only values whenever the object is validated. LovValue names
     * priceLibraryStatusMeaning as the field that receives the translated text, so the code itself
     * is not exported.
     */
    @ApiModelProperty(value = "价格库状态SSRC.PRICE_LIB_STATUS(NEW/新建 | VALID/有效 | EXPIRE/已过期 RELEASE| F)")
    @NotBlank
    @LovValue(value = "SSRC.PRICE_LIB_STATUS", meaningField = "priceLibraryStatusMeaning")
    private String priceLibraryStatus;

    @ApiModelProperty(value = "寻源单ID")
    private Long sourceHeaderId;

    /**
     * Exported in place of the status code; if neither the lov translation nor a caller fills it,
     * the status column has no value for this line.
     */
    @ExcelColumn(zh = "状态", en = "PriceLibrary Status")
    private String priceLibraryStatusMeaning;

    @ExcelColumn(zh = "公司", en = "company")
    private String companyName;

    @ExcelColumn(zh = "业务实体", en = "Business entity")
    private String ouName;

    @ExcelColumn(zh = "库存组织", en = "Inventory organization")
    private String invOrganizationName;

    @ExcelColumn(zh = "物品编码", en = "Item Coding")
    private String itemCode;

    @ExcelColumn(zh = "物品描述", en = "Description of goods")
    private String itemName;

    @ExcelColumn(zh = "物品分类", en = "Classification of goods")
    private String itemCategoryName;

    @ExcelColumn(zh = "供应商编码", en = "Supplier Company Num")
    private String supplierCompanyNum;

    @ExcelColumn(zh = "供应商名称", en = "Supplier Company Name")
    private String supplierCompanyName;

    /**
     * Kept as a BigDecimal, so the exported value carries whatever scale the source value had;
     * this class applies no rounding.
     */
    @ExcelColumn(zh = "单价", en = "Unit Price")
    private BigDecimal unitPrice;

    /**
     * Marked child, so the list is exported as nested data described by LadderPriceLibSheetDTO
     * rather than as one cell value. It is stored and returned by reference, never copied here.
     */
    @ExcelColumn(zh = "阶梯价格", en = "Ladder Price", child = true)
    private List<LadderPriceLibSheetDTO> ladderPriceLibSheetDTOList;

    /**
     * uomId is not exported; the readable unit goes out through uomName below.
     */
    @ApiModelProperty(value = "单位")
    private Long uomId;

    @ExcelColumn(zh = "单位", en = "Uom Name")
    private String uomName;

    /**
     * Exported under the tax rate header although the field is named taxNumber; the getter and
     * setter use that name.
     */
    @ExcelColumn(zh = "税率", en = "Tax Rate")
    private BigDecimal taxNumber;

    @ExcelColumn(zh = "币种", en = "Current Code")
    private String currencyCode;

    @ExcelColumn(zh = "汇率", en = "Exchange Rate")
    private BigDecimal exchangeRate;

    @ApiModelProperty(value = "最小采购量")
    @ExcelColumn(zh = "最小采购量", en = "Min Purchase Quantity")
    private BigDecimal minPurchaseQuantity;

    @ApiModelProperty(value = "价格批量")
    @ExcelColumn(zh = "价格批量", en = "Price Batch Quantity")
    private BigDecimal priceBatchQuantity;

    /**
     * Both validity dates use pattern yyyy-MM-dd, so any time of day is dropped from the exported
     * cell; creationDate below is formatted the same way.
     */
    @ExcelColumn(zh = "有效期从", en = "Start Date Active", pattern = "yyyy-MM-dd")
    private Date quotationExpiryDateFrom;

    @ExcelColumn(zh = "有效期至", en = "End Date Active", pattern = "yyyy-MM-dd")
    private Date quotationExpiryDateTo;

    @ExcelColumn(zh = "订单编号", en = "Order Num")
    private String orderNum;

    @ApiModelProperty(value = "合同编号")
    @ExcelColumn(zh = "合同编号", en = "Contract Num")
    private String contractNum;

    @ExcelColumn(zh = "寻源单号", en = "Source Num")
    private String sourceNum;

    @ExcelColumn(zh = "来源系统", en = "Source System")
    private String sourceSystem;

    /**
     * Exported text for priceSource, named as its meaningField by the LovValue on priceSource.
     */
    @ExcelColumn(zh = "价格来源", en = "Price Source")
    private String priceSourceMeaning;

    /**
     * Not exported itself; the lov lookup against SSRC.PRICE_SOURCE supplies priceSourceMeaning.
     * Unlike the status field it has no NotBlank, so a null source passes validation.
     */
    @ApiModelProperty(value = "价格来源SSRC.PRICE_SOURCE (CREATE/手工创建 | SOURCE/寻源 | CONTRACT/合同 | ORDER/订单)")
    @LovValue(value = "SSRC.PRICE_SOURCE", meaningField = "priceSourceMeaning")
    private String priceSource;

    /**
     * Second child list: each history entry is exported through PriceLibHistorySheetDTO beneath
     * this line, and the list is held by reference like the ladder list.
     */
    @ExcelColumn(zh = "历史价格", en = "History Price", child = true)
    private List<PriceLibHistorySheetDTO> priceLibHistorySheetDTOList;

    @ExcelColumn(zh = "创建日期", en = "Creation Date", pattern = "yyyy-MM-dd")
    private Date creationDate;

    /**
     * realName is exported under the creator header.
     */
    @ExcelColumn(zh = "创建人", en = "Create People")
    private String realName;

    /**
     * mininumPrice, itemId and itemCategoryId carry no ExcelColumn, so they stay on the object for
     * lookups and processing but are absent from the sheet.
     */
    @ApiModelProperty(value = "保底价")
    private BigDecimal mininumPrice;

    @ApiModelProperty(value = "物料ID")
    private Long itemId;

    @ApiModelProperty(value = "物品类别")
    private Long itemCategoryId;

    /**
     * Transient and without ExcelColumn, so persistence mapping ignores it and the export skips
     * it; callers fill and read it only through its own getter and setter.
     */
    @Transient
    private String unitPriceMeaning;

    /**
     * Returns the stored list itself, so a caller that adds or removes history entries changes
     * what this line exports.
     */
    public List<PriceLibHistorySheetDTO> getPriceLibHistorySheetDTOList() {
        return priceLibHistorySheetDTOList;
    }

    public void setPriceLibHistorySheetDTOList(List<PriceLibHistorySheetDTO> priceLibHistorySheetDTOList) {
        this.priceLibHistorySheetDTOList = priceLibHistorySheetDTOList;
    }

    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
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

    public List<LadderPriceLibSheetDTO> getLadderPriceLibSheetDTOList() {
        return ladderPriceLibSheetDTOList;
    }

    /**
     * Keeps the caller's list as given without copying; later changes to that list show up in the
     * export.
     */
    public void setLadderPriceLibSheetDTOList(List<LadderPriceLibSheetDTO> ladderPriceLibSheetDTOList) {
        this.ladderPriceLibSheetDTOList = ladderPriceLibSheetDTOList;
    }
}
