/*
 * Holds one supplier quotation line as recorded for a given round of a multi-round quotation,
 * mapped to table ssrc_round_quotation_line. Callers build an instance in one of three ways: from
 * a RoundHeader, which fills only the source identity; from explicit key values; or from an
 * RfxQuotationLine, which copies the line's current quotation figures as a round snapshot. The
 * persisted fields carry the identifiers and the quoted quantity, price and remark. The transient
 * fields exist only in memory and are filled by callers for display or linking.
 */
package org.elvivan.source.share.domain.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

/**
 * With NON_NULL, fields left null are omitted from JSON output, so transient values a caller never
 * sets do not appear at all.
 */
@ApiModel("多轮报价行表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_round_quotation_line")
public class RoundQuotationLine extends AuditDomain {


    /**
     * Each constant equals the Java property name it stands for, so renaming a field means
     * updating its constant to match.
     */
    public static final String FIELD_ROUND_LINE_ID = "roundLineId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_QUOTATION_HEADER_ID = "quotationHeaderId";
    public static final String FIELD_QUOTATION_LINE_ID = "quotationLineId";
    public static final String FIELD_ROUND_NUMBER = "roundNumber";
    public static final String FIELD_QUOTATION_ROUND_NUMBER = "quotationRoundNumber";
    public static final String FIELD_LINE_ITEM_ID = "lineItemId";
    public static final String FIELD_QUOTATION_QUANTITY = "quotationQuantity";
    public static final String FIELD_QUOTATION_PRICE = "quotationPrice";
    public static final String FIELD_QUOTATION_REMARK = "quotationRemark";

    /**
     * Null until the row is inserted, when the generated key is assigned.
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long roundLineId;

    @ApiModelProperty(value = "寻源单主表主键ID", required = true)
    @NotNull
    private Long sourceHeaderId;

    @ApiModelProperty(value = "寻源类别", required = true)
    @NotBlank
    private String sourceFrom;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;

    @ApiModelProperty(value = "报价单头ID", required = true)
    @NotNull
    private Long quotationHeaderId;

    @ApiModelProperty(value = "报价单行ID", required = true)
    @NotNull
    private Long quotationLineId;

    /**
     * Both round numbers are required and are copied independently from the RFX line: this one is
     * the sourcing document's round, and quotationRoundNumber is the multi-round quotation round.
     */
    @ApiModelProperty(value = "寻源单轮次", required = true)
    @NotNull
    private Long roundNumber;

    @ApiModelProperty(value = "多轮报价轮次", required = true)
    @NotNull
    private Long quotationRoundNumber;

    @ApiModelProperty(value = "寻源单物料行ID", required = true)
    @NotNull
    private Long lineItemId;

    /**
     * Quantity, price and remark are optional here; the RFX constructor fills them from the line's
     * "valid" quotation values rather than any other copy.
     */
    @ApiModelProperty("报价数量")
    private BigDecimal quotationQuantity;

    @ApiModelProperty("报价价格")
    private BigDecimal quotationPrice;

    @ApiModelProperty("报价理由")
    private String quotationRemark;

    /**
     * Not a table column; only the RoundHeader constructor or the setter fills it.
     */
    @Transient
    private Long roundHeaderId;

    /**
     * Not stored; nothing in this class computes it from quantity and price, so it stays null
     * unless a caller sets it.
     */
    @Transient
    private BigDecimal quotationAmount;
    @Transient
    private String realName;

    /**
     * Leaves every field null.
     */
    public RoundQuotationLine() {
    }

    public RoundQuotationLine(RoundHeader roundHeader) {
        this.sourceFrom = roundHeader.getSourceFrom();
        this.sourceHeaderId = roundHeader.getSourceHeaderId();
        this.tenantId = roundHeader.getTenantId();
        this.roundHeaderId = roundHeader.getRoundHeaderId();
    }

    /**
     * Sets only the five values passed. sourceHeaderId, quotationHeaderId and lineItemId remain
     * null.
     */
    public RoundQuotationLine(String sourceFrom, Long tenantId, Long quotationLineId, Long roundNumber, Long quotationRoundNumber) {
        this.sourceFrom = sourceFrom;
        this.tenantId = tenantId;
        this.quotationLineId = quotationLineId;
        this.roundNumber = roundNumber;
        this.quotationRoundNumber = quotationRoundNumber;
    }

    /**
     * sourceFrom is always "RFX" here, whatever the source line holds. lineItemId comes from
     * getRfxLineItemId, and quantity, price and remark come from the getValid... getters of the
     * RFX line.
     */
    public RoundQuotationLine(RfxQuotationLine rfxQuotationLine) {
        this.sourceHeaderId = rfxQuotationLine.getSourceHeaderId();
        this.sourceFrom = "RFX";
        this.tenantId = rfxQuotationLine.getTenantId();
        this.quotationHeaderId = rfxQuotationLine.getQuotationHeaderId();
        this.quotationLineId = rfxQuotationLine.getQuotationLineId();
        this.roundNumber = rfxQuotationLine.getRoundNumber();
        this.quotationRoundNumber = rfxQuotationLine.getQuotationRoundNumber();
        this.lineItemId = rfxQuotationLine.getRfxLineItemId();
        this.quotationQuantity = rfxQuotationLine.getValidQuotationQuantity();
        this.quotationPrice = rfxQuotationLine.getValidQuotationPrice();
        this.quotationRemark = rfxQuotationLine.getValidQuotationRemark();
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getRoundLineId() {
        return roundLineId;
    }

    public void setRoundLineId(Long roundLineId) {
        this.roundLineId = roundLineId;
    }

    /**
     * @return 寻源单主表主键ID
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * @return 寻源类别
     */
    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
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
     * @return 报价单头ID
     */
    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    /**
     * @return 报价单行ID
     */
    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    /**
     * @return 寻源单轮次
     */
    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    /**
     * @return 多轮报价轮次
     */
    public Long getQuotationRoundNumber() {
        return quotationRoundNumber;
    }

    public void setQuotationRoundNumber(Long quotationRoundNumber) {
        this.quotationRoundNumber = quotationRoundNumber;
    }

    /**
     * @return 寻源单物料行ID
     */
    public Long getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(Long lineItemId) {
        this.lineItemId = lineItemId;
    }

    /**
     * @return 报价数量
     */
    public BigDecimal getQuotationQuantity() {
        return quotationQuantity;
    }

    public void setQuotationQuantity(BigDecimal quotationQuantity) {
        this.quotationQuantity = quotationQuantity;
    }

    /**
     * @return 报价价格
     */
    public BigDecimal getQuotationPrice() {
        return quotationPrice;
    }

    public void setQuotationPrice(BigDecimal quotationPrice) {
        this.quotationPrice = quotationPrice;
    }

    /**
     * @return 报价理由
     */
    public String getQuotationRemark() {
        return quotationRemark;
    }

    public void setQuotationRemark(String quotationRemark) {
        this.quotationRemark = quotationRemark;
    }

    public BigDecimal getQuotationAmount() {
        return quotationAmount;
    }

    public void setQuotationAmount(BigDecimal quotationAmount) {
        this.quotationAmount = quotationAmount;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getRoundHeaderId() {
        return roundHeaderId;
    }

    public void setRoundHeaderId(Long roundHeaderId) {
        this.roundHeaderId = roundHeaderId;
    }
}
