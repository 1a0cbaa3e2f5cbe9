/*
 * Carries the search criteria for RFX headers: identity and attribute filters plus From/To ranges
 * on creation date, quotation start date and quotation end date. initQueryParam changes the
 * criteria in place before they are used. It sets allSelectFlag to BaseConstants.Flag.YES and
 * passes each non-null To bound through DateUtil.addDay with an amount of 1, leaving the From
 * bounds untouched. toString lists every field by name.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.Date;

import org.hzero.core.base.BaseConstants;
import org.elvivan.source.share.infra.utils.DateUtil;

public class HeaderQueryDTO {

  /**
   * Set by both the one- and two-argument constructors; every other criterion starts null.
   */
  private Long rfxHeaderId;
  private Long tenantId;
  private String rfxNum;
  private String rfxStatus;
  private String rfxTitle;
  private Long templateId;
  private String sourceMethod;
  private String sourceCategory;
  private Long purOrganizationId;
  private String auctionDirection;
  // 报价开始时间
  private Date quotationStartDate;
  // 报价结束时间
  private Date quotationEndDate;
  private Integer sealedQuotationFlag;
  /**
   * initQueryParam always overwrites this with BaseConstants.Flag.YES, so a value set earlier
   * through the setter does not survive that call.
   */
  private Integer allSelectFlag;
  private Long ouId;
  private String currencyCode;
  private Long createdBy;
  /**
   * Lower bound of the creation-date range; initQueryParam never changes it.
   */
  private Date creationDateFrom;
  /**
   * Upper bound of the creation-date range; initQueryParam replaces it with its addDay result when
   * it is not null.
   */
  private Date creationDateTo;
  /**
   * Range bounds on the quotation start date; only the To side is shifted by initQueryParam.
   */
  private Date quotationStartDateFrom;
  private Date quotationStartDateTo;
  /**
   * Range bounds on the quotation end date, handled like the other ranges: the From side stays as
   * given and the To side is shifted.
   */
  private Date quotationEndDateFrom;
  private Date quotationEndDateTo;
  private String supplierCompanyName;
  private String quotationType;
  private Integer taxIncludedFlag;
  private Long companyId;
  private Long openUserId;
  private String prNum;
  private Long prLineNum;
  private Long createdUnitId;
  private String createdUnitName;
  private Integer startFlag;
  private BigDecimal startQuotationRunningDuration;
  private String quotationScope;

  public String getQuotationScope() {
    return quotationScope;
  }

  public void setQuotationScope(String quotationScope) {
    this.quotationScope = quotationScope;
  }

  /**
   * Every criterion, including allSelectFlag, starts null.
   */
  public HeaderQueryDTO() {}

  /**
   * The argument refHeaderId is stored in rfxHeaderId; tenantId stays null.
   */
  public HeaderQueryDTO(Long refHeaderId) {
    rfxHeaderId = refHeaderId;
  }

  /**
   * Same as the one-argument form, but tenantId is also set.
   */
  public HeaderQueryDTO(Long refHeaderId, Long tenantId) {
    this.rfxHeaderId = refHeaderId;
    this.tenantId = tenantId;
  }

  public Integer getStartFlag() {
    return startFlag;
  }

  public void setStartFlag(Integer startFlag) {
    this.startFlag = startFlag;
  }

  public BigDecimal getStartQuotationRunningDuration() {
    return startQuotationRunningDuration;
  }

  public void setStartQuotationRunningDuration(BigDecimal startQuotationRunningDuration) {
    this.startQuotationRunningDuration = startQuotationRunningDuration;
  }

  public Long getOpenUserId() {
    return openUserId;
  }

  public void setOpenUserId(Long openUserId) {
    this.openUserId = openUserId;
  }

  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  public Long getRfxHeaderId() {
    return rfxHeaderId;
  }

  public void setRfxHeaderId(Long rfxHeaderId) {
    this.rfxHeaderId = rfxHeaderId;
  }

  public Long getTenantId() {
    return tenantId;
  }

  public void setTenantId(Long tenantId) {
    this.tenantId = tenantId;
  }

  public String getRfxNum() {
    return rfxNum;
  }

  public void setRfxNum(String rfxNum) {
    this.rfxNum = rfxNum;
  }

  public String getRfxStatus() {
    return rfxStatus;
  }

  public void setRfxStatus(String rfxStatus) {
    this.rfxStatus = rfxStatus;
  }

  public String getRfxTitle() {
    return rfxTitle;
  }

  public void setRfxTitle(String rfxTitle) {
    this.rfxTitle = rfxTitle;
  }

  public Long getTemplateId() {
    return templateId;
  }

  public void setTemplateId(Long templateId) {
    this.templateId = templateId;
  }

  public String getSourceMethod() {
    return sourceMethod;
  }

  public void setSourceMethod(String sourceMethod) {
    this.sourceMethod = sourceMethod;
  }

  public Long getPurOrganizationId() {
    return purOrganizationId;
  }

  public void setPurOrganizationId(Long purOrganizationId) {
    this.purOrganizationId = purOrganizationId;
  }

  public String getAuctionDirection() {
    return auctionDirection;
  }

  public void setAuctionDirection(String auctionDirection) {
    this.auctionDirection = auctionDirection;
  }

  public Date getQuotationStartDate() {
    return quotationStartDate;
  }

  public void setQuotationStartDate(Date quotationStartDate) {
    this.quotationStartDate = quotationStartDate;
  }

  public Date getQuotationEndDate() {
    return quotationEndDate;
  }

  public void setQuotationEndDate(Date quotationEndDate) {
    this.quotationEndDate = quotationEndDate;
  }

  public Integer getSealedQuotationFlag() {
    return sealedQuotationFlag;
  }

  public void setSealedQuotationFlag(Integer sealedQuotationFlag) {
    this.sealedQuotationFlag = sealedQuotationFlag;
  }

  /**
   * Returns null until the setter or initQueryParam has run; unboxing it into an int before then
   * throws NullPointerException.
   */
  public Integer getAllSelectFlag() {
    return allSelectFlag;
  }

  public String getSourceCategory() {
    return sourceCategory;
  }

  public void setSourceCategory(String sourceCategory) {
    this.sourceCategory = sourceCategory;
  }

  public void setAllSelectFlag(Integer allSelectFlag) {
    this.allSelectFlag = allSelectFlag;
  }

  public Long getOuId() {
    return ouId;
  }

  public void setOuId(Long ouId) {
    this.ouId = ouId;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  public Long getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(Long createdBy) {
    this.createdBy = createdBy;
  }

  public Date getCreationDateFrom() {
    return creationDateFrom;
  }

  public void setCreationDateFrom(Date creationDateFrom) {
    this.creationDateFrom = creationDateFrom;
  }

  public Date getCreationDateTo() {
    return creationDateTo;
  }

  public void setCreationDateTo(Date creationDateTo) {
    this.creationDateTo = creationDateTo;
  }

  public Date getQuotationStartDateFrom() {
    return quotationStartDateFrom;
  }

  public void setQuotationStartDateFrom(Date quotationStartDateFrom) {
    this.quotationStartDateFrom = quotationStartDateFrom;
  }

  public Date getQuotationStartDateTo() {
    return quotationStartDateTo;
  }

  public void setQuotationStartDateTo(Date quotationStartDateTo) {
    this.quotationStartDateTo = quotationStartDateTo;
  }

  public Date getQuotationEndDateFrom() {
    return quotationEndDateFrom;
  }

  public void setQuotationEndDateFrom(Date quotationEndDateFrom) {
    this.quotationEndDateFrom = quotationEndDateFrom;
  }

  public Date getQuotationEndDateTo() {
    return quotationEndDateTo;
  }

  public void setQuotationEndDateTo(Date quotationEndDateTo) {
    this.quotationEndDateTo = quotationEndDateTo;
  }

  public String getSupplierCompanyName() {
    return supplierCompanyName;
  }

  public void setSupplierCompanyName(String supplierCompanyName) {
    this.supplierCompanyName = supplierCompanyName;
  }

  public Integer getTaxIncludedFlag() {
    return taxIncludedFlag;
  }

  public void setTaxIncludedFlag(Integer taxIncludedFlag) {
    this.taxIncludedFlag = taxIncludedFlag;
  }

  public String getQuotationType() {
    return quotationType;
  }

  public void setQuotationType(String quotationType) {
    this.quotationType = quotationType;
  }

  public String getPrNum() {
    return prNum;
  }

  public void setPrNum(String prNum) {
    this.prNum = prNum;
  }

  public Long getPrLineNum() {
    return prLineNum;
  }

  public void setPrLineNum(Long prLineNum) {
    this.prLineNum = prLineNum;
  }

  public Long getCreatedUnitId() {
    return createdUnitId;
  }

  public void setCreatedUnitId(Long createdUnitId) {
    this.createdUnitId = createdUnitId;
  }

  public String getCreatedUnitName() {
    return createdUnitName;
  }

  public void setCreatedUnitName(String createdUnitName) {
    this.createdUnitName = createdUnitName;
  }

  /**
   * String fields are wrapped in single quotes and the others are not, so a null string prints
   * inside the quotes. For example, a null rfxNum shows as rfxNum='null', while a null tenantId
   * shows as tenantId=null. Dates print through Date.toString.
   */
  @Override
  public String toString() {
    return "HeaderQueryDTO{" +
            "rfxHeaderId=" + rfxHeaderId +
            ", tenantId=" + tenantId +
            ", rfxNum='" + rfxNum + '\'' +
            ", rfxStatus='" + rfxStatus + '\'' +
            ", rfxTitle='" + rfxTitle + '\'' +
            ", templateId=" + templateId +
            ", sourceMethod='" + sourceMethod + '\'' +
            ", sourceCategory='" + sourceCategory + '\'' +
            ", purOrganizationId=" + purOrganizationId +
            ", auctionDirection='" + auctionDirection + '\'' +
            ", quotationStartDate=" + quotationStartDate +
            ", quotationEndDate=" + quotationEndDate +
            ", sealedQuotationFlag=" + sealedQuotationFlag +
            ", allSelectFlag=" + allSelectFlag +
            ", ouId=" + ouId +
            ", currencyCode='" + currencyCode + '\'' +
            ", createdBy=" + createdBy +
            ", creationDateFrom=" + creationDateFrom +
            ", creationDateTo=" + creationDateTo +
            ", quotationStartDateFrom=" + quotationStartDateFrom +
            ", quotationStartDateTo=" + quotationStartDateTo +
            ", quotationEndDateFrom=" + quotationEndDateFrom +
            ", quotationEndDateTo=" + quotationEndDateTo +
            ", supplierCompanyName='" + supplierCompanyName + '\'' +
            ", quotationType='" + quotationType + '\'' +
            ", taxIncludedFlag=" + taxIncludedFlag +
            ", companyId=" + companyId +
            ", openUserId=" + openUserId +
            ", prNum='" + prNum + '\'' +
            ", prLineNum=" + prLineNum +
            ", createdUnitId=" + createdUnitId +
            ", createdUnitName='" + createdUnitName + '\'' +
            ", startFlag=" + startFlag +
            ", startQuotationRunningDuration=" + startQuotationRunningDuration +
            ", quotationScope='" + quotationScope + '\'' +
            '}';
  }

  /**
   * Meant to run once per object: every call shifts each non-null To bound again, so a second call
   * applies DateUtil.addDay a second time. The single-value quotationStartDate and
   * quotationEndDate are not changed. After the call the object no longer holds the To dates the
   * caller supplied.
   */
  public void initQueryParam() {
    this.allSelectFlag = BaseConstants.Flag.YES;
    // 创建日期结束时间
    if (null != this.creationDateTo) {
      // The result of addDay replaces the caller's value in place; a null bound is skipped and
      // stays null.
      this.creationDateTo = DateUtil.addDay(this.creationDateTo, 1);
    }
    // 报价开始日期结束时间
    if (null != this.quotationStartDateTo) {
      this.quotationStartDateTo = DateUtil.addDay(this.quotationStartDateTo, 1);
    }
    // 报价结束日期结束时间
    if (null != this.quotationEndDateTo) {
      this.quotationEndDateTo = DateUtil.addDay(this.quotationEndDateTo, 1);
    }
  }
}
