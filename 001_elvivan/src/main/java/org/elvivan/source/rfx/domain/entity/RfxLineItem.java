/*
 * Holds one material line of an inquiry (RFX) document, mapped to table ssrc_rfx_line_item with
 * version and modify audit columns, plus transient fields filled only while a request is handled.
 * Constructors and init methods copy fields from bid lines, price-check DTOs, imported item DTOs
 * and project lines. The auto-delay path runs autoDeferRule, then triggerDelay, which calls
 * rfxItemSequenceDefer or rfxItemDefer. These methods move quotation end dates forward, raise
 * deferCount, mark isDefer and persist through the RfxLineItemRepository passed in. itemConvertor
 * and itemFrozenConvertor build Item master records from the line, and insertItemCodeBack writes
 * the created item's id and code back onto it.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.validator.constraints.Length;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.common.query.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.rfx.api.dto.CheckPriceDTO;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.share.domain.entity.Item;
import org.elvivan.source.share.domain.entity.ProjectLineItem;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 询价单物料行
 */
@ApiModel("询价单物料行")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_rfx_line_item")
public class RfxLineItem extends AuditDomain {
    /**
     * Builds a line from a bid line. The bid line's own ids become rfxLineItemId and rfxHeaderId.
     * The transient sourceFrom is set to "BID", which marks the object in memory only and is never
     * written to the table.
     */
    public RfxLineItem(BidLineItem bidLineItem) {
        this.rfxLineItemId = bidLineItem.getBidLineItemId();
        this.rfxHeaderId = bidLineItem.getBidHeaderId();
        this.tenantId = bidLineItem.getTenantId();
        this.itemId = bidLineItem.getItemId();
        this.itemCategoryId = bidLineItem.getItemCategoryId();
        this.sourceFrom = "BID";
    }
    /**
     * Overwrites only the item-related fields from an imported ItemDTO and leaves quantity, prices
     * and dates untouched. The DTO's names differ from this class: categoryId goes into
     * itemCategoryId, primaryUomId into uomId and specifications into specs.
     */
    public void initImportProperties(ItemDTO itemDTO) {
        this.itemId = itemDTO.getItemId();
        this.itemCode = itemDTO.getItemCode();
        this.itemCategoryId = itemDTO.getCategoryId();
        this.uomId = itemDTO.getPrimaryUomId();
        this.specs = itemDTO.getSpecifications();
        this.model = itemDTO.getModel();
        this.itemName = itemDTO.getItemName();
    }

    /**
     * Written to by autoDeferRule when the repository refuses to trigger a delay; the static
     * getLogger also exposes it.
     */
    private static final Logger logger = LoggerFactory.getLogger(RfxLineItem.class);
    /**
     * These constants hold property names as strings, equal to the field names, for APIs that name
     * columns by property. FIELD_UNIT_PRODUCE_COUNT holds "unitProductCount", which matches the
     * field unitProductCount even though the constant's own name differs.
     */
    public static final String FIELD_RFX_LINE_ITEM_ID = "rfxLineItemId";
    public static final String FIELD_RFX_HEADER_ID = "rfxHeaderId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_OU_ID = "ouId";
    public static final String FIELD_INV_ORGANIZATION_ID = "invOrganizationId";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_ITEM_CODE = "itemCode";
    public static final String FIELD_ITEM_NAME = "itemName";
    public static final String FIELD_ITEM_CATEGORY_ID = "itemCategoryId";
    public static final String FIELD_DELIVERY_ADDRESS = "deliveryAddress";
    public static final String FIELD_ITEM_REMARK = "itemRemark";
    public static final String FIELD_FREIGHT_INCLUDED_FLAG = "freightIncludedFlag";
    public static final String FIELD_RFX_QUANTITY = "rfxQuantity";
    public static final String FIELD_UOM_ID = "uomId";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_TAX_RATE = "taxRate";
    public static final String FIELD_FLOAT_TYPE = "floatType";
    public static final String FIELD_SPECS = "specs";
    public static final String FIELD_QUOTATION_RANGE = "quotationRange";
    public static final String FIELD_MAX_LIMIT_PRICE = "maxLimitPrice";
    public static final String FIELD_MIN_LIMIT_PRICE = "minLimitPrice";
    public static final String FIELD_LIMIT_PRICE = "limitPrice";
    public static final String FIELD_SAMPLE_REQUESTED_FLAG = "sampleRequestedFlag";
    public static final String FIELD_DEMAND_DATE = "demandDate";
    public static final String FIELD_ROUND_FLAG = "roundFlag";
    public static final String FIELD_CURRENT_ROUND_NUMBER = "currentRoundNumber";
    public static final String FIELD_COST_PRICE = "costPrice";
    public static final String FIELD_FINISHED_FLAG = "finishedFlag";
    public static final String FIELD_QUOTATION_START_DATE = "quotationStartDate";
    public static final String FIELD_QUOTATION_END_DATE = "quotationEndDate";
    public static final String FIELD_LADDER_INQUIRY_FLAG = "ladderInquiryFlag";
    public static final String FIELD_ATTACHMENT_UUID = "attachmentUuid";
    public static final String FIELD_RFX_LINE_ITEM_NUM = "rfxLineItemNum";
    public static final String FIELD_SELECTION_STRATEGY = "selectionStrategy";
    public static final String FIELD_DEFER_COUNT = "deferCount";
    public static final String FIELD_SYNC_ITEM_LIB_FLAG = "syncItemLibFlag";
    public static final String FIELD_BI_UOM_ID = "biUomId";
    public static final String FIELD_UOM_CONVERSION_RATE = "uomConversionRate";
    public static final String FIELD_CREATED_ITEM_ID = "createdItemId";
    public static final String FIELD_DRAWING_NUM = "drawingNum";
    public static final String FIELD_DRAWING_VERSION_NUMBER = "drawingVersionNumber";
    public static final String FIELD_SURFACE_FLAG = "surfaceFlag";
    public static final String FIELD_REFERENCE_PRICE = "referencePrice";
    public static final String FIELD_SUPPLIER_ITEM_NUM = "supplierItemNum";
    public static final String FIELD_BATCH_PRICE = "batchPrice";
    public static final String FIELD_PRODUCT_TYPE = "productType";
    public static final String FIELD_MACHINE_TYPE = "machineType";
    public static final String FIELD_UNIT_PRODUCE_COUNT = "unitProductCount";
    public static final String FIELD_ITEM_PROPERTIES = "itemProperties";
    public static final String FIELD_PLATFORM_PRICE_FLAG = "platformPriceFlag";
    public static final String FIELD_MODEL = "model";

    /**
     * The primary key is generated on insert. The BidLineItem constructor fills it with the bid
     * line's id instead, so such an object carries an id before it is ever inserted.
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    @Where
    private Long rfxLineItemId;
    /**
     * The parent header key. rfxItemSequenceDefer also sets it on a fresh line object.
     */
    @ApiModelProperty("询价单头ID")
    @Where
    private Long rfxHeaderId;
    /**
     * Filled by the three-argument constructor together with header and tenant.
     */
    @ApiModelProperty("行号")
    private Long rfxLineItemNum;
    @ApiModelProperty("所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;
    @ApiModelProperty("业务实体ID")
    private Long ouId;
    @ApiModelProperty("库存组织ID")
    private Long invOrganizationId;
    @ApiModelProperty("物料ID")
    private Long itemId;
    @ApiModelProperty("物料代码")
    private String itemCode;
    /**
     * This 240-character limit belongs to the Update validation group, so it is checked only when
     * validation runs with that group. The deliveryAddress limit below uses the default group
     * instead.
     */
    @ApiModelProperty("物料描述")
    @Length(max = 240, groups = {Update.class})
    private String itemName;
    @ApiModelProperty("物品类别")
    private Long itemCategoryId;
    /**
     * Checked in the default validation group, unlike itemName.
     */
    @ApiModelProperty("收货地址")
    @Length(max = 120)
    private String deliveryAddress;
    @ApiModelProperty("运费标志")
    private Integer freightIncludedFlag;
    @ApiModelProperty("物品说明")
    private String itemRemark;
    /**
     * initFromProject fills this from the project line's required quantity.
     */
    @ApiModelProperty("数量")
    private BigDecimal rfxQuantity;
    @ApiModelProperty("单位")
    private Long uomId;
    @ApiModelProperty("含税标识")
    private Integer taxIncludedFlag;
    @ApiModelProperty("税率ID")
    private Long taxId;
    @ApiModelProperty("税率")
    private BigDecimal taxRate;
    @ApiModelProperty("浮动方式")
    private String floatType;
    @ApiModelProperty("报价幅度")
    private BigDecimal quotationRange;
    @ApiModelProperty("最高限价")
    private BigDecimal maxLimitPrice;
    @ApiModelProperty("最低限价")
    private BigDecimal minLimitPrice;
    @ApiModelProperty("需要样品")
    private Integer sampleRequestedFlag;
    @ApiModelProperty(value = "需求日期", example = "2017-12-27 00:00:00")
    private Date demandDate;
    @ApiModelProperty("多轮报价标志")
    private Integer roundFlag;
    @ApiModelProperty("所处轮次")
    private Long currentRoundNumber;
    @ApiModelProperty("成本单价")
    private BigDecimal costPrice;
    @ApiModelProperty("结束标志")
    private Integer finishedFlag;
    /**
     * In sequence mode rfxItemSequenceDefer recomputes this for every following line. The new
     * value is the previous end plus the header's quotation interval.
     */
    @ApiModelProperty(value = "报价开始时间", example = "2017-12-27 00:00:00")
    private Date quotationStartDate;
    /**
     * autoDeferRule reads this to find the delay window, and rfxItemDefer replaces it with the
     * current time plus the header's auto-defer duration. In sequence mode, following lines get
     * new values chained from it.
     */
    @ApiModelProperty(value = "报价截止时间", example = "2017-12-28 00:00:00")
    private Date quotationEndDate;
    @ApiModelProperty("阶梯报价标志")
    private Integer ladderInquiryFlag;
    @ApiModelProperty("附件UUID")
    private String attachmentUuid;
    /**
     * Filled from CheckPriceDTO by the price-check constructor.
     */
    @ApiModelProperty("询价单选择策略SSRC.RFX_ SELECTION_STRATEGY(RECOMMENDATION/推荐供应商| RELEASE/释放采购申请| CANCEL/不释放采购申请)")
    private String selectionStrategy;
    /**
     * rfxItemDefer adds one for each automatic delay and persists it together with
     * quotationEndDate. It is an Integer that gets unboxed by the increment.
     */
    @ApiModelProperty("延时次数")
    private Integer deferCount;
    @ApiModelProperty("是否已经同步物料库")
    private Integer syncItemLibFlag;
    @ApiModelProperty("双单位,smdm_uom.uom_id")
    private Long biUomId;
    @ApiModelProperty("单位转换率,双单位:基本计量单位为1:*")
    private BigDecimal uomConversionRate;
    /**
     * insertItemCodeBack sets this to the same id as itemId once an item has been created from
     * this line.
     */
    @ApiModelProperty("物料ID(创建)")
    private Long createdItemId;
    @ApiModelProperty("价格批量")
    private BigDecimal batchPrice;
    @ApiModelProperty("型号")
    private String model;
    private String productType;
    private String machineType;
    private BigDecimal unitProductCount;
    private String itemProperties;
    private Integer platformPriceFlag;
    @ApiModelProperty("材质工艺")
    private String materialTechnology;
    @ApiModelProperty("尺寸")
    private String measurements;
    @ApiModelProperty("质量标准")
    private String qualityStandard;
    private String itemProjectName;
    private String brand;
    private String manufacturer;
    private Long prHeaderId;
    private Long prLineId;
    private Long prLineNum;
    private String prNum;

    private String drawingNum;
    private String supplierItemNum;
    private Integer surfaceFlag;
    private BigDecimal referencePrice;
    private String commonName;
    private String specs;
    private String supplierItemNumDesc;
    private String drawingVersionNumber;
    /**
     * Set to BaseConstants.Flag.YES on this line by rfxItemDefer, and on each following line
     * shifted in sequence mode. Because it is transient it is never stored and only marks, within
     * one run, which objects were delayed.
     */
    @Transient
    private Integer isDefer;

    @ApiModelProperty("行报价金额")
    @Transient
    private BigDecimal validQuotationPrice;
    @Transient
    private List<BigDecimal> quotationQuantities;
    @Transient
    private Integer inviteFlag;
    @Transient
    private Long supplierTenantId;
    @Transient
    private Long supplierCompanyId;
    @Transient
    private String sourceMethod;
    /**
     * A transient list of quotation details. It is carried only by getter and setter and is never
     * persisted with the line.
     */
    @Transient
    private List<QuotationDetail> quotationDetails;
    @ApiModelProperty("执行人ID")
    @Transient
    private Long executedBy;
    @ApiModelProperty("执行状态代码")
    @Transient
    private String executionStatusCode;
    @ApiModelProperty("目标单据ID")
    @Transient
    private Long executionBillId;
    @ApiModelProperty("目标单据编码")
    @Transient
    private String executionBillNum;
    @ApiModelProperty("目标单据附加数据")
    @Transient
    private String executionBillData;
    @ApiModelProperty("执行时间")
    @Transient
    private Date executedDate;

    @Transient
    private String sourceFrom;


    /**
     * Builds a partial line for the price-check update. It copies the object version number along
     * with the id and selection strategy, so the version-audited update of this partial object has
     * a version to compare.
     */
    public RfxLineItem(CheckPriceDTO checkPriceDTO) {
        this.setObjectVersionNumber(checkPriceDTO.getObjectVersionNumber());
        this.rfxLineItemId = checkPriceDTO.getRfxLineItemId();
        this.selectionStrategy = checkPriceDTO.getSelectionStrategy();
    }

    /**
     * Leaves every field null. rfxItemSequenceDefer uses it to start an empty line.
     */
    public RfxLineItem() {
    }

    /**
     * Fills only id and item name; every other field stays null.
     */
    public RfxLineItem(Long rfxLineItemId, String itemName){
        this.rfxLineItemId = rfxLineItemId;
        this.itemName = itemName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public BigDecimal getUnitProductCount() {
        return unitProductCount;
    }

    public void setUnitProductCount(BigDecimal unitProductCount) {
        this.unitProductCount = unitProductCount;
    }

    /**
     * Sets only tenant and header; all other fields stay null. Note the argument order, tenant
     * first, which differs from the three-argument constructor below.
     */
    public RfxLineItem(Long tenantId, Long rfxHeaderId) {
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * Header first, then line number, then tenant. The types match the two-argument form's Long
     * parameters, so argument order must be checked by hand.
     */
    public RfxLineItem(Long rfxHeaderId, Long rfxLineItemNum, Long tenantId) {
        this.rfxHeaderId = rfxHeaderId;
        this.rfxLineItemNum = rfxLineItemNum;
        this.tenantId = tenantId;
    }

    //返回批量
    public BigDecimal getBatchPrice() {
        return batchPrice;
    }

    public void setBatchPrice(BigDecimal batchPrice) {
        this.batchPrice = batchPrice;
    }

    //返回规格
    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getSupplierItemNumDesc() {
        return supplierItemNumDesc;
    }


    public void setSupplierItemNumDesc(String supplierItemNumDesc) {
        this.supplierItemNumDesc = supplierItemNumDesc;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    /**
     * 执行人ID
     *
     * @return 执行人ID
     */
    public Long getExecutedBy() {
        return executedBy;
    }

    public void setExecutedBy(Long executedBy) {
        this.executedBy = executedBy;
    }

    public String getExecutionStatusCode() {
        return executionStatusCode;
    }

    public void setExecutionStatusCode(String executionStatusCode) {
        this.executionStatusCode = executionStatusCode;
    }

    public Long getExecutionBillId() {
        return executionBillId;
    }

    public void setExecutionBillId(Long executionBillId) {
        this.executionBillId = executionBillId;
    }

    public String getExecutionBillNum() {
        return executionBillNum;
    }

    public void setExecutionBillNum(String executionBillNum) {
        this.executionBillNum = executionBillNum;
    }

    public String getExecutionBillData() {
        return executionBillData;
    }

    public void setExecutionBillData(String executionBillData) {
        this.executionBillData = executionBillData;
    }

    public Date getExecutedDate() {
        return executedDate;
    }

    public void setExecutedDate(Date executedDate) {
        this.executedDate = executedDate;
    }

    /**
     * @return 图号
     */
    public String getDrawingNum() {
        return drawingNum;
    }

    public void setDrawingNum(String drawingNum) {
        this.drawingNum = drawingNum;
    }

    /**
     * @return 供应商品番
     */
    public String getSupplierItemNum() {
        return supplierItemNum;
    }

    public void setSupplierItemNum(String supplierItemNum) {
        this.supplierItemNum = supplierItemNum;
    }

    /**
     * @return 表面处理
     */
    public Integer getSurfaceFlag() {
        return surfaceFlag;
    }

    public void setSurfaceFlag(Integer surfaceFlag) {
        this.surfaceFlag = surfaceFlag;
    }

    /**
     * @return 参考报价
     */
    public BigDecimal getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(BigDecimal referencePrice) {
        this.referencePrice = referencePrice;
    }

    /**
     * @return 版本号
     */
    public String getDrawingVersionNumber() {
        return drawingVersionNumber;
    }

    public void setDrawingVersionNumber(String drawingVersionNumber) {
        this.drawingVersionNumber = drawingVersionNumber;
    }

    public List<QuotationDetail> getQuotationDetails() {
        return quotationDetails;
    }

    public void setQuotationDetails(List<QuotationDetail> quotationDetails) {
        this.quotationDetails = quotationDetails;
    }

    public Long getPrHeaderId() {
        return prHeaderId;
    }

    public void setPrHeaderId(Long prHeaderId) {
        this.prHeaderId = prHeaderId;
    }

    public Long getPrLineId() {
        return prLineId;
    }

    public void setPrLineId(Long prLineId) {
        this.prLineId = prLineId;
    }

    public Long getPrLineNum() {
        return prLineNum;
    }

    public void setPrLineNum(Long prLineNum) {
        this.prLineNum = prLineNum;
    }


    public String getPrNum() {
        return prNum;
    }

    public void setPrNum(String prNum) {
        this.prNum = prNum;
    }

    public Integer getInviteFlag() {
        return inviteFlag;
    }

    public void setInviteFlag(Integer inviteFlag) {
        this.inviteFlag = inviteFlag;
    }

    public List<BigDecimal> getQuotationQuantities() {
        return quotationQuantities;
    }

    public void setQuotationQuantities(List<BigDecimal> quotationQuantities) {
        this.quotationQuantities = quotationQuantities;
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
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
     * @return 所属租户ID，hpfm_tenant.tenant_id
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 业务实体ID
     */
    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    /**
     * @return 库存组织ID
     */
    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    /**
     * @return 物料ID
     */
    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * @return 物料代码
     */
    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * @return 物料描述
     */
    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * @return 物品类别
     */
    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    /**
     * @return 收货地址
     */
    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * @return 物品说明
     */
    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    /**
     * @return 数量
     */
    public BigDecimal getRfxQuantity() {
        return rfxQuantity;
    }

    public void setRfxQuantity(BigDecimal rfxQuantity) {
        this.rfxQuantity = rfxQuantity;
    }

    /**
     * @return 单位
     */
    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    /**
     * @return 含税标识
     */
    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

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

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * @return 报价幅度
     */
    public BigDecimal getQuotationRange() {
        return quotationRange;
    }

    public void setQuotationRange(BigDecimal quotationRange) {
        this.quotationRange = quotationRange;
    }

    /**
     * @return 浮动方式
     */
    public String getFloatType() {
        return floatType;
    }

    public void setFloatType(String floatType) {
        this.floatType = floatType;
    }

    /**
     * @return 行号
     */
    public Long getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Long rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    /**
     * @return 最高限价
     */
    public BigDecimal getMaxLimitPrice() {
        return maxLimitPrice;
    }

    public void setMaxLimitPrice(BigDecimal maxLimitPrice) {
        this.maxLimitPrice = maxLimitPrice;
    }

    /**
     * @return 最低限价
     */
    public BigDecimal getMinLimitPrice() {
        return minLimitPrice;
    }

    public void setMinLimitPrice(BigDecimal minLimitPrice) {
        this.minLimitPrice = minLimitPrice;
    }

    /**
     * @return 需要样品
     */
    public Integer getSampleRequestedFlag() {
        return sampleRequestedFlag;
    }

    public void setSampleRequestedFlag(Integer sampleRequestedFlag) {
        this.sampleRequestedFlag = sampleRequestedFlag;
    }

    /**
     * @return 需求日期
     */
    public Date getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(Date demandDate) {
        this.demandDate = demandDate;
    }

    /**
     * @return 多轮报价标志
     */
    public Integer getRoundFlag() {
        return roundFlag;
    }

    public void setRoundFlag(Integer roundFlag) {
        this.roundFlag = roundFlag;
    }

    /**
     * @return 所处轮次
     */
    public Long getCurrentRoundNumber() {
        return currentRoundNumber;
    }

    public void setCurrentRoundNumber(Long currentRoundNumber) {
        this.currentRoundNumber = currentRoundNumber;
    }

    /**
     * @return 成本单价
     */
    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * @return 结束标志
     */
    public Integer getFinishedFlag() {
        return finishedFlag;
    }

    public void setFinishedFlag(Integer finishedFlag) {
        this.finishedFlag = finishedFlag;
    }

    /**
     * @return 报价开始时间
     */
    public Date getQuotationStartDate() {
        return quotationStartDate;
    }

    public void setQuotationStartDate(Date quotationStartDate) {
        this.quotationStartDate = quotationStartDate;
    }

    /**
     * @return 报价截止时间
     */
    public Date getQuotationEndDate() {
        return quotationEndDate;
    }

    public void setQuotationEndDate(Date quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    /**
     * @return 阶梯报价标志
     */
    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    /**
     * @return 附件UUID
     */
    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    /**
     * @return 运费标志
     */
    public Integer getFreightIncludedFlag() {
        return freightIncludedFlag;
    }

    public void setFreightIncludedFlag(Integer freightIncludedFlag) {
        this.freightIncludedFlag = freightIncludedFlag;
    }

    public String getSelectionStrategy() {
        return selectionStrategy;
    }

    public void setSelectionStrategy(String selectionStrategy) {
        this.selectionStrategy = selectionStrategy;
    }

    public Integer getDeferCount() {
        return deferCount;
    }

    public void setDeferCount(Integer deferCount) {
        this.deferCount = deferCount;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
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

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    /**
     * Stays null unless rfxItemDefer or rfxItemSequenceDefer has run on this same object, because
     * the value is never loaded from the table.
     */
    public Integer getIsDefer() {
        return isDefer;
    }

    public void setIsDefer(Integer isDefer) {
        this.isDefer = isDefer;
    }

    public Integer getSyncItemLibFlag() {
        return syncItemLibFlag;
    }

    public void setSyncItemLibFlag(Integer syncItemLibFlag) {
        this.syncItemLibFlag = syncItemLibFlag;
    }

    /**
     * Gives static access to the class logger, the same instance autoDeferRule writes to.
     */
    public static Logger getLogger() {
        return logger;
    }

    public Long getBiUomId() {
        return biUomId;
    }

    public void setBiUomId(Long biUomId) {
        this.biUomId = biUomId;
    }

    public BigDecimal getUomConversionRate() {
        return uomConversionRate;
    }

    public void setUomConversionRate(BigDecimal uomConversionRate) {
        this.uomConversionRate = uomConversionRate;
    }

    public Long getCreatedItemId() {
        return createdItemId;
    }

    public void setCreatedItemId(Long createdItemId) {
        this.createdItemId = createdItemId;
    }

    public String getItemProperties() {
        return itemProperties;
    }

    public void setItemProperties(String itemProperties) {
        this.itemProperties = itemProperties;
    }

    public Integer getPlatformPriceFlag() {
        return platformPriceFlag;
    }

    public void setPlatformPriceFlag(Integer platformPriceFlag) {
        this.platformPriceFlag = platformPriceFlag;
    }

    public String getItemProjectName() {
        return itemProjectName;
    }

    public void setItemProjectName(String itemProjectName) {
        this.itemProjectName = itemProjectName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }


    public String getMaterialTechnology() {
        return materialTechnology;
    }

    public void setMaterialTechnology(String materialTechnology) {
        this.materialTechnology = materialTechnology;
    }

    public String getMeasurements() {
        return measurements;
    }

    public void setMeasurements(String measurements) {
        this.measurements = measurements;
    }

    public String getQualityStandard() {
        return qualityStandard;
    }

    public void setQualityStandard(String qualityStandard) {
        this.qualityStandard = qualityStandard;
    }

    /**
     * A marker used only as a validation group. Validating with it enables the 240-character limit
     * on itemName.
     */
    public interface Update {
    }

    /**
     * 无标检报价标志物料行自动延时规则
     *
     * @param sourceTemplate     战略寻源模板
     * @param rfxHeader          询价单头
     * @param rfxLineItemRepository         询价物料行repo
     * @param priceLibHead       报价行
     */
    public List autoDeferRule(SourceTemplate sourceTemplate, RfxHeader rfxHeader, RfxLineItemRepository rfxLineItemRepository, RfxQuotationLine priceLibHead) {
        // Copies the header's round onto the quotation line before anything else. The repository's
        // delay check therefore sees the current round, and the argument keeps this change even
        // when an exception or an empty result follows.
        priceLibHead.setRoundNumber(rfxHeader.getRoundNumber());
        // The template's auto-defer period is in minutes, and it is turned into milliseconds by
        // multiplying by 60000. A null, zero or negative period throws auto.defer.period.error
        // before any date is read.
        BigDecimal autoDeferPeriod = sourceTemplate.getAutoDeferPeriod();
        Date quotationEndDate = this.quotationEndDate;
        if (null == autoDeferPeriod || autoDeferPeriod.compareTo(BigDecimal.ZERO) <= 0) {
            throw new CommonException("auto.defer.period.error");
        }
        // The delay window opens this many minutes before the line's end date. For example, an end
        // of 10:00:00 with a period of 5 gives 5 × 60000 = 300000 ms, so the window opens at
        // 09:55:00. A period of 2.5 gives 150000 ms. longValue drops any fraction of a
        // millisecond.
        Date deferPeriodDate = new Date(quotationEndDate.getTime() - autoDeferPeriod.multiply(new BigDecimal(60000)).longValue());
        // Both window bounds are inclusive: a quote at exactly 09:55:00 or 10:00:00 qualifies.
        // Before the window, or after the end, the method returns an empty list and changes
        // nothing on this line.
        if (new Date().compareTo(deferPeriodDate) >= 0 && new Date().compareTo(quotationEndDate) <= 0) {
            // The repository decides from line, quotation, header and template whether this quote
            // triggers a delay. When it says no, the result is logged and an empty list is
            // returned.
            boolean whetherToTriggerDelay = rfxLineItemRepository.whetherToTriggerDelay(this, priceLibHead, rfxHeader, sourceTemplate);
            if (!whetherToTriggerDelay) {
                RfxLineItem.logger.info("==========Failure to trigger delay == ==================");
                return Collections.emptyList();
            }
            // triggerDelay moves this line's end date first. updateMaxQuotationEndDate is then
            // called with the already-delayed line, so it sees the new end date.
            List<RfxLineItem> rfxLineItems = triggerDelay(rfxLineItemRepository, rfxHeader, sourceTemplate);
            rfxLineItemRepository.updateMaxQuotationEndDate(this);
            // The list holds every line object whose dates were changed, with this line first.
            return rfxLineItems;
        }
        return Collections.emptyList();

    }

    /**
     * 触发延时,根据多轮多物料行报价顺序来
     *
     * @param rfxLineItemRepository     询价物料行
     * @param rfxHeader      询价单头
     * @param sourceTemplate 寻源模板
     */
    public List<RfxLineItem> triggerDelay(RfxLineItemRepository rfxLineItemRepository, RfxHeader rfxHeader, SourceTemplate sourceTemplate) {
        // The header's order type picks the delay strategy. A switch on a null String throws
        // NullPointerException before any case is tested.
        String quotationOrderType = rfxHeader.getQuotationOrderType();
        List<RfxLineItem> rfxLineItems = new ArrayList<RfxLineItem>();
        switch (quotationOrderType) {
            // Sequence mode extends this line and then pushes every following line's start and end
            // later, returning all of them.
            case "SEQUENCE": {
                //顺序报价,顺延逻辑
                rfxLineItems.addAll(rfxItemSequenceDefer(rfxLineItemRepository, sourceTemplate, rfxHeader));
                break;
            }
            // Parallel mode extends only this line's end date; no other line is touched, and the
            // list holds just this line.
            case "PARALLEL": {
                //并行报价(直接延时截止时间)
                rfxItemDefer(rfxLineItemRepository, sourceTemplate, rfxHeader);
                rfxLineItems.add(this);
                break;
            }
            // Stagger mode behaves the same as parallel mode: only this line is extended and
            // returned.
            case "STAGGER": {
                //交错报价(直接延时截止时间)
                this.rfxItemDefer(rfxLineItemRepository, sourceTemplate, rfxHeader);
                rfxLineItems.add(this);
                break;
            }
            // Any order type other than SEQUENCE, PARALLEL or STAGGER throws
            // quotation.order.type.error without changing any line.
            default: {
                throw new CommonException("quotation.order.type.error");
            }
        }
        return rfxLineItems;
    }

    /**
     * 顺序模式多轮报价物料行
     *
     * @param rfxLineItemRepository
     * @param sourceTemplate
     * @param rfxHeader
     */
    public List<RfxLineItem> rfxItemSequenceDefer(RfxLineItemRepository rfxLineItemRepository, SourceTemplate sourceTemplate, RfxHeader rfxHeader) {
        RfxLineItem rfxLineItem = new RfxLineItem();
        List<RfxLineItem> rfxLineItems = new ArrayList<RfxLineItem>();
        rfxLineItem.setRfxHeaderId(rfxHeader.getRfxHeaderId());
        // The header's quotation interval is in minutes and is converted to milliseconds. For
        // example, 2 minutes becomes 120000 ms, the gap inserted between one line's end and the
        // next line's start.
        long quotationInterval = rfxHeader.getQuotationInterval().multiply(new BigDecimal(60000)).longValue();
        // This line is extended and persisted first. The chaining below reads
        // this.quotationEndDate, so it starts from the new end date and not from the old one.
        rfxItemDefer(rfxLineItemRepository, sourceTemplate, rfxHeader);
        //查询需要顺延的后续物料行
        List<RfxLineItem> rfxLineItemList = rfxLineItemRepository.selectSequenceRfxLineItem(this);
        //报价持续时间
        long quotationRunningDuration = rfxHeader.getQuotationRunningDuration().multiply(new BigDecimal(60000)).longValue();
        // This line always comes first in the result, so callers get the extended line even when
        // no following lines exist.
        rfxLineItems.add(this);
        // With no following lines, the method returns without the batch update, because nothing
        // else changed.
        if (CollectionUtils.isEmpty(rfxLineItemList)) {
            return rfxLineItems;
        }
        // Worked chain: this line's new end is 10:05, the interval is 2 minutes and the running
        // duration is 10 minutes. The first following line becomes 10:07–10:17, and the second
        // becomes 10:19–10:29. Each line gets the full running duration no matter how long it ran
        // before.
        for (int i = 0; i < rfxLineItemList.size(); i++) {
            RfxLineItem rfxLineItemParam = rfxLineItemList.get(i);
            // i <= 0 holds only for i == 0. The first following line is based on this line's new
            // end date, not on another following line.
            if (i <= 0 && rfxLineItemParam != null) {
                //第一次顺延
                rfxLineItemParam.setQuotationStartDate(new Date(quotationEndDate.getTime() + quotationInterval));
                // The end is computed from the start set on the line just above, so the two
                // setters must stay in this order.
                rfxLineItemParam.setQuotationEndDate(new Date(rfxLineItemList.get(i).quotationStartDate.getTime() + quotationRunningDuration));
                // Marks the shifted line as delayed for this run; the flag is transient and not
                // written by the batch update.
                rfxLineItemParam.setIsDefer(BaseConstants.Flag.YES);
            }
            //之后的行以上一行顺延后的截止时间为基准
            if (i >= 1 && rfxLineItemParam != null) {
                // Later lines chain from the previous entry's end, which the previous iteration
                // already rewrote. The order of the list from selectSequenceRfxLineItem therefore
                // fixes the order in which lines follow each other.
                rfxLineItemParam.setQuotationStartDate(new Date(rfxLineItemList.get(i - 1).quotationEndDate.getTime() + quotationInterval));
                rfxLineItemParam.setQuotationEndDate(new Date(rfxLineItemList.get(i).quotationStartDate.getTime() + quotationRunningDuration));
                rfxLineItemParam.setIsDefer(BaseConstants.Flag.YES);
            }
            // Shifted lines are added in list order after this line, so the result mirrors the
            // chain.
            rfxLineItems.add(rfxLineItemParam);
        }
        // Only the following lines are written here, with a selective update by key, so null
        // fields are left alone. This line was already persisted inside rfxItemDefer.
        rfxLineItemRepository.batchUpdateByPrimaryKeySelective(rfxLineItemList);
        return rfxLineItems;
    }

    /**
     * 延时完成
     *
     * @param rfxLineItemRepository             询价单物料行
     * @param sourceTemplate 寻源模板
     * @param rfxHeader      询价单头
     */
    public void rfxItemDefer(RfxLineItemRepository rfxLineItemRepository, SourceTemplate sourceTemplate, RfxHeader rfxHeader) {
        // The new end is measured from the current time, not from the old end date, using the
        // header's auto-defer duration in minutes. For example, a quote at 09:58 with a duration
        // of 5 gives 10:03.
        this.quotationEndDate = new Date(new Date().getTime() + rfxHeader.getAutoDeferDuration().multiply(new BigDecimal(60000)).longValue());
        // Counts how many automatic delays this line has had. The count is persisted by the update
        // just below.
        this.deferCount++;
        this.isDefer = BaseConstants.Flag.YES;
        // Only the quotationEndDate and deferCount columns are written. isDefer is transient, and
        // every other field on this object is ignored by this update.
        rfxLineItemRepository.updateOptional(this,"quotationEndDate", "deferCount");
    }

    /**
     * Called after an Item has been created from this line. It stores the new item's id in both
     * itemId and createdItemId, copies its code, resets syncItemLibFlag to 0 and returns this for
     * chaining.
     */
    public RfxLineItem insertItemCodeBack(Item itemBack) {
        this.syncItemLibFlag = 0;
        this.itemId = itemBack.getItemId();
        this.itemCode = itemBack.getItemCode();
        this.createdItemId = itemBack.getItemId();
        return this;
    }

    /**
     * Builds a new Item from this line's tenant, code, name and unit, with importFlag 0 and a back
     * link through rfxLineItemId. The approve type then decides how the item starts out.
     */
    public Item itemConvertor(String approveType) {
        Item item = new Item();
        item.setTenantId(tenantId);
        item.setItemCode(this.itemCode);
        item.setItemName(this.itemName);
        item.setImportFlag(BaseConstants.Flag.NO);
        item.setPrimaryUomId(this.uomId);
        item.setRfxLineItemId(rfxLineItemId);
        // For "SELF", the item gets a category assignment and an inventory-organization relation,
        // each only when the line has that id. Any other value, null included, creates the item
        // disabled and frozen and attaches neither.
        if (Objects.equals("SELF", approveType)) {
            if (this.itemCategoryId != null) {
                item.createItemCategoryAssign(tenantId, null, this.itemCategoryId);
            }
            if (this.invOrganizationId != null) {
                item.createItemOrgRel(tenantId, null, this.invOrganizationId);
            }
        } else {
            item.setEnabledFlag(BaseConstants.Flag.NO);
            item.setFrozenFlag(BaseConstants.Flag.YES);
        }
        return item;
    }

    /**
     * Builds an Item that points to the existing itemId and carries only the given frozen flag and
     * tenant. Category and organization links are attached whenever the line has those ids,
     * regardless of any approve type.
     */
    public Item itemFrozenConvertor(Integer frozenFlag) {
        Item item = new Item();
        item.setTenantId(tenantId);
        item.setItemId(itemId);
        item.setFrozenFlag(frozenFlag);
        if (this.itemCategoryId != null) {
            item.createItemCategoryAssign(tenantId, null, this.itemCategoryId);
        }
        if (this.invOrganizationId != null) {
            item.createItemOrgRel(tenantId, null, this.invOrganizationId);
        }
        return item;
    }

    /**
     * Copies a project line into this line. The tenant comes from the argument, not from the
     * project line; requiredQuantity becomes rfxQuantity and itemAttachmentUuid becomes
     * attachmentUuid. Header id, line number, prices and dates are left unchanged, so callers set
     * them separately.
     */
    public void initFromProject(Long tenantId, ProjectLineItem item) {
        this.tenantId = tenantId;
        this.ouId = item.getOuId();
        this.invOrganizationId = item.getInvOrganizationId();
        this.itemId = item.getItemId();
        this.itemCode = item.getItemCode();
        this.itemName = item.getItemName();
        this.itemRemark = item.getItemRemark();
        this.itemCategoryId = item.getItemCategoryId();
        this.rfxQuantity = item.getRequiredQuantity();
        this.uomId = item.getUomId();
        this.attachmentUuid = item.getItemAttachmentUuid();
        // The purchase-requisition number, line number, header id and line id are copied as a
        // group, so the line keeps its link back to the requisition behind the project line.
        this.prNum = item.getPrNum();
        this.prLineNum = item.getPrLineNum();
        this.prHeaderId = item.getPrHeaderId();
        this.prLineId = item.getPrLineId();


    }
}
