/*
 * Models the header of a sourcing expense record, mapped to ssrc_expenses_header. It links a
 * purchasing company and tenant to a supplier company and tenant and records an expense number,
 * type, total amount and balance. Two constructors build a header from the party IDs and type, and
 * the longer one also seeds both amounts. The transient source and purchaser fields carry data
 * that the table does not store.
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

import org.hibernate.validator.constraints.NotBlank;

/**
 * 寻源费用管理头表
 *
 */

@ApiModel("寻源费用管理头表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expenses_header")
public class ExpensesHeader  extends AuditDomain {

    /**
     * Property-name strings spelled like the persisted fields; the transient source and purchaser
     * fields have no constants.
     */
    public static final String FIELD_EXPENSES_HEADER_ID = "expensesHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_EXPENSES_NUM = "expensesNum";
    public static final String FIELD_EXPENSES_TYPE = "expensesType";
    public static final String FIELD_EXPENSES_AMOUNT = "expensesAmount";
    public static final String FIELD_EXPENSES_BALANCE_AMOUNT = "expensesBalanceAmount";
    public static final String FIELD_REMARK = "remark";

    @ApiModelProperty("")
    @Id
    @GeneratedValue
    private Long expensesHeaderId;

    @NotNull
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @NotNull
    @ApiModelProperty(value = "招标公司", required = true)
    private Long companyId;

    @NotNull
    @ApiModelProperty(value = "供应商租户ID", required = true)
    private Long supplierTenantId;

    @NotNull
    @ApiModelProperty(value = "供应商公司ID", required = true)
    private Long supplierCompanyId;

    @NotBlank
    @ApiModelProperty(value = "费用单号", required = true)
    private String expensesNum;

    @NotBlank
    @ApiModelProperty(value = "费用类型(DEPOSIT/保证金)", required = true)
    private String expensesType;

    @NotNull
    @ApiModelProperty(value = "费用总额", required = true)
    private BigDecimal expensesAmount;

    /**
     * Kept separate from expensesAmount so the two can differ. The six-argument constructor starts
     * it at zero, not at the total.
     */
    @NotNull
    @ApiModelProperty(value = "费用余额", required = true)
    private BigDecimal expensesBalanceAmount;

    @ApiModelProperty(value = "备注说明")
    private String remark;

    /**
     * This and the fields below are transient, so they are never written to ssrc_expenses_header.
     * No constructor sets them, and they stay null unless a caller fills them.
     */
    @Transient
    private String sourceFrom;

    @Transient
    private Long sourceId;

    @Transient
    private String sourceNum;

    @Transient
    private String sourceTitle;

    @Transient
    private String purchaserName;

    /**
     * The parameter order differs from the field order: companyId, supplierCompanyId, tenantId,
     * supplierTenantId. All four are Long, so passing arguments in field order compiles but swaps
     * company and tenant IDs. expensesNum and both amounts stay null.
     */
    public ExpensesHeader(Long companyId, Long supplierCompanyId, Long tenantId, Long supplierTenantId, String expensesType) {
        this.companyId = companyId;
        this.tenantId = tenantId;
        this.supplierCompanyId = supplierCompanyId;
        this.expensesType = expensesType;
        this.supplierTenantId = supplierTenantId;
    }

    public ExpensesHeader() {
    }

    public ExpensesHeader(Long companyId, Long supplierCompanyId, Long tenantId, Long supplierTenantId, String expensesType, BigDecimal expensesAmount) {
        this(companyId,supplierCompanyId,tenantId,supplierTenantId,expensesType);
        this.expensesAmount = null == expensesAmount ? BigDecimal.ZERO : expensesAmount;
        this.expensesBalanceAmount = BigDecimal.ZERO;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public Long getExpensesHeaderId() {
        return expensesHeaderId;
    }

    public void setExpensesHeaderId(Long expensesHeaderId) {
        this.expensesHeaderId = expensesHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getExpensesNum() {
        return expensesNum;
    }

    public void setExpensesNum(String expensesNum) {
        this.expensesNum = expensesNum;
    }

    public String getExpensesType() {
        return expensesType;
    }

    public void setExpensesType(String expensesType) {
        this.expensesType = expensesType;
    }

    public BigDecimal getExpensesAmount() {
        return expensesAmount;
    }

    public void setExpensesAmount(BigDecimal expensesAmount) {
        this.expensesAmount = expensesAmount;
    }

    public BigDecimal getExpensesBalanceAmount() {
        return expensesBalanceAmount;
    }

    public void setExpensesBalanceAmount(BigDecimal expensesBalanceAmount) {
        this.expensesBalanceAmount = expensesBalanceAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
