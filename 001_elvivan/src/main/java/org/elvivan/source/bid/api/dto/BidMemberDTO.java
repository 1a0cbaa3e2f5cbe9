/*
 * Carries one member of a bid: the member's role, the user's identity and contact details, the
 * opening-password settings, the opened and sent flags, and bid and company details shown
 * alongside. Two constructors seed the bid header and tenant, optionally with a role, and leave
 * everything else null for setters to fill. Role and opened flag are codes; their LovValue
 * annotations name the value sets used to translate them. Apart from those annotations, the class
 * only stores values, with no validation or derived state.
 */
package org.elvivan.source.bid.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;

public class BidMemberDTO {
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long bidMemberId;
    @ApiModelProperty(value = "租户ID")
    private Long tenantId;
    @ApiModelProperty(value = "招标书ID")
    private Long bidHeaderId;
    /**
     * Display label for bidRole. The LovValue annotation on bidRole names this field as its
     * meaningField, so it is filled from that value set and is not computed here.
     */
    @ApiModelProperty(value = "招标角色SSRC.BID_MEMBER_ROLE.(SUPERVISE/监标员|PREQ UAL/预审审查员|TENDER/招标员|OPENER/开标人|)")
    private String bidRoleMeaning;
    /**
     * Stores the role code itself; it comes from the SSRC.BID_MEMBER_ROLE value set, and its label
     * lands in bidRoleMeaning.
     */
    @LovValue(value = "SSRC.BID_MEMBER_ROLE",meaningField = "bidRoleMeaning")
    private String bidRole;
    @ApiModelProperty(value = "用户ID")
    private Long userId;
    @ApiModelProperty(value = "名称")
    private String userName;
    @ApiModelProperty(value = "开启开标密码标识")
    private Integer passwordFlag;
    @ApiModelProperty(value = "开标密码")
    private String bidPassword;
    @ApiModelProperty(value = "已开标标识")
    @LovValue(value = "SSRC.OPENED_FLAG",meaningField = "openedFlagMeaning")
    private Integer openedFlag;
    private String openedFlagMeaning;
    @ApiModelProperty(value = "发送标识")
    private Integer sendFlag;

    /**
     * Integer flag with no annotation and no range check; it is only reachable through its getter
     * and setter.
     */
    private Integer defaultFlag;
    @ApiModelProperty(value = "用户名")
    private String loginName;
    @ApiModelProperty(value = "邮箱")
    private String email;
    @ApiModelProperty(value = "电话")
    private String phone;
    private Long objectVersionNumber;

    private String companyName;

    private String bidNum;

    private String bidTitle;

    private Date bidOpenDate;

    private Date quotationStartDate;

    /**
     * Held as a String, unlike the Long identifiers above, so callers comparing it with numeric
     * ids must convert.
     */
    private String companyId;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBidNum() {
        return bidNum;
    }

    public void setBidNum(String bidNum) {
        this.bidNum = bidNum;
    }

    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public Date getBidOpenDate() {
        return bidOpenDate;
    }

    public void setBidOpenDate(Date bidOpenDate) {
        this.bidOpenDate = bidOpenDate;
    }

    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Leaves every field null; setters fill them afterwards.
     */
    public BidMemberDTO() {
    }

    /**
     * The headerId argument goes to bidHeaderId. Member id, user and flag fields stay null, so
     * callers can use it to look up or add members of one role on a bid.
     */
    public BidMemberDTO(Long headerId, Long tenantId, String bidRole) {
        this.bidHeaderId = headerId;
        this.tenantId = tenantId;
        this.bidRole = bidRole;
    }

    public String getBidRoleMeaning() {
        return bidRoleMeaning;
    }

    public void setBidRoleMeaning(String bidRoleMeaning) {
        this.bidRoleMeaning = bidRoleMeaning;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Same as the three-argument constructor but also leaves bidRole null, so the member is not
     * tied to any role.
     */
    public BidMemberDTO(Long headerId, Long tenantId) {
        this.bidHeaderId = headerId;
        this.tenantId = tenantId;
    }

    public Integer getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public Long getBidMemberId() {
        return bidMemberId;
    }

    public void setBidMemberId(Long bidMemberId) {
        this.bidMemberId = bidMemberId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public String getBidRole() {
        return bidRole;
    }

    public void setBidRole(String bidRole) {
        this.bidRole = bidRole;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(Integer passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public String getBidPassword() {
        return bidPassword;
    }

    public void setBidPassword(String bidPassword) {
        this.bidPassword = bidPassword;
    }

    public Integer getOpenedFlag() {
        return openedFlag;
    }

    public void setOpenedFlag(Integer openedFlag) {
        this.openedFlag = openedFlag;
    }

    public String getOpenedFlagMeaning() {
        return openedFlagMeaning;
    }

    public void setOpenedFlagMeaning(String openedFlagMeaning) {
        this.openedFlagMeaning = openedFlagMeaning;
    }

    public Integer getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(Integer sendFlag) {
        this.sendFlag = sendFlag;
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
