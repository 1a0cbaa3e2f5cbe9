/*
 * One supplier's bid on one item line (or section) of a bid, with the item's data, as the awarding
 * pages show and save it.
 */
package org.elvivan.source.bid.api.dto;

import io.choerodon.core.oauth.DetailsHelper;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Optional;

/**
 * A mutable bean whose accessors only read and write fields, except setBidQuotationHeaderFullDTO,
 * which also marks the line suggested; calAllottedPrice derives an amount from the price and
 * allotment fields without storing it, and initbidQuotationHeaderDetail undoes the suggestion.
 */
public class BidQuotationHeaderDetailDTO {

    /**
     * Multiplied into calAllottedPrice; a null there yields 0, and initbidQuotationHeaderDetail
     * clears it back to null.
     */
    @ApiModelProperty(value = "分配数量")
    private BigDecimal allottedQuantity;

    @ApiModelProperty(value = "招标书头ID", required = true)
    private Long bidHeaderId;

    @ApiModelProperty(value = "招标单物料行ID", required = true)
    private Long bidLineItemId;

    @ApiModelProperty(value = "行号")
    private Long bidLineItemNum;

    @ApiModelProperty(value = "数量")
    private BigDecimal bidQuantity;

    private String currencyCode;

    private BigDecimal exchangeRate;

    @ApiModelProperty(value = "库存组织ID")
    private Long invOrganizationId;

    @ApiModelProperty(value = "物品类别")
    private Long itemCategoryId;

    @ApiModelProperty(value = "物料代码")
    private String itemCode;

    @ApiModelProperty(value = "物料ID")
    private Long itemId;

    @ApiModelProperty(value = "物料描述")
    private String itemName;

    @ApiModelProperty(value = "不含税单价")
    private BigDecimal netPrice;

    private Long objectVersionNumber;

    private Long ouId;

    /**
     * A String here, while BidLineItemDTO holds its section number as a Long, so copying between
     * the two needs a conversion.
     */
    @ApiModelProperty(value = "标段/包行号")
    private String parentSectionNum;

    /**
     * Divisor in calAllottedPrice: the price applies to this many units, and a null, zero or
     * negative value is taken as 1.
     */
    @ApiModelProperty(value = "价格批量")
    private BigDecimal priceBatchQuantity;

    @ApiModelProperty(value = "表主键")
    private Long quotationLineId;

    /**
     * Separate from parentSectionId; no constructor sets it.
     */
    private Long sectionId;

    @ApiModelProperty(value = "标段类型")
    private String subjectMatterRule;

    /**
     * Set from the current user by setBidQuotationHeaderFullDTO and cleared by
     * initbidQuotationHeaderDetail; the plain setter writes it alone.
     */
    @ApiModelProperty(value = "建议人")
    private Long suggestedBy;

    /**
     * 1 after setBidQuotationHeaderFullDTO, 0 after initbidQuotationHeaderDetail, and null on a
     * newly built instance.
     */
    @ApiModelProperty(value = "建议选用标志", required = true)
    private Integer suggestedFlag;

    /**
     * Set by the three-argument constructor together with tenantId and parentSectionId.
     */
    private Long supplierCompanyId;

    private String supplierCompanyName;

    private Long supplierTenantId;

    @ApiModelProperty(value = "税率ID")
    private Long taxId;

    @ApiModelProperty(value = "含税标识", required = true)
    private Integer taxIncludedFlag;

    @ApiModelProperty(value = "含税单价")
    private BigDecimal taxPrice;

    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;

    @ApiModelProperty(value = "单位")
    private Long uomId;

    @ApiModelProperty(value = "有效供货周期")
    private String validDeliveryCycle;

    @ApiModelProperty(value = "有效承诺交货日期")
    private Date validPromisedDate;

    /**
     * Fallback price for calAllottedPrice, used only when winTaxPrice is null.
     */
    @ApiModelProperty(value = "有效投标价格")
    private BigDecimal validQuotationPrice;

    @ApiModelProperty(value = "有效投标理由")
    private String validQuotationRemark;

    /**
     * Preferred by calAllottedPrice over validQuotationPrice whenever it is set.
     */
    @ApiModelProperty(value = "中标含税单价")
    private BigDecimal winTaxPrice;

    private BidLineSupplierDTO bidLineSupplierDTO;

    /**
     * Has no plain setter: its only setter also marks this line suggested.
     */
    private BidQuotationHeaderFullDTO bidQuotationHeaderFullDTO;

    @ApiModelProperty(value = "标段/包行ID（父物料行id）")
    private Long parentSectionId;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    /**
     * Nothing in this class computes it; calAllottedPrice returns its amount without storing it
     * here.
     */
    @ApiModelProperty(value = "含税金额")
    private BigDecimal totalAmount;

    private String totalAmountMeaning;

    private String validQuotationPriceMeaning;

    /**
     * Leaves every field null, suggestedFlag included.
     */
    public BidQuotationHeaderDetailDTO() {
    }

    /**
     * Sets only the tenant and the bid header; every other field, supplier and section included,
     * stays null.
     */
    public BidQuotationHeaderDetailDTO(Long tenantId, Long bidHeaderId) {
        this.tenantId = tenantId;
        this.bidHeaderId = bidHeaderId;
    }

    /**
     * The bids of one supplier on the items of one section (parentSectionId).
     */
    public BidQuotationHeaderDetailDTO(Long tenantId, Integer parentSectionId, Long supplierCompanyId) {
        this.tenantId = tenantId;
        // The parameter is an Integer while the field is a Long; the null test avoids an unboxing
        // failure, so 7 becomes 7L and null stays null.
        this.parentSectionId = parentSectionId == null ? null : parentSectionId.longValue();
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * The awarded amount of this line: winning (else valid) tax price times the allotted
     * quantity, per price batch; 0 when nothing is allotted.
     */
    public BigDecimal calAllottedPrice() {
        // Winning price first: with winTaxPrice 12.50 and validQuotationPrice 13.00, the 12.50 is
        // used.
        BigDecimal price = this.winTaxPrice != null ? this.winTaxPrice : this.validQuotationPrice;
        // This early ZERO has scale 0 while computed results have scale 10, so compare results
        // with compareTo, not equals; a zero allotment takes the computed path and gives 0E-10.
        if (price == null || this.allottedQuantity == null) {
            return BigDecimal.ZERO;
        }
        // A batch of zero would make the division throw and a negative one would flip the sign, so
        // only a positive value is kept and anything else becomes 1.
        BigDecimal batch = Optional.ofNullable(this.priceBatchQuantity).filter(b -> b.signum() > 0).orElse(BigDecimal.ONE);
        // Example: 12.50 times 40 is 500.00, and dividing by a batch of 100 gives 5.0000000000,
        // rounded half up at ten decimals.
        return price.multiply(this.allottedQuantity).divide(batch, 10, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Undoes the suggestion on a line whose supplier is not chosen.
     */
    public void initbidQuotationHeaderDetail() {
        // Leaves bidQuotationHeaderFullDTO as it is, so getBidQuotationHeaderFullDTO still returns
        // whatever was set before.
        this.suggestedFlag = 0;
        this.suggestedBy = null;
        // With the quantity null, calAllottedPrice returns 0 for this line.
        this.allottedQuantity = null;
    }

    /**
     * Marks the line as suggested by the current user (like BidQuotationLine).
     */
    public void setBidQuotationHeaderFullDTO(BidQuotationHeaderFullDTO bidQuotationHeaderFullDTO) {
        this.bidQuotationHeaderFullDTO = bidQuotationHeaderFullDTO;
        // Runs on every call, even with a null argument, so calling this setter always marks the
        // line suggested; use setSuggestedFlag to change the flag alone.
        this.suggestedFlag = 1;
        // The user is read at call time through DetailsHelper; when it has no user details,
        // suggestedBy becomes null.
        this.suggestedBy = DetailsHelper.getUserDetails() == null ? null : DetailsHelper.getUserDetails().getUserId();
    }

    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public Long getBidLineItemNum() {
        return bidLineItemNum;
    }

    public void setBidLineItemNum(Long bidLineItemNum) {
        this.bidLineItemNum = bidLineItemNum;
    }

    public BigDecimal getBidQuantity() {
        return bidQuantity;
    }

    public void setBidQuantity(BigDecimal bidQuantity) {
        this.bidQuantity = bidQuantity;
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

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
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

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public String getParentSectionNum() {
        return parentSectionNum;
    }

    public void setParentSectionNum(String parentSectionNum) {
        this.parentSectionNum = parentSectionNum;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public Long getSuggestedBy() {
        return suggestedBy;
    }

    public void setSuggestedBy(Long suggestedBy) {
        this.suggestedBy = suggestedBy;
    }

    public Integer getSuggestedFlag() {
        return suggestedFlag;
    }

    /**
     * Changes only the flag; suggestedBy keeps its value.
     */
    public void setSuggestedFlag(Integer suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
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

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public String getValidQuotationRemark() {
        return validQuotationRemark;
    }

    public void setValidQuotationRemark(String validQuotationRemark) {
        this.validQuotationRemark = validQuotationRemark;
    }

    public BigDecimal getWinTaxPrice() {
        return winTaxPrice;
    }

    /**
     * Setting it switches calAllottedPrice from validQuotationPrice to this price, and setting
     * null switches back.
     */
    public void setWinTaxPrice(BigDecimal winTaxPrice) {
        this.winTaxPrice = winTaxPrice;
    }

    public BidLineSupplierDTO getBidLineSupplierDTO() {
        return bidLineSupplierDTO;
    }

    public void setBidLineSupplierDTO(BidLineSupplierDTO bidLineSupplierDTO) {
        this.bidLineSupplierDTO = bidLineSupplierDTO;
    }

    /**
     * Null on a new instance; passing null to setBidQuotationHeaderFullDTO clears it but still
     * marks the line suggested.
     */
    public BidQuotationHeaderFullDTO getBidQuotationHeaderFullDTO() {
        return bidQuotationHeaderFullDTO;
    }

    public Long getParentSectionId() {
        return parentSectionId;
    }

    /**
     * Takes a Long, unlike the three-argument constructor, which widens an Integer.
     */
    public void setParentSectionId(Long parentSectionId) {
        this.parentSectionId = parentSectionId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmountMeaning() {
        return totalAmountMeaning;
    }

    public void setTotalAmountMeaning(String totalAmountMeaning) {
        this.totalAmountMeaning = totalAmountMeaning;
    }

    public String getValidQuotationPriceMeaning() {
        return validQuotationPriceMeaning;
    }

    public void setValidQuotationPriceMeaning(String validQuotationPriceMeaning) {
        this.validQuotationPriceMeaning = validQuotationPriceMeaning;
    }

}
