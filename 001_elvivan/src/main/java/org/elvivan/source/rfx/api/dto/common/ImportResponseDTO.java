/*
 * Answer of the sourcing-result import endpoint: a success flag, a result code ("0000" success,
 * "0001" failure), a message and the processed object.
 */
package org.elvivan.source.rfx.api.dto.common;

/**
 * 导入接口返回
 */
public class ImportResponseDTO {

    private Boolean success;
    private String resultCode;
    private String resultMessage;
    private Object result;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
