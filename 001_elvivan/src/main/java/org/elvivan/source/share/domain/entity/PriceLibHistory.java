/*
 * Holds one persisted snapshot of a price-library entry in table ssrc_price_lib_history, scoped by
 * tenant. Each row carries where the price came from (order, contract or sourcing document), the
 * item and its units, the unit and tax-included prices, tax, validity window, currency and
 * exchange data. An instance is either built empty and filled through setters, or built by copying
 * same-named properties from a PriceLibrary. Transient fields hold display values that are filled
 * after loading and never stored, such as LOV meanings, names and the ladder price list.
 * initQueryParamByRfxHeader turns a fresh instance into a query probe for rows produced by one
 * sourcing header.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.springframework.beans.BeanUtils;
import org.elvivan.source.bid.infra.annotation.PriceShield;
import org.elvivan.source.rfx.domain.entity.RfxHeader;

/**
 * 价格库历史表
 */
@ApiModel("价格库历史表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_price_lib_history")
public class PriceLibHistory extends AuditDomain {

    /**
     * The FIELD_ constants spell Java property names, not column names, so each must stay equal to
     * its field; renaming a field means updating its constant too. Not every persisted field has
     * one: docId, priceBatchQuantity, biUomId, uomConversionRate, externalSystemCode,
     * purOrganizationId, infoType, taxPrice, changePercent, remark and purchaseAgentId do not.
     */
    public static final String FIELD_PRICE_LIB_HISTORY_ID = "priceLibHistoryId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PRICE_LIBRARY_ID = "priceLibraryId";
    public static final String FIELD_ORDER_ID = "orderId";
    public static final String FIELD_ORDER_NUM = "orderNum";
    public static final String FIELD_ORDER_LINE_NUM = "orderLineNum";
    public static final String FIELD_CONTRACT_ID = "contractId";
    public static final String FIELD_CONTRACT_NUM = "contractNum";
    public static final String FIELD_CONTRACT_LINE_NUM = "contractLineNum";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_NUM = "sourceNum";
    public static final String FIELD_SOURCE_FORM = "sourceForm";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_ITEM_CODE = "itemCode";
    public static final String FIELD_ITEM_NAME = "itemName";
    public static final String FIELD_UOM_ID = "uomId";
    public static final String FIELD_UNIT_PRICE = "unitPrice";
    public static final String FIELD_LADDER_INQUIRY_FLAG = "ladderInquiryFlag";
    /**
     * Names the property that initQueryParamByRfxHeader sets to the code SOURCE.
     */
    public static final String FIELD_PRICE_SOURCE = "priceSource";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_TAX_RATE = "taxRate";
    public static final String FIELD_QUOTATION_EXPIRY_DATE_FROM = "quotationExpiryDateFrom";
    public static final String FIELD_QUOTATION_EXPIRY_DATE_TO = "quotationExpiryDateTo";
    public static final String FIELD_CURRENCY_ID = "currencyId";
    public static final String FIELD_CURRENCY_CODE = "currencyCode";
    public static final String FIELD_EXCHANGE_RATE_ID = "exchangeRateId";
    public static final String FIELD_EXCHANGE_RATE_TYPE = "exchangeRateType";
    public static final String FIELD_EXCHANGE_RATE_DATE = "exchangeRateDate";
    public static final String FIELD_EXCHANGE_RATE = "exchangeRate";
    public static final String FIELD_MIN_PURCHASE_QUANTITY = "minPurchaseQuantity";
    public static final String FIELD_MIN_PACKAGE_QUANTITY = "minPackageQuantity";
    public static final String FIELD_RELEASED_BY = "releasedBy";
    public static final String FIELD_PARENT_SECTION_NUM = "parentSectionNum";
    public static final String FIELD_CENTRAL_PURCHASE_FLAG = "centralPurchaseFlag";

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long priceLibHistoryId;

    /**
     * Required by bean validation, so a row without a tenant is rejected wherever validation runs.
     * initQueryParamByRfxHeader copies it from the RfxHeader.
     */
    @ApiModelProperty(value = "租户ID", required = true)
    @NotNull
    private Long tenantId;

    /**
     * Required link to the price-library row this snapshot belongs to.
     */
    @ApiModelProperty(value = "价格库id")
    @NotNull
    private Long priceLibraryId;

    @ApiModelProperty(value = "订单ID")
    private Long orderId;

    @ApiModelProperty(value = "订单编号")
    private String orderNum;

    @ApiModelProperty(value = "订单行号")
    private Long orderLineNum;

    @ApiModelProperty(value = "合同ID")
    private Long contractId;

    @ApiModelProperty(value = "合同编号")
    private String contractNum;

    @ApiModelProperty(value = "合同序号")
    private Long contractLineNum;

    /**
     * The column that initQueryParamByRfxHeader fills from RfxHeader.getRfxHeaderId(), so probes
     * built there match on it.
     */
    @ApiModelProperty(value = "寻源单ID")
    private Long sourceHeaderId;

    @ApiModelProperty(value = "寻源单号")
    private String sourceNum;

    @ApiModelProperty(value = "寻源类型")
    private String sourceForm;

    @ApiModelProperty(value = "物料ID")
    private Long itemId;

    @ApiModelProperty(value = "物料代码")
    private String itemCode;

    @ApiModelProperty(value = "物料描述")
    private String itemName;

    /**
     * The single unit id. The second unit lives in biUomId and its ratio in uomConversionRate.
     */
    @ApiModelProperty(value = "单位")
    private Long uomId;

    // 单价敏感字段
    @ApiModelProperty(value = "单价")
    @PriceShield(autoComplete = true)
    private BigDecimal unitPrice;

    /**
     * Not a column. It carries a text form of the price next to unitPrice, and nothing in this
     * class fills it.
     */
    @Transient
    private String unitPriceMeaning;

    /**
     * A required Integer flag, so a null value fails validation. The class itself never reads it
     * or ladderPriceLibList.
     */
    @ApiModelProperty(value = "阶梯报价标识")
    @NotNull
    private Integer ladderInquiryFlag;

    /**
     * The LOV annotation reads the code from this field and writes its translated meaning into the
     * property named by meaningField. Renaming priceSourceMeaning without updating that string
     * breaks the translation.
     */
    @ApiModelProperty(value = "价格来源SSRC.PRICE_SOURCE (CREATE/手工创建 | SOURCE/寻源 | CONTRACT/合同 | ORDER/订单)")
    @LovValue(value = "SSRC.PRICE_SOURCE",meaningField = "priceSourceMeaning")
    private String priceSource;

    /**
     * A required Integer flag. The class keeps it separate from taxPrice and never derives one
     * from the other.
     */
    @ApiModelProperty(value = "含税标识")
    @NotNull
    private Integer taxIncludedFlag;

    @ApiModelProperty(value = "税率ID")
    private Long taxId;

    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;

    /**
     * These two dates form a validity window. Nothing here checks that From is not after To, or
     * that either date is set.
     */
    @ApiModelProperty(value = "报价有效期从")
    private Date quotationExpiryDateFrom;

    @ApiModelProperty(value = "报价有效期至")
    private Date quotationExpiryDateTo;

    @ApiModelProperty(value = "币种ID")
    private Long currencyId;

    @ApiModelProperty(value = "币种")
    @NotBlank
    private String currencyCode;

    @ApiModelProperty(value = "汇率ID")
    private Long exchangeRateId;

    @ApiModelProperty(value = "汇率类型")
    private String exchangeRateType;

    @ApiModelProperty(value = "汇率日期")
    private Date exchangeRateDate;

    /**
     * The rate is stored as given together with its id, type and date. No conversion of unitPrice
     * is done in this class.
     */
    @ApiModelProperty(value = "汇率")
    private BigDecimal exchangeRate;

    @ApiModelProperty(value = "最小采购量")
    private BigDecimal minPurchaseQuantity;

    @ApiModelProperty(value = "最小包装量")
    private BigDecimal minPackageQuantity;

    @ApiModelProperty(value = "发布人")
    private Long releasedBy;

    /**
     * This column has no FIELD_ constant, so it cannot be named through one.
     */
    @ApiModelProperty(value = "价格库审批单据id")
    private Long docId;

    @ApiModelProperty(value = "所属标段行号")
    private Long parentSectionNum;

    @ApiModelProperty(value = "价格批量")
    private BigDecimal priceBatchQuantity;

    @ApiModelProperty(value = "双单位,smdm_uom.uom_id")
    private Long biUomId;

    /**
     * Per its description, this is the ratio of biUomId to the base unit, written as 1:rate. It is
     * meaningful only together with biUomId.
     */
    @ApiModelProperty(value = "单位转换率,双单位:基本计量单位为1:*")
    private BigDecimal uomConversionRate;

    @ApiModelProperty(value = "外部系统编码")
    private String externalSystemCode;

    @ApiModelProperty(value = "采购方采购组织ID")
    private Long purOrganizationId;

    @ApiModelProperty(value = "是否集采标识")
    private Integer centralPurchaseFlag;

    /**
     * Uses the lovCode attribute where priceSource uses value, and writes its meaning into
     * infoTypeMeaning. The two names must stay in step.
     */
    @ApiModelProperty(value = "信息类别")
    @LovValue(lovCode = "SSRC.INFO_TYPE", meaningField="infoTypeMeaning")
    private String infoType;

    @Transient
    private String infoTypeMeaning;

    /**
     * Stored independently of unitPrice and taxRate. The class computes neither from the others,
     * so callers must keep them consistent.
     */
    @ApiModelProperty(value = "含税单价")
    private BigDecimal taxPrice;

    /**
     * Kept as a String, so any arithmetic on it needs parsing first.
     */
    private String changePercent;

    private String remark;

    /**
     * Only the id is persisted. purchaseAgentName is transient and is filled separately for
     * display.
     */
    private Long purchaseAgentId;

    @Transient
    private String purchaseAgentName;

    /**
     * Transient, so saving this entity does not store the list. It stays null until a caller sets
     * it.
     */
    @Transient
    private List<LadderPriceHistory> ladderPriceLibList;

    /**
     * Transient despite its creator label. It is never stored and is filled only by callers.
     */
    @ApiModelProperty(value = "创建人")
    @Transient
    private String realName;

    // 价格来源含义
    @Transient
    private String priceSourceMeaning;

    /**
     * Transient and not touched by initQueryParamByRfxHeader, so it never narrows that probe.
     */
    @Transient
    private Long rfxLineItemId;

    // 报价详情标识
    @Transient
    private Long quotationDetailFlag;

    /**
     * Display name for biUomId. It is transient and stays null unless set.
     */
    @Transient
    @ApiModelProperty(value = "双单位名称")
    private String biUomName;

    /**
     * Transient code and name that accompany the persisted purOrganizationId.
     */
    @Transient
    @ApiModelProperty(value = "采购组织编码")
    private String purOrganizationCode;

    @Transient
    @ApiModelProperty(value = "采购组织名称")
    private String purOrganizationName;

    /*====== 构造方法区 ======*/

    public PriceLibHistory() {

    }

    /**
     * 构造方法1
     * @param priceLibrary 价格库
     */
    public PriceLibHistory(PriceLibrary priceLibrary) {
        // Spring's BeanUtils copies every property that is readable on the source and writable
        // here with the same name and an assignable type, including inherited ones. Properties
        // PriceLibrary lacks stay null. The copy is shallow, so Date and List values are shared
        // with the source object. A null priceLibrary makes BeanUtils throw
        // IllegalArgumentException.
        BeanUtils.copyProperties(priceLibrary, this);
    }


    /*====== Getter,Setter区 ======*/
    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoTypeMeaning() {
        return infoTypeMeaning;
    }

    public void setInfoTypeMeaning(String infoTypeMeaning) {
        this.infoTypeMeaning = infoTypeMeaning;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    public Integer getCentralPurchaseFlag() {
        return centralPurchaseFlag;
    }

    public void setCentralPurchaseFlag(Integer centralPurchaseFlag) {
        this.centralPurchaseFlag = centralPurchaseFlag;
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

    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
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

    public String getBiUomName() {
        return biUomName;
    }

    public void setBiUomName(String biUomName) {
        this.biUomName = biUomName;
    }

    public Long getPriceLibHistoryId() {
        return priceLibHistoryId;
    }

    public void setPriceLibHistoryId(Long priceLibHistoryId) {
        this.priceLibHistoryId = priceLibHistoryId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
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

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public String getSourceForm() {
        return sourceForm;
    }

    public void setSourceForm(String sourceForm) {
        this.sourceForm = sourceForm;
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

    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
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

    /**
     * Returns the held list itself rather than a copy, so changes made through it show up in this
     * entity.
     */
    public List<LadderPriceHistory> getLadderPriceLibList() {
        return ladderPriceLibList;
    }

    public void setLadderPriceLibList(List<LadderPriceHistory> ladderPriceLibList) {
        this.ladderPriceLibList = ladderPriceLibList;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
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

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getPriceSourceMeaning() {
        return priceSourceMeaning;
    }

    public void setPriceSourceMeaning(String priceSourceMeaning) {
        this.priceSourceMeaning = priceSourceMeaning;
    }

    /**
     * Being static, this is not a bean property. BeanUtils copying and Jackson serialization
     * therefore ignore it.
     */
    public static String getFieldPriceLibHistoryId() {
        return FIELD_PRICE_LIB_HISTORY_ID;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderLineNum() {
        return orderLineNum;
    }

    public void setOrderLineNum(Long orderLineNum) {
        this.orderLineNum = orderLineNum;
    }

    public Long getContractId() {
        return contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public Long getContractLineNum() {
        return contractLineNum;
    }

    public void setContractLineNum(Long contractLineNum) {
        this.contractLineNum = contractLineNum;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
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

    public Long getReleasedBy() {
        return releasedBy;
    }

    public void setReleasedBy(Long releasedBy) {
        this.releasedBy = releasedBy;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    /**
     * Unlike the other flags this is a Long, so comparisons must use Long values, not Integer
     * ones.
     */
    public Long getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    public void setQuotationDetailFlag(Long quotationDetailFlag) {
        this.quotationDetailFlag = quotationDetailFlag;
    }

    public Long getDocId() {
        return docId;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public String getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(String changePercent) {
        this.changePercent = changePercent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getPurchaseAgentId() {
        return purchaseAgentId;
    }

    public void setPurchaseAgentId(Long purchaseAgentId) {
        this.purchaseAgentId = purchaseAgentId;
    }

    public String getPurchaseAgentName() {
        return purchaseAgentName;
    }

    public void setPurchaseAgentName(String purchaseAgentName) {
        this.purchaseAgentName = purchaseAgentName;
    }

    public Long getParentSectionNum() {
        return parentSectionNum;
    }

    public void setParentSectionNum(Long parentSectionNum) {
        this.parentSectionNum = parentSectionNum;
    }

    /**
     *  根据寻源单据初始化查询参数
     * @param rfxHeader 寻源单据头
     * @return 当前对象
     */
    public PriceLibHistory initQueryParamByRfxHeader(RfxHeader rfxHeader) {
        // Only these three fields are written and every other field keeps its value, so call this
        // on a fresh instance to get a clean probe. A null rfxHeader throws NullPointerException
        // here. For example, a header with id 1001 and tenant 7 yields sourceHeaderId=1001,
        // tenantId=7, priceSource=SOURCE.
        this.sourceHeaderId = rfxHeader.getRfxHeaderId();
        this.tenantId = rfxHeader.getTenantId();
        // Hard-coded SOURCE code from the SSRC.PRICE_SOURCE list. It must equal the stored code
        // exactly, or the probe matches no rows.
        this.priceSource = "SOURCE";
        // Returning this lets the call be chained, for example when the probe is passed straight
        // into a query.
        return this;
    }
}
