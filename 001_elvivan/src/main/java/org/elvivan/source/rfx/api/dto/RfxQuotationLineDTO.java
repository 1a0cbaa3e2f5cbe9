/*
 * One supplier's quotation line on an RFX line item as the bargain, check, round and offline
 * screens read it: the stored columns of RfxQuotationLine, the supplier and contact it belongs to,
 * the line item it answers, and display fields (minimum-price flag, price fluctuation, allotted
 * share, hidden-quotation flag, per-round prices). The offline-import constructor builds a line from
 * an imported row. The init and clear methods change this object in place and return nothing.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.infra.util.CalculatedAmountUtil;
import org.elvivan.source.share.api.dto.RoundQuotationLineDTO;

/**
 * 询价报价行
 */
public class RfxQuotationLineDTO extends AuditDomain {

    /**
     * Pattern for every date read by parseDate. parseDate builds a fresh SimpleDateFormat from it
     * on each call, so no formatter instance is shared between threads, which matters because
     * SimpleDateFormat is not thread-safe.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Leaves every field null; all values then come from setters.
     */
    public RfxQuotationLineDTO() {
    }

    /**
     * 线下报价导入行
     *
     * @param rfxHeaderId          询价单头ID
     * @param rfxLineItem          询价物料行
     * @param supplier             询价供应商
     * @param importDto            导入数据
     * @param quotationLineId      已有报价行ID
     * @param objectVersionNumber  已有报价行版本号
     */
    public RfxQuotationLineDTO(Long rfxHeaderId, RfxLineItem rfxLineItem, RfxLineSupplier supplier,
                               OffLineQuotationImportDto importDto, Long quotationLineId, Long objectVersionNumber) {
        // rfxLineItem and importDto are dereferenced without checks, so both must be non-null;
        // only supplier may be null. Header id, line id and version come straight from the
        // arguments.
        this.rfxHeaderId = rfxHeaderId;
        this.quotationLineId = quotationLineId;
        // The version goes through the setter inherited from AuditDomain, so the given line id and
        // its version travel together on this object.
        this.setObjectVersionNumber(objectVersionNumber);
        // Tenant, item, quantity, tax and ladder settings all come from the RFX line item, never
        // from the import row, so an import cannot change them.
        this.tenantId = rfxLineItem.getTenantId();
        this.rfxLineItemId = rfxLineItem.getRfxLineItemId();
        this.rfxLineItemNum = rfxLineItem.getRfxLineItemNum();
        this.itemId = rfxLineItem.getItemId();
        this.itemCode = rfxLineItem.getItemCode();
        this.itemName = rfxLineItem.getItemName();
        this.rfxQuantity = rfxLineItem.getRfxQuantity();
        this.taxIncludedFlag = rfxLineItem.getTaxIncludedFlag();
        this.taxId = rfxLineItem.getTaxId();
        this.taxRate = rfxLineItem.getTaxRate();
        this.ladderInquiryFlag = rfxLineItem.getLadderInquiryFlag();
        // With a known supplier, its ids and name come from the RFX supplier record. With supplier
        // null, rfxLineSupplierId, supplierTenantId and supplierCompanyId stay null and only the
        // imported company name is kept.
        if (supplier != null) {
            this.rfxLineSupplierId = supplier.getRfxLineSupplierId();
            this.supplierTenantId = supplier.getSupplierTenantId();
            this.supplierCompanyId = supplier.getSupplierCompanyId();
            this.supplierCompanyName = supplier.getSupplierCompanyName();
        } else {
            this.supplierCompanyName = importDto.getSupplierCompanyName();
        }
        // Company number and contact details are taken from the import row in both branches, even
        // when a supplier record exists.
        this.supplierCompanyNum = importDto.getSupplierCompanyNum();
        this.contactName = importDto.getContactName();
        this.contactMail = importDto.getContactMail();
        this.contactMobilephone = importDto.getContactMobilephone();
        // The imported price becomes both the current and the valid price, so the line reads as an
        // effective quotation at once. Both fields refer to the same BigDecimal, which cannot
        // cause side effects because BigDecimal is immutable.
        this.currentQuotationPrice = importDto.getCurrentQuotationPrice();
        this.validQuotationPrice = importDto.getCurrentQuotationPrice();
        // Only the current quantity is set; validQuotationQuantity stays null, and
        // initBatchBargainInfo would copy that null into currentBargainQuantity.
        this.currentQuotationQuantity = importDto.getCurrentQuotationQuantity();
        this.currentQuotationRemark = importDto.getCurrentQuotationRemark();
        // Remark and, below, delivery cycle are copied to the current and valid sides alike, as
        // the price is.
        this.validQuotationRemark = importDto.getCurrentQuotationRemark();
        // The valid promised date is the same mutable Date object as the current one, so changing
        // one in place through a getter changes both. Text that cannot be parsed leaves both null.
        this.currentPromisedDate = parseDate(importDto.getCurrentPromisedDate());
        this.validPromisedDate = this.currentPromisedDate;
        this.currentDeliveryCycle = importDto.getCurrentDeliveryCycle();
        this.validDeliveryCycle = importDto.getCurrentDeliveryCycle();
        // Expiry dates are set only on the current side; validExpiryDateFrom and validExpiryDateTo
        // stay null.
        this.currentExpiryDateFrom = parseDate(importDto.getCurrentExpiryDateFrom());
        this.currentExpiryDateTo = parseDate(importDto.getCurrentExpiryDateTo());
        // Minimum purchase and package quantities come straight from the import row, with no check
        // against rfxQuantity.
        this.minPurchaseQuantity = importDto.getMinPurchaseQuantity();
        this.minPackageQuantity = importDto.getMinPackageQuantity();
    }

    /**
     * yyyy-MM-dd 文本转日期，空值或无法解析时为 null
     */
    private static Date parseDate(String text) {
        // StringUtils.isBlank treats null, empty and whitespace-only text alike, so each yields
        // null without parsing.
        if (StringUtils.isBlank(text)) {
            return null;
        }
        // The ParsePosition overload of parse returns null on failure instead of throwing, so bad
        // import text quietly becomes a null date. It also stops at the end of the matched date,
        // so characters after a valid yyyy-MM-dd prefix are ignored. The default lenient mode
        // rolls an out-of-range month or day over instead of rejecting it.
        return new SimpleDateFormat(DATE_FORMAT).parse(text.trim(), new ParsePosition(0));
    }

    //
    // 业务方法
    // ------------------------------------------------------------------------------

    /**
     * 价格浮动：有效报价相对参考价的涨跌幅
     */
    public void initPriceFluctuation() {
        // Reference price goes first, quotation price second, and the result is a String. Both
        // inputs must be set beforehand; after initHiddenQuotationInfo, validQuotationPrice is
        // null and is passed as null.
        this.priceFluctuation = CalculatedAmountUtil.percentForPrice(this.referencePrice, this.validQuotationPrice);
    }

    /**
     * 分配浮动：分配数量占需求数量的比例
     */
    public void initAllottedFluctuation() {
        // Allotted quantity goes first and rfxQuantity second as the base. The import constructor
        // fills rfxQuantity from the line item, but allottedQuantity is set only through its
        // setter, so it must be filled before this call.
        this.allottedFluctuation = CalculatedAmountUtil.percentForBigDecimal(this.allottedQuantity, this.rfxQuantity);
    }

    /**
     * 报价需隐藏时（密封报价未开启）标记隐藏并清空价格与金额
     */
    public void initHiddenQuotationInfo() {
        // Here the flag is set and the money fields are cleared together; setHiddenQuotationFlag
        // alone sets the flag and leaves every price in place.
        this.hiddenQuotationFlag = BaseConstants.Flag.YES;
        // Both the current and the valid price are cleared, so initBatchBargainInfo or
        // initPriceFluctuation run afterwards work with a null price.
        this.validQuotationPrice = null;
        this.currentQuotationPrice = null;
        this.netPrice = null;
        this.taxPrice = null;
        this.netAmount = null;
        this.taxAmount = null;
        this.totalAmount = null;
        // Cleared because it is derived from the valid price; calling initPriceFluctuation after
        // this method recomputes it from a null price.
        this.priceFluctuation = null;
        // These fields are left as they are: currentBargainPrice, validBargainPrice,
        // freightAmount, referencePrice, the quantities and the per-round prices in
        // roundQuotation. clearRoundPrice clears round prices, one round per call.
        this.unitProductTotalAmount = null;
    }

    /**
     * 一键议价默认值：按当前有效报价的价格与数量议价
     */
    public void initBatchBargainInfo() {
        // Copies the valid price and quantity by reference. Because BigDecimal is immutable, later
        // setter calls on the valid fields do not alter these copies. If initHiddenQuotationInfo
        // ran first, the bargain price becomes null.
        this.currentBargainPrice = this.validQuotationPrice;
        this.currentBargainQuantity = this.validQuotationQuantity;
    }

    /**
     * 屏蔽指定轮次（仍在报价中的轮次）的报价金额
     *
     * @param quotationRoundNumber 轮次
     */
    public void clearRoundPrice(Long quotationRoundNumber) {
        // CollectionUtils.isEmpty covers both a null and an empty list, so either case returns
        // without work.
        if (CollectionUtils.isEmpty(this.roundQuotation)) {
            return;
        }
        // Changes the matching entries in place; the list keeps its size and order. Objects.equals
        // compares Long values, so with rounds 1, 2 and 3 and an argument of 3, only round 3 loses
        // its prices. A null argument matches entries whose round number is null.
        this.roundQuotation.stream()
                .filter(e -> Objects.equals(e.getQuotationRoundNumber(), quotationRoundNumber))
                .forEach(e -> {
                    // The entries are the same objects held by whoever passed the list to
                    // setRoundQuotation, so the cleared prices are seen there too.
                    e.setQuotationPrice(null);
                    e.setTotalRoundPrice(null);
                    e.setTotalRoundQuotationPrice(null);
                });
    }

    //
    // 字段
    // ------------------------------------------------------------------------------

    private Long quotationLineId;
    private Long tenantId;
    private Long quotationHeaderId;
    private Long rfxHeaderId;
    private Long rfxLineItemId;
    private Long rfxLineItemNum;
    private Long rfxLineSupplierId;
    private Long itemId;
    private String itemCode;
    private String itemName;
    private String uomName;
    /**
     * Demand quantity from the RFX line item; initAllottedFluctuation uses it as the base of the
     * allotted share.
     */
    private BigDecimal rfxQuantity;
    private Long roundNumber;
    @LovValue(value = "SSRC.RFX_QUOTATION_LINE_STATUS", meaningField = "quotationLineStatusMeaning")
    private String quotationLineStatus;
    private String quotationLineStatusMeaning;
    /**
     * Plain String with no LovValue annotation, so no meaning field is paired with it, unlike
     * quotationLineStatus.
     */
    private String quotationHeaderStatus;
    private Long supplierTenantId;
    private Long supplierCompanyId;
    /**
     * The import constructor fills it from the import row in both supplier branches; otherwise
     * only its setter writes it.
     */
    private String supplierCompanyNum;
    private String supplierCompanyName;
    private String contactName;
    private String contactMail;
    private String contactMobilephone;
    private Integer taxIncludedFlag;
    private Long taxId;
    private BigDecimal taxRate;
    private String currencyCode;
    private Date quotedDate;
    private Long quotationCount;
    private Long quotationRank;
    private BigDecimal priceBatchQuantity;
    private BigDecimal minPurchaseQuantity;
    private BigDecimal minPackageQuantity;
    private Date validPromisedDate;
    private String validDeliveryCycle;
    private Long validQuotedBy;
    /**
     * Effective quantity. initBatchBargainInfo copies it into currentBargainQuantity, and the
     * import constructor leaves it null.
     */
    private BigDecimal validQuotationQuantity;
    /**
     * Effective price: the second input of initPriceFluctuation and the source used by
     * initBatchBargainInfo. initHiddenQuotationInfo clears it.
     */
    private BigDecimal validQuotationPrice;
    private String validQuotationRemark;
    private String validAttachmentUuid;
    private Date validExpiryDateFrom;
    private Date validExpiryDateTo;
    private Date currentPromisedDate;
    private String currentDeliveryCycle;
    private Long currentQuotedBy;
    private BigDecimal currentQuotationQuantity;
    /**
     * The import constructor gives it the same value as validQuotationPrice;
     * initHiddenQuotationInfo clears it.
     */
    private BigDecimal currentQuotationPrice;
    private String currentQuotationRemark;
    private String currentAttachmentUuid;
    private Date currentExpiryDateFrom;
    private Date currentExpiryDateTo;
    private BigDecimal netPrice;
    private BigDecimal taxPrice;
    private BigDecimal netAmount;
    private BigDecimal taxAmount;
    private BigDecimal totalAmount;
    private Integer freightIncludedFlag;
    private BigDecimal freightAmount;
    private Integer suggestedFlag;
    private Long suggestedBy;
    private String suggestedRemark;
    private Integer abandonedFlag;
    /**
     * First input of initAllottedFluctuation; it stays set when the quotation is hidden.
     */
    private BigDecimal allottedQuantity;
    private BigDecimal allottedRatio;
    private Integer bargainFlag;
    /**
     * Default bargain price written by initBatchBargainInfo; initHiddenQuotationInfo does not
     * clear it.
     */
    private BigDecimal currentBargainPrice;
    private BigDecimal currentBargainQuantity;
    private String currentBargainRemark;
    private Long currentBargainBy;
    private Date currentBargainDate;
    private BigDecimal validBargainPrice;
    private Integer ladderInquiryFlag;
    private Integer quotationDetailFlag;
    /**
     * 参考价，价格浮动的比较基准
     */
    private BigDecimal referencePrice;
    /**
     * Held as a String because percentForPrice returns one. initPriceFluctuation overwrites it and
     * initHiddenQuotationInfo nulls it.
     */
    private String priceFluctuation;
    /**
     * String result of initAllottedFluctuation; no method in this class clears it.
     */
    private String allottedFluctuation;
    /**
     * 隐藏报价标识 1/0
     */
    private Integer hiddenQuotationFlag;
    /**
     * When the quotation is hidden, only unitProductTotalAmount is cleared; this count stays.
     */
    private BigDecimal unitProductCount;
    private BigDecimal unitProductTotalAmount;
    /**
     * 最低价标识 1/0
     */
    private Integer minPriceFlag;
    /**
     * 各轮次报价
     */
    private List<RoundQuotationLineDTO.RoundQuotation> roundQuotation;

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public Long getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Long rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    public Long getRfxLineSupplierId() {
        return rfxLineSupplierId;
    }

    public void setRfxLineSupplierId(Long rfxLineSupplierId) {
        this.rfxLineSupplierId = rfxLineSupplierId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public BigDecimal getRfxQuantity() {
        return rfxQuantity;
    }

    public void setRfxQuantity(BigDecimal rfxQuantity) {
        this.rfxQuantity = rfxQuantity;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getQuotationLineStatus() {
        return quotationLineStatus;
    }

    public void setQuotationLineStatus(String quotationLineStatus) {
        this.quotationLineStatus = quotationLineStatus;
    }

    public String getQuotationLineStatusMeaning() {
        return quotationLineStatusMeaning;
    }

    public void setQuotationLineStatusMeaning(String quotationLineStatusMeaning) {
        this.quotationLineStatusMeaning = quotationLineStatusMeaning;
    }

    public String getQuotationHeaderStatus() {
        return quotationHeaderStatus;
    }

    public void setQuotationHeaderStatus(String quotationHeaderStatus) {
        this.quotationHeaderStatus = quotationHeaderStatus;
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

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public String getContactMobilephone() {
        return contactMobilephone;
    }

    public void setContactMobilephone(String contactMobilephone) {
        this.contactMobilephone = contactMobilephone;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    public Long getQuotationCount() {
        return quotationCount;
    }

    public void setQuotationCount(Long quotationCount) {
        this.quotationCount = quotationCount;
    }

    public Long getQuotationRank() {
        return quotationRank;
    }

    public void setQuotationRank(Long quotationRank) {
        this.quotationRank = quotationRank;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }

    public BigDecimal getMinPackageQuantity() {
        return minPackageQuantity;
    }

    public void setMinPackageQuantity(BigDecimal minPackageQuantity) {
        this.minPackageQuantity = minPackageQuantity;
    }

    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    public Long getValidQuotedBy() {
        return validQuotedBy;
    }

    public void setValidQuotedBy(Long validQuotedBy) {
        this.validQuotedBy = validQuotedBy;
    }

    public BigDecimal getValidQuotationQuantity() {
        return validQuotationQuantity;
    }

    public void setValidQuotationQuantity(BigDecimal validQuotationQuantity) {
        this.validQuotationQuantity = validQuotationQuantity;
    }

    /**
     * Returns null after initHiddenQuotationInfo has run, even if a price was loaded, until a new
     * value is set.
     */
    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public String getValidQuotationRemark() {
        return validQuotationRemark;
    }

    public void setValidQuotationRemark(String validQuotationRemark) {
        this.validQuotationRemark = validQuotationRemark;
    }

    public String getValidAttachmentUuid() {
        return validAttachmentUuid;
    }

    public void setValidAttachmentUuid(String validAttachmentUuid) {
        this.validAttachmentUuid = validAttachmentUuid;
    }

    public Date getValidExpiryDateFrom() {
        return validExpiryDateFrom;
    }

    public void setValidExpiryDateFrom(Date validExpiryDateFrom) {
        this.validExpiryDateFrom = validExpiryDateFrom;
    }

    public Date getValidExpiryDateTo() {
        return validExpiryDateTo;
    }

    public void setValidExpiryDateTo(Date validExpiryDateTo) {
        this.validExpiryDateTo = validExpiryDateTo;
    }

    public Date getCurrentPromisedDate() {
        return currentPromisedDate;
    }

    public void setCurrentPromisedDate(Date currentPromisedDate) {
        this.currentPromisedDate = currentPromisedDate;
    }

    public String getCurrentDeliveryCycle() {
        return currentDeliveryCycle;
    }

    public void setCurrentDeliveryCycle(String currentDeliveryCycle) {
        this.currentDeliveryCycle = currentDeliveryCycle;
    }

    public Long getCurrentQuotedBy() {
        return currentQuotedBy;
    }

    public void setCurrentQuotedBy(Long currentQuotedBy) {
        this.currentQuotedBy = currentQuotedBy;
    }

    public BigDecimal getCurrentQuotationQuantity() {
        return currentQuotationQuantity;
    }

    public void setCurrentQuotationQuantity(BigDecimal currentQuotationQuantity) {
        this.currentQuotationQuantity = currentQuotationQuantity;
    }

    public BigDecimal getCurrentQuotationPrice() {
        return currentQuotationPrice;
    }

    public void setCurrentQuotationPrice(BigDecimal currentQuotationPrice) {
        this.currentQuotationPrice = currentQuotationPrice;
    }

    public String getCurrentQuotationRemark() {
        return currentQuotationRemark;
    }

    public void setCurrentQuotationRemark(String currentQuotationRemark) {
        this.currentQuotationRemark = currentQuotationRemark;
    }

    public String getCurrentAttachmentUuid() {
        return currentAttachmentUuid;
    }

    public void setCurrentAttachmentUuid(String currentAttachmentUuid) {
        this.currentAttachmentUuid = currentAttachmentUuid;
    }

    public Date getCurrentExpiryDateFrom() {
        return currentExpiryDateFrom;
    }

    public void setCurrentExpiryDateFrom(Date currentExpiryDateFrom) {
        this.currentExpiryDateFrom = currentExpiryDateFrom;
    }

    public Date getCurrentExpiryDateTo() {
        return currentExpiryDateTo;
    }

    public void setCurrentExpiryDateTo(Date currentExpiryDateTo) {
        this.currentExpiryDateTo = currentExpiryDateTo;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    public BigDecimal getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        this.netAmount = netAmount;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getFreightIncludedFlag() {
        return freightIncludedFlag;
    }

    public void setFreightIncludedFlag(Integer freightIncludedFlag) {
        this.freightIncludedFlag = freightIncludedFlag;
    }

    public BigDecimal getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(BigDecimal freightAmount) {
        this.freightAmount = freightAmount;
    }

    public Integer getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(Integer suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    public Long getSuggestedBy() {
        return suggestedBy;
    }

    public void setSuggestedBy(Long suggestedBy) {
        this.suggestedBy = suggestedBy;
    }

    public String getSuggestedRemark() {
        return suggestedRemark;
    }

    public void setSuggestedRemark(String suggestedRemark) {
        this.suggestedRemark = suggestedRemark;
    }

    public Integer getAbandonedFlag() {
        return abandonedFlag;
    }

    public void setAbandonedFlag(Integer abandonedFlag) {
        this.abandonedFlag = abandonedFlag;
    }

    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
    }

    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    public Integer getBargainFlag() {
        return bargainFlag;
    }

    public void setBargainFlag(Integer bargainFlag) {
        this.bargainFlag = bargainFlag;
    }

    /**
     * A value set here is replaced by the next initBatchBargainInfo call.
     */
    public BigDecimal getCurrentBargainPrice() {
        return currentBargainPrice;
    }

    public void setCurrentBargainPrice(BigDecimal currentBargainPrice) {
        this.currentBargainPrice = currentBargainPrice;
    }

    public BigDecimal getCurrentBargainQuantity() {
        return currentBargainQuantity;
    }

    public void setCurrentBargainQuantity(BigDecimal currentBargainQuantity) {
        this.currentBargainQuantity = currentBargainQuantity;
    }

    public String getCurrentBargainRemark() {
        return currentBargainRemark;
    }

    public void setCurrentBargainRemark(String currentBargainRemark) {
        this.currentBargainRemark = currentBargainRemark;
    }

    public Long getCurrentBargainBy() {
        return currentBargainBy;
    }

    public void setCurrentBargainBy(Long currentBargainBy) {
        this.currentBargainBy = currentBargainBy;
    }

    public Date getCurrentBargainDate() {
        return currentBargainDate;
    }

    public void setCurrentBargainDate(Date currentBargainDate) {
        this.currentBargainDate = currentBargainDate;
    }

    public BigDecimal getValidBargainPrice() {
        return validBargainPrice;
    }

    public void setValidBargainPrice(BigDecimal validBargainPrice) {
        this.validBargainPrice = validBargainPrice;
    }

    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    public Integer getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    public void setQuotationDetailFlag(Integer quotationDetailFlag) {
        this.quotationDetailFlag = quotationDetailFlag;
    }

    public BigDecimal getReferencePrice() {
        return referencePrice;
    }

    /**
     * Must be set before initPriceFluctuation; changing it later leaves priceFluctuation out of
     * date until that method runs again.
     */
    public void setReferencePrice(BigDecimal referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getPriceFluctuation() {
        return priceFluctuation;
    }

    /**
     * A value set here is replaced by the next initPriceFluctuation call and nulled by
     * initHiddenQuotationInfo.
     */
    public void setPriceFluctuation(String priceFluctuation) {
        this.priceFluctuation = priceFluctuation;
    }

    public String getAllottedFluctuation() {
        return allottedFluctuation;
    }

    public void setAllottedFluctuation(String allottedFluctuation) {
        this.allottedFluctuation = allottedFluctuation;
    }

    public Integer getHiddenQuotationFlag() {
        return hiddenQuotationFlag;
    }

    /**
     * Sets only the flag; the prices and amounts stay as they are unless initHiddenQuotationInfo
     * is called.
     */
    public void setHiddenQuotationFlag(Integer hiddenQuotationFlag) {
        this.hiddenQuotationFlag = hiddenQuotationFlag;
    }

    public BigDecimal getUnitProductCount() {
        return unitProductCount;
    }

    public void setUnitProductCount(BigDecimal unitProductCount) {
        this.unitProductCount = unitProductCount;
    }

    public BigDecimal getUnitProductTotalAmount() {
        return unitProductTotalAmount;
    }

    public void setUnitProductTotalAmount(BigDecimal unitProductTotalAmount) {
        this.unitProductTotalAmount = unitProductTotalAmount;
    }

    public Integer getMinPriceFlag() {
        return minPriceFlag;
    }

    public void setMinPriceFlag(Integer minPriceFlag) {
        this.minPriceFlag = minPriceFlag;
    }

    /**
     * Returns the live list, so entries cleared by clearRoundPrice are visible through it.
     */
    public List<RoundQuotationLineDTO.RoundQuotation> getRoundQuotation() {
        return roundQuotation;
    }

    /**
     * Stores the given list reference as is, so clearRoundPrice later changes the caller's entries
     * too.
     */
    public void setRoundQuotation(List<RoundQuotationLineDTO.RoundQuotation> roundQuotation) {
        this.roundQuotation = roundQuotation;
    }
}
