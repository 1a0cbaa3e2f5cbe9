/*
 * Represents one fee document linked to an expenses header and a single supplier on a bid or RFX,
 * holding the amounts, payment details and status of that fee. It extends AuditDomain, so its
 * audit columns come from the parent class. Before a save or update, checkForSaveOrUpdateBefore
 * must be called with the bid and RFX repositories. It loads the referenced sourcing header and
 * copies its companyId into this object. Through Spring Assert it rejects the record when the
 * source is missing, in a blocked status, or the amount is not positive.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.springframework.util.Assert;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;

public class ExpensesRelDocDTO extends AuditDomain {
    private Long expensesRelDocId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "寻源费用管理头ID", required = true)
    private Long expensesHeaderId;

    @ApiModelProperty(value = "寻源Id（对应招标书Id或询报价ID）", required = true)
    private Long sourceId;

    @ApiModelProperty(value = "寻源单号", required = true)
    private String sourceNum;

    /**
     * checkForSaveOrUpdateBefore acts only on BID and RFX; any other value skips the header lookup
     * entirely.
     */
    @ApiModelProperty(value = "寻源类型（BID/招标书；RFX/询报价）", required = true)
    private String sourceType;

    /**
     * Optional and never validated; only expensesAmount is required to be positive.
     */
    @ApiModelProperty(value = "预计费用")
    private BigDecimal expectAmount;

    @ApiModelProperty(value = "实际费用", required = true)
    private BigDecimal expensesAmount;

    @ApiModelProperty(value = "付款人")
    private String paymentName;

    @ApiModelProperty(value = "支付账户")
    private String paymentAccount;

    @ApiModelProperty(value = "支付银行")
    private String paymentBank;


    /**
     * This status drives the validation. NO_PAY, which is not among the codes listed in the
     * annotation, skips the amount check. Every other value, including null, requires a positive
     * expensesAmount.
     */
    @LovValue(lovCode = "SSRC.EXPENSES_STATUS", meaningField = "expenseStatusMeaning")
    @ApiModelProperty(value = "费用状态(PAY/已缴纳;CONFISCATE/罚没;RETURN/退还;CARRY_OVER/结转)")
    private String expenseStatus;

    @ApiModelProperty(value = "备注说明")
    private String remark;

    //供应商字段对应表
    private Long sourceLineSupplierId;

    /**
     * 供应商公司Id
     */
    private Long supplierCompanyId;
    /**
     * 供应商租户ID
     */
    private Long supplierTenantId;

    /**
     * 公司名称
     */
    private String supplierCompanyName;

    /**
     * 公司代码
     */
    private String supplierCompanyNum;

    /**
     * Repeats the header's number, and the next field its type; nothing here keeps these in step
     * with expensesHeaderId.
     */
    private String expensesNum;

    private String expensesType;

    public String getExpenseStatusMeaning() {
        return expenseStatusMeaning;
    }

    public void setExpenseStatusMeaning(String expenseStatusMeaning) {
        this.expenseStatusMeaning = expenseStatusMeaning;
    }

    /**
     * Target of the meaningField on expenseStatus, filled by translation through
     * SSRC.EXPENSES_STATUS.
     */
    private String expenseStatusMeaning;
    /**
     * For BID and RFX records, checkForSaveOrUpdateBefore overwrites this with the sourcing
     * header's company, so any value the caller supplied is discarded.
     */
    private Long companyId;
    private BigDecimal bidBond;

    public BigDecimal getBidBond() {
        return bidBond;
    }

    public void setBidBond(BigDecimal bidBond) {
        this.bidBond = bidBond;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getSourceLineSupplierId() {
        return sourceLineSupplierId;
    }

    public void setSourceLineSupplierId(Long sourceLineSupplierId) {
        this.sourceLineSupplierId = sourceLineSupplierId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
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

    /**
     * Checks and enriches this record before it is persisted. For BID or RFX it loads the header
     * by sourceId, fails with error.data_not_exists if the header is absent, copies companyId and
     * reads the status. The status must be neither NEW nor CANCELED, and unless expenseStatus is
     * NO_PAY, expensesAmount must be non-null and above zero. A failure throws
     * IllegalArgumentException carrying the message code. companyId may already have been changed
     * when a later check fails.
     */
    public void checkForSaveOrUpdateBefore(BidHeaderRepository bidHeaderRepository, RfxHeaderRepository rfxHeaderRepository){
        // If sourceType is neither BID nor RFX, the status keeps this initial value, which matches
        // neither NEW nor CANCELED, so the status check passes with no lookup.
        String sourceStatus = "";
        if ("BID".equals(this.sourceType)){
            BidHeader bidHeaderProxy = bidHeaderRepository.selectByPrimaryKey(this.sourceId);
            // The assertion comes before the dereference on the next line, so a missing header
            // fails with the message code rather than a NullPointerException.
            Assert.notNull(bidHeaderProxy,"error.data_not_exists");
            this.companyId = bidHeaderProxy.getCompanyId();
            sourceStatus = bidHeaderProxy.getBidStatus();
        }
        if ("RFX".equals(this.sourceType)){
            RfxHeader rfxHeaderProxy = rfxHeaderRepository.selectByPrimaryKey(this.sourceId);
            Assert.notNull(rfxHeaderProxy,"error.data_not_exists");
            this.companyId = rfxHeaderProxy.getCompanyId();
            sourceStatus = rfxHeaderProxy.getRfxStatus();
        }
        //当寻源状态为新建、已取消时，不允许交费
        Assert.isTrue(!"NEW".equals(sourceStatus) && !"CANCELED".equals(sourceStatus),"error.expenses_status");
        //费用状态为未缴纳时，不需要判断费用金额是否大于零
        if ("NO_PAY".equals(this.expenseStatus)){
            // Early exit: with status NO_PAY, a null or zero expensesAmount is accepted.
            return;
        }
        // The null test short-circuits before compareTo. compareTo ignores scale, so 0.00 fails
        // just as 0 does, while 0.01 passes.
        Assert.isTrue(null != this.expensesAmount  && this.expensesAmount.compareTo(BigDecimal.ZERO) > 0,"error.expenses_amount");
    }
}
