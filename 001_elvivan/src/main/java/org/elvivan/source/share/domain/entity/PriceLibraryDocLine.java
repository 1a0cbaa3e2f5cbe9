/*
 * Stores one line of a price-library change document as a before-and-after snapshot of a single
 * price-library entry, kept in table ssrc_price_library_doc_line. The constructors take the header
 * keys from a PriceLibraryDoc and the price terms from one or two PriceLibrary objects. Each old*
 * field is paired with a field holding the new value, so a change can be shown side by side.
 * Fields marked @Transient hold display data such as names, codes and source references, which
 * callers fill for queries and views; they are never written to the table. The FIELD_* constants
 * give the names of persisted properties as strings, for code that refers to them by name.
 */
package org.elvivan.source.share.domain.entity;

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

import org.hzero.boot.platform.lov.annotation.LovValue;

@ApiModel("价格库单据行表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_price_library_doc_line")
public class PriceLibraryDocLine extends AuditDomain {

    /**
     * These accessors for the tax-inclusive price pair and for the info type sit above the field
     * declarations. Like every accessor in the class, they assign or return the value as it is,
     * with no check, so null, zero and negative amounts pass through unchanged.
     */
    public void setOldTaxPrice(BigDecimal oldTaxPrice) {
        this.oldTaxPrice = oldTaxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    /**
     * Returns the same string as FIELD_PRICE_LIBRARY_DOC_LINE_ID, which is the primary-key
     * property name "priceLibraryDocLineId". It is static, so callers need no instance to build a
     * condition on the key.
     */
    public static String getFieldPriceLibraryDocLineId() {
        return FIELD_PRICE_LIBRARY_DOC_LINE_ID;
    }

    public String getOldInfoType() {
        return oldInfoType;
    }

    public void setOldInfoType(String oldInfoType) {
        this.oldInfoType = oldInfoType;
    }

    /**
     * oldInfoTypeMeaning is transient and never stored. It holds display text for oldInfoType,
     * filled by the lov translation named on that field or set by a caller.
     */
    public String getOldInfoTypeMeaning() {
        return oldInfoTypeMeaning;
    }

    public void setOldInfoTypeMeaning(String oldInfoTypeMeaning) {
        this.oldInfoTypeMeaning = oldInfoTypeMeaning;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    /**
     * This is the display text for infoType, filled the same way as oldInfoTypeMeaning. Setting it
     * by hand does not change infoType.
     */
    public String getInfoTypeMeaning() {
        return infoTypeMeaning;
    }

    public void setInfoTypeMeaning(String infoTypeMeaning) {
        this.infoTypeMeaning = infoTypeMeaning;
    }

    /**
     * itemCategoryName is transient, while itemCategoryId is also transient. Neither is set by the
     * constructors, so both stay null until a caller or a query fills them.
     */
    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    /**
     * oldPurOrganizationId is persisted and is copied from the old PriceLibrary by the
     * three-argument constructor. Its code and name further down are transient and are not derived
     * from it by this class.
     */
    public Long getOldPurOrganizationId() {
        return oldPurOrganizationId;
    }

    public void setOldPurOrganizationId(Long oldPurOrganizationId) {
        this.oldPurOrganizationId = oldPurOrganizationId;
    }

    /**
     * The code and name are display values for purOrganizationId. Nothing in this class keeps them
     * in step with the id, so changing the id leaves them stale until they are set again.
     */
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

    public String getOldPurOrganizationCode() {
        return oldPurOrganizationCode;
    }

    public void setOldPurOrganizationCode(String oldPurOrganizationCode) {
        this.oldPurOrganizationCode = oldPurOrganizationCode;
    }

    public String getOldPurOrganizationName() {
        return oldPurOrganizationName;
    }

    public void setOldPurOrganizationName(String oldPurOrganizationName) {
        this.oldPurOrganizationName = oldPurOrganizationName;
    }

    /**
     * The old and new dual-unit ids refer to smdm_uom.uom_id, as the property text says. They are
     * copied as they are, with no lookup.
     */
    public Long getOldBiUomId() {
        return oldBiUomId;
    }

    public void setOldBiUomId(Long oldBiUomId) {
        this.oldBiUomId = oldBiUomId;
    }

    public Long getBiUomId() {
        return biUomId;
    }

    public void setBiUomId(Long biUomId) {
        this.biUomId = biUomId;
    }

    /**
     * The conversion rate reads as dual unit to base unit at 1:*. For example, a rate of 12 means
     * one dual unit equals 12 base units. The value is stored and never recalculated here.
     */
    public BigDecimal getOldUomConversionRate() {
        return oldUomConversionRate;
    }

    public void setOldUomConversionRate(BigDecimal oldUomConversionRate) {
        this.oldUomConversionRate = oldUomConversionRate;
    }

    public BigDecimal getUomConversionRate() {
        return uomConversionRate;
    }

    public void setUomConversionRate(BigDecimal uomConversionRate) {
        this.uomConversionRate = uomConversionRate;
    }

    /**
     * The price batch quantity pair is copied from the old and new PriceLibrary. BigDecimal keeps
     * the scale that the source used.
     */
    public BigDecimal getOldPriceBatchQuantity() {
        return oldPriceBatchQuantity;
    }

    public void setOldPriceBatchQuantity(BigDecimal oldPriceBatchQuantity) {
        this.oldPriceBatchQuantity = oldPriceBatchQuantity;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public BigDecimal getOldMinPackageQuantity() {
        return oldMinPackageQuantity;
    }

    public void setOldMinPackageQuantity(BigDecimal oldMinPackageQuantity) {
        this.oldMinPackageQuantity = oldMinPackageQuantity;
    }

    public BigDecimal getMinPackageQuantity() {
        return minPackageQuantity;
    }

    public void setMinPackageQuantity(BigDecimal minPackageQuantity) {
        this.minPackageQuantity = minPackageQuantity;
    }

    /**
     * The dual-unit names are transient labels for oldBiUomId and biUomId. They must be set by the
     * caller, because the constructors fill only the ids.
     */
    public String getOldBiUomName() {
        return oldBiUomName;
    }

    public void setOldBiUomName(String oldBiUomName) {
        this.oldBiUomName = oldBiUomName;
    }

    public String getBiUomName() {
        return biUomName;
    }

    public void setBiUomName(String biUomName) {
        this.biUomName = biUomName;
    }

    /**
     * specs is transient and is never set by a constructor. Only callers of setSpecs give it a
     * value.
     */
    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    /**
     * Each constant equals the Java property name it stands for, not a column name. If a field is
     * renamed, its constant must change with it, or lookups by name will no longer match.
     */
    public static final String FIELD_PRICE_LIBRARY_DOC_LINE_ID = "priceLibraryDocLineId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PRICE_LIBRARY_DOC_ID = "priceLibraryDocId";
    public static final String FIELD_PRICE_LIBRARY_ID = "priceLibraryId";
    public static final String FIELD_OLD_UNIT_PRICE = "oldUnitPrice";
    public static final String FIELD_UNIT_PRICE = "unitPrice";
    public static final String FIELD_OLD_LADDER_INQUIRY_FLAG = "oldLadderInquiryFlag";
    public static final String FIELD_LADDER_INQUIRY_FLAG = "ladderInquiryFlag";
    public static final String FIELD_OLD_MIN_PURCHASE_QUANTITY = "oldMinPurchaseQuantity";
    public static final String FIELD_MIN_PURCHASE_QUANTITY = "minPurchaseQuantity";
    public static final String FIELD_OLD_TAX_ID = "oldTaxId";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_OLD_TAX_RATE = "oldTaxRate";
    public static final String FIELD_TAX_RATE = "taxRate";
    public static final String FIELD_OLD_CURRENCY_ID = "oldCurrencyId";
    public static final String FIELD_CURRENCY_ID = "currencyId";
    public static final String FIELD_OLD_CURRENCY_CODE = "oldCurrencyCode";
    public static final String FIELD_CURRENCY_CODE = "currencyCode";
    public static final String FIELD_OLD_EXCHANGE_RATE = "oldExchangeRate";
    public static final String FIELD_EXCHANGE_RATE = "exchangeRate";
    public static final String FIELD_OLD_QUOTATION_EXPIRY_DATE_FROM = "oldQuotationExpiryDateFrom";
    public static final String FIELD_QUOTATION_EXPIRY_DATE_FROM = "quotationExpiryDateFrom";
    public static final String FIELD_OLD_QUOTATION_EXPIRY_DATE_TO = "oldQuotationExpiryDateTo";
    public static final String FIELD_QUOTATION_EXPIRY_DATE_TO = "quotationExpiryDateTo";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_PURCHASE_AGENT_ID = "purchaseAgentId";


    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long priceLibraryDocLineId;

    @NotNull
    @ApiModelProperty("所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;

    /**
     * This links the line to its document header. Both constructors take it from
     * PriceLibraryDoc.getPriceLibraryDocId().
     */
    @NotNull
    @ApiModelProperty("单据id")
    private Long priceLibraryDocId;

    /**
     * With three arguments this is the old entry's id, and with two arguments it is the new
     * entry's id. For old id 100 and new id 101 it becomes 100 or 101 in each case.
     */
    @NotNull
    @ApiModelProperty("价格库id")
    private Long priceLibraryId;

    /**
     * This is the id of the price-library row created on save. It equals priceLibraryId only when
     * the line was built by the two-argument constructor.
     */
    @ApiModelProperty("保存时生成的新的价格库数据的id")
    private Long newPriceLibraryId;

    /**
     * oldUnitPrice stays null for lines built by the two-argument constructor, because that path
     * has no previous entry to copy from.
     */
    @ApiModelProperty("老单价")
    private BigDecimal oldUnitPrice;

    /**
     * unitPrice is required under validation. Both constructors copy it from newPrice without
     * checking it, so a null source price is only caught when the object is validated.
     */
    @NotNull
    @ApiModelProperty("新单价")
    private BigDecimal unitPrice;

    /**
     * The ladder flags are Integer rather than boolean, so null is a possible third state
     * alongside the flag values.
     */
    @ApiModelProperty("旧阶梯价格标识")
    private Integer oldLadderInquiryFlag;

    @ApiModelProperty("新阶梯价格标识")
    private Integer ladderInquiryFlag;

    @ApiModelProperty("旧双单位,smdm_uom.uom_id")
    private Long oldBiUomId;

    @ApiModelProperty("新双单位,smdm_uom.uom_id")
    private Long biUomId;

    @ApiModelProperty("新旧单位转换率,双单位:基本计量单位为1:*")
    private BigDecimal oldUomConversionRate;

    @ApiModelProperty("新单位转换率,双单位:基本计量单位为1:*")
    private BigDecimal uomConversionRate;

    @ApiModelProperty("旧价格批量")
    private BigDecimal oldPriceBatchQuantity;

    @ApiModelProperty("新价格批量")
    private BigDecimal priceBatchQuantity;

    @ApiModelProperty("旧最小包装量")
    private BigDecimal oldMinPackageQuantity;

    @ApiModelProperty("新最小包装量")
    private BigDecimal minPackageQuantity;

    @ApiModelProperty("旧最少采购量")
    private BigDecimal oldMinPurchaseQuantity;

    @ApiModelProperty("新最少采购量")
    private BigDecimal minPurchaseQuantity;

    /**
     * The tax id and the tax rate are copied as separate values. Nothing here checks that a rate
     * matches the rate of its tax id.
     */
    @ApiModelProperty("旧税率id")
    private Long oldTaxId;

    @ApiModelProperty("新税率id")
    private Long taxId;

    @ApiModelProperty("旧税率id")
    private BigDecimal oldTaxRate;

    @ApiModelProperty("新税率id")
    private BigDecimal taxRate;

    @ApiModelProperty("旧币种id")
    private Long oldCurrencyId;

    @ApiModelProperty("新币种id")
    private Long currencyId;

    @ApiModelProperty("旧币种代码")
    private String oldCurrencyCode;

    @ApiModelProperty("新币种代码")
    private String currencyCode;

    /**
     * The exchange rates are copied together with the currency id and code of the same side. This
     * keeps each old or new quartet from one PriceLibrary object.
     */
    @ApiModelProperty("旧汇率")
    private BigDecimal oldExchangeRate;

    @ApiModelProperty("新汇率")
    private BigDecimal exchangeRate;

    /**
     * The quotation validity dates come from the PriceLibrary getters, one pair for the old side
     * and one for the new. The class does not compare or order the from and to dates.
     */
    @ApiModelProperty("旧报价有效期从")
    private Date oldQuotationExpiryDateFrom;

    @ApiModelProperty("新报价有效期从")
    private Date quotationExpiryDateFrom;

    @ApiModelProperty("旧报价有限期至")
    private Date oldQuotationExpiryDateTo;

    @ApiModelProperty("新报价有限期至")
    private Date quotationExpiryDateTo;

    /**
     * oldRemark is filled only by the three-argument constructor. remark is filled by both
     * constructors.
     */
    @ApiModelProperty("旧备注")
    private String oldRemark;

    @ApiModelProperty("备注")
    private String remark;

    /**
     * The purchase agent ids are persisted. The agent names further down are transient and filled
     * separately.
     */
    @ApiModelProperty("旧采购员id")
    private Long oldPurchaseAgentId;

    @ApiModelProperty("采购员id")
    private Long purchaseAgentId;

    @ApiModelProperty("旧采购组织ID")
    private Long oldPurOrganizationId;

    @ApiModelProperty("新采购组织ID")
    private Long purOrganizationId;

    /**
     * The old tax-inclusive price and info type are filled only by the three-argument
     * constructor. The new ones are filled by both constructors.
     */
    @ApiModelProperty("旧含税单价")
    private BigDecimal oldTaxPrice;

    @ApiModelProperty("含税单价")
    private BigDecimal taxPrice;

    @ApiModelProperty("旧信息类别")
    @LovValue(lovCode = "SSRC.INFO_TYPE", meaningField = "oldInfoTypeMeaning")
    private String oldInfoType;

    @Transient
    private String oldInfoTypeMeaning;

    @ApiModelProperty("信息类别")
    @LovValue(lovCode = "SSRC.INFO_TYPE", meaningField = "infoTypeMeaning")
    private String infoType;

    @Transient
    private String infoTypeMeaning;

    /**
     * The agent names are display-only companions to the persisted agent ids. They are never
     * stored.
     */
    @Transient
    private String purchaseAgentName;

    @Transient
    private String oldPurchaseAgentName;

    @Transient
    @ApiModelProperty("旧双单位名称")
    private String oldBiUomName;

    @Transient
    @ApiModelProperty("新双单位名称")
    private String biUomName;

    /**
     * itemNum through contractLineNum describe where a price came from: a sourcing record, an
     * order line or a contract line. All are transient and unset by the constructors.
     */
    @Transient
    private Long itemNum;

    @Transient
    private Long sourceHeaderId;

    @Transient
    private String sourceNum;

    @Transient
    private String sourceFrom;

    @Transient
    private Long orderId;

    @Transient
    private String orderNum;

    @Transient
    private Long orderLineNum;

    @Transient
    private Long contractId;

    @Transient
    private String contractNum;

    @Transient
    private Long contractLineNum;

    /**
     * The supplier tenant and company fields are transient context for display. They are not
     * persisted with the line.
     */
    @Transient
    private Long supplierTenantId;

    @Transient
    private Long supplierCompanyId;

    @Transient
    private String supplierCompanyNum;

    @Transient
    private String supplierCompanyName;

    /**
     * The company, inventory organization and ou fields are transient lookups. Only their setters
     * give them values.
     */
    @Transient
    private Long companyId;

    @Transient
    private String companyName;

    @Transient
    private Long invOrganizationId;

    @Transient
    private String invOrganizationName;

    @Transient
    private Long ouId;

    @Transient
    private String ouName;

    /**
     * The item fields and the base uom are transient, because the persisted line keeps only price
     * terms and not item identity.
     */
    @Transient
    private Long itemId;

    @Transient
    private String itemName;

    @Transient
    private String itemCode;

    @Transient
    private Long itemCategoryId;

    @Transient
    private Long uomId;

    @Transient
    private String uomName;

    /**
     * realName is transient. No constructor or other method in this class reads or writes it apart
     * from its own accessors.
     */
    @Transient
    private String realName;

    @Transient
    private String specs;

    /**
     * This and the next three transient fields carry codes and names for the persisted
     * organization ids, for display.
     */
    @ApiModelProperty("新采购组织编码")
    @Transient
    private String purOrganizationCode;

    @ApiModelProperty("新采购组织名称")
    @Transient
    private String purOrganizationName;

    @ApiModelProperty("旧采购组织编码")
    @Transient
    private String oldPurOrganizationCode;

    @ApiModelProperty("旧采购组织名称")
    @Transient
    private String oldPurOrganizationName;

    @ApiModelProperty("物料类别")
    @Transient
    private String itemCategoryName;


    /**
     * The no-argument constructor leaves every field null. It exists so mapping and
     * deserialization code can create an instance and then fill it through setters.
     */
    public PriceLibraryDocLine() {
    }


    /**
     * This constructor builds a change line that records both sides of an edit. Passing null for
     * any argument throws NullPointerException at the first getter call on it. None of the
     * transient display fields are filled.
     */
    public PriceLibraryDocLine(PriceLibraryDoc priceLibraryDoc, PriceLibrary oldPrice, PriceLibrary newPrice) {
        // The tenant and document id come from the header, so every line built for the same
        // document shares both values.
        this.tenantId = priceLibraryDoc.getTenantId();
        this.priceLibraryDocId = priceLibraryDoc.getPriceLibraryDocId();
        // The old entry's id is kept as priceLibraryId and the new row's id as newPriceLibraryId,
        // so both rows can be found from the line later.
        this.priceLibraryId = oldPrice.getPriceLibraryId();
        this.newPriceLibraryId = newPrice.getPriceLibraryId();
        //旧值
        this.oldUnitPrice = oldPrice.getUnitPrice();
        this.oldCurrencyId = oldPrice.getCurrencyId();
        this.oldCurrencyCode = oldPrice.getCurrencyCode();
        this.oldExchangeRate = oldPrice.getExchangeRate();
        this.oldLadderInquiryFlag = oldPrice.getLadderInquiryFlag();
        this.oldTaxId = oldPrice.getTaxId();
        this.oldTaxRate = oldPrice.getTaxRate();
        this.oldMinPurchaseQuantity = oldPrice.getMinPurchaseQuantity();
        this.oldQuotationExpiryDateFrom = oldPrice.getQuotationExpiryDateFrom();
        this.oldQuotationExpiryDateTo = oldPrice.getQuotationExpiryDateTo();
        this.oldRemark = oldPrice.getRemark();
        this.oldPurchaseAgentId = oldPrice.getPurchaseAgentId();
        this.oldBiUomId = oldPrice.getBiUomId();
        this.oldUomConversionRate = oldPrice.getUomConversionRate();
        this.oldPriceBatchQuantity = oldPrice.getPriceBatchQuantity();
        this.oldMinPackageQuantity = oldPrice.getMinPackageQuantity();
        this.oldPurOrganizationId = oldPrice.getPurOrganizationId();
        this.oldTaxPrice = oldPrice.getTaxPrice();
        // oldInfoType is copied here as a raw code. Its meaning field stays empty until a
        // translation fills it.
        this.oldInfoType = oldPrice.getInfoType();

        //新值
        this.unitPrice = newPrice.getUnitPrice();
        // The new-value block mirrors the old-value block field by field. Adding a new price term
        // means adding one line to each block.
        this.currencyId = newPrice.getCurrencyId();
        this.currencyCode = newPrice.getCurrencyCode();
        this.exchangeRate = newPrice.getExchangeRate();
        this.ladderInquiryFlag = newPrice.getLadderInquiryFlag();
        this.taxId = newPrice.getTaxId();
        this.taxRate = newPrice.getTaxRate();
        this.minPurchaseQuantity = newPrice.getMinPurchaseQuantity();
        this.quotationExpiryDateFrom = newPrice.getQuotationExpiryDateFrom();
        this.quotationExpiryDateTo = newPrice.getQuotationExpiryDateTo();
        this.remark = newPrice.getRemark();
        this.purchaseAgentId = newPrice.getPurchaseAgentId();
        this.biUomId = newPrice.getBiUomId();
        this.uomConversionRate = newPrice.getUomConversionRate();
        this.priceBatchQuantity = newPrice.getPriceBatchQuantity();
        this.minPackageQuantity = newPrice.getMinPackageQuantity();
        this.purOrganizationId = newPrice.getPurOrganizationId();
        // taxPrice and infoType are copied in this constructor. The two-argument constructor copies
        // them as well.
        this.taxPrice = newPrice.getTaxPrice();
        this.infoType = newPrice.getInfoType();
    }

    /**
     * This constructor builds a line for a new entry with no previous version. Every old* field
     * stays null, and newPrice must not be null.
     */
    public PriceLibraryDocLine(PriceLibraryDoc priceLibraryDoc, PriceLibrary newPrice) {
        this.tenantId = priceLibraryDoc.getTenantId();
        this.priceLibraryDocId = priceLibraryDoc.getPriceLibraryDocId();
        // Both ids are set to the same new entry. For a new row with id 101, priceLibraryId and
        // newPriceLibraryId are both 101.
        this.priceLibraryId = newPrice.getPriceLibraryId();
        this.newPriceLibraryId = newPrice.getPriceLibraryId();
        //新值
        this.unitPrice = newPrice.getUnitPrice();
        this.currencyId = newPrice.getCurrencyId();
        this.currencyCode = newPrice.getCurrencyCode();
        this.exchangeRate = newPrice.getExchangeRate();
        this.ladderInquiryFlag = newPrice.getLadderInquiryFlag();
        this.taxId = newPrice.getTaxId();
        this.taxRate = newPrice.getTaxRate();
        this.minPurchaseQuantity = newPrice.getMinPurchaseQuantity();
        this.quotationExpiryDateFrom = newPrice.getQuotationExpiryDateFrom();
        this.quotationExpiryDateTo = newPrice.getQuotationExpiryDateTo();
        this.remark = newPrice.getRemark();
        this.purchaseAgentId = newPrice.getPurchaseAgentId();
        this.biUomId = newPrice.getBiUomId();
        this.uomConversionRate = newPrice.getUomConversionRate();
        this.priceBatchQuantity = newPrice.getPriceBatchQuantity();
        this.minPackageQuantity = newPrice.getMinPackageQuantity();
        // taxPrice and infoType are copied after purOrganizationId, as in the other constructor.
        this.purOrganizationId = newPrice.getPurOrganizationId();
        this.taxPrice = newPrice.getTaxPrice();
        this.infoType = newPrice.getInfoType();
    }

    public BigDecimal getOldTaxPrice() {
        return oldTaxPrice;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    /**
     * @return priceLibraryDocLineId:表ID，主键，供其他表做外键
     */
    public Long getPriceLibraryDocLineId() {
        return priceLibraryDocLineId;
    }

    public void setPriceLibraryDocLineId(Long priceLibraryDocLineId) {
        this.priceLibraryDocLineId = priceLibraryDocLineId;
    }

    /**
     * @return tenantId:所属租户ID，hpfm_tenant.tenant_id
     */
    public Long getTenantId() {
        return tenantId;
    }

    /**
     * Changing the tenant after construction breaks the link to the header's tenant. Set it only
     * when building a line by hand.
     */
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return priceLibraryDocId:单据id
     */
    public Long getPriceLibraryDocId() {
        return priceLibraryDocId;
    }

    public void setPriceLibraryDocId(Long priceLibraryDocId) {
        this.priceLibraryDocId = priceLibraryDocId;
    }

    /**
     * @return priceLibraryId:价格库id
     */
    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    /**
     * This setter overrides the id chosen by the constructor. In the three-argument case it points
     * at the old entry.
     */
    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    /**
     * @return oldUnitPrice:老单价
     */
    public BigDecimal getOldUnitPrice() {
        return oldUnitPrice;
    }

    public void setOldUnitPrice(BigDecimal oldUnitPrice) {
        this.oldUnitPrice = oldUnitPrice;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * @return oldLadderInquiryFlag:旧阶梯价格标识
     */
    public Integer getOldLadderInquiryFlag() {
        return oldLadderInquiryFlag;
    }

    public void setOldLadderInquiryFlag(Integer oldLadderInquiryFlag) {
        this.oldLadderInquiryFlag = oldLadderInquiryFlag;
    }

    /**
     * @return ladderInquiryFlag:新阶梯价格标识
     */
    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    /**
     * @return oldMinPurchaseQuantity:旧最少采购量
     */
    public BigDecimal getOldMinPurchaseQuantity() {
        return oldMinPurchaseQuantity;
    }

    public void setOldMinPurchaseQuantity(BigDecimal oldMinPurchaseQuantity) {
        this.oldMinPurchaseQuantity = oldMinPurchaseQuantity;
    }

    /**
     * @return minPurchaseQuantity:新最少采购量
     */
    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }

    /**
     * @return oldTaxId:旧税率id
     */
    public Long getOldTaxId() {
        return oldTaxId;
    }

    public void setOldTaxId(Long oldTaxId) {
        this.oldTaxId = oldTaxId;
    }

    /**
     * @return taxId:新税率id
     */
    public Long getTaxId() {
        return taxId;
    }

    /**
     * The setter changes only the tax id. Any matching taxRate must be set separately.
     */
    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    /**
     * @return oldTaxRate:旧税率
     */
    public BigDecimal getOldTaxRate() {
        return oldTaxRate;
    }

    public void setOldTaxRate(BigDecimal oldTaxRate) {
        this.oldTaxRate = oldTaxRate;
    }

    /**
     * @return taxRate:新税率
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * @return oldCurrencyId:旧币种id
     */
    public Long getOldCurrencyId() {
        return oldCurrencyId;
    }

    public void setOldCurrencyId(Long oldCurrencyId) {
        this.oldCurrencyId = oldCurrencyId;
    }

    /**
     * @return currencyId:新币种id
     */
    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * @return oldCurrencyCode:旧币种代码
     */
    public String getOldCurrencyCode() {
        return oldCurrencyCode;
    }

    public void setOldCurrencyCode(String oldCurrencyCode) {
        this.oldCurrencyCode = oldCurrencyCode;
    }

    /**
     * @return currencyCode:新币种代码
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * @return oldExchangeRate:旧汇率
     */
    public BigDecimal getOldExchangeRate() {
        return oldExchangeRate;
    }

    public void setOldExchangeRate(BigDecimal oldExchangeRate) {
        this.oldExchangeRate = oldExchangeRate;
    }

    /**
     * @return exchangeRate:新汇率
     */
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * @return oldQuotationExpiryDateFrom:旧报价有效期从
     */
    public Date getOldQuotationExpiryDateFrom() {
        return oldQuotationExpiryDateFrom;
    }

    public void setOldQuotationExpiryDateFrom(Date oldQuotationExpiryDateFrom) {
        this.oldQuotationExpiryDateFrom = oldQuotationExpiryDateFrom;
    }

    /**
     * @return quotationExpiryDateFrom:新报价有效期从
     */
    public Date getQuotationExpiryDateFrom() {
        return quotationExpiryDateFrom;
    }

    /**
     * The validity dates are set independently, so a later from date than to date is not rejected
     * here.
     */
    public void setQuotationExpiryDateFrom(Date quotationExpiryDateFrom) {
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    /**
     * @return oldQuotationExpiryDateTo:旧报价有限期至
     */
    public Date getOldQuotationExpiryDateTo() {
        return oldQuotationExpiryDateTo;
    }

    public void setOldQuotationExpiryDateTo(Date oldQuotationExpiryDateTo) {
        this.oldQuotationExpiryDateTo = oldQuotationExpiryDateTo;
    }

    /**
     * @return quotationExpiryDateTo:新报价有限期至
     */
    public Date getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
    }

    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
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

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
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

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public Long getContractLineNum() {
        return contractLineNum;
    }

    public void setContractLineNum(Long contractLineNum) {
        this.contractLineNum = contractLineNum;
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

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Returns the id of the row saved for the new price. After the two-argument constructor, it
     * matches priceLibraryId.
     */
    public Long getNewPriceLibraryId() {
        return newPriceLibraryId;
    }

    public void setNewPriceLibraryId(Long newPriceLibraryId) {
        this.newPriceLibraryId = newPriceLibraryId;
    }

    public String getInvOrganizationName() {
        return invOrganizationName;
    }

    public void setInvOrganizationName(String invOrganizationName) {
        this.invOrganizationName = invOrganizationName;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    /**
     * oldRemark is null for lines built without an old entry.
     */
    public String getOldRemark() {
        return oldRemark;
    }

    public void setOldRemark(String oldRemark) {
        this.oldRemark = oldRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getOldPurchaseAgentId() {
        return oldPurchaseAgentId;
    }

    public void setOldPurchaseAgentId(Long oldPurchaseAgentId) {
        this.oldPurchaseAgentId = oldPurchaseAgentId;
    }

    /**
     * The persisted new agent id. purchaseAgentName is not updated when this changes.
     */
    public Long getPurchaseAgentId() {
        return purchaseAgentId;
    }

    public void setPurchaseAgentId(Long purchaseAgentId) {
        this.purchaseAgentId = purchaseAgentId;
    }

    public String getPurchaseAgentName() {
        return purchaseAgentName;
    }

    /**
     * This setter sets display text only. It is not stored and does not affect purchaseAgentId.
     */
    public void setPurchaseAgentName(String purchaseAgentName) {
        this.purchaseAgentName = purchaseAgentName;
    }

    public String getOldPurchaseAgentName() {
        return oldPurchaseAgentName;
    }

    /**
     * This sets the display name for oldPurchaseAgentId. Like the other names it is transient and
     * is filled only by callers.
     */
    public void setOldPurchaseAgentName(String oldPurchaseAgentName) {
        this.oldPurchaseAgentName = oldPurchaseAgentName;
    }


}
