/*
 * Carries the filter values for a supplier query tied to a source line as a mutable bean: callers
 * set the fields they need through the setters and pass the object on. Every field starts as null
 * because nothing here assigns a default or checks a value. Getters and setters read and write the
 * fields directly with no conversion, and the only logic is building a log string.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

public class SourceLineSupplierQueryDTO {
    /**
     * The id fields are Long objects rather than primitives, so null means not given and 0 is a
     * separate, real value.
     */
    private Long companyId;
    /**
     * 供应商公司名称
     */
    private String supplierCompanyName;
    /**
     * 供应商公司编码
     */
    private String supplierCompanyNum;
    /**
     * 来源方式
     */
    private String sourceFrom;
    private String stageDescription;

    private Long userId;
    private Long organizationId;
    private Long sourceHeaderId;
    private Long templateId;
    private Long categoryId;
    /**
     * Boxed Integer, so an unset flag stays null rather than 0; code that unboxes it must check
     * for null first.
     */
    private Integer matchRestrictFlag;
    /**
     * Holds several category ids, alongside the single categoryId field below; nothing here copies
     * or checks the list.
     */
    private  List<Long> itemCategoryIds;

    public String getStageDescription() {
        return stageDescription;
    }

    public void setStageDescription(String stageDescription) {
        this.stageDescription = stageDescription;
    }

    public List<Long> getItemCategoryIds() {
        return itemCategoryIds;
    }

    /**
     * Stores the caller's own list, so later changes the caller makes to it are visible through
     * getItemCategoryIds.
     */
    public void setItemCategoryIds(List<Long> itemCategoryIds) {
        this.itemCategoryIds = itemCategoryIds;
    }

    public Integer getMatchRestrictFlag() {
        return matchRestrictFlag;
    }

    public void setMatchRestrictFlag(Integer matchRestrictFlag) {
        this.matchRestrictFlag = matchRestrictFlag;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }


    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getItemCategoryId() {
        return categoryId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }


    /**
     * Prints nine of the fields; stageDescription, matchRestrictFlag and itemCategoryIds never
     * appear in its output, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "SourceLineSupplierQueryDTO{" +
                "companyId=" + companyId +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", supplierCompanyNum='" + supplierCompanyNum + '\'' +
                ", sourceFrom='" + sourceFrom + '\'' +
                ", userId=" + userId +
                ", organizationId=" + organizationId +
                ", sourceHeaderId=" + sourceHeaderId +
                ", templateId=" + templateId +
                ", categoryId=" + categoryId +
                '}';
    }
}
