/*
 * Holds one row of ssrc_rfx_quotation_record: the history of the quotations submitted on one RFx
 * quotation line (count, price, quantity, who and when), with the bargain answered on it and, for
 * multi-round quotation, the round it belongs to. rank is a display value filled by queries.
 */
package org.elvivan.source.rfx.domain.entity;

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

import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;

/**
 * 询价单报价记录
 */
@ApiModel("询价单报价记录")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_quotation_record")
public class RfxQuotationRecord extends AuditDomain {
    /**
     * Each of these constants equals the name of the field it refers to, so a property can be
     * named without a bare string literal; renaming a field means changing its constant too.
     */
    public static final String FIELD_RECORD_ID = "recordId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_QUOTATION_LINE_ID = "quotationLineId";
    public static final String FIELD_QUOTATION_COUNT = "quotationCount";
    public static final String FIELD_QUOTATION_ROUND_NUMBER = "quotationRoundNumber";
    public static final String FIELD_SOURCE_TYPE = "sourceType";
    public static final String FIELD_QUOTATION_QUANTITY = "quotationQuantity";
    public static final String FIELD_QUOTATION_PRICE = "quotationPrice";
    public static final String FIELD_QUOTATION_REMARK = "quotationRemark";
    public static final String FIELD_QUOTED_DATE = "quotedDate";
    public static final String FIELD_QUOTED_BY = "quotedBy";
    public static final String FIELD_PRICE_BATCH_QUANTITY = "priceBatchQuantity";
    public static final String FIELD_PROMISED_DATE = "promisedDate";
    public static final String FIELD_DELIVERY_CYCLE = "deliveryCycle";
    public static final String FIELD_BARGAIN_PRICE = "bargainPrice";
    public static final String FIELD_BARGAIN_REMARK = "bargainRemark";
    public static final String FIELD_BARGAIN_BY = "bargainBy";
    public static final String FIELD_BARGAIN_DATE = "bargainDate";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long recordId;
    /**
     * Copied from the quotation line by initValidQuoteInformation, together with quotationLineId.
     */
    @ApiModelProperty("所属租户ID")
    private Long tenantId;
    /**
     * Links the record to its quotation line. When the line passed in carries no quotation count,
     * initValidQuoteInformation uses this id to read the stored line.
     */
    @ApiModelProperty("报价行ID")
    private Long quotationLineId;
    /**
     * Set by initValidQuoteInformation to the line's own count, else the stored line's count, else
     * 1. It is never computed here by adding to an earlier record.
     */
    @ApiModelProperty("报价次数")
    private Long quotationCount;
    /**
     * Neither init method sets the round number or sourceType, so a caller recording a multi-round
     * quotation must set both through their setters.
     */
    @ApiModelProperty("多轮报价轮次")
    private Long quotationRoundNumber;
    @ApiModelProperty("来源类型(ROUND: 多轮报价)")
    private String sourceType;
    @ApiModelProperty("报价数量")
    private BigDecimal quotationQuantity;
    @ApiModelProperty("报价单价")
    private BigDecimal quotationPrice;
    @ApiModelProperty("报价说明")
    private String quotationRemark;
    @ApiModelProperty("报价时间")
    private Date quotedDate;
    @ApiModelProperty("报价人")
    private Long quotedBy;
    @ApiModelProperty("价格批量")
    private BigDecimal priceBatchQuantity;
    @ApiModelProperty("承诺交货日期")
    private Date promisedDate;
    @ApiModelProperty("供货周期")
    private String deliveryCycle;
    /**
     * The four bargain fields are written only by initBargainInfo; a record built by
     * initValidQuoteInformation alone leaves them null.
     */
    @ApiModelProperty("议价单价")
    private BigDecimal bargainPrice;
    @ApiModelProperty("议价说明")
    private String bargainRemark;
    @ApiModelProperty("议价人")
    private Long bargainBy;
    @ApiModelProperty("议价时间")
    private Date bargainDate;
    //
    // 非数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("排名")
    @Transient
    private Long rank;

    /**
     * Every field starts null until one of the init methods or the setters fill it.
     */
    public RfxQuotationRecord() {
        //for init
    }

    //
    // 业务方法(按public protected private顺序排列)
    // ------------------------------------------------------------------------------

    /**
     * Records the valid quotation just promoted on the line; the quotation count is the line's.
     */
    public RfxQuotationRecord initValidQuoteInformation(RfxQuotationLine rfxQuotationLine, RfxQuotationLineRepository rfxQuotationLineRepository) {
        // The line must be non-null here; it is dereferenced at once, unlike in initBargainInfo.
        this.tenantId = rfxQuotationLine.getTenantId();
        this.quotationLineId = rfxQuotationLine.getQuotationLineId();
        // Resolves the count in three steps. The in-memory line's count is used first. If that is
        // null and the line has an id, the stored row's count is used. Otherwise the count is 1.
        // Examples: an in-memory count of 2 gives 2; a null count with a stored count of 3 gives
        // 3; a line with no id gives 1.
        Long count = rfxQuotationLine.getQuotationCount();
        if (count == null && rfxQuotationLine.getQuotationLineId() != null) {
            // This is the only use of the repository, so callers may pass null only when the
            // line's count is already set or its id is null.
            RfxQuotationLine stored = rfxQuotationLineRepository.selectByPrimaryKey(rfxQuotationLine.getQuotationLineId());
            // A missing stored row is treated like a missing count, which falls through to the
            // default below.
            count = stored == null ? null : stored.getQuotationCount();
        }
        this.quotationCount = count == null ? 1L : count;
        this.quotationQuantity = rfxQuotationLine.getValidQuotationQuantity();
        this.quotationPrice = rfxQuotationLine.getValidQuotationPrice();
        this.quotationRemark = rfxQuotationLine.getValidQuotationRemark();
        // If the line has no quoted date, the record is stamped with the current time, so
        // quotedDate is never null after this method.
        this.quotedDate = rfxQuotationLine.getQuotedDate() == null ? new Date() : rfxQuotationLine.getQuotedDate();
        // Prefers the quoter of the valid quotation and falls back to the current quoter. quotedBy
        // stays null only when both are null.
        this.quotedBy = rfxQuotationLine.getValidQuotedBy() == null ? rfxQuotationLine.getCurrentQuotedBy() : rfxQuotationLine.getValidQuotedBy();
        // The batch quantity comes from the line's plain getter. The other quotation values come
        // from its valid-prefixed getters.
        this.priceBatchQuantity = rfxQuotationLine.getPriceBatchQuantity();
        this.promisedDate = rfxQuotationLine.getValidPromisedDate();
        this.deliveryCycle = rfxQuotationLine.getValidDeliveryCycle();
        // Returns this so the caller can chain the call, for example straight into an insert.
        return this;
    }

    /**
     * Copies the bargain answer of the line onto its latest record; a missing line leaves the
     * record unchanged.
     */
    public void initBargainInfo(RfxQuotationLine rfxQuotationLine) {
        // A null line is allowed here and returns before any field changes, so bargain and price
        // values already on the record stay as they are.
        if (rfxQuotationLine == null) {
            return;
        }
        // All four bargain values are overwritten with the line's current ones, nulls included. If
        // the line has no current bargain, any bargain already on the record is cleared.
        this.bargainPrice = rfxQuotationLine.getCurrentBargainPrice();
        this.bargainRemark = rfxQuotationLine.getCurrentBargainRemark();
        this.bargainBy = rfxQuotationLine.getCurrentBargainBy();
        this.bargainDate = rfxQuotationLine.getCurrentBargainDate();
        // The quotation price is only back-filled. A price already on the record is kept even when
        // the line's valid price differs, and a null valid price changes nothing.
        if (this.quotationPrice == null && rfxQuotationLine.getValidQuotationPrice() != null) {
            this.quotationPrice = rfxQuotationLine.getValidQuotationPrice();
        }
    }

    /**
     * @return 表ID，主键
     */
    public Long getRecordId() {
        return recordId;
    }

    /**
     * recordId is annotated as generated and neither init method assigns it, so a new record
     * normally reaches insert with this left null.
     */
    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * @return 所属租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 报价行ID
     */
    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    /**
     * @return 报价次数
     */
    public Long getQuotationCount() {
        return quotationCount;
    }

    /**
     * Overwriting the count after initValidQuoteInformation replaces the value that method
     * resolved, including its default of 1.
     */
    public void setQuotationCount(Long quotationCount) {
        this.quotationCount = quotationCount;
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
     * @return 来源类型(ROUND: 多轮报价)
     */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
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
     * @return 报价单价
     */
    public BigDecimal getQuotationPrice() {
        return quotationPrice;
    }

    public void setQuotationPrice(BigDecimal quotationPrice) {
        this.quotationPrice = quotationPrice;
    }

    /**
     * @return 报价说明
     */
    public String getQuotationRemark() {
        return quotationRemark;
    }

    public void setQuotationRemark(String quotationRemark) {
        this.quotationRemark = quotationRemark;
    }

    /**
     * @return 报价时间
     */
    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    /**
     * @return 报价人
     */
    public Long getQuotedBy() {
        return quotedBy;
    }

    public void setQuotedBy(Long quotedBy) {
        this.quotedBy = quotedBy;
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
     * @return 承诺交货日期
     */
    public Date getPromisedDate() {
        return promisedDate;
    }

    public void setPromisedDate(Date promisedDate) {
        this.promisedDate = promisedDate;
    }

    /**
     * @return 供货周期
     */
    public String getDeliveryCycle() {
        return deliveryCycle;
    }

    public void setDeliveryCycle(String deliveryCycle) {
        this.deliveryCycle = deliveryCycle;
    }

    /**
     * @return 议价单价
     */
    public BigDecimal getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(BigDecimal bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    /**
     * @return 议价说明
     */
    public String getBargainRemark() {
        return bargainRemark;
    }

    public void setBargainRemark(String bargainRemark) {
        this.bargainRemark = bargainRemark;
    }

    /**
     * @return 议价人
     */
    public Long getBargainBy() {
        return bargainBy;
    }

    public void setBargainBy(Long bargainBy) {
        this.bargainBy = bargainBy;
    }

    /**
     * @return 议价时间
     */
    public Date getBargainDate() {
        return bargainDate;
    }

    public void setBargainDate(Date bargainDate) {
        this.bargainDate = bargainDate;
    }

    /**
     * @return 排名
     */
    public Long getRank() {
        return rank;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }
}
