/*
 * Body item of the platform's batch member-role assignment: one role given to one user (member)
 * of a tenant, assigned at organization level.
 */
package org.elvivan.source.share.api.dto;

public class AssignRole {

    private Long organizationId;

    private Long memberId;

    private Long roleId;

    private String memberType;

    private String assignLevel;

    private Long assignLevelValue;

    public AssignRole() {
    }

    /**
     * Gives user userId the role roleId in tenant tenantId, at tenant level.
     */
    public AssignRole(Long tenantId, Long userId, Long roleId) {
        this.organizationId = tenantId;
        this.memberId = userId;
        this.roleId = roleId;
        this.memberType = "user";
        this.assignLevel = "organization";
        this.assignLevelValue = tenantId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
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
