/*
 * Represents one item line of a sourcing project, stored in ssrc_project_line_item and tied to a
 * tenant and a project through tenantId and sourceProjectId. A line is usually built with the
 * two-argument constructor and then filled from a purchase requisition line by initFromPurchase,
 * which maps item, organization, quantity, tax-included prices and requisition references onto the
 * line's own fields. checkInvalid rejects a missing or non-positive quantity and derives a missing
 * total from unit price times quantity, so it has to run after quantity and prices are set. Audit
 * and version columns come from AuditDomain.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.springframework.util.Assert;
import org.elvivan.source.share.domain.vo.PrLineVO;

@ApiModel("寻源立项寻源明细")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_project_line_item")
public class ProjectLineItem extends AuditDomain {

    /**
     * Property-name strings for code that names fields as text; each must match its Java field
     * name exactly.
     */
    public static final String FIELD_PROJECT_LINE_ITEM_ID = "projectLineItemId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_PROJECT_ID = "sourceProjectId";
    public static final String FIELD_PROJECT_LINE_ITEM_NUM = "projectLineItemNum";
    public static final String FIELD_OU_ID = "ouId";
    public static final String FIELD_INV_ORGANIZATION_ID = "invOrganizationId";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_ITEM_CODE = "itemCode";
    public static final String FIELD_ITEM_NAME = "itemName";
    public static final String FIELD_ITEM_CATEGORY_ID = "itemCategoryId";
    public static final String FIELD_ITEM_REMARK = "itemRemark";
    public static final String FIELD_UOM_ID = "uomId";
    public static final String FIELD_REQUIRED_QUANTITY = "requiredQuantity";
    public static final String FIELD_COST_PRICE = "costPrice";
    public static final String FIELD_TOTAL_PRICE = "totalPrice";
    public static final String FIELD_PR_HEADER_ID = "prHeaderId";
    public static final String FIELD_PR_NUM = "prNum";
    public static final String FIELD_PR_LINE_ID = "prLineId";
    public static final String FIELD_PR_LINE_NUM = "prLineNum";
    public static final String FIELD_REQUEST_USER_ID = "requestUserId";
    public static final String FIELD_ITEM_ATTACHMENT_UUID = "itemAttachmentUuid";

    /**
     * Left null by both constructors and by initFromPurchase; it gets a value only when the row is
     * inserted.
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long projectLineItemId;

    /**
     * The NotNull constraints here and below take effect only when bean validation runs; the
     * two-argument constructor fills tenant and project, while the no-argument constructor leaves
     * them null.
     */
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;

    @ApiModelProperty(value = "寻源立项id", required = true)
    @NotNull
    private Long sourceProjectId;

    /**
     * No method shown here assigns the line number, so the caller must set it.
     */
    @ApiModelProperty(value = "行号")
    private Long projectLineItemNum;

    @ApiModelProperty(value = "业务实体")
    private Long ouId;

    @ApiModelProperty(value = "库存组织")
    private Long invOrganizationId;

    @ApiModelProperty(value = "物料id")
    private Long itemId;

    @ApiModelProperty(value = "物料编码")
    private String itemCode;

    @ApiModelProperty(value = "物料名称")
    private String itemName;

    @ApiModelProperty(value = "物料类别id")
    private Long itemCategoryId;

    @ApiModelProperty(value = "物料描述")
    private String itemRemark;

    @ApiModelProperty(value = "单位id")
    private Long uomId;

    /**
     * checkInvalid requires this to be non-null and strictly greater than zero.
     */
    @ApiModelProperty(value = "需求数量", required = true)
    @NotNull
    private BigDecimal requiredQuantity;

    /**
     * May stay null; checkInvalid then leaves totalPrice as it is rather than deriving it.
     */
    @ApiModelProperty(value = "预估单价")
    private BigDecimal costPrice;

    /**
     * Derived by checkInvalid only when it is still null. A total copied from the requisition line
     * is therefore kept even if it differs from quantity times unit price.
     */
    @ApiModelProperty(value = "预估总价(需求数量*预估单价)")
    private BigDecimal totalPrice;

    @ApiModelProperty(value = "申请头id")
    private Long prHeaderId;

    @ApiModelProperty(value = "申请编号")
    private String prNum;

    @ApiModelProperty(value = "申请行id")
    private Long prLineId;

    @ApiModelProperty(value = "申请行号")
    private Long prLineNum;

    @ApiModelProperty(value = "申请人")
    private Long requestUserId;

    /**
     * Filled from the requisition line's attachment uuid in initFromPurchase.
     */
    private String itemAttachmentUuid;

    // 构造方法
    public ProjectLineItem(Long organizationId, Long projectId) {
        this.tenantId = organizationId;
        this.sourceProjectId = projectId;
    }

    public ProjectLineItem() {
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getProjectLineItemId() {
        return projectLineItemId;
    }

    public void setProjectLineItemId(Long projectLineItemId) {
        this.projectLineItemId = projectLineItemId;
    }

    /**
     * @return 所属租户ID，hpfm_tenant.tenant_id
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 寻源立项id
     */
    public Long getSourceProjectId() {
        return sourceProjectId;
    }

    /**
     * Returns the instance so calls can be chained, unlike the other setters, which return void.
     */
    public ProjectLineItem setSourceProjectId(Long sourceProjectId) {
        this.sourceProjectId = sourceProjectId;
        return this;
    }

    /**
     * @return 行号
     */
    public Long getProjectLineItemNum() {
        return projectLineItemNum;
    }

    public void setProjectLineItemNum(Long projectLineItemNum) {
        this.projectLineItemNum = projectLineItemNum;
    }

    /**
     * @return 业务实体
     */
    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    /**
     * @return 库存组织
     */
    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    /**
     * @return 物料id
     */
    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * @return 物料编码
     */
    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * @return 物料名称
     */
    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * @return 物料类别id
     */
    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    /**
     * @return 物料描述
     */
    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    /**
     * @return 单位id
     */
    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    /**
     * @return 需求数量
     */
    public BigDecimal getRequiredQuantity() {
        return requiredQuantity;
    }

    public void setRequiredQuantity(BigDecimal requiredQuantity) {
        this.requiredQuantity = requiredQuantity;
    }

    /**
     * @return 预估单价
     */
    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * @return 预估总价(需求数量*预估单价)
     */
    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * @return 申请头id
     */
    public Long getPrHeaderId() {
        return prHeaderId;
    }

    public void setPrHeaderId(Long prHeaderId) {
        this.prHeaderId = prHeaderId;
    }

    /**
     * @return 申请编号
     */
    public String getPrNum() {
        return prNum;
    }

    public void setPrNum(String prNum) {
        this.prNum = prNum;
    }

    /**
     * @return 申请行id
     */
    public Long getPrLineId() {
        return prLineId;
    }

    public void setPrLineId(Long prLineId) {
        this.prLineId = prLineId;
    }

    /**
     * @return 申请行号
     */
    public Long getPrLineNum() {
        return prLineNum;
    }

    public void setPrLineNum(Long prLineNum) {
        this.prLineNum = prLineNum;
    }

    /**
     * @return 申请人
     */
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

    /**
     * Maps requisition fields whose names differ from the line's fields: categoryId goes to
     * itemCategoryId, occupiedQuantity to requiredQuantity, taxIncludedUnitPrice to costPrice,
     * taxIncludedLineAmount to totalPrice, remark to itemRemark, lineNum to prLineNum and
     * requestedBy to requestUserId. Every mapped field is overwritten, even when the source value
     * is null. The key, tenant, project and line number are left untouched, and a null argument
     * throws NullPointerException.
     */
    public void initFromPurchase(PrLineVO prh) {
        this.setOuId(prh.getOuId());
        this.setInvOrganizationId(prh.getInvOrganizationId());
        this.setItemId(prh.getItemId());
        this.setItemCode(prh.getItemCode());
        this.setItemName(prh.getItemName());
        this.setItemCategoryId(prh.getCategoryId());
        // The required quantity is taken from the requisition line's occupied quantity, so the
        // line carries the portion taken up on the requisition.
        this.setRequiredQuantity(prh.getOccupiedQuantity());
        this.setUomId(prh.getUomId());
        // Both prices come over tax-included. A copied total is therefore kept by checkInvalid and
        // is not recomputed from them.
        this.setCostPrice(prh.getTaxIncludedUnitPrice());
        this.setTotalPrice(prh.getTaxIncludedLineAmount());
        this.setItemRemark(prh.getRemark());
        this.setItemAttachmentUuid(prh.getAttachmentUuid());
        this.setPrNum(prh.getPrNum());
        this.setPrLineNum(prh.getLineNum());
        this.setPrLineId(prh.getPrLineId());
        this.setPrHeaderId(prh.getPrHeaderId());
        this.setRequestUserId(prh.getRequestedBy());
    }

    /**
     * Uses Spring Assert, so a failed check throws IllegalArgumentException whose message is the
     * error key given.
     */
    public void checkInvalid() {
        // Must come before the comparison below, because calling compareTo on a null quantity
        // would throw NullPointerException instead of the error key.
        Assert.notNull(this.requiredQuantity, "error.not_null");
        // Zero fails as well as negatives: a quantity of 0 compares as 0, which is not greater
        // than 0.
        Assert.isTrue(this.requiredQuantity.compareTo(BigDecimal.ZERO) > 0, "error.required_quantity_greater_than_zero");
        // Example: costPrice 12.5 and requiredQuantity 4 with no total give 50.0.
        // BigDecimal.multiply adds the scales (1 + 0), so the result keeps one decimal place.
        if(Objects.isNull(this.totalPrice) && Objects.nonNull(this.costPrice)) {
            this.totalPrice = this.costPrice.multiply(this.requiredQuantity);
        }
    }
}
