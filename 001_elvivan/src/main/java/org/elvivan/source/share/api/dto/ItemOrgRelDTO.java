/*
 * Carries one relation between an item and an organization, together with display data about that
 * organization, its company and its operating unit. Each Integer flag is paired with a String
 * meaning field. The two are independent plain fields, so nothing here derives the meaning from
 * the flag, and a caller that fills one must fill the other to keep them consistent.
 * objectVersionNumber is carried as data only; this class neither increments it nor checks it.
 */
package org.elvivan.source.share.api.dto;

public class ItemOrgRelDTO {

    private Long tenantId;
    /**
     * The identifier of the relation record itself, apart from itemId and organizationId.
     */
    private Long orgRelationId;
    private Long organizationId;
    private Long itemId;
    /**
     * The organization code and name, and the company name after them, are plain display strings.
     * There is no company id field beside companyName.
     */
    private String organizationCode;
    private String organizationName;
    private String companyName;
    /**
     * ouId and ouName travel together but are set separately, so the class doesn't ensure the name
     * matches the id.
     */
    private Long ouId;
    private String ouName;
    /**
     * From here on each ...Meaning string is declared just before the Integer flag it describes,
     * and each has its own getter and setter.
     */
    private String lpnFlagMeaning;
    private Integer lpnFlag;
    private String forSalesFlagMeaning;
    private Integer forSalesFlag;
    private String forPurchaseFlagMeaning;
    private Integer forPurchaseFlag;
    private String internalBatchFlagMeaning;
    private Integer internalBatchFlag;
    private String externalBatchFlagMeaning;
    private Integer externalBatchFlag;
    private String validPeriodFlagMeaning;
    private Integer validPeriodFlag;
    private String enabledFlagMeaning;
    private Integer enabledFlag;
    /**
     * A plain string; this class does no lookup or validation on it.
     */
    private String sourceCode;
    /**
     * A Long with no default, so it is null until a caller sets it.
     */
    private Long objectVersionNumber;

    public String getLpnFlagMeaning() {
        return lpnFlagMeaning;
    }

    public void setLpnFlagMeaning(String lpnFlagMeaning) {
        this.lpnFlagMeaning = lpnFlagMeaning;
    }

    public String getForSalesFlagMeaning() {
        return forSalesFlagMeaning;
    }

    public void setForSalesFlagMeaning(String forSalesFlagMeaning) {
        this.forSalesFlagMeaning = forSalesFlagMeaning;
    }

    public String getForPurchaseFlagMeaning() {
        return forPurchaseFlagMeaning;
    }

    public void setForPurchaseFlagMeaning(String forPurchaseFlagMeaning) {
        this.forPurchaseFlagMeaning = forPurchaseFlagMeaning;
    }

    public String getInternalBatchFlagMeaning() {
        return internalBatchFlagMeaning;
    }

    public void setInternalBatchFlagMeaning(String internalBatchFlagMeaning) {
        this.internalBatchFlagMeaning = internalBatchFlagMeaning;
    }

    public String getExternalBatchFlagMeaning() {
        return externalBatchFlagMeaning;
    }

    public void setExternalBatchFlagMeaning(String externalBatchFlagMeaning) {
        this.externalBatchFlagMeaning = externalBatchFlagMeaning;
    }

    public String getValidPeriodFlagMeaning() {
        return validPeriodFlagMeaning;
    }

    public void setValidPeriodFlagMeaning(String validPeriodFlagMeaning) {
        this.validPeriodFlagMeaning = validPeriodFlagMeaning;
    }

    public String getEnabledFlagMeaning() {
        return enabledFlagMeaning;
    }

    public void setEnabledFlagMeaning(String enabledFlagMeaning) {
        this.enabledFlagMeaning = enabledFlagMeaning;
    }

    /**
     * The accessors follow a different order from the field declarations, but each one reads or
     * writes only its own field.
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getOrgRelationId() {
        return orgRelationId;
    }

    public void setOrgRelationId(Long orgRelationId) {
        this.orgRelationId = orgRelationId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    /**
     * The flags are Integer rather than int, so an unset flag is null rather than 0, and code that
     * compares or unboxes them must handle null.
     */
    public Integer getLpnFlag() {
        return lpnFlag;
    }

    public void setLpnFlag(Integer lpnFlag) {
        this.lpnFlag = lpnFlag;
    }

    public Integer getForSalesFlag() {
        return forSalesFlag;
    }

    public void setForSalesFlag(Integer forSalesFlag) {
        this.forSalesFlag = forSalesFlag;
    }

    public Integer getForPurchaseFlag() {
        return forPurchaseFlag;
    }

    public void setForPurchaseFlag(Integer forPurchaseFlag) {
        this.forPurchaseFlag = forPurchaseFlag;
    }

    public Integer getInternalBatchFlag() {
        return internalBatchFlag;
    }

    public void setInternalBatchFlag(Integer internalBatchFlag) {
        this.internalBatchFlag = internalBatchFlag;
    }

    public Integer getExternalBatchFlag() {
        return externalBatchFlag;
    }

    public void setExternalBatchFlag(Integer externalBatchFlag) {
        this.externalBatchFlag = externalBatchFlag;
    }

    public Integer getValidPeriodFlag() {
        return validPeriodFlag;
    }

    public void setValidPeriodFlag(Integer validPeriodFlag) {
        this.validPeriodFlag = validPeriodFlag;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    /**
     * The ouId accessors sit last, although the field is declared beside ouName; they read and
     * write that same field.
     */
    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }
}
