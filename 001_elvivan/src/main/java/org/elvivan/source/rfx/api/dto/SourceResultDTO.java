/*
 * Holds query criteria for looking up sourcing results: tenant, number, title, a creation-date
 * window, creator, item and supplier company, each null when not given. It is a plain bean with no
 * logic, so every getter returns what its setter stored.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class SourceResultDTO  {
    @ApiModelProperty("租户ID")
    private Long tenantId;
    @ApiModelProperty("寻源单号")
    private String sourceNum;
    @ApiModelProperty("寻源标题")
    private String sourceTitle;
    /**
     * creationDateFrom and creationDateTo bound a creation-time window; nothing here checks that
     * From is not after To.
     */
    @ApiModelProperty("开始时间从")
    private Date creationDateFrom;
    @ApiModelProperty("开始时间到")
    private Date creationDateTo;
    @ApiModelProperty("创建人")
    private Long createdBy;
    /**
     * Unlike the other ids, the item id is typed as a String, so callers pass it as text rather
     * than as a number.
     */
    @ApiModelProperty("物料ID")
    private String itemId;
    @ApiModelProperty("供应商公司ID")
    private Long supplierCompanyId;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public Date getCreationDateFrom() {
        return creationDateFrom;
    }

    public void setCreationDateFrom(Date creationDateFrom) {
        this.creationDateFrom = creationDateFrom;
    }

    public Date getCreationDateTo() {
        return creationDateTo;
    }

    public void setCreationDateTo(Date creationDateTo) {
        this.creationDateTo = creationDateTo;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

}
