/*
 * Reports the outcome of syncing one sourcing result with an external system. resultId identifies
 * the result, and erpNum, syncStatus and errorRemark carry text about the outcome. Shared
 * interface fields come from ItfBaseBO, and the class adds only plain accessors and a toString.
 */
package org.elvivan.source.rfx.api.dto;

import org.elvivan.source.rfx.api.dto.common.ItfBaseBO;

public class SourceResultFeedbackDTO extends ItfBaseBO {

    private Long resultId;
    private String erpNum;
    private String syncStatus;
    private String errorRemark;

    public Long getResultId() {
        return resultId;
    }

    public void setResultId(Long resultId) {
        this.resultId = resultId;
    }

    public String getErpNum() {
        return erpNum;
    }

    public void setErpNum(String erpNum) {
        this.erpNum = erpNum;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getErrorRemark() {
        return errorRemark;
    }

    public void setErrorRemark(String errorRemark) {
        this.errorRemark = errorRemark;
    }

    /**
     * Prints only the four fields declared here, with string fields in single quotes; inherited
     * ItfBaseBO fields do not appear.
     */
    @Override
    public String toString() {
        return "SourceResultFeedbackDTO{" +
                "resultId=" + resultId +
                ", erpNum='" + erpNum + '\'' +
                ", syncStatus='" + syncStatus + '\'' +
                ", errorRemark='" + errorRemark + '\'' +
                '}';
    }
}
