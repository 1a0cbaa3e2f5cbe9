/*
 * ItemOrgRel links one item to one organization within a tenant, with a set of Integer flags and a
 * source code. It is a plain holder with no persistence annotations. Item.createItemOrgRel builds
 * it through the three-id constructor, which leaves every other field null.
 */
package org.elvivan.source.share.domain.entity;

public class ItemOrgRel {
    /**
     * Constants equal to the property names below, for use wherever a property must be named as a
     * string. The two groups must stay in step when a field is renamed.
     */
    public static final String FIELD_ORG_RELATION_ID = "orgRelationId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_CODE = "sourceCode";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_ORGANIZATION_ID = "organizationId";
    public static final String FIELD_LPN_FLAG = "lpnFlag";
    public static final String FIELD_FOR_SALES_FLAG = "forSalesFlag";
    public static final String FIELD_FOR_PURCHASE_FLAG = "forPurchaseFlag";
    public static final String FIELD_INTERNAL_BATCH_FLAG = "internalBatchFlag";
    public static final String FIELD_EXTERNAL_BATCH_FLAG = "externalBatchFlag";
    public static final String FIELD_VALID_PERIOD_FLAG = "validPeriodFlag";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";

    /**
     * Neither constructor sets this id. It stays null until setOrgRelationId is called.
     */
    private Long orgRelationId;
    private Long tenantId;
    private String sourceCode;
    private Long itemId;
    private Long organizationId;
    /**
     * The flags are boxed Integers, so null means "not set" and is distinct from any number. The
     * three-id constructor leaves all six flags null.
     */
    private Integer lpnFlag;
    private Integer forSalesFlag;
    private Integer forPurchaseFlag;
    private Integer internalBatchFlag;
    private Integer externalBatchFlag;
    private Integer validPeriodFlag;
    private Integer enabledFlag;

    /**
     * No-argument form leaves every field null, for code that fills the object through setters.
     */
    public ItemOrgRel() {
    }

    /**
     * Sets only tenant, item and organization. sourceCode, orgRelationId and all flags remain null
     * and must be filled by setters if needed.
     */
    public ItemOrgRel(Long tenantId, Long itemId, Long organizationId) {
        this.tenantId = tenantId;
        this.itemId = itemId;
        this.organizationId = organizationId;
    }

    public Long getOrgRelationId() {
        return orgRelationId;
    }

    public void setOrgRelationId(Long orgRelationId) {
        this.orgRelationId = orgRelationId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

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
}
