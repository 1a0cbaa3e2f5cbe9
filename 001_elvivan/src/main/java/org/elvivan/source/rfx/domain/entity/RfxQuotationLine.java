/*
 * Holds one row of ssrc_rfx_quotation_line: a supplier's quotation for one RFx item line in one
 * round, with the values being entered (current*), the last submitted values (valid*), derived prices
 * and amounts, suggestion/allotment and bargain data, plus @Transient display and query fields. The
 * entity methods seed lines from item lines or offline input, validate a quote, promote current to
 * valid values, derive the amounts, and apply the bargain, take-back and abandon transitions.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.elvivan.source.rfx.api.dto.BatchBargainDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineImportDTO;
import org.elvivan.source.rfx.domain.repository.RfxItemSupAssignRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.infra.constant.SourceConstants;
import org.elvivan.source.rfx.infra.util.CalculatedAmountUtil;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 询价单报价行
 */
@ApiModel("询价单报价行")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_quotation_line")
@ExcelSheet(zh = "报价结果", en = "RFX Quotation Line")
public class RfxQuotationLine extends AuditDomain {
    /**
     * Each constant spells the property name of the persistent field of the same name, so renaming
     * a field also needs its constant changed.
     */
    public static final String FIELD_QUOTATION_LINE_ID = "quotationLineId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_QUOTATION_HEADER_ID = "quotationHeaderId";
    public static final String FIELD_RFX_HEADER_ID = "rfxHeaderId";
    public static final String FIELD_RFX_LINE_ITEM_ID = "rfxLineItemId";
    public static final String FIELD_ROUND_NUMBER = "roundNumber";
    public static final String FIELD_QUOTATION_LINE_STATUS = "quotationLineStatus";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_TAX_RATE = "taxRate";
    public static final String FIELD_QUOTED_DATE = "quotedDate";
    public static final String FIELD_QUOTATION_COUNT = "quotationCount";
    public static final String FIELD_QUOTATION_RANK = "quotationRank";
    public static final String FIELD_QUOTATION_ROUND_NUMBER = "quotationRoundNumber";
    public static final String FIELD_PRICE_BATCH_QUANTITY = "priceBatchQuantity";
    public static final String FIELD_MIN_PURCHASE_QUANTITY = "minPurchaseQuantity";
    public static final String FIELD_MIN_PACKAGE_QUANTITY = "minPackageQuantity";
    public static final String FIELD_VALID_PROMISED_DATE = "validPromisedDate";
    public static final String FIELD_VALID_DELIVERY_CYCLE = "validDeliveryCycle";
    public static final String FIELD_VALID_QUOTED_BY = "validQuotedBy";
    public static final String FIELD_VALID_QUOTATION_QUANTITY = "validQuotationQuantity";
    public static final String FIELD_VALID_QUOTATION_PRICE = "validQuotationPrice";
    public static final String FIELD_VALID_QUOTATION_REMARK = "validQuotationRemark";
    public static final String FIELD_VALID_ATTACHMENT_UUID = "validAttachmentUuid";
    public static final String FIELD_VALID_EXPIRY_DATE_FROM = "validExpiryDateFrom";
    public static final String FIELD_VALID_EXPIRY_DATE_TO = "validExpiryDateTo";
    public static final String FIELD_CURRENT_PROMISED_DATE = "currentPromisedDate";
    public static final String FIELD_CURRENT_DELIVERY_CYCLE = "currentDeliveryCycle";
    public static final String FIELD_CURRENT_QUOTED_BY = "currentQuotedBy";
    public static final String FIELD_CURRENT_QUOTATION_QUANTITY = "currentQuotationQuantity";
    public static final String FIELD_CURRENT_QUOTATION_PRICE = "currentQuotationPrice";
    public static final String FIELD_CURRENT_QUOTATION_REMARK = "currentQuotationRemark";
    public static final String FIELD_CURRENT_ATTACHMENT_UUID = "currentAttachmentUuid";
    public static final String FIELD_CURRENT_EXPIRY_DATE_FROM = "currentExpiryDateFrom";
    public static final String FIELD_CURRENT_EXPIRY_DATE_TO = "currentExpiryDateTo";
    public static final String FIELD_NET_PRICE = "netPrice";
    public static final String FIELD_TAX_PRICE = "taxPrice";
    public static final String FIELD_NET_AMOUNT = "netAmount";
    public static final String FIELD_TAX_AMOUNT = "taxAmount";
    public static final String FIELD_TOTAL_AMOUNT = "totalAmount";
    public static final String FIELD_FREIGHT_INCLUDED_FLAG = "freightIncludedFlag";
    public static final String FIELD_FREIGHT_AMOUNT = "freightAmount";
    public static final String FIELD_SUGGESTED_FLAG = "suggestedFlag";
    public static final String FIELD_SUGGESTED_BY = "suggestedBy";
    public static final String FIELD_SUGGESTED_REMARK = "suggestedRemark";
    public static final String FIELD_ABANDONED_FLAG = "abandonedFlag";
    public static final String FIELD_ALLOTTED_QUANTITY = "allottedQuantity";
    public static final String FIELD_ALLOTTED_RATIO = "allottedRatio";
    public static final String FIELD_BARGAIN_FLAG = "bargainFlag";
    public static final String FIELD_BARGAIN_SELECTED_FLAG = "bargainSelectedFlag";
    public static final String FIELD_CURRENT_BARGAIN_PRICE = "currentBargainPrice";
    public static final String FIELD_CURRENT_BARGAIN_QUANTITY = "currentBargainQuantity";
    public static final String FIELD_CURRENT_BARGAIN_REMARK = "currentBargainRemark";
    public static final String FIELD_CURRENT_BARGAIN_BY = "currentBargainBy";
    public static final String FIELD_CURRENT_BARGAIN_DATE = "currentBargainDate";
    public static final String FIELD_VALID_BARGAIN_PRICE = "validBargainPrice";
    public static final String FIELD_BARGAIN_ATTACHMENT_UUID = "bargainAttachmentUuid";
    public static final String FIELD_ROUND_FLAG = "roundFlag";
    public static final String FIELD_TREND_FLAG = "trendFlag";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long quotationLineId;
    /**
     * Filled from the RFx line item by initByRfxLineItem, from the caller by
     * generateQuotationLine, and overwritten by initCurrentBargainInfoAndCheckBargainPrice before
     * its price check runs.
     */
    @ApiModelProperty("所属租户ID")
    private Long tenantId;
    @ApiModelProperty("报价单头ID")
    private Long quotationHeaderId;
    @ApiModelProperty("询价单头ID")
    private Long rfxHeaderId;
    @ApiModelProperty("询价单物料行ID")
    private Long rfxLineItemId;
    /**
     * Round the line belongs to; both generateQuotationLine and initByRfxLineItem take it from
     * their caller.
     */
    @ApiModelProperty("轮次")
    private Long roundNumber;
    /**
     * The code in this class sets the status to NEW, BARGAINED, REPLIED, SUBMITTED or ABANDONED,
     * and treats a blank status as NEW. The export sheet orders its columns by the order values:
     * line number 10, item code 20, item name 30, unit 40, demand quantity 50, quotation quantity
     * 60, price 70, valid price 80, net price 90, status 100.
     */
    @ApiModelProperty("报价行状态")
    @ExcelColumn(zh = "报价状态", en = "Quotation Line Status", order = 100)
    private String quotationLineStatus;
    /**
     * Chooses the branch in calculationOfQuotationAmount. With YES the entered price is treated as
     * tax-included; any other value, null included, treats it as net.
     */
    @ApiModelProperty("含税标识")
    @LovValue(lovCode = "HPFM.FLAG", meaningField = "taxIncludedFlagMeaning")
    private Integer taxIncludedFlag;
    @ApiModelProperty("税率ID")
    private Long taxId;
    /**
     * A null rate is used as zero when the prices are derived.
     */
    @ApiModelProperty("税率")
    private BigDecimal taxRate;
    @ApiModelProperty("报价时间")
    private Date quotedDate;
    /**
     * updateValidQuotation adds one to it on each submission, starting from 0 when it is null.
     */
    @ApiModelProperty("报价次数")
    private Long quotationCount;
    @ApiModelProperty("报价排名")
    private Long quotationRank;
    @ApiModelProperty("多轮报价轮次")
    private Long quotationRoundNumber;
    /**
     * The quantity is divided by this value before it is multiplied by a price. initByRfxLineItem
     * and generateQuotationLine default it to one, and verifyQuotationLine rejects zero or less.
     */
    @ApiModelProperty("价格批量")
    private BigDecimal priceBatchQuantity;
    @ApiModelProperty("最小采购量")
    private BigDecimal minPurchaseQuantity;
    @ApiModelProperty("最小包装量")
    private BigDecimal minPackageQuantity;
    /**
     * The valid* fields hold the last submitted quotation. updateValidQuotation copies them from
     * the current* fields, and initValid clears them.
     */
    @ApiModelProperty("有效承诺交货日期")
    private Date validPromisedDate;
    @ApiModelProperty("有效供货周期")
    private String validDeliveryCycle;
    @ApiModelProperty("有效报价人")
    private Long validQuotedBy;
    @ApiModelProperty("有效报价数量")
    private BigDecimal validQuotationQuantity;
    @ApiModelProperty("有效报价单价")
    @ExcelColumn(zh = "有效报价", en = "Valid Quotation Price", order = 80)
    private BigDecimal validQuotationPrice;
    @ApiModelProperty("有效报价备注")
    private String validQuotationRemark;
    @ApiModelProperty("有效报价附件UUID")
    private String validAttachmentUuid;
    @ApiModelProperty("有效价格有效期从")
    private Date validExpiryDateFrom;
    @ApiModelProperty("有效价格有效期至")
    private Date validExpiryDateTo;
    /**
     * The current* fields hold the values being entered and checked. They become valid only
     * through updateValidQuotation, or through initSubmitBargainInfo for price, quantity and
     * remark.
     */
    @ApiModelProperty("本次承诺交货日期")
    private Date currentPromisedDate;
    @ApiModelProperty("本次供货周期")
    private String currentDeliveryCycle;
    @ApiModelProperty("本次报价人")
    private Long currentQuotedBy;
    @ApiModelProperty("本次报价数量")
    @ExcelColumn(zh = "可供数量", en = "Quotation Quantity", order = 60)
    private BigDecimal currentQuotationQuantity;
    /**
     * Checked for null and sign by verifyQuotationLine and verifyQuotationPrice, and against the
     * limit prices by verifyQuotationLimitedPrice.
     */
    @ApiModelProperty("本次报价单价")
    @ExcelColumn(zh = "单价", en = "Quotation Price", order = 70)
    private BigDecimal currentQuotationPrice;
    @ApiModelProperty("本次报价备注")
    private String currentQuotationRemark;
    @ApiModelProperty("本次报价附件UUID")
    private String currentAttachmentUuid;
    @ApiModelProperty("本次价格有效期从")
    private Date currentExpiryDateFrom;
    @ApiModelProperty("本次价格有效期至")
    private Date currentExpiryDateTo;
    /**
     * netPrice, taxPrice, netAmount, taxAmount and totalAmount are derived by
     * calculationOfQuotationAmount and cleared by initValid.
     */
    @ApiModelProperty("不含税单价")
    @ExcelColumn(zh = "不含税单价", en = "Net Price", order = 90)
    private BigDecimal netPrice;
    @ApiModelProperty("含税单价")
    private BigDecimal taxPrice;
    @ApiModelProperty("不含税金额")
    private BigDecimal netAmount;
    @ApiModelProperty("税额")
    private BigDecimal taxAmount;
    @ApiModelProperty("含税总金额")
    private BigDecimal totalAmount;
    @ApiModelProperty("含运费标识")
    @LovValue(lovCode = "HPFM.FLAG", meaningField = "freightIncludedFlagMeaning")
    private Integer freightIncludedFlag;
    @ApiModelProperty("运费")
    private BigDecimal freightAmount;
    @ApiModelProperty("建议中标标识")
    private Integer suggestedFlag;
    @ApiModelProperty("建议人")
    private Long suggestedBy;
    @ApiModelProperty("建议说明")
    private String suggestedRemark;
    /**
     * YES exempts the line from the price checks in checkInvalidItemList and verifyQuotationLine.
     * generateLineStatus reports such a line as ABANDONED whatever its status.
     */
    @ApiModelProperty("放弃报价标识")
    private Integer abandonedFlag;
    @ApiModelProperty("分配数量")
    private BigDecimal allottedQuantity;
    @ApiModelProperty("分配比例")
    private BigDecimal allottedRatio;
    /**
     * Set to YES by initCurrentBargainInfoAndCheckBargainPrice. During online bargaining,
     * checkInvalidItemListForBargain accepts a line that carries YES here.
     */
    @ApiModelProperty("议价标识")
    private Integer bargainFlag;
    @ApiModelProperty("议价选中标识")
    private Integer bargainSelectedFlag;
    @ApiModelProperty("本次议价单价")
    private BigDecimal currentBargainPrice;
    @ApiModelProperty("本次议价数量")
    private BigDecimal currentBargainQuantity;
    @ApiModelProperty("本次议价说明")
    private String currentBargainRemark;
    @ApiModelProperty("本次议价人")
    private Long currentBargainBy;
    @ApiModelProperty("本次议价时间")
    private Date currentBargainDate;
    @ApiModelProperty("有效议价单价")
    private BigDecimal validBargainPrice;
    @ApiModelProperty("议价附件UUID")
    private String bargainAttachmentUuid;
    @ApiModelProperty("多轮报价标识")
    private Integer roundFlag;
    @ApiModelProperty("价格趋势标识")
    private Integer trendFlag;
    //
    // 非数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("供应商公司ID")
    @Transient
    private Long supplierCompanyId;
    /**
     * When set, verifyQuotationLimitedPrice checks only the limit-price assignments of this
     * supplier line. When null, it checks every assignment of the item line.
     */
    @ApiModelProperty("询价单供应商行ID")
    @Transient
    private Long rfxLineSupplierId;
    @ApiModelProperty("寻源模板ID")
    @Transient
    private Long templateId;
    @ApiModelProperty("寻源单据头ID")
    @Transient
    private Long sourceHeaderId;
    @ApiModelProperty("报价明细模板租户ID")
    @Transient
    private Long spucTenantId;
    @ApiModelProperty("寻源类别")
    @Transient
    private String sourceCategory;
    @ApiModelProperty("竞价方向")
    @Transient
    private String auctionDirection;
    @ApiModelProperty("多轮报价规则")
    @Transient
    private String roundQuotationRule;
    @ApiModelProperty("选择策略")
    @Transient
    private String selectionStrategy;
    @ApiModelProperty("报价单头状态")
    @Transient
    private String quotationHeaderStatus;
    @ApiModelProperty("采购方公司名称")
    @Transient
    private String companyName;
    @ApiModelProperty("币种")
    @Transient
    private String currencyCode;
    @ApiModelProperty("物料名称")
    @Transient
    @ExcelColumn(zh = "物品描述", en = "Item Name", order = 30)
    private String itemName;
    @ApiModelProperty("物料行号")
    @Transient
    @ExcelColumn(zh = "行号", en = "Line Num", order = 10)
    private Long rfxLineItemNum;
    @ApiModelProperty("物料行版本号")
    @Transient
    private Long itemObjectVersionNumber;
    @ApiModelProperty("阶梯报价标识")
    @Transient
    private Integer ladderInquiryFlag;
    @ApiModelProperty("报价明细标识")
    @Transient
    private Integer quotationDetailFlag;
    /**
     * Copied into currentQuotationPrice by initReferencePrice.
     */
    @ApiModelProperty("参考价")
    @Transient
    private BigDecimal referencePrice;
    /**
     * initRfxHeaderQuotationEndDate fills it from rfxHeaderQuotationEndDate when it is null.
     */
    @ApiModelProperty("物料行报价截止时间")
    @Transient
    private Date quotationEndDate;
    @ApiModelProperty("询价单报价截止时间")
    @Transient
    private Date rfxHeaderQuotationEndDate;
    /**
     * preData fills it with a single timestamp shared by all lines of one call.
     */
    @ApiModelProperty("服务器当前时间")
    @Transient
    private Date currentDateTime;
    @ApiModelProperty("物料编码")
    @Transient
    @ExcelColumn(zh = "物品编码", en = "Item Code", order = 20)
    private String itemCode;
    @ApiModelProperty("单位")
    @Transient
    @ExcelColumn(zh = "单位", en = "Uom Name", order = 40)
    private String uomName;
    @ApiModelProperty("需求数量")
    @Transient
    @ExcelColumn(zh = "需求数量", en = "Rfx Quantity", order = 50)
    private BigDecimal rfxQuantity;
    @ApiModelProperty("需求日期")
    @Transient
    private Date demandDate;
    @ApiModelProperty("物料行报价开始时间")
    @Transient
    private Date quotationStartDate;
    @ApiModelProperty("浮动方式")
    @Transient
    private String floatType;
    @ApiModelProperty("报价幅度")
    @Transient
    private BigDecimal quotationRange;
    /**
     * Display values only. verifyQuotationLimitedPrice reads the limits from the item-supplier
     * assignments and never reads these two fields.
     */
    @ApiModelProperty("最低限价")
    @Transient
    private BigDecimal minLimitPrice;
    @ApiModelProperty("最高限价")
    @Transient
    private BigDecimal maxLimitPrice;
    @ApiModelProperty("需要样品")
    @Transient
    @LovValue(lovCode = "HPFM.FLAG", meaningField = "sampleRequestedFlagMeaning")
    private Integer sampleRequestedFlag;
    @ApiModelProperty("是否含税")
    @Transient
    private String taxIncludedFlagMeaning;
    @ApiModelProperty("是否含运费")
    @Transient
    private String freightIncludedFlagMeaning;
    @ApiModelProperty("需要样品")
    @Transient
    private String sampleRequestedFlagMeaning;
    @ApiModelProperty("提交成功标识")
    @Transient
    private String isFlag;

    /**
     * Leaves every field null.
     */
    public RfxQuotationLine() {
        //for init
    }

    /**
     * Probe on one RFx header.
     */
    public RfxQuotationLine(Long rfxHeaderId) {
        // Only the header id is set; tenant, supplier company and all other fields stay null.
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * Probe on the lines of one supplier company on one RFx header.
     */
    public RfxQuotationLine(Long tenantId, Long rfxHeaderId, Long supplierCompanyId) {
        // Three values are set; supplierCompanyId is a transient field, not a column.
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * Probe built from a batch bargain: header, and optionally supplier company and item line.
     */
    public RfxQuotationLine(BatchBargainDTO batchBargainDTO) {
        // Copies the three values as given, nulls included; the tenant id stays null.
        this.rfxHeaderId = batchBargainDTO.getRfxHeaderId();
        this.supplierCompanyId = batchBargainDTO.getSupplierCompanyId();
        this.rfxLineItemId = batchBargainDTO.getRfxLineItemId();
    }

    //
    // 业务方法(按public protected private顺序排列)
    // ------------------------------------------------------------------------------

    public static RfxQuotationLine createRfxQuotationLineByQuotationHeaderIdAndRfxLineItemId(Long quotationHeaderId, Long rfxLineItemId) {
        RfxQuotationLine rfxQuotationLine = new RfxQuotationLine();
        rfxQuotationLine.setQuotationHeaderId(quotationHeaderId);
        rfxQuotationLine.setRfxLineItemId(rfxLineItemId);
        return rfxQuotationLine;
    }

    /**
     * Builds an offline quotation line from the entered DTO for the given header and round; a new
     * line starts as NEW, a DTO with a line id updates that line.
     */
    public static RfxQuotationLine generateQuotationLine(RfxQuotationLineDTO rfxQuotationLineDTO, Long tenantId,
                                                         Long quotationHeaderId, Long roundNumber) {
        RfxQuotationLine line = new RfxQuotationLine();
        // A DTO that carries a line id keeps that id, so the result stands for the stored line
        // rather than a new one.
        line.setQuotationLineId(rfxQuotationLineDTO.getQuotationLineId());
        // Only a new line (null id) gets NEW. For an existing line the status is left null here;
        // generateLineStatus would report it as NEW, and initLineStatus would set it to NEW.
        line.setQuotationLineStatus(rfxQuotationLineDTO.getQuotationLineId() == null ? "NEW" : null);
        line.setTenantId(tenantId);
        line.setQuotationHeaderId(quotationHeaderId);
        line.setRfxHeaderId(rfxQuotationLineDTO.getRfxHeaderId());
        line.setRfxLineItemId(rfxQuotationLineDTO.getRfxLineItemId());
        line.setRoundNumber(roundNumber);
        line.setTaxRate(rfxQuotationLineDTO.getTaxRate());
        // The DTO's valid price becomes the line's current price. The DTO's own current price is
        // not read for this.
        line.setCurrentQuotationPrice(rfxQuotationLineDTO.getValidQuotationPrice());
        // The valid quantity wins; the current quantity is used only when the valid quantity is
        // null. For example, valid null and current 50 gives 50.
        line.setCurrentQuotationQuantity(rfxQuotationLineDTO.getValidQuotationQuantity() == null
                ? rfxQuotationLineDTO.getCurrentQuotationQuantity() : rfxQuotationLineDTO.getValidQuotationQuantity());
        line.setCurrentDeliveryCycle(rfxQuotationLineDTO.getValidDeliveryCycle());
        // A missing batch becomes one, so calculationOfQuotationAmount divides the quantity by
        // one.
        line.setPriceBatchQuantity(rfxQuotationLineDTO.getPriceBatchQuantity() == null
                ? BigDecimal.ONE : rfxQuotationLineDTO.getPriceBatchQuantity());
        line.setSuggestedFlag(rfxQuotationLineDTO.getSuggestedFlag() == null
                ? BaseConstants.Flag.NO : rfxQuotationLineDTO.getSuggestedFlag());
        // Always NO, so a line built here is never abandoned, whatever the DTO says.
        line.setAbandonedFlag(BaseConstants.Flag.NO);
        // The quoted-by id comes from the logged-in user's details, not from the DTO.
        line.setCurrentQuotedBy(DetailsHelper.getUserDetails().getUserId());
        return line;
    }

    /**
     * Every line must either be abandoned or carry a price.
     */
    public static void checkInvalidItemList(List<RfxQuotationLine> rfxQuotationLines) {
        // A null or empty list fails with error.not_found before any line is looked at.
        if (CollectionUtils.isEmpty(rfxQuotationLines)) {
            throw new CommonException("error.not_found");
        }
        for (RfxQuotationLine line : rfxQuotationLines) {
            // An abandoned flag of null counts as not abandoned. For example, a line with flag
            // null and price null throws ERROR_PRICE_REQUIRED.
            if (!BaseConstants.Flag.YES.equals(line.getAbandonedFlag()) && line.getCurrentQuotationPrice() == null) {
                throw new CommonException(SourceConstants.ErrorCode.ERROR_PRICE_REQUIRED);
            }
        }
    }

    /**
     * While the RFx is bargained online only lines that the buyer bargained may be quoted again.
     */
    public static void checkInvalidItemListForBargain(RfxHeader rfxHeader, List<RfxQuotationLine> rfxQuotationLines) {
        // Nothing is checked without a header, outside the BARGAINING_ONLINE bargain status, or
        // with no lines.
        if (rfxHeader == null || !"BARGAINING_ONLINE".equals(rfxHeader.getBargainStatus())
                || CollectionUtils.isEmpty(rfxQuotationLines)) {
            return;
        }
        for (RfxQuotationLine line : rfxQuotationLines) {
            // Only lines whose abandoned flag equals NO are checked; a null flag skips the check
            // here. A checked line passes when bargainFlag is YES or its status is BARGAINED. For
            // example, NO, NO and SUBMITTED throws error.quotation_line_not_bargained.
            if (BaseConstants.Flag.NO.equals(line.getAbandonedFlag())
                    && !BaseConstants.Flag.YES.equals(line.getBargainFlag())
                    && !"BARGAINED".equals(line.getQuotationLineStatus())) {
                throw new CommonException("error.quotation_line_not_bargained");
            }
        }
    }

    /**
     * Sets the display state of the loaded lines; LOV translation follows in the caller.
     */
    public static List<RfxQuotationLine> preData(List<RfxQuotationLine> rfxQuotationLines) {
        // A null or empty list is returned as it came in.
        if (CollectionUtils.isEmpty(rfxQuotationLines)) {
            return rfxQuotationLines;
        }
        // One Date is taken before the loop, so all lines of the call show the same server time.
        Date now = new Date();
        // The lines are changed in place, and the same list object is returned.
        rfxQuotationLines.forEach(line -> {
            line.initLineStatus();
            line.setCurrentDateTime(now);
        });
        return rfxQuotationLines;
    }

    /**
     * Seeds a new line of a round from its RFx line item: status NEW, flags NO, price batch 1.
     */
    public void initByRfxLineItem(Long quotationHeaderId, Long roundNumber, RfxLineItem rfxLineItem) {
        // Tenant and header come from the item line, not from a parameter; only the quotation
        // header id and round come from the caller.
        this.quotationHeaderId = quotationHeaderId;
        this.tenantId = rfxLineItem.getTenantId();
        this.rfxHeaderId = rfxLineItem.getRfxHeaderId();
        this.rfxLineItemId = rfxLineItem.getRfxLineItemId();
        this.roundNumber = roundNumber;
        this.quotationLineStatus = "NEW";
        this.taxIncludedFlag = rfxLineItem.getTaxIncludedFlag();
        this.taxId = rfxLineItem.getTaxId();
        this.taxRate = rfxLineItem.getTaxRate();
        // The demanded quantity of the item line is the starting quantity offered.
        this.currentQuotationQuantity = rfxLineItem.getRfxQuantity();
        this.priceBatchQuantity = BigDecimal.ONE;
        this.suggestedFlag = BaseConstants.Flag.NO;
        this.abandonedFlag = BaseConstants.Flag.NO;
        this.bargainFlag = BaseConstants.Flag.NO;
        // Starts at 0, so the first updateValidQuotation gives a count of 1. The valid* fields are
        // not touched here.
        this.quotationCount = 0L;
    }

    /**
     * Copies the values of an imported row onto the line; dates are read as yyyy-MM-dd.
     */
    public void dataImportChange(RfxQuotationLineImportDTO importDTO) {
        // Price, quantity, cycle, remark and the two minimum quantities are copied even when the
        // import leaves them null, which replaces any earlier values.
        this.currentQuotationPrice = importDTO.getCurrentQuotationPrice();
        this.currentQuotationQuantity = importDTO.getCurrentQuotationQuantity();
        this.currentDeliveryCycle = importDTO.getCurrentDeliveryCycle();
        this.currentQuotationRemark = importDTO.getCurrentQuotationRemark();
        // A blank cell gives a null date; a value that cannot be parsed fails with TIME_ERROR, as
        // parseDate shows.
        this.currentPromisedDate = parseDate(importDTO.getCurrentPromisedDate());
        this.currentExpiryDateFrom = parseDate(importDTO.getCurrentExpiryDateFrom());
        this.currentExpiryDateTo = parseDate(importDTO.getCurrentExpiryDateTo());
        // Only the price batch keeps its earlier value when the import gives none.
        if (importDTO.getPriceBatchQuantity() != null) {
            this.priceBatchQuantity = importDTO.getPriceBatchQuantity();
        }
        this.minPurchaseQuantity = importDTO.getMinPurchaseQuantity();
        this.minPackageQuantity = importDTO.getMinPackageQuantity();
    }

    /**
     * Key of the line for the quoted/not quoted count: ABANDONED for abandoned lines, otherwise the
     * status (NEW when none).
     */
    public String generateLineStatus() {
        // The abandoned flag wins over the status. For example, status SUBMITTED with
        // abandonedFlag YES gives ABANDONED.
        if (BaseConstants.Flag.YES.equals(this.abandonedFlag)) {
            return "ABANDONED";
        }
        // Null, empty or whitespace-only status reads as NEW. Unlike initLineStatus, the field
        // itself is not changed.
        return StringUtils.isBlank(this.quotationLineStatus) ? "NEW" : this.quotationLineStatus;
    }

    /**
     * Writes NEW into a blank status. A status that is already set is left as it is.
     */
    public void initLineStatus() {
        if (StringUtils.isBlank(this.quotationLineStatus)) {
            this.quotationLineStatus = "NEW";
        }
    }

    /**
     * The reference price of the item becomes the current price.
     */
    public void initReferencePrice() {
        // Replaces any entered price, and sets it to null when the item has no reference price.
        this.currentQuotationPrice = this.referencePrice;
    }

    /**
     * Lines without an own end date show the header's end date.
     */
    public void initRfxHeaderQuotationEndDate() {
        // The line's own end date wins. If both dates are null, the field stays null.
        if (this.quotationEndDate == null) {
            this.quotationEndDate = this.rfxHeaderQuotationEndDate;
        }
    }

    /**
     * Buyer side of a bargain: stamps the bargainer and checks the bargain price.
     */
    public void initCurrentBargainInfoAndCheckBargainPrice(Long tenantId) {
        // The tenant is set before the check, so it is already changed when the method throws.
        this.tenantId = tenantId;
        // Only a negative price is rejected. Zero and null pass, and a null bargain price is not
        // filled in.
        if (this.currentBargainPrice != null && this.currentBargainPrice.compareTo(BigDecimal.ZERO) < 0) {
            throw new CommonException(SourceConstants.ErrorCode.ERROR_CURRENT_BARGAIN_PRICE_LESS_ZERO);
        }
        // The bargainer is the logged-in user, and the bargain time is now.
        this.currentBargainBy = DetailsHelper.getUserDetails().getUserId();
        this.currentBargainDate = new Date();
        // Flag YES and status BARGAINED are the two marks that checkInvalidItemListForBargain
        // accepts during online bargaining.
        this.bargainFlag = BaseConstants.Flag.YES;
        this.quotationLineStatus = "BARGAINED";
    }

    /**
     * Supplier side of a bargain: the answered price becomes valid and the line REPLIED.
     */
    public void initSubmitBargainInfo() {
        // A null current price or quantity keeps the earlier valid value, but the remark is copied
        // even when it is null.
        if (this.currentQuotationPrice != null) {
            this.validQuotationPrice = this.currentQuotationPrice;
        }
        if (this.currentQuotationQuantity != null) {
            this.validQuotationQuantity = this.currentQuotationQuantity;
        }
        this.validQuotationRemark = this.currentQuotationRemark;
        // Unlike updateValidQuotation, this does not add to quotationCount or copy dates, cycle,
        // attachment or quoted-by.
        this.quotedDate = new Date();
        this.quotationLineStatus = "REPLIED";
    }

    /**
     * A taken back line loses its valid quotation and its current price.
     */
    public void initValid() {
        // Status, flags and current quantity stay as they are. Only the valid quotation, the
        // current price and the derived prices and amounts are cleared.
        this.validQuotationPrice = null;
        this.validQuotationQuantity = null;
        this.validQuotationRemark = null;
        this.validPromisedDate = null;
        this.validDeliveryCycle = null;
        this.validAttachmentUuid = null;
        this.validExpiryDateFrom = null;
        this.validExpiryDateTo = null;
        // With the current price gone, calculationOfQuotationAmount returns early until a new
        // price is entered, so the cleared amounts stay null.
        this.currentQuotationPrice = null;
        this.netPrice = null;
        this.taxPrice = null;
        this.netAmount = null;
        this.taxAmount = null;
        this.totalAmount = null;
    }

    /**
     * Marks the line abandoned and clears current and valid price and valid quantity. Net/tax
     * prices and amounts are not touched here.
     */
    public void initAbandonedParam() {
        this.abandonedFlag = BaseConstants.Flag.YES;
        this.quotationLineStatus = "ABANDONED";
        this.currentQuotationPrice = null;
        this.validQuotationPrice = null;
        this.validQuotationQuantity = null;
        this.quotedDate = new Date();
    }

    /**
     * Field checks of a quoted line: price given, price and quantity not negative, price batch
     * above zero.
     */
    public void verifyQuotationLine() {
        // An abandoned line passes without any of the checks below.
        if (BaseConstants.Flag.YES.equals(this.abandonedFlag)) {
            return;
        }
        if (this.currentQuotationPrice == null) {
            throw new CommonException(SourceConstants.ErrorCode.ERROR_PRICE_REQUIRED);
        }
        // Zero is accepted here; verifyQuotationPrice is stricter and rejects it.
        if (this.currentQuotationPrice.compareTo(BigDecimal.ZERO) < 0) {
            throw new CommonException(SourceConstants.ErrorCode.ERROR_CURRENT_QUOTATION_PRICE_NEGATIVE);
        }
        // A null quantity passes; only a negative one is rejected.
        if (this.currentQuotationQuantity != null && this.currentQuotationQuantity.compareTo(BigDecimal.ZERO) < 0) {
            throw new CommonException(SourceConstants.ErrorCode.ERROR_CURRENT_QUOTATION_QUANTITY_NEGATIVE);
        }
        // A null batch passes (the calculation uses one). Zero or less is rejected, for example 0
        // or -5.
        if (this.priceBatchQuantity != null && this.priceBatchQuantity.compareTo(BigDecimal.ZERO) <= 0) {
            throw new CommonException(SourceConstants.ErrorCode.PRICE_BATCH_QUANTITY_BELOW_ZERO);
        }
    }

    /**
     * A submitted line may be quoted again only when the template allows continuous quotation.
     */
    public void verifyQuotationLineStatus(Integer continuousQuotationFlag) {
        // A null flag counts as not allowed. Any status other than SUBMITTED passes whatever the
        // flag is.
        if ("SUBMITTED".equals(this.quotationLineStatus) && !BaseConstants.Flag.YES.equals(continuousQuotationFlag)) {
            throw new CommonException("error.quotation_line_submitted");
        }
    }

    /**
     * The stored line must exist; a template that forbids quantity changes keeps the stored
     * quantity.
     */
    public void checkRfxQuotationLine(RfxQuotationLineRepository rfxQuotationLineRepository, SourceTemplate sourceTemplate) {
        // A new line (no id) has no stored row, so no lookup is made and its quantity is kept.
        if (this.quotationLineId == null) {
            return;
        }
        // One primary-key select per line, so checking many lines costs one query each.
        RfxQuotationLine stored = rfxQuotationLineRepository.selectByPrimaryKey(this.quotationLineId);
        if (stored == null) {
            throw new CommonException("error.quotation_line_not_found");
        }
        // With no template, or a quantity-change flag other than NO, the entered quantity stays.
        // Otherwise the stored quantity replaces it when one exists. For example, entered 80 and
        // stored 100 gives 100; stored null keeps 80.
        if (sourceTemplate != null && BaseConstants.Flag.NO.equals(sourceTemplate.getQuantityChangeFlag())
                && stored.getCurrentQuotationQuantity() != null) {
            this.currentQuotationQuantity = stored.getCurrentQuotationQuantity();
        }
    }

    /**
     * The price must be above zero and within the limit prices of the item.
     */
    public void verifyQuotationPrice(RfxHeader rfxHeader, SourceTemplate sourceTemplate,
                                     RfxQuotationLineRepository rfxQuotationLineRepository,
                                     RfxItemSupAssignRepository rfxItemSupAssignRepository) {
        // Null and zero are both rejected here, for example a price of 0. The limit-price check
        // runs only after both tests pass.
        if (this.currentQuotationPrice == null) {
            throw new CommonException(SourceConstants.ErrorCode.ERROR_PRICE_REQUIRED);
        }
        if (this.currentQuotationPrice.compareTo(BigDecimal.ZERO) <= 0) {
            throw new CommonException(SourceConstants.ErrorCode.ERROR_PRICE_MUST_GREATER_THAN_ZERO);
        }
        verifyQuotationLimitedPrice(rfxHeader, rfxItemSupAssignRepository);
    }

    /**
     * Checks the current price against the maximum and minimum limit prices assigned to the item
     * (for this line's supplier when known).
     */
    public void verifyQuotationLimitedPrice(RfxHeader rfxHeader, RfxItemSupAssignRepository rfxItemSupAssignRepository) {
        // With no price or no item line there is nothing to compare, so no query runs.
        if (this.currentQuotationPrice == null || this.rfxLineItemId == null) {
            return;
        }
        // The query matches on header and item line. rfxHeader is read without a null test, so a
        // caller must pass a header here.
        RfxItemSupAssign query = new RfxItemSupAssign();
        query.setRfxHeaderId(rfxHeader.getRfxHeaderId());
        query.setRfxLineItemId(this.rfxLineItemId);
        // Every returned assignment is checked, and the first limit that is broken throws.
        for (RfxItemSupAssign assign : rfxItemSupAssignRepository.select(query)) {
            // With a known supplier line, the assignments of other suppliers are skipped.
            if (this.rfxLineSupplierId != null && !this.rfxLineSupplierId.equals(assign.getRfxLineSupplierId())) {
                continue;
            }
            // The limits are inclusive. For example, with max 100 a price of 100 passes and 100.01
            // throws. A null limit is not checked.
            if (assign.getMaxLimitPrice() != null && this.currentQuotationPrice.compareTo(assign.getMaxLimitPrice()) > 0) {
                throw new CommonException("error.quotation_price_more_than_max_limit_price");
            }
            // For example, with min 10 a price of 9.99 throws, while 10 passes.
            if (assign.getMinLimitPrice() != null && this.currentQuotationPrice.compareTo(assign.getMinLimitPrice()) < 0) {
                throw new CommonException("error.quotation_price_less_than_min_limit_price");
            }
        }
    }

    /**
     * Promotes the current input to the valid quotation and marks the line SUBMITTED.
     */
    public void updateValidQuotation() {
        // Every current value is copied, nulls included, so the checks on the current values have
        // to run before this.
        this.validQuotationPrice = this.currentQuotationPrice;
        this.validQuotationQuantity = this.currentQuotationQuantity;
        this.validQuotationRemark = this.currentQuotationRemark;
        this.validPromisedDate = this.currentPromisedDate;
        this.validDeliveryCycle = this.currentDeliveryCycle;
        this.validAttachmentUuid = this.currentAttachmentUuid;
        this.validExpiryDateFrom = this.currentExpiryDateFrom;
        this.validExpiryDateTo = this.currentExpiryDateTo;
        this.validQuotedBy = this.currentQuotedBy;
        this.quotedDate = new Date();
        // A null count is read as 0. For example, null becomes 1 and 2 becomes 3.
        this.quotationCount = (this.quotationCount == null ? 0L : this.quotationCount) + 1L;
        // After this, verifyQuotationLineStatus blocks another quote unless the template's
        // continuous-quotation flag is YES.
        this.quotationLineStatus = "SUBMITTED";
    }

    /**
     * Same as updateValidQuotation for a line entered offline by the buyer.
     */
    public void updateValidOffLineQuotation() {
        // The copy runs first, so validQuotedBy is null here only when currentQuotedBy was null.
        // In that case the logged-in user is taken.
        updateValidQuotation();
        if (this.validQuotedBy == null) {
            this.validQuotedBy = DetailsHelper.getUserDetails().getUserId();
        }
    }

    /**
     * Derives net/tax prices and the amounts from the current price and quantity; nothing changes
     * while either is missing.
     */
    public void calculationOfQuotationAmount() {
        // When price or quantity is missing the method returns early, and earlier derived values
        // are left as they were.
        if (this.currentQuotationPrice == null || this.currentQuotationQuantity == null) {
            return;
        }
        // A negative quantity or price throws. Zero passes and gives zero amounts.
        if (this.currentQuotationQuantity.compareTo(BigDecimal.ZERO) < 0) {
            throw new CommonException(SourceConstants.ErrorCode.ERROR_CURRENT_QUOTATION_QUANTITY_NEGATIVE);
        }
        if (this.currentQuotationPrice.compareTo(BigDecimal.ZERO) < 0) {
            throw new CommonException(SourceConstants.ErrorCode.ERROR_CURRENT_QUOTATION_PRICE_NEGATIVE);
        }
        // A null or zero batch is replaced by one, so the division below never divides by zero.
        BigDecimal batch = this.priceBatchQuantity == null || this.priceBatchQuantity.signum() == 0
                ? BigDecimal.ONE : this.priceBatchQuantity;
        // Number of price batches, at scale 10 with HALF_UP. For example, quantity 100 and batch
        // 10 gives 10.0000000000; quantity 100 and batch 3 gives 33.3333333333.
        BigDecimal quantity = this.currentQuotationQuantity.divide(batch, 10, RoundingMode.HALF_UP);
        // Flag YES: the entered price is the tax price. Null or NO goes to the else branch, where
        // the entered price is the net price.
        if (BaseConstants.Flag.YES.equals(this.taxIncludedFlag)) {
            BigDecimal rate = this.taxRate == null ? BigDecimal.ZERO : this.taxRate;
            this.taxPrice = this.currentQuotationPrice;
            this.netPrice = CalculatedAmountUtil.calculatedNetPrice(this.taxPrice, rate);
            // No rounding is applied to the products. For example, tax price 11.3 times
            // 10.0000000000 batches gives 113, carrying scale 11.
            this.totalAmount = this.taxPrice.multiply(quantity);
            this.netAmount = this.netPrice.multiply(quantity);
            // The tax amount is the difference, so net amount plus tax amount always equals the
            // total exactly. For example, if the helper gives a net price of 10, then net is 100
            // and tax is 13 out of 113.
            this.taxAmount = this.totalAmount.subtract(this.netAmount);
        } else {
            BigDecimal rate = this.taxRate == null ? BigDecimal.ZERO : this.taxRate;
            this.netPrice = this.currentQuotationPrice;
            // The tax-included price comes from the helper and the given rate; a null rate is
            // passed as zero.
            this.taxPrice = CalculatedAmountUtil.calculatedTaxIncludePrice(this.netPrice, rate);
            this.netAmount = this.netPrice.multiply(quantity);
            this.totalAmount = this.taxPrice.multiply(quantity);
            // As in the other branch, the tax is the difference between total and net, so the two
            // amounts add up to the total.
            this.taxAmount = this.totalAmount.subtract(this.netAmount);
        }
    }

    /**
     * Blank text gives null. Otherwise the trimmed text is read as yyyy-MM-dd in the JVM's default
     * time zone.
     */
    private static Date parseDate(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        try {
            // A new formatter is made for each call, so no formatter is shared between threads.
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // instead of failing, and parse(String) ignores text after a readable date.
            return new SimpleDateFormat("yyyy-MM-dd").parse(value.trim());
        } catch (ParseException e) {
            // Only a ParseException becomes TIME_ERROR; the cause is not kept.
            throw new CommonException(SourceConstants.ErrorCode.TIME_ERROR);
        }
    }

    /**
     * 报价行校验分组
     */
    public interface Check {
    }

    /**
     * @return 表ID，主键
     */
    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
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
     * @return 报价单头ID
     */
    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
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
     * @return 询价单物料行ID
     */
    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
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
     * @return 报价行状态
     */
    public String getQuotationLineStatus() {
        return quotationLineStatus;
    }

    /**
     * Sets the status directly, without the flag changes that the transition methods make together
     * with it.
     */
    public void setQuotationLineStatus(String quotationLineStatus) {
        this.quotationLineStatus = quotationLineStatus;
    }

    /**
     * @return 含税标识
     */
    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    /**
     * Changing the flag changes which price calculationOfQuotationAmount takes as the input.
     */
    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    /**
     * @return 税率ID
     */
    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    /**
     * @return 税率
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    /**
     * A new rate takes effect only the next time calculationOfQuotationAmount runs.
     */
    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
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
     * @return 报价次数
     */
    public Long getQuotationCount() {
        return quotationCount;
    }

    /**
     * Sets the count directly; updateValidQuotation adds to whatever value is set here.
     */
    public void setQuotationCount(Long quotationCount) {
        this.quotationCount = quotationCount;
    }

    /**
     * @return 报价排名
     */
    public Long getQuotationRank() {
        return quotationRank;
    }

    public void setQuotationRank(Long quotationRank) {
        this.quotationRank = quotationRank;
    }

    /**
     * @return 多轮报价轮次
     */
    public Long getQuotationRoundNumber() {
        return quotationRoundNumber;
    }

    public void setQuotationRoundNumber(Long quotationRoundNumber) {
        this.quotationRoundNumber = quotationRoundNumber;
    }

    /**
     * @return 价格批量
     */
    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    /**
     * No check is made here; verifyQuotationLine rejects zero or less, and the calculation treats
     * null or zero as one.
     */
    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    /**
     * @return 最小采购量
     */
    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }

    /**
     * @return 最小包装量
     */
    public BigDecimal getMinPackageQuantity() {
        return minPackageQuantity;
    }

    public void setMinPackageQuantity(BigDecimal minPackageQuantity) {
        this.minPackageQuantity = minPackageQuantity;
    }

    /**
     * @return 有效承诺交货日期
     */
    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    /**
     * @return 有效供货周期
     */
    public String getValidDeliveryCycle() {
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    /**
     * @return 有效报价人
     */
    public Long getValidQuotedBy() {
        return validQuotedBy;
    }

    public void setValidQuotedBy(Long validQuotedBy) {
        this.validQuotedBy = validQuotedBy;
    }

    /**
     * @return 有效报价数量
     */
    public BigDecimal getValidQuotationQuantity() {
        return validQuotationQuantity;
    }

    public void setValidQuotationQuantity(BigDecimal validQuotationQuantity) {
        this.validQuotationQuantity = validQuotationQuantity;
    }

    /**
     * @return 有效报价单价
     */
    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    /**
     * @return 有效报价备注
     */
    public String getValidQuotationRemark() {
        return validQuotationRemark;
    }

    public void setValidQuotationRemark(String validQuotationRemark) {
        this.validQuotationRemark = validQuotationRemark;
    }

    /**
     * @return 有效报价附件UUID
     */
    public String getValidAttachmentUuid() {
        return validAttachmentUuid;
    }

    public void setValidAttachmentUuid(String validAttachmentUuid) {
        this.validAttachmentUuid = validAttachmentUuid;
    }

    /**
     * @return 有效价格有效期从
     */
    public Date getValidExpiryDateFrom() {
        return validExpiryDateFrom;
    }

    public void setValidExpiryDateFrom(Date validExpiryDateFrom) {
        this.validExpiryDateFrom = validExpiryDateFrom;
    }

    /**
     * @return 有效价格有效期至
     */
    public Date getValidExpiryDateTo() {
        return validExpiryDateTo;
    }

    public void setValidExpiryDateTo(Date validExpiryDateTo) {
        this.validExpiryDateTo = validExpiryDateTo;
    }

    /**
     * @return 本次承诺交货日期
     */
    public Date getCurrentPromisedDate() {
        return currentPromisedDate;
    }

    public void setCurrentPromisedDate(Date currentPromisedDate) {
        this.currentPromisedDate = currentPromisedDate;
    }

    /**
     * @return 本次供货周期
     */
    public String getCurrentDeliveryCycle() {
        return currentDeliveryCycle;
    }

    public void setCurrentDeliveryCycle(String currentDeliveryCycle) {
        this.currentDeliveryCycle = currentDeliveryCycle;
    }

    /**
     * @return 本次报价人
     */
    public Long getCurrentQuotedBy() {
        return currentQuotedBy;
    }

    public void setCurrentQuotedBy(Long currentQuotedBy) {
        this.currentQuotedBy = currentQuotedBy;
    }

    /**
     * @return 本次报价数量
     */
    public BigDecimal getCurrentQuotationQuantity() {
        return currentQuotationQuantity;
    }

    /**
     * The derived amounts are not refreshed here; call calculationOfQuotationAmount after changing
     * the quantity.
     */
    public void setCurrentQuotationQuantity(BigDecimal currentQuotationQuantity) {
        this.currentQuotationQuantity = currentQuotationQuantity;
    }

    /**
     * @return 本次报价单价
     */
    public BigDecimal getCurrentQuotationPrice() {
        return currentQuotationPrice;
    }

    /**
     * The derived prices and amounts are not refreshed; calculationOfQuotationAmount derives them
     * from the price present at the time it runs.
     */
    public void setCurrentQuotationPrice(BigDecimal currentQuotationPrice) {
        this.currentQuotationPrice = currentQuotationPrice;
    }

    /**
     * @return 本次报价备注
     */
    public String getCurrentQuotationRemark() {
        return currentQuotationRemark;
    }

    public void setCurrentQuotationRemark(String currentQuotationRemark) {
        this.currentQuotationRemark = currentQuotationRemark;
    }

    /**
     * @return 本次报价附件UUID
     */
    public String getCurrentAttachmentUuid() {
        return currentAttachmentUuid;
    }

    public void setCurrentAttachmentUuid(String currentAttachmentUuid) {
        this.currentAttachmentUuid = currentAttachmentUuid;
    }

    /**
     * @return 本次价格有效期从
     */
    public Date getCurrentExpiryDateFrom() {
        return currentExpiryDateFrom;
    }

    public void setCurrentExpiryDateFrom(Date currentExpiryDateFrom) {
        this.currentExpiryDateFrom = currentExpiryDateFrom;
    }

    /**
     * @return 本次价格有效期至
     */
    public Date getCurrentExpiryDateTo() {
        return currentExpiryDateTo;
    }

    public void setCurrentExpiryDateTo(Date currentExpiryDateTo) {
        this.currentExpiryDateTo = currentExpiryDateTo;
    }

    /**
     * @return 不含税单价
     */
    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    /**
     * @return 含税单价
     */
    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    /**
     * @return 不含税金额
     */
    public BigDecimal getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        this.netAmount = netAmount;
    }

    /**
     * @return 税额
     */
    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * @return 含税总金额
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * @return 含运费标识
     */
    public Integer getFreightIncludedFlag() {
        return freightIncludedFlag;
    }

    public void setFreightIncludedFlag(Integer freightIncludedFlag) {
        this.freightIncludedFlag = freightIncludedFlag;
    }

    /**
     * @return 运费
     */
    public BigDecimal getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(BigDecimal freightAmount) {
        this.freightAmount = freightAmount;
    }

    /**
     * @return 建议中标标识
     */
    public Integer getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(Integer suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    /**
     * @return 建议人
     */
    public Long getSuggestedBy() {
        return suggestedBy;
    }

    public void setSuggestedBy(Long suggestedBy) {
        this.suggestedBy = suggestedBy;
    }

    /**
     * @return 建议说明
     */
    public String getSuggestedRemark() {
        return suggestedRemark;
    }

    public void setSuggestedRemark(String suggestedRemark) {
        this.suggestedRemark = suggestedRemark;
    }

    /**
     * @return 放弃报价标识
     */
    public Integer getAbandonedFlag() {
        return abandonedFlag;
    }

    /**
     * Setting YES alone leaves the status and prices as they are; initAbandonedParam changes all
     * of them together.
     */
    public void setAbandonedFlag(Integer abandonedFlag) {
        this.abandonedFlag = abandonedFlag;
    }

    /**
     * @return 分配数量
     */
    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
    }

    /**
     * @return 分配比例
     */
    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    /**
     * @return 议价标识
     */
    public Integer getBargainFlag() {
        return bargainFlag;
    }

    /**
     * checkInvalidItemListForBargain accepts a line with YES here during online bargaining,
     * whatever its status.
     */
    public void setBargainFlag(Integer bargainFlag) {
        this.bargainFlag = bargainFlag;
    }

    /**
     * @return 议价选中标识
     */
    public Integer getBargainSelectedFlag() {
        return bargainSelectedFlag;
    }

    public void setBargainSelectedFlag(Integer bargainSelectedFlag) {
        this.bargainSelectedFlag = bargainSelectedFlag;
    }

    /**
     * @return 本次议价单价
     */
    public BigDecimal getCurrentBargainPrice() {
        return currentBargainPrice;
    }

    public void setCurrentBargainPrice(BigDecimal currentBargainPrice) {
        this.currentBargainPrice = currentBargainPrice;
    }

    /**
     * @return 本次议价数量
     */
    public BigDecimal getCurrentBargainQuantity() {
        return currentBargainQuantity;
    }

    public void setCurrentBargainQuantity(BigDecimal currentBargainQuantity) {
        this.currentBargainQuantity = currentBargainQuantity;
    }

    /**
     * @return 本次议价说明
     */
    public String getCurrentBargainRemark() {
        return currentBargainRemark;
    }

    public void setCurrentBargainRemark(String currentBargainRemark) {
        this.currentBargainRemark = currentBargainRemark;
    }

    /**
     * @return 本次议价人
     */
    public Long getCurrentBargainBy() {
        return currentBargainBy;
    }

    public void setCurrentBargainBy(Long currentBargainBy) {
        this.currentBargainBy = currentBargainBy;
    }

    /**
     * @return 本次议价时间
     */
    public Date getCurrentBargainDate() {
        return currentBargainDate;
    }

    public void setCurrentBargainDate(Date currentBargainDate) {
        this.currentBargainDate = currentBargainDate;
    }

    /**
     * @return 有效议价单价
     */
    public BigDecimal getValidBargainPrice() {
        return validBargainPrice;
    }

    public void setValidBargainPrice(BigDecimal validBargainPrice) {
        this.validBargainPrice = validBargainPrice;
    }

    /**
     * @return 议价附件UUID
     */
    public String getBargainAttachmentUuid() {
        return bargainAttachmentUuid;
    }

    public void setBargainAttachmentUuid(String bargainAttachmentUuid) {
        this.bargainAttachmentUuid = bargainAttachmentUuid;
    }

    /**
     * @return 多轮报价标识
     */
    public Integer getRoundFlag() {
        return roundFlag;
    }

    public void setRoundFlag(Integer roundFlag) {
        this.roundFlag = roundFlag;
    }

    /**
     * @return 价格趋势标识
     */
    public Integer getTrendFlag() {
        return trendFlag;
    }

    public void setTrendFlag(Integer trendFlag) {
        this.trendFlag = trendFlag;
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
     * @return 询价单供应商行ID
     */
    public Long getRfxLineSupplierId() {
        return rfxLineSupplierId;
    }

    /**
     * Narrows verifyQuotationLimitedPrice to this supplier line's assignments; null widens it to
     * all assignments of the item line.
     */
    public void setRfxLineSupplierId(Long rfxLineSupplierId) {
        this.rfxLineSupplierId = rfxLineSupplierId;
    }

    /**
     * @return 寻源模板ID
     */
    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    /**
     * @return 寻源单据头ID
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * @return 报价明细模板租户ID
     */
    public Long getSpucTenantId() {
        return spucTenantId;
    }

    public void setSpucTenantId(Long spucTenantId) {
        this.spucTenantId = spucTenantId;
    }

    /**
     * @return 寻源类别
     */
    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    /**
     * @return 竞价方向
     */
    public String getAuctionDirection() {
        return auctionDirection;
    }

    public void setAuctionDirection(String auctionDirection) {
        this.auctionDirection = auctionDirection;
    }

    /**
     * @return 多轮报价规则
     */
    public String getRoundQuotationRule() {
        return roundQuotationRule;
    }

    public void setRoundQuotationRule(String roundQuotationRule) {
        this.roundQuotationRule = roundQuotationRule;
    }

    /**
     * @return 选择策略
     */
    public String getSelectionStrategy() {
        return selectionStrategy;
    }

    public void setSelectionStrategy(String selectionStrategy) {
        this.selectionStrategy = selectionStrategy;
    }

    /**
     * @return 报价单头状态
     */
    public String getQuotationHeaderStatus() {
        return quotationHeaderStatus;
    }

    public void setQuotationHeaderStatus(String quotationHeaderStatus) {
        this.quotationHeaderStatus = quotationHeaderStatus;
    }

    /**
     * @return 采购方公司名称
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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
     * @return 物料名称
     */
    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * @return 物料行号
     */
    public Long getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Long rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    /**
     * @return 物料行版本号
     */
    public Long getItemObjectVersionNumber() {
        return itemObjectVersionNumber;
    }

    public void setItemObjectVersionNumber(Long itemObjectVersionNumber) {
        this.itemObjectVersionNumber = itemObjectVersionNumber;
    }

    /**
     * @return 阶梯报价标识
     */
    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    /**
     * @return 报价明细标识
     */
    public Integer getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    public void setQuotationDetailFlag(Integer quotationDetailFlag) {
        this.quotationDetailFlag = quotationDetailFlag;
    }

    /**
     * @return 参考价
     */
    public BigDecimal getReferencePrice() {
        return referencePrice;
    }

    /**
     * Copied into the current price only when initReferencePrice is called.
     */
    public void setReferencePrice(BigDecimal referencePrice) {
        this.referencePrice = referencePrice;
    }

    /**
     * @return 物料行报价截止时间
     */
    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    /**
     * A non-null value here is kept by initRfxHeaderQuotationEndDate instead of the header's end
     * date.
     */
    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    /**
     * @return 询价单报价截止时间
     */
    public Date getRfxHeaderQuotationEndDate() {
        return rfxHeaderQuotationEndDate;
    }

    public void setRfxHeaderQuotationEndDate(Date rfxHeaderQuotationEndDate) {
        this.rfxHeaderQuotationEndDate = rfxHeaderQuotationEndDate;
    }

    /**
     * @return 服务器当前时间
     */
    public Date getCurrentDateTime() {
        return currentDateTime;
    }

    /**
     * preData overwrites this with its own shared timestamp.
     */
    public void setCurrentDateTime(Date currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    /**
     * @return 提交成功标识
     */
    public String getIsFlag() {
        return isFlag;
    }

    /**
     * A plain string holder; nothing in this class reads it.
     */
    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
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

    public Date getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(Date demandDate) {
        this.demandDate = demandDate;
    }

    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    public String getFloatType() {
        return floatType;
    }

    public void setFloatType(String floatType) {
        this.floatType = floatType;
    }

    public BigDecimal getQuotationRange() {
        return quotationRange;
    }

    public void setQuotationRange(BigDecimal quotationRange) {
        this.quotationRange = quotationRange;
    }

    /**
     * Not used by verifyQuotationLimitedPrice, which reads the limits from the assignments.
     */
    public BigDecimal getMinLimitPrice() {
        return minLimitPrice;
    }

    public void setMinLimitPrice(BigDecimal minLimitPrice) {
        this.minLimitPrice = minLimitPrice;
    }

    public BigDecimal getMaxLimitPrice() {
        return maxLimitPrice;
    }

    public void setMaxLimitPrice(BigDecimal maxLimitPrice) {
        this.maxLimitPrice = maxLimitPrice;
    }

    public Integer getSampleRequestedFlag() {
        return sampleRequestedFlag;
    }

    public void setSampleRequestedFlag(Integer sampleRequestedFlag) {
        this.sampleRequestedFlag = sampleRequestedFlag;
    }

    public String getTaxIncludedFlagMeaning() {
        return taxIncludedFlagMeaning;
    }

    public void setTaxIncludedFlagMeaning(String taxIncludedFlagMeaning) {
        this.taxIncludedFlagMeaning = taxIncludedFlagMeaning;
    }

    public String getFreightIncludedFlagMeaning() {
        return freightIncludedFlagMeaning;
    }

    public void setFreightIncludedFlagMeaning(String freightIncludedFlagMeaning) {
        this.freightIncludedFlagMeaning = freightIncludedFlagMeaning;
    }

    public String getSampleRequestedFlagMeaning() {
        return sampleRequestedFlagMeaning;
    }

    public void setSampleRequestedFlagMeaning(String sampleRequestedFlagMeaning) {
        this.sampleRequestedFlagMeaning = sampleRequestedFlagMeaning;
    }
}
