/*
 * Holds one row of a live quotation ranking for an RFx line item: a supplier's price, rank and
 * trend, plus line timing and status. Jackson omits null fields, except rank, now and the start
 * and end dates, which are always written. Static helpers build the cache key and the push topic
 * for a ranking list by filling in placeholders. The instance methods mask identity or price
 * according to an open rule, replace the chart price with the rank, strip a row down to list
 * level, and derive the line status from the line item's dates. initListRank(RfxLineItem) clears
 * fields first and then lets initLineStatus refill the dates, so that order matters.
 */
package org.elvivan.source.rfx.api.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.hzero.core.base.BaseConstants;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;

/**
 * @Title: 报价排名
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class QuotationRankDTO implements Serializable {

    /**
     * Mask written in place of supplier names and grid prices when an open rule hides them.
     */
    public final static String PRICE_SHIELD = "***";
    public final static String RFX_HEADER_ID = "{rfxHeaderId}";
    public final static String SUPPLIER_TENANT_ID = "{supplierTenantId}";
    /**
     * The placeholder is filled by getListRankKey. For example, rfxHeaderId 42 gives
     * "ssrc:quotation:42:rank:list".
     */
    public final static String RANK_LIST_KEY = "ssrc:quotation:{rfxHeaderId}:rank:list";
    public final static String RANK_LIST_TOPIC = "/topic/rank/list/{supplierTenantId}/{rfxHeaderId}";

    public static String getListRankKey(Long rfxHeaderId) {
        // A null rfxHeaderId throws NullPointerException on toString().
        return RANK_LIST_KEY.replace(RFX_HEADER_ID, rfxHeaderId.toString());
    }

    /**
     * For example, supplierTenantId 7 and rfxHeaderId 42 give "/topic/rank/list/7/42". Both ids
     * must be non-null.
     */
    public static String getListRankTopic(Long supplierTenantId, Long rfxHeaderId) {
        return RANK_LIST_TOPIC
                .replace(SUPPLIER_TENANT_ID, supplierTenantId.toString())
                .replace(RFX_HEADER_ID, rfxHeaderId.toString());
    }

    private Long quotationLineId;

    private Long supplierTenantId;

    private Long rfxLineItemId;

    private String supplierCompanyName;

    private BigDecimal validQuotationPrice;

    private String gridQuotationPrice;

    @JsonInclude()
    private Long rank;

    private Integer trendFlag;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotedDate;

    private Integer selfFlag;

    private Integer dateFlag;

    @JsonInclude()
    private Date quotationStartDate;

    @JsonInclude()
    private Date quotationEndDate;

    private String lineStatus;

    @JsonInclude()
    private Date now;

    private Integer deferFlag;

    private Long rfxHeaderId;

    private Long objectVersionNumber;

    /**
     * Only these three rule codes change anything; any other value, including null, leaves the row
     * as is. Hiding the quote also nulls validQuotationPrice, so NON_NULL drops it from the JSON
     * instead of exposing the amount.
     */
    public void initDateByOpenRule(String openRule) {
        if ("HIDE_IDENTITY_HIDE_QUOTE".equals(openRule)) {
            this.gridQuotationPrice = PRICE_SHIELD;
            this.supplierCompanyName = PRICE_SHIELD;
            this.validQuotationPrice = null;
        }
        if ("HIDE_IDENTITY_OPEN_QUOTE".equals(openRule)) {
            this.supplierCompanyName = PRICE_SHIELD;
        }
        if ("OPEN_IDENTITY_HIDE_QUOTE".equals(openRule)){
            this.gridQuotationPrice = PRICE_SHIELD;
            this.validQuotationPrice = null;
        }
    }

    /**
     * Under either hide-quote rule, the price becomes the rank, so a chart plots position rather
     * than amount. For example, rank 3 gives 3. This overwrites any price, including the null left
     * by initDateByOpenRule. A null rank fails on unboxing.
     */
    public void initChartPriceByOpenRule(String openRule) {
        if ("OPEN_IDENTITY_HIDE_QUOTE".equals(openRule) || "HIDE_IDENTITY_HIDE_QUOTE".equals(openRule)) {
            this.validQuotationPrice = new BigDecimal(this.rank);
        }
    }

    public void initListRank() {
        this.supplierTenantId = null;
        this.supplierCompanyName = null;
        this.validQuotationPrice = null;
        this.gridQuotationPrice = null;
        this.quotedDate = null;
        this.selfFlag = null;
        this.dateFlag = null;
        this.quotationEndDate = null;
        this.quotationStartDate = null;
        this.deferFlag = BaseConstants.Flag.NO;
    }

    public void initLineStatus(RfxLineItem rfxLineItem) {
        // Sets deferFlag to YES, replacing the NO that initListRank() sets just before.
        this.deferFlag = BaseConstants.Flag.YES;
        this.quotationStartDate = rfxLineItem.getQuotationStartDate();
        this.quotationEndDate = rfxLineItem.getQuotationEndDate();
        this.now = new Date();
        // The now field and this local time are read at slightly different instants; only the
        // local value drives the status.
        long now = System.currentTimeMillis();
        // The end date is checked first, so a passed end wins. With start 10:00, end 11:00 and now
        // 11:00, the status is FINISHED, because the test is >=. A start exactly equal to now
        // gives NOT_START. If both dates are null, the status is IN_QUOTATION.
        if (this.quotationEndDate != null && now >= this.quotationEndDate.getTime()) {
            this.lineStatus = "FINISHED";
        } else if (this.quotationStartDate != null && this.quotationStartDate.getTime() >= now) {
            this.lineStatus = "NOT_START";
        } else {
            this.lineStatus = "IN_QUOTATION";
        }
    }

    /**
     * With a null line item, deferFlag stays NO and lineStatus keeps its earlier value.
     */
    public void initListRank(RfxLineItem rfxLineItem) {
        initListRank();
        if (rfxLineItem != null) {
            initLineStatus(rfxLineItem);
        }
    }

    public Integer getDeferFlag() {
        return deferFlag;
    }

    public void setDeferFlag(Integer deferFlag) {
        this.deferFlag = deferFlag;
    }

    public Date getNow() {
        return now;
    }

    public void setNow(Date now) {
        this.now = now;
    }

    public String getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(String lineStatus) {
        this.lineStatus = lineStatus;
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
    public Integer getDateFlag() {
        return dateFlag;
    }

    public void setDateFlag(Integer dateFlag) {
        this.dateFlag = dateFlag;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public String getGridQuotationPrice() {
        return gridQuotationPrice;
    }

    public void setGridQuotationPrice(String gridQuotationPrice) {
        this.gridQuotationPrice = gridQuotationPrice;
    }

    public Integer getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(Integer selfFlag) {
        this.selfFlag = selfFlag;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public Long getRank() {
        return rank;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    public Integer getTrendFlag() {
        return trendFlag;
    }

    public void setTrendFlag(Integer trendFlag) {
        this.trendFlag = trendFlag;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    @Override
    public String toString() {
        return "QuotationRankDTO{" +
                "quotationLineId=" + quotationLineId +
                ", supplierTenantId=" + supplierTenantId +
                ", rfxLineItemId=" + rfxLineItemId +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", validQuotationPrice=" + validQuotationPrice +
                ", gridQuotationPrice='" + gridQuotationPrice + '\'' +
                ", rank=" + rank +
                ", trendFlag=" + trendFlag +
                ", quotedDate=" + quotedDate +
                ", selfFlag=" + selfFlag +
                ", dateFlag=" + dateFlag +
                ", quotationStartDate=" + quotationStartDate +
                ", quotationEndDate=" + quotationEndDate +
                ", lineStatus='" + lineStatus + '\'' +
                ", now=" + now +
                ", deferFlag=" + deferFlag +
                ", rfxHeaderId=" + rfxHeaderId +
                ", objectVersionNumber=" + objectVersionNumber +
                '}';
    }

    /**
     * Increments only when a version is present; a null version stays null.
     */
    public void refreshObjectVersionNumber() {
        if (null != objectVersionNumber) {
            objectVersionNumber++;
        }
    }
}
