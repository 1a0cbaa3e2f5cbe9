/*
 * Holds one quantity tier that the buyer defines on an RFX line item: an inclusive lower bound, an
 * optional upper bound, a line number and a buyer remark. The class only carries data.
 * RfxLadderQuotation.initByRfxLadderQuotation copies its line number, bounds, remark and tenant
 * into a supplier's ladder quotation row.
 */
package org.elvivan.source.rfx.domain.entity;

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
 * <p>Description  阶梯询价表</p>
 *
 */
@ApiModel("阶梯询价表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_ladder_inquiry")
public class RfxLadderInquiry extends AuditDomain {

    /**
     * Property names of the persisted fields, matching the field names declared below.
     */
    public static final String FIELD_LADDER_INQUIRY_ID = "ladderInquiryId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_RFX_LINE_ITEM_ID = "rfxLineItemId";
    public static final String FIELD_RFX_LADDER_LINE_NUM = "rfxLadderLineNum";
    public static final String FIELD_LADDER_FROM = "ladderFrom";
    public static final String FIELD_LADDER_TO = "ladderTo";
    public static final String FIELD_REMARK = "remark";


    //
    // 实体字段
    // ------------------------------------------------------------------------------
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long ladderInquiryId;
    @ApiModelProperty("所属租户ID，hpfm_tenant.tenant_id")
    @NotNull
    private Long tenantId;
    /**
     * Links the tier to the RFX line item it belongs to.
     */
    @ApiModelProperty("询价单物料行ID")
    @NotNull
    private Long rfxLineItemId;
    /**
     * Copied unchanged into the quotation row's rfxLadderLineNum, so an inquiry tier and its
     * quotation tier share this number.
     */
    @ApiModelProperty("行号")
    @NotNull
    private Long rfxLadderLineNum;
    /**
     * Inclusive lower bound, per its label; for a tier from 100 to 500 this field is 100.
     */
    @ApiModelProperty("数量从（含）")
    @NotNull
    private BigDecimal ladderFrom;
    /**
     * May be null because no validation requires it; when it is null,
     * RfxLadderQuotation.dealWithLadderNum leaves its ladderNum unset.
     */
    @ApiModelProperty("数量至")
    private BigDecimal ladderTo;
    /**
     * Copied into the quotation row's remark, and from there into LadderPriceLib's ladder price
     * remark.
     */
    @ApiModelProperty("采购方备注说明")
    private String remark;


    //
    // getter/setter
    // ------------------------------------------------------------------------------

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getLadderInquiryId() {
        return ladderInquiryId;
    }

    public void setLadderInquiryId(Long ladderInquiryId) {
        this.ladderInquiryId = ladderInquiryId;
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
     * @return 询价单物料行ID
     */
    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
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
     * @return 采购方备注说明
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
