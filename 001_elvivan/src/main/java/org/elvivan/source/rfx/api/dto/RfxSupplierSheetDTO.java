/*
 * Describes one row of the quotation query export, seen from the supplier side. Exported fields
 * carry ExcelColumn headers. Coded fields carry LovValue, so their value-set text fills a paired
 * Meaning field that is exported in place of the code. It shares many columns with RfxSheetDTO and
 * adds the pre-qualification line status, source category, supplier company name and creator name.
 * Accessors only read and write fields.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;

@ExcelSheet(zh = "报价查询",en = "Rfx")
public class RfxSupplierSheetDTO extends AuditDomain {
    /**
     * Raw status code. rfxStatusMeaning receives its value-set text and is the exported status
     * column.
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
     * Pre-qualification line status code. It is translated into prequalLineStatusMeaning, which is
     * exported under the 预审申请 header.
     */
    @LovValue(value = "SSRC.PRE_QUALIFICATION_LINE_STATUS", meaningField = "prequalLineStatusMeaning")
    private String prequalLineStatus;
    @ExcelColumn(zh = "预审申请", en = "prequalLineStatus")
    private String prequalLineStatusMeaning;

    /**
     * companyName is exported under the customer header, while supplierCompanyName takes the
     * company header. A row filled with the two swapped would show each name under the other's
     * heading.
     */
    @ExcelColumn(zh = "客户", en = "companyName")
    private String companyName;
    @ExcelColumn(zh = "公司", en = "supplierCompanyName")
    private String supplierCompanyName;

    @ExcelColumn(zh = "寻源模板", en = "templateName")
    private String templateName;
    /**
     * Source category code. Its text goes to sourceCategoryMeaning, which is the exported column,
     * while templateName above is exported as stored text.
     */
    @LovValue(value = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    @ExcelColumn(zh = "寻源类别", en = "sourceCategory")
    private String sourceCategoryMeaning;
    @LovValue(value = "SSRC.SOURCE_METHOD", meaningField = "sourceMethodMeaning")
    private String sourceMethod;
    @ExcelColumn(zh = "寻源方式", en = "sourceMethod")
    private String sourceMethodMeaning;

    /**
     * Raw direction code. auctionDirectionMeaning receives its value-set text and is the exported
     * column.
     */
    @LovValue(value = "SSRC.SOURCE_AUCTION_DIRECTION", meaningField = "auctionDirectionMeaning")
    private String auctionDirection;
    @ExcelColumn(zh = "报价方向", en = "auctionDirection")
    private String auctionDirectionMeaning;

    /**
     * Both quotation dates use the yyyy-MM-dd pattern, so the time of day is not shown. A start at
     * 09:00 and a deadline at 17:00 on the same day print identical values.
     */
    @ExcelColumn(zh = "报价开始时间", en = "quotationStartDate", pattern = "yyyy-MM-dd")
    private Date quotationStartDate;
    @ExcelColumn(zh = "报价截止时间", en = "quotationEndDate", pattern = "yyyy-MM-dd")
    private Date quotationEndDate;

    /**
     * NotNull is enforced only where bean validation runs on this object. It does not by itself
     * change what the export writes.
     */
    @ExcelColumn(zh = "轮次", en = "roundNumber")
    @NotNull
    private Long roundNumber;

    @ExcelColumn(zh = "币种", en = "currencyCode")
    private String currencyCode;
    /**
     * Neither exported nor filled by a LovValue in this class, so the sheet shows currencyCode as
     * stored.
     */
    private String currencyCodeMeaning;

    /**
     * The creator appears in the sheet only as this name text. The row holds no user id that could
     * be used to look it up again.
     */
    @ExcelColumn(zh = "创建人", en = "realName")
    private String realName;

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

    public String getPrequalLineStatus() {
        return prequalLineStatus;
    }

    public void setPrequalLineStatus(String prequalLineStatus) {
        this.prequalLineStatus = prequalLineStatus;
    }

    public String getPrequalLineStatusMeaning() {
        return prequalLineStatusMeaning;
    }

    public void setPrequalLineStatusMeaning(String prequalLineStatusMeaning) {
        this.prequalLineStatusMeaning = prequalLineStatusMeaning;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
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

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
