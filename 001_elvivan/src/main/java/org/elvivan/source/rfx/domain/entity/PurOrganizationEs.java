/*
 * Holds one mapping row between an internal purchasing organization id and the matching
 * organization id and code in an external system, stored in table hpfm_pur_organization_es. The
 * class is a plain data holder: the persistence layer reads and writes its fields through the
 * getters and setters, and AuditDomain adds the audit columns. No method checks anything, so the
 * @NotBlank and @NotNull marks only take effect where a bean validator is run.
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
 * (PurOrganizationES)实体类
 */
@ApiModel("采购组织关联表")
@VersionAudit
@ModifyAudit
@Table(name = "hpfm_pur_organization_es")
public class PurOrganizationEs extends AuditDomain {

    /**
     * Each constant must equal its property name exactly, since query and update code names
     * columns through these strings; renaming a field without its constant leaves them pointing at
     * a name that no longer exists.
     */
    public static final String FIELD_PUR_ORG_ES_ID = "purOrgEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_PURCHASE_ORG_ID = "purchaseOrgId";
    public static final String FIELD_ES_PURCHASE_ORG_ID = "esPurchaseOrgId";
    public static final String FIELD_ES_PURCHASE_ORG_CODE = "esPurchaseOrgCode";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    @Id
    @GeneratedValue
    @ApiModelProperty("表ID，主键，供其他表做外键")
    private Long purOrgEsId;

    @NotBlank
    @ApiModelProperty(value = "集团编码", required = true)
	private String externalSystemCode;

    @NotNull
    @ApiModelProperty(value = "hzero平台采购组织id", required = true)
	private Long purchaseOrgId;

    /**
     * A String, unlike the Long purchaseOrgId, so it can hold external ids that are not numeric.
     */
    @ApiModelProperty("erp平台采购组织id")
	private String esPurchaseOrgId;

    @ApiModelProperty("erp平台采购组织代码")
	private String esPurchaseOrgCode;

    /**
     * Required, and nothing in this class sets or changes it, so the caller must supply it before
     * the row is validated or saved.
     */
    @NotNull
    @ApiModelProperty(value = "erp平台数据版本", required = true)
	private Long dataVersion;

    public Long getPurOrgEsId() {
        return purOrgEsId;
    }

    public void setPurOrgEsId(Long purOrgEsId) {
        this.purOrgEsId = purOrgEsId;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public Long getPurchaseOrgId() {
        return purchaseOrgId;
    }

    public void setPurchaseOrgId(Long purchaseOrgId) {
        this.purchaseOrgId = purchaseOrgId;
    }

    public String getEsPurchaseOrgId() {
        return esPurchaseOrgId;
    }

    public void setEsPurchaseOrgId(String esPurchaseOrgId) {
        this.esPurchaseOrgId = esPurchaseOrgId;
    }

    public String getEsPurchaseOrgCode() {
        return esPurchaseOrgCode;
    }

    public void setEsPurchaseOrgCode(String esPurchaseOrgCode) {
        this.esPurchaseOrgCode = esPurchaseOrgCode;
    }

    public Long getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }

}
