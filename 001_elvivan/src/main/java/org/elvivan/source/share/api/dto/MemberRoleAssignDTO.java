/*
 * Body item of the platform's batch role assignment on the current tenant: one role for one user.
 */
package org.elvivan.source.share.api.dto;

/**
 * One role-to-user pair of a batch assignment. The constructor fixes only the member type.
 */
public class MemberRoleAssignDTO {

    private Long memberId;

    private Long roleId;

    private String memberType;

    private Long sourceId;

    private String sourceType;

    /**
     * The no-argument constructor leaves every field null, memberType included.
     */
    public MemberRoleAssignDTO() {
    }

    /**
     * Only memberType is fixed, as "user". sourceId and sourceType stay null, so the assignment
     * names no tenant unless a caller sets them afterwards.
     */
    public MemberRoleAssignDTO(Long memberId, Long roleId) {
        this.memberId = memberId;
        this.roleId = roleId;
        this.memberType = "user";
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

}
