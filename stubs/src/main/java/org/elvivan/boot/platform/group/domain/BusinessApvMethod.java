/*
 * Stand-in for the platform's business approval method (which way a tenant approves a business
 * category: SELF, WFL, ...), as looked up from srm-platform.
 */
package org.elvivan.boot.platform.group.domain;

public class BusinessApvMethod {

    private Long tenantId;
    private String bizCategoryCode;
    private String methodCode;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getBizCategoryCode() {
        return bizCategoryCode;
    }

    public void setBizCategoryCode(String bizCategoryCode) {
        this.bizCategoryCode = bizCategoryCode;
    }

    public String getMethodCode() {
        return methodCode;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }
}
