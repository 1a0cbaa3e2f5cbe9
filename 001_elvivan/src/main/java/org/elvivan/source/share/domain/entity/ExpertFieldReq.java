/*
 * Persistent row of ssrc_expert_field_req: one field (item category) declared in an expert request.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@ApiModel("专家擅长领域申请")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_field_req")
public class ExpertFieldReq extends AuditDomain {

    /**
     * Each constant holds the exact name of one field below. Keep them in step when renaming a
     * field: on approval, only fields whose names are shared with ExpertField are copied.
     */
    public static final String FIELD_EXPERT_FIELD_REQ_ID = "expertFieldReqId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_REQ_ID = "expertReqId";
    public static final String FIELD_ITEM_CATEGORY_ID = "itemCategoryId";
    public static final String FIELD_FIELD_NAME = "fieldName";
    public static final String FIELD_REMARK = "remark";

    /**
     * Primary key of the request row; it is not carried into ExpertField, whose own key stays null
     * when the copy is made.
     */
    @Id
    @GeneratedValue
    private Long expertFieldReqId;

    private Long tenantId;

    /**
     * Links this field to its ExpertReq through that row's expertReqId. ExpertField has no
     * property of this name, so the link is not copied, and the approved row gets an expertId
     * instead.
     */
    private Long expertReqId;

    /**
     * This field and the ones after it share names and types with ExpertField, so they are copied
     * unchanged when the request is approved. Renaming one on only one side stops it from being
     * copied.
     */
    private Long itemCategoryId;

    private String fieldName;

    private String remark;

    public ExpertFieldReq() {
    }

    /**
     * Sets only the tenant and the primary key; every other field stays null.
     */
    public ExpertFieldReq(Long tenantId, Long expertFieldReqId) {
        this.tenantId = tenantId;
        this.expertFieldReqId = expertFieldReqId;
    }

    public Long getExpertFieldReqId() {
        return expertFieldReqId;
    }

    public void setExpertFieldReqId(Long expertFieldReqId) {
        this.expertFieldReqId = expertFieldReqId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getExpertReqId() {
        return expertReqId;
    }

    public void setExpertReqId(Long expertReqId) {
        this.expertReqId = expertReqId;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
