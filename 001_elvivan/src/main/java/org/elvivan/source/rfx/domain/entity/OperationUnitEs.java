/*
 * Maps one row of hpfm_operation_unit_es, which links an internal operation unit id to an external
 * system's unit id and code, with that system's data version. AuditDomain and the audit
 * annotations supply the audit fields. Validation requires the system code, the internal unit id
 * and the data version. init fills the three external-side fields at once, and the setters cover
 * the rest.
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
 * 业务实体关联表
 */
@ApiModel("业务实体关联表")
@VersionAudit
@ModifyAudit
@Table(name = "hpfm_operation_unit_es")
public class OperationUnitEs extends AuditDomain {

    /**
     * These values must equal the property names below exactly.
     */
    public static final String FIELD_OU_ES_ID = "ouEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_OU_ID = "ouId";
    public static final String FIELD_ES_OU_ID = "esOuId";
    public static final String FIELD_ES_OU_CODE = "esOuCode";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    //
    // 业务方法(按public protected private顺序排列)
    // ------------------------------------------------------------------------------

    /**
     * 赋值
     */
    public void init(String esOuCode, String esOuId, String externalSystemCode) {
        // The arguments arrive in code, id, system order. All three are Strings, so a swap still
        // compiles. ouId and dataVersion, both @NotNull, are not set here, so the caller must fill
        // them before validating or saving.
        this.esOuId = esOuId;
        this.esOuCode = esOuCode;
        this.externalSystemCode = externalSystemCode;
    }

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long ouEsId;
    @ApiModelProperty(value = "外部系统代码", required = true)
    @NotBlank
    private String externalSystemCode;
    /**
     * This is required by validation, and init does not set it.
     */
    @ApiModelProperty(value = "hzero平台业务实体id", required = true)
    @NotNull
    private Long ouId;
    /**
     * The external unit id is held as a String, while ouId is a Long.
     */
    @ApiModelProperty(value = "erp平台业务实体id")
    private String esOuId;
    @ApiModelProperty(value = "erp平台业务实体代码")
    private String esOuCode;
    /**
     * This is required by validation and must be set explicitly, because init leaves it untouched.
     */
    @ApiModelProperty(value = "erp数据版本号", required = true)
    @NotNull
    private Long dataVersion;

    /**
     * @return 表ID，主键，供其他表做外键
     */

    public Long getOuEsId() {
        // The primary key comes from @GeneratedValue and is null until the row is inserted.
        return ouEsId;
    }

    /**
     * @param ouEsId 表ID，主键，供其他表做外键
     */
    public void setOuEsId(Long ouEsId) {
        this.ouEsId = ouEsId;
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
     * @return HZERO业务实体ID
     */

    public Long getOuId() {
        return ouId;
    }

    /**
     * @param ouId HZERO业务实体ID
     */
    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    /**
     * @return ES业务实体ID
     */

    public String getEsOuId() {
        return esOuId;
    }

    /**
     * @param esOuId ES业务实体ID
     */
    public void setEsOuId(String esOuId) {
        this.esOuId = esOuId;
    }

    /**
     * @return ES业务实体编码
     */

    public String getEsOuCode() {
        return esOuCode;
    }

    /**
     * @param esOuCode ES业务实体编码
     */
    public void setEsOuCode(String esOuCode) {
        this.esOuCode = esOuCode;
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
