/*
 * A platform user as the sourcing queries read it (id, login and real name, contact), from the
 * platform's user table iam_user (SubAccountLovMapper).
 */
package org.elvivan.source.share.domain.entity;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A plain mapping of iam_user with no AuditDomain and no audit annotations. It therefore has no
 * version number or audit fields and declares only the six columns below.
 */
@Table(name = "iam_user")
public class User {

    @Id
    private Long id;

    private String loginName;

    private String realName;

    /**
     * Email and phone are plain strings, stored and returned without any check.
     */
    private String email;

    private String phone;

    private Long organizationId;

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

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

}
