/*
 * Carries one member's open-password record for an RFX as a mutable bean with no logic of its own.
 * It holds the member and tenant identity, contact details, the opening user, three integer flags
 * and the password string, plus the header's title, number, sealed-quotation flag and quotation
 * end date. It extends AuditDomain, so the audit fields that class defines travel with every
 * instance. Every getter returns the field as stored and every setter overwrites it without
 * checks, so callers must fill it before reading.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.util.Date;

public class SourceOpenPasswordDTO extends AuditDomain {

    /**
     * Key of the member row this record belongs to; rfxHeaderId further down names the header that
     * member sits under.
     */
    private Long rfxMemberId;
    private Long tenantId;
    private String tenantName;
    private String email;
    private String phone;
    private Long openUserId;
    private String loginName;
    private String realName;
    /**
     * The flags are boxed Integers, so null (never set) stays distinct from any numeric value, and
     * code reading them must handle null before unboxing.
     */
    private Integer passwordFlag;
    /**
     * Kept as the plain string handed to the setter; this class neither hashes nor masks it.
     */
    private String openPassword;
    private Integer openedFlag;
    private Integer sendFlag;
    private Long rfxHeaderId;
    private String rfxTitle;
    private String rfxNum;
    private Integer sealedQuotationFlag;
    /**
     * java.util.Date is mutable and the getter and setter pass the same object through, so a
     * caller that changes the returned Date changes this record too.
     */
    private Date quotationEndDate;

    public Long getRfxMemberId() {
        return rfxMemberId;
    }

    public void setRfxMemberId(Long rfxMemberId) {
        this.rfxMemberId = rfxMemberId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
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

    public Long getOpenUserId() {
        return openUserId;
    }

    public void setOpenUserId(Long openUserId) {
        this.openUserId = openUserId;
    }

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

    public Integer getPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(Integer passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public String getOpenPassword() {
        return openPassword;
    }

    public void setOpenPassword(String openPassword) {
        this.openPassword = openPassword;
    }

    public Integer getOpenedFlag() {
        return openedFlag;
    }

    public void setOpenedFlag(Integer openedFlag) {
        this.openedFlag = openedFlag;
    }

    public Integer getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(Integer sendFlag) {
        this.sendFlag = sendFlag;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
    }

    public String getRfxNum() {
        return rfxNum;
    }

    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    public Integer getSealedQuotationFlag() {
        return sealedQuotationFlag;
    }

    public void setSealedQuotationFlag(Integer sealedQuotationFlag) {
        this.sealedQuotationFlag = sealedQuotationFlag;
    }

    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }
}
