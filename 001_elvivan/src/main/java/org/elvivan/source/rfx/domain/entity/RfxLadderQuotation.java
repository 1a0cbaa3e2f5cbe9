/*
 * Holds a supplier's price for one quantity tier of a quotation line and moves that price through
 * its stages. A row is seeded from the buyer's RfxLadderInquiry by initByRfxLadderQuotation. The
 * supplier's entry stays in currentLadderPrice until updateValidLadderQuotation copies it to
 * validLadderPrice, and bargain prices move the same way through initSubmitLadderQuotationBargain.
 * initAbandonedLadderQuotation clears all four prices but keeps the tier bounds.
 * convertorLadderPriceLib turns the valid price into a LadderPriceLib entry, and the Excel
 * annotations choose what goes into the quotation summary sheet.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.elvivan.source.rfx.api.dto.SourceResultExpDTO;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

/**
 * <p>Description  阶梯报价表</p>
 *
 */
@ApiModel("阶梯报价表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_ladder_quotation")
@ExcelSheet(zh = "供应商报价汇总 阶梯报价", en = "RFX Ladder Quotation")
public class RfxLadderQuotation extends AuditDomain {

    public static final String FIELD_LADDER_QUOTATION_ID = "ladderQuotationId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_QUOTATION_LINE_ID = "quotationLineId";
    public static final String FIELD_RFX_LADDER_LINE_NUM = "rfxLadderLineNum";
    public static final String FIELD_LADDER_FROM = "ladderFrom";
    public static final String FIELD_LADDER_TO = "ladderTo";
    public static final String FIELD_CURRENT_LADDER_PRICE = "currentLadderPrice";
    public static final String FIELD_VALID_LADDER_PRICE = "validLadderPrice";
    public static final String FIELD_CURRENT_BARGAIN_PRICE = "currentBargainPrice";
    public static final String FIELD_VALID_BARGAIN_PRICE = "validBargainPrice";
    public static final String FIELD_REMARK = "remark";


    //
    // 实体字段
    // ------------------------------------------------------------------------------
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long ladderQuotationId;
    @ApiModelProperty("所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;
    @ApiModelProperty("报价单行ID")
    private Long quotationLineId;
    @ApiModelProperty("行号")
    private Long rfxLadderLineNum;
    @ApiModelProperty("数量从（含）")
    @ExcelColumn(zh = "数量从", en = "Ladder From")
    public BigDecimal ladderFrom;
    @ApiModelProperty("数量至")
    @ExcelColumn(zh = "数量至", en = "Ladder To")
    public BigDecimal ladderTo;
    /**
     * The supplier's working price; it becomes the valid price only when
     * updateValidLadderQuotation runs.
     */
    @ApiModelProperty("当前阶梯报价")
    @ExcelColumn(zh = "单价", en = "Current Ladder Price")
    public BigDecimal currentLadderPrice;
    /**
     * The price that convertorLadderPriceLib exports; it stays null until it is promoted from
     * currentLadderPrice or set directly.
     */
    @ApiModelProperty("有效阶梯报价")
    private BigDecimal validLadderPrice;
    /**
     * Working bargain price, copied into validBargainPrice by initSubmitLadderQuotationBargain.
     */
    @ApiModelProperty("还价-单价")
    private BigDecimal currentBargainPrice;
    @ApiModelProperty("有效还价单价")
    private BigDecimal validBargainPrice;
    @ApiModelProperty("采购方备注说明")
    private String remark;

    /**
     * Not persisted; after dealWithLadderNum runs, it holds ladderTo minus ladderFrom as text.
     */
    @Transient
    private String ladderNum;

    //
    // 构造函数
    // ------------------------------------------------------------------------------

    public RfxLadderQuotation() {
    }

    /**
     * Uses the DTO's sourceId as the quotation line ID; every other field stays null.
     */
    public RfxLadderQuotation(SourceResultExpDTO sourceResultExpDTO) {
        this.tenantId = sourceResultExpDTO.getTenantId();
        this.quotationLineId = sourceResultExpDTO.getSourceId();
    }

    public RfxLadderQuotation(Long tenantId, Long quotationLineId) {
        this.tenantId = tenantId;
        this.quotationLineId = quotationLineId;
    }

    //
    // getter/setter
    // ------------------------------------------------------------------------------


    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getLadderQuotationId() {
        return ladderQuotationId;
    }

    public void setLadderQuotationId(Long ladderQuotationId) {
        this.ladderQuotationId = ladderQuotationId;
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
     * @return 报价单行ID
     */
    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    /**
     * @return 行号
     */
    public Long getRfxLadderLineNum() {
        return rfxLadderLineNum;
    }

    public void setRfxLadderLineNum(Long rfxLadderLineNum) {
        this.rfxLadderLineNum = rfxLadderLineNum;
    }

    /**
     * @return 数量从（含）
     */
    public BigDecimal getLadderFrom() {
        return ladderFrom;
    }

    public void setLadderFrom(BigDecimal ladderFrom) {
        this.ladderFrom = ladderFrom;
    }

    /**
     * @return 数量至
     */
    public BigDecimal getLadderTo() {
        return ladderTo;
    }

    public void setLadderTo(BigDecimal ladderTo) {
        this.ladderTo = ladderTo;
    }

    /**
     * @return 当前阶梯报价
     */
    public BigDecimal getCurrentLadderPrice() {
        return currentLadderPrice;
    }

    public void setCurrentLadderPrice(BigDecimal currentLadderPrice) {
        this.currentLadderPrice = currentLadderPrice;
    }

    /**
     * @return 有效阶梯报价
     */
    public BigDecimal getValidLadderPrice() {
        return validLadderPrice;
    }

    public void setValidLadderPrice(BigDecimal validLadderPrice) {
        this.validLadderPrice = validLadderPrice;
    }

    /**
     * @return 还价-单价
     */
    public BigDecimal getCurrentBargainPrice() {
        return currentBargainPrice;
    }

    public void setCurrentBargainPrice(BigDecimal currentBargainPrice) {
        this.currentBargainPrice = currentBargainPrice;
    }

    /**
     * @return 有效还价单价
     */
    public BigDecimal getValidBargainPrice() {
        return validBargainPrice;
    }

    public void setValidBargainPrice(BigDecimal validBargainPrice) {
        this.validBargainPrice = validBargainPrice;
    }

    /**
     * @return 采购方备注说明
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLadderNum() {
        return ladderNum;
    }

    public void setLadderNum(String ladderNum) {
        this.ladderNum = ladderNum;
    }

    /**
     * 由报价拷贝询价阶梯到阶梯报价
     */
    public void initByRfxLadderQuotation(Long quotationLineId, RfxLadderInquiry rfxLadderInquiry) {
        // Copies the tier shape and tenant from the inquiry but leaves ladderQuotationId and all
        // prices untouched, so a reused object keeps its old prices unless
        // initAbandonedLadderQuotation also runs.
        this.quotationLineId = quotationLineId;
        this.rfxLadderLineNum = rfxLadderInquiry.getRfxLadderLineNum();
        this.ladderFrom = rfxLadderInquiry.getLadderFrom();
        this.ladderTo = rfxLadderInquiry.getLadderTo();
        this.remark = rfxLadderInquiry.getRemark();
        this.tenantId = rfxLadderInquiry.getTenantId();
    }

    /**
     * 更新有效阶梯报价
     */
    public void updateValidLadderQuotation() {
        // Overwrites the valid price even when currentLadderPrice is null, which clears it.
        this.validLadderPrice = this.currentLadderPrice;
    }

    /**
     * 还价提交有效阶梯报价
     */
    public void initSubmitLadderQuotationBargain() {
        // Promotes the bargain price the same way; a null current bargain price clears the valid
        // one.
        this.validBargainPrice = this.currentBargainPrice;
    }

    /**
     * 需重新初始化阶梯数据
     */
    public void initAbandonedLadderQuotation() {
        // Bounds, line number and remark are kept so the tier can be priced again from the start.
        this.currentLadderPrice = null;
        this.validLadderPrice = null;
        this.currentBargainPrice = null;
        this.validBargainPrice = null;
    }

    public LadderPriceLib convertorLadderPriceLib() {
        // CommonConvertor.beanConvert builds the LadderPriceLib from this object, and the three
        // setters below then set the remark, line number and price explicitly.
        LadderPriceLib ladderPriceLib = CommonConvertor.beanConvert(LadderPriceLib.class, this);
        ladderPriceLib.setLadderPriceRemark(this.remark);
        ladderPriceLib.setLadderLineNum(this.rfxLadderLineNum);
        // The exported price is the valid one, so a current price that updateValidLadderQuotation
        // never promoted is not carried over.
        ladderPriceLib.setLadderPrice(this.validLadderPrice);
        return ladderPriceLib;
    }

    public void dealWithLadderNum() {
        // Both bounds are required; if either is null, ladderNum keeps its earlier value, which is
        // null on a new object.
        if (Objects.nonNull(this.ladderFrom) && Objects.nonNull(this.ladderTo)) {
            BigDecimal ladderNumBigDecimal = ladderTo.subtract(ladderFrom);
            // BigDecimal.toString keeps scale, so 100 to 500 gives "400" and 100.00 to 500.00
            // gives "400.00"; a lower bound above the upper bound gives a negative string.
            this.ladderNum = ladderNumBigDecimal.toString();
        }

    }
}
