/*
 * Maps a platform tax record to the matching tax id and code in an external system, one row per
 * external system code, stored in smdm_tax_es together with that system's data version. It is a
 * plain bean whose persistence, audit columns and optimistic version come from the annotations and
 * AuditDomain.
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
 * 税率关联表
 *
 */
@ApiModel("税率关联表")
@VersionAudit
@ModifyAudit
@Table(name = "smdm_tax_es")
public class TaxEs extends AuditDomain {

    /**
     * Field names as strings for name-based query criteria.
     */
    public static final String FIELD_TAX_ES_ID = "taxEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_ES_TAX_ID = "esTaxId";
    public static final String FIELD_ES_TAX_CODE = "esTaxCode";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long taxEsId;
    @ApiModelProperty(value = "外部系统代码", required = true)
    @NotBlank
    private String externalSystemCode;
    /**
     * Internal tax id, required; it links the row to the platform's own tax record.
     */
    @ApiModelProperty(value = "hzero税率id", required = true)
    @NotNull
    private Long taxId;
    /**
     * The external id and code are strings, unlike the Long taxId, so they can hold any external
     * format.
     */
    @ApiModelProperty("erp税率id")
    private String esTaxId;
    @ApiModelProperty("erp税率代码")
    private String esTaxCode;
    /**
     * The external system's own data version, required.
     */
    @ApiModelProperty(value = "erp数据版本号", required = true)
    @NotNull
    private Long dataVersion;

    public Long getTaxEsId() {
        return taxEsId;
    }

    public void setTaxEsId(Long taxEsId) {
        this.taxEsId = taxEsId;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public String getEsTaxId() {
        return esTaxId;
    }

    public void setEsTaxId(String esTaxId) {
        this.esTaxId = esTaxId;
    }

    public String getEsTaxCode() {
        return esTaxCode;
    }

    public void setEsTaxCode(String esTaxCode) {
        this.esTaxCode = esTaxCode;
    }

    public Long getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }
}
