/*
 * Stand-in for the export framework's request parameters, bound from the query string:
 * exportType (DATA: the rows, TEMPLATE: titles only; absent: a normal JSON answer) and fileName.
 */
package org.hzero.export.vo;

public class ExportParam {

    private String exportType;
    private String fileName;

    public String getExportType() {
        return exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
