/*
 * Records a user assigned to a sourcing document's prequalification, scoped by tenant, source
 * header id and source category, with an approval flag and a leader flag. The persisted columns
 * carry bean-validation constraints. The @Transient user details and leaderFlagMeaning hold
 * display data and have no column. Several overloaded constructors build partial instances, and
 * their parameter orders differ even where the types match, so arguments must follow each
 * signature exactly. Jackson leaves null fields out of the serialized JSON.
 */
package org.elvivan.source.share.domain.entity;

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
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * 资格预审成员
 */
@ApiModel("资格预审成员")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_prequal_member")
public class PrequalMember extends AuditDomain {

    /**
     * Property-name constants for the persisted columns, for naming fields in criteria or
     * selective updates.
     */
    public static final String FIELD_PREQUAL_MEMBER_ID = "prequalMemberId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_APPROVAL_FLAG = "approvalFlag";
    public static final String FIELD_LEADER_FLAG = "leaderFlag";

    /**
     * Generated on insert, so it stays null on every instance built by the constructors here.
     */
    @Id
    @GeneratedValue
    @ApiModelProperty("")
    private Long prequalMemberId;
    @NotNull
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;
    @NotNull
    @ApiModelProperty(value = "用户Id", required = true)
    private Long userId;
    @NotNull
    @ApiModelProperty(value = "寻源单头Id", required = true)
    private Long sourceHeaderId;
    /**
     * Expected to be RFX or BID according to its description; nothing in this class checks the
     * value.
     */
    @NotBlank
    @ApiModelProperty(value = "寻源类别(RFX/询报价|BID/招投标)", required = true)
    private String sourceFrom;
    @NotNull
    @ApiModelProperty(value = "是否审批标识", required = true)
    private Integer approvalFlag;
    @LovValue(value = "SSRC_NUMBER_DUTY", meaningField = "leaderFlagMeaning")
    @ApiModelProperty(value = "职责(1/组长 0/组员)")
    private Integer leaderFlag;
    //
    // 中间表查询字段（非表字段）
    // ------------------------------------------------------------------------------

    @Transient
    @ApiModelProperty(value = "用户名")
    private String realName;
    @Transient
    @ApiModelProperty(value = "账户名")
    private String loginName;
    @Transient
    @ApiModelProperty(value = "电话")
    private String phone;
    @Transient
    @ApiModelProperty(value = "邮箱")
    private String email;

    @Transient
    @ApiModelProperty(value = "职责")
    private String leaderFlagMeaning;

    /**
     * The parameter order here is header, then tenant; the constructor at 370 takes tenant, then
     * header. Both are Long, so swapping them compiles without error.
     */
    public PrequalMember(Long sourceHeaderId, Long tenantId, String sourceFrom) {
        this.sourceFrom = sourceFrom;
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
    }

    public PrequalMember() {

    }

    /**
     * Fixes the tenant, header and user and leaves sourceFrom null, so an instance used as
     * criteria matches across both source categories.
     */
    public PrequalMember(Long tenantId, Long sourceHeaderId, Long userId) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.userId = userId;
    }

    /**
     * The fullest constructor: everything except the id, approvalFlag and the transient display
     * fields.
     */
    public PrequalMember(Long tenantId, Long sourceHeaderId, String sourceFrom, Long userId, Integer leaderFlag) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.userId = userId;
        this.leaderFlag = leaderFlag;
    }

    /**
     * Delegates to the header-first constructor, then adds leaderFlag and leaves userId null. This
     * describes every leader, or every member, of one source header.
     */
    public PrequalMember(Long sourceHeaderId, Long tenantId, String sourceFrom, Integer leaderFlag) {
        this(sourceHeaderId, tenantId, sourceFrom);
        this.leaderFlag = leaderFlag;
    }

    public String getLeaderFlagMeaning() {
        return leaderFlagMeaning;
    }

    public void setLeaderFlagMeaning(String leaderFlagMeaning) {
        this.leaderFlagMeaning = leaderFlagMeaning;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getPrequalMemberId() {
        return prequalMemberId;
    }

    public void setPrequalMemberId(Long prequalMemberId) {
        this.prequalMemberId = prequalMemberId;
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
     * @return 用户Id
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * @return 寻源单头Id
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * @return 寻源类别(RFX/询报价|BID/招投标)
     */
    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * @return 是否审批标识
     */
    public Integer getApprovalFlag() {
        return approvalFlag;
    }

    public void setApprovalFlag(Integer approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    /**
     * @return 职责(1/组长 0/组员)
     */
    public Integer getLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(Integer leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    /**
     * Overwrites the scope fields on an existing instance and leaves userId, the flags and the id
     * untouched. An object that already carries a user and a role can therefore be bound to one
     * tenant and source header.
     */
    public void initData(Long organizationId, String sourceFrom, Long sourceHeaderId) {
        this.tenantId = organizationId;
        this.sourceFrom = sourceFrom;
        this.sourceHeaderId = sourceHeaderId;
    }

}
