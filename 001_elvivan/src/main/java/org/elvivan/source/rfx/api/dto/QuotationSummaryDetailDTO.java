/*
 * Carries one supplier quotation line for a summary export, holding supplier, item, price,
 * quantity, tax, currency and sourcing-document values. It also holds ids, codes and a finish-date
 * range that have no column annotation. Fields marked ExcelColumn carry a Chinese and an English
 * column title under the ExcelSheet title, and rfxLadderQuotations nests RfxLadderQuotation rows
 * typed by its entity attribute. The three raw code fields marked LovValue each name a sibling
 * Meaning field, and only Meaning fields, never the codes, carry ExcelColumn. Every field starts
 * null, and no method derives one value from another.
 */
package org.elvivan.source.rfx.api.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.springframework.format.annotation.DateTimeFormat;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

/**
 * Most column fields are public while supplier fields, ids and codes are private. Each accessor
 * only reads or assigns its own field, so code that uses a public field directly and code that
 * uses its accessor always see the same value.
 */
@ExcelSheet(zh = "供应商报价汇总导出详情", en = "Supplier Quotation Summary Detail")
public class QuotationSummaryDetailDTO {

    /**
     * The supplier number, ERP number and name carry no ExcelColumn, so unlike the item and price
     * fields they are not columns; being private, outside code reaches them only through their
     * accessors.
     */
    @ApiModelProperty(value = "供应商编码")
    private String supplierCompanyNum;

    @ApiModelProperty(value = "ERP供应商编码")
    private String erpSupplierCompanyNum;

    @ApiModelProperty(value = "供应商名称")
    private String supplierCompanyName;
    @ApiModelProperty(value = "物料编码")
    @ExcelColumn(zh = "物料编码", en = "Item Code")
    public String itemCode;

    @ApiModelProperty(value = "物品描述")
    @ExcelColumn(zh = "物品描述", en = "Item Remark")
    public String itemRemark;

    /**
     * This field is public like the column fields but has no ExcelColumn, so it has no column
     * title of its own; itemCode and itemRemark are the item columns.
     */
    @ApiModelProperty(value = "物品名称")
    public String itemName;

    /**
     * Net and tax-inclusive unit prices are separate BigDecimal values. Nothing in this class
     * computes one from the other using taxRate, so each must be set on its own and a null in one
     * says nothing about the other.
     */
    @ApiModelProperty(value = "不含税单价")
    @ExcelColumn(zh = "不含税单价", en = "Net Price")
    public BigDecimal netPrice;

    @ApiModelProperty(value = "含税单价")
    @ExcelColumn(zh = "含税单价", en = "Tax Price")
    public BigDecimal taxPrice;

    /**
     * Freight is held apart from the unit prices and is not added into either of them here.
     */
    @ApiModelProperty(value = "运费")
    @ExcelColumn(zh = "运费", en = "Freight Amount")
    public BigDecimal freightAmount;

    /**
     * This is a boxed Integer, so null means unset and stays distinct from zero. The values it
     * takes are assigned outside this class.
     */
    @ApiModelProperty(value = "选用")
    @ExcelColumn(zh = "选用", en = "Suggested Flag")
    public Integer suggestedFlag;

    /**
     * Allotted, requested and available quantities are three independent BigDecimal values; no
     * rule here ties the allotted amount to either of the other two.
     */
    @ApiModelProperty(value = "分配数量")
    @ExcelColumn(zh = "分配数量", en = "Allotted Quantity")
    public BigDecimal allottedQuantity;

    @ApiModelProperty(value = "需求数量")
    @ExcelColumn(zh = "需求数量", en = "RFX Quantity")
    public BigDecimal rfxQuantity;

    @ApiModelProperty(value = "可供数量")
    @ExcelColumn(zh = "可供数量", en = "Current Quotation Quantity")
    public BigDecimal currentQuotationQuantity;

    @ApiModelProperty(value = "单位")
    @ExcelColumn(zh = "单位", en = "Uom Name")
    public String uomName;

    @ApiModelProperty(value = "税码")
    @ExcelColumn(zh = "税码", en = "Tax Code")
    public String taxCode;

    /**
     * The tax rate is kept as given, with no scale or range check, and it is not applied to any
     * price in this class.
     */
    @ApiModelProperty(value = "税率")
    @ExcelColumn(zh = "税率", en = "Tax Rate")
    public BigDecimal taxRate;

    @ApiModelProperty(value = "币种")
    @ExcelColumn(zh = "币种", en = "Currency Code")
    public String currencyCode;

    /**
     * The exchange rate goes with currencyCode, but nothing here converts any amount with it.
     */
    @ApiModelProperty(value = "汇率")
    @ExcelColumn(zh = "汇率", en = "Exchange Rate")
    public BigDecimal exchangeRate;

    /**
     * Only the category name is a column; the category code and id below are private and exported
     * only if something reads them through their accessors.
     */
    @ApiModelProperty(value = "物品分类")
    @ExcelColumn(zh = "物品分类", en = "Item Category Name")
    public String itemCategoryName;

    @ApiModelProperty(value = "物品分类 code")
    private String itemCategoryCode;

    @ApiModelProperty(value = "物品分类 id")
    private Long itemCategoryId;

    /**
     * Unlike most column fields this one is private, so outside code reads it through getSpecs.
     * Its accessors sit here instead of with the others, which has no effect on behaviour.
     */
    @ExcelColumn(zh = "规格", en = "specs")
    @ApiModelProperty(value = "规格")
    private String specs;

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    /**
     * This field holds the raw quotation type code and is not a column. Its LovValue names
     * quotationTypeMeaning as the field for the code's meaning.
     */
    @ApiModelProperty(value = "报价方式SSRC.QUOTATION_TYPE")
    @LovValue(value = "SSRC.QUOTATION_TYPE", meaningField = "quotationTypeMeaning")
    private String quotationType;

    /**
     * This is the column for the quotation type and stays null until it is filled from the
     * LovValue on quotationType or set directly through setQuotationTypeMeaning.
     */
    @ExcelColumn(zh = "报价方式", en = "Quotation Type")
    public String quotationTypeMeaning;

    /**
     * This is a line number shown to users, distinct from rfxLineItemId further down, which is the
     * line item's id.
     */
    @ApiModelProperty(value = "行号")
    @ExcelColumn(zh = "行号", en = "Line Num")
    public Long rfxLineItemNum;

    /**
     * This is a boxed Integer, so an unset round stays null rather than zero.
     */
    @ApiModelProperty(value = "轮次")
    @ExcelColumn(zh = "轮次", en = "Round Number")
    public Integer roundNumber;

    @ApiModelProperty(value = "询价单单号")
    @ExcelColumn(zh = "RFX单号", en = "RFX Num")
    public String rfxNum;

    @ApiModelProperty(value = "询价单标题")
    @ExcelColumn(zh = "询价单标题", en = "RFX Title")
    public String rfxTitle;

    /**
     * This field holds the raw sourcing-method code and is not a column. The ApiModelProperty text
     * lists the codes it may hold, and its LovValue links it to sourceMethodMeaning.
     */
    @ApiModelProperty(value = "寻源方式SSRC.SOURCE_METHOD(INVITE/邀请|OPEN/合作伙伴公开|ALL_OPEN/全平台公开)")
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;

    /**
     * This is the column for the sourcing method, filled from the LovValue on sourceMethod or set
     * directly.
     */
    @ExcelColumn(zh = "寻源方式", en = "Source Method")
    public String sourceMethodMeaning;

    /**
     * The purchasing organization code and name are columns, while its id further down is private
     * and not exported.
     */
    @ApiModelProperty(value = "采购组织编码")
    @ExcelColumn(zh = "采购组织编码", en = "Purchase Organization Code")
    public String purOrganizationCode;

    @ApiModelProperty(value = "采购组织名称")
    @ExcelColumn(zh = "采购组织名称", en = "Purchase Organization Name")
    public String purOrganizationName;

    @ApiModelProperty(value = "采购组织 id")
    private Long purOrganizationId;

    /**
     * Each of the business entity and the inventory organization shows only its name as a column;
     * its code and id stay private.
     */
    @ApiModelProperty(value = "业务实体")
    @ExcelColumn(zh = "业务实体", en = "Ou Name")
    public String ouName;

    @ApiModelProperty(value = "业务实体 code")
    private String ouCode;

    @ApiModelProperty(value = "业务实体 id")
    private Long ouId;

    @ApiModelProperty(value = "库存组织")
    @ExcelColumn(zh = "库存组织", en = "Inv Organization Name")
    public String invOrganizationName;

    @ApiModelProperty(value = "库存组织 code")
    private String invOrganizationCode;

    @ApiModelProperty(value = "库存组织 id")
    private Long invOrganizationId;

    /**
     * This date has no format annotation, unlike finishDateFrom and finishDateTo, so JSON and
     * request binding use their default handling for it.
     */
    @ApiModelProperty(value = "完成时间")
    @ExcelColumn(zh = "完成时间", en = "Finish Date")
    public Date finishDate;

    /**
     * This field holds the raw sourcing-category code and links to sourceCategoryMeaning through
     * LovValue, here given with lovCode rather than value.
     */
    @ApiModelProperty(value = "寻源类别SSRC.SOURCE_CATEGORY(RFQ/询价|RFA/竞价|BID/招投标)")
    @LovValue(lovCode = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;

    /**
     * Unlike the other two Meaning fields this one has no ExcelColumn, so the sourcing category
     * does not appear as a column.
     */
    private String sourceCategoryMeaning;

    /**
     * Spring applies DateTimeFormat when it binds a request parameter, and Jackson applies
     * JsonFormat when it reads or writes JSON. Both use the same pattern (four-digit year, month,
     * day, then 24-hour time to the second), so text in that form parses either way.
     */
    @ApiModelProperty(value = "完成时间从")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date finishDateFrom;

    /**
     * This is the upper bound paired with finishDateFrom; nothing here checks that it falls after
     * the lower bound, and either bound may be left null.
     */
    @ApiModelProperty(value = "完成时间至")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date finishDateTo;


    /**
     * This id, and the three after it, link the row to its quotation line, RFX header, quotation
     * header and RFX line item. None of them is a column.
     */
    private Long quotationLineId;

    private Long rfxHeaderId;

    private Long quotationHeaderId;

    private Long rfxLineItemId;

    private String createByName;

    /**
     * Both flags are boxed Integers with no value check here, so null stays distinct from zero.
     */
    private Integer quotationDetailFlag;

    private Integer ladderInquiryFlag;

    /**
     * The current price is held separately from netPrice and taxPrice and is not a column.
     */
    @ApiModelProperty(value = "当前报价")
    private BigDecimal currentQuotationPrice;

    /**
     * Because its ExcelColumn names RfxLadderQuotation as the entity, each nested element's
     * columns come from that class, not from fields here. The list holds as many elements as the
     * caller supplies, including none.
     */
    @ExcelColumn(entity = RfxLadderQuotation.class)
    public List<RfxLadderQuotation> rfxLadderQuotations;

    /**
     * This list is private and not a column. The setter stores the caller's list as it is, without
     * copying it.
     */
    @ApiModelProperty(value = "导出时选中的报价行id集合")
    private List<Long> quotationLineIds;

    /**
     * Each accessor from here to the end only reads or assigns its field, with no check or
     * conversion, so null goes in and comes out unchanged.
     */
    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public BigDecimal getCurrentQuotationPrice() {
        return currentQuotationPrice;
    }

    public void setCurrentQuotationPrice(BigDecimal currentQuotationPrice) {
        this.currentQuotationPrice = currentQuotationPrice;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getErpSupplierCompanyNum() {
        return erpSupplierCompanyNum;
    }

    public void setErpSupplierCompanyNum(String erpSupplierCompanyNum) {
        this.erpSupplierCompanyNum = erpSupplierCompanyNum;
    }

    public Integer getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Integer roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    public BigDecimal getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(BigDecimal freightAmount) {
        this.freightAmount = freightAmount;
    }

    public Integer getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(Integer suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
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

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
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

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    public String getItemCategoryCode() {
        return itemCategoryCode;
    }

    public void setItemCategoryCode(String itemCategoryCode) {
        this.itemCategoryCode = itemCategoryCode;
    }

    public String getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(String quotationType) {
        this.quotationType = quotationType;
    }

    public String getQuotationTypeMeaning() {
        return quotationTypeMeaning;
    }

    public void setQuotationTypeMeaning(String quotationTypeMeaning) {
        this.quotationTypeMeaning = quotationTypeMeaning;
    }

    public Long getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Long rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    public String getRfxNum() {
        return rfxNum;
    }

    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public String getSourceMethodMeaning() {
        return sourceMethodMeaning;
    }

    public void setSourceMethodMeaning(String sourceMethodMeaning) {
        this.sourceMethodMeaning = sourceMethodMeaning;
    }

    public String getPurOrganizationCode() {
        return purOrganizationCode;
    }

    public void setPurOrganizationCode(String purOrganizationCode) {
        this.purOrganizationCode = purOrganizationCode;
    }

    public String getPurOrganizationName() {
        return purOrganizationName;
    }

    public void setPurOrganizationName(String purOrganizationName) {
        this.purOrganizationName = purOrganizationName;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getOuCode() {
        return ouCode;
    }

    public void setOuCode(String ouCode) {
        this.ouCode = ouCode;
    }

    public String getInvOrganizationName() {
        return invOrganizationName;
    }

    public void setInvOrganizationName(String invOrganizationName) {
        this.invOrganizationName = invOrganizationName;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public Date getFinishDateFrom() {
        return finishDateFrom;
    }

    public void setFinishDateFrom(Date finishDateFrom) {
        this.finishDateFrom = finishDateFrom;
    }

    public Date getFinishDateTo() {
        return finishDateTo;
    }

    public void setFinishDateTo(Date finishDateTo) {
        this.finishDateTo = finishDateTo;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public String getInvOrganizationCode() {
        return invOrganizationCode;
    }

    public void setInvOrganizationCode(String invOrganizationCode) {
        this.invOrganizationCode = invOrganizationCode;
    }

    public Integer getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    public void setQuotationDetailFlag(Integer quotationDetailFlag) {
        this.quotationDetailFlag = quotationDetailFlag;
    }

    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    /**
     * Returns the held list itself, so a caller that adds or removes ladder rows changes this DTO
     * as well.
     */
    public List<RfxLadderQuotation> getRfxLadderQuotations() {
        return rfxLadderQuotations;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up here.
     */
    public void setRfxLadderQuotations(List<RfxLadderQuotation> rfxLadderQuotations) {
        this.rfxLadderQuotations = rfxLadderQuotations;
    }

    public List<Long> getQuotationLineIds() {
        return quotationLineIds;
    }

    /**
     * As with the ladder list, the reference is kept rather than copied.
     */
    public void setQuotationLineIds(List<Long> quotationLineIds) {
        this.quotationLineIds = quotationLineIds;
    }

    public String getSourceCategoryMeaning() {
        return sourceCategoryMeaning;
    }

    public void setSourceCategoryMeaning(String sourceCategoryMeaning) {
        this.sourceCategoryMeaning = sourceCategoryMeaning;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Commons Lang reflectionToString prints every field by reflection, private ones included, in
     * its default style. Nested lists print through their own toString, so a row with many ladder
     * quotations yields a long string.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
