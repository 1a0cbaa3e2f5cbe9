/*
 * A persistent prequalification header tied to one sourcing document through rfxHeaderId. It holds
 * the application deadline, the review method and limit, the file fee settings, the reviewer and
 * the approval data. checkBeforeUpdate rejects the first broken rule with a CommonException. When
 * preFileIsFree runs first, the fee rule always passes, because the flag is then derived from the
 * fee. clearField resets the editable settings for the current user, while preData and
 * initParaByUpdatePrequelHeader bind the object to a tenant, a document and a category.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;

import org.hzero.core.base.BaseConstants;

/**
 * 资格预审头表
 */
@ApiModel("资格预审头表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_prequal_header")
public class PrequalHeader extends AuditDomain {

    /**
     * Property names as declared below; the transient quotationStartDate and qualificationType
     * have no constant.
     */
    public static final String FIELD_PREQUAL_HEADER_ID = "prequalHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_RFX_HEADER_ID = "rfxHeaderId";
    public static final String FIELD_PREQUAL_END_DATE = "prequalEndDate";
    public static final String FIELD_PREQUAL_LOCATION = "prequalLocation";
    public static final String FIELD_REVIEW_METHOD = "reviewMethod";
    public static final String FIELD_QUALIFIED_LIMIT = "qualifiedLimit";
    public static final String FIELD_FILE_FREE_FLAG = "fileFreeFlag";
    public static final String FIELD_PREQUAL_FILE_EXPENSE = "prequalFileExpense";
    public static final String FIELD_PREQUAL_REMARK = "prequalRemark";
    public static final String FIELD_ENABLE_SCORE_FLAG = "enableScoreFlag";
    public static final String FIELD_PREQUAL_ATTACHMENT_UUID = "prequalAttachmentUuid";
    public static final String FIELD_PREQUAL_STATUS = "prequalStatus";
    public static final String FIELD_PREQUAL_USER_ID = "prequalUserId";
    public static final String FIELD_APPROVED_REMARK = "approvedRemark";
    public static final String FIELD_APPROVED_DATE = "approvedDate";
    public static final String FIELD_PREQUAL_CATEGORY = "prequalCategory";
    public static final String FIELD_ATTACHMENT_UUID = "attachmentUuid";

    //
    // 业务方法
    // ------------------------------------------------------------------------------

    public PrequalHeader() {
    }

    /**
     * Binds only the document and the category; tenantId stays null.
     */
    public PrequalHeader(Long rfxHeaderId, String prequalCategory) {
        this.rfxHeaderId = rfxHeaderId;
        this.prequalCategory = prequalCategory;
    }

    /**
     * The argument order is document, tenant, category, which differs from the two-Long
     * constructor below, where the tenant comes first.
     */
    public PrequalHeader(Long rfxHeaderId, Long tenantId, String prequalCategory) {
        this.rfxHeaderId = rfxHeaderId;
        this.tenantId = tenantId;
        this.prequalCategory = prequalCategory;
    }

    /**
     * Chains to the three-argument constructor, then stores both dates. quotationStartDate is
     * transient, so only prequalEndDate is persisted.
     */
    public PrequalHeader(Long rfxHeaderId, Long tenantId, String prequalCategory, Date prequalEndDate, Date quotationStartDate) {
        this(rfxHeaderId, tenantId, prequalCategory);
        this.prequalEndDate = prequalEndDate;
        this.quotationStartDate = quotationStartDate;
    }

    /**
     * The tenant comes first here. Swapping the two arguments still compiles, because both are
     * Long.
     */
    public PrequalHeader(Long tenantId, Long rfxHeaderId) {
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * Delegates to the two-Long (tenantId, rfxHeaderId) constructor by position, then records
     * userId as prequalUserId. This form takes (Long, Long, Long), so overload resolution keeps it
     * apart from the (Long, Long, String) constructor.
     */
    public PrequalHeader(Long bidHeaderId, Long organizationId, Long userId) {
        this(organizationId, bidHeaderId);
        this.prequalUserId = userId;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    public String getPrequalCategory() {
        return prequalCategory;
    }

    public void setPrequalCategory(String prequalCategory) {
        this.prequalCategory = prequalCategory;
    }

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long prequalHeaderId;
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "询价单头ID", required = true)
    private Long rfxHeaderId;
    @ApiModelProperty(value = "预审申请截止时间", required = true)
    private Date prequalEndDate;
    @ApiModelProperty("申请提交地点")
    private String prequalLocation;
    /**
     * This is the only field with a validation annotation; the other fields labelled required
     * carry none. LIMITED_QUANTITY makes a positive qualifiedLimit mandatory in checkBeforeUpdate.
     */
    @ApiModelProperty(value = "审查方式SSRC.REVIEW_METHOD(QUALIFIED/合格制 | LIMITED_QUANTITY/有限数量制)", required = true)
    @NotBlank
    private String reviewMethod;
    /**
     * Must be above zero when reviewMethod is LIMITED_QUANTITY; the checks here ignore it
     * otherwise.
     */
    @ApiModelProperty("合格上限")
    private Long qualifiedLimit;
    /**
     * Compared against BaseConstants.Flag values. preFileIsFree derives it from
     * prequalFileExpense, while clearField sets it to 0 directly.
     */
    @ApiModelProperty(value = "预审文件免费标志", required = true)
    private Integer fileFreeFlag;
    @ApiModelProperty("预审文件费")
    private BigDecimal prequalFileExpense;
    @ApiModelProperty("预审备注")
    private String prequalRemark;
    @ApiModelProperty(value = "启用评分标识", required = true)
    private Integer enableScoreFlag;
    /**
     * Separate from attachmentUuid below; clearField clears only this one.
     */
    @ApiModelProperty("附件UUID")
    private String prequalAttachmentUuid;

    @ApiModelProperty(value = "资格预审头状态SSRC.PRE_QUALIFICATION_STATUS(NO_APPROVED/未审批| APPLOVED/已审批)", required = true)
    private String prequalStatus;
    @ApiModelProperty(value = "审查员", required = true)
    private Long prequalUserId;
    @ApiModelProperty("审批意见")
    private String approvedRemark;
    /**
     * Compared with "BID" in checkBeforeUpdate to choose the error code. It is set by the
     * constructors, by preData and by initParaByUpdatePrequelHeader.
     */
    private String prequalCategory;

    @ApiModelProperty("审批时间")
    private Date approvedDate;
    @ApiModelProperty("资格审查时上传的附件")

    private String attachmentUuid;
    /**
     * Transient. checkBeforeUpdate receives the quotation start as a parameter instead of reading
     * this field.
     */
    @Transient
    private Date quotationStartDate;
    /*资格要求的类别编码用来设置该类别下的资格要求是否启用*/
    @Transient
    private String qualificationType;

    public Long getPrequalHeaderId() {
        return prequalHeaderId;
    }

    public void setPrequalHeaderId(Long prequalHeaderId) {
        this.prequalHeaderId = prequalHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Date getPrequalEndDate() {
        return prequalEndDate;
    }

    public void setPrequalEndDate(Date prequalEndDate) {
        this.prequalEndDate = prequalEndDate;
    }

    public String getPrequalLocation() {
        return prequalLocation;
    }

    public void setPrequalLocation(String prequalLocation) {
        this.prequalLocation = prequalLocation;
    }

    public String getReviewMethod() {
        return reviewMethod;
    }

    public void setReviewMethod(String reviewMethod) {
        this.reviewMethod = reviewMethod;
    }

    public Long getQualifiedLimit() {
        return qualifiedLimit;
    }

    public void setQualifiedLimit(Long qualifiedLimit) {
        this.qualifiedLimit = qualifiedLimit;
    }

    public Integer getFileFreeFlag() {
        return fileFreeFlag;
    }

    public void setFileFreeFlag(Integer fileFreeFlag) {
        this.fileFreeFlag = fileFreeFlag;
    }

    public BigDecimal getPrequalFileExpense() {
        return prequalFileExpense;
    }

    public void setPrequalFileExpense(BigDecimal prequalFileExpense) {
        this.prequalFileExpense = prequalFileExpense;
    }

    public String getPrequalRemark() {
        return prequalRemark;
    }

    public void setPrequalRemark(String prequalRemark) {
        this.prequalRemark = prequalRemark;
    }

    public Integer getEnableScoreFlag() {
        return enableScoreFlag;
    }

    public void setEnableScoreFlag(Integer enableScoreFlag) {
        this.enableScoreFlag = enableScoreFlag;
    }

    public String getPrequalAttachmentUuid() {
        return prequalAttachmentUuid;
    }

    public void setPrequalAttachmentUuid(String prequalAttachmentUuid) {
        this.prequalAttachmentUuid = prequalAttachmentUuid;
    }

    public String getPrequalStatus() {
        return prequalStatus;
    }

    public void setPrequalStatus(String prequalStatus) {
        this.prequalStatus = prequalStatus;
    }

    public Long getPrequalUserId() {
        return prequalUserId;
    }

    public void setPrequalUserId(Long prequalUserId) {
        this.prequalUserId = prequalUserId;
    }

    public String getApprovedRemark() {
        return approvedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        this.approvedRemark = approvedRemark;
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        this.approvedDate = approvedDate;
    }

    /**
     * The checks form an else-if chain, so only the first failure is reported. The end date must
     * fall strictly after the current time and strictly before quotationStartDate. With the time
     * at 10:00 and quotation start at 12:00, an end date of 11:00 passes, while 12:00 or 09:00
     * fails. quotationStartDate must not be null, because Date.compareTo dereferences it.
     */
    public void checkBeforeUpdate(Date quotationStartDate) {
        if (this.prequalEndDate == null) {
            throw new CommonException("error.prequal_end_date_is_null");
        } else if (this.prequalEndDate.compareTo(new Date()) <= 0 || this.prequalEndDate.compareTo(quotationStartDate) >= 0) {
            if ("BID".equals(this.prequalCategory)) {
                throw new CommonException("error.prequal_end_date_bid");
            } else {
                throw new CommonException("error.prequal_end_date");
            }
        } else if ("LIMITED_QUANTITY".equals(this.reviewMethod) && (this.qualifiedLimit == null || this.qualifiedLimit <= 0L)) {
            throw new CommonException("error.prequal_qualified_limit");
        } else if (BaseConstants.Flag.NO.equals(this.fileFreeFlag) && (this.prequalFileExpense == null || this.prequalFileExpense.compareTo(new BigDecimal(0)) <= 0)) {
            throw new CommonException("error.prequal_file_expense");
        }
    }

    /**
     * Derives the flag from the fee alone: a fee of 50 gives Flag.NO, while a null, zero or
     * negative fee gives Flag.YES. Afterwards the fee rule in checkBeforeUpdate cannot fail.
     */
    public void preFileIsFree() {
        if (this.prequalFileExpense != null && this.prequalFileExpense.compareTo(new BigDecimal(0)) > 0) {
            this.fileFreeFlag = BaseConstants.Flag.NO;
        } else {
            this.fileFreeFlag = BaseConstants.Flag.YES;
        }
    }

    public String getQualificationType() {
        return qualificationType;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }

    /**
     * Makes the same three assignments as preData, with the arguments in the same order.
     */
    public void initParaByUpdatePrequelHeader(Long organizationId, Long headerId, String sourceCategory) {
        this.rfxHeaderId = headerId;
        this.tenantId = organizationId;
        this.prequalCategory = sourceCategory;
    }

    /**
     * Resets the editable settings: no scoring, a file flag of 0, review method QUALIFIED, and
     * null for the end date, fee, location, remark, limit and prequalAttachmentUuid. Tenant,
     * document, category, status, approval fields and attachmentUuid are kept. The reviewer
     * becomes the current user, so DetailsHelper must have user details available. Because
     * prequalEndDate is now null, checkBeforeUpdate throws until a new end date is set.
     */
    public void clearField() {
        this.enableScoreFlag = 0;
        this.fileFreeFlag = 0;
        this.prequalUserId = DetailsHelper.getUserDetails().getUserId();
        this.reviewMethod = "QUALIFIED";
        this.prequalAttachmentUuid = null;
        this.prequalEndDate = null;
        this.prequalFileExpense = null;
        this.prequalLocation = null;
        this.prequalRemark = null;
        this.qualifiedLimit = null;

    }

    public void preData(Long tenantId, Long sourceHeaderId, String prequalCategory) {
        this.tenantId = tenantId;
        this.rfxHeaderId = sourceHeaderId;
        this.prequalCategory = prequalCategory;
    }
}
