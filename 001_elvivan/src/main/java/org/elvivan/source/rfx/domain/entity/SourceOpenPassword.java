/*
 * Holds one row of ssrc_source_open_password: an opener of a sourcing document (an RFx, type RFX),
 * whether an opening password is required, the AES-encrypted password and whether this opener has
 * opened. generatePassword creates or clears the password, checkUniqueKey refuses a second row for the
 * same opener, and fixRfxStatus records the opening and logs it once all openers opened.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.util.EncryptionUtils;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.SourceOpenPasswordRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.rfx.infra.constant.Constants;
import org.elvivan.source.rfx.infra.util.PasswordUtils;

/**
 * 寻源开标密码
 */
@ApiModel("寻源开标密码")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_source_open_password")
public class SourceOpenPassword extends AuditDomain {
    public static final String FIELD_OPEN_PASSWORD_ID = "openPasswordId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_HEADER_TYPE = "sourceHeaderType";
    public static final String FIELD_OPEN_USER_ID = "openUserId";
    public static final String FIELD_PASSWORD_FLAG = "passwordFlag";
    public static final String FIELD_OPEN_PASSWORD = "openPassword";
    public static final String FIELD_OPENED_FLAG = "openedFlag";
    public static final String FIELD_OPENED_DATE = "openedDate";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long openPasswordId;
    @ApiModelProperty("所属租户ID")
    private Long tenantId;
    @ApiModelProperty("寻源单据头ID")
    private Long sourceHeaderId;
    @ApiModelProperty("寻源单据类型(RFX/BID)")
    private String sourceHeaderType;
    @ApiModelProperty("开标人")
    private Long openUserId;
    @ApiModelProperty("开启开标密码标识")
    private Integer passwordFlag;
    @ApiModelProperty("开标密码(密文)")
    private String openPassword;
    @ApiModelProperty("已开标标识")
    @LovValue(value = "SSRC.OPENED_FLAG", meaningField = "openedFlagMeaning")
    private Integer openedFlag;
    @ApiModelProperty("开标时间")
    private Date openedDate;
    //
    // 非数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("已开标标识含义")
    @Transient
    private String openedFlagMeaning;

    public SourceOpenPassword() {
        //for init
    }

    //
    // 业务方法(按public protected private顺序排列)
    // ------------------------------------------------------------------------------

    /**
     * When the password is on, a random password is created and stored encrypted unless one is
     * present; when it is off, the password is cleared.
     */
    public void generatePassword(SourceOpenPassword sourceOpenPassword) {
        if (Constants.DefaultFlagValue.PASSWORD_FLAG.equals(sourceOpenPassword.getPasswordFlag())) {
            if (StringUtils.isEmpty(sourceOpenPassword.getOpenPassword())) {
                // Same key as the reading side in SourceOpenPasswordServiceImpl.
                String key = "<AES_KEY_PLACEHOLDER>";
                sourceOpenPassword.setOpenPassword(EncryptionUtils.AES.encrypt(PasswordUtils.randomPassword(), key));
            }
        } else {
            sourceOpenPassword.setOpenPassword("");
        }
    }

    /**
     * One opener row per tenant, source document and user.
     */
    public void checkUniqueKey(SourceOpenPassword sourceOpenPassword, SourceOpenPasswordRepository sourceOpenPasswordRepository) {
        SourceOpenPassword query = new SourceOpenPassword();
        query.setTenantId(sourceOpenPassword.getTenantId());
        query.setSourceHeaderId(sourceOpenPassword.getSourceHeaderId());
        query.setSourceHeaderType(sourceOpenPassword.getSourceHeaderType());
        query.setOpenUserId(sourceOpenPassword.getOpenUserId());
        if (CollectionUtils.isNotEmpty(sourceOpenPasswordRepository.select(query))) {
            throw new CommonException("error.opener_repeat");
        }
    }

    /**
     * Marks this opener as opened; once every opener of the RFx has opened, the opening is logged
     * in the RFx history. The RFx status itself is derived from the opened flags when read.
     */
    public void fixRfxStatus(SourceOpenPassword sourceOpenPassword, SourceOpenPasswordRepository sourceOpenPasswordRepository,
                             RfxHeaderRepository rfxHeaderRepository, IRfxActionDomainService rfxActionDomainService) {
        sourceOpenPassword.setOpenedFlag(Constants.DefaultFlagValue.OPENED_FLAG);
        sourceOpenPassword.setOpenedDate(new Date());
        sourceOpenPasswordRepository.updateOptional(sourceOpenPassword, FIELD_OPENED_FLAG, FIELD_OPENED_DATE);

        SourceOpenPassword query = new SourceOpenPassword();
        query.setSourceHeaderId(sourceOpenPassword.getSourceHeaderId());
        query.setSourceHeaderType(sourceOpenPassword.getSourceHeaderType());
        List<SourceOpenPassword> openers = sourceOpenPasswordRepository.select(query);
        boolean allOpened = openers.stream()
                .allMatch(opener -> Constants.DefaultFlagValue.OPENED_FLAG.equals(opener.getOpenedFlag()));
        if (!allOpened) {
            return;
        }
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceOpenPassword.getSourceHeaderId());
        if (rfxHeader == null) {
            return;
        }
        rfxActionDomainService.insertAction(rfxHeader, "OPEN", null);
    }

    /**
     * @return 表ID，主键
     */
    public Long getOpenPasswordId() {
        return openPasswordId;
    }

    public void setOpenPasswordId(Long openPasswordId) {
        this.openPasswordId = openPasswordId;
    }

    /**
     * @return 所属租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 寻源单据头ID
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * @return 寻源单据类型(RFX/BID)
     */
    public String getSourceHeaderType() {
        return sourceHeaderType;
    }

    public void setSourceHeaderType(String sourceHeaderType) {
        this.sourceHeaderType = sourceHeaderType;
    }

    /**
     * @return 开标人
     */
    public Long getOpenUserId() {
        return openUserId;
    }

    public void setOpenUserId(Long openUserId) {
        this.openUserId = openUserId;
    }

    /**
     * @return 开启开标密码标识
     */
    public Integer getPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(Integer passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    /**
     * @return 开标密码(密文)
     */
    public String getOpenPassword() {
        return openPassword;
    }

    public void setOpenPassword(String openPassword) {
        this.openPassword = openPassword;
    }

    /**
     * @return 已开标标识
     */
    public Integer getOpenedFlag() {
        return openedFlag;
    }

    public void setOpenedFlag(Integer openedFlag) {
        this.openedFlag = openedFlag;
    }

    /**
     * @return 开标时间
     */
    public Date getOpenedDate() {
        return openedDate;
    }

    public void setOpenedDate(Date openedDate) {
        this.openedDate = openedDate;
    }

    /**
     * @return 已开标标识含义
     */
    public String getOpenedFlagMeaning() {
        return openedFlagMeaning;
    }

    public void setOpenedFlagMeaning(String openedFlagMeaning) {
        this.openedFlagMeaning = openedFlagMeaning;
    }
}
