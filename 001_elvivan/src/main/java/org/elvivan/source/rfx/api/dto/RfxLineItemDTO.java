/*
 * One RFX line item as the line lists, the round summary and the Excel import read it: the stored
 * columns of RfxLineItem, display names, the import's code columns (operating unit, inventory
 * organization, item, category, tax and unit codes, demand date and float type as text) and the
 * per-round quotation data. checkData and preData check and prepare an imported row; the get...Key
 * methods name the Redis caches the import checks use (tenant-wide code sets, per-header line
 * numbers).
 */
package org.elvivan.source.rfx.api.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import io.choerodon.mybatis.domain.AuditDomain;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.message.MessageAccessor;
import org.elvivan.source.share.api.dto.RoundQuotationLineDTO;

/**
 * 询价物料行
 */
public class RfxLineItemDTO extends AuditDomain {

    /**
     * Shared start of the five cache keys below; the segment after it (ou, org, item, tax, num)
     * keeps their key spaces apart, e.g. tenant 7 gives ssrc:rfx_line_item:ou:7 and
     * ssrc:rfx_line_item:tax:7.
     */
    private static final String CACHE_PREFIX = "ssrc:rfx_line_item:";

    //
    // 业务方法
    // ------------------------------------------------------------------------------

    /**
     * 导入行必输校验，不通过时记录错误信息
     *
     * @param context 导入数据
     * @return 是否通过
     */
    public boolean checkData(ImportData context) {
        // Holds only the first failing rule: the else-if chain stops at the first hit, so a row
        // missing both its line number and its unit reports only the line number.
        String errorCode = null;
        // Checked first; only null is rejected, so a line number of zero or below passes this
        // rule.
        if (this.rfxLineItemNum == null) {
            errorCode = "error.rfx_line_item_num.not_null";
        } else if (StringUtils.isBlank(this.itemCode) && StringUtils.isBlank(this.itemName)) {
            // Fails only when both code and name are blank; blank covers null, empty and
            // whitespace-only, so code "  " with name "Bolt" passes this rule.
            errorCode = "error.item_code_or_name.not_null";
        } else if (StringUtils.isBlank(this.uomCode)) {
            // isBlank means a unit cell holding only spaces fails here even before preData trims
            // it.
            errorCode = "error.uom_code.not_null";
        } else if (this.rfxQuantity == null || this.rfxQuantity.signum() <= 0) {
            // signum rejects zero and negatives alike: 0 and -5 both give
            // error.rfx_quantity.invalid, while 0.001 passes. Null is caught first, so signum is
            // never called on null.
            errorCode = "error.rfx_quantity.invalid";
        }
        if (errorCode != null) {
            // The message code is turned into its description text through MessageAccessor and
            // added to the import context, so the row's error is stored as readable text rather
            // than as the code.
            context.addErrorMsg(MessageAccessor.getMessage(errorCode).desc());
            // Each failed row records exactly one message before returning false.
            return false;
        }
        // Reached only when all four rules pass; nothing is added to the context then.
        return true;
    }

    /**
     * 导入行预处理：去除编码空白，物料编码转大写，含税标识 Y/N 转为 1/0
     */
    public void preData() {
        // Blank codes become null; others are trimmed and upper-cased, so " ab-12 " becomes
        // "AB-12". toUpperCase uses the default locale, and itemName is left untouched.
        this.itemCode = StringUtils.isBlank(this.itemCode) ? null : this.itemCode.trim().toUpperCase();
        // trimToNull turns a whitespace-only cell into null, so later code sees null instead of an
        // empty or padded code.
        this.ouCode = StringUtils.trimToNull(this.ouCode);
        this.invOrganizationCode = StringUtils.trimToNull(this.invOrganizationCode);
        this.itemCategoryCode = StringUtils.trimToNull(this.itemCategoryCode);
        this.taxCode = StringUtils.trimToNull(this.taxCode);
        // checkData tests uomCode with isBlank, so running it before or after this trim gives the
        // same verdict on this field.
        this.uomCode = StringUtils.trimToNull(this.uomCode);
        // A blank Y/N cell leaves taxIncludedFlag as it was, which may be null.
        if (StringUtils.isNotBlank(this.isTaxIncludedFlag)) {
            // Only "Y", in any case and with surrounding spaces removed, counts as yes: "y" and "
            // Y " give YES, while "N", "Yes" or any other text give NO.
            this.taxIncludedFlag = "Y".equalsIgnoreCase(this.isTaxIncludedFlag.trim()) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO;
        }
    }

    /**
     * JsonIgnore keeps this getter from appearing as an rfxLineOuKey property when the DTO is
     * written as JSON; the same applies to the four key getters below.
     */
    @JsonIgnore
    public String getRfxLineOuKey() {
        // Scoped by tenant only; a null tenantId is concatenated as the text null, giving
        // ssrc:rfx_line_item:ou:null.
        return CACHE_PREFIX + "ou:" + this.tenantId;
    }

    @JsonIgnore
    public String getInvOrgKey() {
        // Uses the segment org, distinct from ou above, so the two sets for one tenant never share
        // a key.
        return CACHE_PREFIX + "org:" + this.tenantId;
    }

    @JsonIgnore
    public String getRfxLineItemCodeKey() {
        // One key per tenant, so import rows of that tenant share it whatever their header.
        return CACHE_PREFIX + "item:" + this.tenantId;
    }

    @JsonIgnore
    public String getRfxLineTaxCodeKey() {
        // Tax codes, again one key per tenant.
        return CACHE_PREFIX + "tax:" + this.tenantId;
    }

    @JsonIgnore
    public String getRfxLineNumKey() {
        // Unlike the other four, scoped by rfxHeaderId rather than tenant: header 1001 gives
        // ssrc:rfx_line_item:num:1001, so line numbers of different headers never share a key.
        return CACHE_PREFIX + "num:" + this.rfxHeaderId;
    }

    //
    // 字段
    // ------------------------------------------------------------------------------

    private Long rfxLineItemId;
    private Long rfxHeaderId;
    /**
     * A Long here, while RfxCheckItemDTO holds the line number as an Integer.
     */
    private Long rfxLineItemNum;
    private Long tenantId;
    private Long ouId;
    private Long invOrganizationId;
    private Long itemId;
    /**
     * preData normalizes it to trimmed upper case; a value set through setItemCode alone is not
     * normalized.
     */
    private String itemCode;
    private String itemName;
    private Long itemCategoryId;
    private String deliveryAddress;
    private Integer freightIncludedFlag;
    private String itemRemark;
    private BigDecimal rfxQuantity;
    private Long uomId;
    /**
     * Integer flag that preData fills from the text column isTaxIncludedFlag; the two fields are
     * separate, so setting one does not change the other.
     */
    private Integer taxIncludedFlag;
    private Long taxId;
    private BigDecimal taxRate;
    /**
     * Stored float type code; the import supplies floatTypeMeaning instead, and no method here
     * converts between the two.
     */
    private String floatType;
    private BigDecimal quotationRange;
    private BigDecimal maxLimitPrice;
    private BigDecimal minLimitPrice;
    private Integer sampleRequestedFlag;
    /**
     * Date form of the demand date; demandDateString holds the import text, and nothing in this
     * class parses one into the other.
     */
    private Date demandDate;
    private Integer roundFlag;
    private Long currentRoundNumber;
    private BigDecimal costPrice;
    private Integer finishedFlag;
    private Date quotationStartDate;
    private Date quotationEndDate;
    private Integer ladderInquiryFlag;
    private String attachmentUuid;
    private String selectionStrategy;
    private Integer deferCount;
    private Integer syncItemLibFlag;
    private Long biUomId;
    private BigDecimal uomConversionRate;
    private Long createdItemId;
    private BigDecimal batchPrice;
    private String model;
    private String productType;
    private String machineType;
    private BigDecimal unitProductCount;
    private String itemProperties;
    private Integer platformPriceFlag;
    private String materialTechnology;
    private String measurements;
    private String qualityStandard;
    private String itemProjectName;
    private String brand;
    private String manufacturer;
    private Long prHeaderId;
    private Long prLineId;
    private Long prLineNum;
    private String prNum;
    private String drawingNum;
    private String supplierItemNum;
    private Integer surfaceFlag;
    private BigDecimal referencePrice;
    private String commonName;
    private String specs;
    private String supplierItemNumDesc;
    private String drawingVersionNumber;

    /**
     * The names below are display values; checkData and preData neither read nor change them.
     */
    private String ouName;
    private String invOrganizationName;
    private String itemCategoryName;
    private String uomName;
    private Long companyId;
    /**
     * 导入列：编码与文本
     */
    private String ouCode;
    /**
     * preData trims it to null but, unlike itemCode, keeps its case.
     */
    private String invOrganizationCode;
    /**
     * preData trims it to null without upper-casing, and checkData does not require it, so a row
     * without a category still passes.
     */
    private String itemCategoryCode;
    private String uomCode;
    /**
     * Trimmed to null by preData like the other codes; checkData does not require it.
     */
    private String taxCode;
    /**
     * 导入列：是否含税 Y/N
     */
    private String isTaxIncludedFlag;
    /**
     * 导入列：需求日期 yyyy-MM-dd
     */
    private String demandDateString;
    /**
     * 导入列：浮动类型显示值
     */
    private String floatTypeMeaning;
    /**
     * 本轮最低价供应商，多个以 / 分隔
     */
    private String minPriceSuppliers;
    /**
     * Quotation lines of this item; the field name is singular but it holds a list.
     */
    private List<RfxQuotationLineDTO> rfxQuotationLineDTO;
    /**
     * Element type is the nested RoundQuotation class of RoundQuotationLineDTO.
     */
    private List<RoundQuotationLineDTO.RoundQuotation> roundQuotation;

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Long rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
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

    /**
     * Stores the value as given; only preData upper-cases, so a code set after preData stays
     * exactly as set.
     */
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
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

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public Integer getFreightIncludedFlag() {
        return freightIncludedFlag;
    }

    public void setFreightIncludedFlag(Integer freightIncludedFlag) {
        this.freightIncludedFlag = freightIncludedFlag;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public BigDecimal getRfxQuantity() {
        return rfxQuantity;
    }

    public void setRfxQuantity(BigDecimal rfxQuantity) {
        this.rfxQuantity = rfxQuantity;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    /**
     * A value set here is overwritten if preData runs afterwards with a non-blank
     * isTaxIncludedFlag.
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

    public String getFloatType() {
        return floatType;
    }

    public void setFloatType(String floatType) {
        this.floatType = floatType;
    }

    public BigDecimal getQuotationRange() {
        return quotationRange;
    }

    public void setQuotationRange(BigDecimal quotationRange) {
        this.quotationRange = quotationRange;
    }

    public BigDecimal getMaxLimitPrice() {
        return maxLimitPrice;
    }

    public void setMaxLimitPrice(BigDecimal maxLimitPrice) {
        this.maxLimitPrice = maxLimitPrice;
    }

    public BigDecimal getMinLimitPrice() {
        return minLimitPrice;
    }

    public void setMinLimitPrice(BigDecimal minLimitPrice) {
        this.minLimitPrice = minLimitPrice;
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

    public Integer getRoundFlag() {
        return roundFlag;
    }

    public void setRoundFlag(Integer roundFlag) {
        this.roundFlag = roundFlag;
    }

    public Long getCurrentRoundNumber() {
        return currentRoundNumber;
    }

    public void setCurrentRoundNumber(Long currentRoundNumber) {
        this.currentRoundNumber = currentRoundNumber;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public Integer getFinishedFlag() {
        return finishedFlag;
    }

    public void setFinishedFlag(Integer finishedFlag) {
        this.finishedFlag = finishedFlag;
    }

    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public String getSelectionStrategy() {
        return selectionStrategy;
    }

    public void setSelectionStrategy(String selectionStrategy) {
        this.selectionStrategy = selectionStrategy;
    }

    public Integer getDeferCount() {
        return deferCount;
    }

    public void setDeferCount(Integer deferCount) {
        this.deferCount = deferCount;
    }

    public Integer getSyncItemLibFlag() {
        return syncItemLibFlag;
    }

    public void setSyncItemLibFlag(Integer syncItemLibFlag) {
        this.syncItemLibFlag = syncItemLibFlag;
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

    public Long getCreatedItemId() {
        return createdItemId;
    }

    public void setCreatedItemId(Long createdItemId) {
        this.createdItemId = createdItemId;
    }

    public BigDecimal getBatchPrice() {
        return batchPrice;
    }

    public void setBatchPrice(BigDecimal batchPrice) {
        this.batchPrice = batchPrice;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public BigDecimal getUnitProductCount() {
        return unitProductCount;
    }

    public void setUnitProductCount(BigDecimal unitProductCount) {
        this.unitProductCount = unitProductCount;
    }

    public String getItemProperties() {
        return itemProperties;
    }

    public void setItemProperties(String itemProperties) {
        this.itemProperties = itemProperties;
    }

    public Integer getPlatformPriceFlag() {
        return platformPriceFlag;
    }

    public void setPlatformPriceFlag(Integer platformPriceFlag) {
        this.platformPriceFlag = platformPriceFlag;
    }

    public String getMaterialTechnology() {
        return materialTechnology;
    }

    public void setMaterialTechnology(String materialTechnology) {
        this.materialTechnology = materialTechnology;
    }

    public String getMeasurements() {
        return measurements;
    }

    public void setMeasurements(String measurements) {
        this.measurements = measurements;
    }

    public String getQualityStandard() {
        return qualityStandard;
    }

    public void setQualityStandard(String qualityStandard) {
        this.qualityStandard = qualityStandard;
    }

    public String getItemProjectName() {
        return itemProjectName;
    }

    public void setItemProjectName(String itemProjectName) {
        this.itemProjectName = itemProjectName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public Long getPrHeaderId() {
        return prHeaderId;
    }

    public void setPrHeaderId(Long prHeaderId) {
        this.prHeaderId = prHeaderId;
    }

    public Long getPrLineId() {
        return prLineId;
    }

    public void setPrLineId(Long prLineId) {
        this.prLineId = prLineId;
    }

    public Long getPrLineNum() {
        return prLineNum;
    }

    public void setPrLineNum(Long prLineNum) {
        this.prLineNum = prLineNum;
    }

    public String getPrNum() {
        return prNum;
    }

    public void setPrNum(String prNum) {
        this.prNum = prNum;
    }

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

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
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

    public String getDrawingVersionNumber() {
        return drawingVersionNumber;
    }

    public void setDrawingVersionNumber(String drawingVersionNumber) {
        this.drawingVersionNumber = drawingVersionNumber;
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

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getOuCode() {
        return ouCode;
    }

    public void setOuCode(String ouCode) {
        this.ouCode = ouCode;
    }

    public String getInvOrganizationCode() {
        return invOrganizationCode;
    }

    public void setInvOrganizationCode(String invOrganizationCode) {
        this.invOrganizationCode = invOrganizationCode;
    }

    public String getItemCategoryCode() {
        return itemCategoryCode;
    }

    public void setItemCategoryCode(String itemCategoryCode) {
        this.itemCategoryCode = itemCategoryCode;
    }

    public String getUomCode() {
        return uomCode;
    }

    public void setUomCode(String uomCode) {
        this.uomCode = uomCode;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getIsTaxIncludedFlag() {
        return isTaxIncludedFlag;
    }

    /**
     * Text cell of the import; its value reaches taxIncludedFlag only through preData.
     */
    public void setIsTaxIncludedFlag(String isTaxIncludedFlag) {
        this.isTaxIncludedFlag = isTaxIncludedFlag;
    }

    public String getDemandDateString() {
        return demandDateString;
    }

    /**
     * Stored as text; nothing in this class turns it into demandDate.
     */
    public void setDemandDateString(String demandDateString) {
        this.demandDateString = demandDateString;
    }

    public String getFloatTypeMeaning() {
        return floatTypeMeaning;
    }

    public void setFloatTypeMeaning(String floatTypeMeaning) {
        this.floatTypeMeaning = floatTypeMeaning;
    }

    public String getMinPriceSuppliers() {
        return minPriceSuppliers;
    }

    public void setMinPriceSuppliers(String minPriceSuppliers) {
        this.minPriceSuppliers = minPriceSuppliers;
    }

    /**
     * Returns the field itself, or null when it was never set.
     */
    public List<RfxQuotationLineDTO> getRfxQuotationLineDTO() {
        return rfxQuotationLineDTO;
    }

    public void setRfxQuotationLineDTO(List<RfxQuotationLineDTO> rfxQuotationLineDTO) {
        this.rfxQuotationLineDTO = rfxQuotationLineDTO;
    }

    public List<RoundQuotationLineDTO.RoundQuotation> getRoundQuotation() {
        return roundQuotation;
    }

    /**
     * Stores the passed list reference as is; null is accepted and kept.
     */
    public void setRoundQuotation(List<RoundQuotationLineDTO.RoundQuotation> roundQuotation) {
        this.roundQuotation = roundQuotation;
    }
}
