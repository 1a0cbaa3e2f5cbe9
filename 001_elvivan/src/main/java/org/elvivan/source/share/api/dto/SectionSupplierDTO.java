/*
 * Groups the suppliers of one bid section. The outer object holds the section's number, name and
 * flag, and its list holds one SupplierDetail per supplier with company, contact, attachment and
 * IP values. Nothing is computed here: callers fill the fields through setters and read them back.
 * The two toString methods nest, so printing a section also prints every supplier in its list.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * All fields start null. sectionFlag is a boxed Integer rather than a boolean, so callers must
 * handle null as well as the values they compare it against.
 */
public class SectionSupplierDTO {
    /* 标段编码 */
    @ApiModelProperty("标段编码")
    private String sectionNum;

    /* 标段名称 */
    @ApiModelProperty("标段名称")
    private String sectionName;

    /* 是否区分标段 */
    @ApiModelProperty("是否区分标段")
    private Integer sectionFlag;

    /* 供应商信息 */
    @ApiModelProperty("供应商详细信息")
    private List<SupplierDetail> supplierList;

    /**
     * Being static, a SupplierDetail can be created on its own without an enclosing
     * SectionSupplierDTO, and it holds no reference back to the section that lists it.
     */
    public static class SupplierDetail {
        /* 供应商租户ID */
        @ApiModelProperty("供应商租户ID")
        private Long supplierTenantId;

        /* 投标头ID */
        @ApiModelProperty("投标头ID")
        private Long quotationHeaderId;

        /* 供应方企业ID */
        @ApiModelProperty("供应方企业ID")
        private Long supplierCompanyId;

        /* 供应方企业编码 */
        @ApiModelProperty("供应方企业编码")
        private String supplierCompanyNum;

        /* 供应方企业名称 */
        @ApiModelProperty("供应方企业名称")
        private String supplierCompanyName;

        /* 供应商联系人ID */
        @ApiModelProperty("供应商联系人ID")
        private Long supplierContactId;

        /* 联系人姓名 */
        @ApiModelProperty("联系人姓名")
        private String contactName;

        /* 联系人邮箱 */
        @ApiModelProperty("联系人邮箱")
        private String contactMail;

        /* 联系人手机号 */
        @ApiModelProperty("联系人手机号")
        private String contactMobilephone;

        /* 技术附件UUID */
        @ApiModelProperty("技术附件UUID")
        private String techAttachmentUuid;

        /* 商务附件UUID */
        @ApiModelProperty("商务附件UUID")
        private String businessAttachmentUuid;

        /* 供应商公司IP */
        @ApiModelProperty("供应商公司IP")
        private String supplierCompanyIp;

        /* 供应商IP最高重合率 */
        @ApiModelProperty("供应商IP最高重合率")
        private BigDecimal companyIpRate;

        /**
         * Returns the IP string exactly as stored; nothing here parses or checks its format.
         */
        public String getSupplierCompanyIp() {
            return supplierCompanyIp;
        }

        public void setSupplierCompanyIp(String supplierCompanyIp) {
            this.supplierCompanyIp = supplierCompanyIp;
        }

        /**
         * BigDecimal keeps the scale the rate was set with. Compare rates with compareTo rather
         * than equals, because equals treats 0.5 and 0.50 as different values.
         */
        public BigDecimal getCompanyIpRate() {
            return companyIpRate;
        }

        public void setCompanyIpRate(BigDecimal companyIpRate) {
            this.companyIpRate = companyIpRate;
        }

        /**
         * The supplier tenant ID and the supplier company ID are separate values, and nothing in
         * this class keeps them consistent with each other.
         */
        public Long getSupplierTenantId() {
            return supplierTenantId;
        }

        public void setSupplierTenantId(Long supplierTenantId) {
            this.supplierTenantId = supplierTenantId;
        }

        public Long getQuotationHeaderId() {
            return quotationHeaderId;
        }

        public void setQuotationHeaderId(Long quotationHeaderId) {
            this.quotationHeaderId = quotationHeaderId;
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

        public String getSupplierCompanyName() {
            return supplierCompanyName;
        }

        public void setSupplierCompanyName(String supplierCompanyName) {
            this.supplierCompanyName = supplierCompanyName;
        }

        public Long getSupplierContactId() {
            return supplierContactId;
        }

        public void setSupplierContactId(Long supplierContactId) {
            this.supplierContactId = supplierContactId;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactMail() {
            return contactMail;
        }

        public void setContactMail(String contactMail) {
            this.contactMail = contactMail;
        }

        public String getContactMobilephone() {
            return contactMobilephone;
        }

        public void setContactMobilephone(String contactMobilephone) {
            this.contactMobilephone = contactMobilephone;
        }

        /**
         * Only the attachment UUID is held here, not the file itself. Technical and business
         * attachments live in two separate fields.
         */
        public String getTechAttachmentUuid() {
            return techAttachmentUuid;
        }

        public void setTechAttachmentUuid(String techAttachmentUuid) {
            this.techAttachmentUuid = techAttachmentUuid;
        }

        public String getBusinessAttachmentUuid() {
            return businessAttachmentUuid;
        }

        public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
            this.businessAttachmentUuid = businessAttachmentUuid;
        }

        @Override
        public String toString() {
            // Builds the text by string concatenation, quoting the String fields and printing null
            // fields as null. supplierCompanyIp and companyIpRate are not included, so they never
            // appear in this output.
            return "SupplierDetail{" +
                    "supplierTenantId=" + supplierTenantId +
                    ", quotationHeaderId=" + quotationHeaderId +
                    ", supplierCompanyId=" + supplierCompanyId +
                    ", supplierCompanyNum='" + supplierCompanyNum + '\'' +
                    ", supplierCompanyName='" + supplierCompanyName + '\'' +
                    ", supplierContactId=" + supplierContactId +
                    ", contactName='" + contactName + '\'' +
                    ", contactMail='" + contactMail + '\'' +
                    ", contactMobilephone='" + contactMobilephone + '\'' +
                    ", techAttachmentUuid='" + techAttachmentUuid + '\'' +
                    ", businessAttachmentUuid='" + businessAttachmentUuid + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // supplierList is appended through List.toString, which calls SupplierDetail.toString on
        // each element. For example, two suppliers print as supplierList=[SupplierDetail{...},
        // SupplierDetail{...}], and a null list prints as supplierList=null.
        return "SectionSupplierDTO{" +
                "sectionNum='" + sectionNum + '\'' +
                ", sectionName='" + sectionName + '\'' +
                ", sectionFlag=" + sectionFlag +
                ", supplierList=" + supplierList +
                '}';
    }

    public String getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(String sectionNum) {
        this.sectionNum = sectionNum;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * May return null, since the field is boxed and nothing here gives it a default.
     */
    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    /**
     * Returns the stored list itself, not a copy, so any changes the caller makes show up in this
     * object.
     */
    public List<SupplierDetail> getSupplierList() {
        return supplierList;
    }

    /**
     * Keeps the given reference, so later changes to the caller's list also change this section's
     * suppliers. Null is accepted.
     */
    public void setSupplierList(List<SupplierDetail> supplierList) {
        this.supplierList = supplierList;
    }

}
