/*
 * Stand-in for the purchase-requisition library's change result: whether the requisition service
 * accepted the changes, and its message when not.
 */
package org.elvivan.boot.pr.domain.vo;

public class PrChangeResultVO {

    private boolean success;
    private String resultMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
