/*
 * Maps the scux_hexi_ssrc_rfx_line_item table, which extends a sourcing line item keyed by
 * rfxLineItemId. It adds a tenant, a copper-inclusion flag, a copper weight in grams and a copper
 * unit price. The main constructor turns a HexiCheckPriceDTO into an entity, carrying over the row
 * key and object version from the DTO. It drops the copper price when the flag says copper is not
 * included.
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

import org.hzero.core.base.BaseConstants;
import org.elvivan.source.rfx.api.dto.HexiCheckPriceDTO;

/**
 * 寻源单物料行扩展表
 */
@ApiModel("示例公司寻源单物料行扩展表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "scux_hexi_ssrc_rfx_line_item")
public class HexiRfxLineItem extends AuditDomain {

    public static final String FIELD_HEXI_RFX_LINE_ITEM_ID = "hexiRfxLineItemId";
    public static final String FIELD_RFX_LINE_ITEM_ID = "rfxLineItemId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_INCLUDE_CUPRUM_FLAG = "includeCuprumFlag";
    public static final String FIELD_CUPRUM_WEIGHT_GRAM = "cuprumWeightGram";
    public static final String FIELD_CUPRUM_PRICE = "cuprumPrice";

    @ApiModelProperty(value = "表ID")
    @Id
    @GeneratedValue
    private Long hexiRfxLineItemId;
    @ApiModelProperty(value = "ssrc_rfx_line_item表主键", required = true)
    @NotNull
    private Long rfxLineItemId;
    @ApiModelProperty(value = "租户id", required = true)
    @NotNull
    private Long tenantId;
    @ApiModelProperty(value = "是否含铜标识")
    private Integer includeCuprumFlag;
    @ApiModelProperty(value = "铜克重")
    private BigDecimal cuprumWeightGram;
    @ApiModelProperty(value = "铜单价")
    private BigDecimal cuprumPrice;

    public HexiRfxLineItem() {
    }

    public HexiRfxLineItem(Long tenantId, HexiCheckPriceDTO checkPriceDTO) {
        super();
        setHexiRfxLineItemId(checkPriceDTO.getHexiRfxLineItemId());
        setObjectVersionNumber(checkPriceDTO.getObjectVersionNumber());
        this.rfxLineItemId = checkPriceDTO.getRfxLineItemId();
        this.tenantId = tenantId;
        this.includeCuprumFlag = checkPriceDTO.getIncludeCuprumFlag();
        this.cuprumWeightGram = checkPriceDTO.getCuprumWeightGram();
        // The constant comes first in NO.equals(...), so a null flag does not throw, and a null
        // flag keeps the DTO price. Example: flag NO with price 58.30 stores null; flag YES with
        // price 58.30 stores 58.30. The weight is copied whatever the flag.
        this.cuprumPrice = BaseConstants.Flag.NO.equals(checkPriceDTO.getIncludeCuprumFlag()) ? null : checkPriceDTO.getCuprumPrice();
    }

    public Long getHexiRfxLineItemId() {
        return hexiRfxLineItemId;
    }

    public void setHexiRfxLineItemId(Long hexiRfxLineItemId) {
        this.hexiRfxLineItemId = hexiRfxLineItemId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters.
     */
    public HexiRfxLineItem setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
        return this;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getIncludeCuprumFlag() {
        return includeCuprumFlag;
    }

    public void setIncludeCuprumFlag(Integer includeCuprumFlag) {
        this.includeCuprumFlag = includeCuprumFlag;
    }

    public BigDecimal getCuprumWeightGram() {
        return cuprumWeightGram;
    }

    public void setCuprumWeightGram(BigDecimal cuprumWeightGram) {
        this.cuprumWeightGram = cuprumWeightGram;
    }

    public BigDecimal getCuprumPrice() {
        return cuprumPrice;
    }

    public void setCuprumPrice(BigDecimal cuprumPrice) {
        this.cuprumPrice = cuprumPrice;
    }
}
