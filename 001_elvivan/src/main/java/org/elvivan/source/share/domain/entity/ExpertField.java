/*
 * Persistent row of ssrc_expert_field: one field (item category) an expert evaluates, built from
 * the matching request row (ExpertFieldReq) when a request is approved.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import org.springframework.beans.BeanUtils;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@ApiModel("专家擅长领域")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expert_field")
public class ExpertField extends AuditDomain {

    /**
     * Each constant holds the exact name of one of the fields below, so a renamed field needs its
     * constant changed to match.
     */
    public static final String FIELD_EXPERT_FIELD_ID = "expertFieldId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPERT_ID = "expertId";
    public static final String FIELD_ITEM_CATEGORY_ID = "itemCategoryId";
    public static final String FIELD_FIELD_NAME = "fieldName";
    public static final String FIELD_REMARK = "remark";

    @Id
    @GeneratedValue
    private Long expertFieldId;

    private Long tenantId;

    /**
     * The expert this field belongs to; it is set only from the constructor argument, because the
     * request row links to its request through expertReqId instead.
     */
    private Long expertId;

    /**
     * Copied unchanged from the request row, together with fieldName and remark.
     */
    private Long itemCategoryId;

    private String fieldName;

    private String remark;

    public ExpertField() {
    }

    /**
     * Sets only the tenant and the primary key; every other field stays null.
     */
    public ExpertField(Long tenantId, Long expertFieldId) {
        this.tenantId = tenantId;
        this.expertFieldId = expertFieldId;
    }

    /**
     * The approved copy of a request row: every matching property of the request, for the given
     * expert.
     */
    public ExpertField(ExpertFieldReq req, Long expertId) {
        // Spring copies the properties both classes share by name and type (tenantId,
        // itemCategoryId, fieldName, remark, and any property from AuditDomain) and drops
        // expertFieldReqId and expertReqId. For example, {expertFieldReqId 4, expertReqId 7,
        // itemCategoryId 30} with expertId 12 gives {expertFieldId null, expertId 12,
        // itemCategoryId 30}.
        BeanUtils.copyProperties(req, this);
        this.expertId = expertId;
    }

    public Long getExpertFieldId() {
        return expertFieldId;
    }

    public void setExpertFieldId(Long expertFieldId) {
        this.expertFieldId = expertFieldId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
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
