/*
 * Represents one sourcing result row in table ssrc_source_result: one supplier's priced item from
 * an RFX or bid sourcing document, with its purchasing, tax, currency and ERP sync data. The
 * constructors fill it from different inputs: a bid header with its quotation line detail, an ERP
 * sync feedback message, or an edited result line. They can also build a record that carries only
 * tenant, header and source. referenceChange compares the editable purchasing fields, and the
 * attached SourceResultExtend, against another record. validSapData checks required fields before
 * export, and convertorPriceLibrary turns the record into a PriceLibrary entry. Fields marked
 * @Transient carry lookup and display data that is not stored in the table.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.core.exception.CommonException;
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
import javax.persistence.Transient;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.api.dto.SourceResultFeedbackDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.SourceResultExtend;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

/**
 * 寻源结果记录表实体信息
 *
 *
 */
@ApiModel("寻源结果记录")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_source_result")
public class SourceResult extends AuditDomain {

    /**
     * Property-name constants. Each one holds the exact Java name of the field it refers to, so
     * renaming a field means changing the matching constant too, or lookups by that name stop
     * finding it.
     */
    public static final String FIELD_RESULT_ID = "resultId";
    public static final String FIELD_SOURCE_TYPE = "sourceType";
    public static final String FIELD_SOURCE_NUM = "sourceNum";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_SUPPLIER_COMPANY_NAME = "supplierCompanyName";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_PUR_ORGANIZATION_ID = "purOrganizationId";
    public static final String FIELD_OU_ID = "ouId";
    public static final String FIELD_INV_ORGANIZATION_ID = "invOrganizationId";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_ITEM_CODE = "itemCode";
    public static final String FIELD_ITEM_NUM = "itemNum";
    public static final String FIELD_ITEM_NAME = "itemName";
    public static final String FIELD_ITEM_CATEGORY_ID = "itemCategoryId";
    public static final String FIELD_ITEM_REMARK = "itemRemark";
    public static final String FIELD_QUANTITY = "quantity";
    public static final String FIELD_UOM_ID = "uomId";
    public static final String FIELD_UNIT_PRICE = "unitPrice";
    public static final String FIELD_PRICE_BATCH_QUANTITY = "priceBatchQuantity";
    public static final String FIELD_QUOTATION_EXPIRY_DATE_FROM = "quotationExpiryDateFrom";
    public static final String FIELD_QUOTATION_EXPIRY_DATE_TO = "quotationExpiryDateTo";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_TAX_RATE = "taxRate";
    public static final String FIELD_CURRENCY_CODE = "currencyCode";
    public static final String FIELD_EXCHANGE_RATE_ID = "exchangeRateId";
    public static final String FIELD_EXCHANGE_RATE_TYPE = "exchangeRateType";
    public static final String FIELD_EXCHANGE_RATE_DATE = "exchangeRateDate";
    public static final String FIELD_EXCHANGE_RATE_PERIOD = "exchangeRatePeriod";
    public static final String FIELD_VALID_QUOTATION_REMARK = "validQuotationRemark";
    public static final String FIELD_VALID_PROMISED_DATE = "validPromisedDate";
    public static final String FIELD_VALID_DELIVERY_CYCLE = "validDeliveryCycle";
    public static final String FIELD_RFX_CREATED_BY = "rfxCreatedBy";
    public static final String FIELD_FINISH_DATE = "finishDate";
    public static final String FIELD_DIRECTORY_CREATE_FLAG = "directoryCreateFlag";
    public static final String FIELD_MIN_PURCHASE_QUANTITY = "minPurchaseQuantity";
    public static final String FIELD_MIN_PACKAGE_QUANTITY = "minPackageQuantity";
    public static final String FIELD_PRICE_CATEGORY = "priceCategory";
    public static final String FIELD_BATCH_QUANTITY_PRICE = "batchQuantityPrice";
    public static final String FIELD_PURCHASE_AGENT_ID = "purchaseAgentId";
    public static final String FIELD_SYNC_STATUS = "syncStatus";
    public static final String FIELD_SYNC_RESPONSE_MSG = "syncResponseMsg";
    public static final String FIELD_SYNC_DATE = "syncDate";
    public static final String FIELD_SOURCE_ID = "sourceId";
    public static final String FIELD_ERP_NUMBER = "erpNumber";
    public static final String FIELD_PLANNED_DELIVERY_DATE = "plannedDeliveryDate";
    public static final String FIELD_ERP_SUPPLIER_COMPANY_NUM = "erpSupplierCompanyNum";
    public static final String FIELD_SUPPLIER_ID = "supplierId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_INFO_TYPE = "infoType";
    public static final String FIELD_SOURCE_LINE_ITEM_ID = "sourceLineItemId";
    public static final String FIELD_RECEIPTS_STATUS = "receiptsStatus";
    public static final String FIELD_PCCUPATION_QUANTITY = "occupationQuantity";
    public static final String FIELD_PARENT_SECTION_NUM  = "parentSectionNum";
    public static final String FIELD_SYSTEM_TYPE  = "systemType";
    public static final String FIELD_PRICE_LIBRARY_ID  = "priceLibraryId";
    public static final String FIELD_SUPPLIER_SITE_ID  = "supplierSiteId";
    public static final String FIELD_COPY_FLAG  = "copyFlag";
    public static final String FIELD_COPY_RESULT_ID  = "copyResultId";

    /**
     * Generated key. The feedback and ListResultsDTO constructors copy it from their DTO, so
     * records built there point at an existing row rather than a new one.
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long resultId;

    /**
     * In the bid constructor this comes straight from the bid header's source type.
     */
    @ApiModelProperty("寻源类型SSRC.SOURCE_TYPE(NORMAL/常规|OEM/OEM|PROJECT/项目|OUTSOURCE/外协|CONSIGN/寄售)")
    private String sourceType;

    @ApiModelProperty("寻源单号")
    private String sourceNum;

    @ApiModelProperty("寻源单头ID")
    private Long sourceHeaderId;

    /**
     * The bid constructor sets this to "BID" and buildQueryParamByRfxHeader sets "RFX". The
     * four-argument constructor takes whatever the caller passes.
     */
    @ApiModelProperty("来源(RFX/BID)")
    private String sourceFrom;

    @ApiModelProperty("租户ID")
    private Long tenantId;

    /**
     * For bid results, the bid constructor fills both this and sourceId from the same quotation
     * line id, so the two hold the same value there. convertorPriceLibrary copies it onto the
     * price library explicitly.
     */
    @ApiModelProperty("供应商投标行ID")
    private Long quotationLineId;

    @ApiModelProperty("供应商租户ID")
    private Long supplierTenantId;

    @ApiModelProperty("供应方企业ID")
    private Long supplierCompanyId;

    @ApiModelProperty("供应方企业名称")
    private String supplierCompanyName;

    @ApiModelProperty("采购方企业ID")
    private Long companyId;

    @ApiModelProperty("采购方企业名称")
    private String companyName;

    @ApiModelProperty("采购方采购组织ID")
    private Long purOrganizationId;

    @ApiModelProperty("业务实体ID")
    private Long ouId;

    @ApiModelProperty("库存组织ID")
    private Long invOrganizationId;

    @ApiModelProperty("物料ID")
    private Long itemId;

    @ApiModelProperty("物料代码")
    private String itemCode;

    @ApiModelProperty("行号")
    private Long itemNum;

    @ApiModelProperty("物料描述")
    private String itemName;

    @ApiModelProperty("物品类别")
    private Long itemCategoryId;

    @ApiModelProperty("物品说明")
    private String itemRemark;

    @ApiModelProperty("数量")
    private BigDecimal quantity;

    @ApiModelProperty("单位")
    private Long uomId;

    /**
     * In the bid constructor this is the quotation's net price, or zero when the net price is
     * absent. It is then multiplied by the line's exchange rate when one is present.
     */
    @ApiModelProperty("单价")
    private BigDecimal unitPrice;

    @ApiModelProperty("价格批量")
    private BigDecimal priceBatchQuantity;

    @ApiModelProperty("报价有效期从")
    private Date quotationExpiryDateFrom;

    @ApiModelProperty("报价有效期至")
    private Date quotationExpiryDateTo;

    @ApiModelProperty("含税标识")
    private Integer taxIncludedFlag;

    @ApiModelProperty("税率ID")
    private Long taxId;

    @ApiModelProperty("税率")
    private BigDecimal taxRate;

    @ApiModelProperty("币种")
    private String currencyCode;

    @ApiModelProperty("汇率id")
    private Long exchangeRateId;

    /**
     * Header-level rate copied from the bid header. The line-level rate of the quotation detail is
     * applied to the prices in the bid constructor and is not stored here.
     */
    @ApiModelProperty("汇率")
    private BigDecimal exchangeRate;

    @ApiModelProperty("汇率类型")
    private String exchangeRateType;

    @ApiModelProperty("汇率日期")
    private Date exchangeRateDate;

    @ApiModelProperty("汇率期间")
    private String exchangeRatePeriod;

    @ApiModelProperty("报价说明")
    private String validQuotationRemark;

    @ApiModelProperty("承诺交货日期")
    private Date validPromisedDate;

    @ApiModelProperty("供货周期")
    private String validDeliveryCycle;

    @ApiModelProperty("询价单创建人")
    private Long rfxCreatedBy;

    @ApiModelProperty("完成时间")
    private Date finishDate;

    /**
     * The bid constructor starts every bid result at 0. The four-argument constructor takes the
     * flag from the caller.
     */
    @ApiModelProperty("目录化已创建商品标志")
    private Integer directoryCreateFlag;

    @ApiModelProperty("最小采购量")
    private BigDecimal minPurchaseQuantity;

    @ApiModelProperty("最小包装量")
    private BigDecimal minPackageQuantity;

    @ApiModelProperty("价格类型SSRC.SOURCE_PRICE_CATEGORY(STANDARD/标准|SAMPLE/样品)")
    private String priceCategory;

    /**
     * Derived in the ListResultsDTO constructor as unit price times price batch quantity. It is
     * left unset when either of the two is missing.
     */
    @ApiModelProperty("批量价格")
    private BigDecimal batchQuantityPrice;

    @ApiModelProperty("采购员id,来源采购申请头")
    private Long purchaseAgentId;

    /**
     * This class itself assigns INCOMPLETED, UNSYNCHRONIZED, SYNCHRONIZED and SYNC_FAILURE. init
     * clears it to null.
     */
    @ApiModelProperty("同步导出至ERP状态SSRC.SOURCE_RESULT_SYNC_STATUS（UNSYNCHRONIZED/未导入|SYNCHRONIZING/导入中|SYNCHRONIZED/已导入|SYNC_FAILURE/导入失败）")
    private String syncStatus;

    @ApiModelProperty("同步导出至ERP反馈")
    private String syncResponseMsg;

    @ApiModelProperty("同步导出至ERP时间")
    private Date syncDate;

    /**
     * For bid results this is the quotation line id of the bid quotation detail.
     */
    @ApiModelProperty("来源id（报价行id/投标行id）")
    private Long sourceId;

    @ApiModelProperty("ERP反馈编码")
    private String erpNumber;

    @ApiModelProperty("计划交货日期（天）")
    private Long plannedDeliveryDate;

    @ApiModelProperty("外部供应商编码")
    private String erpSupplierCompanyNum;

    @ApiModelProperty("供应商id")
    private Long supplierId;

    @ApiModelProperty("外部系统代码")
    private String externalSystemCode;

    /**
     * The bid constructor always sets "0". It is one of the fields referenceChange compares with
     * ObjectUtils.notEqual.
     */
    @ApiModelProperty("信息类别 SSRC.INFO_TYPE (0/标准|2/寄售3/外协)")
    private String infoType;

    @ApiModelProperty("来源物料行主键")
    private Long sourceLineItemId;

    /**
     * The lookup annotation names receiptsStatusMeaning as its meaning field, so the transient
     * field declared further down is the one that receives the translated text.
     */
    @LovValue(lovCode = "SSRC.RFX_RECEIPTS_STATUS", meaningField = "receiptsStatusMeaning")
    @ApiModelProperty("执行状态SSRC.RFX_RECEIPTS_STATUS(已转订单/CHANAGE_ORDER)")
    private String receiptsStatus;

    @ApiModelProperty("占用数量")
    private BigDecimal occupationQuantity;

    @ApiModelProperty("所属标段行号")
    private Long parentSectionNum;

    @ApiModelProperty("系统类型 系统类型 SITF.EXTERNAL_SYSTEM_TYPE EBS/SAP/SRM/MES/OTHERS")
    private String systemType;

    /**
     * The bid constructor sets this to BaseConstants.Flag.NO for every bid result.
     */
    @ApiModelProperty("价格库来源标识")
    private Integer priceLibFlag;

    @ApiModelProperty("价格库ID")
    private Long priceLibraryId;

    /**
     * Price including tax. In the bid constructor it falls back to the valid quotation price when
     * the tax price is null, and is scaled by the line exchange rate like unitPrice.
     */
    @ApiModelProperty("含税单价")
    private BigDecimal taxPrice;

    /**
     * Filled from ListResultsDTO when an edited result line is applied.
     */
    private Long supplierSiteId;

    @ApiModelProperty("拷贝标识")
    private Integer copyFlag;

    @ApiModelProperty("复制来源寻源结果ID")
    private Long copyResultId;


    @Transient
    private String supplierExternalSystemCode;

    /**
     * Not stored with the row, so it must be attached separately before referenceChange is called,
     * or that comparison treats this side as having no extension.
     */
    @Transient
    private SourceResultExtend sourceResultExtend;

    public SourceResultExtend getSourceResultExtend() {
        return sourceResultExtend;
    }

    public void setSourceResultExtend(SourceResultExtend sourceResultExtend) {
        this.sourceResultExtend = sourceResultExtend;
    }

    @Transient
    private String createdName;

    @Transient
    private Long orderUomId;

    @Transient
    private String taxCode;

    @Transient
    private String sourceCategory;

    /**
     * When null, convertorPriceLibrary writes BaseConstants.Flag.NO onto the price library
     * instead.
     */
    @Transient
    private Integer centralPurchaseFlag;

    /**
     * Leaves every field null. Callers fill the record through setters.
     */
    public SourceResult() {
    }

    /**
     * Builds a bid result from the bid header and one supplier quotation line. Header data (tax,
     * currency, company, purchasing organization, creator, purchaser) comes from the bid header,
     * and item, supplier, quantity and price come from the detail. getSupplierTenantId() on the
     * detail must not return null, because longValue() is called on it.
     */
    public SourceResult(BidHeader bidHeader, BidQuotationHeaderDetailDTO bidQuotationHeaderDetail){
        this.exchangeRate = bidHeader.getExchangeRate();
        this.sourceType = bidHeader.getSourceType();
        this.sourceId = bidQuotationHeaderDetail.getQuotationLineId();
        this.sourceNum = bidHeader.getBidNum();
        this.sourceFrom = "BID";
        this.sourceHeaderId = bidHeader.getBidHeaderId();
        this.supplierTenantId = bidQuotationHeaderDetail.getSupplierTenantId().longValue();
        this.tenantId = bidHeader.getTenantId();
        this.companyId = bidHeader.getCompanyId();
        this.companyName = bidHeader.getCompanyName();
        this.taxIncludedFlag = bidQuotationHeaderDetail.getTaxIncludedFlag();
        this.exchangeRateId = bidHeader.getExchangeRateId();
        this.exchangeRateType = bidHeader.getExchangeRateType();
        this.exchangeRateDate = bidHeader.getExchangeRateDate();
        this.exchangeRate = bidHeader.getExchangeRate();
        this.exchangeRatePeriod = bidHeader.getExchangeRatePeriod();
        this.infoType = "0";
        // A bid header without a price category yields "STANDARD".
        this.priceCategory = bidHeader.getPriceCategory() == null ? "STANDARD" : bidHeader.getPriceCategory();
        // The finish time is the moment this object is constructed, not a date carried by the bid.
        this.finishDate = new Date();
        this.validQuotationRemark = bidQuotationHeaderDetail.getValidQuotationRemark();
        this.validPromisedDate = bidQuotationHeaderDetail.getValidPromisedDate();
        this.validDeliveryCycle = bidQuotationHeaderDetail.getValidDeliveryCycle();
        this.sourceLineItemId = bidQuotationHeaderDetail.getBidLineItemId();
        this.currencyCode = bidQuotationHeaderDetail.getCurrencyCode();
        this.supplierCompanyId = bidQuotationHeaderDetail.getSupplierCompanyId();
        this.supplierCompanyName = bidQuotationHeaderDetail.getSupplierCompanyName();
        this.ouId = bidQuotationHeaderDetail.getOuId();
        this.invOrganizationId = bidQuotationHeaderDetail.getInvOrganizationId();
        this.itemId = bidQuotationHeaderDetail.getItemId();
        this.itemName = bidQuotationHeaderDetail.getItemName();
        this.itemCode = bidQuotationHeaderDetail.getItemCode();
        this.itemNum = bidQuotationHeaderDetail.getBidLineItemNum();
        this.itemCategoryId = bidQuotationHeaderDetail.getItemCategoryId();
        this.quantity = bidQuotationHeaderDetail.getBidQuantity();
        this.uomId = bidQuotationHeaderDetail.getUomId();
        this.unitPrice = bidQuotationHeaderDetail.getNetPrice() == null? BigDecimal.ZERO :bidQuotationHeaderDetail.getNetPrice();
        // Tax price order: the detail's tax price if present, otherwise its valid quotation price.
        this.taxPrice = bidQuotationHeaderDetail.getTaxPrice() == null?bidQuotationHeaderDetail.getValidQuotationPrice(): bidQuotationHeaderDetail.getTaxPrice();
        //判断物料单是否有汇率,有追加汇率;
        if(bidQuotationHeaderDetail.getExchangeRate() !=null){
            this.unitPrice = this.unitPrice.multiply(bidQuotationHeaderDetail.getExchangeRate());
            this.taxPrice = taxPrice == null ? null : taxPrice.multiply(bidQuotationHeaderDetail.getExchangeRate());
        }
        this.taxRate = bidQuotationHeaderDetail.getTaxRate();
        this.taxId = bidQuotationHeaderDetail.getTaxId();
        this.directoryCreateFlag = 0;
        this.purOrganizationId = bidHeader.getPurOrganizationId();
        this.quotationLineId = bidQuotationHeaderDetail.getQuotationLineId();
        this.priceBatchQuantity = bidQuotationHeaderDetail.getPriceBatchQuantity();
        // The detail's section number is converted with Long.valueOf. A null section number stays
        // null.
        this.parentSectionNum = bidQuotationHeaderDetail.getParentSectionNum() == null ? null :Long.valueOf(bidQuotationHeaderDetail.getParentSectionNum());
        this.rfxCreatedBy = bidHeader.getCreatedBy();
        this.priceLibFlag = BaseConstants.Flag.NO;
        this.purchaseAgentId = bidHeader.getPurchaserId();
    }

    /**
     * Builds a partial record from ERP feedback, carrying only the key, the sync status, the ERP
     * number and the response message. Every other field stays null.
     */
    public SourceResult(SourceResultFeedbackDTO sourceResultFeedbackDTO) {
        this.resultId = sourceResultFeedbackDTO.getResultId();
        // Only the exact status "SUCCESS" counts as synced. Any other value, including null, marks
        // the record SYNC_FAILURE and drops the ERP number.
        if("SUCCESS".equals(sourceResultFeedbackDTO.getSyncStatus())){
            this.syncStatus= "SYNCHRONIZED";
            this.erpNumber = sourceResultFeedbackDTO.getErpNum();
        }else{
            this.syncStatus = "SYNC_FAILURE";
            this.erpNumber = null;
        }
        // The error remark is copied in both branches, so a successful sync stores whatever remark
        // the feedback carried, even null.
        this.syncResponseMsg = sourceResultFeedbackDTO.getErrorRemark();
    }

    /**
     * Builds a record from an edited result line, copying purchasing, delivery, supplier and ERP
     * mapping fields under the existing resultId. Supplier and item identity beyond these are not
     * touched here.
     */
    public SourceResult(ListResultsDTO listResultsDTO) {
        this.ouId = listResultsDTO.getOuId();
        this.invOrganizationId = listResultsDTO.getInvOrganizationId();
        this.validDeliveryCycle = listResultsDTO.getValidDeliveryCycle();
        this.resultId = listResultsDTO.getResultId();
        this.minPackageQuantity = listResultsDTO.getMinPackageQuantity();
        this.minPurchaseQuantity = listResultsDTO.getMinPurchaseQuantity();
        this.validPromisedDate = listResultsDTO.getValidPromisedDate();
        this.plannedDeliveryDate = listResultsDTO.getPlannedDeliveryDate();
        this.purchaseAgentId = listResultsDTO.getPurchaseAgentId();
        this.externalSystemCode = listResultsDTO.getExternalSystemCode();
        this.supplierId = listResultsDTO.getSupplierId();
        this.purOrganizationId = listResultsDTO.getPurchaseOrgId();
        this.erpSupplierCompanyNum=listResultsDTO.getErpSupplierCompanyNum();
        this.infoType = listResultsDTO.getInfoType();
        this.supplierSiteId = listResultsDTO.getSupplierSiteId();
        this.priceBatchQuantity = listResultsDTO.getPriceBatchQuantity();
        // Example: unit price 2.5 and price batch quantity 100 give batchQuantityPrice 250. If
        // either is null, batchQuantityPrice stays null.
        if (null != listResultsDTO.getUnitPrice() && null != listResultsDTO.getPriceBatchQuantity()){
            this.batchQuantityPrice = listResultsDTO.getUnitPrice().multiply(listResultsDTO.getPriceBatchQuantity());
        }
        this.itemRemark = listResultsDTO.getItemRemark();
        // Same rule as initSyncStatus: both the item code and the supplier id are needed for
        // UNSYNCHRONIZED, otherwise the line is INCOMPLETED.
        if (null != listResultsDTO.getItemCode() && null != listResultsDTO.getSupplierId()){
            this.syncStatus = "UNSYNCHRONIZED";
        }else {
            this.syncStatus = "INCOMPLETED";
        }
    }

    /**
     * Carries only the tenant, the sourcing header id, the source and the directory flag. All
     * other fields stay null.
     */
    public SourceResult(Long organizationId, String sourceFrom, Long rfxHeaderId, Integer directoryCreateFlag) {
        this.tenantId = organizationId;
        this.sourceHeaderId = rfxHeaderId;
        this.sourceFrom = sourceFrom;
        this.directoryCreateFlag = directoryCreateFlag;
    }

    /**
     * Starts from CommonConvertor.beanConvert of this record, then sets the quotation line,
     * central purchase flag, creator, last updater, info type and both prices explicitly on the
     * result.
     */
    public PriceLibrary convertorPriceLibrary () {
        PriceLibrary priceLibrary = CommonConvertor.beanConvert(PriceLibrary.class, this);
        priceLibrary.setQuotationLineId(this.quotationLineId);
        // A null central purchase flag becomes BaseConstants.Flag.NO on the price library.
        priceLibrary.setCentralPurchaseFlag(this.getCentralPurchaseFlag() == null? BaseConstants.Flag.NO:this.getCentralPurchaseFlag());
        // Both the creator and the last updater of the price library are the sourcing document's
        // creator, not the current user.
        priceLibrary.setCreatedBy(this.getRfxCreatedBy());
        priceLibrary.setLastUpdatedBy(this.getRfxCreatedBy());
        priceLibrary.setInfoType(this.infoType);
        priceLibrary.setTaxPrice(this.taxPrice);
        priceLibrary.setUnitPrice(this.unitPrice);
        return priceLibrary;
    }

    /**
     * Returns an empty string when referenceChange reports a difference. Otherwise it returns this
     * record's item name wrapped in 【】, so callers can join such names into one message. A null
     * item name yields "【null】".
     */
    public String validReferenceChange(SourceResult sourceResult){
        if (this.referenceChange(sourceResult)){
            return "";
        }
        return "【" + itemName + "】";
    }

    /**
     * Reports whether this record differs from the given one. The check covers the purchasing
     * fields and quantities listed below, plus the optional SourceResultExtend of each side.
     * Exactly one of the four extension cases below applies, chosen by which side has an
     * extension.
     */
    public boolean referenceChange(SourceResult sourceResult){

        // Ids, infoType and validDeliveryCycle are compared with ObjectUtils.notEqual, which
        // handles nulls. The three quantities go through validBigDecimalNotEqual.
        boolean baseChange = ObjectUtils.notEqual(this.purchaseAgentId,sourceResult.purchaseAgentId)
                || ObjectUtils.notEqual(this.purOrganizationId, sourceResult.purOrganizationId)
                || ObjectUtils.notEqual(this.ouId,sourceResult.ouId)
                || ObjectUtils.notEqual(this.invOrganizationId,sourceResult.invOrganizationId)
                || ObjectUtils.notEqual(this.supplierId,sourceResult.supplierId)
                || ObjectUtils.notEqual(this.infoType,sourceResult.infoType)
                || this.validBigDecimalNotEqual(this.priceBatchQuantity,sourceResult.priceBatchQuantity)
                || this.validBigDecimalNotEqual(this.minPackageQuantity,sourceResult.minPackageQuantity)
                || this.validBigDecimalNotEqual(this.minPurchaseQuantity,sourceResult.minPurchaseQuantity)
                || ObjectUtils.notEqual(this.validDeliveryCycle,sourceResult.validDeliveryCycle);


        // Starts false. Each of the four mutually exclusive branches below overwrites it.
        boolean result = false;
        SourceResultExtend currentExtend = this.getSourceResultExtend();
        SourceResultExtend referenceExtend = sourceResult.getSourceResultExtend();
        // Neither side has an extension, so only the base fields decide.
        if (currentExtend == null && referenceExtend == null){
            result = baseChange;
        }
        // Only the reference has an extension. Any non-null rate, reminder, non-delivery or
        // excessive-delivery value, or a non-blank remark, on that side counts as a change, even
        // when the base fields match.
        if (currentExtend == null && referenceExtend != null){
            if (baseChange || referenceExtend.getBaseOrderRatePar() != null || referenceExtend.getBaseOrderRateSub() != null
                    || referenceExtend.getPriceOrderRatePar() != null || referenceExtend.getPriceOrderRateSub() != null
                    || referenceExtend.getFirstReminder() != null || referenceExtend.getSecondReminder() != null
                    || referenceExtend.getThirdReminder() != null || referenceExtend.getNonDelivery() != null
                    || referenceExtend.getExcessiveDelivery() != null || StringUtils.isNotBlank(referenceExtend.getRemark()) ){
                result = true;
            }else{
                result = false;
            }
        }
        // Mirror of the previous case when only this record has an extension. A remark that is
        // empty or whitespace counts as no change here.
        if (currentExtend != null && referenceExtend == null){
            if (baseChange || currentExtend.getBaseOrderRatePar() != null || currentExtend.getBaseOrderRateSub() != null
                    || currentExtend.getPriceOrderRatePar() != null || currentExtend.getPriceOrderRateSub() != null
                    || currentExtend.getFirstReminder() != null || currentExtend.getSecondReminder() != null
                    || currentExtend.getThirdReminder() != null || currentExtend.getNonDelivery() != null
                    || currentExtend.getExcessiveDelivery() != null || StringUtils.isNotBlank(currentExtend.getRemark()) ){
                result = true;
            }else{
                result = false;
            }
        }if (currentExtend != null && referenceExtend != null){
            // Both sides have extensions, so they are compared field by field. The remarks use
            // ObjectUtils.notEqual, so null against "" counts as a change in this branch, unlike
            // the blank check used when only one side has an extension.
            if (baseChange || this.validBigDecimalNotEqual(currentExtend.getBaseOrderRatePar(),referenceExtend.getBaseOrderRatePar())
                    || this.validBigDecimalNotEqual(currentExtend.getBaseOrderRateSub(),referenceExtend.getBaseOrderRateSub())
                    || this.validBigDecimalNotEqual(currentExtend.getPriceOrderRatePar(),referenceExtend.getPriceOrderRatePar())
                    || this.validBigDecimalNotEqual(currentExtend.getPriceOrderRateSub(),referenceExtend.getPriceOrderRateSub())
                    || ObjectUtils.notEqual(currentExtend.getFirstReminder(),referenceExtend.getFirstReminder())
                    || ObjectUtils.notEqual(currentExtend.getSecondReminder(),referenceExtend.getSecondReminder())
                    || ObjectUtils.notEqual(currentExtend.getThirdReminder(),referenceExtend.getThirdReminder())
                    || this.validBigDecimalNotEqual(currentExtend.getNonDelivery(),referenceExtend.getNonDelivery())
                    || this.validBigDecimalNotEqual(currentExtend.getExcessiveDelivery(),referenceExtend.getExcessiveDelivery())
                    || ObjectUtils.notEqual(currentExtend.getRemark(),referenceExtend.getRemark()) ){
                result = true;
            }else {
                result = false;
            }
        }
        return result;
    }

    /**
     * When both values are non-null it compares them with compareTo, so numbers with different
     * scales but the same value, such as 1.0 and 1.00, count as equal.
     */
    public boolean validBigDecimalNotEqual(BigDecimal num1,BigDecimal num2){
        if (num1 == null && num2 == null){
            return false;
        }else if (num1 == null || num2 == null){
            return true;
        }else {
            return num1.compareTo(num2) != 0;
        }
    }

    /**
     * Joins the source number, item number and supplier company id with '#'. For example,
     * "RFX001", 3 and 1001 give "RFX001#3#1001"; a null part appears as "null".
     */
    public String initExportFlag() {
        return this.sourceNum + "#" + this.itemNum + "#" + this.supplierCompanyId;
    }

    /**
     * sap业务数据校验
     */
    public void validSapData() {
        // The required-field check runs only when systemType is exactly "SAP". For any other
        // system type it is skipped.
        if ("SAP".equals(systemType)) {
            // Each missing field adds its label wrapped in 【】, so one exception lists every
            // missing field at once.
            StringBuilder errorMsg = new StringBuilder();
            if (purOrganizationId == null) {
                errorMsg.append("【").append("采购组织").append("】");
            }
            if (purchaseAgentId == null) {
                errorMsg.append("【").append("采购组").append("】");
            }
            if (validDeliveryCycle == null) {
                errorMsg.append("【").append("供货周期").append("】");
            }
            if (StringUtils.isNotBlank(errorMsg.toString())) {
                // The collected labels become the message parameter of error.sap_filed_not_null.
                throw new CommonException("error.sap_filed_not_null", errorMsg.toString());
            }
        }

        // This check runs for every system type. A non-empty delivery cycle must be all digits:
        // "12" passes, while "1.5", "-3" or " 12" throw. A null or empty value passes.
        if (!StringUtils.isNumeric(validDeliveryCycle) && StringUtils.isNotEmpty(validDeliveryCycle)){
            throw new CommonException("error.delivery_cycle_must_be_number");
        }
    }

    public Long getCopyResultId() {
        return copyResultId;
    }

    public void setCopyResultId(Long copyResultId) {
        this.copyResultId = copyResultId;
    }

    public Integer getCopyFlag() {
        return copyFlag;
    }

    public void setCopyFlag(Integer copyFlag) {
        this.copyFlag = copyFlag;
    }

    /**
     * Price including tax. convertorPriceLibrary copies it onto the price library.
     */
    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    /**
     * Not stored. It receives the text of receiptsStatus named by the annotation on that field.
     */
    @Transient
    private String receiptsStatusMeaning;

    public String getReceiptsStatusMeaning() {
        return receiptsStatusMeaning;
    }

    public void setReceiptsStatusMeaning(String receiptsStatusMeaning) {
        this.receiptsStatusMeaning = receiptsStatusMeaning;
    }

    /**
     * Read by convertorPriceLibrary, where null is replaced by BaseConstants.Flag.NO.
     */
    public Integer getCentralPurchaseFlag() {
        return centralPurchaseFlag;
    }

    public void setCentralPurchaseFlag(Integer centralPurchaseFlag) {
        this.centralPurchaseFlag = centralPurchaseFlag;
    }

    public Long getSupplierSiteId() {
        return supplierSiteId;
    }

    public void setSupplierSiteId(Long supplierSiteId) {
        this.supplierSiteId = supplierSiteId;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    /**
     * The bid constructor always leaves this at BaseConstants.Flag.NO.
     */
    public Integer getPriceLibFlag() {
        return priceLibFlag;
    }

    public void setPriceLibFlag(Integer priceLibFlag) {
        this.priceLibFlag = priceLibFlag;
    }

    public Long getOrderUomId() {
        return orderUomId;
    }

    public void setOrderUomId(Long orderUomId) {
        this.orderUomId = orderUomId;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    /**
     * Only the value "SAP" makes validSapData check for the three required fields.
     */
    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getResultId() {
        // Set from DTOs in the feedback and ListResultsDTO constructors, so those records refer to
        // existing rows.
        return resultId;
    }

    public void setResultId(Long resultId) {
        this.resultId = resultId;
    }

    /**
     * Header rate from the bid. Prices are already multiplied by the line rate and do not depend
     * on this value.
     */
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * @return 寻源类型SSRC.SOURCE_TYPE(NORMAL/常规|OEM/OEM|PROJECT/项目|OUTSOURCE/外协|CONSIGN/寄售)
     */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * @return 寻源单号
     */
    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    /**
     * @return 寻源单头ID
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * @return 来源(RFX/BID)
     */
    public String getSourceFrom() {
        // "BID" for results built from a bid header, and "RFX" after buildQueryParamByRfxHeader.
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * @return 租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getQuotationLineId() {
        // Equal to sourceId for results built by the bid constructor.
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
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
     * @return 供应方企业ID
     */
    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * @return 供应方企业名称
     */
    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    /**
     * @return 采购方企业ID
     */
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * @return 采购方企业名称
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * @return 采购方采购组织ID
     */
    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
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
     * @return 行号
     */
    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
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
    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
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
     * @return 单价
     */
    public BigDecimal getUnitPrice() {
        // For bid results this is already converted by the line exchange rate, and it is never
        // null there because a missing net price becomes zero.
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * @return 价格批量
     */
    public BigDecimal getPriceBatchQuantity() {
        // Compared by value in referenceChange, and the multiplier for batchQuantityPrice in the
        // ListResultsDTO constructor.
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    /**
     * @return 报价有效期从
     */
    public Date getQuotationExpiryDateFrom() {
        return quotationExpiryDateFrom;
    }

    public void setQuotationExpiryDateFrom(Date quotationExpiryDateFrom) {
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    /**
     * @return 报价有效期至
     */
    public Date getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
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
     * @return 币种
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * @return 汇率id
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
     * @return 报价说明
     */
    public String getValidQuotationRemark() {
        return validQuotationRemark;
    }

    public void setValidQuotationRemark(String validQuotationRemark) {
        this.validQuotationRemark = validQuotationRemark;
    }

    /**
     * @return 承诺交货日期
     */
    public Date getValidPromisedDate() {
        return validPromisedDate;
    }

    public void setValidPromisedDate(Date validPromisedDate) {
        this.validPromisedDate = validPromisedDate;
    }

    /**
     * @return 供货周期
     */
    public String getValidDeliveryCycle() {
        // Stored as text but must hold digits only when non-empty, otherwise validSapData throws.
        // It is compared as a string in referenceChange, so "07" and "7" count as different.
        return validDeliveryCycle;
    }

    public void setValidDeliveryCycle(String validDeliveryCycle) {
        this.validDeliveryCycle = validDeliveryCycle;
    }

    public Long getRfxCreatedBy() {
        // Also used as the creator and last updater of the price library built by
        // convertorPriceLibrary.
        return rfxCreatedBy;
    }

    public void setRfxCreatedBy(Long rfxCreatedBy) {
        this.rfxCreatedBy = rfxCreatedBy;
    }

    /**
     * @return 完成时间
     */
    public Date getFinishDate() {
        // Results built from a bid carry the time of construction here.
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * @return 目录化已创建商品标志
     */
    public Integer getDirectoryCreateFlag() {
        // Starts at 0 for bid results. The four-argument constructor sets it from its argument.
        return directoryCreateFlag;
    }

    public void setDirectoryCreateFlag(Integer directoryCreateFlag) {
        this.directoryCreateFlag = directoryCreateFlag;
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
     * @return 价格类型SSRC.SOURCE_PRICE_CATEGORY(STANDARD/标准|SAMPLE/样品)
     */
    public String getPriceCategory() {
        // Never null for bid results, which default to "STANDARD".
        return priceCategory;
    }

    public void setPriceCategory(String priceCategory) {
        this.priceCategory = priceCategory;
    }

    /**
     * @return 批量价格
     */
    public BigDecimal getBatchQuantityPrice() {
        // Only filled by the ListResultsDTO constructor or by this setter. It is not recalculated
        // when unitPrice or priceBatchQuantity change later.
        return batchQuantityPrice;
    }

    public void setBatchQuantityPrice(BigDecimal batchQuantityPrice) {
        this.batchQuantityPrice = batchQuantityPrice;
    }

    /**
     * @return 采购员id,来源采购申请头
     */
    public Long getPurchaseAgentId() {
        return purchaseAgentId;
    }

    public void setPurchaseAgentId(Long purchaseAgentId) {
        this.purchaseAgentId = purchaseAgentId;
    }

    /**
     * @return 同步导出至ERP状态SSRC.SOURCE_RESULT_SYNC_STATUS（UNSYNCHRONIZED/未导入|SYNCHRONIZING/导入中|SYNCHRONIZED/已导入|SYNC_FAILURE/导入失败）
     */
    public String getSyncStatus() {
        // INCOMPLETED and UNSYNCHRONIZED come from the missing-data check, and SYNCHRONIZED or
        // SYNC_FAILURE come from ERP feedback.
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * @return 同步导出至ERP反馈
     */
    public String getSyncResponseMsg() {
        return syncResponseMsg;
    }

    public void setSyncResponseMsg(String syncResponseMsg) {
        this.syncResponseMsg = syncResponseMsg;
    }

    /**
     * @return 同步导出至ERP时间
     */
    public Date getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

    /**
     * For bid results this is the quotation line id, the same value as quotationLineId.
     */
    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * For bid results this is the bid line item id of the quotation detail.
     */
    public Long getSourceLineItemId() {
        return sourceLineItemId;
    }

    public void setSourceLineItemId(Long sourceLineItemId) {
        this.sourceLineItemId = sourceLineItemId;
    }

    /**
     * Only kept when ERP feedback reports "SUCCESS". A failed sync sets it back to null.
     */
    public String getErpNumber() {
        return erpNumber;
    }

    public void setErpNumber(String erpNumber) {
        this.erpNumber = erpNumber;
    }

    /**
     * A number of days, not a date, despite the field's type-free name.
     */
    public Long getPlannedDeliveryDate() {
        return plannedDeliveryDate;
    }

    public void setPlannedDeliveryDate(Long plannedDeliveryDate) {
        this.plannedDeliveryDate = plannedDeliveryDate;
    }

    public String getErpSupplierCompanyNum() {
        return erpSupplierCompanyNum;
    }

    public void setErpSupplierCompanyNum(String erpSupplierCompanyNum) {
        this.erpSupplierCompanyNum = erpSupplierCompanyNum;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    /**
     * Transient. It is not read by any logic in this class.
     */
    public String getSupplierExternalSystemCode() {
        return supplierExternalSystemCode;
    }

    public void setSupplierExternalSystemCode(String supplierExternalSystemCode) {
        this.supplierExternalSystemCode = supplierExternalSystemCode;
    }

    /**
     * 初始化物料关联状态
     */
    public void initSyncStatus(String itemCode, Long supplierId) {
        // Marks the record INCOMPLETED when either the item code or the supplier id is null,
        // otherwise UNSYNCHRONIZED. Blank strings still count as present, since only null is
        // checked.
        if (itemCode == null || supplierId == null){
            this.syncStatus = "INCOMPLETED";
        }else {
            this.syncStatus = "UNSYNCHRONIZED";
        }
    }

    /**
     * Acts on the record passed in, not on this one. It clears the ERP sync status, message, sync
     * time and supplier ERP number, and stamps the creation date with the current time.
     */
    public void init(SourceResult sourceResult){
        sourceResult.setSyncStatus(null);
        sourceResult.setSyncResponseMsg(null);
        sourceResult.setSyncDate(null);
        sourceResult.setErpSupplierCompanyNum(null);
        // With the version number cleared, no optimistic-lock version from an earlier row travels
        // with the record.
        sourceResult.setObjectVersionNumber(null);
        sourceResult.setCreationDate(new Date());
    }



    /**
     * Its display text is kept in receiptsStatusMeaning, as named by the lookup annotation on the
     * field.
     */
    public String getReceiptsStatus() {
        return receiptsStatus;
    }

    public void setReceiptsStatus(String receiptsStatus) {
        this.receiptsStatus = receiptsStatus;
    }

    public BigDecimal getOccupationQuantity() {
        return occupationQuantity;
    }

    public void setOccupationQuantity(BigDecimal occupationQuantity) {
        this.occupationQuantity = occupationQuantity;
    }

    /**
     * Bid results get this from the detail's section number through Long.valueOf.
     */
    public Long getParentSectionNum() {
        return parentSectionNum;
    }

    public void setParentSectionNum(Long parentSectionNum) {
        this.parentSectionNum = parentSectionNum;
    }


    public void setSourceFrom(){
    }

    /**
     * Sets the sourcing header id and tenant from the RFX header and marks the source as "RFX". It
     * returns this same object so the call can be chained, and leaves all other fields as they
     * were.
     */
    public SourceResult buildQueryParamByRfxHeader(RfxHeader rfxHeader){
        this.sourceHeaderId =  rfxHeader.getRfxHeaderId();
        this.sourceFrom = "RFX";
        this.tenantId = rfxHeader.getTenantId();
        return this;
    }
}
