/*
 * Links a sourcing result in ssrc_source_result, through sourceResultId, to the matching result id
 * held by an external system that is named by externalSystemCode. It also stores a dataVersion
 * supplied with that data. All four business fields are required by bean validation, and the
 * primary key is generated. esSourceResultId is a String while sourceResultId is a Long, so the
 * external id is stored as given, with no numeric conversion.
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
 * 寻源结果关联表 Entity
 *
 */
@ApiModel("寻源结果关联表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_source_result_es")
public class SourceResultEs extends AuditDomain {

    /**
     * Property-name strings used to refer to fields in queries; each must equal its field name.
     */
    public static final String FIELD_SOURCE_RESULT_ES_ID = "sourceResultEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_SOURCE_RESULT_ID = "sourceResultId";
    public static final String FIELD_ES_SOURCE_RESULT_ID = "esSourceResultId";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    /**
     * Generated primary key of the link row itself, distinct from both result ids it connects.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long sourceResultEsId;
    @ApiModelProperty(value = "外部系统代码", required = true)
    @NotBlank
    private String externalSystemCode;
    @ApiModelProperty(value = "srm寻源结果id，ssrc_source_result", required = true)
    @NotNull
    private Long sourceResultId;
    @ApiModelProperty(value = "外部系统寻源结果id", required = true)
    @NotBlank
    private String esSourceResultId;
    /**
     * Required Long set by the caller; nothing in this class increments or compares it.
     */
    @ApiModelProperty(value = "erp数据版本号", required = true)
    @NotNull
    private Long dataVersion;

    public Long getSourceResultEsId() {
        return sourceResultEsId;
    }

    public void setSourceResultEsId(Long sourceResultEsId) {
        this.sourceResultEsId = sourceResultEsId;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public Long getSourceResultId() {
        return sourceResultId;
    }

    public void setSourceResultId(Long sourceResultId) {
        this.sourceResultId = sourceResultId;
    }

    public String getEsSourceResultId() {
        return esSourceResultId;
    }

    public void setEsSourceResultId(String esSourceResultId) {
        this.esSourceResultId = esSourceResultId;
    }

    public Long getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }
}
