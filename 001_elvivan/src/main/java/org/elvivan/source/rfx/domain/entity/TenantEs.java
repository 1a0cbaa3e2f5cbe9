/*
 * Links an internal tenant id to a tenant id in an external system, keyed by external system code
 * and stored in hpfm_tenant_es with that system's data version. JSON output leaves out null fields
 * because of the NON_NULL setting, so absent values do not appear as nulls.
 */
package org.elvivan.source.rfx.domain.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 租户关联表
 *
 */
@ApiModel("租户关联表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "hpfm_tenant_es")
public class TenantEs extends AuditDomain {

    /**
     * Field names as strings for name-based query criteria.
     */
    public static final String FIELD_TENANT_ES_ID = "tenantEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_ES_TENANT_ID = "esTenantId";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    @Id
    @GeneratedValue
    @ApiModelProperty(value = "")
    private Long tenantEsId;
    @NotBlank
    @ApiModelProperty(value = "外部系统代码", required = true)
    private String externalSystemCode;
    /**
     * Unlike taxId in the tax mapping, tenantId carries no NotNull rule, so validation accepts a
     * row without it.
     */
    @ApiModelProperty(value = "srm租户id")
    private Long tenantId;
    /**
     * The external tenant id is a string, so it can hold non-numeric ids.
     */
    @ApiModelProperty(value = "外部系统租户id")
    private String esTenantId;
    /**
     * Required data version from the external system.
     */
    @NotNull
    @ApiModelProperty(value = "外部系统数据版本号", required = true)
    private Long dataVersion;

    public Long getTenantEsId() {
        return tenantEsId;
    }

    public void setTenantEsId(Long tenantEsId) {
        this.tenantEsId = tenantEsId;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getEsTenantId() {
        return esTenantId;
    }

    public void setEsTenantId(String esTenantId) {
        this.esTenantId = esTenantId;
    }

    public Long getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }
}
