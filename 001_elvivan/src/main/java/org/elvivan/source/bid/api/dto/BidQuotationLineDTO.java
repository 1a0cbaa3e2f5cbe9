/*
 * A supplier's quotation line of a bid (or of a section), as the supplier's pages show and send it;
 * section lines hold their item lines as children.
 */
package org.elvivan.source.bid.api.dto;

import io.choerodon.core.oauth.DetailsHelper;
import io.swagger.annotations.ApiModelProperty;
import org.elvivan.source.bid.domain.entity.BidQuotationRecord;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * A mutable bean whose fields cross the API as they are; only initData and initRecord hold logic.
 * initRecord copies the valid fields and quotedDate, which initData fills from the current fields,
 * so calling initData first makes the record carry this submission's input and timestamp; called
 * alone, initRecord records whatever valid values the line already held.
 */
public class BidQuotationLineDTO {

    /**
     * Key of the line; initRecord copies it onto the history record, which is how each record
     * points back to this line.
     */
    @ApiModelProperty(value = "表主键")
    private Long quotationLineId;

    /**
     * The required mark on these annotations only shapes the generated API description; nothing in
     * this class checks that such fields are set.
     */
    @ApiModelProperty(value = "投标单头ID", required = true)
    private Long quotationHeaderId;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    /**
     * initData writes the literal "SUBMITTED" here rather than reading any constant, so that text
     * has to match the code set named in the annotation for the status lookup to resolve it.
     */
    @ApiModelProperty(value = "报价单行状态SSRC.BID_QUOTATION_LINE_STATUS(NEW/新建|SUBMITTED/已报价|ABANDONED/放弃)", required = true)
    private String quotationLineStatus;

    @ApiModelProperty(value = "标段/包编号")
    private String sectionNum;

    @ApiModelProperty(value = "标段/包名称")
    private String sectionName;

    /**
     * This parent id and quotationLineParentId are separate fields that neither method reads; in
     * memory the nesting is held by children.
     */
    @ApiModelProperty(value = "标段/包行ID（父物料行id）")
    private Long parentSectionId;

    @ApiModelProperty(value = "标段/包标识", required = true)
    private Integer sectionFlag;

    @ApiModelProperty(value = "标段总金额")
    private BigDecimal sectionAmount;

    @ApiModelProperty(value = "标段总金额修改标志", required = true)
    private Integer sectionAmountFlag;

    @ApiModelProperty(value = "招标单物料行ID", required = true)
    private Long bidLineItemId;

    @ApiModelProperty(value = "轮次", required = true)
    private Long roundNumber;

    @ApiModelProperty(value = "含税标识", required = true)
    private Integer taxIncludedFlag;

    @ApiModelProperty(value = "税率ID")
    private Long taxId;

    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;

    /**
     * Set by initData to the server clock at call time, overwriting any value the client sent,
     * then copied as is into the history record.
     */
    @ApiModelProperty(value = "投标时间")
    private Date quotedDate;

    /**
     * Neither method moves this between valid and current values; initRecord copies it straight
     * from the line.
     */
    @ApiModelProperty(value = "价格批量")
    private BigDecimal priceBatchQuantity;

    /**
     * The valid fields hold the values that initData last promoted from the current fields;
     * initRecord reads only these, never the current ones.
     */
    @ApiModelProperty(value = "有效承诺交货日期")
    private Date validPromisedDate;

    @ApiModelProperty(value = "有效供货周期")
    private String validDeliveryCycle;

    /**
     * In initRecord this is only the fallback for quotedBy when no logged-in user is found.
     */
    @ApiModelProperty(value = "有效投标人")
    private Long validQuotedBy;

    @ApiModelProperty(value = "有效投标数量")
    private BigDecimal validQuotationQuantity;

    @ApiModelProperty(value = "有效投标价格")
    private BigDecimal validQuotationPrice;

    @ApiModelProperty(value = "有效投标理由")
    private String validQuotationRemark;

    /**
     * initData promotes this like the others, but initRecord puts no attachment on the history
     * record.
     */
    @ApiModelProperty(value = "有效附件UUID")
    private String validAttachmentUuid;

    /**
     * The current fields hold the supplier's latest input. Each is paired with a valid field of
     * the same type and initData copies every pair, so a new current field without a valid twin
     * would be left out of submissions.
     */
    @ApiModelProperty(value = "当前承诺交货日期")
    private Date currentPromisedDate;

    @ApiModelProperty(value = "当前供货周期")
    private String currentDeliveryCycle;

    @ApiModelProperty(value = "当前投标人")
    private Long currentQuotedBy;

    @ApiModelProperty(value = "当前投标数量")
    private BigDecimal currentQuotationQuantity;

    @ApiModelProperty(value = "当前投标单价")
    private BigDecimal currentQuotationPrice;

    @ApiModelProperty(value = "当前投标理由")
    private String currentQuotationRemark;

    @ApiModelProperty(value = "当前附件UUID")
    private String currentAttachmentUuid;

    /**
     * The price and amount figures below are carried as sent; no method here derives one from
     * another or from the tax rate.
     */
    @ApiModelProperty(value = "不含税单价")
    private BigDecimal netPrice;

    @ApiModelProperty(value = "含税单价")
    private BigDecimal taxPrice;

    @ApiModelProperty(value = "不含税金额")
    private BigDecimal netAmount;

    @ApiModelProperty(value = "税额")
    private BigDecimal taxAmount;

    @ApiModelProperty(value = "含税金额")
    private BigDecimal totalAmount;

    /**
     * suggestedFlag, abandonedFlag and the allotment and win figures below are only carried;
     * neither method here reads or sets them, so a submission through initData leaves them as they
     * were.
     */
    @ApiModelProperty(value = "建议选用标志", required = true)
    private Integer suggestedFlag;

    @ApiModelProperty(value = "建议人")
    private Long suggestedBy;

    @ApiModelProperty(value = "放弃标识", required = true)
    private Integer abandonedFlag;

    @ApiModelProperty(value = "建议选用理由")
    private String suggestedRemark;

    @ApiModelProperty(value = "分配数量")
    private BigDecimal allottedQuantity;

    @ApiModelProperty(value = "中标比例")
    private BigDecimal allottedRatio;

    @ApiModelProperty(value = "中标含税单价")
    private BigDecimal winTaxPrice;

    @ApiModelProperty(value = "中标未税单价")
    private BigDecimal winNetPrice;

    @ApiModelProperty(value = "中标含税总价")
    private BigDecimal winTaxAmount;

    @ApiModelProperty(value = "中标未税总价")
    private BigDecimal winNetAmount;

    private Integer taxChangeFlag;

    private Long quotationLineParentId;

    /**
     * These bid-side tax figures sit alongside taxId and taxRate; nothing in this class compares
     * them or keeps them in step.
     */
    private Long bidLineItemTaxId;

    private BigDecimal bidLineItemTaxRate;

    private Integer ouId;

    @ApiModelProperty(value = "数量")
    private BigDecimal bidQuantity;

    private Integer quotationDetailFlag;

    private Integer bidLineItemNum;

    private Long bidTaxId;

    private BigDecimal bidTaxRate;

    /**
     * Item lines under a section line. It has no initializer, so it stays null until setChildren
     * runs, and initData and initRecord act on this line only, never on its children.
     */
    private List<BidQuotationLineDTO> children;

    /**
     * Leaves every field null, the required ones included; bean mappers create the object this way
     * and then fill it through the setters.
     */
    public BidQuotationLineDTO() {
    }

    /**
     * Promotes the current input to the valid values and marks the line SUBMITTED (as
     * BidQuotationLine#initData).
     */
    public void initData() {
        // Plain reference copies: a null current value makes the valid value null too, so a
        // submission with a blank field clears the earlier valid value instead of keeping it.
        this.validQuotationPrice = this.currentQuotationPrice;
        this.validQuotationQuantity = this.currentQuotationQuantity;
        this.validDeliveryCycle = this.currentDeliveryCycle;
        // Date is mutable, so after this both fields share one Date object and a change made
        // through either getter shows in both.
        this.validPromisedDate = this.currentPromisedDate;
        this.validQuotationRemark = this.currentQuotationRemark;
        this.validAttachmentUuid = this.currentAttachmentUuid;
        this.validQuotedBy = this.currentQuotedBy;
        // Uses the moment of this call on the server, so each repeated call moves quotedDate
        // forward.
        this.quotedDate = new Date();
        // The status changes even when every current field is null, since nothing here looks at
        // whether input exists.
        this.quotationLineStatus = "SUBMITTED";
    }

    /**
     * The history record of this submission; the caller numbers it.
     */
    public BidQuotationRecord initRecord() {
        // Fields not set below, such as any id or sequence number, stay null on the new record.
        BidQuotationRecord record = new BidQuotationRecord();
        record.setTenantId(this.tenantId);
        record.setQuotationLineId(this.quotationLineId);
        record.setQuotationQuantity(this.validQuotationQuantity);
        record.setQuotationPrice(this.validQuotationPrice);
        record.setQuotationRemark(this.validQuotationRemark);
        record.setQuotedDate(this.quotedDate);
        // The user in the current security context takes precedence; validQuotedBy is used only
        // when DetailsHelper has no user details, as on a thread with no user set. Example:
        // logged-in user 42 with validQuotedBy 7 gives quotedBy 42; with no user it gives 7.
        record.setQuotedBy(DetailsHelper.getUserDetails() == null ? this.validQuotedBy : DetailsHelper.getUserDetails().getUserId());
        record.setPriceBatchQuantity(this.priceBatchQuantity);
        record.setPromisedDate(this.validPromisedDate);
        record.setDeliveryCycle(this.validDeliveryCycle);
        // Each call builds a new, unsaved record, so two calls without initData in between give
        // two records with equal values.
        return record;
    }

    /**
     * The accessors below store and hand back references unchanged, with no checks or copies.
     */
    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getQuotationLineStatus() {
        return quotationLineStatus;
    }

    public void setQuotationLineStatus(String quotationLineStatus) {
        this.quotationLineStatus = quotationLineStatus;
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

    public Long getParentSectionId() {
        return parentSectionId;
    }

    public void setParentSectionId(Long parentSectionId) {
        this.parentSectionId = parentSectionId;
    }

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    public BigDecimal getSectionAmount() {
        return sectionAmount;
    }

    public void setSectionAmount(BigDecimal sectionAmount) {
        this.sectionAmount = sectionAmount;
    }

    public Integer getSectionAmountFlag() {
        return sectionAmountFlag;
    }

    public void setSectionAmountFlag(Integer sectionAmountFlag) {
        this.sectionAmountFlag = sectionAmountFlag;
    }

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    public Long getValidQuotedBy() {
        return validQuotedBy;
    }

    public void setValidQuotedBy(Long validQuotedBy) {
        this.validQuotedBy = validQuotedBy;
    }

    public BigDecimal getValidQuotationQuantity() {
        return validQuotationQuantity;
    }

    public void setValidQuotationQuantity(BigDecimal validQuotationQuantity) {
        this.validQuotationQuantity = validQuotationQuantity;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public String getValidQuotationRemark() {
        return validQuotationRemark;
    }

    public void setValidQuotationRemark(String validQuotationRemark) {
        this.validQuotationRemark = validQuotationRemark;
    }

    public String getValidAttachmentUuid() {
        return validAttachmentUuid;
    }

    public void setValidAttachmentUuid(String validAttachmentUuid) {
        this.validAttachmentUuid = validAttachmentUuid;
    }

    public Date getCurrentPromisedDate() {
        return currentPromisedDate;
    }

    public void setCurrentPromisedDate(Date currentPromisedDate) {
        this.currentPromisedDate = currentPromisedDate;
    }

    public String getCurrentDeliveryCycle() {
        return currentDeliveryCycle;
    }

    public void setCurrentDeliveryCycle(String currentDeliveryCycle) {
        this.currentDeliveryCycle = currentDeliveryCycle;
    }

    public Long getCurrentQuotedBy() {
        return currentQuotedBy;
    }

    public void setCurrentQuotedBy(Long currentQuotedBy) {
        this.currentQuotedBy = currentQuotedBy;
    }

    public BigDecimal getCurrentQuotationQuantity() {
        return currentQuotationQuantity;
    }

    public void setCurrentQuotationQuantity(BigDecimal currentQuotationQuantity) {
        this.currentQuotationQuantity = currentQuotationQuantity;
    }

    public BigDecimal getCurrentQuotationPrice() {
        return currentQuotationPrice;
    }

    public void setCurrentQuotationPrice(BigDecimal currentQuotationPrice) {
        this.currentQuotationPrice = currentQuotationPrice;
    }

    public String getCurrentQuotationRemark() {
        return currentQuotationRemark;
    }

    public void setCurrentQuotationRemark(String currentQuotationRemark) {
        this.currentQuotationRemark = currentQuotationRemark;
    }

    public String getCurrentAttachmentUuid() {
        return currentAttachmentUuid;
    }

    public void setCurrentAttachmentUuid(String currentAttachmentUuid) {
        this.currentAttachmentUuid = currentAttachmentUuid;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    public BigDecimal getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        this.netAmount = netAmount;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(Integer suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    public Long getSuggestedBy() {
        return suggestedBy;
    }

    public void setSuggestedBy(Long suggestedBy) {
        this.suggestedBy = suggestedBy;
    }

    public Integer getAbandonedFlag() {
        return abandonedFlag;
    }

    public void setAbandonedFlag(Integer abandonedFlag) {
        this.abandonedFlag = abandonedFlag;
    }

    public String getSuggestedRemark() {
        return suggestedRemark;
    }

    public void setSuggestedRemark(String suggestedRemark) {
        this.suggestedRemark = suggestedRemark;
    }

    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
    }

    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    public BigDecimal getWinTaxPrice() {
        return winTaxPrice;
    }

    public void setWinTaxPrice(BigDecimal winTaxPrice) {
        this.winTaxPrice = winTaxPrice;
    }

    public BigDecimal getWinNetPrice() {
        return winNetPrice;
    }

    public void setWinNetPrice(BigDecimal winNetPrice) {
        this.winNetPrice = winNetPrice;
    }

    public BigDecimal getWinTaxAmount() {
        return winTaxAmount;
    }

    public void setWinTaxAmount(BigDecimal winTaxAmount) {
        this.winTaxAmount = winTaxAmount;
    }

    public BigDecimal getWinNetAmount() {
        return winNetAmount;
    }

    public void setWinNetAmount(BigDecimal winNetAmount) {
        this.winNetAmount = winNetAmount;
    }

    public Integer getTaxChangeFlag() {
        return taxChangeFlag;
    }

    public void setTaxChangeFlag(Integer taxChangeFlag) {
        this.taxChangeFlag = taxChangeFlag;
    }

    public Long getQuotationLineParentId() {
        return quotationLineParentId;
    }

    public void setQuotationLineParentId(Long quotationLineParentId) {
        this.quotationLineParentId = quotationLineParentId;
    }

    public Long getBidLineItemTaxId() {
        return bidLineItemTaxId;
    }

    public void setBidLineItemTaxId(Long bidLineItemTaxId) {
        this.bidLineItemTaxId = bidLineItemTaxId;
    }

    public BigDecimal getBidLineItemTaxRate() {
        return bidLineItemTaxRate;
    }

    public void setBidLineItemTaxRate(BigDecimal bidLineItemTaxRate) {
        this.bidLineItemTaxRate = bidLineItemTaxRate;
    }

    public Integer getOuId() {
        return ouId;
    }

    public void setOuId(Integer ouId) {
        this.ouId = ouId;
    }

    public BigDecimal getBidQuantity() {
        return bidQuantity;
    }

    public void setBidQuantity(BigDecimal bidQuantity) {
        this.bidQuantity = bidQuantity;
    }

    public Integer getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    public void setQuotationDetailFlag(Integer quotationDetailFlag) {
        this.quotationDetailFlag = quotationDetailFlag;
    }

    public Integer getBidLineItemNum() {
        return bidLineItemNum;
    }

    public void setBidLineItemNum(Integer bidLineItemNum) {
        this.bidLineItemNum = bidLineItemNum;
    }

    public Long getBidTaxId() {
        return bidTaxId;
    }

    public void setBidTaxId(Long bidTaxId) {
        this.bidTaxId = bidTaxId;
    }

    public BigDecimal getBidTaxRate() {
        return bidTaxRate;
    }

    public void setBidTaxRate(BigDecimal bidTaxRate) {
        this.bidTaxRate = bidTaxRate;
    }

    /**
     * Returns the list itself, so a caller's edits to it change this line's children.
     */
    public List<BidQuotationLineDTO> getChildren() {
        return children;
    }

    public void setChildren(List<BidQuotationLineDTO> children) {
        this.children = children;
    }

}
