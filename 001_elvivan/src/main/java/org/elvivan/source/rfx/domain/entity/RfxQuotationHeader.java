/*
 * Holds one row of ssrc_rfx_quotation_header: one supplier's quotation document for one RFx round,
 * with its currency and exchange data, attachments, bargain and prequalification state, plus @Transient
 * lines and totals. It is seeded from the RFx and the supplier line (online) or from an offline entry,
 * derives its submitted-attachment flag through the file service, and sums its allotted amount.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.http.ResponseEntity;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.share.infra.feign.HfleRemoteService;

/**
 * 询价单报价头
 */
@ApiModel("询价单报价头")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_quotation_header")
public class RfxQuotationHeader extends AuditDomain {
    /**
     * Each FIELD_ constant is the exact name of a property below and serves as a column selector
     * for partial updates. A renamed field needs its constant changed to match.
     */
    public static final String FIELD_QUOTATION_HEADER_ID = "quotationHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_RFX_HEADER_ID = "rfxHeaderId";
    public static final String FIELD_RFX_LINE_SUPPLIER_ID = "rfxLineSupplierId";
    public static final String FIELD_QUOTATION_NUM = "quotationNum";
    public static final String FIELD_ROUND_NUMBER = "roundNumber";
    public static final String FIELD_QUOTATION_STATUS = "quotationStatus";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_SUPPLIER_COMPANY_NAME = "supplierCompanyName";
    public static final String FIELD_SUPPLIER_COMPANY_IP = "supplierCompanyIp";
    public static final String FIELD_ENTRY_METHOD = "entryMethod";
    public static final String FIELD_QUOTED_DATE = "quotedDate";
    public static final String FIELD_PAYMENT_TYPE_ID = "paymentTypeId";
    public static final String FIELD_PAYMENT_TERM_ID = "paymentTermId";
    public static final String FIELD_CURRENCY_CODE = "currencyCode";
    public static final String FIELD_EXCHANGE_RATE_ID = "exchangeRateId";
    public static final String FIELD_EXCHANGE_RATE_TYPE = "exchangeRateType";
    public static final String FIELD_EXCHANGE_RATE_DATE = "exchangeRateDate";
    public static final String FIELD_EXCHANGE_RATE_PERIOD = "exchangeRatePeriod";
    public static final String FIELD_EXCHANGE_RATE = "exchangeRate";
    public static final String FIELD_QUOTATION_REMARK = "quotationRemark";
    public static final String FIELD_TECH_ATTACHMENT_UUID = "techAttachmentUuid";
    public static final String FIELD_BUSINESS_ATTACHMENT_UUID = "businessAttachmentUuid";
    public static final String FIELD_SUBMIT_ATTACHMENT_FLAG = "submitAttachmentFlag";
    public static final String FIELD_BARGAIN_FLAG = "bargainFlag";
    public static final String FIELD_BARGAIN_END_DATE = "bargainEndDate";
    public static final String FIELD_PRE_APPROVE_STATUS = "preApproveStatus";
    public static final String FIELD_PRE_REMARK = "preRemark";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long quotationHeaderId;
    @ApiModelProperty("所属租户ID")
    private Long tenantId;
    @ApiModelProperty("询价单头ID")
    private Long rfxHeaderId;
    /**
     * Set by initByRfxHeader from the supplier line. It stays null for offline headers, because
     * generateQuotationHeader passes no supplier line.
     */
    @ApiModelProperty("询价单供应商行ID")
    private Long rfxLineSupplierId;
    /**
     * initByRfxHeader stores whatever number it receives. generateQuotationHeader passes null, so
     * offline headers have no number at creation.
     */
    @ApiModelProperty("报价单号")
    private String quotationNum;
    /**
     * Copied from the RFx's current round at init. The four-argument constructor pairs it with
     * tenant, RFx and company to pick one supplier's header for one round.
     */
    @ApiModelProperty("轮次")
    private Long roundNumber;
    /**
     * Starts as "NEW" for online headers. generateQuotationHeader overwrites it with "QUOTED".
     */
    @ApiModelProperty("报价状态")
    private String quotationStatus;
    @ApiModelProperty("供应商租户ID")
    private Long supplierTenantId;
    /**
     * Null for offline headers, which carry only the supplier company name taken from the DTO.
     */
    @ApiModelProperty("供应商公司ID")
    private Long supplierCompanyId;
    @ApiModelProperty("供应商公司名称")
    private String supplierCompanyName;
    @ApiModelProperty("供应商报价IP")
    private String supplierCompanyIp;
    @ApiModelProperty("录入方式(ONLINE/OFFLINE)")
    private String entryMethod;
    /**
     * Set to the current time only by generateQuotationHeader; online initialisation leaves it
     * null.
     */
    @ApiModelProperty("报价时间")
    private Date quotedDate;
    @ApiModelProperty("付款方式ID")
    private Long paymentTypeId;
    @ApiModelProperty("付款条款ID")
    private Long paymentTermId;
    @ApiModelProperty("币种")
    private String currencyCode;
    @ApiModelProperty("汇率ID")
    private Long exchangeRateId;
    @ApiModelProperty("汇率类型")
    private String exchangeRateType;
    @ApiModelProperty("汇率日期")
    private Date exchangeRateDate;
    @ApiModelProperty("汇率期间")
    private String exchangeRatePeriod;
    /**
     * Never null after initByRfxHeader, because a missing RFx rate becomes BigDecimal.ONE.
     */
    @ApiModelProperty("汇率")
    private BigDecimal exchangeRate;
    @ApiModelProperty("报价说明")
    private String quotationRemark;
    /**
     * One of the two UUIDs that initSubmitAttachmentFlag sends to the file service.
     */
    @ApiModelProperty("技术附件UUID")
    private String techAttachmentUuid;
    @ApiModelProperty("商务附件UUID")
    private String businessAttachmentUuid;
    /**
     * Derived by initSubmitAttachmentFlag from the two attachment UUIDs rather than entered
     * directly.
     */
    @ApiModelProperty("已提交附件标识")
    private Integer submitAttachmentFlag;
    /**
     * initByRfxHeader resets it to NO. bargainEndDate is not touched there.
     */
    @ApiModelProperty("议价标识")
    private Integer bargainFlag;
    @ApiModelProperty("议价截止时间")
    private Date bargainEndDate;
    /**
     * The three-argument constructor sets this so the object can probe headers of one RFx in a
     * given prequalification state.
     */
    @ApiModelProperty("资格预审状态")
    private String preApproveStatus;
    @ApiModelProperty("资格预审说明")
    private String preRemark;
    //
    // 非数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("报价状态含义")
    @Transient
    private String quotationStatusMeaning;
    /**
     * Transient and not filled by calculateAmount, which returns its sum without storing it here.
     */
    @ApiModelProperty("有效报价总额")
    @Transient
    private BigDecimal validQuotationPriceTotal;
    /**
     * Transient, so the lines are not stored with the header. calculateAmount reads this list and
     * treats null the same as empty.
     */
    @ApiModelProperty("报价行")
    @Transient
    private List<RfxQuotationLine> rfxQuotationLines;

    /**
     * All fields stay null. generateQuotationHeader starts from this and then calls
     * initByRfxHeader.
     */
    public RfxQuotationHeader() {
        //for init
    }

    /**
     * Sets only tenant and RFx. The other constructors chain here before adding their own fields.
     */
    public RfxQuotationHeader(Long tenantId, Long rfxHeaderId) {
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * Probe on the headers of one RFx in the given prequalification state.
     */
    public RfxQuotationHeader(Long tenantId, Long rfxHeaderId, String preApproveStatus) {
        this(tenantId, rfxHeaderId);
        this.preApproveStatus = preApproveStatus;
    }

    /**
     * Sets tenant and RFx through the two-argument constructor, then adds company id and round.
     */
    public RfxQuotationHeader(Long tenantId, Long rfxHeaderId, Long supplierCompanyId, Long roundNumber) {
        this(tenantId, rfxHeaderId);
        this.supplierCompanyId = supplierCompanyId;
        this.roundNumber = roundNumber;
    }

    //
    // 业务方法(按public protected private顺序排列)
    // ------------------------------------------------------------------------------

    /**
     * Builds the header of an offline quotation entered by the buyer for the RFx's current round.
     */
    public static RfxQuotationHeader generateQuotationHeader(RfxQuotationLineDTO rfxQuotationLineDTO, Long tenantId, RfxHeader rfxHeader) {
        // Passing a null supplier line and a null number leaves rfxLineSupplierId, the company id
        // and quotationNum null.
        RfxQuotationHeader header = new RfxQuotationHeader();
        header.initByRfxHeader(rfxHeader, null, null);
        // Runs after initByRfxHeader, so the caller's tenantId replaces the one copied from the
        // RFx.
        header.setTenantId(tenantId);
        header.setSupplierCompanyName(rfxQuotationLineDTO.getSupplierCompanyName());
        // Entry method and status are set after initByRfxHeader. If they were set before, that
        // call would reset them to ONLINE and NEW.
        header.setEntryMethod("OFFLINE");
        header.setQuotationStatus("QUOTED");
        // Offline entries count as quoted at creation, so the quote time is simply the current
        // time.
        header.setQuotedDate(new Date());
        return header;
    }

    /**
     * Fills a new quotation header from the RFx and (when given) its supplier line; the status
     * starts as NEW and the entry method as ONLINE.
     */
    public void initByRfxHeader(RfxHeader rfxHeader, RfxLineSupplier rfxLineSupplier, String quotationNum) {
        // Every RFx-derived field is overwritten, so calling this on an existing header resets its
        // round, payment terms, currency and exchange data to the RFx's values.
        this.tenantId = rfxHeader.getTenantId();
        this.rfxHeaderId = rfxHeader.getRfxHeaderId();
        this.roundNumber = rfxHeader.getRoundNumber();
        // Stored as given, including null.
        this.quotationNum = quotationNum;
        this.quotationStatus = "NEW";
        this.entryMethod = "ONLINE";
        this.paymentTypeId = rfxHeader.getPaymentTypeId();
        this.paymentTermId = rfxHeader.getPaymentTermId();
        this.currencyCode = rfxHeader.getCurrencyCode();
        this.exchangeRateId = rfxHeader.getExchangeRateId();
        this.exchangeRateType = rfxHeader.getExchangeRateType();
        this.exchangeRateDate = rfxHeader.getExchangeRateDate();
        this.exchangeRatePeriod = rfxHeader.getExchangeRatePeriod();
        // A null RFx rate becomes ONE, so later code always finds a rate. For example, an RFx with
        // no rate yields an exchangeRate of exactly 1.
        this.exchangeRate = rfxHeader.getExchangeRate() == null ? BigDecimal.ONE : rfxHeader.getExchangeRate();
        // Every header starts with bargaining off. bargainEndDate is left unchanged.
        this.bargainFlag = BaseConstants.Flag.NO;
        // With no supplier line, the four supplier fields keep their prior values, which are null
        // on a new object.
        if (rfxLineSupplier != null) {
            this.rfxLineSupplierId = rfxLineSupplier.getRfxLineSupplierId();
            this.supplierTenantId = rfxLineSupplier.getSupplierTenantId();
            this.supplierCompanyId = rfxLineSupplier.getSupplierCompanyId();
            this.supplierCompanyName = rfxLineSupplier.getSupplierCompanyName();
        }
    }

    /**
     * The header counts as having submitted attachments when at least one of its attachment UUIDs
     * (sent now or stored) holds a file in the file service.
     */
    public void initSubmitAttachmentFlag(Long tenantId, RfxQuotationHeader stored, HfleRemoteService hfleRemoteService) {
        // Collects at most two UUIDs, one business and one technical.
        List<String> uuids = new ArrayList<>();
        // A null UUID on this object falls back to the stored header's value, so stored must be
        // non-null whenever either UUID here is null. A blank but non-null value does not fall
        // back and is then dropped by addIfNotBlank.
        addIfNotBlank(uuids, this.businessAttachmentUuid == null ? stored.getBusinessAttachmentUuid() : this.businessAttachmentUuid);
        addIfNotBlank(uuids, this.techAttachmentUuid == null ? stored.getTechAttachmentUuid() : this.techAttachmentUuid);
        // The flag is reset to NO first, so the early return, a null response and an all-false
        // answer all leave a defined NO.
        this.submitAttachmentFlag = BaseConstants.Flag.NO;
        // With no UUIDs there is nothing to check, so the remote call is skipped.
        if (uuids.isEmpty()) {
            return;
        }
        // The body maps each UUID to a Boolean. A single TRUE value is enough: for example,
        // {business: false, tech: true} sets the flag to YES.
        ResponseEntity<Map<String, Boolean>> response = hfleRemoteService.checkUuids(tenantId, uuids);
        // A null response or a null body is treated the same as "no files", leaving the flag at
        // NO.
        Map<String, Boolean> checked = response == null ? null : response.getBody();
        if (checked != null && checked.containsValue(Boolean.TRUE)) {
            this.submitAttachmentFlag = BaseConstants.Flag.YES;
        }
    }

    /**
     * Sums valid price times allotted quantity over the lines, nulls counting as zero.
     */
    public BigDecimal calculateAmount() {
        // Starting from ZERO means the result is never null, even for a header with no lines.
        BigDecimal amount = BigDecimal.ZERO;
        // A null or empty line list returns ZERO without iterating.
        if (CollectionUtils.isEmpty(this.rfxQuotationLines)) {
            return amount;
        }
        for (RfxQuotationLine line : this.rfxQuotationLines) {
            // A null price or quantity counts as zero, so that line contributes nothing. The
            // scales of BigDecimal.multiply add up: lines (10.50, 3) and (null, 5) give 31.50 + 0
            // = 31.50.
            amount = amount.add(Optional.ofNullable(line.getValidQuotationPrice()).orElse(BigDecimal.ZERO)
                    .multiply(Optional.ofNullable(line.getAllottedQuantity()).orElse(BigDecimal.ZERO)));
        }
        return amount;
    }

    /**
     * Skips null, empty and whitespace-only values, so the remote check only receives UUIDs that
     * carry text.
     */
    private static void addIfNotBlank(List<String> list, String value) {
        if (StringUtils.isNotBlank(value)) {
            list.add(value);
        }
    }

    /**
     * @return 表ID，主键
     */
    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    /**
     * @return 所属租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 询价单头ID
     */
    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * @return 询价单供应商行ID
     */
    public Long getRfxLineSupplierId() {
        return rfxLineSupplierId;
    }

    public void setRfxLineSupplierId(Long rfxLineSupplierId) {
        this.rfxLineSupplierId = rfxLineSupplierId;
    }

    /**
     * @return 报价单号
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
     * @return 报价状态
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
     * @return 供应商公司ID
     */
    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * @return 供应商公司名称
     */
    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    /**
     * @return 供应商报价IP
     */
    public String getSupplierCompanyIp() {
        return supplierCompanyIp;
    }

    public void setSupplierCompanyIp(String supplierCompanyIp) {
        this.supplierCompanyIp = supplierCompanyIp;
    }

    /**
     * @return 录入方式(ONLINE/OFFLINE)
     */
    public String getEntryMethod() {
        return entryMethod;
    }

    public void setEntryMethod(String entryMethod) {
        this.entryMethod = entryMethod;
    }

    /**
     * @return 报价时间
     */
    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    /**
     * @return 付款方式ID
     */
    public Long getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(Long paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    /**
     * @return 付款条款ID
     */
    public Long getPaymentTermId() {
        return paymentTermId;
    }

    public void setPaymentTermId(Long paymentTermId) {
        this.paymentTermId = paymentTermId;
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
     * @return 汇率ID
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
     * @return 报价说明
     */
    public String getQuotationRemark() {
        return quotationRemark;
    }

    public void setQuotationRemark(String quotationRemark) {
        this.quotationRemark = quotationRemark;
    }

    /**
     * @return 技术附件UUID
     */
    public String getTechAttachmentUuid() {
        return techAttachmentUuid;
    }

    public void setTechAttachmentUuid(String techAttachmentUuid) {
        this.techAttachmentUuid = techAttachmentUuid;
    }

    /**
     * @return 商务附件UUID
     */
    public String getBusinessAttachmentUuid() {
        return businessAttachmentUuid;
    }

    public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
        this.businessAttachmentUuid = businessAttachmentUuid;
    }

    /**
     * @return 已提交附件标识
     */
    public Integer getSubmitAttachmentFlag() {
        // Normally set by initSubmitAttachmentFlag. The setter below bypasses that derivation
        // entirely.
        return submitAttachmentFlag;
    }

    public void setSubmitAttachmentFlag(Integer submitAttachmentFlag) {
        this.submitAttachmentFlag = submitAttachmentFlag;
    }

    /**
     * @return 议价标识
     */
    public Integer getBargainFlag() {
        return bargainFlag;
    }

    public void setBargainFlag(Integer bargainFlag) {
        this.bargainFlag = bargainFlag;
    }

    /**
     * @return 议价截止时间
     */
    public Date getBargainEndDate() {
        return bargainEndDate;
    }

    public void setBargainEndDate(Date bargainEndDate) {
        this.bargainEndDate = bargainEndDate;
    }

    /**
     * @return 资格预审状态
     */
    public String getPreApproveStatus() {
        return preApproveStatus;
    }

    public void setPreApproveStatus(String preApproveStatus) {
        this.preApproveStatus = preApproveStatus;
    }

    /**
     * @return 资格预审说明
     */
    public String getPreRemark() {
        return preRemark;
    }

    public void setPreRemark(String preRemark) {
        this.preRemark = preRemark;
    }

    /**
     * @return 报价状态含义
     */
    public String getQuotationStatusMeaning() {
        return quotationStatusMeaning;
    }

    public void setQuotationStatusMeaning(String quotationStatusMeaning) {
        this.quotationStatusMeaning = quotationStatusMeaning;
    }

    /**
     * @return 有效报价总额
     */
    public BigDecimal getValidQuotationPriceTotal() {
        // Holds only what a caller sets; calculateAmount does not write to it.
        return validQuotationPriceTotal;
    }

    public void setValidQuotationPriceTotal(BigDecimal validQuotationPriceTotal) {
        this.validQuotationPriceTotal = validQuotationPriceTotal;
    }

    /**
     * @return 报价行
     */
    public List<RfxQuotationLine> getRfxQuotationLines() {
        // Returns the field itself, so lines added to the returned list are included by a later
        // calculateAmount.
        return rfxQuotationLines;
    }

    public void setRfxQuotationLines(List<RfxQuotationLine> rfxQuotationLines) {
        this.rfxQuotationLines = rfxQuotationLines;
    }
}
