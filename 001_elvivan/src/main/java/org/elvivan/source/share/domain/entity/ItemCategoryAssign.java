/*
 * One category assignment of an item, as an item created from a sourcing line carries it to the
 * item master (beside its ItemOrgRel organisation links): tenant, item and category, with the
 * default and enabled flags the master may fill. Not a table of this service.
 */
package org.elvivan.source.share.domain.entity;

public class ItemCategoryAssign {
    public static final String FIELD_CATEGORY_ASSIGN_ID = "categoryAssignId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_CODE = "sourceCode";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_CATEGORY_ID = "categoryId";
    public static final String FIELD_DEFAULT_FLAG = "defaultFlag";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";

    private Long categoryAssignId;
    private Long tenantId;
    private String sourceCode;
    private Long itemId;
    private Long categoryId;
    private Integer defaultFlag;
    private Integer enabledFlag;

    public ItemCategoryAssign() {
    }

    /**
     * Sets only tenant, item and category; the id, source code and flags stay null.
     */
    public ItemCategoryAssign(Long tenantId, Long itemId, Long categoryId) {
        this.tenantId = tenantId;
        this.itemId = itemId;
        this.categoryId = categoryId;
    }

    public Long getCategoryAssignId() {
        return categoryAssignId;
    }

    public void setCategoryAssignId(Long categoryAssignId) {
        this.categoryAssignId = categoryAssignId;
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

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
