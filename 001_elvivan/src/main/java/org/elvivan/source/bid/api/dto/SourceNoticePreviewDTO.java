/*
 * Mutable transfer bean for a notice preview, with one private field and a plain getter/setter
 * pair per property and no derived logic. One method, bidHeaderToPreview, fills it in bulk from a
 * BidHeader entity through Spring's BeanUtils.copyProperties. Callers then set any remaining
 * fields by hand. Field annotations feed Swagger model docs and the LOV translation of bidType.
 * The two line-item lists are alternative shapes for the same data, and subjectMatterRule tells
 * callers which one applies. The class itself never enforces that choice.
 */
package org.elvivan.source.bid.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.Transient;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.springframework.beans.BeanUtils;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.infra.annotation.PriceShield;

/**
 * @desc sourceNoticePreview
 */
public class SourceNoticePreviewDTO {

    @ApiModelProperty(value = "公告id")
    private Long noticeId;

    /**
     * bidHeaderId and sourceHeaderId are independent fields with separate accessors. Nothing in
     * this class keeps them in step, so code that fills one does not fill the other.
     */
    @ApiModelProperty(value = "招标单id")
    private Long bidHeaderId;

    @ApiModelProperty(value = "招标单id/询价单id")
    private Long sourceHeaderId;

    @ApiModelProperty(value = "招标编号")
    private String bidNum;

    @ApiModelProperty(value = "招标事项")
    private String bidTitle;

    @ApiModelProperty(value = "招标类别ID")
    private Long bidTypeId;

    /**
     * The LovValue annotation names the lookup SSRC.BID_TYPE and the target field bidTypeMeaning.
     * The translated text lands in bidTypeMeaning while the raw code stays in bidType.
     */
    @LovValue(value = "SSRC.BID_TYPE", meaningField = "bidTypeMeaning")
    @ApiModelProperty(value = "招标类别")
    private String bidType;

    @ApiModelProperty(value = "招标/寻源公告日期")
    private Date noticeDate;

    @ApiModelProperty(value = "发布日期")
    private Date approvedDate;

    @ApiModelProperty(value = "来源")
    private String sourceFrom;

    @ApiModelProperty(value = "类型")
    private String sourceType;

    @ApiModelProperty(value = "投标开始时间")
    private Date quotationStartDate;

    @ApiModelProperty(value = "投标截止时间")
    private Date quotationEndDate;

    @ApiModelProperty(value = "开标时间")
    private Date bidOpenDate;

    @ApiModelProperty(value = "开标地点")
    private String bidOpenLocation;

    @ApiModelProperty(value = "投资人的资格要求")
    private String prequalRemark;

    @ApiModelProperty(value = "其它补充事项")
    private String remark;

    @ApiModelProperty(value = "评审专家名单")
    private String expertNames;

    @ApiModelProperty(value = "采购方企业名称/采购单位")
    private String companyName;

    @ApiModelProperty(value = "中标/中询报价日期")
    private Date sourceAcceptedDate;

    /**
     * The numeric amount and its String form below are stored independently. No code here formats
     * one from the other, so a caller that changes the amount must also refresh the string if it
     * is shown.
     */
    @PriceShield
    @ApiModelProperty(value = "总中标/中询报价金额")
    private BigDecimal sourceAcceptedTotalAmount;

    @ApiModelProperty(value = "总中标/中询报价金额(带小数位)")
    private String sourceAcceptedTotalAmountMeaning;

    @ApiModelProperty(value = "采购联系人姓名")
    private String purName;

    @ApiModelProperty(value = "采购联系人电话")
    private String purPhone;

    @ApiModelProperty(value = "采购联系人邮箱")
    private String purEmail;

    /**
     * Kept as a free String with no validation. Both line-item lists below may be set at once or
     * both left null; which one a reader should use depends only on this value.
     */
    @ApiModelProperty(value = "标的规则SSRC.SUBJECT_MATTER_RULE(PACK/分标段包|NONE/不区分)")
    private String subjectMatterRule;

    @ApiModelProperty(value = "附件UUID")
    private String noticeAttachmentUuid;

    @ApiModelProperty(value = "标段信息(不区分标段)")
    private List<BidLineItemDTO> bidLineItemListNONE;

    /**
     * Raw Map elements carry no key or value types. Entries are read with unchecked casts, and the
     * compiler cannot catch a wrong key or type.
     */
    @ApiModelProperty(value = "标段信息(区分标段)")
    private List<Map> bidLineItemListPACK;

    /**
     * JPA Transient marks this as a non-persistent value. It is filled at runtime, for example by
     * the LOV translation of bidType, rather than stored.
     */
    @ApiModelProperty(value = "招标类型翻译")
    @Transient
    private String bidTypeMeaning;

    /**
     * Returns null until LOV processing or an explicit setter call has filled the field.
     */
    public String getBidTypeMeaning() {
        return bidTypeMeaning;
    }

    public void setBidTypeMeaning(String bidTypeMeaning) {
        this.bidTypeMeaning = bidTypeMeaning;
    }

    public Long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public String getBidNum() {
        return bidNum;
    }

    public void setBidNum(String bidNum) {
        this.bidNum = bidNum;
    }

    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public Long getBidTypeId() {
        return bidTypeId;
    }

    public void setBidTypeId(Long bidTypeId) {
        this.bidTypeId = bidTypeId;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    /**
     * java.util.Date is mutable, and this getter and its setter hand over the same instance.
     * Changing the returned Date changes the DTO's value too; the same holds for the other Date
     * accessors.
     */
    public Date getNoticeDate() {
        return noticeDate;
    }

    public void setNoticeDate(Date noticeDate) {
        this.noticeDate = noticeDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public String getPurName() {
        return purName;
    }

    public void setPurName(String purName) {
        this.purName = purName;
    }

    public String getPurPhone() {
        return purPhone;
    }

    public void setPurPhone(String purPhone) {
        this.purPhone = purPhone;
    }

    public String getPurEmail() {
        return purEmail;
    }

    public void setPurEmail(String purEmail) {
        this.purEmail = purEmail;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it alters this DTO.
     * The setter likewise keeps the caller's list reference rather than a copy.
     */
    public List<BidLineItemDTO> getBidLineItemListNONE() {
        return bidLineItemListNONE;
    }

    public void setBidLineItemListNONE(List<BidLineItemDTO> bidLineItemListNONE) {
        this.bidLineItemListNONE = bidLineItemListNONE;
    }

    public List<Map> getBidLineItemListPACK() {
        return bidLineItemListPACK;
    }

    public void setBidLineItemListPACK(List<Map> bidLineItemListPACK) {
        this.bidLineItemListPACK = bidLineItemListPACK;
    }

    public void bidHeaderToPreview(BidHeader bidHeader) {
        // copyProperties copies each readable BidHeader property into a writable property of this
        // DTO with the same name and an assignable type. Properties without a match, such as the
        // line-item lists, keep their current values, and values already set on this DTO are
        // overwritten.
        BeanUtils.copyProperties(bidHeader, this, new String[]{"", ""});
    }

    public String getExpertNames() {
        return expertNames;
    }

    public void setExpertNames(String expertNames) {
        this.expertNames = expertNames;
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

    public Date getBidOpenDate() {
        return bidOpenDate;
    }

    public void setBidOpenDate(Date bidOpenDate) {
        this.bidOpenDate = bidOpenDate;
    }

    public String getBidOpenLocation() {
        return bidOpenLocation;
    }

    public void setBidOpenLocation(String bidOpenLocation) {
        this.bidOpenLocation = bidOpenLocation;
    }

    public String getNoticeAttachmentUuid() {
        return noticeAttachmentUuid;
    }

    public void setNoticeAttachmentUuid(String noticeAttachmentUuid) {
        this.noticeAttachmentUuid = noticeAttachmentUuid;
    }

    public String getPrequalRemark() {
        return prequalRemark;
    }

    public void setPrequalRemark(String prequalRemark) {
        this.prequalRemark = prequalRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        this.approvedDate = approvedDate;
    }

    /**
     * Only set explicitly or by bidHeaderToPreview when BidHeader exposes a String property of
     * this exact name. Otherwise it stays null even when the numeric amount is present.
     */
    public String getSourceAcceptedTotalAmountMeaning() {
        return sourceAcceptedTotalAmountMeaning;
    }

    public void setSourceAcceptedTotalAmountMeaning(String sourceAcceptedTotalAmountMeaning) {
        this.sourceAcceptedTotalAmountMeaning = sourceAcceptedTotalAmountMeaning;
    }
}
