/*
 * Maps a row of table smdm_uom_es that links a unit-of-measure id (uomId) to an external system's
 * own unit id and code, scoped by externalSystemCode and carrying a dataVersion. It inherits audit
 * columns from AuditDomain, and the audit annotations mark the row for version and modify
 * auditing. Null fields are left out of JSON output. The FIELD_ constants spell the property names
 * so that queries and update-field lists can refer to columns without hard-coding strings. Getters
 * and setters only store and return values, with no checks.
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

@ApiModel("计量单位关联表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "smdm_uom_es")
public class UomEs extends AuditDomain {

    /**
     * Each constant must match its field name exactly, because string references to properties do
     * not fail at compile time when a field is renamed.
     */
    public static final String FIELD_UOM_ES_ID = "uomEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_UOM_ID = "uomId";
    public static final String FIELD_ES_UOM_ID = "esUomId";
    public static final String FIELD_ES_UOM_CODE = "esUomCode";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("")
    @Id
    @GeneratedValue
    private Long uomEsId;
    /**
     * NotBlank rejects null, empty and whitespace-only codes, but only where bean validation is
     * run on this entity; the setter accepts anything.
     */
    @ApiModelProperty(value = "外部系统代码", required = true)
    @NotBlank
    private String externalSystemCode;
    /**
     * No constraint here, so a mapping row may be saved with a null uomId.
     */
    @ApiModelProperty(value = "hzero计量单位id")
    private Long uomId;
    @ApiModelProperty("erp计量单位id")
    private Long esUomId;
    @ApiModelProperty(value = "erp计量单位代码")
    private String esUomCode;
    /**
     * NotNull is the only check, so any long value passes, including zero or negative numbers.
     */
    @ApiModelProperty(value = "erp数据版本号", required = true)
    @NotNull
    private Long dataVersion;


    //
    // getter/setter
    // ------------------------------------------------------------------------------

    public Long getUomEsId() {
        return uomEsId;
    }

    public void setUomEsId(Long uomEsId) {
        this.uomEsId = uomEsId;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    public Long getEsUomId() {
        return esUomId;
    }

    public void setEsUomId(Long esUomId) {
        this.esUomId = esUomId;
    }

    public String getEsUomCode() {
        return esUomCode;
    }

    public void setEsUomCode(String esUomCode) {
        this.esUomCode = esUomCode;
    }

    public Long getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }
}
