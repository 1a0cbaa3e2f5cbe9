/*
 * Stand-in for the message client's receiver: the user, e-mail or phone a message goes to.
 */
package org.hzero.boot.message.entity;

public class Receiver {

    private Long userId;
    private Long targetUserTenantId;
    private String email;
    private String phone;

    public Long getUserId() {
        return userId;
    }

    public Receiver setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public Long getTargetUserTenantId() {
        return targetUserTenantId;
    }

    public Receiver setTargetUserTenantId(Long targetUserTenantId) {
        this.targetUserTenantId = targetUserTenantId;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public Receiver setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public Receiver setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
