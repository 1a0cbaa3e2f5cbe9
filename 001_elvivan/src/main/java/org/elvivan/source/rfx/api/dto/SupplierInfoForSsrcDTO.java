/*
 * Gathers one supplier's trading terms with a buyer company in a single object: the tenant and
 * company ids of both sides, the business unit and purchasing organisation, payment type and term
 * codes with their display names, and contact details. Codes and names are separate fields with no
 * link between them, so whoever fills a code must also set its name for the name to appear. The
 * class only stores values and does no validation.
 */
package org.elvivan.source.rfx.api.dto;

public class SupplierInfoForSsrcDTO {
    /**
     * Buyer-side and supplier-side ids form distinct pairs: tenantId goes with companyId, and
     * supplierTenantId goes with supplierCompanyId.
     */
    private Long tenantId;
    private Long companyId;
    private Long supplierTenantId;
    private Long supplierCompanyId;
    private Long ouId;
    private Long purchaseOrgId;
    /**
     * paymentTypeCode, orgTermCode and termCode pair with paymentTypeName, orgTermName and
     * termName below; setting one side of a pair leaves the other untouched.
     */
    private String paymentTypeCode;
    private String orgTermCode;
    private String termCode;
    /**
     * Held as one String; nothing here splits or joins it.
     */
    private String categorys;
    private String contactName;
    private String mobilephone;
    private String address;
    private String remark;
    private String paymentTypeName;
    private String orgTermName;
    private String termName;

    /**
     * Getters and setters are plain field access in no set order, and none of them derives a name
     * from its code or a code from its name.
     */
    public String getOrgTermName() {
        return orgTermName;
    }

    public void setOrgTermName(String orgTermName) {
        this.orgTermName = orgTermName;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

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

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getPurchaseOrgId() {
        return purchaseOrgId;
    }

    public void setPurchaseOrgId(Long purchaseOrgId) {
        this.purchaseOrgId = purchaseOrgId;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getOrgTermCode() {
        return orgTermCode;
    }

    public void setOrgTermCode(String orgTermCode) {
        this.orgTermCode = orgTermCode;
    }

    public String getCategorys() {
        return categorys;
    }

    public void setCategorys(String categorys) {
        this.categorys = categorys;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
