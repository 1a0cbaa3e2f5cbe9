/*
 * Stand-in for the framework's signed-in user: who acts (user, role), for which tenant, in which
 * language. Sign-in is not rebuilt: UserDetailsFilter fills it per request from headers, with
 * defaults from the stub.user.* settings (StubUserProperties).
 */
package io.choerodon.core.oauth;

public class CustomUserDetails {

    private Long userId;

    private String username;

    private String realName;

    private Long tenantId;

    private Long organizationId;

    private String tenantNum;

    private Long roleId;

    private String language = "zh_CN";

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return the organization the user acts in; the tenant unless set apart
     */
    public Long getOrganizationId() {
        return organizationId != null ? organizationId : tenantId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getTenantNum() {
        return tenantNum;
    }

    public void setTenantNum(String tenantNum) {
        this.tenantNum = tenantNum;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "CustomUserDetails{userId=" + userId + ", username='" + username + "', tenantId=" + tenantId
                + ", tenantNum='" + tenantNum + "', roleId=" + roleId + ", language='" + language + "'}";
    }
}
