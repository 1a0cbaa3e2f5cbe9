/*
 * Maps one row of the ssrc_source_result_temp table, a record carrying a sourcing result's price
 * data: supplier, buyer company and organisations, item, quantity, price, tax, currency and
 * exchange rate, validity dates, unit conversion and delivery limits. Every persisted property is
 * a private field with a getter and setter that store or return the value unchanged, so the class
 * holds no derived logic of its own. The FIELD_ constants give property names as strings for
 * callers that build query conditions or column lists. Validation annotations mark the mandatory
 * fields, but they only act when a caller validates the object. Audit columns and the version
 * number come from the AuditDomain superclass.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 价格信息导入引用价格临时表
 */
@ApiModel("价格信息导入引用价格临时表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_source_result_temp")
public class SourceResultTemp extends AuditDomain {
    /**
     * Each constant holds the Java property name of the field it refers to, so renaming a field
     * without updating its constant leaves any condition built from the constant pointing at a
     * property that no longer exists.
     */
    public static final String FIELD_RESULT_TEMP_ID = "resultTempId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_TEMP_CREATED_BY = "tempCreatedBy";
    /**
     * Like its neighbours, this value matches the property name resultId declared further down.
     */
    public static final String FIELD_RESULT_ID = "resultId";
    public static final String FIELD_SOURCE_TYPE = "sourceType";
    public static final String FIELD_SOURCE_NUM = "sourceNum";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_SUPPLIER_COMPANY_NAME = "supplierCompanyName";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_PUR_ORGANIZATION_ID = "purOrganizationId";
    public static final String FIELD_OU_ID = "ouId";
    public static final String FIELD_INV_ORGANIZATION_ID = "invOrganizationId";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_ITEM_CODE = "itemCode";
    public static final String FIELD_ITEM_NUM = "itemNum";
    public static final String FIELD_ITEM_NAME = "itemName";
    public static final String FIELD_ITEM_CATEGORY_ID = "itemCategoryId";
    public static final String FIELD_ITEM_REMARK = "itemRemark";
    public static final String FIELD_QUANTITY = "quantity";
    public static final String FIELD_UOM_ID = "uomId";
    public static final String FIELD_UNIT_PRICE = "unitPrice";
    public static final String FIELD_PRICE_BATCH_QUANTITY = "priceBatchQuantity";
    public static final String FIELD_QUOTATION_EXPIRY_DATE_FROM = "quotationExpiryDateFrom";
    public static final String FIELD_QUOTATION_EXPIRY_DATE_TO = "quotationExpiryDateTo";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_TAX_RATE = "taxRate";
    public static final String FIELD_CURRENCY_CODE = "currencyCode";
    public static final String FIELD_EXCHANGE_RATE_ID = "exchangeRateId";
    public static final String FIELD_EXCHANGE_RATE_RATE = "exchangeRateRate";
    public static final String FIELD_EXCHANGE_RATE_TYPE = "exchangeRateType";
    public static final String FIELD_EXCHANGE_RATE_DATE = "exchangeRateDate";
    public static final String FIELD_EXCHANGE_RATE_PERIOD = "exchangeRatePeriod";
    public static final String FIELD_VALID_QUOTATION_REMARK = "validQuotationRemark";
    public static final String FIELD_VALID_PROMISED_DATE = "validPromisedDate";
    public static final String FIELD_VALID_DELIVERY_CYCLE = "validDeliveryCycle";
    public static final String FIELD_RFX_CREATED_BY = "rfxCreatedBy";
    public static final String FIELD_FINISH_DATE = "finishDate";
    public static final String FIELD_DIRECTORY_CREATE_FLAG = "directoryCreateFlag";
    public static final String FIELD_MIN_PURCHASE_QUANTITY = "minPurchaseQuantity";
    public static final String FIELD_MIN_PACKAGE_QUANTITY = "minPackageQuantity";
    public static final String FIELD_PRICE_CATEGORY = "priceCategory";
    public static final String FIELD_BATCH_QUANTITY_PRICE = "batchQuantityPrice";
    public static final String FIELD_PURCHASE_AGENT_ID = "purchaseAgentId";
    public static final String FIELD_SOURCE_ID = "sourceId";
    public static final String FIELD_PLANNED_DELIVERY_DATE = "plannedDeliveryDate";
    public static final String FIELD_ERP_SUPPLIER_COMPANY_NUM = "erpSupplierCompanyNum";
    public static final String FIELD_SUPPLIER_ID = "supplierId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_INFO_TYPE = "infoType";
    public static final String FIELD_LADDER_INQUIRY_FLAG = "ladderInquiryFlag";
    public static final String FIELD_SOURCE_LINE_ITEM_ID = "sourceLineItemId";
    public static final String FIELD_EXCHANGE_RATE = "exchangeRate";
    public static final String FIELD_QUOTATION_LINE_ID = "quotationLineId";
    public static final String FIELD_RECEIPTS_STATUS = "receiptsStatus";
    public static final String FIELD_OCCUPATION_QUANTITY = "occupationQuantity";
    public static final String FIELD_PARENT_SECTION_NUM = "parentSectionNum";
    public static final String FIELD_SYSTEM_TYPE = "systemType";
    public static final String FIELD_PRICE_LIB_FLAG = "priceLibFlag";
    public static final String FIELD_PRICE_LIBRARY_ID = "priceLibraryId";
    public static final String FIELD_SUPPLIER_SITE_ID = "supplierSiteId";
    public static final String FIELD_BI_UOM_ID = "biUomId";
    public static final String FIELD_UOM_CONVERSION_RATE = "uomConversionRate";
    public static final String FIELD_BASE_ORDER_RATE_SUB = "baseOrderRateSub";
    public static final String FIELD_BASE_ORDER_RATE_PAR = "baseOrderRatePar";
    public static final String FIELD_PRICE_ORDER_RATE_SUB = "priceOrderRateSub";
    public static final String FIELD_PRICE_ORDER_RATE_PAR = "priceOrderRatePar";
    public static final String FIELD_FIRST_REMINDER = "firstReminder";
    public static final String FIELD_SECOND_REMINDER = "secondReminder";
    public static final String FIELD_THIRD_REMINDER = "thirdReminder";
    public static final String FIELD_NON_DELIVERY = "nonDelivery";
    public static final String FIELD_EXCESSIVE_DELIVERY = "excessiveDelivery";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_PURCHASE_ORDER_REMARK = "purchaseOrderRemark";

    // ====================================================================
    // Fields
    // ====================================================================

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long resultTempId;

    @ApiModelProperty(value = "租户id", required = true)
    @NotNull
    private Long tenantId;

    /**
     * This creator id is a field of this class, separate from any creator column the AuditDomain
     * superclass keeps, so both can differ on one row.
     */
    @ApiModelProperty(value = "数据创建人", required = true)
    @NotNull
    private Long tempCreatedBy;

    @ApiModelProperty(value = "寻源类型SSRC.SOURCE_TYPE(NORMAL/常规|OEM/OEM|PROJECT/项目|OUTSOURCE/外协|CONSIGN/寄售)", required = true)
    @NotBlank
    private String sourceType;

    @ApiModelProperty("寻源单号")
    private String sourceNum;

    @ApiModelProperty("寻源单头ID")
    private Long sourceHeaderId;

    /**
     * Stored as free text; nothing here restricts it to the codes listed in the description, so
     * any value passes through unchanged.
     */
    @ApiModelProperty("来源(RFX/BID)")
    private String sourceFrom;

    @ApiModelProperty("供应商租户ID")
    private Long supplierTenantId;

    @ApiModelProperty("供应方企业ID")
    private Long supplierCompanyId;

    @ApiModelProperty("供应方企业名称")
    private String supplierCompanyName;

    /**
     * With companyName below, this pair forms the mandatory buyer side; the supplier id and name
     * above carry no constraint and may both stay null.
     */
    @ApiModelProperty(value = "采购方企业ID", required = true)
    @NotNull
    private Long companyId;

    @ApiModelProperty(value = "采购方企业名称", required = true)
    @NotBlank
    private String companyName;

    @ApiModelProperty("采购方采购组织ID")
    private Long purOrganizationId;

    @ApiModelProperty(value = "业务实体ID", required = true)
    @NotNull
    private Long ouId;

    @ApiModelProperty("库存组织ID")
    private Long invOrganizationId;

    @ApiModelProperty("物料ID")
    private Long itemId;

    @ApiModelProperty("物料代码")
    private String itemCode;

    /**
     * A line number held as Long rather than int, so an unset line reads as null instead of zero.
     */
    @ApiModelProperty("行号")
    private Long itemNum;

    /**
     * The only mandatory item attribute; itemId and itemCode may both be null, so a row can
     * describe an item by name alone.
     */
    @ApiModelProperty(value = "物料描述", required = true)
    @NotBlank
    private String itemName;

    @ApiModelProperty("物品类别")
    private Long itemCategoryId;

    @ApiModelProperty("物品说明")
    private String itemRemark;

    /**
     * Quantities and prices use BigDecimal, so values such as 0.1 keep their exact decimal form,
     * and equals compares scale too: 1.0 and 1.00 are not equal, though compareTo treats them as
     * the same.
     */
    @ApiModelProperty("数量")
    private BigDecimal quantity;

    @ApiModelProperty("单位")
    private Long uomId;

    /**
     * Holds the price as received; nothing in this class recalculates it from taxPrice, taxRate or
     * the exchange rate, so the fields can disagree unless the caller keeps them in step.
     */
    @ApiModelProperty("单价")
    private BigDecimal unitPrice;

    /**
     * The batch size the unit price refers to; the class keeps it beside unitPrice and does no
     * division between the two.
     */
    @ApiModelProperty("价格批量")
    private BigDecimal priceBatchQuantity;

    /**
     * The validity window is two independent dates; no check here keeps the start on or before the
     * end, and either bound may be null.
     */
    @ApiModelProperty("报价有效期从")
    private Date quotationExpiryDateFrom;

    @ApiModelProperty("报价有效期至")
    private Date quotationExpiryDateTo;

    @ApiModelProperty(value = "含税标识", required = true)
    @NotNull
    private Integer taxIncludedFlag;

    @ApiModelProperty("税率ID")
    private Long taxId;

    @ApiModelProperty("税率")
    private BigDecimal taxRate;

    /**
     * Mandatory and validated as non-blank, while every exchange-rate field below is optional, so
     * a row can name a currency with no rate at all.
     */
    @ApiModelProperty(value = "币种", required = true)
    @NotBlank
    private String currencyCode;

    @ApiModelProperty("汇率id")
    private Long exchangeRateId;

    /**
     * One of two BigDecimal rate fields; exchangeRate further down is stored separately, and this
     * class does not copy one into the other.
     */
    @ApiModelProperty("汇率")
    private BigDecimal exchangeRateRate;

    @ApiModelProperty("汇率类型")
    private String exchangeRateType;

    @ApiModelProperty("汇率日期")
    private Date exchangeRateDate;

    @ApiModelProperty("汇率期间")
    private String exchangeRatePeriod;

    @ApiModelProperty("报价说明")
    private String validQuotationRemark;

    @ApiModelProperty("承诺交货日期")
    private Date validPromisedDate;

    @ApiModelProperty("供货周期")
    private String validDeliveryCycle;

    @ApiModelProperty("询价单创建人")
    private Long rfxCreatedBy;

    @ApiModelProperty("完成时间")
    private Date finishDate;

    /**
     * Like the other mandatory Integer flags, this has no default value, so a freshly built object
     * fails validation until the flag is set explicitly.
     */
    @ApiModelProperty(value = "目录化已创建商品标志", required = true)
    @NotNull
    private Integer directoryCreateFlag;

    @ApiModelProperty("最小采购量")
    private BigDecimal minPurchaseQuantity;

    @ApiModelProperty("最小包装量")
    private BigDecimal minPackageQuantity;

    /**
     * Kept as a plain string code; the allowed values shown in the description are not enforced
     * anywhere in this class.
     */
    @ApiModelProperty("价格类型SSRC.SOURCE_PRICE_CATEGORY(STANDARD/标准|SAMPLE/样品)")
    private String priceCategory;

    @ApiModelProperty("批量价格")
    private BigDecimal batchQuantityPrice;

    @ApiModelProperty("采购员id,来源采购申请头")
    private Long purchaseAgentId;

    /**
     * Holds the id of whichever line the result came from, so reading it correctly depends on
     * sourceFrom naming the kind of source.
     */
    @ApiModelProperty("来源id（报价行id/投标行id）")
    private Long sourceId;

    /**
     * Named as a date but typed Long and described in days, so it holds a count of days, not a
     * timestamp.
     */
    @ApiModelProperty("计划交货日期（天）")
    private Long plannedDeliveryDate;

    @ApiModelProperty("外部供应商编码")
    private String erpSupplierCompanyNum;

    @ApiModelProperty("供应商id")
    private Long supplierId;

    @ApiModelProperty("外部系统代码")
    private String externalSystemCode;

    @ApiModelProperty("信息类别 SSRC.INFO_TYPE (0/标准|2/寄售3/外协)")
    private String infoType;

    /**
     * A mandatory flag; whether ladder prices exist is recorded only here, since this class keeps
     * no list of ladder rows.
     */
    @ApiModelProperty(value = "启用阶梯报价标志", required = true)
    @NotNull
    private Integer ladderInquiryFlag;

    @ApiModelProperty("来源物料行ID，询价单物料行id/招标单物料行id")
    private Long sourceLineItemId;

    /**
     * A second exchange-rate value kept apart from exchangeRateRate; both are stored as given, so
     * they may differ on the same row.
     */
    @ApiModelProperty("汇率")
    private BigDecimal exchangeRate;

    @ApiModelProperty("报价行id")
    private Long quotationLineId;

    /**
     * A status string that callers set; this class never changes it on its own, so it stays as
     * written until a setter is called.
     */
    @ApiModelProperty("执行状态（已转订单/CHANAGE_ORDER）")
    private String receiptsStatus;

    /**
     * Stored independently of quantity; nothing here checks that the occupied amount stays within
     * the line quantity.
     */
    @ApiModelProperty("占用数量")
    private BigDecimal occupationQuantity;

    @ApiModelProperty("所属标段行号")
    private Long parentSectionNum;

    @ApiModelProperty("系统类型 SITF.EXTERNAL_SYSTEM_TYPE EBS/SAP/SRM/MES/OTHERS")
    private String systemType;

    @ApiModelProperty(value = "价格库来源标识", required = true)
    @NotNull
    private Integer priceLibFlag;

    @ApiModelProperty("价格库ID ssrc_price_library.price_library_id")
    private Long priceLibraryId;

    /**
     * The description names the table and column this id refers to, but no foreign-key check
     * happens in this class.
     */
    @ApiModelProperty("供应商地点ID sslm_ext_supplier_site.supplier_site_id")
    private Long supplierSiteId;

    @ApiModelProperty(value = "双单位", required = true)
    private Long biUomId;

    /**
     * A single BigDecimal ratio, kept alongside the numerator and denominator pairs below rather
     * than derived from them.
     */
    @ApiModelProperty("单位转换比例")
    private BigDecimal uomConversionRate;

    /**
     * The ratio is kept as numerator and denominator instead of one quotient: a ratio of 1/3
     * stored as 1 and 3 keeps its exact value, which a single BigDecimal could not hold without
     * rounding.
     */
    @ApiModelProperty("基本-订单单位转换比例分子")
    private BigDecimal baseOrderRateSub;

    /**
     * Denominator of the base-order pair; it may be null or zero, since this class never divides
     * by it and does not check it.
     */
    @ApiModelProperty("基本-订单单位转换比例分母")
    private BigDecimal baseOrderRatePar;

    /**
     * Same numerator and denominator form as the base-order pair, for the price-to-order
     * conversion; the two pairs are independent.
     */
    @ApiModelProperty("价格-订单单位转换比例分子")
    private BigDecimal priceOrderRateSub;

    @ApiModelProperty("价格-订单单位转换比例分母")
    private BigDecimal priceOrderRatePar;

    /**
     * The three reminder fields are separate Longs with no order check between them, so each can
     * be set or left null on its own.
     */
    @ApiModelProperty("第一封催询单")
    private Long firstReminder;

    @ApiModelProperty("第二封催询单")
    private Long secondReminder;

    @ApiModelProperty("第三封催询单")
    private Long thirdReminder;

    /**
     * Delivery limits are BigDecimal values with no range check, so a negative or very large value
     * is stored as given.
     */
    @ApiModelProperty("极限不发货")
    private BigDecimal nonDelivery;

    /**
     * Required only in the API documentation; no validation annotation follows, so null is
     * accepted here as well.
     */
    @ApiModelProperty(value = "极限过度发货", required = true)

    private BigDecimal excessiveDelivery;

    @ApiModelProperty("附注记录信息")
    private String remark;

    @ApiModelProperty("采购订单文本")
    private String purchaseOrderRemark;

    /**
     * The result id has no description and is named by the constant FIELD_RESULT_ID above.
     */
    private Long resultId;

    private BigDecimal taxPrice;
    @Transient
    private String baseUomConversionRate;
    @Transient
    private String priceUomConversionRate;
    /**
     * Returns the stored value as is, including null when no tax price was set.
     */
    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    /**
     * Returns only what was set on this instance; a row read from the table always comes back with
     * null here because the field is not mapped.
     */
    public String getBaseUomConversionRate() {
        return baseUomConversionRate;
    }

    public void setBaseUomConversionRate(String baseUomConversionRate) {
        this.baseUomConversionRate = baseUomConversionRate;
    }

    /**
     * Like the base rate above, this is never filled from the database, so callers must set it
     * themselves before reading it.
     */
    public String getPriceUomConversionRate() {
        return priceUomConversionRate;
    }

    public void setPriceUomConversionRate(String priceUomConversionRate) {
        this.priceUomConversionRate = priceUomConversionRate;
    }

    /**
     * Returns the result id as set; no lookup to another table happens here.
     */
    public Long getResultId() {
        return resultId;
    }

    public void setResultId(Long resultId) {
        this.resultId = resultId;
    }
    // ====================================================================
    // BaseGetterSetter
    // ====================================================================

    public Long getResultTempId() {
        return resultTempId;
    }

    public void setResultTempId(Long resultTempId) {
        this.resultTempId = resultTempId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getTempCreatedBy() {
        return tempCreatedBy;
    }

    public void setTempCreatedBy(Long tempCreatedBy) {
        this.tempCreatedBy = tempCreatedBy;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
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

    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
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

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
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

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    /**
     * Accepts any Integer; no check limits the flag to particular values.
     */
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Long getExchangeRateId() {
        return exchangeRateId;
    }

    public void setExchangeRateId(Long exchangeRateId) {
        this.exchangeRateId = exchangeRateId;
    }

    public BigDecimal getExchangeRateRate() {
        return exchangeRateRate;
    }

    public void setExchangeRateRate(BigDecimal exchangeRateRate) {
        this.exchangeRateRate = exchangeRateRate;
    }

    public String getExchangeRateType() {
        return exchangeRateType;
    }

    public void setExchangeRateType(String exchangeRateType) {
        this.exchangeRateType = exchangeRateType;
    }

    public Date getExchangeRateDate() {
        return exchangeRateDate;
    }

    public void setExchangeRateDate(Date exchangeRateDate) {
        this.exchangeRateDate = exchangeRateDate;
    }

    public String getExchangeRatePeriod() {
        return exchangeRatePeriod;
    }

    public void setExchangeRatePeriod(String exchangeRatePeriod) {
        this.exchangeRatePeriod = exchangeRatePeriod;
    }

    public String getValidQuotationRemark() {
        return validQuotationRemark;
    }

    public void setValidQuotationRemark(String validQuotationRemark) {
        this.validQuotationRemark = validQuotationRemark;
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

    public Long getRfxCreatedBy() {
        return rfxCreatedBy;
    }

    public void setRfxCreatedBy(Long rfxCreatedBy) {
        this.rfxCreatedBy = rfxCreatedBy;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public Integer getDirectoryCreateFlag() {
        return directoryCreateFlag;
    }

    public void setDirectoryCreateFlag(Integer directoryCreateFlag) {
        this.directoryCreateFlag = directoryCreateFlag;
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

    public String getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(String priceCategory) {
        this.priceCategory = priceCategory;
    }

    public BigDecimal getBatchQuantityPrice() {
        return batchQuantityPrice;
    }

    public void setBatchQuantityPrice(BigDecimal batchQuantityPrice) {
        this.batchQuantityPrice = batchQuantityPrice;
    }

    public Long getPurchaseAgentId() {
        return purchaseAgentId;
    }

    public void setPurchaseAgentId(Long purchaseAgentId) {
        this.purchaseAgentId = purchaseAgentId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public Long getPlannedDeliveryDate() {
        return plannedDeliveryDate;
    }

    public void setPlannedDeliveryDate(Long plannedDeliveryDate) {
        this.plannedDeliveryDate = plannedDeliveryDate;
    }

    public String getErpSupplierCompanyNum() {
        return erpSupplierCompanyNum;
    }

    public void setErpSupplierCompanyNum(String erpSupplierCompanyNum) {
        this.erpSupplierCompanyNum = erpSupplierCompanyNum;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    /**
     * Returns null until the flag is set, since this class gives the field no default value.
     */
    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    public Long getSourceLineItemId() {
        return sourceLineItemId;
    }

    public void setSourceLineItemId(Long sourceLineItemId) {
        this.sourceLineItemId = sourceLineItemId;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public String getReceiptsStatus() {
        return receiptsStatus;
    }

    public void setReceiptsStatus(String receiptsStatus) {
        this.receiptsStatus = receiptsStatus;
    }

    public BigDecimal getOccupationQuantity() {
        return occupationQuantity;
    }

    public void setOccupationQuantity(BigDecimal occupationQuantity) {
        this.occupationQuantity = occupationQuantity;
    }

    public Long getParentSectionNum() {
        return parentSectionNum;
    }

    public void setParentSectionNum(Long parentSectionNum) {
        this.parentSectionNum = parentSectionNum;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     * Returns the Integer wrapper, so unboxing a null result into an int throws a
     * NullPointerException.
     */
    public Integer getPriceLibFlag() {
        return priceLibFlag;
    }

    public void setPriceLibFlag(Integer priceLibFlag) {
        this.priceLibFlag = priceLibFlag;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public Long getSupplierSiteId() {
        return supplierSiteId;
    }

    public void setSupplierSiteId(Long supplierSiteId) {
        this.supplierSiteId = supplierSiteId;
    }

    public Long getBiUomId() {
        return biUomId;
    }

    public void setBiUomId(Long biUomId) {
        this.biUomId = biUomId;
    }

    public BigDecimal getUomConversionRate() {
        return uomConversionRate;
    }

    public void setUomConversionRate(BigDecimal uomConversionRate) {
        this.uomConversionRate = uomConversionRate;
    }

    /**
     * The numerator and denominator are returned separately; a caller building the ratio must
     * divide them itself and handle a null or zero denominator.
     */
    public BigDecimal getBaseOrderRateSub() {
        return baseOrderRateSub;
    }

    public void setBaseOrderRateSub(BigDecimal baseOrderRateSub) {
        this.baseOrderRateSub = baseOrderRateSub;
    }

    public BigDecimal getBaseOrderRatePar() {
        return baseOrderRatePar;
    }

    public void setBaseOrderRatePar(BigDecimal baseOrderRatePar) {
        this.baseOrderRatePar = baseOrderRatePar;
    }

    public BigDecimal getPriceOrderRateSub() {
        return priceOrderRateSub;
    }

    public void setPriceOrderRateSub(BigDecimal priceOrderRateSub) {
        this.priceOrderRateSub = priceOrderRateSub;
    }

    /**
     * Returns the denominator unchanged; dividing by it with BigDecimal.divide and no MathContext
     * throws ArithmeticException when the exact quotient has no finite decimal form, for example 1
     * divided by 3.
     */
    public BigDecimal getPriceOrderRatePar() {
        return priceOrderRatePar;
    }

    public void setPriceOrderRatePar(BigDecimal priceOrderRatePar) {
        this.priceOrderRatePar = priceOrderRatePar;
    }

    public Long getFirstReminder() {
        return firstReminder;
    }

    public void setFirstReminder(Long firstReminder) {
        this.firstReminder = firstReminder;
    }

    public Long getSecondReminder() {
        return secondReminder;
    }

    public void setSecondReminder(Long secondReminder) {
        this.secondReminder = secondReminder;
    }

    public Long getThirdReminder() {
        return thirdReminder;
    }

    public void setThirdReminder(Long thirdReminder) {
        this.thirdReminder = thirdReminder;
    }

    public BigDecimal getNonDelivery() {
        return nonDelivery;
    }

    public void setNonDelivery(BigDecimal nonDelivery) {
        this.nonDelivery = nonDelivery;
    }

    public BigDecimal getExcessiveDelivery() {
        return excessiveDelivery;
    }

    /**
     * Stores the value as given; since no validation annotation covers this field, even null stays
     * in place through a validation pass.
     */
    public void setExcessiveDelivery(BigDecimal excessiveDelivery) {
        this.excessiveDelivery = excessiveDelivery;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPurchaseOrderRemark() {
        return purchaseOrderRemark;
    }

    /**
     * The last plain accessor; like every setter in the class, it only assigns the field and
     * triggers no other change.
     */
    public void setPurchaseOrderRemark(String purchaseOrderRemark) {
        this.purchaseOrderRemark = purchaseOrderRemark;
    }
}
