/*
 * Filter of the purchase request line queries (ids, number, item, category, organisation).
 */
package org.elvivan.source.share.api.dto;

import java.util.Set;

/**
 * A filter bean. The constructor that takes ids fills only prLineIds, and every other filter stays
 * null until set.
 */
public class PrLineDTO {

    /**
     * A Set, so a line id passed twice appears once. The setter and constructor keep the caller's
     * set itself rather than a copy.
     */
    private Set<Long> prLineIds;

    private Long categoryId;

    private String displayPrNum;

    /**
     * erpControlFlag is an Integer, so an unset flag is null and not 0.
     */
    private Integer erpControlFlag;

    private Long itemId;

    private Long ouId;

    private String projectCategory;

    private Long purchaseAgentId;

    public PrLineDTO() {
    }

    /**
     * For example, new PrLineDTO(Set.of(11L, 12L)) yields a filter holding those two ids, with
     * categoryId, itemId, ouId and the rest null.
     */
    public PrLineDTO(Set<Long> prLineIds) {
        this.prLineIds = prLineIds;
    }

    public Set<Long> getPrLineIds() {
        return prLineIds;
    }

    public void setPrLineIds(Set<Long> prLineIds) {
        this.prLineIds = prLineIds;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getDisplayPrNum() {
        return displayPrNum;
    }

    public void setDisplayPrNum(String displayPrNum) {
        this.displayPrNum = displayPrNum;
    }

    public Integer getErpControlFlag() {
        return erpControlFlag;
    }

    public void setErpControlFlag(Integer erpControlFlag) {
        this.erpControlFlag = erpControlFlag;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public String getProjectCategory() {
        return projectCategory;
    }

    public void setProjectCategory(String projectCategory) {
        this.projectCategory = projectCategory;
    }

    public Long getPurchaseAgentId() {
        return purchaseAgentId;
    }

    public void setPurchaseAgentId(Long purchaseAgentId) {
        this.purchaseAgentId = purchaseAgentId;
    }

}
