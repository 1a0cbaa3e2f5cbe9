/*
 * A role a new platform user receives in a tenant (role, tenant as source and assign level).
 */
package org.elvivan.source.share.api.dto;

/**
 * A bean describing one role grant for a user. Its two-argument constructor fills the three grant
 * fields that take fixed values.
 */
public class MemberRole {

    private Long sourceId;

    private Long roleId;

    private String memberType;

    private String assignLevel;

    private Long assignLevelValue;

    /**
     * The no-argument constructor leaves every field null, memberType and assignLevel included. A
     * caller using it must set them itself.
     */
    public MemberRole() {
    }

    /**
     * The tenant id goes into both sourceId and assignLevelValue, so the role is granted at
     * organisation level on that same tenant. For example, new MemberRole(5L, 9L) yields sourceId
     * 5, roleId 9, memberType "user", assignLevel "organization" and assignLevelValue 5.
     */
    public MemberRole(Long tenantId, Long roleId) {
        this.sourceId = tenantId;
        this.roleId = roleId;
        this.memberType = "user";
        this.assignLevel = "organization";
        this.assignLevelValue = tenantId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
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

    public String getAssignLevel() {
        return assignLevel;
    }

    public void setAssignLevel(String assignLevel) {
        this.assignLevel = assignLevel;
    }

    public Long getAssignLevelValue() {
        return assignLevelValue;
    }

    public void setAssignLevelValue(Long assignLevelValue) {
        this.assignLevelValue = assignLevelValue;
    }

}
