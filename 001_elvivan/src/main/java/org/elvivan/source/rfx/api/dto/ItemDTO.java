/*
 * A master-data item as the partner item dimension query returns it, and the query itself: the
 * constructors take the filters (tenant, operating unit, inventory organization, company, item code
 * and name). The item fields are those RfxLineItem#initImportProperties copies.
 */
package org.elvivan.source.rfx.api.dto;

/**
 * 物料信息
 */
public class ItemDTO {

    /**
     * Tenant filter, set by both argument constructors but in different argument positions.
     */
    private Long tenantId;
    private Long ouId;
    private Long invOrganizationId;
    private Long companyId;
    /**
     * No constructor sets the item id. It is filled only through setItemId, so a freshly built
     * query object has it null.
     */
    private Long itemId;
    private String itemCode;
    private String itemName;
    /**
     * Category id, code and name travel together, but nothing here keeps them consistent with each
     * other.
     */
    private Long categoryId;
    private String categoryCode;
    private String categoryName;
    /**
     * Primary unit of measure as id, code and name. Like the category fields, both argument
     * constructors leave these null.
     */
    private Long primaryUomId;
    private String primaryUomCode;
    private String primaryUomName;
    /**
     * Free-text specification and model strings, stored as given.
     */
    private String specifications;
    private String model;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public ItemDTO() {
    }

    /**
     * The argument order is companyId then tenantId, the reverse of the six-argument constructor,
     * where tenantId comes first. Both are Long, so swapping them still compiles and silently
     * filters by the wrong ids. Example: new ItemDTO(10L, 20L, "A") gives companyId 10 and
     * tenantId 20.
     */
    public ItemDTO(Long companyId, Long tenantId, String itemCode) {
        this.companyId = companyId;
        this.tenantId = tenantId;
        this.itemCode = itemCode;
    }

    /**
     * Sets only the six filter fields. itemId and the category, unit, specifications and model
     * fields stay null until a setter fills them. Any argument may be null, since nothing here
     * checks them.
     */
    public ItemDTO(Long tenantId, Long ouId, Long invOrganizationId, Long companyId, String itemCode, String itemName) {
        this.tenantId = tenantId;
        this.ouId = ouId;
        this.invOrganizationId = invOrganizationId;
        this.companyId = companyId;
        this.itemCode = itemCode;
        this.itemName = itemName;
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

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getPrimaryUomId() {
        return primaryUomId;
    }

    public void setPrimaryUomId(Long primaryUomId) {
        this.primaryUomId = primaryUomId;
    }

    public String getPrimaryUomCode() {
        return primaryUomCode;
    }

    public void setPrimaryUomCode(String primaryUomCode) {
        this.primaryUomCode = primaryUomCode;
    }

    public String getPrimaryUomName() {
        return primaryUomName;
    }

    public void setPrimaryUomName(String primaryUomName) {
        this.primaryUomName = primaryUomName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
