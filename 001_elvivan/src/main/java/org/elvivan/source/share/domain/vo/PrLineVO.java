/*
 * A purchase request line as the purchase-request service lists it for sourcing.
 */
package org.elvivan.source.share.domain.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A plain carrier with no mapping annotations. Every field is a wrapper type or an object, so a
 * value the service leaves out stays null rather than becoming 0. Callers must check for null
 * before unboxing fields such as lineNum or surfaceTreatFlag.
 */
public class PrLineVO {

    /**
     * Held as a plain string; this class neither creates nor checks it.
     */
    private String attachmentUuid;

    private Long categoryId;

    private Long companyId;

    private String companyName;

    /**
     * currencyCode and currencyId are set separately, and nothing here keeps them in step.
     */
    private String currencyCode;

    private Long currencyId;

    /**
     * displayLineNum and displayPrNum are display texts. When they are null, initReturnPara fills
     * them from lineNum and prNum.
     */
    private String displayLineNum;

    private String displayPrNum;

    private String drawingNum;

    private String drawingVersion;

    private Long invOrganizationId;

    private String itemCode;

    private Long itemId;

    private String itemModel;

    private String itemName;

    /**
     * itemProperties, itemSpecs and itemModel are separate free-text fields; nothing here joins or
     * parses them.
     */
    private String itemProperties;

    private String itemSpecs;

    /**
     * A Long, so it may be null; initReturnPara turns it into text only when it is set.
     */
    private Long lineNum;

    /**
     * A mutable java.util.Date that the getter and setter pass as the same instance. Changing the
     * Date a caller passed in or got back therefore changes this line too.
     */
    private Date neededDate;

    private BigDecimal occupiedQuantity;

    private Long ouId;

    private Long prHeaderId;

    /**
     * prLineId, prHeaderId, purchaseAgentId, purchaseOrgId, requestedBy and the other ids are Long
     * values kept exactly as sent. None of them is looked up, checked or derived from the text
     * numbers here.
     */
    private Long prLineId;

    private String prNum;

    private Long purchaseAgentId;

    private Long purchaseOrgId;

    private String remark;

    private Long requestedBy;

    private String supplierItemCode;

    /**
     * An Integer flag, not a boolean, so it may be null; this class gives its values no meaning.
     */
    private Integer surfaceTreatFlag;

    private Long taxId;

    /**
     * The tax-included line amount, the unit price and the tax rate are each taken as sent. No
     * method here computes one from the others, so changing one does not update the rest.
     */
    private BigDecimal taxIncludedLineAmount;

    private BigDecimal taxIncludedUnitPrice;

    private BigDecimal taxRate;

    /**
     * unitId and uomId are two separate fields, each set and read on its own.
     */
    private Long unitId;

    private Long uomId;

    /**
     * Fills the display number and line number from the stored ones where the service sent none.
     */
    public void initReturnPara() {
        // Only null is replaced, so a display number sent as an empty string is kept. For example,
        // prNum "PR-7" with displayPrNum null gives displayPrNum "PR-7"; if prNum is also null,
        // both stay null.
        if (this.displayPrNum == null) {
            this.displayPrNum = this.prNum;
        }
        // The lineNum check matters because String.valueOf on a null Long picks the Object
        // overload and would store the text "null". With lineNum 3 and no display value, the
        // result is "3". A second call changes nothing, since each display field is by then set or
        // its source is null.
        if (this.displayLineNum == null && this.lineNum != null) {
            this.displayLineNum = String.valueOf(this.lineNum);
        }
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public String getDisplayLineNum() {
        return displayLineNum;
    }

    public void setDisplayLineNum(String displayLineNum) {
        this.displayLineNum = displayLineNum;
    }

    public String getDisplayPrNum() {
        return displayPrNum;
    }

    public void setDisplayPrNum(String displayPrNum) {
        this.displayPrNum = displayPrNum;
    }

    public String getDrawingNum() {
        return drawingNum;
    }

    public void setDrawingNum(String drawingNum) {
        this.drawingNum = drawingNum;
    }

    public String getDrawingVersion() {
        return drawingVersion;
    }

    public void setDrawingVersion(String drawingVersion) {
        this.drawingVersion = drawingVersion;
    }

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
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

    public String getItemModel() {
        return itemModel;
    }

    public void setItemModel(String itemModel) {
        this.itemModel = itemModel;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemProperties() {
        return itemProperties;
    }

    public void setItemProperties(String itemProperties) {
        this.itemProperties = itemProperties;
    }

    public String getItemSpecs() {
        return itemSpecs;
    }

    public void setItemSpecs(String itemSpecs) {
        this.itemSpecs = itemSpecs;
    }

    public Long getLineNum() {
        return lineNum;
    }

    public void setLineNum(Long lineNum) {
        this.lineNum = lineNum;
    }

    public Date getNeededDate() {
        return neededDate;
    }

    public void setNeededDate(Date neededDate) {
        this.neededDate = neededDate;
    }

    public BigDecimal getOccupiedQuantity() {
        return occupiedQuantity;
    }

    public void setOccupiedQuantity(BigDecimal occupiedQuantity) {
        this.occupiedQuantity = occupiedQuantity;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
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

    public String getPrNum() {
        return prNum;
    }

    public void setPrNum(String prNum) {
        this.prNum = prNum;
    }

    public Long getPurchaseAgentId() {
        return purchaseAgentId;
    }

    public void setPurchaseAgentId(Long purchaseAgentId) {
        this.purchaseAgentId = purchaseAgentId;
    }

    public Long getPurchaseOrgId() {
        return purchaseOrgId;
    }

    public void setPurchaseOrgId(Long purchaseOrgId) {
        this.purchaseOrgId = purchaseOrgId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(Long requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getSupplierItemCode() {
        return supplierItemCode;
    }

    public void setSupplierItemCode(String supplierItemCode) {
        this.supplierItemCode = supplierItemCode;
    }

    public Integer getSurfaceTreatFlag() {
        return surfaceTreatFlag;
    }

    public void setSurfaceTreatFlag(Integer surfaceTreatFlag) {
        this.surfaceTreatFlag = surfaceTreatFlag;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxIncludedLineAmount() {
        return taxIncludedLineAmount;
    }

    public void setTaxIncludedLineAmount(BigDecimal taxIncludedLineAmount) {
        this.taxIncludedLineAmount = taxIncludedLineAmount;
    }

    public BigDecimal getTaxIncludedUnitPrice() {
        return taxIncludedUnitPrice;
    }

    public void setTaxIncludedUnitPrice(BigDecimal taxIncludedUnitPrice) {
        this.taxIncludedUnitPrice = taxIncludedUnitPrice;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

}
