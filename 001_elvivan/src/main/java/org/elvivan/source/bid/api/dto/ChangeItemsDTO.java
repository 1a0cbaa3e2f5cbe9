/*
 * Carries a set of bid line items together with the section id, parent section number, tenant and
 * bid header they belong to, as a plain mutable holder with no logic or checks.
 */
package org.elvivan.source.bid.api.dto;

import java.util.List;

import org.elvivan.source.bid.domain.entity.BidLineItem;

public class ChangeItemsDTO {

    private Long parentSectionNum;
    private Long sectionId;
    /**
     * The setter stores the caller's list and the getter returns that same list, so changes made
     * through either side are shared.
     */
    private List<BidLineItem> bidLineItems;
    private Long tenantId;
    private Long bidHeaderId;
    public Long getSectionId() {
        return sectionId;
    }

    public Long getParentSectionNum() {
        return parentSectionNum;
    }

    public void setParentSectionNum(Long parentSectionNum) {
        this.parentSectionNum = parentSectionNum;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public List<BidLineItem> getBidLineItems() {
        return bidLineItems;
    }

    public void setBidLineItems(List<BidLineItem> bidLineItems) {
        this.bidLineItems = bidLineItems;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }
}
