/*
 * An RFx header waiting to be sourced (draft or pending release), both the filter and the row of
 * the pre-RFx header list.
 */
package org.elvivan.source.share.api.dto;

import java.util.Date;

/**
 * The same class serves as query filter and as result row, so one field may be a search criterion
 * in one use and returned data in another.
 */
public class PreRfxHeaderDTO {

    private Long tenantId;

    private Long rfxHeaderId;

    private String rfxNum;

    private String rfxTitle;

    /**
     * rfxStatus, sourceMethod and sourceCategory are free strings. This class checks none of them
     * against allowed values.
     */
    private String rfxStatus;

    private String sourceMethod;

    private String sourceCategory;

    private Long companyId;

    private String companyName;

    /**
     * createdBy holds a user id as a Long, not a name.
     */
    private Long createdBy;

    /**
     * Date is mutable, and both the getter and the setter pass the same object through. A caller
     * who changes the Date it gets back changes this bean's creationDate too.
     */
    private Date creationDate;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public String getRfxNum() {
        return rfxNum;
    }

    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
    }

    public String getRfxStatus() {
        return rfxStatus;
    }

    public void setRfxStatus(String rfxStatus) {
        this.rfxStatus = rfxStatus;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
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

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

}
