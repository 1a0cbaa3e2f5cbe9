/*
 * Maps a platform user to the user's identifiers in an external system, one row per link in
 * hiam_user_es, like the other *Es mapping entities of this package.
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

/**
 * 用户关联表
 */
@ApiModel("用户关联表")
@VersionAudit
@ModifyAudit
@Table(name = "hiam_user_es")
public class UserEs extends AuditDomain {
    /**
     * These constants hold Java property names, not column names, so each must match the spelling
     * of its field below; SourceOpenPassword passes constants like these to updateOptional to
     * choose which columns an update writes.
     */
    public static final String FIELD_USER_ES_ID = "userEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_ES_USER_ID = "esUserId";
    public static final String FIELD_ES_USER_CODE = "esUserCode";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long userEsId;
    @ApiModelProperty("外部系统代码")
    private String externalSystemCode;
    /**
     * The platform user id is a Long, while both external identifiers below are Strings, so
     * external ids and codes are kept as text whatever form the other system uses.
     */
    @ApiModelProperty("srm用户ID")
    private Long userId;
    @ApiModelProperty("外部系统用户ID")
    private String esUserId;
    @ApiModelProperty("外部系统用户编码")
    private String esUserCode;
    /**
     * dataVersion carries no annotation, so it is read and written as an ordinary column like the
     * fields above it.
     */
    @ApiModelProperty("外部系统数据版本号")
    private Long dataVersion;


    /**
     * @return 表ID，主键
     */
    public Long getUserEsId() {
        // Stays null until the row is inserted, when @GeneratedValue fills it.
        return userEsId;
    }

    public void setUserEsId(Long userEsId) {
        this.userEsId = userEsId;
    }

    /**
     * @return 外部系统代码
     */
    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    /**
     * @return srm用户ID
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * @return 外部系统用户ID
     */
    public String getEsUserId() {
        return esUserId;
    }

    public void setEsUserId(String esUserId) {
        this.esUserId = esUserId;
    }

    /**
     * @return 外部系统用户编码
     */
    public String getEsUserCode() {
        return esUserCode;
    }

    public void setEsUserCode(String esUserCode) {
        this.esUserCode = esUserCode;
    }

    /**
     * @return 外部系统数据版本号
     */
    public Long getDataVersion() {
        return dataVersion;
    }

    /**
     * Setting this only changes the stored value; nothing in this class compares or increments it.
     */
    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }
}
