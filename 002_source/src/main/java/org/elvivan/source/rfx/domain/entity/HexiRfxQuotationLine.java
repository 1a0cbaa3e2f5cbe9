/*
 * Maps the scux_hexi_rfx_quotation_line table, an extension of a quotation line linked by
 * quotationLineId. It holds per-tenant figures that exclude copper: a unit price, a line amount
 * and a maximum purchase quantity. Two Integer flags sit beside them, performCalculations and
 * operateFlag; the latter is documented as 1 for calculated and 0 for not. The class is a plain
 * holder with no logic, and null fields are omitted from JSON.
 */
package org.elvivan.source.rfx.domain.entity;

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

/**
 * 寻源报价行扩展表
 */
@ApiModel("示例公司寻源报价行扩展表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "scux_hexi_rfx_quotation_line")
public class HexiRfxQuotationLine extends AuditDomain {

    /**
     * The constant names and values differ: FIELD_HEXI_RFX_QUOTATION_LINE_ID holds
     * "hexiQuotationLineId" and FIELD_RFX_QUOTATION_LINE_ID holds "quotationLineId". The values
     * match the field names below, which lookups by string need.
     */
    public static final String FIELD_HEXI_RFX_QUOTATION_LINE_ID = "hexiQuotationLineId";
    public static final String FIELD_RFX_QUOTATION_LINE_ID = "quotationLineId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXCLUDE_CUPRUM_PRICE = "excludeCuprumPrice";
    public static final String FIELD_MAX_PURCHASE_QUANTITY = "maxPurchaseQuantity";
    public static final String FIELD_EXCLUDE_CUPRUM_LINE_AMOUNT = "excludeCuprumLineAmount";
    public static final String FIELD_PERFORM_CALCULATIONS = "performCalculations";
    public static final String FIELD_OPERATE_FLAG = "operateFlag";

    /**
     * The row's own generated key, separate from quotationLineId, which points at the base
     * quotation line.
     */
    @ApiModelProperty(value = "表ID")
    @Id
    @GeneratedValue
    private Long hexiQuotationLineId;
    @ApiModelProperty(value = "ssrc_rfx_quotation_line表主键", required = true)
    @NotNull
    private Long quotationLineId;
    @ApiModelProperty(value = "租户id", required = true)
    @NotNull
    private Long tenantId;
    @ApiModelProperty(value = "不含铜单价")
    private BigDecimal excludeCuprumPrice;
    @ApiModelProperty(value = "最大采购数量")
    private BigDecimal maxPurchaseQuantity;
    @ApiModelProperty(value = "不含铜行金额")
    private BigDecimal excludeCuprumLineAmount;
    /**
     * An Integer rather than a boolean, so it can be null as well as a flag value.
     */
    @ApiModelProperty(value = "执行计算")
    private Integer performCalculations;
    /**
     * Only 1 and 0 have a meaning given here; the field itself accepts any Integer or null.
     */
    @ApiModelProperty(value = "操作标志 1/已计算 0/未计算")
    private Integer operateFlag;

    public Integer getOperateFlag() {
        return operateFlag;
    }

    public void setOperateFlag(Integer operateFlag) {
        this.operateFlag = operateFlag;
    }

    public Integer getPerformCalculations() {
        return performCalculations;
    }

    public void setPerformCalculations(Integer performCalculations) {
        this.performCalculations = performCalculations;
    }

    public Long getHexiQuotationLineId() {
        return hexiQuotationLineId;
    }

    public void setHexiQuotationLineId(Long hexiQuotationLineId) {
        this.hexiQuotationLineId = hexiQuotationLineId;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    /**
     * Returns this so the link to the base line can be set inline.
     */
    public HexiRfxQuotationLine setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
        return this;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public BigDecimal getExcludeCuprumPrice() {
        return excludeCuprumPrice;
    }

    public void setExcludeCuprumPrice(BigDecimal excludeCuprumPrice) {
        this.excludeCuprumPrice = excludeCuprumPrice;
    }

    public BigDecimal getMaxPurchaseQuantity() {
        return maxPurchaseQuantity;
    }

    public void setMaxPurchaseQuantity(BigDecimal maxPurchaseQuantity) {
        this.maxPurchaseQuantity = maxPurchaseQuantity;
    }

    public BigDecimal getExcludeCuprumLineAmount() {
        return excludeCuprumLineAmount;
    }

    public void setExcludeCuprumLineAmount(BigDecimal excludeCuprumLineAmount) {
        this.excludeCuprumLineAmount = excludeCuprumLineAmount;
    }
}
