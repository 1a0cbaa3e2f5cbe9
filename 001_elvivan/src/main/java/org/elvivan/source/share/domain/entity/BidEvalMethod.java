/*
 * Persistent row of ssrc_bid_eval_method: a bid evaluation method of the tenant (tenant 0 holds
 * the predefined ones).
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@ApiModel("评标方法定义")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_bid_eval_method")
public class BidEvalMethod extends AuditDomain {

    /**
     * Property names, not column names, of the persisted fields, for building query criteria or
     * update-field lists; each must be renamed along with its field.
     */
    public static final String FIELD_EVAL_METHOD_ID = "evalMethodId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EVAL_METHOD_CODE = "evalMethodCode";
    public static final String FIELD_EVAL_METHOD_NAME = "evalMethodName";
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";

    @Id
    @GeneratedValue
    private Long evalMethodId;

    private Long tenantId;

    private String evalMethodCode;

    private String evalMethodName;

    private String description;

    private Integer enabledFlag;

    public BidEvalMethod() {
    }

    /**
     * Sets only the key, tenant and code and leaves name, description and enabledFlag null, so an
     * object built this way carries just identifying values.
     */
    public BidEvalMethod(Long evalMethodId, Long tenantId, String evalMethodCode) {
        this.evalMethodId = evalMethodId;
        this.tenantId = tenantId;
        this.evalMethodCode = evalMethodCode;
    }

    public Long getEvalMethodId() {
        return evalMethodId;
    }

    public void setEvalMethodId(Long evalMethodId) {
        this.evalMethodId = evalMethodId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getEvalMethodCode() {
        return evalMethodCode;
    }

    public void setEvalMethodCode(String evalMethodCode) {
        this.evalMethodCode = evalMethodCode;
    }

    public String getEvalMethodName() {
        return evalMethodName;
    }

    public void setEvalMethodName(String evalMethodName) {
        this.evalMethodName = evalMethodName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

}
