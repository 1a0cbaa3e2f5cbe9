/*
 * Maps one row of ssrc_source_matter_conf, tied to a tenant and a company, holding two Integer
 * flags. The flags say whether the sourcing matter notes must be read before quoting and before
 * bidding. companyNum and companyName are @Transient, so they are not mapped to table columns;
 * they only carry display values with the object and into JSON, and they are filled through their
 * setters. The four-argument constructor builds a new configuration without an id, which leaves
 * matterConfId for the key generator.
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
import javax.persistence.Transient;

/**
 * 寻源事项说明配置表 Entity
 *
 */
@ApiModel("寻源事项说明配置表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_source_matter_conf")
public class SourceMatterConf extends AuditDomain {

    /**
     * Property-name strings for building conditions; each must stay equal to its field's name.
     */
    public static final String FIELD_MATTER_CONF_ID = "matterConfId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_RFX_REQUIRE_FLAG = "rfxRequireFlag";
    public static final String FIELD_BID_REQUIRE_FLAG = "bidRequireFlag";

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long matterConfId;
    /**
     * Neither tenantId nor companyId has a validation constraint, so a record missing either one
     * still passes bean validation.
     */
    @ApiModelProperty(value = "租户ID")
    private Long tenantId;
    @ApiModelProperty(value = "公司ID")
    private Long companyId;
    /**
     * The flags are Integer rather than boolean, so null is distinct from 0 and 1. Unboxing a null
     * flag into an int throws NullPointerException, so callers must check for null first.
     */
    @ApiModelProperty(value = "报价前必须已读标志")
    private Integer rfxRequireFlag;
    @ApiModelProperty(value = "投标前必须已读标志")
    private Integer bidRequireFlag;

    /**
     * Not persisted, so saving the entity never stores the company number or name.
     */
    @Transient
    private String companyNum;
    @Transient
    private String companyName;

    /**
     * Declaring the four-argument constructor removes Java's implicit default constructor. This
     * explicit one keeps reflective instantiation followed by setter calls working.
     */
    public SourceMatterConf() {
    }

    /**
     * Sets only the stored business fields. matterConfId, companyNum and companyName remain null,
     * so the object is ready for an insert with a generated key.
     */
    public SourceMatterConf(Long tenantId, Long companyId, Integer rfxRequireFlag, Integer bidRequireFlag) {
        this.tenantId = tenantId;
        this.companyId = companyId;
        this.rfxRequireFlag = rfxRequireFlag;
        this.bidRequireFlag = bidRequireFlag;
    }

    public Long getMatterConfId() {
        return matterConfId;
    }

    public void setMatterConfId(Long matterConfId) {
        this.matterConfId = matterConfId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getRfxRequireFlag() {
        return rfxRequireFlag;
    }

    public void setRfxRequireFlag(Integer rfxRequireFlag) {
        this.rfxRequireFlag = rfxRequireFlag;
    }

    public Integer getBidRequireFlag() {
        return bidRequireFlag;
    }

    public void setBidRequireFlag(Integer bidRequireFlag) {
        this.bidRequireFlag = bidRequireFlag;
    }

    public String getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
