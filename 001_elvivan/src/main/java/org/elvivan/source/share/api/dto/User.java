/*
 * A platform user as the IAM service creates it: login name, real name, contact, password, the
 * default role and the roles it gets in the tenant.
 */
package org.elvivan.source.share.api.dto;

import org.elvivan.source.share.domain.entity.Expert;

import java.util.List;

public class User {

    private Long id;

    private String loginName;

    private String realName;

    private String email;

    private String phone;

    private String password;

    private Long organizationId;

    private Long defaultRoleId;

    private List<MemberRole> memberRoleList;

    public User() {
    }

    /**
     * The platform account of an expert: the expert's name and contact in the expert's tenant,
     * with the given initial password; the IAM service assigns the login name.
     */
    public User(Expert expert, String password) {
        this.realName = expert.getExpertName();
        this.email = expert.getEmail();
        this.phone = expert.getMobilephone();
        this.organizationId = expert.getTenantId();
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getDefaultRoleId() {
        return defaultRoleId;
    }

    public void setDefaultRoleId(Long defaultRoleId) {
        this.defaultRoleId = defaultRoleId;
    }

    public List<MemberRole> getMemberRoleList() {
        return memberRoleList;
    }

    public void setMemberRoleList(List<MemberRole> memberRoleList) {
        this.memberRoleList = memberRoleList;
    }

}
