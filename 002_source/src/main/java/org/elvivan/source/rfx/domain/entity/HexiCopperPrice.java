/*
 * Maps one row of the scux_hexi_ssrc_copper_price table: a copper amount in a currency for a
 * pricing unit and unit of measure, valid between a start and an end date, scoped by tenant. It
 * also carries four @Transient fields that are never persisted: an interface-table key plus an
 * error flag, type and message. setErrorInfo fills the flag and message when a record fails a
 * check. With NON_NULL inclusion, null fields are left out of the JSON, and AuditDomain adds the
 * audit columns.
 */
package org.elvivan.source.rfx.domain.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.hzero.core.base.BaseConstants;

/**
 * 铜价表
 */
@ApiModel("示例公司铜价表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "scux_hexi_ssrc_copper_price")
public class HexiCopperPrice extends AuditDomain {

    /**
     * Property-name strings that match the persisted fields below, for code that refers to fields
     * by text; the transient fields have no constant.
     */
    public static final String FIELD_COPPER_PRICE_ID = "copperPriceId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_COPPER_AMOUNT = "copperAmount";
    public static final String FIELD_CURRENCY_CODE = "currencyCode";
    public static final String FIELD_CURRENCY_NAME = "currencyName";
    public static final String FIELD_CONDITION_PRICING_UNIT = "conditionPricingUnit";
    public static final String FIELD_CONDITION_UNIT_CODE = "conditionUnitCode";
    public static final String FIELD_CONDITION_UNIT_NAME = "conditionUnitName";
    public static final String FIELD_EXPIRATION_START_DATE = "expirationStartDate";
    public static final String FIELD_EXPIRATION_END_DATE = "expirationEndDate";

    @ApiModelProperty(value = "")
    @Id
    @GeneratedValue
    private Long copperPriceId;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;
    @ApiModelProperty(value = "金额（铜价）", required = true)
    @NotNull
    private BigDecimal copperAmount;
    @ApiModelProperty(value = "货币码", required = true)
    @NotBlank
    private String currencyCode;
    @ApiModelProperty(value = "货币名称")
    private String currencyName;
    /**
     * A required whole number stored as Long, unlike the BigDecimal amount; it is paired with
     * conditionUnitCode below.
     */
    @ApiModelProperty(value = "条件定位单位", required = true)
    @NotNull
    private Long conditionPricingUnit;
    @ApiModelProperty(value = "条件单位（计量单位）", required = true)
    @NotBlank
    private String conditionUnitCode;
    @ApiModelProperty(value = "条件单位名称")
    private String conditionUnitName;
    @ApiModelProperty(value = "条件记录有效起始日期", required = true)
    @NotNull
    private Date expirationStartDate;
    @ApiModelProperty(value = "条件记录有效截止日期", required = true)
    @NotNull
    private Date expirationEndDate;

    /**
     * Not mapped to any column: this and the three fields after it live only in memory and in
     * JSON, carrying a row's interface-table key and its validation outcome.
     */
    @ApiModelProperty(value = "接口表主键")
    @Transient
    private Long sitfPkId;
    @ApiModelProperty(value = "错误标识")
    @Transient
    private Integer errorFlag;
    @ApiModelProperty(value = "错误类型")
    @Transient
    private String errorType;
    @ApiModelProperty(value = "错误信息")
    @Transient
    private String errorMessage;

    /**
     * Marks a record as failed. A blank or null message, or a null record (instanceof is false for
     * null), makes the call do nothing. Otherwise a NO flag becomes YES, and the message replaces
     * any earlier one rather than being appended. Example: flag NO with message "amount missing"
     * gives flag YES and that message; a second call with "currency missing" keeps YES and keeps
     * only the second message.
     */
    @JsonIgnore
    public static void setErrorInfo(HexiCopperPrice copperPrice, String errorMessage) {
        if (StringUtils.isBlank(errorMessage) || !(copperPrice instanceof HexiCopperPrice)) {

        } else {
            // Objects.equals tolerates a null flag without throwing; null is not NO, so such a
            // record gets the message while its flag stays null, and a flag already YES is left as
            // is.
            if (Objects.equals(copperPrice.getErrorFlag(), BaseConstants.Flag.NO)) {
                copperPrice.setErrorFlag(BaseConstants.Flag.YES);
            }
            copperPrice.setErrorMessage(errorMessage);
        }

    }

    public Long getSitfPkId() {
        return sitfPkId;
    }

    public void setSitfPkId(Long sitfPkId) {
        this.sitfPkId = sitfPkId;
    }

    public Integer getErrorFlag() {
        return errorFlag;
    }

    public void setErrorFlag(Integer errorFlag) {
        this.errorFlag = errorFlag;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Long getCopperPriceId() {
        return copperPriceId;
    }

    public void setCopperPriceId(Long copperPriceId) {
        this.copperPriceId = copperPriceId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    /**
     * Unlike the other setters, returns this so the tenant can be set inline while building the
     * object.
     */
    public HexiCopperPrice setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public BigDecimal getCopperAmount() {
        return copperAmount;
    }

    public void setCopperAmount(BigDecimal copperAmount) {
        this.copperAmount = copperAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public Long getConditionPricingUnit() {
        return conditionPricingUnit;
    }

    public void setConditionPricingUnit(Long conditionPricingUnit) {
        this.conditionPricingUnit = conditionPricingUnit;
    }

    public String getConditionUnitCode() {
        return conditionUnitCode;
    }

    public void setConditionUnitCode(String conditionUnitCode) {
        this.conditionUnitCode = conditionUnitCode;
    }

    public String getConditionUnitName() {
        return conditionUnitName;
    }

    public void setConditionUnitName(String conditionUnitName) {
        this.conditionUnitName = conditionUnitName;
    }

    public Date getExpirationStartDate() {
        return expirationStartDate;
    }

    public void setExpirationStartDate(Date expirationStartDate) {
        this.expirationStartDate = expirationStartDate;
    }

    public Date getExpirationEndDate() {
        return expirationEndDate;
    }

    public void setExpirationEndDate(Date expirationEndDate) {
        this.expirationEndDate = expirationEndDate;
    }
}
