/*
 * Holds one row of ssrc_rfx_line_supplier: a supplier invited to or taking part in an RFx, with its
 * contact data, feedback (NEW, PARTICIPATED, ABANDONED), append/candidate/invalid flags and the buyer's
 * allotment ratio and suggestion. Suppliers come from the invitation list, a sourcing project's
 * partners or offline entry, where a hand-filled supplier has no company id.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hzero.core.base.BaseConstants;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;

/**
 * 询价单供应商行
 */
@ApiModel("询价单供应商行")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_line_supplier")
public class RfxLineSupplier extends AuditDomain {
    /**
     * Each FIELD_ constant is the exact name of a property below and is passed as a column
     * selector to partial updates. updateFeedback, for example, names FIELD_FEEDBACK_STATUS and
     * three contact fields, so renaming a field without its constant would make that update select
     * nothing for it.
     */
    public static final String FIELD_RFX_LINE_SUPPLIER_ID = "rfxLineSupplierId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_RFX_HEADER_ID = "rfxHeaderId";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_SUPPLIER_COMPANY_NAME = "supplierCompanyName";
    public static final String FIELD_SUPPLIER_CONTACT_ID = "supplierContactId";
    public static final String FIELD_CONTACT_NAME = "contactName";
    public static final String FIELD_CONTACT_MAIL = "contactMail";
    public static final String FIELD_CONTACT_MOBILEPHONE = "contactMobilephone";
    public static final String FIELD_CONTACT_TELEPHONE = "contactTelephone";
    public static final String FIELD_FEEDBACK_STATUS = "feedbackStatus";
    public static final String FIELD_FEEDBACK_REMARK = "feedbackRemark";
    public static final String FIELD_READ_FLAG = "readFlag";
    public static final String FIELD_ABANDON_REMARK = "abandonRemark";
    public static final String FIELD_APPEND_FLAG = "appendFlag";
    public static final String FIELD_APPEND_REMARK = "appendRemark";
    public static final String FIELD_CANDIDATE_FLAG = "candidateFlag";
    public static final String FIELD_INVALID_FLAG = "invalidFlag";
    public static final String FIELD_ALLOTTED_RATIO = "allottedRatio";
    public static final String FIELD_SUGGESTED_REMARK = "suggestedRemark";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long rfxLineSupplierId;
    /**
     * Filled from the RFx header by initByRfxHeader, or directly by the three-argument
     * constructor.
     */
    @ApiModelProperty("所属租户ID")
    private Long tenantId;
    @ApiModelProperty("询价单头ID")
    private Long rfxHeaderId;
    @ApiModelProperty("供应商租户ID")
    private Long supplierTenantId;
    /**
     * Stays null for a supplier built by buildIfNotExistCompanyId. initFromProject fills it from
     * the partner company.
     */
    @ApiModelProperty("供应商公司ID")
    private Long supplierCompanyId;
    @ApiModelProperty("供应商公司名称")
    private String supplierCompanyName;
    @ApiModelProperty("供应商联系人ID")
    private Long supplierContactId;
    @ApiModelProperty("联系人")
    private String contactName;
    @ApiModelProperty("联系人邮箱")
    private String contactMail;
    @ApiModelProperty("联系人手机")
    private String contactMobilephone;
    @ApiModelProperty("联系人电话")
    private String contactTelephone;
    /**
     * Held as a plain string. validationFeedback compares it to the literal "ABANDONED" and
     * initFromProject writes "NEW", so any other spelling or case will not be recognised.
     */
    @ApiModelProperty("反馈状态(NEW/PARTICIPATED/ABANDONED)")
    private String feedbackStatus;
    @ApiModelProperty("反馈说明")
    private String feedbackRemark;
    /**
     * Uses the BaseConstants.Flag YES/NO integers. Both initByRfxHeader and initFromProject reset
     * it to NO, so a freshly bound supplier starts unread.
     */
    @ApiModelProperty("已读标识")
    private Integer readFlag;
    @ApiModelProperty("放弃说明")
    private String abandonRemark;
    /**
     * initByRfxHeader sets this to NO. Nothing in this class sets it to YES, so an appended row
     * gets its flag only through the setter.
     */
    @ApiModelProperty("追加供应商标识")
    private Integer appendFlag;
    @ApiModelProperty("追加说明")
    private String appendRemark;
    /**
     * No init method here touches this flag, so on a new row it stays null until something sets
     * it.
     */
    @ApiModelProperty("候选人标识")
    private Integer candidateFlag;
    /**
     * initByRfxHeader sets this to NO, so every row bound through that method starts valid.
     */
    @ApiModelProperty("失效标识")
    private Integer invalidFlag;

    private Integer sourceMatterConfirmFlag;
    /**
     * Not set by any method in this class; it is filled only through setAllottedRatio.
     */
    @ApiModelProperty("分配比例")
    private BigDecimal allottedRatio;
    @ApiModelProperty("建议说明")
    private String suggestedRemark;
    //
    // 非数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("反馈状态含义")
    @Transient
    private String feedbackStatusMeaning;
    @ApiModelProperty("报价单头ID")
    @Transient
    private Long quotationHeaderId;

    /**
     * Leaves every field null. buildIfNotExistCompanyId starts from this constructor.
     */
    public RfxLineSupplier() {
        //for init
    }

    /**
     * Sets only rfxHeaderId; tenant, company and status fields all stay null.
     */
    public RfxLineSupplier(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * Probe on a supplier of the RFx by its (possibly hand-filled) company name.
     */
    public RfxLineSupplier(Long rfxHeaderId, String supplierCompanyName) {
        // Any name may be passed, including the hand-filled name of a supplier that has no company
        // id.
        this.rfxHeaderId = rfxHeaderId;
        this.supplierCompanyName = supplierCompanyName;
    }

    /**
     * Identifies a registered supplier by tenant, RFx and company id. The company name and contact
     * fields stay null.
     */
    public RfxLineSupplier(Long tenantId, Long rfxHeaderId, Long supplierCompanyId) {
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
        this.supplierCompanyId = supplierCompanyId;
    }

    //
    // 业务方法(按public protected private顺序排列)
    // ------------------------------------------------------------------------------

    /**
     * A supplier typed in by hand (no registered company): name and contact only.
     */
    public static RfxLineSupplier buildIfNotExistCompanyId(String supplierCompanyName, String contactName,
                                                           String contactMail, String contactMobilephone) {
        // The result has no tenant, RFx, company id, telephone or feedback status. initByRfxHeader
        // is the method that later supplies the tenant, the RFx and the status.
        RfxLineSupplier rfxLineSupplier = new RfxLineSupplier();
        rfxLineSupplier.setSupplierCompanyName(supplierCompanyName);
        rfxLineSupplier.setContactName(contactName);
        rfxLineSupplier.setContactMail(contactMail);
        rfxLineSupplier.setContactMobilephone(contactMobilephone);
        return rfxLineSupplier;
    }

    /**
     * Binds the supplier to the RFx with the given feedback status; the row is a regular (not
     * appended, valid) supplier line.
     */
    public void initByRfxHeader(RfxHeader rfxHeader, String feedbackStatus) {
        // Clearing the id lets @GeneratedValue assign a fresh key on insert. Without it, an object
        // copied from another row would keep that row's id.
        this.rfxLineSupplierId = null;
        this.tenantId = rfxHeader.getTenantId();
        this.rfxHeaderId = rfxHeader.getRfxHeaderId();
        this.feedbackStatus = feedbackStatus;
        // readFlag, appendFlag and invalidFlag all go to NO. candidateFlag, allottedRatio and the
        // company and contact fields keep whatever they already held.
        this.readFlag = BaseConstants.Flag.NO;
        this.appendFlag = BaseConstants.Flag.NO;
        this.invalidFlag = BaseConstants.Flag.NO;
    }

    /**
     * Takes the partner company of a sourcing project; false (row not to be kept) when the company
     * is not a partner.
     */
    public boolean initFromProject(CompanyDTO companyDTO) {
        // A null company yields false and leaves every field unchanged.
        if (companyDTO == null) {
            return false;
        }
        this.supplierCompanyId = companyDTO.getCompanyId();
        this.supplierCompanyName = companyDTO.getCompanyName();
        this.supplierTenantId = companyDTO.getPartnerTenantId();
        // The status is always reset to NEW here, whatever it was before. tenantId and rfxHeaderId
        // are not set by this method.
        this.feedbackStatus = "NEW";
        this.readFlag = BaseConstants.Flag.NO;
        return true;
    }

    /**
     * Copies name, mail and mobile phone only; contactTelephone keeps its old value. The DTO must
     * not be null, because its getters are called directly.
     */
    public void initSupplierContact(RfxQuotationLineDTO rfxQuotationLineDTO) {
        this.contactName = rfxQuotationLineDTO.getContactName();
        this.contactMail = rfxQuotationLineDTO.getContactMail();
        this.contactMobilephone = rfxQuotationLineDTO.getContactMobilephone();
    }

    /**
     * A supplier that already abandoned the RFx cannot take part again.
     */
    public void validationFeedback() {
        // The comparison is case-sensitive. A null status and any value other than "ABANDONED"
        // pass without error.
        if ("ABANDONED".equals(this.feedbackStatus)) {
            throw new CommonException("error.supplier_abandoned");
        }
    }

    /**
     * Checks the current feedback and writes the new status together with the contact data.
     */
    public void updateFeedback(RfxLineSupplierRepository rfxLineSupplierRepository, String feedbackStatus) {
        // The check runs before the assignment. An abandoned row therefore throws with its status
        // untouched, and nothing reaches the database.
        validationFeedback();
        this.feedbackStatus = feedbackStatus;
        // Only these four columns are written, using this object's rfxLineSupplierId as the key.
        // Changes to other fields, such as readFlag, are not saved by this call.
        rfxLineSupplierRepository.updateOptional(this, FIELD_FEEDBACK_STATUS, FIELD_CONTACT_NAME,
                FIELD_CONTACT_MAIL, FIELD_CONTACT_MOBILEPHONE);
    }

    /**
     * 追加供应商校验分组
     */
    public interface Append {
    }

    /**
     * @return 表ID，主键
     */
    public Long getRfxLineSupplierId() {
        return rfxLineSupplierId;
    }

    public void setRfxLineSupplierId(Long rfxLineSupplierId) {
        this.rfxLineSupplierId = rfxLineSupplierId;
    }

    /**
     * @return 所属租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 询价单头ID
     */
    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * @return 供应商租户ID
     */
    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    /**
     * @return 供应商公司ID
     */
    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * @return 供应商公司名称
     */
    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    /**
     * @return 供应商联系人ID
     */
    public Long getSupplierContactId() {
        return supplierContactId;
    }

    public void setSupplierContactId(Long supplierContactId) {
        this.supplierContactId = supplierContactId;
    }

    /**
     * @return 联系人
     */
    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * @return 联系人邮箱
     */
    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    /**
     * @return 联系人手机
     */
    public String getContactMobilephone() {
        return contactMobilephone;
    }

    public void setContactMobilephone(String contactMobilephone) {
        this.contactMobilephone = contactMobilephone;
    }

    /**
     * @return 联系人电话
     */
    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    /**
     * @return 反馈状态(NEW/PARTICIPATED/ABANDONED)
     */
    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    /**
     * Assigns directly, without the ABANDONED check that updateFeedback performs.
     */
    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    /**
     * @return 反馈说明
     */
    public String getFeedbackRemark() {
        return feedbackRemark;
    }

    public void setFeedbackRemark(String feedbackRemark) {
        this.feedbackRemark = feedbackRemark;
    }

    /**
     * @return 已读标识
     */
    public Integer getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(Integer readFlag) {
        this.readFlag = readFlag;
    }

    /**
     * @return 放弃说明
     */
    public String getAbandonRemark() {
        return abandonRemark;
    }

    public void setAbandonRemark(String abandonRemark) {
        this.abandonRemark = abandonRemark;
    }

    /**
     * @return 追加供应商标识
     */
    public Integer getAppendFlag() {
        return appendFlag;
    }

    public void setAppendFlag(Integer appendFlag) {
        this.appendFlag = appendFlag;
    }

    /**
     * @return 追加说明
     */
    public String getAppendRemark() {
        return appendRemark;
    }

    public void setAppendRemark(String appendRemark) {
        this.appendRemark = appendRemark;
    }

    /**
     * @return 候选人标识
     */
    public Integer getCandidateFlag() {
        return candidateFlag;
    }

    public void setCandidateFlag(Integer candidateFlag) {
        this.candidateFlag = candidateFlag;
    }

    /**
     * @return 失效标识
     */
    public Integer getInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(Integer invalidFlag) {
        this.invalidFlag = invalidFlag;
    }

    /**
     * @return 分配比例
     */
    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    /**
     * @return 建议说明
     */
    public String getSuggestedRemark() {
        return suggestedRemark;
    }

    public void setSuggestedRemark(String suggestedRemark) {
        this.suggestedRemark = suggestedRemark;
    }

    /**
     * @return 反馈状态含义
     */
    public String getFeedbackStatusMeaning() {
        // Transient, and nothing in this class fills it; it holds only what a caller sets.
        return feedbackStatusMeaning;
    }

    public void setFeedbackStatusMeaning(String feedbackStatusMeaning) {
        this.feedbackStatusMeaning = feedbackStatusMeaning;
    }

    /**
     * @return 报价单头ID
     */
    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    /**
     * This getter and the setter below are the only methods that read or write
     * sourceMatterConfirmFlag.
     */
    public Integer getSourceMatterConfirmFlag() {
        return sourceMatterConfirmFlag;
    }

    public void setSourceMatterConfirmFlag(Integer sourceMatterConfirmFlag) {
        this.sourceMatterConfirmFlag = sourceMatterConfirmFlag;
    }
}
