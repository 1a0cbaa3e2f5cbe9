/*
 * Maps one row of ssrc_source_notice: a notice tied to a sourcing header through sourceHeaderId,
 * with sourceFrom telling which kind of header that id points to. Persisted columns sit beside
 * @Transient fields such as lookup meanings, supplier name, title and dates, which this class only
 * holds and never writes to the table. An instance is built either with the four-argument
 * constructor or with the no-argument constructor followed by initSourceNotice. initSourceNotice
 * also sets the notice number, date and initial status in the same call.
 */
package org.elvivan.source.bid.domain.entity;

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
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;
import org.hzero.boot.platform.lov.annotation.LovValue;

@ApiModel("")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_source_notice")
public class SourceNotice extends AuditDomain {

    /**
     * Property-name constants: each string must equal the Java field name exactly, so renaming a
     * field means updating its constant too, or lookups by name stop matching.
     */
    public static final String FIELD_NOTICE_ID = "noticeId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_SOURCE_TYPE = "sourceType";
    public static final String FIELD_NOTICE_NUM = "noticeNum";
    public static final String FIELD_NOTICE_ATTACHMENT_UUID = "noticeAttachmentUuid";
    public static final String FIELD_NOTICE_DATE = "noticeDate";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_SOURCE_ACCEPTED_DATE = "sourceAcceptedDate";
    public static final String FIELD_SOURCE_ACCEPTED_TOTAL_AMOUNT = "sourceAcceptedTotalAmount";
    public static final String FIELD_NOTICE_STATUS = "noticeStatus";
    /**
     * This constant's field is declared further down, but its getter and setter sit here, ahead of
     * the field section, rather than with the other accessors.
     */
    public static final String FIELD_NOTICE_END_DATE = "noticeEndDate";

    public Date getNoticeEndDate() {
        return noticeEndDate;
    }

    public void setNoticeEndDate(Date noticeEndDate) {
        this.noticeEndDate = noticeEndDate;
    }

    //
    // 数据库字段
    // ------------------------------------------------------------------------------


    @ApiModelProperty("")
    @Id
    @GeneratedValue
    private Long noticeId;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;
    /**
     * How this id is read depends on sourceFrom: a bid header id for BID and an RFX header id for
     * RFX, so the pair together identifies the parent document.
     */
    @ApiModelProperty(value = "招标单头id/询价单头Id", required = true)
    @NotNull
    private Long sourceHeaderId;
    @ApiModelProperty(value = "来源(招投标BID/询报价RFX)", required = true)
    @NotBlank
    private String sourceFrom;
    /**
     * Unlike sourceFrom, this marks the notice's purpose within a source, such as the sourcing
     * notice versus the award notice.
     */
    @ApiModelProperty(value = "类型(招标寻源BR/BR_ACCEPTED中标中询报价)", required = true)
    @NotBlank
    private String sourceType;
    @ApiModelProperty(value = "招标/寻源公告编号", required = true)
    @NotBlank
    private String noticeNum;
    @ApiModelProperty("招标/寻源公告附件id")
    private String noticeAttachmentUuid;
    @ApiModelProperty("招标/寻源公告日期")
    private Date noticeDate;
    @ApiModelProperty("招标/寻源其它补充事宜")
    private String remark;
    @ApiModelProperty("中标/中询报价日期")
    private Date sourceAcceptedDate;
    @ApiModelProperty("总中标/中询报价金额")
    private BigDecimal sourceAcceptedTotalAmount;
    @ApiModelProperty("招标/中标公告状态(RELEASE/已发布|UN_RELEASE/未发布)")
    @LovValue(value = "SSRC.NOTICE_STATUS", meaningField = "noticeStatusMeaning")
    private String noticeStatus;
    /**
     * Neither constructor nor initSourceNotice sets this, so it stays null unless a caller sets it
     * explicitly.
     */
    @ApiModelProperty("公告有效期")
    private Date noticeEndDate;
    //
    // 非数据库字段
    // ------------------------------------------------------------------------------

    @Transient
    private String noticeStatusMeaning;
    // 供应商名称
    @Transient
    private String companyName;
    // 审批通过日期
    @Transient
    private Date approvedDate;
    // 轮次或报价截止日期
    @Transient
    private Date quotationEndDate;
    // 标题
    @Transient
    private String bidTitle;
    // 寻源品类
    @Transient
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    /**
     * Receives the display text for sourceCategory; it is linked only by the meaningField string
     * on the annotation above, so a rename must change both.
     */
    @Transient
    private String sourceCategoryMeaning;
    // 中标/中询报价日期
    @Transient
    private Date bidAcceptedDate;
    // 招标单头id
    @Transient
    private Long bidHeaderId;

    public SourceNotice(Long sourceHeaderId, Long tenantId, String sourceFrom, String sourceType) {
        this.sourceHeaderId = sourceHeaderId;
        this.tenantId = tenantId;
        this.sourceFrom = sourceFrom;
        this.sourceType = sourceType;
    }

    /**
     * Declaring the four-argument constructor removes Java's implicit no-argument one, so it is
     * restored here for code that creates instances by reflection and then calls setters or
     * initSourceNotice.
     */
    public SourceNotice() {

    }

    //
    // getter/setter
    // ------------------------------------------------------------------------------

    public Long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(String noticeNum) {
        this.noticeNum = noticeNum;
    }

    public String getNoticeAttachmentUuid() {
        return noticeAttachmentUuid;
    }

    public void setNoticeAttachmentUuid(String noticeAttachmentUuid) {
        this.noticeAttachmentUuid = noticeAttachmentUuid;
    }

    public Date getNoticeDate() {
        return noticeDate;
    }

    public void setNoticeDate(Date noticeDate) {
        this.noticeDate = noticeDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getSourceAcceptedDate() {
        return sourceAcceptedDate;
    }

    public void setSourceAcceptedDate(Date sourceAcceptedDate) {
        this.sourceAcceptedDate = sourceAcceptedDate;
    }

    public BigDecimal getSourceAcceptedTotalAmount() {
        return sourceAcceptedTotalAmount;
    }

    public void setSourceAcceptedTotalAmount(BigDecimal sourceAcceptedTotalAmount) {
        this.sourceAcceptedTotalAmount = sourceAcceptedTotalAmount;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public String getNoticeStatusMeaning() {
        return noticeStatusMeaning;
    }

    public void setNoticeStatusMeaning(String noticeStatusMeaning) {
        this.noticeStatusMeaning = noticeStatusMeaning;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        this.approvedDate = approvedDate;
    }

    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public String getSourceCategoryMeaning() {
        return sourceCategoryMeaning;
    }

    public void setSourceCategoryMeaning(String sourceCategoryMeaning) {
        this.sourceCategoryMeaning = sourceCategoryMeaning;
    }

    public Date getBidAcceptedDate() {
        return bidAcceptedDate;
    }

    public void setBidAcceptedDate(Date bidAcceptedDate) {
        this.bidAcceptedDate = bidAcceptedDate;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    /**
     * Parameter order differs from the constructor: tenant first and header id fourth. For
     * example, initSourceNotice(7L, "BID", "BR", 100L, "UN_RELEASE", num, date) gives tenantId 7
     * and sourceHeaderId 100. noticeId, attachment, remark, award fields and noticeEndDate are
     * left untouched.
     */
    public void initSourceNotice(Long organizationId, String sourceFrom, String sourceType, Long sourceHeaderId,
                                 String unRelease, String noticeNum, Date noticeDate) {
        this.tenantId = organizationId;
        this.sourceFrom = sourceFrom;
        this.sourceType = sourceType;
        this.sourceHeaderId = sourceHeaderId;
        // The status is taken from the argument rather than a constant, so any value the caller
        // passes, including null, is stored as-is.
        this.noticeStatus = unRelease;
        this.noticeNum = noticeNum;
        this.noticeDate = noticeDate;
    }
}
