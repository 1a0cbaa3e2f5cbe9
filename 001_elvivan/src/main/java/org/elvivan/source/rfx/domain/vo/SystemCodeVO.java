/*
 * The external system configured for a tenant, company or operating unit; sourcing results are
 * exported to SAP or EBS by the first match at the operating unit, company, then tenant level.
 */
package org.elvivan.source.rfx.domain.vo;

/**
 * 外部系统编码
 */
public class SystemCodeVO {

    private Long tenantId;
    private Long companyId;
    private Long ouId;
    private String systemCode;
    /**
     * 系统类型 SAP/EBS
     */
    private String systemType;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
