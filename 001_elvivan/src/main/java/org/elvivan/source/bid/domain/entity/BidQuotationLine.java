/*
 * Holds one persisted row of ssrc_bid_quotation_line: a quote against one bid line item in one
 * round, tied to a quotation header and a tenant. A line is seeded from a BidLineItem by
 * initByBidLineItem, which copies its tax settings and section data. The supplier's input then
 * goes into the current* fields, and calculationOfQuotationAmount derives net and tax prices and
 * amounts from that input. initData copies current* into valid* and marks the line SUBMITTED,
 * while reSetData clears current* again. The DTO constructor, setBidQuotationHeaderFullDTO and
 * initBidQuotationLine maintain the suggestion, allocation and winning-price fields. Fields marked
 * @Transient carry extra values that are not mapped to columns.
 */
package org.elvivan.source.bid.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Optional;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hzero.core.base.BaseConstants;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderFullDTO;
import org.elvivan.source.bid.infra.annotation.FieldReset;
import org.elvivan.source.rfx.infra.util.CalculatedAmountUtil;

/**
 * 投标书行表
 *
 */
@ApiModel("投标书行表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_bid_quotation_line")
public class BidQuotationLine extends AuditDomain {

    /**
     * Each constant holds the exact Java property name of a field below, so callers can name
     * columns or properties by string; renaming a field means changing its constant too, or
     * string-based lookups will no longer match.
     */
    public static final String FIELD_QUOTATION_LINE_ID = "quotationLineId";
    public static final String FIELD_QUOTATION_HEADER_ID = "quotationHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_QUOTATION_LINE_STATUS = "quotationLineStatus";
    public static final String FIELD_SECTION_NUM = "sectionNum";
    public static final String FIELD_SECTION_NAME = "sectionName";
    public static final String FIELD_PARENT_SECTION_ID = "parentSectionId";
    public static final String FIELD_SECTION_FLAG = "sectionFlag";
    public static final String FIELD_SECTION_AMOUNT = "sectionAmount";
    public static final String FIELD_SECTION_AMOUNT_FLAG = "sectionAmountFlag";
    public static final String FIELD_BID_LINE_ITEM_ID = "bidLineItemId";
    public static final String FIELD_ROUND_NUMBER = "roundNumber";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_TAX_RATE = "taxRate";
    public static final String FIELD_QUOTED_DATE = "quotedDate";
    public static final String FIELD_PRICE_BATCH_QUANTITY = "priceBatchQuantity";
    public static final String FIELD_VALID_PROMISED_DATE = "validPromisedDate";
    public static final String FIELD_VALID_DELIVERY_CYCLE = "validDeliveryCycle";
    public static final String FIELD_VALID_QUOTED_BY = "validQuotedBy";
    public static final String FIELD_VALID_QUOTATION_QUANTITY = "validQuotationQuantity";
    public static final String FIELD_VALID_QUOTATION_PRICE = "validQuotationPrice";
    public static final String FIELD_VALID_QUOTATION_REMARK = "validQuotationRemark";
    public static final String FIELD_VALID_ATTACHMENT_UUID = "validAttachmentUuid";
    public static final String FIELD_CURRENT_PROMISED_DATE = "currentPromisedDate";
    public static final String FIELD_CURRENT_DELIVERY_CYCLE = "currentDeliveryCycle";
    public static final String FIELD_CURRENT_QUOTED_BY = "currentQuotedBy";
    public static final String FIELD_CURRENT_QUOTATION_QUANTITY = "currentQuotationQuantity";
    public static final String FIELD_CURRENT_QUOTATION_PRICE = "currentQuotationPrice";
    public static final String FIELD_CURRENT_QUOTATION_REMARK = "currentQuotationRemark";
    public static final String FIELD_CURRENT_ATTACHMENT_UUID = "currentAttachmentUuid";
    public static final String FIELD_NET_PRICE = "netPrice";
    public static final String FIELD_TAX_PRICE = "taxPrice";
    public static final String FIELD_NET_AMOUNT = "netAmount";
    public static final String FIELD_TAX_AMOUNT = "taxAmount";
    public static final String FIELD_TOTAL_AMOUNT = "totalAmount";
    public static final String FIELD_SUGGESTED_FLAG = "suggestedFlag";
    public static final String FIELD_SUGGESTED_BY = "suggestedBy";
    public static final String FIELD_ABANDONED_FLAG = "abandonedFlag";
    public static final String FIELD_SUGGESTED_REMARK = "suggestedRemark";
    public static final String FIELD_ALLOTTED_QUANTITY = "allottedQuantity";

    public static final String FIELD_ALLOTTED_RATIO = "allottedRatio";

    public static final String FIELD_WIN_TAX_PRICE = "winTaxPrice";

    public static final String FIELD_WIN_NET_PRICE = "winNetPrice";

    public static final String FIELD_WIN_TAX_AMOUNT = "winTaxAmount";

    public static final String FIELD_WIN_NET_AMOUNT = "winNetAmount";


    /**
     * Sets only the tenant, header and bid line item keys; every other field, including status and
     * flags, stays null until a later init method or setter fills it.
     */
    public BidQuotationLine(Long tenantId, Long quotationHeaderId, Long bidLineItemId) {
        this.tenantId = tenantId;
        this.quotationHeaderId = quotationHeaderId;
        this.bidLineItemId = bidLineItemId;
    }

    //
    // 数据库字段
    // ------------------------------------------------------------------------------
    @ApiModelProperty(value = "表主键")
    @Id
    @GeneratedValue
    private Long quotationLineId;
    @ApiModelProperty(value = "投标单头ID", required = true)
    private Long quotationHeaderId;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;
    /**
     * In the shown code, initByBidLineItem sets NEW and initData sets SUBMITTED; no method here
     * sets ABANDONED.
     */
    @ApiModelProperty(value = "报价单行状态SSRC.BID_QUOTATION_LINE_STATUS(NEW/新建|SUBMITTED/已报价|ABANDONED/放弃)", required = true)
    private String quotationLineStatus;
    @ApiModelProperty(value = "标段/包编号")
    private String sectionNum;
    @ApiModelProperty(value = "标段/包名称")
    private String sectionName;
    @ApiModelProperty(value = "标段/包行ID（父物料行id）")
    private Long parentSectionId;
    @ApiModelProperty(value = "标段/包标识", required = true)
    private Integer sectionFlag;
    /**
     * Tagged with module "rowAbandon" and no value, like most quote fields below;
     * sectionAmountFlag is the only one in this module that carries an explicit value ("0").
     */
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "标段总金额")
    private BigDecimal sectionAmount;
    /**
     * Carries reset value "0", the same value reSetData assigns; initByBidLineItem starts it at
     * BaseConstants.Flag.NO.
     */
    @ApiModelProperty(value = "标段总金额修改标志", required = true)
    @FieldReset(module = "rowAbandon", value = "0")
    private Integer sectionAmountFlag;
    @ApiModelProperty(value = "招标单物料行ID", required = true)
    private Long bidLineItemId;
    /**
     * Filled from the roundNumber argument of initByBidLineItem, so each round produces lines with
     * its own number.
     */
    @ApiModelProperty(value = "轮次", required = true)
    private Long roundNumber;
    /**
     * calculationOfQuotationAmount tests this with equals against BaseConstants.Flag.YES; null or
     * any other value makes the current price count as a net price.
     */
    @ApiModelProperty(value = "含税标识", required = true)
    private Integer taxIncludedFlag;
    @ApiModelProperty(value = "税率ID")
    private Long taxId;
    /**
     * A percentage, not a fraction: the calculations divide it by 100, so 13 means 13%. In the
     * tax-included calculation a null rate is overwritten with 0 on this field itself.
     */
    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;
    @ApiModelProperty(value = "投标时间")
    @FieldReset(module = "rowAbandon")
    private Date quotedDate;
    /**
     * Starts at BigDecimal.ONE in initByBidLineItem; no calculation in this class reads it.
     */
    @ApiModelProperty(value = "价格批量")
    private BigDecimal priceBatchQuantity;
    /**
     * The valid* group is written only by initData, which copies the matching current* values at
     * submission, so it holds the last submitted quote while current* is being edited.
     */
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "有效承诺交货日期")
    private Date validPromisedDate;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "有效供货周期")
    private String validDeliveryCycle;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "有效投标人")
    private Long validQuotedBy;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "有效投标数量")
    private BigDecimal validQuotationQuantity;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "有效投标价格")
    private BigDecimal validQuotationPrice;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "有效投标理由")
    private String validQuotationRemark;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "有效附件UUID")
    private String validAttachmentUuid;
    /**
     * The current* group is the editable input. calculationOfQuotationAmount reads price and
     * quantity from it, and reSetData clears the whole group.
     */
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "当前承诺交货日期")
    private Date currentPromisedDate;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "当前供货周期")
    private String currentDeliveryCycle;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "当前投标人")
    private Long currentQuotedBy;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "当前投标数量")
    private BigDecimal currentQuotationQuantity;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "当前投标单价")
    private BigDecimal currentQuotationPrice;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "当前投标理由")
    private String currentQuotationRemark;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "当前附件UUID")
    private String currentAttachmentUuid;
    /**
     * Together with the next four fields, derived by calculationOfQuotationAmount from
     * currentQuotationPrice, currentQuotationQuantity, taxIncludedFlag and taxRate rather than
     * entered directly.
     */
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "不含税单价")
    private BigDecimal netPrice;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "含税单价")
    private BigDecimal taxPrice;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "不含税金额")
    private BigDecimal netAmount;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "税额")
    private BigDecimal taxAmount;
    @FieldReset(module = "rowAbandon")
    @ApiModelProperty(value = "含税金额")
    private BigDecimal totalAmount;
    /**
     * Written as NO by initByBidLineItem, as 1 by setBidQuotationHeaderFullDTO and as 0 by
     * initBidQuotationLine.
     */
    @ApiModelProperty(value = "建议选用标志", required = true)
    private Integer suggestedFlag;
    @ApiModelProperty(value = "建议人")
    private Long suggestedBy;
    @ApiModelProperty(value = "放弃标识", required = true)
    private Integer abandonedFlag;
    @ApiModelProperty(value = "建议选用理由")
    private String suggestedRemark;
    /**
     * Used by the DTO constructor both to derive allottedRatio and to multiply the winning unit
     * prices into amounts.
     */
    @ApiModelProperty(value = "分配数量")
    private BigDecimal allottedQuantity;

    /**
     * Stored as a percentage. The DTO constructor computes allottedQuantity / bidQuantity rounded
     * to 4 decimals and then multiplies by 100, so the value has 4 decimal places, e.g. 33.3300.
     */
    @ApiModelProperty(value = "中标比例")
    private BigDecimal allottedRatio;

    /**
     * The four win* fields are computed only in the DTO constructor and stay null when the DTO has
     * no winning tax price.
     */
    @ApiModelProperty(value = "中标含税单价")
    private BigDecimal winTaxPrice;

    @ApiModelProperty(value = "中标未税单价")
    private BigDecimal winNetPrice;

    @ApiModelProperty(value = "中标含税总价")
    private BigDecimal winTaxAmount;

    @ApiModelProperty(value = "中标未税总价")
    private BigDecimal winNetAmount;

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

    @Transient
    private Integer taxChangeFlag;

    @Transient
    private Long quotationLineParentId;

    @Transient
    private Long bidLineItemTaxId;

    @Transient
    private BigDecimal bidLineItemTaxRate;

    @Transient
    private Integer ouId;

    /**
     * The bid line item's total quantity; the DTO constructor reads the DTO's own bid quantity,
     * not this field, when computing the ratio.
     */
    @Transient
    @ApiModelProperty(value = "数量")
    private BigDecimal bidQuantity;

    @Transient
    private Integer quotationDetailFlag;

    public Integer getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    public void setQuotationDetailFlag(Integer quotationDetailFlag) {
        this.quotationDetailFlag = quotationDetailFlag;
    }

    /**
     * Derives the price and amount fields from the current price and quantity. Tax-included
     * example: price 113, quantity 10, rate 13 gives taxPrice 113, netPrice from
     * CalculatedAmountUtil.calculatedNetPrice(113, 13), taxAmount = netPrice × 10 × 0.13 and
     * totalAmount 1130. Not tax-included example: price 50, quantity 4 gives netPrice 50,
     * totalAmount 200 and netAmount 200, while taxPrice and taxAmount keep whatever values they
     * held before. Call it after the tax settings are filled in, for instance by
     * initByBidLineItem.
     */
    public void calculationOfQuotationAmount() {
        // If either input is null the method returns without touching any derived field, so old
        // amounts survive a partly filled quote.
        if (this.currentQuotationPrice != null && this.currentQuotationQuantity != null) {
            // Zero is accepted for quantity and price; only negative values throw, each with its
            // own message code.
            if(this.currentQuotationQuantity.compareTo(new BigDecimal(0)) < 0){
                throw new CommonException("error.current_quotation_quantity_negative");
            }
            if(this.currentQuotationPrice.compareTo(new BigDecimal(0)) < 0){
                throw new CommonException("error.current_quotation_price_negative");
            }
            // equals is used on the Integer flag, so a null taxIncludedFlag falls through to the
            // net-price branch without an exception.
            if (BaseConstants.Flag.YES.equals(this.taxIncludedFlag)) {
                if (this.taxRate == null) {
                    this.taxRate = new BigDecimal("0");
                }
                // The plain divide is exact here because dividing by 100 always ends in a finite
                // decimal; for example, 13 becomes 0.13 and 0 becomes 0.
                BigDecimal taxRateValue = this.taxRate.divide(new BigDecimal(100));
                this.taxPrice = this.currentQuotationPrice;
                //根据含税单价和税率计算不含税单价
                this.netPrice = CalculatedAmountUtil.calculatedNetPrice(this.taxPrice, this.taxRate);
                //如果含税=1，计算税额，税额=不含税单价*数量*税率
                this.taxAmount = this.netPrice.multiply(this.currentQuotationQuantity).multiply(taxRateValue);
            } else {
                // Without tax included, the quoted price is treated as the net price and no tax
                // amount is computed.
                this.netPrice = this.currentQuotationPrice;
            }
            // totalAmount is always price × quantity of the quoted price as entered, so in the net
            // branch it equals netAmount.
            this.totalAmount = this.currentQuotationPrice.multiply(this.currentQuotationQuantity);
            // netPrice was assigned in whichever branch ran above, so this uses the net price that
            // matches the current tax mode.
            this.netAmount = this.netPrice.multiply(this.currentQuotationQuantity);
        }
    }

    public Integer getOuId() {
        return ouId;
    }

    public void setOuId(Integer ouId) {
        this.ouId = ouId;
    }

    public Long getQuotationLineParentId() {
        return quotationLineParentId;
    }

    public void setQuotationLineParentId(Long quotationLineParentId) {
        this.quotationLineParentId = quotationLineParentId;
    }

    public Integer getTaxChangeFlag() {
        return taxChangeFlag;
    }

    public void setTaxChangeFlag(Integer taxChangeFlag) {
        this.taxChangeFlag = taxChangeFlag;
    }

    /**
     * @return 表主键
     */
    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    /**
     * @return 投标单头ID
     */
    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    /**
     * @return 所属租户ID，hpfm_tenant.tenant_id
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 报价单行状态SSRC.BID_QUOTATION_LINE_STATUS(NEW/新建|SUBMITTED/已报价|ABANDONED/放弃)
     */
    public String getQuotationLineStatus() {
        return quotationLineStatus;
    }

    public void setQuotationLineStatus(String quotationLineStatus) {
        this.quotationLineStatus = quotationLineStatus;
    }

    /**
     * @return 标段/包编号
     */
    public String getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(String sectionNum) {
        this.sectionNum = sectionNum;
    }

    /**
     * @return 标段/包名称
     */
    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * @return 标段/包行ID（父物料行id）
     */
    public Long getParentSectionId() {
        return parentSectionId;
    }

    public void setParentSectionId(Long parentSectionId) {
        this.parentSectionId = parentSectionId;
    }

    /**
     * @return 标段/包标识
     */
    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    /**
     * @return 标段总金额
     */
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

    /**
     * @return 招标单物料行ID
     */
    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    /**
     * @return 轮次
     */
    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    /**
     * @return 含税标识
     */
    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    /**
     * @return 税率ID
     */
    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    /**
     * @return 税率
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * @return 投标时间
     */
    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    /**
     * @return 价格批量
     */
    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    /**
     * @return 有效承诺交货日期
     */
    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    /**
     * @return 有效供货周期
     */
    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    /**
     * @return 有效投标人
     */
    public Long getValidQuotedBy() {
        return validQuotedBy;
    }

    public void setValidQuotedBy(Long validQuotedBy) {
        this.validQuotedBy = validQuotedBy;
    }

    /**
     * @return 有效投标数量
     */
    public BigDecimal getValidQuotationQuantity() {
        return validQuotationQuantity;
    }

    public void setValidQuotationQuantity(BigDecimal validQuotationQuantity) {
        this.validQuotationQuantity = validQuotationQuantity;
    }

    /**
     * @return 有效投标价格
     */
    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    /**
     * @return 有效投标理由
     */
    public String getValidQuotationRemark() {
        return validQuotationRemark;
    }

    public void setValidQuotationRemark(String validQuotationRemark) {
        this.validQuotationRemark = validQuotationRemark;
    }

    /**
     * @return 有效附件UUID
     */
    public String getValidAttachmentUuid() {
        return validAttachmentUuid;
    }

    public void setValidAttachmentUuid(String validAttachmentUuid) {
        this.validAttachmentUuid = validAttachmentUuid;
    }

    /**
     * @return 当前承诺交货日期
     */
    public Date getCurrentPromisedDate() {
        return currentPromisedDate;
    }

    public void setCurrentPromisedDate(Date currentPromisedDate) {
        this.currentPromisedDate = currentPromisedDate;
    }

    /**
     * @return 当前供货周期
     */
    public String getCurrentDeliveryCycle() {
        return currentDeliveryCycle;
    }

    public void setCurrentDeliveryCycle(String currentDeliveryCycle) {
        this.currentDeliveryCycle = currentDeliveryCycle;
    }

    /**
     * @return 当前投标人
     */
    public Long getCurrentQuotedBy() {
        return currentQuotedBy;
    }

    public void setCurrentQuotedBy(Long currentQuotedBy) {
        this.currentQuotedBy = currentQuotedBy;
    }

    /**
     * @return 当前投标数量
     */
    public BigDecimal getCurrentQuotationQuantity() {
        return currentQuotationQuantity;
    }

    public void setCurrentQuotationQuantity(BigDecimal currentQuotationQuantity) {
        this.currentQuotationQuantity = currentQuotationQuantity;
    }

    /**
     * @return 当前投标单价
     */
    public BigDecimal getCurrentQuotationPrice() {
        return currentQuotationPrice;
    }

    public void setCurrentQuotationPrice(BigDecimal currentQuotationPrice) {
        this.currentQuotationPrice = currentQuotationPrice;
    }

    /**
     * @return 当前投标理由
     */
    public String getCurrentQuotationRemark() {
        return currentQuotationRemark;
    }

    public void setCurrentQuotationRemark(String currentQuotationRemark) {
        this.currentQuotationRemark = currentQuotationRemark;
    }

    /**
     * @return 当前附件UUID
     */
    public String getCurrentAttachmentUuid() {
        return currentAttachmentUuid;
    }

    public void setCurrentAttachmentUuid(String currentAttachmentUuid) {
        this.currentAttachmentUuid = currentAttachmentUuid;
    }

    /**
     * @return 不含税单价
     */
    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    /**
     * @return 含税单价
     */
    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    /**
     * @return 不含税金额
     */
    public BigDecimal getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        this.netAmount = netAmount;
    }

    /**
     * @return 税额
     */
    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * @return 含税金额
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * @return 建议选用标志
     */
    public Integer getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(Integer suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    /**
     * @return 建议人
     */
    public Long getSuggestedBy() {
        return suggestedBy;
    }

    public void setSuggestedBy(Long suggestedBy) {
        this.suggestedBy = suggestedBy;
    }

    /**
     * @return 放弃标识
     */
    public Integer getAbandonedFlag() {
        return abandonedFlag;
    }

    public void setAbandonedFlag(Integer abandonedFlag) {
        this.abandonedFlag = abandonedFlag;
    }

    /**
     * @return 建议选用理由
     */
    public String getSuggestedRemark() {
        return suggestedRemark;
    }

    public void setSuggestedRemark(String suggestedRemark) {
        this.suggestedRemark = suggestedRemark;
    }

    /**
     * @return 分配数量
     */
    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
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

    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    public BigDecimal getBidQuantity() {
        return bidQuantity;
    }

    public void setBidQuantity(BigDecimal bidQuantity) {
        this.bidQuantity = bidQuantity;
    }

    /**
     * Clears the editable input and the section total, with sectionAmountFlag set to 0 to match
     * its reset value. The valid* values, the derived prices and amounts, the status and
     * quotedDate are left unchanged.
     */
    public void reSetData() {
        this.sectionAmount = null;
        this.sectionAmountFlag = 0;
        this.currentAttachmentUuid = null;
        this.currentQuotationRemark = null;
        this.currentPromisedDate = null;
        this.currentDeliveryCycle = null;
        this.currentQuotationQuantity = null;
        this.currentQuotedBy = null;
        this.currentQuotationPrice = null;
    }

    /**
     * Seeds a new line for a round from its bid line item: status NEW, all flags NO, price batch
     * 1, quotedDate now, and tax and section data copied from the item. The tenant comes from the
     * logged-in user's organization rather than from an argument, so this needs user details to be
     * present in the current context.
     */
    public void initByBidLineItem(Long quotationHeaderId, Long roundNumber, BidLineItem bidLineItem) {
        this.quotationHeaderId = quotationHeaderId;
        this.tenantId = DetailsHelper.getUserDetails().getOrganizationId();
        this.quotationLineStatus = "NEW";
        this.bidLineItemId = bidLineItem.getBidLineItemId();
        this.roundNumber = roundNumber;
        this.taxIncludedFlag = bidLineItem.getTaxIncludedFlag();
        this.taxId = bidLineItem.getTaxId();
        // The copied tax flag and rate drive the later calculationOfQuotationAmount, so the quote
        // is priced under the item's tax settings.
        this.taxRate = bidLineItem.getTaxRate();
        this.quotedDate = new Date();
        this.suggestedFlag = BaseConstants.Flag.NO;
        this.priceBatchQuantity = BigDecimal.ONE;
        this.sectionFlag = bidLineItem.getSectionFlag();
        this.sectionAmountFlag = BaseConstants.Flag.NO;
        this.abandonedFlag = BaseConstants.Flag.NO;
        this.parentSectionId = bidLineItem.getParentSectionId();
        this.sectionNum = bidLineItem.getSectionNum();
        this.sectionName = bidLineItem.getSectionName();
    }

    /**
     * Leaves every field null; the other constructors and init methods fill what they need.
     */
    public BidQuotationLine() {
    }

    /**
     * Builds a line carrying only suggestion, allocation and winning-price data for the given
     * quotation line id. All other fields stay null, so this object is not a complete quote row.
     */
    public BidQuotationLine(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO) {
        this.suggestedFlag = bidQuotationHeaderDetailDTO.getSuggestedFlag();
        this.suggestedBy = bidQuotationHeaderDetailDTO.getSuggestedBy();
        this.allottedQuantity = bidQuotationHeaderDetailDTO.getAllottedQuantity();
        this.quotationLineId = bidQuotationHeaderDetailDTO.getQuotationLineId();
        // Ratio example: allotted 1 and bid quantity 3 gives 1/3 at scale 4 with rounding mode 6
        // (half-even) = 0.3333, then × 100 = 33.3300. A null bid quantity throws a
        // NullPointerException and a zero bid quantity throws an ArithmeticException here.
        if (bidQuotationHeaderDetailDTO.getAllottedQuantity() != null) {
            this.allottedRatio = bidQuotationHeaderDetailDTO.getAllottedQuantity().divide(bidQuotationHeaderDetailDTO.getBidQuantity(), 4, 6)
                    .multiply(BigDecimal.valueOf(100));
        }
        // Example with winning tax price 113, rate 13 and allotted 5: winNetPrice = 113 / 1.13 =
        // 100.0000000000 (scale 10, half-up), winTaxAmount = 565 and winNetAmount =
        // 500.0000000000. A null rate counts as 0 and a null allotted quantity gives amounts of 0.
        if(null != bidQuotationHeaderDetailDTO.getWinTaxPrice()){
            this.winTaxPrice = bidQuotationHeaderDetailDTO.getWinTaxPrice();
            // 中标未税单价/中标明细行 = 含税单价/(1+税率/100)
            this.winNetPrice = bidQuotationHeaderDetailDTO.getWinTaxPrice().divide(BigDecimal.ONE.add(Optional.ofNullable(bidQuotationHeaderDetailDTO.getTaxRate()).orElse(BigDecimal.ZERO)
                    .divide(BigDecimal.valueOf(100))), 10,BigDecimal.ROUND_HALF_UP);
            // 中标含税总价/中标明细行 = 中标含税单价/中标明细行 * 分配数量/物料行
            this.winTaxAmount = this.winTaxPrice.multiply(Optional.ofNullable(bidQuotationHeaderDetailDTO.getAllottedQuantity()).orElse(BigDecimal.ZERO));
            // 中标未税总价/中标明细行 = 中标未税单价/中标明细行 * 分配数量/物料行
            this.winNetAmount = this.winNetPrice.multiply(Optional.ofNullable(bidQuotationHeaderDetailDTO.getAllottedQuantity()).orElse(BigDecimal.ZERO));
        }
    }

    /**
     * Sets only the header id and the parent section id; all other fields stay null.
     */
    public BidQuotationLine(Long quotationHeaderId, Long parentSectionId) {
        this.quotationHeaderId = quotationHeaderId;
        this.parentSectionId = parentSectionId;
    }

    /**
     * Despite the name, this does more than store the DTO. It marks the line as suggested by the
     * current user and copies only the allotted ratio, leaving allottedQuantity unchanged. It
     * needs user details in the current context.
     */
    public void setBidQuotationHeaderFullDTO(BidQuotationHeaderFullDTO bidQuotationHeaderFullDTO) {
        this.suggestedFlag = 1;
        this.suggestedBy = DetailsHelper.getUserDetails().getUserId();
        this.allottedRatio = bidQuotationHeaderFullDTO.getAllottedRatio();
    }

    /**
     * Undoes a suggestion by clearing ratio, suggester and allotted quantity and setting the flag
     * to 0; the win* price fields are not touched.
     */
    public void initBidQuotationLine() {
        this.allottedRatio = null;
        this.suggestedBy = null;
        this.allottedQuantity = null;
        this.suggestedFlag = 0;
    }

    /**
     * Promotes the current input to the valid values, stamps quotedDate with the current time and
     * marks the line SUBMITTED. Call it only after the current values are final, because later
     * edits to current* do not reach valid* until it runs again. currentQuotedBy is copied
     * into validQuotedBy as well.
     */
    public void initData() {
        this.validQuotationPrice = this.currentQuotationPrice;
        this.validQuotationQuantity = this.currentQuotationQuantity;
        this.validDeliveryCycle = this.currentDeliveryCycle;
        this.validPromisedDate = this.currentPromisedDate;
        this.validQuotationRemark = this.currentQuotationRemark;
        this.validAttachmentUuid = this.currentAttachmentUuid;
        this.validQuotedBy = this.currentQuotedBy;
        this.quotedDate = new Date();
        this.quotationLineStatus = "SUBMITTED";
    }
}
