/*
 * Holds one sourcing result line as a flat set of nullable fields: the sourcing document
 * identifiers, buyer and supplier organisations, the item, the quoted quantity, price, tax and
 * exchange-rate terms, and the state of its export to an ERP. The class has no logic of its own.
 * Every setter stores its argument as given, and every getter returns the stored reference, so
 * nothing is validated, defaulted or derived from another field. Callers fill it field by field
 * and read it back, and toString renders most of the fields on one line for logging. Audit columns
 * come from the AuditDomain superclass, not from fields declared here.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Every field is a wrapper or reference type, so a new instance has all values null, including
 * quantities, prices and flags. Any caller that unboxes a Long or Integer, or does BigDecimal
 * arithmetic, must check for null first. The documented fields carry ApiModelProperty descriptions
 * for Swagger. exchangeRate and the block of fields further down have no annotation, so they reach
 * generated API docs without a description. rfxCreatedBy is declared here as its own field and is
 * separate from anything inherited from AuditDomain.
 */
public class RfxResultsDTO  extends AuditDomain {

    /**
     * 寻源类型
     */
    @ApiModelProperty(value = "寻源类型")
    private String sourceType;

    /**
     * 寻源单号
     */
    @ApiModelProperty(value = "寻源单号")
    private String rfxNum;

    /**
     * 寻源单头ID
     */
    @ApiModelProperty(value = "寻源单头ID")
    private Long rfxHeaderId;

    /**
     * 来源
     */
    @ApiModelProperty(value = "来源(RFX/BID)")
    private String sourceCategory;

    /**
     * 租户
     */
    @ApiModelProperty(value = "租户ID")
    private Long tenantId;

    /**
     * 供应方租户
     */
    @ApiModelProperty(value = "供应商租户ID")
    private Long supplierTenantId;

    /**
     * 供应方公司
     */
    @ApiModelProperty(value = "供应方企业ID")
    private Long supplierCompanyId;
    /**
     * 供应方公司
     */
    @ApiModelProperty(value = "供应方企业名称")
    private String supplierCompanyName;

    /**
     * 公司ID
     */
    @ApiModelProperty(value = "采购方企业ID")
    private Long companyId;
    /**
     * 公司名称
     */
    @ApiModelProperty(value = "采购方企业名称")
    private String companyName;
    /**
     * 采购组织ID
     */
    @ApiModelProperty(value = "采购方采购组织ID")
    private Long purOrganizationId;

    /**
     * 业务实体ID
     */
    @ApiModelProperty(value = "业务实体ID")
    private Long ouId;

    /**
     * 库存组织ID
     */
    @ApiModelProperty(value = "库存组织ID")
    private Long invOrganizationId;

    /**
     * 物料ID
     */
    @ApiModelProperty(value = "物料ID")
    private Long itemId;
    /**
     * 物料代码
     */
    @ApiModelProperty(value = "物料代码")
    private String itemCode;
    /**
     * 行号
     */
    @ApiModelProperty(value = "行号")
    private Long rfxLineItemNum;

    /**
     * 物料描述
     */
    @ApiModelProperty(value = "物料描述")
    private String itemName;

    /**
     * 物品类别
     */
    @ApiModelProperty(value = "物品类别")
    private Long itemCategoryId;

    /**
     * 物品说明
     */
    @ApiModelProperty(value = "物品说明")
    private String itemRemark;

    /**
     * 数量
     */
    @ApiModelProperty(value = "数量")
    private BigDecimal allottedQuantity;

    /**
     * 单位
     */
    @ApiModelProperty(value = "单位")
    private Long uomId;

    /**
     * 单价
     */
    @ApiModelProperty(value = "单价")
    private BigDecimal validQuotationPrice;

    /**
     * 价格批量
     */
    @ApiModelProperty(value = "价格批量")
    private BigDecimal priceBatchQuantity;

    /**
     * 报价有效期从
     */
    @ApiModelProperty(value = "报价有效期从")
    private Date validExpiryDateFrom;

    /**
     * 报价有效期至
     */
    @ApiModelProperty(value = "报价有效期至")
    private Date validExpiryDateTo;

    /**
     * 含税标识
     */
    @ApiModelProperty(value = "含税标识")
    private Integer taxIncludedFlag;

    /**
     * 税率ID
     */
    @ApiModelProperty(value = "税率ID")
    private Long taxId;

    /**
     * 税率
     */
    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;

    /**
     * 币种
     */
    @ApiModelProperty(value = "币种")
    private String currencyCode;

    /**
     * 汇率
     */
    @ApiModelProperty(value = "汇率")
    private Long exchangeRateId;

    /**
     * 汇率类型
     */
    @ApiModelProperty(value = "汇率类型")
    private String exchangeRateType;

    /**
     * 汇率日期
     */
    @ApiModelProperty(value = "汇率日期")
    private Date exchangeRateDate;
    
    /**
     * Holds the numeric rate itself, while exchangeRateId above holds only an id as a Long. The
     * two are set separately, and nothing in this class keeps them consistent with each other or
     * with currencyCode. This field has no ApiModelProperty, so Swagger shows it without a
     * description.
     */
    private BigDecimal exchangeRate;

    /**
     * 汇率期间
     */
    @ApiModelProperty(value = "汇率期间")
    private String exchangeRatePeriod;

    /**
     * 报价说明
     */
    @ApiModelProperty(value = "报价说明")
    private String validQuotationRemark;

    /**
     * 承诺交货日期
     */
    @ApiModelProperty(value = "承诺交货日期")
    private Date validPromisedDate;

    /**
     * 供货周期
     */
    @ApiModelProperty(value = "供货周期")
    private String validDeliveryCycle;
    
    /**
     * 询价单创建人
     */
    @ApiModelProperty(value = "询价单创建人")
    private Long rfxCreatedBy;

    /**
     * 最小采购量
     */
    @ApiModelProperty(value = "最小采购量")
    private BigDecimal minPurchaseQuantity;

    /**
     * 最小包装量
     */
    @ApiModelProperty(value = "最小包装量")
    private BigDecimal minPackageQuantity;

    /**
     * 价格类型——SSRC.SOURCE_PRICE_CATEGORY(STANDARD/标准|SAMPLE/样品)
     */
    @ApiModelProperty(value = "价格类型SSRC.SOURCE_PRICE_CATEGORY(STANDARD/标准|SAMPLE/样品)")
    private String priceCategory;

    /**
     * 批量价格
     */
    @ApiModelProperty(value = "批量价格")
    private BigDecimal batchQuantityPrice;

    /**
     * Only the Swagger annotation describes this field. Whatever its source, this class stores
     * only the value a caller sets and never reads it from anywhere.
     */
    @ApiModelProperty(value = "采购员id,来源采购申请头")
    private Long purchaseAgentId;

    /**
     * 同步导出至ERP状态SSRC.SOURCE_RESULT_SYNC_STATUS（UNSYNCHRONIZED/未导入|SYNCHRONIZING/导入中|SYNCHRONIZED/已导入|SYNC_FAILURE/导入失败）
     */
    @ApiModelProperty(value = "同步导出至ERP状态SSRC.SOURCE_RESULT_SYNC_STATUS（UNSYNCHRONIZED/未导入|SYNCHRONIZING/导入中|SYNCHRONIZED/已导入|SYNC_FAILURE/导入失败）")
    private String syncStatus;

    /**
     * 同步导出至ERP反馈
     */
    @ApiModelProperty(value = "同步导出至ERP反馈")
    private String syncResponseMsg;

    /**
     * 同步导出至ERP时间
     */
    @ApiModelProperty(value = "同步导出至ERP时间")
    private Date syncDate;

    /**
     * 报价行ID，ssrc_quotation_line表主键
     */
    @ApiModelProperty(value = "报价行ID，ssrc_quotation_line表主键")
    private Long sourceId;
    
    /**
     * Key of the item line this result belongs to. It is separate from rfxLineItemNum, which holds
     * the line number, and neither is derived from the other.
     */
    @ApiModelProperty(value = "物料行主键")
	private Long rfxLineItemId;
    
    /**
     * Stored independently of sourceId, whose comment also refers to a quotation line key. Neither
     * is set from the other here, so a caller that needs both must fill both.
     */
    @ApiModelProperty(value = "供应商投标行ID")
    private Long quotationLineId;

	/**
	 * These accessors refer to drawingNum, supplierItemNum, surfaceFlag and referencePrice before
	 * those fields are declared below. Java resolves fields across the whole class body, so this
	 * order compiles, and moving either block changes nothing.
	 */
	public String getDrawingNum() {
		return drawingNum;
	}

	public void setDrawingNum(String drawingNum) {
		this.drawingNum = drawingNum;
	}

	public String getSupplierItemNum() {
		return supplierItemNum;
	}

	public void setSupplierItemNum(String supplierItemNum) {
		this.supplierItemNum = supplierItemNum;
	}

	/**
	 * surfaceFlag is a boxed Integer, so null is a separate state from any flag value. Unboxing a
	 * null value throws NullPointerException, so check for null first.
	 */
	public Integer getSurfaceFlag() {
		return surfaceFlag;
	}

	public void setSurfaceFlag(Integer surfaceFlag) {
		this.surfaceFlag = surfaceFlag;
	}

	public BigDecimal getReferencePrice() {
		return referencePrice;
	}

	public void setReferencePrice(BigDecimal referencePrice) {
		this.referencePrice = referencePrice;
	}

	/**
	 * The fields from here down have neither Javadoc nor ApiModelProperty. Their names and the
	 * labels in toString are the only description they carry.
	 */
	private String drawingNum;

	private String supplierItemNum;

    private Integer surfaceFlag;

    private BigDecimal referencePrice;
    
    /**
     * netPrice, taxPrice and baseNetPrice are plain stored values. No method here computes one
     * from another, or from taxRate, validQuotationPrice or exchangeRate, so changing one leaves
     * the others as they were.
     */
    private BigDecimal netPrice;
	
	private BigDecimal taxPrice;
		
	private String commonName;

	private String specs;
	
	private String supplierItemNumDesc;

	private String drawingVersionNumber;

	private BigDecimal baseNetPrice;

	/**
	 * centralPurchaseFlag is not part of toString output, and neither is baseNetPrice, so their
	 * values never appear in text produced by that method.
	 */
	private Integer centralPurchaseFlag;

	public Integer getCentralPurchaseFlag() {
		return centralPurchaseFlag;
	}

	public void setCentralPurchaseFlag(Integer centralPurchaseFlag) {
		this.centralPurchaseFlag = centralPurchaseFlag;
	}

	public String getSpecs() {
		return specs;
	}

	public void setSpecs(String specs) {
		this.specs = specs;
	}


	public String getSupplierItemNumDesc() {
		return supplierItemNumDesc;
	}

	public void setSupplierItemNumDesc(String supplierItemNumDesc) {
		this.supplierItemNumDesc = supplierItemNumDesc;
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

	
	public String getCommonName() {
		return commonName;
	}

	public void setCommonName(String commonName) {
		this.commonName = commonName;
	}

	public String getDrawingVersionNumber() {
		return drawingVersionNumber;
	}

	public void setDrawingVersionNumber(String drawingVersionNumber) {
		this.drawingVersionNumber = drawingVersionNumber;
	}

    /**
     * Returns the stored BigDecimal unchanged, possibly null. BigDecimal is immutable, so a caller
     * holding this reference cannot change the value kept here.
     */
    public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	/**
	 * No scale, rounding or sign check is applied. A rate of 7.1 and one of 7.10 are both kept
	 * exactly as passed, and BigDecimal.equals treats them as different.
	 */
	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
	
	public Long getRfxLineItemId() {
		return rfxLineItemId;
	}

	public void setRfxLineItemId(Long rfxLineItemId) {
		this.rfxLineItemId = rfxLineItemId;
	}

	/**
     * @return 寻源类型
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * @param sourceType 寻源类型
     */
    public void setSourceType(String sourceType) {
        // Any string is accepted. No code list is consulted here.
        this.sourceType = sourceType;
    }

    /**
     * @return 寻源单号
     */
    public String getRfxNum() {
        return rfxNum;
    }

    /**
     * @param rfxNum 寻源单号
     */
    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    /**
     * @return 寻源单头ID
     */
    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    /**
     * @param rfxHeaderId 寻源单头ID
     */
    public void setRfxHeaderId(Long rfxHeaderId) {
        // The header id and rfxNum are set independently. Nothing checks that they name the same
        // sourcing document.
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * @return 来源
     */
    public String getSourceCategory() {
        return sourceCategory;
    }

    /**
     * @param sourceCategory 来源
     */
    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    /**
     * @return 租户
     */
    public Long getTenantId() {
        return tenantId;
    }

    /**
     * @param tenantId 租户
     */
    public void setTenantId(Long tenantId) {
        // tenantId is the buyer side. supplierTenantId is kept in its own field, and no rule here
        // requires the two to differ or match.
        this.tenantId = tenantId;
    }

    /**
     * @return 供应方租户
     */
    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    /**
     * @param supplierTenantId 供应方租户
     */
    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    /**
     * @return 供应方公司
     */
    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    /**
     * @param supplierCompanyId 供应方公司
     */
    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    /**
     * The name is stored next to supplierCompanyId without any lookup. If only one of them is set,
     * they can disagree.
     */
    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    /**
     * @return 公司ID
     */
    public Long getCompanyId() {
        return companyId;
    }

    /**
     * @param companyId 公司ID
     */
    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * As with the supplier side, companyName and companyId are independent values that the caller
     * must keep in step.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
    }

    /**
     * @return 业务实体ID
     */
    public Long getOuId() {
        return ouId;
    }

    /**
     * @param ouId 业务实体ID
     */
    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    /**
     * @return 库存组织ID
     */
    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    /**
     * @param invOrganizationId 库存组织ID
     */
    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    /**
     * @return 物料ID
     */
    public Long getItemId() {
        return itemId;
    }

    /**
     * @param itemId 物料ID
     */
    public void setItemId(Long itemId) {
        // itemId, itemCode and itemName are separate inputs. Setting the id does not fill or clear
        // the code or name.
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * @return 物料描述
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * @param itemName 物料描述
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * @return 物品类别
     */
    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    /**
     * @param itemCategoryId 物品类别
     */
    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    /**
     * @return 物品说明
     */
    public String getItemRemark() {
        return itemRemark;
    }

    /**
     * @param itemRemark 物品说明
     */
    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    /**
     * @return 数量
     */
    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    /**
     * @param allottedQuantity 数量
     */
    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        // The quantity is stored unchanged. Zero, negative or null values pass through, because
        // this class performs no check.
        this.allottedQuantity = allottedQuantity;
    }

    /**
     * @return 单价
     */
    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    /**
     * @param validQuotationPrice 单价
     */
    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    /**
     * @return 价格批量
     */
    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    /**
     * @param priceBatchQuantity 价格批量
     */
    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        // Nothing here divides validQuotationPrice by this batch size, so a zero or null batch
        // causes no error in this class. Any code that does divide must guard against it.
        this.priceBatchQuantity = priceBatchQuantity;
    }

    /**
     * @return 报价有效期从
     */
    public Date getValidExpiryDateFrom() {
        // Returns the stored Date reference, not a copy. Mutating the returned object changes the
        // value held here.
        return validExpiryDateFrom;
    }

    /**
     * @param validExpiryDateFrom 报价有效期从
     */
    public void setValidExpiryDateFrom(Date validExpiryDateFrom) {
        // The Date is stored by reference. A caller that later mutates the same Date object also
        // changes this start of validity.
        this.validExpiryDateFrom = validExpiryDateFrom;
    }

    /**
     * @return 报价有效期至
     */
    public Date getValidExpiryDateTo() {
        // Nothing checks that this end date falls on or after validExpiryDateFrom. Either one may
        // be null on its own.
        return validExpiryDateTo;
    }

    /**
     * @param validExpiryDateTo 报价有效期至
     */
    public void setValidExpiryDateTo(Date validExpiryDateTo) {
        this.validExpiryDateTo = validExpiryDateTo;
    }

    /**
     * @return 含税标识
     */
    public Integer getTaxIncludedFlag() {
        // The flag is a boxed Integer, so null means no value was set. Callers comparing it with a
        // primitive must handle null before unboxing.
        return taxIncludedFlag;
    }

    /**
     * @param taxIncludedFlag 含税标识
     */
    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    /**
     * @return 税率ID
     */
    public Long getTaxId() {
        return taxId;
    }

    /**
     * @param taxId 税率ID
     */
    public void setTaxId(Long taxId) {
        // taxId and taxRate are set separately. Setting the id does not look up or refresh the
        // rate.
        this.taxId = taxId;
    }

    /**
     * @return 税率
     */
    public BigDecimal getTaxRate() {
        // No scale or range is enforced. The BigDecimal set by the caller is returned unchanged,
        // including null.
        return taxRate;
    }

    /**
     * @param taxRate 税率
     */
    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * @return 币种
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * @param currencyCode 币种
     */
    public void setCurrencyCode(String currencyCode) {
        // No currency validation is applied. The code is stored as any string, including empty or
        // null.
        this.currencyCode = currencyCode;
    }

    /**
     * @return 汇率
     */
    public Long getExchangeRateId() {
        // Returns the rate record's id, not the rate. The numeric rate is read through
        // getExchangeRate.
        return exchangeRateId;
    }

    /**
     * @param exchangeRateId 汇率
     */
    public void setExchangeRateId(Long exchangeRateId) {
        this.exchangeRateId = exchangeRateId;
    }

    /**
     * @return 汇率类型
     */
    public String getExchangeRateType() {
        return exchangeRateType;
    }

    /**
     * @param exchangeRateType 汇率类型
     */
    public void setExchangeRateType(String exchangeRateType) {
        this.exchangeRateType = exchangeRateType;
    }

    /**
     * @return 汇率日期
     */
    public Date getExchangeRateDate() {
        return exchangeRateDate;
    }

    /**
     * @param exchangeRateDate 汇率日期
     */
    public void setExchangeRateDate(Date exchangeRateDate) {
        // Stored by reference like the other Date fields, so later mutation of the passed object
        // shows through here.
        this.exchangeRateDate = exchangeRateDate;
    }

    /**
     * @return 汇率期间
     */
    public String getExchangeRatePeriod() {
        return exchangeRatePeriod;
    }

    /**
     * @param exchangeRatePeriod 汇率期间
     */
    public void setExchangeRatePeriod(String exchangeRatePeriod) {
        this.exchangeRatePeriod = exchangeRatePeriod;
    }

    public Long getUomId() {
        return uomId;
    }

    /**
     * uomId is kept as an id only. No unit name or conversion is held alongside it.
     */
    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    /**
     * @return 报价说明
     */
    public String getValidQuotationRemark() {
        return validQuotationRemark;
    }

    /**
     * @param validQuotationRemark 报价说明
     */
    public void setValidQuotationRemark(String validQuotationRemark) {
        this.validQuotationRemark = validQuotationRemark;
    }

    /**
     * @return 承诺交货日期
     */
    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    /**
     * @param validPromisedDate 承诺交货日期
     */
    public void setValidPromisedDate(Date validPromisedDate) {
        // The promised date is stored by reference and is not compared with the validity dates.
        this.validPromisedDate = validPromisedDate;
    }

    /**
     * @return 供货周期
     */
    public String getValidDeliveryCycle() {
        // Kept as free text in a String, so no unit or numeric parsing is applied here.
        return validDeliveryCycle;
    }

    /**
     * @param validDeliveryCycle 供货周期
     */
    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    public Long getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Long rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    public Long getRfxCreatedBy() {
        return rfxCreatedBy;
    }

    /**
     * This creator id is a plain field that callers set explicitly. It is not filled from the
     * inherited audit data.
     */
    public void setRfxCreatedBy(Long rfxCreatedBy) {
        this.rfxCreatedBy = rfxCreatedBy;
    }

	public BigDecimal getMinPurchaseQuantity() {
		return minPurchaseQuantity;
	}

	/**
	 * Minimum purchase and package quantities are stored as given. Nothing here checks
	 * allottedQuantity against them.
	 */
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

	/**
	 * Any string is accepted. The codes listed on the field are not enforced here.
	 */
	public void setPriceCategory(String priceCategory) {
		this.priceCategory = priceCategory;
	}

	public BigDecimal getBatchQuantityPrice() {
		return batchQuantityPrice;
	}

	/**
	 * Held separately from validQuotationPrice and priceBatchQuantity. No product or quotient of
	 * those is computed into it.
	 */
	public void setBatchQuantityPrice(BigDecimal batchQuantityPrice) {
		this.batchQuantityPrice = batchQuantityPrice;
	}

	public Long getPurchaseAgentId() {
		return purchaseAgentId;
	}

	/**
	 * The agent id is whatever the caller sets. No requisition lookup happens in this class.
	 */
	public void setPurchaseAgentId(Long purchaseAgentId) {
		this.purchaseAgentId = purchaseAgentId;
	}

	public String getSyncStatus() {
		return syncStatus;
	}

	/**
	 * No transition rule is enforced, so any status string can replace any other. syncDate and
	 * syncResponseMsg are not updated along with it. A caller moving to a failure state must set
	 * the message and date itself.
	 */
	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}

	public String getSyncResponseMsg() {
		return syncResponseMsg;
	}

	/**
	 * The message is stored as given, with no length or content limit applied here.
	 */
	public void setSyncResponseMsg(String syncResponseMsg) {
		this.syncResponseMsg = syncResponseMsg;
	}

	public Date getSyncDate() {
		return syncDate;
	}

	/**
	 * The sync time is stored by reference, so mutating the passed Date afterwards changes it here
	 * too.
	 */
	public void setSyncDate(Date syncDate) {
		this.syncDate = syncDate;
	}

	public Long getSourceId() {
		return sourceId;
	}

	/**
	 * Set independently of quotationLineId. Nothing here copies one into the other.
	 */
	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}

	public Long getQuotationLineId() {
		return quotationLineId;
	}

	/**
	 * May be left null even when sourceId is set, because the two setters are unrelated.
	 */
	public void setQuotationLineId(Long quotationLineId) {
		this.quotationLineId = quotationLineId;
	}

	/**
	 * This value is not printed by toString, so log lines built from that method never show it.
	 */
	public BigDecimal getBaseNetPrice() {
		return baseNetPrice;
	}

	public void setBaseNetPrice(BigDecimal baseNetPrice) {
		this.baseNetPrice = baseNetPrice;
	}

	/**
	 * Overrides Object.toString with a one-line rendering. It does not call super, so the
	 * AuditDomain fields are not included.
	 */
	@Override
	public String toString() {
		// Builds the text by plain string concatenation in a fixed order. String fields are
		// wrapped in single quotes and other fields are printed raw. A null rfxNum therefore
		// appears as rfxNum='null', and a null tenantId as tenantId=null. BigDecimal values print
		// through their own toString, so a scale of 2 shows as 12.50. A new field does not appear
		// here unless a line is added for it, which is why baseNetPrice and centralPurchaseFlag
		// are absent.
		return "RfxResultsDTO{" +
				"sourceType='" + sourceType + '\'' +
				", rfxNum='" + rfxNum + '\'' +
				", rfxHeaderId=" + rfxHeaderId +
				", sourceCategory='" + sourceCategory + '\'' +
				", tenantId=" + tenantId +
				", supplierTenantId=" + supplierTenantId +
				", supplierCompanyId=" + supplierCompanyId +
				", supplierCompanyName='" + supplierCompanyName + '\'' +
				", companyId=" + companyId +
				", companyName='" + companyName + '\'' +
				", purOrganizationId=" + purOrganizationId +
				", ouId=" + ouId +
				", invOrganizationId=" + invOrganizationId +
				", itemId=" + itemId +
				", itemCode='" + itemCode + '\'' +
				", rfxLineItemNum=" + rfxLineItemNum +
				", itemName='" + itemName + '\'' +
				", itemCategoryId=" + itemCategoryId +
				", itemRemark='" + itemRemark + '\'' +
				", allottedQuantity=" + allottedQuantity +
				", uomId=" + uomId +
				", validQuotationPrice=" + validQuotationPrice +
				", priceBatchQuantity=" + priceBatchQuantity +
				", validExpiryDateFrom=" + validExpiryDateFrom +
				", validExpiryDateTo=" + validExpiryDateTo +
				", taxIncludedFlag=" + taxIncludedFlag +
				", taxId=" + taxId +
				", taxRate=" + taxRate +
				", currencyCode='" + currencyCode + '\'' +
				", exchangeRateId=" + exchangeRateId +
				", exchangeRateType='" + exchangeRateType + '\'' +
				", exchangeRateDate=" + exchangeRateDate +
				", exchangeRate=" + exchangeRate +
				", exchangeRatePeriod='" + exchangeRatePeriod + '\'' +
				", validQuotationRemark='" + validQuotationRemark + '\'' +
				", validPromisedDate=" + validPromisedDate +
				", validDeliveryCycle='" + validDeliveryCycle + '\'' +
				", rfxCreatedBy=" + rfxCreatedBy +
				", minPurchaseQuantity=" + minPurchaseQuantity +
				", minPackageQuantity=" + minPackageQuantity +
				", priceCategory='" + priceCategory + '\'' +
				", batchQuantityPrice=" + batchQuantityPrice +
				", purchaseAgentId=" + purchaseAgentId +
				", syncStatus='" + syncStatus + '\'' +
				", syncResponseMsg='" + syncResponseMsg + '\'' +
				", syncDate=" + syncDate +
				", sourceId=" + sourceId +
				", rfxLineItemId=" + rfxLineItemId +
				", quotationLineId=" + quotationLineId +
				", drawingNum='" + drawingNum + '\'' +
				", supplierItemNum='" + supplierItemNum + '\'' +
				", surfaceFlag=" + surfaceFlag +
				", referencePrice=" + referencePrice +
				", netPrice=" + netPrice +
				", taxPrice=" + taxPrice +
				", commonName='" + commonName + '\'' +
				", specs='" + specs + '\'' +
				", supplierItemNumDesc='" + supplierItemNumDesc + '\'' +
				", drawingVersionNumber='" + drawingVersionNumber + '\'' +
				'}';
	}

}
