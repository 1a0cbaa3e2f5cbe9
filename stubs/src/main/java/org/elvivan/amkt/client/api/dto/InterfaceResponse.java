/*
 * Stand-in for the enterprise-credit platform's answer: success flag, code ("00000" when done),
 * message and data.
 */
package org.elvivan.amkt.client.api.dto;

public class InterfaceResponse {

    private Boolean success;
    private String code;
    private String msg;
    private Object data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
