/*
 * Persistent record of one supplier's bid document in the ssrc_bid_quotation_header table, with
 * version and modification auditing inherited from AuditDomain. It ties a tenant, a bid header, a
 * round and a supplier company to the payment, currency, exchange-rate, attachment,
 * site-exploration and pre-approval data. A full instance is usually filled by initByBidHeader
 * from a BidHeader and a BidLineSupplier, while the small constructors fill only a few key fields
 * and leave the rest null. The transient bidQuotationLines list is kept in memory only and feeds
 * calculateAmount. checkQuotationStatus guards operations that need the QUOTED status.
 */
package org.elvivan.source.bid.domain.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 投标书头表
 */
@ApiModel("投标书头表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_bid_quotation_header")
public class BidQuotationHeader extends AuditDomain {

    // region DB Fields

    public static final String FIELD_QUOTATION_HEADER_ID = "quotationHeaderId";
    /**
     * Each constant equals the Java property name it refers to, not the column name, so renaming a
     * field means updating the matching constant too.
     */
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_BID_HEADER_ID = "bidHeaderId";
    public static final String FIELD_QUOTATION_NUM = "quotationNum";
    public static final String FIELD_ROUND_NUMBER = "roundNumber";
    public static final String FIELD_QUOTATION_STATUS = "quotationStatus";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_SUPPLIER_COMPANY_NAME = "supplierCompanyName";
    public static final String FIELD_ENTRY_METHOD = "entryMethod";
    public static final String FIELD_QUOTED_DATE = "quotedDate";
    public static final String FIELD_PAYMENT_TYPE_ID = "paymentTypeId";
    public static final String FIELD_PAYMENT_TERM = "paymentTerm";
    public static final String FIELD_CURRENCY_CODE = "currencyCode";
    public static final String FIELD_EXCHANGE_RATE_ID = "exchangeRateId";
    public static final String FIELD_EXCHANGE_RATE_TYPE = "exchangeRateType";
    public static final String FIELD_EXCHANGE_RATE_DATE = "exchangeRateDate";
    public static final String FIELD_EXCHANGE_RATE_PERIOD = "exchangeRatePeriod";
    public static final String FIELD_EXCHANGE_RATE = "exchangeRate";
    public static final String FIELD_QUOTATION_REMARK = "quotationRemark";
    public static final String FIELD_CURRENT_TECH_ATTACHMENT_UUID = "currentTechAttachmentUuid";
    public static final String FIELD_CURRENT_BUSINESS_ATTACHMENT_UUID = "currentBusinessAttachmentUuid";
    public static final String FIELD_VALID_TECH_ATTACHMENT_UUID = "validTechAttachmentUuid";
    public static final String FIELD_VALID_BUSINESS_ATTACHMENT_UUID = "validBusinessAttachmentUuid";
    public static final String FIELD_SUPPLIER_EXPLORATION_STATUS = "supplierExplorationStatus";
    public static final String FIELD_SUPPLIER_EXPLORATION_DATE = "supplierExplorationDate";
    public static final String FIELD_PRE_APPROVE_STATUS = "preApproveStatus";
    public static final String FIELD_PRE_REMARK = "preRemark";


    /**
     * Filled by the persistence layer on insert, so it stays null on new instances until they are
     * saved.
     */
    @ApiModelProperty("表主键")
    @Id
    @GeneratedValue
    private Long quotationHeaderId;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "招标单头ID，ssrc_bid_header.bid_header_id", required = true)
    private Long bidHeaderId;
    /**
     * Never generated here; initByBidHeader stores whatever number the caller passes in.
     */
    @ApiModelProperty(value = "投标书编号（BH+yyyyMMdd+6位流水号）", required = true)
    private String quotationNum;
    /**
     * initByBidHeader copies this from the bid header, so a bid document carries the round that
     * was current when it was built.
     */
    @ApiModelProperty(value = "轮次", required = true)
    private Long roundNumber;
    /**
     * Only QUOTED passes checkQuotationStatus; every other value, and null, is rejected there.
     */
    @ApiModelProperty(value = "投标书状态SSRC.BID_QUOTATION_STATUS(UNPARTICIPATED/尚未参与|PREQUAL/待资格预审|IN_PREQUAL/资格预审中|PRE_REFUSED/未入围|BIDDING/已入围|QUOTED/已投标|ABANDONED/放弃|FINISHED/结束)", required = true)
    private String quotationStatus;
    @ApiModelProperty(value = "供应商租户ID", required = true)
    private Long supplierTenantId;
    @ApiModelProperty(value = "供应方企业ID", required = true)
    private Long supplierCompanyId;
    @ApiModelProperty(value = "供应方企业名称", required = true)
    private String supplierCompanyName;
    @ApiModelProperty("录入方式，SSRC.RFX_QUOTATION.ENTRY_METHOD(OFFLINE/线下录入|ONLINE/线上录入)")
    private String entryMethod;
    @ApiModelProperty("投标日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotedDate;
    @ApiModelProperty("付款方式ID")
    private Long paymentTypeId;
    @ApiModelProperty("付款条款")
    private String paymentTerm;
    @ApiModelProperty(value = "币种", required = true)
    private String currencyCode;
    /**
     * Copied as-is from the bid header by initByBidHeader, together with the rate type, date and
     * period.
     */
    @ApiModelProperty("汇率")
    private Long exchangeRateId;
    @ApiModelProperty("汇率类型")
    private String exchangeRateType;
    @ApiModelProperty("汇率日期")
    private Date exchangeRateDate;
    @ApiModelProperty("汇率期间")
    private String exchangeRatePeriod;
    /**
     * initByBidHeader always sets this to one rather than copying it from the bid header, and
     * calculateAmount never applies it.
     */
    @ApiModelProperty("汇率")
    private BigDecimal exchangeRate;
    @ApiModelProperty("备注")
    private String quotationRemark;
    /**
     * The current and valid attachment UUIDs are set only through their setters; no method in this
     * class copies one pair into the other.
     */
    @ApiModelProperty("当前技术附件UUID")
    private String currentTechAttachmentUuid;
    @ApiModelProperty("当前商务附件UUID")
    private String currentBusinessAttachmentUuid;
    @ApiModelProperty("有效技术附件UUID")
    private String validTechAttachmentUuid;
    @ApiModelProperty("有效商务附件UUID")
    private String validBusinessAttachmentUuid;
    @ApiModelProperty("供应商踏勘状态SSRC.SUPPLIER_EXPLORATION_STATUS(UNEXPLORED/未踏勘|EXPLORED/已踏勘)")
    private String supplierExplorationStatus;
    @ApiModelProperty("供应商踏勘日期")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date supplierExplorationDate;

    // 预审时使用
    @ApiModelProperty("预审汇总状态")
    private String preApproveStatus;
    /**
     * Set only through its setter or left null; the three-argument constructor that takes
     * preApproveStatus does not touch it.
     */
    @ApiModelProperty("预审汇总备注")
    private String preRemark;
    // endregion

    @Transient
    private List<BidQuotationLine> bidQuotationLines;

    /**
     * Sums validQuotationPrice times allottedQuantity over every line, treating a null price or
     * quantity as zero. For example, lines (10.5, 2), (null, 3) and (4, null) give 21.0 + 0 + 0 =
     * 21.0. The result carries the scale that BigDecimal multiplication and addition produce and
     * is not rounded.
     */
    public BigDecimal calculateAmount() {

        // CollectionUtils.isNotEmpty is false for both a null and an empty list, so either case
        // returns zero without looping.
        if (CollectionUtils.isNotEmpty(bidQuotationLines)) {

            BigDecimal amount = BigDecimal.ZERO;

            for (BidQuotationLine bidQuotationLine : bidQuotationLines) {
                // The product's scale is the sum of both operand scales, so 10.5 (scale 1) times 2
                // (scale 0) gives 21.0. Adding to ZERO keeps the largest scale seen so far.
                amount = amount.add(Optional.ofNullable(bidQuotationLine.getValidQuotationPrice()).orElse(BigDecimal.ZERO).multiply(Optional.ofNullable(bidQuotationLine.getAllottedQuantity()).orElse(BigDecimal.ZERO)));
            }

            return amount;
        } else {
            return BigDecimal.ZERO;
        }

    }

    /**
     * The tenant comes first here, while the three-Long constructor takes the bid header id first,
     * so two Long arguments are easy to swap when switching between them.
     */
    public BidQuotationHeader(Long tenantId, Long sourceHeaderId) {
        this.tenantId = tenantId;
        this.bidHeaderId = sourceHeaderId;
    }

    /**
     * Same order as the two-argument form, tenant then bid header, plus the pre-approval summary
     * status.
     */
    public BidQuotationHeader(Long tenantId, Long bidHeaderId, String preApproveStatus) {
        this.tenantId = tenantId;
        this.bidHeaderId = bidHeaderId;
        this.preApproveStatus = preApproveStatus;
    }

    public List<BidQuotationLine> getBidQuotationLines() {
        return bidQuotationLines;
    }

    public void setBidQuotationLines(List<BidQuotationLine> bidQuotationLines) {
        this.bidQuotationLines = bidQuotationLines;
    }

    public String getPreApproveStatus() {
        return preApproveStatus;
    }

    public void setPreApproveStatus(String preApproveStatus) {
        this.preApproveStatus = preApproveStatus;
    }

    public String getPreRemark() {
        return preRemark;
    }

    public void setPreRemark(String preRemark) {
        this.preRemark = preRemark;
    }

    /**
     * @return 表主键
     */
    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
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
     * @return 招标单头ID，ssrc_bid_header.bid_header_id
     */
    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    /**
     * @return 投标书编号（BH+yyyyMMdd+6位流水号）
     */
    public String getQuotationNum() {
        return quotationNum;
    }

    public void setQuotationNum(String quotationNum) {
        this.quotationNum = quotationNum;
    }

    /**
     * @return 轮次
     */
    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    /**
     * @return 投标书状态SSRC.BID_QUOTATION_STATUS(UNPARTICIPATED/尚未参与|PREQUAL/待资格预审|IN_PREQUAL/资格预审中|PRE_REFUSED/未入围|BIDDING/已入围|QUOTED/已投标|ABANDONED/放弃|FINISHED/结束)
     */
    public String getQuotationStatus() {
        return quotationStatus;
    }

    public void setQuotationStatus(String quotationStatus) {
        this.quotationStatus = quotationStatus;
    }

    /**
     * @return 供应商租户ID
     */
    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    /**
     * @return 供应方企业
     */
    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * @return 供应方企业
     */
    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    /**
     * @return 录入方式，SSRC.RFX_QUOTATION.ENTRY_METHOD(OFFLINE/线下录入|ONLINE/线上录入)
     */
    public String getEntryMethod() {
        return entryMethod;
    }

    public void setEntryMethod(String entryMethod) {
        this.entryMethod = entryMethod;
    }

    /**
     * @return 付款方式
     */
    public Long getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(Long paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    /**
     * @return 支付条款
     */
    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    /**
     * @return 投标时间
     */
    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    /**
     * @return 币种
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * @return 汇率
     */
    public Long getExchangeRateId() {
        return exchangeRateId;
    }

    public void setExchangeRateId(Long exchangeRateId) {
        this.exchangeRateId = exchangeRateId;
    }

    /**
     * @return 汇率类型
     */
    public String getExchangeRateType() {
        return exchangeRateType;
    }

    public void setExchangeRateType(String exchangeRateType) {
        this.exchangeRateType = exchangeRateType;
    }

    /**
     * @return 汇率日期
     */
    public Date getExchangeRateDate() {
        return exchangeRateDate;
    }

    public void setExchangeRateDate(Date exchangeRateDate) {
        this.exchangeRateDate = exchangeRateDate;
    }

    /**
     * @return 汇率期间
     */
    public String getExchangeRatePeriod() {
        return exchangeRatePeriod;
    }

    public void setExchangeRatePeriod(String exchangeRatePeriod) {
        this.exchangeRatePeriod = exchangeRatePeriod;
    }


    /**
     * @return 汇率
     */
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * @return 备注
     */
    public String getQuotationRemark() {
        return quotationRemark;
    }

    public void setQuotationRemark(String quotationRemark) {
        this.quotationRemark = quotationRemark;
    }

    /**
     * @return 当前技术附件UUID
     */
    public String getCurrentTechAttachmentUuid() {
        return currentTechAttachmentUuid;
    }

    public void setCurrentTechAttachmentUuid(String currentTechAttachmentUuid) {
        this.currentTechAttachmentUuid = currentTechAttachmentUuid;
    }

    /**
     * @return 当前商务附件UUID
     */
    public String getCurrentBusinessAttachmentUuid() {
        return currentBusinessAttachmentUuid;
    }

    public void setCurrentBusinessAttachmentUuid(String currentBusinessAttachmentUuid) {
        this.currentBusinessAttachmentUuid = currentBusinessAttachmentUuid;
    }

    /**
     * @return 有效技术附件UUID
     */
    public String getValidTechAttachmentUuid() {
        return validTechAttachmentUuid;
    }

    public void setValidTechAttachmentUuid(String validTechAttachmentUuid) {
        this.validTechAttachmentUuid = validTechAttachmentUuid;
    }

    /**
     * @return 有效商务附件UUID
     */
    public String getValidBusinessAttachmentUuid() {
        return validBusinessAttachmentUuid;
    }

    public void setValidBusinessAttachmentUuid(String validBusinessAttachmentUuid) {
        this.validBusinessAttachmentUuid = validBusinessAttachmentUuid;
    }

    public String getSupplierExplorationStatus() {
        return supplierExplorationStatus;
    }

    public void setSupplierExplorationStatus(String supplierExplorationStatus) {
        this.supplierExplorationStatus = supplierExplorationStatus;
    }

    public Date getSupplierExplorationDate() {
        return supplierExplorationDate;
    }

    public void setSupplierExplorationDate(Date supplierExplorationDate) {
        this.supplierExplorationDate = supplierExplorationDate;
    }

    /**
     * Leaves every field null, including the transient line list.
     */
    public BidQuotationHeader() {

    }

    /**
     * 构建方法
     *
     * @param bidHeaderId       招标头ID
     * @param tenantId          组织ID
     * @param supplierCompanyId 供应商ID
     */
    public BidQuotationHeader(Long bidHeaderId, Long tenantId, Long supplierCompanyId) {
        // The order is bid header, then tenant, then supplier company, which differs from the
        // (tenantId, sourceHeaderId) constructor.
        this.bidHeaderId = bidHeaderId;
        this.tenantId = tenantId;
        this.supplierCompanyId = supplierCompanyId;
    }

    public BidQuotationHeader(Long bidHeaderId, Long tenantId, Long supplierCompanyId, Long roundNumber) {
        // Delegates to the three-argument constructor so the key fields are set in one place, then
        // adds the round.
        this(bidHeaderId, tenantId, supplierCompanyId);
        this.roundNumber = roundNumber;
    }

    /**
     * 数据初始化
     *
     * @param bidHeader     招标头
     * @param bidLineSupplier 供应商
     * @param quotationNum  投标编号
     * @param quotationStatus   投标状态
     */
    public void initByBidHeader(BidHeader bidHeader, BidLineSupplier bidLineSupplier, String quotationNum,
                                String quotationStatus) {
        // Both bidHeader and bidLineSupplier must be non-null, or the first getter call throws
        // NullPointerException. The key is not touched, and neither are the entry method, quoted
        // date, remark, attachments, exploration or pre-approval fields, so those keep their
        // earlier values.
        this.tenantId = bidHeader.getTenantId();
        this.bidHeaderId = bidHeader.getBidHeaderId();
        this.quotationNum = quotationNum;
        this.roundNumber = bidHeader.getRoundNumber();
        this.quotationStatus = quotationStatus;
        this.supplierTenantId = bidLineSupplier.getSupplierTenantId();
        this.supplierCompanyId = bidLineSupplier.getSupplierCompanyId();
        this.supplierCompanyName = bidLineSupplier.getSupplierCompanyName();
        this.paymentTypeId = bidHeader.getPaymentTypeId();
        this.paymentTerm = bidHeader.getPaymentTerm();
        this.currencyCode = bidHeader.getCurrencyCode();
        this.exchangeRateId = bidHeader.getExchangeRateId();
        this.exchangeRateDate = bidHeader.getExchangeRateDate();
        this.exchangeRateType = bidHeader.getExchangeRateType();
        // A fixed rate of one, not the bid header's value, is stored even though the rate id,
        // type, date and period come from the bid header.
        this.exchangeRate = BigDecimal.ONE;
        this.exchangeRatePeriod = bidHeader.getExchangeRatePeriod();
    }

    /**
     * Comparing with the literal first means a null status fails the check instead of throwing
     * NullPointerException.
     */
    public void checkQuotationStatus() {
        // 基础校验，投标状态必须是已投标
        if (!"QUOTED".equals(this.quotationStatus)) {
            // The message is a lookup key, not text for the user, so it must match an entry
            // defined outside this class.
            throw new CommonException("error.status_not_match_operate");
        }
    }

}
