/*
 * Carries one supplier's bid line under a bid header: ids and tenants, supplier company and
 * contact details, price and score totals, section data and several state flags. It is a plain
 * mutable bean whose accessors neither validate nor derive anything, so each field holds exactly
 * what was last stored in it. The JPA and Swagger annotations are metadata for the tools that read
 * them and add no behaviour of their own. Without a toString override, it prints only the Object
 * default of class name and hash.
 */
package org.elvivan.source.bid.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * 供应商信息DTO
 */
public class BidLineSupplierDTO {

    /**
     * Holds the property name of sumScore as text so other code can refer to that field by name.
     * Renaming sumScore without updating this string breaks such references silently.
     */
    public static final String FIELD_SUM_SCORE = "sumScore";

    /**
     * Id and GeneratedValue mark this field as the generated identifier for tools that read JPA
     * annotations; this class never assigns it itself.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long bidLineSupplierId;

    /**
     * sumPrice and sumScore are stored totals; nothing here recomputes them from lines or expert
     * scores.
     */
    @ApiModelProperty(value = "报价总价")
    private BigDecimal sumPrice;

    @ApiModelProperty(value = "投标头id")
    private Long  quotationHeaderId;

    @ApiModelProperty(value = "总分")
    private BigDecimal sumScore;

    @ApiModelProperty(value = "有效商务附件UUID")
    private String validBusinessAttachmentUuid;

    @ApiModelProperty(value = "有效技术附件UUID")
    private String validTechAttachmentUuid;

    @ApiModelProperty(value = "供应方企业名称")
    private String supplierCompanyName;

    @ApiModelProperty(value = "供应方企业编码")
    private String supplierCompanyNum;

    @ApiModelProperty(value = "联系人姓名")
    private String contactName;

    @ApiModelProperty(value = "联系人邮箱")
    private String contactMail;

    @ApiModelProperty(value = "供应商联系人ID")
    private Long supplierContactId;

    @ApiModelProperty(value = "联系人手机号")
    private String contactMobilephone;

    /**
     * This id is held as an Integer, unlike the Long ids around it, so its range is that of int,
     * and it has no API description.
     */
    private Integer quotationLineId;

    @ApiModelProperty(value = "招标头id")
    private Long bidHeaderId;

    @ApiModelProperty(value = "租户id")
    private Long tenantId;

    @ApiModelProperty(value = "供应商租户ID")
    private Long supplierTenantId;

    @ApiModelProperty(value = "供应方企业ID")
    private Long supplierCompanyId;

    /**
     * Carries the optimistic-lock version named in its annotation; this class only stores the
     * value and never increments it.
     */
    @ApiModelProperty(value = "乐观锁版本号")
    private Long objectVersionNumber;

    @ApiModelProperty(value = "标段编码")
    private String sectionNum;

    @ApiModelProperty(value = "标段名称")
    private String sectionName;

    @ApiModelProperty(value = "是否建议选用")
    private Integer suggestedFlag;

    /**
     * No range or scale is enforced here, so any BigDecimal, including null, is accepted.
     */
    @ApiModelProperty(value = "中标比例")
    private BigDecimal allottedRatio;

    @ApiModelProperty(value = "物料行id")
    private Long bidLineItemId;

    /**
     * Like quotationLineId, this id is an Integer, while the other ids here are Long.
     */
    @ApiModelProperty(value = "专家评分汇总主键")
    private Integer evaluateSummaryId;

    @ApiModelProperty(value = "业务实体id")
    private Long ouId;

    @ApiModelProperty(value = "标的规则")
    private String subjectMatterRule;

    /**
     * sectionFlag, candidateFlag and, further down, invalidFlag are nullable Integer flags with no
     * API description, and their values are not restricted here.
     */
    private Integer sectionFlag;
    private Integer candidateFlag;

    private String candidateSuggestion;
    /**
     * scoreRank is stored as given and is never derived from sumScore by this class.
     */
    private Integer scoreRank;

    private Integer invalidFlag;

    /**
     * Every field stays null here, including tenantId and bidHeaderId.
     */
    public BidLineSupplierDTO() {
    }

    /**
     * Tenant id comes first here, the reverse of BidHeaderQueryDTO's constructor. Both are Long,
     * so swapped arguments compile without error.
     */
    public BidLineSupplierDTO(Long tenantId, Long bidHeaderId) {
        this.tenantId = tenantId;
        this.bidHeaderId = bidHeaderId;
    }
    public Integer getScoreRank() {
        return scoreRank;
    }

    public void setScoreRank(Integer scoreRank) {
        this.scoreRank = scoreRank;
    }

    public String getCandidateSuggestion() {
        return candidateSuggestion;
    }

    public void setCandidateSuggestion(String candidateSuggestion) {
        this.candidateSuggestion = candidateSuggestion;
    }

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    public Integer getCandidateFlag() {
        return candidateFlag;
    }

    public void setCandidateFlag(Integer candidateFlag) {
        this.candidateFlag = candidateFlag;
    }

    public Long getBidLineSupplierId() {
        return bidLineSupplierId;
    }

    public void setBidLineSupplierId(Long bidLineSupplierId) {
        this.bidLineSupplierId = bidLineSupplierId;
    }

    public BigDecimal getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(BigDecimal sumPrice) {
        this.sumPrice = sumPrice;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public BigDecimal getSumScore() {
        return sumScore;
    }

    public void setSumScore(BigDecimal sumScore) {
        this.sumScore = sumScore;
    }

    public String getValidBusinessAttachmentUuid() {
        return validBusinessAttachmentUuid;
    }

    public void setValidBusinessAttachmentUuid(String validBusinessAttachmentUuid) {
        this.validBusinessAttachmentUuid = validBusinessAttachmentUuid;
    }

    public String getValidTechAttachmentUuid() {
        return validTechAttachmentUuid;
    }

    public void setValidTechAttachmentUuid(String validTechAttachmentUuid) {
        this.validTechAttachmentUuid = validTechAttachmentUuid;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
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

    public Long getSupplierContactId() {
        return supplierContactId;
    }

    public void setSupplierContactId(Long supplierContactId) {
        this.supplierContactId = supplierContactId;
    }

    public String getContactMobilephone() {
        return contactMobilephone;
    }

    public void setContactMobilephone(String contactMobilephone) {
        this.contactMobilephone = contactMobilephone;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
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

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public Integer getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(Integer suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public Integer getEvaluateSummaryId() {
        return evaluateSummaryId;
    }

    public void setEvaluateSummaryId(Integer evaluateSummaryId) {
        this.evaluateSummaryId = evaluateSummaryId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public Integer getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Integer quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Integer getInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(Integer invalidFlag) {
        this.invalidFlag = invalidFlag;
    }
}
