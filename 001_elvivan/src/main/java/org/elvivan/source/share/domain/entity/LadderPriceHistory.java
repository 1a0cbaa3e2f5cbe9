/*
 * LadderPriceHistory is a stored row of ssrc_ladder_price_history: one quantity band and its
 * price, saved under a price-library history record. The two-argument constructor builds it from a
 * live LadderPriceLib band and the PriceLibHistory that owns it. It copies matching properties
 * first, then sets the remark and parent id. With @JsonInclude NON_NULL, null fields are left out
 * of JSON output.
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
import javax.validation.constraints.NotNull;

import org.springframework.beans.BeanUtils;

/**
 * 阶梯价格历史
 *
 */
@ApiModel("阶梯价格历史表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_ladder_price_history")
public class LadderPriceHistory extends AuditDomain {

    /**
     * String names matching the properties below, so column references need no literals.
     */
    public static final String FIELD_LADDER_PRICE_HISTORY_ID = "ladderPriceHistoryId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PRICE_LIB_HISTORY_ID = "priceLibHistoryId";
    public static final String FIELD_LADDER_LINE_NUM = "ladderLineNum";
    public static final String FIELD_LADDER_FROM = "ladderFrom";
    public static final String FIELD_LADDER_TO = "ladderTo";
    public static final String FIELD_LADDER_PRICE = "ladderPrice";
    public static final String FIELD_HISTORY_REMARK = "historyRemark";

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long ladderPriceHistoryId;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;
    @ApiModelProperty(value = "价格库历史表id", required = true)
    @NotNull
    private Long priceLibHistoryId;
    @ApiModelProperty(value = "行号", required = true)
    @NotNull
    private Long ladderLineNum;
    @ApiModelProperty(value = "数量从（含）", required = true)
    @NotNull
    private BigDecimal ladderFrom;
    @ApiModelProperty(value = "数量至")
    private BigDecimal ladderTo;
    @ApiModelProperty(value = "当前阶梯报价")
    private BigDecimal ladderPrice;
    @ApiModelProperty(value = "采购方备注说明")
    private String historyRemark;

    /**
     * No-argument form, leaving all fields null, for frameworks and callers that use the setters.
     */
    public LadderPriceHistory() {
    }

    /**
     * BeanUtils.copyProperties copies every readable property of lpl onto a writable property of
     * this object with the same name and a compatible type. The two assignments that follow run
     * after the copy, so they win over anything it set. The remark comes from ladderPriceRemark
     * because its name here differs, and the parent id always comes from plh.
     */
    public LadderPriceHistory(LadderPriceLib lpl,PriceLibHistory plh){
        BeanUtils.copyProperties(lpl,this);
        this.historyRemark = lpl.getLadderPriceRemark();
        this.priceLibHistoryId = plh.getPriceLibHistoryId();
    }

    public Long getLadderPriceHistoryId() {
        return ladderPriceHistoryId;
    }

    public void setLadderPriceHistoryId(Long ladderPriceHistoryId) {
        this.ladderPriceHistoryId = ladderPriceHistoryId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getPriceLibHistoryId() {
        return priceLibHistoryId;
    }

    public void setPriceLibHistoryId(Long priceLibHistoryId) {
        this.priceLibHistoryId = priceLibHistoryId;
    }

    public Long getLadderLineNum() {
        return ladderLineNum;
    }

    public void setLadderLineNum(Long ladderLineNum) {
        this.ladderLineNum = ladderLineNum;
    }

    public BigDecimal getLadderFrom() {
        return ladderFrom;
    }

    public void setLadderFrom(BigDecimal ladderFrom) {
        this.ladderFrom = ladderFrom;
    }

    public BigDecimal getLadderTo() {
        return ladderTo;
    }

    public void setLadderTo(BigDecimal ladderTo) {
        this.ladderTo = ladderTo;
    }

    public BigDecimal getLadderPrice() {
        return ladderPrice;
    }

    public void setLadderPrice(BigDecimal ladderPrice) {
        this.ladderPrice = ladderPrice;
    }

    public String getHistoryRemark() {
        return historyRemark;
    }

    public void setHistoryRemark(String historyRemark) {
        this.historyRemark = historyRemark;
    }
}
