/*
 * Persistent record for the ssrc_bid_member table: one row ties a user to a role on one bid header
 * within a tenant, carrying flags for opening password, opened state, sending and default
 * assignment. Audit fields and version handling come from AuditDomain together with the
 * VersionAudit and ModifyAudit annotations. The role-based constructors build a complete default
 * member from a BidHeader, while the shorter constructors fill only header, tenant, role or user.
 * Transient fields hold lookup meanings and contact details that are never stored in the table.
 */
package org.elvivan.source.bid.domain.entity;

import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;

/**
 * 招标组人员分配表 实体类
 */
@ApiModel("招标组人员分配表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_bid_member")
public class BidMember extends AuditDomain {

    /**
     * Values are Java property names, not column names, so they fit wherever a property-name
     * string is expected.
     */
    public static final String FIELD_BID_MEMBER_ID = "bidMemberId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_BID_HEADER_ID = "bidHeaderId";
    public static final String FIELD_BID_ROLE = "bidRole";
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_USER_NAME = "userName";
    public static final String FIELD_PW_FLAG = "passwordFlag";
    public static final String FIELD_PW = "bidPassword";
    public static final String FIELD_OPENED_FLAG = "openedFlag";
    public static final String FIELD_SEND_FLAG = "sendFlag";
    public static final String FIELD_DEFAULT_FLAG = "defaultFlag";

    /**
     * Both the user ID and userName come from the supplied userDetails.
     */
    public BidMember(String bidRole, BidHeader bh, CustomUserDetails userDetails) {
        this.tenantId = bh.getTenantId();
        this.bidHeaderId = bh.getBidHeaderId();
        // The constant-first comparison means a null role simply skips the branch; every role
        // other than OPENER leaves passwordFlag null rather than setting it to NO.
        if ("OPENER".equals(bidRole)) {
            this.passwordFlag = BaseConstants.Flag.YES;
        }
        this.bidRole = bidRole;
        this.userId = userDetails.getUserId();
        this.userName = userDetails.getRealName();
        this.defaultFlag = BaseConstants.Flag.YES;
    }

    /**
     * Here the name still comes from the session user, so a member built
     * for user 42 while user 7 is logged in carries user 7's real name.
     */
    public BidMember(String bidRole, BidHeader bh, Long userId) {
        this.tenantId = bh.getTenantId();
        this.bidHeaderId = bh.getBidHeaderId();
        if ("OPENER".equals(bidRole)) {
            this.passwordFlag = BaseConstants.Flag.YES;
        }
        this.bidRole = bidRole;
        this.userId = userId;
        this.userName = DetailsHelper.getUserDetails().getRealName();
        this.defaultFlag = BaseConstants.Flag.YES;
    }

    /**
     * Leaves every field null; callers fill the entity through its setters.
     */
    public BidMember() {
    }

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long bidMemberId;
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "招标书ID", required = true)
    private Long bidHeaderId;
    /**
     * LovValue translates the stored code into bidRoleMeaning using the SSRC.BID_MEMBER_ROLE
     * lookup.
     */
    @ApiModelProperty(value = "招标角色SSRC.BID_MEMBER_ROLE.(SUPERVISE/监标员|PREQUAL/预审审查员|TENDER/招标员|OPENER/开标人|)", required = true)
    @LovValue(value = "SSRC.BID_MEMBER_ROLE", meaningField = "bidRoleMeaning")
    private String bidRole;
    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;
    @ApiModelProperty(value = "用户名", required = true)
    private String userName;
    /**
     * Holds BaseConstants.Flag values; only the role-based constructors set it, and only for
     * OPENER.
     */
    @ApiModelProperty(value = "开启开标密码标识", required = true)
    private Integer passwordFlag;
    @ApiModelProperty(value = "开标密码")
    private String bidPassword;
    @ApiModelProperty(value = "已开标标识", required = true)
    @LovValue(value = "SSRC.OPENED_FLAG", meaningField = "openedFlagMeaning")
    private Integer openedFlag;
    @ApiModelProperty(value = "发送标识", required = true)
    private Integer sendFlag;
    /**
     * Both role-based constructors set this to YES; the other constructors leave it null.
     */
    private Integer defaultFlag;

    /**
     * Phone and mail live only in transient fields, so values set here are never written to the
     * table.
     */
    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return this.mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public Integer getDefaultFlag() {
        return this.defaultFlag;
    }

    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    /**
     * Transient fields are skipped by persistence; bidRoleMeaning and openedFlagMeaning are the
     * targets named by the LovValue meaningField attributes above.
     */
    @Transient
    private String bidRoleMeaning;
    @Transient
    private String virtualPassword;
    @Transient
    private String openedFlagMeaning;
    @Transient
    private String phone;
    @Transient
    private String mail;

    /**
     * Sets only header and tenant, storing organizationId as tenantId; role, user and every flag
     * stay null.
     */
    public BidMember(Long bidHeaderId, Long organizationId) {
        this.bidHeaderId = bidHeaderId;
        this.tenantId = organizationId;
    }

    /**
     * Same as the two-argument form, plus the role.
     */
    public BidMember(Long bidHeaderId, Long organizationId, String bidRole) {
        this.bidHeaderId = bidHeaderId;
        this.tenantId = organizationId;
        this.bidRole = bidRole;
    }

    /**
     * Sets role and user only, with no tenant or header.
     */
    public BidMember(String bidRole, Long userId) {
        this.bidRole = bidRole;
        this.userId = userId;
    }

    /**
     * @return BID_MEMBER_ID - 表ID，主键，供其他表做外键
     */
    public Long getBidMemberId() {
        return bidMemberId;
    }

    public void setBidMemberId(Long bidMemberId) {
        this.bidMemberId = bidMemberId;
    }

    /**
     * @return TENANT_ID - 租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return BID_HEADER_ID - 招标书ID
     */
    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    /**
     * @return BID_ROLE - 招标角色SSRC.BID_MEMBER_ROLE.(SUPERVISE/监标员|PREQUAL/预审审查员|TENDER/招标员|OPENER/开标人|)
     */
    public String getBidRole() {
        return bidRole;
    }

    public void setBidRole(String bidRole) {
        this.bidRole = bidRole;
    }

    public String getBidRoleMeaning() {
        return bidRoleMeaning;
    }

    public void setBidRoleMeaning(String bidRoleMeaning) {
        this.bidRoleMeaning = bidRoleMeaning;
    }

    /**
     * @return USER_ID - 用户ID
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * @return USER_NAME - 用户名
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return PASSWORD_FLAG - 开启开标密码标识
     */
    public Integer getPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(Integer passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    /**
     * @return BID_PASSWORD - 开标密码
     */
    public String getBidPassword() {
        return bidPassword;
    }

    /**
     * Stores the value exactly as given; nothing in this class transforms it.
     */
    public void setBidPassword(String bidPassword) {
        this.bidPassword = bidPassword;
    }

    public String getVirtualPassword() {
        return virtualPassword;
    }

    public void setVirtualPassword(String virtualPassword) {
        this.virtualPassword = virtualPassword;
    }

    public String getOpenedFlagMeaning() {
        return openedFlagMeaning;
    }

    public void setOpenedFlagMeaning(String openedFlagMeaning) {
        this.openedFlagMeaning = openedFlagMeaning;
    }

    /**
     * @return OPENED_FLAG - 已开标标识
     */
    public Integer getOpenedFlag() {
        return openedFlag;
    }

    /**
     * Values map to the SSRC.OPENED_FLAG lookup, and their meaning lands in openedFlagMeaning.
     */
    public void setOpenedFlag(Integer openedFlag) {
        this.openedFlag = openedFlag;
    }

    /**
     * @return SEND_FLAG - 发送标识
     */
    public Integer getSendFlag() {
        return sendFlag;
    }

    /**
     * None of the constructors set this flag, so it stays null until it is set here.
     */
    public void setSendFlag(Integer sendFlag) {
        this.sendFlag = sendFlag;
    }
}
