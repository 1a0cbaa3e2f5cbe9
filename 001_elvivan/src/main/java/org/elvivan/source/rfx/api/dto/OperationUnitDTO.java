/*
 * An operating unit picked when sourcing results are copied to other units: the unit and the
 * company it belongs to.
 */
package org.elvivan.source.rfx.api.dto;

/**
 * 业务实体
 */
public class OperationUnitDTO {

    private Long ouId;
    private String ouCode;
    private String ouName;
    private Long companyId;
    private String companyName;

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public String getOuCode() {
        return ouCode;
    }

    public void setOuCode(String ouCode) {
        this.ouCode = ouCode;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
