/*
 * Base of the objects exchanged with external systems: the tenant and the per-object error state
 * (flag 1/0, type and message) that the import and feedback handling write back. Subclasses are
 * built by reflection, so they keep a no-argument constructor.
 */
package org.elvivan.source.rfx.api.dto.common;

/**
 * 接口基础对象
 */
public class ItfBaseBO {

    private Long tenantId;
    /**
     * 错误标识 1/0
     */
    private Integer errorFlag;
    private String errorType;
    private String errorMessage;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getErrorFlag() {
        return errorFlag;
    }

    public void setErrorFlag(Integer errorFlag) {
        this.errorFlag = errorFlag;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
