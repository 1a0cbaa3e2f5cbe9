/*
 * Stand-in for the import service's row: one row of an import (template code, batch, JSON data,
 * status, error text), kept in the stand-in table stub_import_data.
 */
package org.hzero.boot.imported.domain.entity;

public class ImportData {

    public static final String STATUS_NEW = "NEW";
    public static final String STATUS_VALID = "VALID";
    public static final String STATUS_ERROR = "ERROR";
    public static final String STATUS_IMPORTED = "IMPORTED";

    private Long id;
    private String templateCode;
    private String batch;
    private Long tenantId;
    private Integer sheetIndex;
    private Integer dataIndex;
    private String data;
    private String dataStatus;
    private String errorMsg;

    /**
     * Adds an error text to the row (texts are joined with "; ").
     */
    public void addErrorMsg(String msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        errorMsg = errorMsg == null || errorMsg.isEmpty() ? msg : errorMsg + "; " + msg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(Integer sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public Integer getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(Integer dataIndex) {
        this.dataIndex = dataIndex;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
