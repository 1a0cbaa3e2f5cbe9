/*
 * One entry of the platform's permission check answer: a permission code, whether the current
 * user holds it, and how the page should treat the control (controllerType).
 */
package org.elvivan.source.share.api.dto;

public class CheckPermission {

    private String code;

    private Boolean approve;

    private String controllerType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getApprove() {
        return approve;
    }

    public void setApprove(Boolean approve) {
        this.approve = approve;
    }

    public String getControllerType() {
        return controllerType;
    }

    public void setControllerType(String controllerType) {
        this.controllerType = controllerType;
    }

}
