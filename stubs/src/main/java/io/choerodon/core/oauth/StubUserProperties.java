/*
 * Stand-in for the signed-in user's identity where sign-in is not rebuilt: the stub.user.* settings
 * give the user answered when a request carries no user headers and outside requests.
 */
package io.choerodon.core.oauth;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Holds the stub.user.* defaults (user 1, tenant 0, admin) unless configured; once Spring binds
 * the bean, afterPropertiesSet publishes it through current(), and before that a plain default
 * instance answers.
 */
@ConfigurationProperties(prefix = "stub.user")
public class StubUserProperties implements InitializingBean {

    private static volatile StubUserProperties current = new StubUserProperties();

    private Long userId = 1L;

    private Long tenantId = 0L;

    private String tenantNum = "SRM";

    private Long roleId = 1L;

    private String username = "admin";

    private String realName = "admin";

    private String language = "zh_CN";

    static StubUserProperties current() {
        return current;
    }

    @Override
    public void afterPropertiesSet() {
        current = this;
    }

    /**
     * @return a new user made of these settings
     */
    public CustomUserDetails newUserDetails() {
        CustomUserDetails details = new CustomUserDetails();
        details.setUserId(userId);
        details.setTenantId(tenantId);
        details.setTenantNum(tenantNum);
        details.setRoleId(roleId);
        details.setUsername(username);
        details.setRealName(realName);
        details.setLanguage(language);
        return details;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
