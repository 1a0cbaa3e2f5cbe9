/*
 * Carries the header fields that a bid and an RFX sourcing document share, under neutral names
 * such as status, number and title, and converts them into either a BidHeader or an RfxHeader.
 * toBidHeader copies every field, mapping status to bidStatus, number to bidNum, title to bidTitle
 * and sourceHeaderId to bidHeaderId. toRfxHeader maps the same values onto the rfx* setters but
 * leaves out subjectMatterRule and bidOpenDate. Each call builds a fresh entity, so repeated
 * conversions never share an instance.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.rfx.domain.entity.RfxHeader;

public class BidRfxHeaderDTO {

    /**
     * Integer, while roundNumber is a Long; both are passed straight to the entities' setters.
     */
    @ApiModelProperty("当前专家评分组别")
    private Integer currentSequenceNum;

    @ApiModelProperty("轮次")
    private Long roundNumber;

    @ApiModelProperty("标的规则SSRC.SUBJECT_MATTER_RULE(PACK/分标段包|NONE/不区分)")
    private String subjectMatterRule;

    @ApiModelProperty("寻源模板ID")
    private Long templateId;

    /**
     * One field serves both kinds of document; the caller decides whether it holds an RFX status
     * or a bid status, and the conversion method chosen must match.
     */
    @ApiModelProperty("rfx_status/bid_status")
    private String status;

    @ApiModelProperty("租户id")
    private Long tenantId;

    @ApiModelProperty("招标编号/寻源编号")
    private String number;

    @ApiModelProperty("招标事项/寻源标题")
    private String title;

    @ApiModelProperty("公司名称")
    private String companyName;

    @ApiModelProperty("投标开始时间")
    private Date quotationStartDate;

    @ApiModelProperty("开标时间")
    private Date bidOpenDate;

    /**
     * Becomes bidHeaderId or rfxHeaderId on conversion; the shorter constructor leaves it null.
     */
    @ApiModelProperty("寻源ID")
    private Long sourceHeaderId;

    /**
     * The no-argument constructor leaves every field null so the object can be filled through its
     * setters.
     */
    public BidRfxHeaderDTO() {
    }

    /**
     * sourceHeaderId comes first and tenantId sits between rfxStatus and rfxNum, so the argument
     * order differs from the field order; the rfx-named parameters fill the neutral status, number
     * and title fields.
     */
    public BidRfxHeaderDTO(Long sourceHeaderId, Integer currentSequenceNum, Long roundNumber, String subjectMatterRule, Long templateId, String rfxStatus, Long tenantId,
                           String rfxNum, String rfxTitle, String companyName, Date quotationStartDate, Date bidOpenDate) {
        this.currentSequenceNum = currentSequenceNum;
        this.roundNumber = roundNumber;
        this.subjectMatterRule = subjectMatterRule;
        this.templateId = templateId;
        this.status = rfxStatus;
        this.number = rfxNum;
        this.title = rfxTitle;
        this.companyName = companyName;
        this.quotationStartDate = quotationStartDate;
        this.bidOpenDate = bidOpenDate;
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * Takes the same values as the longer constructor except sourceHeaderId, quotationStartDate
     * and bidOpenDate, which stay null; converting such an instance passes those nulls on to the
     * entity's setters.
     */
    public BidRfxHeaderDTO(Integer currentSequenceNum, Long roundNumber, String subjectMatterRule, Long templateId, String rfxStatus, Long tenantId,
                           String rfxNum, String rfxTitle, String companyName) {
        this.currentSequenceNum = currentSequenceNum;
        this.roundNumber = roundNumber;
        this.subjectMatterRule = subjectMatterRule;
        this.templateId = templateId;
        this.status = rfxStatus;
        this.number = rfxNum;
        this.title = rfxTitle;
        this.companyName = companyName;
        this.tenantId = tenantId;
    }

    /**
     * Example: with status "NEW" and sourceHeaderId 10, the result has bidStatus "NEW" and
     * bidHeaderId 10; any null field is passed to its setter as null.
     */
    public BidHeader toBidHeader() {
        BidHeader bidHeader = new BidHeader();
        bidHeader.setCurrentSequenceNum(this.currentSequenceNum);
        bidHeader.setRoundNumber(this.roundNumber);
        bidHeader.setSubjectMatterRule(this.subjectMatterRule);
        bidHeader.setTemplateId(this.templateId);
        bidHeader.setBidStatus(this.status);
        bidHeader.setTenantId(this.tenantId);
        bidHeader.setBidNum(this.number);
        bidHeader.setBidTitle(this.title);
        bidHeader.setCompanyName(this.companyName);
        bidHeader.setQuotationStartDate(this.quotationStartDate);
        bidHeader.setBidOpenDate(this.bidOpenDate);
        bidHeader.setBidHeaderId(this.sourceHeaderId);
        return bidHeader;
    }

    /**
     * Because subjectMatterRule and bidOpenDate are not passed on, any values set in them here are
     * dropped on this path.
     */
    public RfxHeader toRfxHeader() {
        RfxHeader rfxHeader = new RfxHeader();
        rfxHeader.setCurrentSequenceNum(this.currentSequenceNum);
        rfxHeader.setRoundNumber(this.roundNumber);
        rfxHeader.setTemplateId(this.templateId);
        rfxHeader.setRfxStatus(this.status);
        rfxHeader.setTenantId(this.tenantId);
        rfxHeader.setRfxNum(this.number);
        rfxHeader.setRfxTitle(this.title);
        rfxHeader.setCompanyName(this.companyName);
        rfxHeader.setQuotationStartDate(this.quotationStartDate);
        rfxHeader.setRfxHeaderId(this.sourceHeaderId);
        return rfxHeader;
    }

    public Integer getCurrentSequenceNum() {
        return currentSequenceNum;
    }

    public void setCurrentSequenceNum(Integer currentSequenceNum) {
        this.currentSequenceNum = currentSequenceNum;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    public Date getBidOpenDate() {
        return bidOpenDate;
    }

    public void setBidOpenDate(Date bidOpenDate) {
        this.bidOpenDate = bidOpenDate;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * Prints the neutral field names; quotationStartDate, bidOpenDate and sourceHeaderId are left
     * out of the output.
     */
    @Override
    public String toString() {
        return "BidRfxHeaderDTO{" +
                "currentSequenceNum=" + currentSequenceNum +
                ", roundNumber=" + roundNumber +
                ", subjectMatterRule='" + subjectMatterRule + '\'' +
                ", templateId=" + templateId +
                ", status='" + status + '\'' +
                ", tenantId=" + tenantId +
                ", number='" + number + '\'' +
                ", title='" + title + '\'' +
                ", companyName='" + companyName + '\'' +
                '}';
    }
}
