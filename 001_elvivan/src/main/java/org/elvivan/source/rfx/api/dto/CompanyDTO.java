/*
 * A company as the partner and company queries return it: its id, number and name, the tenant of
 * the partner, and the two risk-scan switches (isMonitor, isShowScan) read as 0/1 Integers.
 */
package org.elvivan.source.rfx.api.dto;

/**
 * 公司信息
 */
public class CompanyDTO {

    /**
     * Id of the company itself. partnerCompanyId below is a separate field and nothing here ties
     * the two together, so each must be set on its own.
     */
    private Long companyId;
    private String companyNum;
    private String companyName;
    /**
     * Tenant of the company, kept apart from partnerTenantId. A caller that needs the partner's
     * tenant must read that field, not this one.
     */
    private Long tenantId;
    /**
     * 合作伙伴所在租户
     */
    private Long partnerTenantId;
    private Long partnerCompanyId;
    /**
     * Held as given; no method here checks or normalizes the code.
     */
    private String externalSystemCode;
    /**
     * 是否开启风险监控 1/0
     */
    private Integer isMonitor;
    /**
     * 是否显示风险扫描 1/0
     */
    private Integer isShowScan;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getPartnerTenantId() {
        return partnerTenantId;
    }

    public void setPartnerTenantId(Long partnerTenantId) {
        this.partnerTenantId = partnerTenantId;
    }

    public Long getPartnerCompanyId() {
        return partnerCompanyId;
    }

    public void setPartnerCompanyId(Long partnerCompanyId) {
        this.partnerCompanyId = partnerCompanyId;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    /**
     * Returns the boxed value, which is null until set. Unboxing it directly, as in getIsMonitor()
     * == 1, throws NullPointerException on null.
     */
    public Integer getIsMonitor() {
        return isMonitor;
    }

    public void setIsMonitor(Integer isMonitor) {
        this.isMonitor = isMonitor;
    }

    /**
     * The same null rule as getIsMonitor applies: check for null first, or compare with
     * Integer.valueOf(1).equals(...), when the switch may be unset.
     */
    public Integer getIsShowScan() {
        return isShowScan;
    }

    public void setIsShowScan(Integer isShowScan) {
        this.isShowScan = isShowScan;
    }
}
