/*
 * Models one row of ssrc_rfx_member: a user who holds a role on a sourcing header within a tenant,
 * plus transient display data that is not persisted. Constructors either take the tenant and
 * header ids directly or copy them from a header object and take the user from the current login
 * session. Before saving, callers can check that the same tenant, header, user and role are not
 * already stored, and generatePassword fills or clears the open password according to
 * passwordFlag. checkValidDelete allows deletion only for the opener role.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.util.EncryptionUtils;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.domain.repository.RfxMemberRepository;
import org.elvivan.source.rfx.infra.constant.Constants;
import org.elvivan.source.rfx.infra.util.PasswordUtils;

@ApiModel("寻源小组")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_member")
public class RfxMember extends AuditDomain {
    /**
     * Property names as strings, spelled exactly like the fields below, so a property can be
     * referred to by name.
     */
    public static final String FIELD_RFX_MEMBER_ID = "rfxMemberId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_RFX_HEADER_ID = "rfxHeaderId";
    public static final String FIELD_RFX_ROLE = "rfxRole";
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_PASSWORD_FLAG = "passwordFlag";
    public static final String FIELD_OPEN_PASSWORD = "openPassword";
    public static final String FIELD_OPENED_FLAG = "openedFlag";
    public static final String FIELD_SEND_FLAG = "sendFlag";

    @ApiModelProperty("寻源小组ID")
    @Id
    @GeneratedValue
    private Long rfxMemberId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "寻源头ID", required = true)
    private Long rfxHeaderId;

    /**
     * The LOV annotation maps the code stored here to a display text, which is written into
     * rfxRoleMeaning.
     */
    @ApiModelProperty(value = "询价角色SSRC.RFX_ROLE.(CHECKED_BY/核价员|PRETRIAL_BY/初审审查员|RFX_BY/询价员|OPENED_BY/开标人|)", required = true)
    @LovValue(lovCode = "SSRC.RFX_ROLE", meaningField = "rfxRoleMeaning")
    private String rfxRole;

    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;
    /**
     * Compared with Constants.DefaultFlagValue.PASSWORD_FLAG in generatePassword; any other value,
     * null included, turns the password off.
     */
    @ApiModelProperty(value = "开启开标密码标识", required = true)
    private Integer passwordFlag;
    /**
     * After generatePassword this holds the AES ciphertext, never the plain password, or an empty
     * string when passwords are off.
     */
    @ApiModelProperty("开标密码")
    private String openPassword;
    /**
     * Translated through the SSRC.OPENED_FLAG lookup into openedFlagMeaning.
     */
    @ApiModelProperty(value = "已开标标识", required = true)
    @LovValue(value = "SSRC.OPENED_FLAG", meaningField = "openedFlagMeaning")
    private Integer openedFlag;
    @ApiModelProperty(value = "发送标识", required = true)
    private Integer sendFlag;

    /**
     * Transient fields are not mapped to columns: the two meaning fields are filled by LOV
     * translation, and the user fields carry login and contact data for display.
     */
    @Transient
    private String rfxRoleMeaning;
    @Transient
    private String openedFlagMeaning;
    @Transient
    private String loginName;
    @Transient
    private String realName;
    @Transient
    private String email;
    @Transient
    private String phone;

    public RfxMember() {
        //for init
    }

    /**
     * Leaves role, user and flags null, for example for a member whose other fields are filled in
     * later.
     */
    public RfxMember(Long tenantId, Long rfxHeaderId) {
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
    }


    /**
     * Sets no user id, so a member built this way describes a role and opened state on a header
     * rather than a specific person.
     */
    public RfxMember(Long tenantId, Long rfxHeaderId, String rfxRole, Integer openedFlag) {
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
        this.rfxRole = rfxRole;
        this.openedFlag = openedFlag;
    }

    /**
     * Takes the user id from the current session's details, so it must run where a user is logged
     * in; the DTO variant below behaves the same way.
     */
    public RfxMember(RfxHeader rfxHeader, String rfxRole) {
        this.tenantId = rfxHeader.getTenantId();
        this.rfxHeaderId = rfxHeader.getRfxHeaderId();
        this.rfxRole = rfxRole;
        this.userId = DetailsHelper.getUserDetails().getUserId();
    }
    public RfxMember(RfxHeaderDTO rfxHeader, String rfxRole) {
        this.tenantId = rfxHeader.getTenantId();
        this.rfxHeaderId = rfxHeader.getRfxHeaderId();
        this.rfxRole = rfxRole;
        this.userId = DetailsHelper.getUserDetails().getUserId();
    }

    /**
     * Rebinds only the tenant and header keys, which lets a member be attached to a header after
     * it is built; the other fields are left unchanged.
     */
    public void initHeader(Long tenantId, Long rfxHeaderId) {
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * Only OPENED_BY members may be removed; any other role, null included, throws
     * error.not_delete_rfx_role.
     */
    public void checkValidDelete() {
        if (!Objects.equals(this.rfxRole, "OPENED_BY")) {
            throw new CommonException("error.not_delete_rfx_role");
        }
    }

    /**
     * When the flag is on, a random password is created and stored encrypted, but only if none is
     * present yet; when it is off, the password is cleared.
     */
    public void generatePassword() {
        if (Constants.DefaultFlagValue.PASSWORD_FLAG.equals(this.passwordFlag)) {
            // An existing value is kept, so calling this again on a loaded member does not replace
            // its password.
            if (StringUtils.isEmpty(this.openPassword)) {
                String password = PasswordUtils.randomPassword();
                String key = "<AES_KEY_PLACEHOLDER>";
                // Encrypts the random password with AES under the key above; only the result is
                // stored, and the plain value is not kept on the entity.
                String secretKey = EncryptionUtils.AES.encrypt(password, key);
                this.openPassword = secretKey;
            }
        } else {
            // Uses an empty string rather than null when passwords are off.
            this.openPassword = "";
        }
    }

    /**
     * Builds a probe that holds only tenant, header, user and role, then looks up stored rows that
     * match it; any match raises error.opener_repeat. For example, adding user 7 as OPENED_BY on
     * header 100 a second time fails.
     */
    public void checkUniqueKey(RfxMemberRepository rfxMemberRepository) {
        RfxMember query = new RfxMember();
        query.setTenantId(this.tenantId);
        query.setRfxHeaderId(this.rfxHeaderId);
        query.setUserId(this.userId);
        query.setRfxRole(this.rfxRole);

        List<RfxMember> exits = rfxMemberRepository.select(query);
        // Only whether a match exists matters; the number of matching rows is not checked.
        if (CollectionUtils.isNotEmpty(exits)) {
            throw new CommonException("error.opener_repeat");
        }
    }

    /**
     * @return 寻源小组ID
     */
    public Long getRfxMemberId() {
        return rfxMemberId;
    }

    public void setRfxMemberId(Long rfxMemberId) {
        this.rfxMemberId = rfxMemberId;
    }

    /**
     * @return 租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 寻源头ID
     */
    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * @return 询价角色SSRC.RFX_ROLE.(CHECKED_BY/核价员|PRETRIAL_BY/初审审查员|RFX_BY/询价员|OPENED_BY/开标人|)
     */
    public String getRfxRole() {
        return rfxRole;
    }

    public void setRfxRole(String rfxRole) {
        this.rfxRole = rfxRole;
    }

    /**
     * @return 用户ID
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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
     * @return 开标密码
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
     * @return 发送标识
     */
    public Integer getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(Integer sendFlag) {
        this.sendFlag = sendFlag;
    }

    /**
     * Display text for rfxRole, filled by the LOV annotation on that field.
     */
    public String getRfxRoleMeaning() {
        return rfxRoleMeaning;
    }

    public void setRfxRoleMeaning(String rfxRoleMeaning) {
        this.rfxRoleMeaning = rfxRoleMeaning;
    }

    public String getOpenedFlagMeaning() {
        return openedFlagMeaning;
    }

    public void setOpenedFlagMeaning(String openedFlagMeaning) {
        this.openedFlagMeaning = openedFlagMeaning;
    }

    /**
     * The login, name, email and phone fields are set by callers for display only and are never
     * saved.
     */
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
