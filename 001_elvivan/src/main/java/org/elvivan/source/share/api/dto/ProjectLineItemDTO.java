/*
 * Carries one line item of a sourcing project: the item, organisation and unit ids, the required
 * quantity, the cost and total prices, and an optional link to a purchase requisition line. It
 * extends AuditDomain, so the audit fields come from that superclass. Id fields have matching name
 * fields for display, and those names carry no Swagger description. A two-argument constructor
 * presets the tenant and the project, and the project setter returns the object so calls can be
 * chained.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Besides the fields declared here, the inherited AuditDomain fields also travel with every
 * instance.
 */
@ApiModel("寻源立项寻源明细")
public class ProjectLineItemDTO extends AuditDomain {
    /**
     * Primary key of the line. It stays null until something sets it, since no constructor assigns
     * it.
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    private Long projectLineItemId;

    /**
     * The two-argument constructor fills this field from its organizationId parameter.
     */
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id",required = true)
    private Long tenantId;

    /**
     * Links the line to its sourcing project. It is required by the API description and is also
     * set by the two-argument constructor and the chaining setter.
     */
    @ApiModelProperty(value ="寻源立项id",required = true)
    private Long sourceProjectId;

    /**
     * The line number is a Long counter kept separately from the primary key projectLineItemId.
     */
    @ApiModelProperty("行号")
    private Long projectLineItemNum;

    @ApiModelProperty("业务实体")
    private Long ouId;

    @ApiModelProperty("库存组织")
    private Long invOrganizationId;

    @ApiModelProperty("物料id")
    private Long itemId;

    @ApiModelProperty("物料编码")
    private String itemCode;

    @ApiModelProperty("物料名称")
    private String itemName;

    @ApiModelProperty("物料类别id")
    private Long itemCategoryId;

    @ApiModelProperty("物料描述")
    private String itemRemark;

    @ApiModelProperty("单位id")
    private Long uomId;

    /**
     * Required quantity as a BigDecimal, so fractional quantities are kept exactly without binary
     * rounding.
     */
    @ApiModelProperty(value ="需求数量",required = true)
    private BigDecimal requiredQuantity;

    @ApiModelProperty("预估单价")
    private BigDecimal costPrice;

    /**
     * Stored as given; nothing in this class multiplies quantity by price. After changing
     * requiredQuantity or costPrice, the caller must recompute totalPrice itself. For example, 10
     * × 2.50 gives 25.00, because BigDecimal multiplication adds the scales 0 and 2.
     */
    @ApiModelProperty("预估总价(需求数量*预估单价)")
    private BigDecimal totalPrice;

    /**
     * prHeaderId, prNum, prLineId and prLineNum tie the line back to a purchase requisition. None
     * of them is marked required, so lines without a requisition leave them null.
     */
    @ApiModelProperty("申请头id")
    private Long prHeaderId;

    @ApiModelProperty("申请编号")
    private String prNum;

    @ApiModelProperty("申请行id")
    private Long prLineId;

    @ApiModelProperty("申请行号")
    private Long prLineNum;

    @ApiModelProperty("申请人")
    private Long requestUserId;

    /**
     * ouName, uomName, invOrganizationName, itemCategoryName and requestUserName are display texts
     * for ouId, uomId, invOrganizationId, itemCategoryId and requestUserId. Each must be filled
     * separately from its id.
     */
    private String ouName;

    /**
     * The attachment reference is kept as a plain String and passed through unchanged.
     */
    private String itemAttachmentUuid;

    private String uomName;

    private String invOrganizationName;

    private String itemCategoryName;

    private String requestUserName;

    public String getRequestUserName() {
        return requestUserName;
    }

    public void setRequestUserName(String requestUserName) {
        this.requestUserName = requestUserName;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getInvOrganizationName() {
        return invOrganizationName;
    }

    public void setInvOrganizationName(String invOrganizationName) {
        this.invOrganizationName = invOrganizationName;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    /**
     * Stores organizationId as tenantId and sets sourceProjectId; every other field of the line
     * stays null.
     */
    public ProjectLineItemDTO(Long organizationId, Long sourceProjectId) {
        this.tenantId = organizationId;
        this.sourceProjectId = sourceProjectId;
    }

    /**
     * Java drops the implicit default constructor once another one is declared, so this one keeps
     * new ProjectLineItemDTO() available.
     */
    public ProjectLineItemDTO() {
    }

    public Long getProjectLineItemId() {
        return projectLineItemId;
    }

    public void setProjectLineItemId(Long projectLineItemId) {
        this.projectLineItemId = projectLineItemId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceProjectId() {
        return sourceProjectId;
    }

    /**
     * Unlike the other setters, this one returns this, so new
     * ProjectLineItemDTO().setSourceProjectId(7L) yields the same object with the project set.
     */
    public ProjectLineItemDTO setSourceProjectId(Long sourceProjectId) {
        this.sourceProjectId = sourceProjectId;
        return this;
    }

    public Long getProjectLineItemNum() {
        return projectLineItemNum;
    }

    public void setProjectLineItemNum(Long projectLineItemNum) {
        this.projectLineItemNum = projectLineItemNum;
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

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getRequiredQuantity() {
        return requiredQuantity;
    }

    public void setRequiredQuantity(BigDecimal requiredQuantity) {
        this.requiredQuantity = requiredQuantity;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Long getPrHeaderId() {
        return prHeaderId;
    }

    public void setPrHeaderId(Long prHeaderId) {
        this.prHeaderId = prHeaderId;
    }

    public String getPrNum() {
        return prNum;
    }

    public void setPrNum(String prNum) {
        this.prNum = prNum;
    }

    public Long getPrLineId() {
        return prLineId;
    }

    public void setPrLineId(Long prLineId) {
        this.prLineId = prLineId;
    }

    public Long getPrLineNum() {
        return prLineNum;
    }

    public void setPrLineNum(Long prLineNum) {
        this.prLineNum = prLineNum;
    }

    public Long getRequestUserId() {
        return requestUserId;
    }

    public void setRequestUserId(Long requestUserId) {
        this.requestUserId = requestUserId;
    }

    public String getItemAttachmentUuid() {
        return itemAttachmentUuid;
    }

    public void setItemAttachmentUuid(String itemAttachmentUuid) {
        this.itemAttachmentUuid = itemAttachmentUuid;
    }
}
