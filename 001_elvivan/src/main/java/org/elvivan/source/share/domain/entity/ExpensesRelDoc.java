/*
 * Persistent row of table ssrc_expenses_rel_doc that ties one sourcing expense header to one
 * sourcing document. The document is identified by sourceId, sourceNum and sourceType together,
 * and the row carries that document's expected and actual fee, payer details and a status code.
 * The class is a plain bean: its getters and setters read and write fields with no checks. The
 * @NotNull and @NotBlank rules only take effect where a Bean Validation validator is run on an
 * instance. AuditDomain supplies the inherited audit properties, and the FIELD_ constants give
 * each property's name as a string.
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
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel("寻源费用关联单据表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_expenses_rel_doc")
public class ExpensesRelDoc extends AuditDomain {

    /**
     * Each constant equals the Java property name of the field it is named after, not a column
     * name. Renaming a field without updating its constant leaves callers that use the string
     * pointing at a property that no longer exists.
     */
    public static final String FIELD_EXPENSES_REL_DOC_ID = "expensesRelDocId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EXPENSES_HEADER_ID = "expensesHeaderId";
    public static final String FIELD_SOURCE_ID = "sourceId";
    public static final String FIELD_SOURCE_NUM = "sourceNum";
    public static final String FIELD_SOURCE_TYPE = "sourceType";
    public static final String FIELD_EXPECT_AMOUNT = "expectAmount";
    public static final String FIELD_EXPENSES_AMOUNT = "expensesAmount";
    public static final String FIELD_PAYMENT_NAME = "paymentName";
    public static final String FIELD_PAYMENT_ACCOUNT = "paymentAccount";
    public static final String FIELD_PAYMENT_BANK = "paymentBank";
    public static final String FIELD_EXPENSE_STATUS = "expenseStatus";
    public static final String FIELD_REMARK = "remark";

    @ApiModelProperty("")
    @Id
    @GeneratedValue
    private Long expensesRelDocId;

    @ApiModelProperty(value = "租户ID", required = true)
    @NotNull
    private Long tenantId;

    @ApiModelProperty(value = "寻源费用管理头ID", required = true)
    @NotNull
    private Long expensesHeaderId;

    /**
     * Read together with sourceType: the same sourceId value can belong to either a BID or an RFX
     * document, so sourceId alone does not identify the document.
     */
    @ApiModelProperty(value = "寻源Id（对应招标书Id或询报价ID）", required = true)
    @NotNull
    private Long sourceId;

    @ApiModelProperty(value = "寻源单号", required = true)
    @NotBlank
    private String sourceNum;

    @ApiModelProperty(value = "寻源类型（BID/招标书；RFX/询报价）", required = true)
    @NotBlank
    private String sourceType;

    /**
     * Unlike expensesAmount, this field is optional, so code that compares expected with actual
     * fee has to handle null here.
     */
    @ApiModelProperty("预计费用")
    private BigDecimal expectAmount;

    @ApiModelProperty(value = "实际费用", required = true)
    @NotNull
    private BigDecimal expensesAmount;

    /**
     * The payer fields are free text with no constraint, and any of them may be null.
     */
    @ApiModelProperty("付款人")
    private String paymentName;

    @ApiModelProperty("支付账户")
    private String paymentAccount;

    @ApiModelProperty("支付银行")
    private String paymentBank;

    /**
     * Uses the same four codes as ExpensesStatement.expensesOperation, so a document's status can
     * be matched against the operation recorded on its ledger rows.
     */
    @ApiModelProperty(value = "费用状态(PAY/已缴纳;CONFISCATE/罚没;RETURN/退还;CARRY_OVER/结转)", required = true)
    @NotBlank
    private String expenseStatus;

    @ApiModelProperty("备注说明")
    private String remark;

    /**
     *Getter&Setter
     */
    public Long getExpensesRelDocId() {
        return expensesRelDocId;
    }

    public void setExpensesRelDocId(Long expensesRelDocId) {
        this.expensesRelDocId = expensesRelDocId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getExpensesHeaderId() {
        return expensesHeaderId;
    }

    public void setExpensesHeaderId(Long expensesHeaderId) {
        this.expensesHeaderId = expensesHeaderId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public BigDecimal getExpectAmount() {
        return expectAmount;
    }

    public void setExpectAmount(BigDecimal expectAmount) {
        this.expectAmount = expectAmount;
    }

    public BigDecimal getExpensesAmount() {
        return expensesAmount;
    }

    public void setExpensesAmount(BigDecimal expensesAmount) {
        this.expensesAmount = expensesAmount;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public void setPaymentAccount(String paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    public String getPaymentBank() {
        return paymentBank;
    }

    public void setPaymentBank(String paymentBank) {
        this.paymentBank = paymentBank;
    }

    public String getExpenseStatus() {
        return expenseStatus;
    }

    public void setExpenseStatus(String expenseStatus) {
        this.expenseStatus = expenseStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
