/*
 * A persistent record for one quantity tier of a price library entry. It is keyed by tenant and
 * price library ID and holds a line number, an inclusive lower quantity bound, an optional upper
 * bound, a price and a remark. Each old* field is @Transient and pairs with ladderFrom, ladderTo,
 * ladderPrice or ladderPriceRemark, so a caller can carry earlier values beside the new ones in
 * the same object without writing them to the table. ladderPriceMeaning is also transient.
 */
package org.elvivan.source.share.domain.entity;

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
import javax.validation.constraints.NotNull;

import org.elvivan.source.bid.infra.annotation.PriceShield;

/**
 * 阶梯价格库表
 */
@ApiModel("阶梯价格库表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_ladder_price_lib")
public class LadderPriceLib extends AuditDomain {
    /**
     * Each constant spells a Java property name exactly as it is declared below, so renaming a
     * field means updating its constant too.
     */
    public static final String FIELD_LADDER_PRICE_LIB_ID = "ladderPriceLibId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PRICE_LIBRARY_ID = "priceLibraryId";
    public static final String FIELD_LADDER_LINE_NUM = "ladderLineNum";
    public static final String FIELD_LADDER_FROM = "ladderFrom";
    public static final String FIELD_LADDER_TO = "ladderTo";
    public static final String FIELD_LADDER_PRICE = "ladderPrice";
    public static final String FIELD_LADDER_PRICE_REMARK = "ladderPriceRemark";

    //
    // 业务方法
    // ------------------------------------------------------------------------------

    public LadderPriceLib() {
    }

    public LadderPriceLib(Long tenantId, Long priceLibraryId) {

        this.tenantId = tenantId;
        this.priceLibraryId = priceLibraryId;
    }

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long ladderPriceLibId;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;

    @ApiModelProperty(value = "价格库ID", required = true)
    @NotNull
    private Long priceLibraryId;

    @ApiModelProperty(value = "行号", required = true)
    @NotNull
    private Long ladderLineNum;

    /**
     * Inclusive lower bound of the tier: a row with ladderFrom 100 covers an ordered quantity of
     * exactly 100.
     */
    @ApiModelProperty(value = "数量从（含）", required = true)
    @NotNull
    private BigDecimal ladderFrom;

    @Transient
    private BigDecimal oldLadderFrom;


    public BigDecimal getOldLadderFrom() {
        return oldLadderFrom;
    }

    public void setOldLadderFrom(BigDecimal oldLadderFrom) {
        this.oldLadderFrom = oldLadderFrom;
    }

    public BigDecimal getOldLadderTo() {
        return oldLadderTo;
    }

    public void setOldLadderTo(BigDecimal oldLadderTo) {
        this.oldLadderTo = oldLadderTo;
    }

    public BigDecimal getOldLadderPrice() {
        return oldLadderPrice;
    }

    public void setOldLadderPrice(BigDecimal oldLadderPrice) {
        this.oldLadderPrice = oldLadderPrice;
    }

    public String getOldLadderPriceRemark() {
        return oldLadderPriceRemark;
    }

    public void setOldLadderPriceRemark(String oldLadderPriceRemark) {
        this.oldLadderPriceRemark = oldLadderPriceRemark;
    }

    @Transient
    private BigDecimal oldLadderTo;

    @ApiModelProperty("数量至")

    private BigDecimal ladderTo;

    @Transient
    private BigDecimal oldLadderPrice;

    @PriceShield(autoComplete = true)
    @ApiModelProperty(value = "阶梯价格", required = true)
    @NotNull
    private BigDecimal ladderPrice;

    /**
     * Transient text kept next to the price. Nothing in this class fills it, so it stays null
     * unless a caller sets it.
     */
    @Transient
    private String ladderPriceMeaning;

    @ApiModelProperty("备注说明")
    private String ladderPriceRemark;

    /**
     * Pairs with ladderPriceRemark in the same way the other old* fields pair with theirs.
     */
    @Transient
    private String oldLadderPriceRemark;

    public Long getLadderPriceLibId() {
        return ladderPriceLibId;
    }

    public void setLadderPriceLibId(Long ladderPriceLibId) {
        this.ladderPriceLibId = ladderPriceLibId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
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

    public String getLadderPriceRemark() {
        return ladderPriceRemark;
    }

    public void setLadderPriceRemark(String ladderPriceRemark) {
        this.ladderPriceRemark = ladderPriceRemark;
    }

    public String getLadderPriceMeaning() {
        return ladderPriceMeaning;
    }

    public void setLadderPriceMeaning(String ladderPriceMeaning) {
        this.ladderPriceMeaning = ladderPriceMeaning;
    }
}
