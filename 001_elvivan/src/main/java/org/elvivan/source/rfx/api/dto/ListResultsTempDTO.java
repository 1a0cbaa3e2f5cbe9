/*
 * One row of the staged (temporary) sourcing-result list and its filter: the same shape as
 * ListResultsDTO, plus the staging row id and the user who staged it.
 */
package org.elvivan.source.rfx.api.dto;

/**
 * 寻源结果临时表列表
 */
public class ListResultsTempDTO extends ListResultsDTO {

    private Long resultTempId;
    private Long tempCreatedBy;

    public Long getResultTempId() {
        return resultTempId;
    }

    public void setResultTempId(Long resultTempId) {
        this.resultTempId = resultTempId;
    }

    public Long getTempCreatedBy() {
        return tempCreatedBy;
    }

    public void setTempCreatedBy(Long tempCreatedBy) {
        this.tempCreatedBy = tempCreatedBy;
    }
}
