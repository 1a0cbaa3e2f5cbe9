/*
 * Filter of the sub-account (user) value list of a tenant.
 */
package org.elvivan.source.share.api.dto;

/**
 * Plain holder of five search fields without logic; each getter returns what its setter stored,
 * and null by default.
 */
public class SubAccountDTO {

    /**
     * Holds a tenant id under the name organizationId, the same naming User uses when it copies an
     * expert's tenant id into its organizationId.
     */
    private Long organizationId;

    private String loginName;

    private String realName;

    private String email;

    private String phone;

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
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

}
