/*
 * Maps one row of hpfm_inv_organization_es, which links an internal inventory organization id to
 * an external system's organization id and code, with that system's data version. AuditDomain and
 * the audit annotations supply the audit fields. Validation requires the system code, the internal
 * organization id and the data version. Unlike the currency and company mappings, this class
 * carries no JsonInclude annotation. Every value is set through a setter.
 */
package org.elvivan.source.rfx.domain.entity;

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
 * 库存组织关联表
 */
@ApiModel("库存组织关联表")
@VersionAudit
@ModifyAudit
@Table(name = "hpfm_inv_organization_es")
public class InvOrganizationEs extends AuditDomain {

    /**
     * These values must equal the property names below exactly. Here the external code also has a
     * constant.
     */
    public static final String FIELD_INV_ORG_ES_ID = "invOrgEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_ORGANIZATION_ID = "organizationId";
    public static final String FIELD_ES_ORGANIZATION_ID = "esOrganizationId";
    public static final String FIELD_ES_ORGANIZATION_CODE = "esOrganizationCode";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long invOrgEsId;
    @ApiModelProperty(value = "外部系统代码", required = true)
    @NotBlank
    private String externalSystemCode;
    @ApiModelProperty(value = "hzero平台库存组织id", required = true)
    @NotNull
    private Long organizationId;
    /**
     * The external id is a String, while organizationId is a Long.
     */
    @ApiModelProperty(value = "erp平台库存组织id")
    private String esOrganizationId;
    /**
     * Both the external id and the external code are optional; neither has a validation
     * constraint.
     */
    @ApiModelProperty(value = "erp平台库存组织代码")
    private String esOrganizationCode;
    /**
     * This is required by validation and has no default, so the caller must set it.
     */
    @ApiModelProperty(value = "erp数据版本号", required = true)
    @NotNull
    private Long dataVersion;

    /**
     * @return 表ID，主键，供其他表做外键
     */

    public Long getInvOrgEsId() {
        // The primary key comes from @GeneratedValue and is null until insert.
        return invOrgEsId;
    }

    /**
     * @param invOrgEsId 表ID，主键，供其他表做外键
     */
    public void setInvOrgEsId(Long invOrgEsId) {
        this.invOrgEsId = invOrgEsId;
    }

    /**
     * @return 外部系统代码
     */

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    /**
     * @param externalSystemCode 外部系统代码
     */
    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    /**
     * @return HZERO组织ID
     */

    public Long getOrganizationId() {
        return organizationId;
    }

    /**
     * @param organizationId HZERO组织ID
     */
    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * @return ES组织ID
     */

    public String getEsOrganizationId() {
        return esOrganizationId;
    }

    /**
     * @param esOrganizationId ES组织ID
     */
    public void setEsOrganizationId(String esOrganizationId) {
        this.esOrganizationId = esOrganizationId;
    }

    /**
     * @return ES组织编码
     */

    public String getEsOrganizationCode() {
        return esOrganizationCode;
    }

    /**
     * @param esOrganizationCode ES组织编码
     */
    public void setEsOrganizationCode(String esOrganizationCode) {
        this.esOrganizationCode = esOrganizationCode;
    }

    /**
     * @return 数据版本号
     */

    public Long getDataVersion() {
        return dataVersion;
    }

    /**
     * @param dataVersion 数据版本号
     */
    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }

}
