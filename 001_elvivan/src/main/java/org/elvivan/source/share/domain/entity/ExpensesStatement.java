/*
 * Persistent ledger entry in ssrc_expenses_statement. Each row records one money operation (pay,
 * return, confiscate or carry over) against a sourcing expense header, with the amount, when it
 * happened and which user did it. The seven-argument constructor builds a complete entry in one
 * step, while the no-argument one leaves every field null for reflective creation. A row may point
 * at an ExpensesRelDoc through expensesRelDocId, but that link is optional; the header, tenant,
 * amount, operation, time and user are all marked required.
 */
package org.elvivan.source.share.domain.entity;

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
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel("寻源费用管理流水表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expenses_statement")
public class ExpensesStatement extends AuditDomain {

    public static final String FIELD_EXPENSES_STATEMENT_ID = "expensesStatementId";
    public static final String FIELD_EXPENSES_HEADER_ID = "expensesHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPENSES_AMOUNT = "expensesAmount";
    public static final String FIELD_EXPENSES_OPERATION = "expensesOperation";
    public static final String FIELD_EXPENSES_REL_DOC_ID = "expensesRelDocId";
    public static final String FIELD_OPERATION_DATE = "operationDate";
    public static final String FIELD_OPERATION_BY = "operationBy";

    /**
     * Generated on insert. Neither constructor sets it, so it stays null until the row is saved.
     */
    @ApiModelProperty("")
    @Id
    @GeneratedValue
    private Long expensesStatementId;

    @ApiModelProperty(value = "寻源费用管理头ID", required = true)
    @NotNull
    private Long expensesHeaderId;

    @ApiModelProperty(value = "租户ID", required = true)
    @NotNull
    private Long tenantId;

    /**
     * BigDecimal keeps the amount exact. Nothing here fixes its sign or scale, so whether a RETURN
     * is stored as positive or negative is left to the caller.
     */
    @ApiModelProperty(value = "费用", required = true)
    @NotNull
    private BigDecimal expensesAmount;

    @ApiModelProperty(value = "流水操作(PAY/缴纳;RETURN/退还;CONFISCATE/罚没;CARRY_OVER/结转)", required = true)
    @NotBlank
    private String expensesOperation;

    @ApiModelProperty("寻源费用关联单据表ID")
    private Long expensesRelDocId;

    @ApiModelProperty(value = "操作时间", required = true)
    @NotNull
    private Date operationDate;

    @ApiModelProperty(value = "操作人", required = true)
    @NotNull
    private Long operationBy;

    /**
     * Constructor
     */
    public ExpensesStatement(Long expensesHeaderId, Long tenantId, BigDecimal expensesAmount, String expensesOperation,
                             Long expensesRelDocId, Date date, Long userId) {
        // Argument order matters: expensesHeaderId comes before tenantId, and both are Long, so
        // swapping them still compiles. The date argument becomes operationDate and userId becomes
        // operationBy.
        this.expensesHeaderId = expensesHeaderId;
        this.tenantId = tenantId;
        this.expensesAmount = expensesAmount;
        this.expensesOperation = expensesOperation;
        this.expensesRelDocId = expensesRelDocId;
        this.operationDate = date;
        this.operationBy = userId;
    }

    /**
     * Declaring the argument constructor removes Java's implicit default one. This explicit
     * no-argument constructor keeps reflective instantiation and setter-based filling possible.
     */
    public ExpensesStatement() {
    }

    /**
     *Getter&Setter
     */
    public Long getExpensesStatementId() {
        return expensesStatementId;
    }

    public void setExpensesStatementId(Long expensesStatementId) {
        this.expensesStatementId = expensesStatementId;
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

    public BigDecimal getExpensesAmount() {
        return expensesAmount;
    }

    public void setExpensesAmount(BigDecimal expensesAmount) {
        this.expensesAmount = expensesAmount;
    }

    public String getExpensesOperation() {
        return expensesOperation;
    }

    public void setExpensesOperation(String expensesOperation) {
        this.expensesOperation = expensesOperation;
    }

    public Long getExpensesRelDocId() {
        return expensesRelDocId;
    }

    public void setExpensesRelDocId(Long expensesRelDocId) {
        this.expensesRelDocId = expensesRelDocId;
    }

    public Date getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(Date operationDate) {
        this.operationDate = operationDate;
    }

    public Long getOperationBy() {
        return operationBy;
    }

    public void setOperationBy(Long operationBy) {
        this.operationBy = operationBy;
    }

}
