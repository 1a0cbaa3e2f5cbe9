/*
 * Describes one sourcing document header for API callers as a plain bean. It holds the document's
 * id, number, title, status and category, the owning and supplier tenants and the publish time. It
 * also holds the company, inventory organization, supplier, item and creator used for permission
 * maintenance, plus the qualification review mode and the minimum number of quoted suppliers. The
 * Swagger ApiModelProperty annotations only label each field in generated API docs; they do not
 * validate or convert values. There is no logic and no parent class, so every getter returns
 * exactly what the matching setter last stored, and unset fields stay null.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * The getters and setters below are not in field order: sourceTitle and qualificationType come
 * first, but each pair still touches only its own field.
 */
public class SourceOrderDTO {

    @ApiModelProperty("单据ID")
    private Long sourceHeaderId;
    @ApiModelProperty("单据编号")
    private String sourceNum;
    @ApiModelProperty("单据标题")
    private String sourceTitle;
    @ApiModelProperty("单据状态")
    private String sourceStatus;
    @ApiModelProperty("租户ID")
    private Long tenantId;
    /**
     * Kept separate from tenantId, so one instance can carry both the document's own tenant and
     * the supplier's tenant.
     */
    @ApiModelProperty("供应商租户ID")
    private Long supplierTenantId;
    @ApiModelProperty("单据提交时间")
    private Date publishedDate;
    @ApiModelProperty("单据类型编码")
    private String docCategory;
    /**
     * The fields from companyId through createdBy form one group labelled as permission
     * maintenance; they are plain values, and this class applies no access check with them.
     */
    @ApiModelProperty(value = "权限维护-公司ID")
    private Long companyId;
    @ApiModelProperty(value = "权限维护-公司名称")
    private String companyName;
    @ApiModelProperty(value = "权限维护-库存组织ID")
    private Long invOrganizationId;
    @ApiModelProperty(value = "权限维护-供应商ID")
    private Long supplierId;
    @ApiModelProperty(value = "权限维护-供应商名称")
    private String supplierName;
    @ApiModelProperty(value = "权限维护-采购物料ID")
    private Long itemId;

    /**
     * A Long id, not a name, recorded as the creator alongside the other permission fields.
     */
    @ApiModelProperty(value = "权限维护-创建人")
    private Long createdBy;
    @ApiModelProperty(value = "资格审查方式")
    private String qualificationType;
    /**
     * Boxed Long, so null means no minimum was supplied rather than zero, and callers comparing
     * counts must check for null first.
     */
    @ApiModelProperty(value = "最少报价供应商数")
    private Long minQuotedSupplier;

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getQualificationType() {
        return qualificationType;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public String getSourceStatus() {
        return sourceStatus;
    }

    public void setSourceStatus(String sourceStatus) {
        this.sourceStatus = sourceStatus;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public Date getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getDocCategory() {
        return docCategory;
    }

    public void setDocCategory(String docCategory) {
        this.docCategory = docCategory;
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

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public Long getMinQuotedSupplier() {
        return minQuotedSupplier;
    }

    public void setMinQuotedSupplier(Long minQuotedSupplier) {
        this.minQuotedSupplier = minQuotedSupplier;
    }
}
