/*
 * Holds one supplier attached to a sourcing line: its stage, company and tenant IDs, contact
 * details, region and city, registered capital, and a list of attachments with a separate count
 * field. Values are set and read only through plain accessors, and nothing here derives one field
 * from another. expirAttachmentsDtosLen and the size of expirAttachmentsDtos therefore match only
 * if callers set both.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

public class SourceLineSupplierDTO {

    private Long stageId;
    /**
     * Registered capital is held as a String, so no numeric check or arithmetic is done on it
     * here.
     */
    private String registeredCapital;
    /**
     * enabledFlag is a String, unlike the Integer sectionFlag, so comparisons must use the exact
     * string form the caller stored.
     */
    private String enabledFlag;
    private String stageCode;
    private String stageDescription;
    private Long supplierCompanyId;
    private String supplierCompanyNum;
    private Long supplierTenantId;
    private String supplierCompanyName;
    private Long supplierContactId;
    /**
     * companyId is a separate field from supplierCompanyId, and nothing here links or checks the
     * two.
     */
    private Long companyId;
    private String contactName;
    private String mobilephone;
    /**
     * regionId and cityId are independent Long values; nothing here checks that the city lies in
     * the region.
     */
    private Long regionId;
    private Long cityId;
    private String mail;
    /**
     * The count is kept apart from the list. For example, setting a list of three attachments
     * leaves this field null until setExpirAttachmentsDtosLen(3) is also called.
     */
    private Integer expirAttachmentsDtosLen;
    /**
     * Starts null rather than empty, so callers must check for null before iterating.
     */
    private List<InvestgAttachmentsDto> expirAttachmentsDtos;

    public Long getStageId() {
        return stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public String getStageCode() {
        return stageCode;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }

    public String getStageDescription() {
        return stageDescription;
    }

    public void setStageDescription(String stageDescription) {
        this.stageDescription = stageDescription;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    /**
     * Returns the held list reference, not a copy.
     */
    public List<InvestgAttachmentsDto> getExpirAttachmentsDtos() {
        return expirAttachmentsDtos;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    /**
     * Replaces the list without updating expirAttachmentsDtosLen.
     */
    public void setExpirAttachmentsDtos(List<InvestgAttachmentsDto> expirAttachmentsDtos) {
        this.expirAttachmentsDtos = expirAttachmentsDtos;
    }

    public Integer getExpirAttachmentsDtosLen() {
        return expirAttachmentsDtosLen;
    }

    public void setExpirAttachmentsDtosLen(Integer expirAttachmentsDtosLen) {
        this.expirAttachmentsDtosLen = expirAttachmentsDtosLen;
    }

    public Long getSupplierContactId() {
        return supplierContactId;
    }

    public void setSupplierContactId(Long supplierContactId) {
        this.supplierContactId = supplierContactId;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    @Override
    public String toString() {
        // Leaves out regionId, cityId, expirAttachmentsDtosLen and expirAttachmentsDtos.
        // mobilephone is printed without the quotes used for the other String fields.
        return "SourceLineSupplierDTO{" +
                "stageId=" + stageId +
                ", registeredCapital='" + registeredCapital + '\'' +
                ", enabledFlag='" + enabledFlag + '\'' +
                ", stageCode='" + stageCode + '\'' +
                ", stageDescription='" + stageDescription + '\'' +
                ", supplierCompanyId=" + supplierCompanyId +
                ", supplierCompanyNum='" + supplierCompanyNum + '\'' +
                ", supplierTenantId=" + supplierTenantId +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", supplierContactId=" + supplierContactId +
                ", companyId=" + companyId +
                ", contactName='" + contactName + '\'' +
                ", mobilephone=" + mobilephone +
                ", mail='" + mail + '\'' +
                '}';
    }
}
