/*
 * Maps a row of ssrc_user_config holding one configuration entry for a user: a key, its value, a
 * description and an enabled flag. It inherits audit columns from AuditDomain, leaves null fields
 * out of JSON, and exposes FIELD_ name constants for string-based column references. Validation
 * annotations take effect only when bean validation is invoked, and the plain setters do not
 * enforce them.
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
 * 用户配置
 *
 */
@ApiModel("")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_user_config")
public class UserConfig extends AuditDomain {

    public static final String FIELD_USER_CONFIG_ID = "userConfigId";
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_CONFIG_KEY = "configKey";
    public static final String FIELD_CONFIG_VALUE = "configValue";
    public static final String FIELD_CONFIG_DESC = "configDesc";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("")
    @Id
    @GeneratedValue
    private Long userConfigId;
    /**
     * This field has no constraint, so a row with a null userId passes validation.
     */
    @ApiModelProperty("用户ID IAM_USER.USER_ID")
    private Long userId;
    /**
     * NotNull allows an empty or whitespace-only key, which is looser than the NotBlank rule on
     * configDesc.
     */
    @ApiModelProperty("配置项编码")
    @NotNull
    private String configKey;
    /**
     * As with configKey, an empty string is a valid value.
     */
    @ApiModelProperty("配置项值")
    @NotNull
    private String configValue;
    /**
     * NotBlank makes the description the strictest field here; a blank description fails
     * validation even when key and value are set.
     */
    @ApiModelProperty("配置项描述")
    @NotBlank
    private String configDesc;
    /**
     * Stored as an Integer, and NotNull is its only check, so no range of allowed values is
     * enforced.
     */
    @ApiModelProperty("启用标志")
    @NotNull
    private Integer enabledFlag;



    //
    // getter/setter
    // ------------------------------------------------------------------------------

    public Long getUserConfigId() {
        return userConfigId;
    }

    public void setUserConfigId(Long userConfigId) {
        this.userConfigId = userConfigId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getConfigDesc() {
        return configDesc;
    }

    public void setConfigDesc(String configDesc) {
        this.configDesc = configDesc;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
