/*
 * Maps one row of hpfm_company_es, which links an SRM company id to a company's id in an external
 * system named by externalSystemCode, together with that system's data version. AuditDomain and
 * the audit annotations supply the audit fields. Validation requires the system code and the data
 * version, and null properties are omitted from JSON. Values are set only through setters, since
 * the class has no init helper.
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
 * 公司关联表
 */
@ApiModel("公司关联表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "hpfm_company_es")
public class HpfmCompanyEs extends AuditDomain {

    /**
     * These string constants must equal the property names below exactly.
     */
    public static final String FIELD_COMPANY_ES_ID = "companyEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_ES_COMPANY_ID = "esCompanyId";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty(value = "")
    @Id
    @GeneratedValue
    private Long companyEsId;
    @ApiModelProperty(value = "外部系统代码", required = true)
    @NotBlank
    private String externalSystemCode;
    @ApiModelProperty(value = "srm公司id")
    private Long companyId;
    /**
     * The external company id is held as a String, while companyId is a Long.
     */
    @ApiModelProperty(value = "外部系统公司id")
    private String esCompanyId;
    /**
     * This is required by validation and must be set explicitly.
     */
    @ApiModelProperty(value = "外部系统数据版本号", required = true)
    @NotNull
    private Long dataVersion;

    public Long getCompanyEsId() {
        return companyEsId;
    }

    public void setCompanyEsId(Long companyEsId) {
        this.companyEsId = companyEsId;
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
     * @return srm公司id
     */

    public Long getCompanyId() {
        return companyId;
    }

    /**
     * @param companyId srm公司id
     */
    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * @return 外部系统公司id
     */

    public String getEsCompanyId() {
        return esCompanyId;
    }

    /**
     * @param esCompanyId 外部系统公司id
     */
    public void setEsCompanyId(String esCompanyId) {
        this.esCompanyId = esCompanyId;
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

}
