/*
 * Maps one row of smdm_currency_es, which links an SRM currency id to a currency's id and code in
 * an external system named by externalSystemCode, together with that system's data version. It is
 * a MyBatis entity: AuditDomain and the audit annotations supply the audit fields, and bean
 * validation requires the system code and data version. Null properties are left out of JSON
 * output. init fills the external-side fields in one call, and the remaining fields are set
 * through the setters.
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
 * 币种关联表
 */
@ApiModel("币种关联表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "smdm_currency_es")
public class CurrencyEs extends AuditDomain {

    /**
     * Each value must match the Java property name below exactly, since it names the property as a
     * string.
     */
    public static final String FIELD_CURRENCY_ES_ID = "currencyEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_CURRENCY_ID = "currencyId";
    public static final String FIELD_ES_CURRENCY_ID = "esCurrencyId";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    //
    // 业务方法(按public protected private顺序排列)
    // ------------------------------------------------------------------------------

    /**
     * 赋值
     *
     * @param esCurrencyCode     ESCode
     * @param esCurrencyId       ESId
     * @param externalSystemCode 外部系统
     */
    public void init(String esCurrencyCode, String esCurrencyId, String externalSystemCode) {
        // The arguments arrive in code, id, system order. All three are Strings, so swapping two
        // of them still compiles. init leaves currencyEsId, currencyId and dataVersion untouched,
        // so the caller must still set dataVersion before validation because it is @NotNull.
        this.esCurrencyCode = esCurrencyCode;
        this.esCurrencyId = esCurrencyId;
        this.externalSystemCode = externalSystemCode;
    }

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty(value = "")
    @Id
    @GeneratedValue
    private Long currencyEsId;
    @ApiModelProperty(value = "外部系统代码", required = true)
    @NotBlank
    private String externalSystemCode;
    /**
     * The internal currency id is a Long, while the external id below is held as a String.
     */
    @ApiModelProperty(value = "srm币种id")
    private Long currencyId;
    @ApiModelProperty(value = "外部系统币种id")
    private String esCurrencyId;
    @ApiModelProperty(value = "外部系统币种code")
    private String esCurrencyCode;
    /**
     * This is required only through bean validation, and init does not set it, so the setter must
     * be called first.
     */
    @ApiModelProperty(value = "外部系统数据版本号", required = true)
    @NotNull
    private Long dataVersion;

    public Long getCurrencyEsId() {
        return currencyEsId;
    }

    public void setCurrencyEsId(Long currencyEsId) {
        this.currencyEsId = currencyEsId;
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
     * @return srm币种id
     */

    public Long getCurrencyId() {
        return currencyId;
    }

    /**
     * @param currencyId srm币种id
     */
    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * @return 外部系统币种id
     */

    public String getEsCurrencyId() {
        return esCurrencyId;
    }

    /**
     * @param esCurrencyId 外部系统币种id
     */
    public void setEsCurrencyId(String esCurrencyId) {
        this.esCurrencyId = esCurrencyId;
    }

    /**
     * @return 外部系统数据版本号
     */

    public Long getDataVersion() {
        return dataVersion;
    }

    /**
     * @param dataVersion 外部系统数据版本号
     */
    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getEsCurrencyCode() {
        return esCurrencyCode;
    }

    public void setEsCurrencyCode(String esCurrencyCode) {
        this.esCurrencyCode = esCurrencyCode;
    }
}
