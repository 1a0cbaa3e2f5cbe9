/*
 * Item is a plain item holder with no persistence annotations. It collects the item's organization
 * links and category assignments in two lists. createItemOrgRel and createItemCategoryAssign build
 * those child objects from the ids passed in and append them, creating each list on first use.
 */
package org.elvivan.source.share.domain.entity;

import java.util.ArrayList;
import java.util.List;

public class Item {
    private Long itemId;
    private Long tenantId;
    private String itemCode;
    private String itemName;
    private String sourceCode;
    private Integer importFlag;
    private Long primaryUomId;
    private Long rfxLineItemId;
    private Integer enabledFlag;
    private Integer frozenFlag;
    /**
     * Both lists stay null until a create method or setter runs, so readers must handle null as
     * well as an empty list.
     */
    private List<ItemOrgRel> itemOrgRels;
    private List<ItemCategoryAssign> itemCategoryAssigns;

    /**
     * Creates the list on first call, then appends a new ItemCategoryAssign built from the three
     * ids. There is no duplicate check: calling twice with the same ids adds two entries.
     */
    public void createItemCategoryAssign(Long tenantId, Long itemId, Long categoryId) {
        if (this.itemCategoryAssigns == null) {
            this.itemCategoryAssigns = new ArrayList<>();
        }
        this.itemCategoryAssigns.add(new ItemCategoryAssign(tenantId, itemId, categoryId));
    }

    /**
     * Same lazy-create-then-append pattern as createItemCategoryAssign, building an ItemOrgRel
     * that carries only tenant, item and organization ids. All its flags and its sourceCode stay
     * null.
     */
    public void createItemOrgRel(Long tenantId, Long itemId, Long organizationId) {
        if (this.itemOrgRels == null) {
            this.itemOrgRels = new ArrayList<>();
        }
        this.itemOrgRels.add(new ItemOrgRel(tenantId, itemId, organizationId));
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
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

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public Integer getImportFlag() {
        return importFlag;
    }

    public void setImportFlag(Integer importFlag) {
        this.importFlag = importFlag;
    }

    public Long getPrimaryUomId() {
        return primaryUomId;
    }

    public void setPrimaryUomId(Long primaryUomId) {
        this.primaryUomId = primaryUomId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public Integer getFrozenFlag() {
        return frozenFlag;
    }

    public void setFrozenFlag(Integer frozenFlag) {
        this.frozenFlag = frozenFlag;
    }

    /**
     * Returns the field itself, not a copy. It is null if no assignment was ever created or set,
     * and changes to the returned list change this item.
     */
    public List<ItemCategoryAssign> getItemCategoryAssigns() {
        return itemCategoryAssigns;
    }

    public void setItemCategoryAssigns(List<ItemCategoryAssign> itemCategoryAssigns) {
        this.itemCategoryAssigns = itemCategoryAssigns;
    }

    /**
     * Also returns the stored list directly, or null when createItemOrgRel and setItemOrgRels were
     * never called.
     */
    public List<ItemOrgRel> getItemOrgRels() {
        return itemOrgRels;
    }

    public void setItemOrgRels(List<ItemOrgRel> itemOrgRels) {
        this.itemOrgRels = itemOrgRels;
    }
}
