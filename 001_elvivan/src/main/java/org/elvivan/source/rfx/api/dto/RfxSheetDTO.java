/*
 * Describes one row of the RFX query export sheet. Each field marked ExcelColumn becomes a column
 * with a Chinese and an English header. Each coded field marked LovValue is translated through its
 * value set into its paired Meaning field, and that Meaning field is the one exported. Coded
 * fields therefore come in pairs: the raw code is held but has no column, and its readable text is
 * exported. Dates are written in yyyy-MM-dd form, audit fields come from AuditDomain, and the
 * accessors are plain reads and writes.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;

/**
 * Sheet-level headers for the export. The columns on that sheet come from the field annotations
 * below.
 */
@ExcelSheet(zh = "寻源事件查询",en = "Rfx")
public class RfxSheetDTO extends AuditDomain {

    /**
     * Holds the raw status code. Its translated text lands in rfxStatusMeaning, so the sheet shows
     * the readable status even though this field has no column.
     */
    @LovValue(value = "SSRC.RFX_STATUS", meaningField = "rfxStatusMeaning")
    private String rfxStatus;
    @ExcelColumn(zh = "状态", en = "rfxStatus")
    private String rfxStatusMeaning;
    @ExcelColumn(zh = "RFX单号", en = "rfxNum")
    private String rfxNum;
    @ExcelColumn(zh = "询价单标题", en = "rfxTitle")
    private String rfxTitle;
    /**
     * The yyyy-MM-dd pattern drops the time of day, so a quotation window that closes at 18:30
     * shows only its date in the sheet.
     */
    @ExcelColumn(zh = "报价开始时间", en = "quotationStartDate", pattern = "yyyy-MM-dd")
    private Date quotationStartDate;
    @ExcelColumn(zh = "报价截止时间", en = "quotationEndDate", pattern = "yyyy-MM-dd")
    private Date quotationEndDate;
    @ExcelColumn(zh = "采购组织名称", en = "purOrganizationName")
    private String purOrganizationName;
    @ExcelColumn(zh = "公司", en = "companyName")
    private String companyName;
    /**
     * Held on the row but carries no ExcelColumn, so only createdUnitName reaches the sheet.
     */
    private Long createdUnitId;
    @ExcelColumn(zh = "创建人部门", en = "createdUnitName")
    private String createdUnitName;

    /**
     * NotNull is enforced only where bean validation runs on this object. The annotation alone
     * does not change what the export writes.
     */
    @ExcelColumn(zh = "轮次", en = "roundNumber")
    @NotNull
    private Long roundNumber;
    @ExcelColumn(zh = "报价响应", en = "quotationFeedBack")
    private String quotationFeedBack;

    /**
     * preQualificationFlag, postQualificationFlag, expertScoreFlag and sealedQuotationFlag all use
     * the same flag value set, so the same number yields the same text in each of their Meaning
     * columns.
     */
    @LovValue(value = "SCUX.PORSCHE.FLAG", meaningField = "preQualificationFlagMeaning")
    private Integer preQualificationFlag;
    @ExcelColumn(zh = "资格预审", en = "preQualificationFlag")
    private String preQualificationFlagMeaning;
    @ExcelColumn(zh = "资格预审截止时间", en = "prequalEndDate", pattern = "yyyy-MM-dd")
    private Date prequalEndDate;

    @LovValue(value = "SCUX.PORSCHE.FLAG", meaningField = "postQualificationFlagMeaning")
    private Integer postQualificationFlag;
    @ExcelColumn(zh = "资格后审", en = "postQualificationFlag")
    private String postQualificationFlagMeaning;
    /**
     * The field name starts with "get", so its bean property is getPostQualificationEndDate and
     * its accessors are getGetPostQualificationEndDate and setGetPostQualificationEndDate.
     * Renaming the field or the accessors changes the property name that mappers and serializers
     * see.
     */
    @ExcelColumn(zh = "资格后审截止时间", en = "getPostQualificationEndDate", pattern = "yyyy-MM-dd")
    private Date getPostQualificationEndDate;
    @LovValue(value = "SCUX.PORSCHE.FLAG", meaningField = "expertScoreFlagMeaning")
    private Integer expertScoreFlag;
    @ExcelColumn(zh = "专家评分", en = "expertScoreFlag")
    private String expertScoreFlagMeaning;
    /**
     * Has no LovValue, so the stored template name is exactly what appears in the column.
     */
    @ExcelColumn(zh = "寻源模板", en = "sourceCategory")
    private String templateName;
    /**
     * Raw source-method code. Only sourceMethodMeaning, filled from the value set, is exported.
     */
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;
    @ExcelColumn(zh = "寻源方式", en = "sourceMethod")
    private String sourceMethodMeaning;

    /**
     * Raw quotation-type code. Only quotationTypeMeaning, filled from the value set, is exported.
     */
    @LovValue(value = "SSRC.QUOTATION_TYPE", meaningField = "quotationTypeMeaning")
    private String quotationType;
    @ExcelColumn(zh = "报价方式", en = "quotationType")
    private String quotationTypeMeaning;

    @LovValue(value = "SCUX.PORSCHE.FLAG", meaningField = "sealedQuotationFlagMeaning")
    private Integer sealedQuotationFlag;
    @ExcelColumn(zh = "密封报价", en = "sealedQuotationFlag")
    private String sealedQuotationFlagMeaning;
    @ExcelColumn(zh = "币种", en = "currencyCode")
    private String currencyCode;
    /**
     * Has no ExcelColumn and no LovValue, so nothing in this class fills or exports it. The sheet
     * shows currencyCode as stored.
     */
    private String currencyCodeMeaning;
    /**
     * Uses the date-only pattern, so two rows created on the same day at different times show the
     * same value.
     */
    @ExcelColumn(zh = "创建日期", en = "creationDate",pattern = "yyyy-MM-dd")
    private Date creationDate;

    /**
     * Raw direction code. It is translated into auctionDirectionMeaning, and that field is the
     * exported column.
     */
    @LovValue(value = "SSRC.SOURCE_AUCTION_DIRECTION", meaningField = "auctionDirectionMeaning")
    private String auctionDirection;
    @ExcelColumn(zh = "报价方向", en = "auctionDirection")
    private String auctionDirectionMeaning;

    public String getRfxStatus() {
        return rfxStatus;
    }

    public void setRfxStatus(String rfxStatus) {
        this.rfxStatus = rfxStatus;
    }

    public String getRfxStatusMeaning() {
        return rfxStatusMeaning;
    }

    public void setRfxStatusMeaning(String rfxStatusMeaning) {
        this.rfxStatusMeaning = rfxStatusMeaning;
    }

    public String getRfxNum() {
        return rfxNum;
    }

    public void setRfxNum(String rfxNum) {
        this.rfxNum = rfxNum;
    }

    public String getRfxTitle() {
        return rfxTitle;
    }

    public void setRfxTitle(String rfxTitle) {
        this.rfxTitle = rfxTitle;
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

    public String getPurOrganizationName() {
        return purOrganizationName;
    }

    public void setPurOrganizationName(String purOrganizationName) {
        this.purOrganizationName = purOrganizationName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getQuotationFeedBack() {
        return quotationFeedBack;
    }

    public void setQuotationFeedBack(String quotationFeedBack) {
        this.quotationFeedBack = quotationFeedBack;
    }

    public Integer getPreQualificationFlag() {
        return preQualificationFlag;
    }

    public void setPreQualificationFlag(Integer preQualificationFlag) {
        this.preQualificationFlag = preQualificationFlag;
    }

    public String getPreQualificationFlagMeaning() {
        return preQualificationFlagMeaning;
    }

    public void setPreQualificationFlagMeaning(String preQualificationFlagMeaning) {
        this.preQualificationFlagMeaning = preQualificationFlagMeaning;
    }

    public Date getPrequalEndDate() {
        return prequalEndDate;
    }

    public void setPrequalEndDate(Date prequalEndDate) {
        this.prequalEndDate = prequalEndDate;
    }

    public Integer getPostQualificationFlag() {
        return postQualificationFlag;
    }

    public void setPostQualificationFlag(Integer postQualificationFlag) {
        this.postQualificationFlag = postQualificationFlag;
    }

    public String getPostQualificationFlagMeaning() {
        return postQualificationFlagMeaning;
    }

    public void setPostQualificationFlagMeaning(String postQualificationFlagMeaning) {
        this.postQualificationFlagMeaning = postQualificationFlagMeaning;
    }

    public Date getGetPostQualificationEndDate() {
        return getPostQualificationEndDate;
    }

    public void setGetPostQualificationEndDate(Date getPostQualificationEndDate) {
        this.getPostQualificationEndDate = getPostQualificationEndDate;
    }

    public Integer getExpertScoreFlag() {
        return expertScoreFlag;
    }

    public void setExpertScoreFlag(Integer expertScoreFlag) {
        this.expertScoreFlag = expertScoreFlag;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public String getSourceMethodMeaning() {
        return sourceMethodMeaning;
    }

    public void setSourceMethodMeaning(String sourceMethodMeaning) {
        this.sourceMethodMeaning = sourceMethodMeaning;
    }

    public String getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(String quotationType) {
        this.quotationType = quotationType;
    }

    public String getQuotationTypeMeaning() {
        return quotationTypeMeaning;
    }

    public void setQuotationTypeMeaning(String quotationTypeMeaning) {
        this.quotationTypeMeaning = quotationTypeMeaning;
    }

    public Integer getSealedQuotationFlag() {
        return sealedQuotationFlag;
    }

    public void setSealedQuotationFlag(Integer sealedQuotationFlag) {
        this.sealedQuotationFlag = sealedQuotationFlag;
    }

    public String getSealedQuotationFlagMeaning() {
        return sealedQuotationFlagMeaning;
    }

    public void setSealedQuotationFlagMeaning(String sealedQuotationFlagMeaning) {
        this.sealedQuotationFlagMeaning = sealedQuotationFlagMeaning;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCodeMeaning() {
        return currencyCodeMeaning;
    }

    public void setCurrencyCodeMeaning(String currencyCodeMeaning) {
        this.currencyCodeMeaning = currencyCodeMeaning;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Overrides the AuditDomain setter and writes only this class's own creationDate field. That
     * field is the one getCreationDate here returns and the one carrying the export column.
     */
    @Override
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getAuctionDirection() {
        return auctionDirection;
    }

    public void setAuctionDirection(String auctionDirection) {
        this.auctionDirection = auctionDirection;
    }

    public String getAuctionDirectionMeaning() {
        return auctionDirectionMeaning;
    }

    public void setAuctionDirectionMeaning(String auctionDirectionMeaning) {
        this.auctionDirectionMeaning = auctionDirectionMeaning;
    }

    public String getExpertScoreFlagMeaning() {
        return expertScoreFlagMeaning;
    }

    public void setExpertScoreFlagMeaning(String expertScoreFlagMeaning) {
        this.expertScoreFlagMeaning = expertScoreFlagMeaning;
    }
}
