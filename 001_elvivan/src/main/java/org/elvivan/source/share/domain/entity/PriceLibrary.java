/*
 * Holds one row of the ssrc_price_library table together with many @Transient display, lookup and
 * comparison fields, and carries the state changes that move a price record through its lifecycle.
 * Callers build query probes from an entry with initQueryPriceLibrary or initImportQuery, which
 * return new objects, or with initQueryParamByRfxHeader, which fills this object. The init*
 * methods for release, copy and import change this object in place, setting status codes such as
 * NEW and RELEASE and the YES/NO flags from BaseConstants.Flag. The old* fields form a snapshot
 * filled by initLastValue or initLastHistoryValue, and calcChangePercent compares the prices of
 * two entries. Because the mutators overwrite fields directly, calling one after another replaces
 * what the earlier one set.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.message.MessageAccessor;
import org.springframework.beans.BeanUtils;
import org.elvivan.source.bid.infra.annotation.PriceShield;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.infra.util.CopyUtils;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * 价格库表
 *
 */
@ApiModel("价格库表")
@ModifyAudit
@VersionAudit
@Table(name = "ssrc_price_library")
public class PriceLibrary extends AuditDomain {

    public static final String PRICE_LIB = "PRICE_LIB";

    /**
     * Each FIELD_ constant equals the Java property name of the field it is named after. For
     * example, FIELD_ITEM_NUM is "itemNum" for the itemNum field. Renaming a field therefore means
     * changing the matching string as well.
     */
    public static final String FIELD_PRICE_LIBRARY_ID = "priceLibraryId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PRICE_LIBRARY_STATUS = "priceLibraryStatus";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_NUM = "sourceNum";
    public static final String FIELD_ITEM_NUM = "itemNum";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_ORDER_ID = "orderId";
    public static final String FIELD_ORDER_NUM = "orderNum";
    public static final String FIELD_ORDER_LINE_NUM = "orderLineNum";
    public static final String FIELD_CONTRACT_ID = "contractId";
    public static final String FIELD_CONTRACT_NUM = "contractNum";
    public static final String FIELD_CONTRACT_LINE_NUM = "contractLineNum";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_SUPPLIER_COMPANY_NUM = "supplierCompanyNum";
    public static final String FIELD_SUPPLIER_COMPANY_NAME = "supplierCompanyName";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_INV_ORGANIZATION_ID = "invOrganizationId";
    public static final String FIELD_PUR_ORGANIZATION_ID = "purOrganizationId";
    public static final String FIELD_OU_ID = "ouId";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_ITEM_NAME = "itemName";
    public static final String FIELD_ITEM_CODE = "itemCode";
    public static final String FIELD_ITEM_CATEGORY_ID = "itemCategoryId";
    public static final String FIELD_UOM_ID = "uomId";
    public static final String FIELD_UNIT_PRICE = "unitPrice";
    public static final String FIELD_LADDER_INQUIRY_FLAG = "ladderInquiryFlag";
    public static final String FIELD_PRICE_SOURCE = "priceSource";
    public static final String FIELD_SOURCE_SYSTEM = "sourceSystem";
    public static final String FIELD_ADAPTABLE_FLAG = "adaptableFlag";
    public static final String FIELD_QUOTATION_EXPIRY_DATE_FROM = "quotationExpiryDateFrom";
    public static final String FIELD_QUOTATION_EXPIRY_DATE_TO = "quotationExpiryDateTo";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_CURRENCY_CODE = "currencyCode";
    public static final String FIELD_DIRECTORY_CREATE_FLAG = "directoryCreateFlag";
    public static final String FIELD_MANUAL_CREATE_FLAG = "manualCreateFlag";
    public static final String FIELD_BASE_PRICE_LIBRARY_ID = "basePriceLibraryId";
    public static final String FIELD_TAX_RATE = "taxRate";
    public static final String FIELD_CURRENCY_ID = "currencyId";
    public static final String FIELD_EXCHANGE_RATE_ID = "exchangeRateId";
    public static final String FIELD_EXCHANGE_RATE_TYPE = "exchangeRateType";
    public static final String FIELD_EXCHANGE_RATE_DATE = "exchangeRateDate";
    public static final String FIELD_EXCHANGE_RATE = "exchangeRate";
    public static final String FIELD_MIN_PURCHASE_QUANTITY = "minPurchaseQuantity";
    public static final String FIELD_MIN_PACKAGE_QUANTITY = "minPackageQuantity";

    public static final String FIELD_RELEASED_BY = "releasedBy";
    public static final String FIELD_PRICE_BATCH_QUANTITY = "priceBatchQuantity";

    public static final String FIELD_DOC_ID = "docId";

    public static final String  FIELD_REMARK = "remark";

    public static final String FIELD_PURCHASE_AGENT_ID = "purchaseAgentId";
    public static final String FIELD_PARENT_SECTION_NUM = "parentSectionNum";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_CENTRAL_PURCHASE_FLAG = "centralPurchaseFlag";

    /**
     * Generated primary key. initCopy sets it to null, so the next save has no key. initCopyQuery
     * negates it. initRelease and initImport take it from an existing row, so a later update is
     * aimed at that row.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long priceLibraryId;
    @ApiModelProperty(value = "租户ID", required = true)
    @NotNull
    private Long tenantId;
    @ApiModelProperty(value = "寻源物料行号")
    private Long itemNum;
    /**
     * Status codes written by this class are NEW (initCopy, initCopyQuery, initImport), RELEASE
     * (initRelease, initPriceLibrary and the probe from initQueryPriceLibrary), and VALID or
     * EXPIRE (updateDisplayPriceLibraryStatus). The meaningField names priceLibraryStatusMeaning
     * as the field that holds the display text for the code.
     */
    @ApiModelProperty(value = "价格库状态SSRC.PRICE_LIB_STATUS(NEW/新建 | VALID/有效 | EXPIRE/已过期 RELEASE| F)")
    @NotBlank
    @LovValue(value = "SSRC.PRICE_LIB_STATUS", meaningField = "priceLibraryStatusMeaning")
    private String priceLibraryStatus;
    /**
     * Filled from the RfxHeader id by initQueryParamByRfxHeader. It is cleared together with
     * sourceNum and itemNum by initCopyQuery.
     */
    @ApiModelProperty(value = "寻源单ID")
    private Long sourceHeaderId;
    /**
     * A non-blank value selects the second lookup key in initQueryPriceLibrary. initImport copies
     * it from the stored row only when this one is blank.
     */
    @ApiModelProperty(value = "寻源单号")
    private String sourceNum;
    @ApiModelProperty(value = "来源(RFX/BID)")
    private String sourceFrom;
    @ApiModelProperty(value = "订单ID")
    private Long orderId;
    /**
     * A non-blank orderNum is the last key initQueryPriceLibrary tries before it throws.
     */
    @ApiModelProperty(value = "订单编号")
    private String orderNum;
    @ApiModelProperty(value = "订单行号")
    private Long orderLineNum;
    @ApiModelProperty(value = "合同ID")
    private Long contractId;
    /**
     * A non-blank contractNum selects the third lookup key in initQueryPriceLibrary.
     */
    @ApiModelProperty(value = "合同编号")
    private String contractNum;
    @ApiModelProperty(value = "合同序号")
    private Long contractLineNum;
    @ApiModelProperty(value = "供应商租户ID")
    private Long supplierTenantId;
    @ApiModelProperty(value = "供应商企业ID")
    private Long supplierCompanyId;
    @ApiModelProperty(value = "供应商企业编码")
    private String supplierCompanyNum;
    @ApiModelProperty(value = "供应商企业名称")
    private String supplierCompanyName;
    @ApiModelProperty(value = "采购方企业ID")
    private Long companyId;
    @ApiModelProperty(value = "采购方企业名称")
    private String companyName;
    @ApiModelProperty(value = "采购方采购组织ID")
    private Long purOrganizationId;
    @ApiModelProperty(value = "库存组织ID")
    private Long invOrganizationId;
    @ApiModelProperty(value = "业务实体ID")
    private Long ouId;
    @ApiModelProperty(value = "物料ID")
    private Long itemId;
    @ApiModelProperty(value = "物料描述")
    private String itemName;
    @ApiModelProperty(value = "物料编码")
    private String itemCode;
    @ApiModelProperty(value = "物品类别")
    private Long itemCategoryId;
    @ApiModelProperty(value = "单位")
    private Long uomId;

    /**
     * biUomId, uomConversionRate and externalSystemCode are not compared in equals or hashCode, so
     * two entries that differ only in these fields count as equal.
     */
    @ApiModelProperty(value = "双单位,smdm_uom.uom_id")
    private Long biUomId;
    @ApiModelProperty(value = "单位转换率,双单位:基本计量单位为1:*")
    private BigDecimal uomConversionRate;
    @ApiModelProperty(value = "外部系统编码")
    private String externalSystemCode;

    /**
     * valiateFields requires this value to be non-null and greater than zero. calcChangePercent
     * divides by the older entry's value, so there it must be neither null nor zero.
     */
    @ApiModelProperty(value = "单价")
    @PriceShield(autoComplete = true)
    private BigDecimal unitPrice;
    /**
     * The meaningField names infoTypeMeaning as the field for the display text. Neither field
     * takes part in equals.
     */
    @ApiModelProperty(value = "信息类别")
    @LovValue( lovCode = "SSRC.INFO_TYPE" ,meaningField = "infoTypeMeaning")
    private String infoType;
    @Transient
    private String infoTypeMeaning;
    @ApiModelProperty(value = "含税单价")
    private BigDecimal taxPrice;

    @Transient
    private BigDecimal oldUnitPrice;
    @Transient
    private String unitPriceMeaning;
    @ApiModelProperty(value = "阶梯报价标识")
    @NotNull
    private Integer ladderInquiryFlag;
    @Transient
    private Integer oldLadderInquiryFlag;
    /**
     * Codes written here are CREATE (initCopy, initCopyQuery, initImport) and SOURCE
     * (initPriceLibrary, initQueryParamByRfxHeader).
     */
    @ApiModelProperty(value = "价格来源SSRC.PRICE_SOURCE (CREATE/手工创建 | SOURCE/寻源 | CONTRACT/合同 | ORDER/订单)")
    @LovValue(value = "SSRC.PRICE_SOURCE", meaningField = "priceSourceMeaning")
    private String priceSource;
    @ApiModelProperty(value = "来源系统")
    @NotBlank
    private String sourceSystem;
    /**
     * Set to NO by release and copy and to YES by import. initPriceLibrary writes the literal 0
     * directly.
     */
    @ApiModelProperty(value = "可修改标识")
    @NotNull
    private Integer adaptableFlag;
    @ApiModelProperty(value = "报价有效期从")
    private Date quotationExpiryDateFrom;
    @Transient
    private Date oldQuotationExpiryDateFrom;
    /**
     * updateDisplayPriceLibraryStatus derives VALID or EXPIRE from a date passed in, not from this
     * field. initQuotationExpiryDateTo returns this value or the current time.
     */
    @ApiModelProperty(value = "报价有效期至")
    private Date quotationExpiryDateTo;
    @Transient
    private Date oldQuotationExpiryDateTo;
    @ApiModelProperty(value = "含税标识")
    @NotNull
    private Integer taxIncludedFlag;
    @ApiModelProperty(value = "税率ID")
    private Long taxId;
    @Transient
    private Long oldTaxId;
    @ApiModelProperty(value = "币种")
    @NotBlank
    private String currencyCode;
    @Transient
    private String oldCurrencyCode;
    /**
     * Not set by the copy methods. initRelease carries it over from the stored row it replaces.
     */
    @ApiModelProperty(value = "目录化已创建商品标志")
    @NotNull
    private Integer directoryCreateFlag;
    /**
     * Reset to NO by release, copy and import. checkCopy is the only method here that turns it to
     * YES.
     */
    @ApiModelProperty(value = "手工已创建标志")
    @NotNull
    private Integer manualCreateFlag;
    /**
     * Holds the id of the entry this one was copied from; initCopy and initCopyQuery set it from
     * priceLibraryId. initRelease clears it. initImport takes the stored row's value rather than
     * the stored row's own id.
     */
    @ApiModelProperty(value = "基于原始创建价格库ID")
    private Long basePriceLibraryId;
    /**
     * Set to YES when initRelease replaces an existing row and to NO by initImport.
     */
    @ApiModelProperty(value = "是否含有历史价格标志")
    private Integer historyFlag;
    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;
    @ApiModelProperty(value = "币种ID")
    private Long currencyId;
    @ApiModelProperty(value = "汇率ID")
    private Long exchangeRateId;
    @ApiModelProperty(value = "汇率类型")
    private String exchangeRateType;
    @ApiModelProperty(value = "汇率日期")
    private Date exchangeRateDate;
    /**
     * valiateFields requires it on import rows, and initImport then overwrites it with
     * BigDecimal.ONE.
     */
    @ApiModelProperty(value = "汇率")
    private BigDecimal exchangeRate;
    @ApiModelProperty(value = "最小采购量")
    private BigDecimal minPurchaseQuantity;
    @Transient
    private BigDecimal oldMinPurchaseQuantity;
    @ApiModelProperty(value = "价格批量")
    private BigDecimal priceBatchQuantity;
    @ApiModelProperty(value = "最小包装量")
    private BigDecimal minPackageQuantity;
    /**
     * Copied from the inherited createdBy by initRelease. It stays null when no creator is set.
     */
    @ApiModelProperty(value = "发布人")
    private Long releasedBy;
    @ApiModelProperty(value = "所属标段行号")
    private Long parentSectionNum;
    /**
     * initImport derives it from centralPurchaseFlagMeaning. It takes no part in equals or
     * hashCode.
     */
    @ApiModelProperty(value = "是否集采标识")
    private Integer centralPurchaseFlag;


    private Long docId;

    private String changePercent;

    private String  remark;

    /**
     * Carried into the query probe on every branch of initQueryPriceLibrary, and overwritten from
     * the document line by updateValueByDocLine.
     */
    private Long purchaseAgentId;
    @Transient
    private String purchaseAgentName;
    @Transient
    private String purchaseAgentNum;

    ///////////////////////////////////////////////////////////////////////////
    // 请在下方定义非持久化的字段
    ///////////////////////////////////////////////////////////////////////////
    @Transient
    private String sourceCode;
    @Transient
    @ApiModelProperty(value = "供应商投标行ID")
    private Long quotationLineId;
    /**
     * The copy constructor replaces this list with a CopyUtils.deepCopy result. The getter and
     * setter hand out and store the reference itself.
     */
    @Transient
    private List<LadderPriceLib> ladderPriceLibList;
    @Transient
    private List<LadderPriceLib> oldLadderPriceLibList;
    @Transient
    private Integer redFlag;
    @Transient
    @ApiModelProperty(value = "业务实体")
    private String ouName;
    @Transient
    @ApiModelProperty(value = "库存组织")
    private String invOrganizationName;
    @Transient
    @ApiModelProperty(value = "物品分类")
    private String itemCategoryName;
    @Transient
    @ApiModelProperty(value = "单位")
    private String uomName;
    @Transient
    @ApiModelProperty(value = "双单位名称")
    private String biUomName;
    @Transient
    @ApiModelProperty(value = "价格来源")
    private String priceSourceMeaning;
    @Transient
    @ApiModelProperty(value = "价格库状态")
    private String priceLibraryStatusMeaning;
    @Transient
    @ApiModelProperty(value = "是否勾选")
    private Integer isSelected;
    /**
     * initCopyQuery sets it to YES on the entries it converts. Nothing else in this class writes
     * it.
     */
    @Transient
    @ApiModelProperty(value = "是否新建")
    private Integer isNew;
    /**
     * initImport sets it to the importing user's id.
     */
    @Transient
    @ApiModelProperty(value = "当前登录人id")
    private Long detailUserId;
    /**
     * Import input: initImport maps exactly "Y" to YES. Any other value, including null or
     * lower-case "y", maps to NO.
     */
    @Transient
    private String centralPurchaseFlagMeaning;
    @Transient
    private List<String> priceLibraryStatusList;
    @Transient
    @ApiModelProperty(value = "税种代码")
    private String taxCode;
    @Transient
    @ApiModelProperty(value = "税种描述")
    private String description;
    @Transient
    @ApiModelProperty(value = "创建人")
    private String realName;
    @Transient
    @ApiModelProperty(value = "新建数据ids")
    private List<Long> ids;
    /**
     * companyNum, ouNum, invOrganizationNum and the other *Num names are import columns.
     * valiateFields checks the first three for blanks.
     */
    @Transient
    private String companyNum;
    @Transient
    private Long rfxLineItemId;
    @Transient
    private Long quotationDetailFlag;
    @Transient
    private String specs;
    @Transient
    private String ouNum;
    @Transient
    private String invOrganizationNum;
    @Transient
    private String itemCategoryNum;
    @Transient
    private BigDecimal taxNumber;
    @Transient
    @ApiModelProperty(value = "采购组织编码")
    private String purOrganizationCode;
    @Transient
    @ApiModelProperty(value = "采购组织名称")
    private String purOrganizationName;

    /**
     * Transient and not part of equals or hashCode.
     */
    @Transient
    private Long resultId;


    public PriceLibrary() {
    }

    public PriceLibrary(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * BeanUtils.copyProperties copies every readable and writable property, inherited audit fields
     * included. The two ladder lists are then replaced with CopyUtils.deepCopy results, so the
     * copy does not keep the list references that copyProperties assigned.
     */
    public PriceLibrary(PriceLibrary priceLibrary) {
        BeanUtils.copyProperties(priceLibrary, this);
        this.ladderPriceLibList = CopyUtils.deepCopy(priceLibrary.ladderPriceLibList);
        this.oldLadderPriceLibList = CopyUtils.deepCopy(priceLibrary.oldLadderPriceLibList);
    }

    /**
     * Builds a new probe object with status RELEASE and this entry's purchaseAgentId, then fills
     * one uniqueness key chosen by priority: item and organisations, then sourcing document, then
     * contract, then order. Only the first non-blank branch applies. For example, an entry with
     * both itemCode "A" and sourceNum "S" yields an item-based probe, and sourceNum is ignored.
     * This object is not changed.
     */
    public PriceLibrary initQueryPriceLibrary() {
        PriceLibrary queryPriceLibrary = new PriceLibrary();
        queryPriceLibrary.setPriceLibraryStatus("RELEASE");
        queryPriceLibrary.setPurchaseAgentId(this.purchaseAgentId);
        if (StringUtils.isNotBlank(this.itemCode)) {
            queryPriceLibrary.setCompanyId(this.companyId);
            queryPriceLibrary.setOuId(this.ouId);
            queryPriceLibrary.setItemCode(this.itemCode);
            queryPriceLibrary.setSupplierCompanyId(this.supplierCompanyId);
            queryPriceLibrary.setPurOrganizationId(this.purOrganizationId);

            queryPriceLibrary.setInvOrganizationId(this.invOrganizationId);
            // A null invOrganizationId, ouId or purOrganizationId is written as -1 in the probe,
            // not left null. companyId and supplierCompanyId get no such replacement.
            if (Objects.isNull(this.invOrganizationId)) {
                queryPriceLibrary.setInvOrganizationId(-1L);
            }
            if (Objects.isNull(this.ouId)) {
                queryPriceLibrary.setOuId(-1L);
            }
            if (Objects.isNull(this.purOrganizationId)) {
                queryPriceLibrary.setPurOrganizationId(-1L);
            }

            return queryPriceLibrary;
        }

        // Sourcing key: header id, number, item line and section line, plus the supplier. It is
        // used only when itemCode is blank.
        if (StringUtils.isNotBlank(this.sourceNum)) {
            queryPriceLibrary.setSourceHeaderId(this.sourceHeaderId);
            queryPriceLibrary.setSourceNum(this.sourceNum);
            queryPriceLibrary.setItemNum(this.itemNum);
            queryPriceLibrary.setParentSectionNum(this.parentSectionNum);
            queryPriceLibrary.setSupplierCompanyId(this.supplierCompanyId);
            return queryPriceLibrary;
        }

        // Contract key, used only when both itemCode and sourceNum are blank.
        if (StringUtils.isNotBlank(this.contractNum)) {
            queryPriceLibrary.setContractId(this.contractId);
            queryPriceLibrary.setContractNum(this.contractNum);
            queryPriceLibrary.setContractLineNum(this.contractLineNum);
            return queryPriceLibrary;
        }

        if (StringUtils.isNotBlank(this.orderNum)) {
            queryPriceLibrary.setOrderId(this.orderId);
            queryPriceLibrary.setOrderNum(this.orderNum);
            queryPriceLibrary.setOrderLineNum(this.orderLineNum);
            return queryPriceLibrary;
        }

        // Reached when itemCode, sourceNum, contractNum and orderNum are all blank (null, empty or
        // whitespace).
        throw new CommonException("Invalid uniqueness");
    }

    /**
     * Returns a new probe with company, OU, item code and supplier copied as they are. It sets no
     * status or purchase agent and makes no -1 replacement, so null values stay null in the probe.
     */
    public PriceLibrary initImportQuery() {
        PriceLibrary queryPriceLibrary = new PriceLibrary();
        queryPriceLibrary.setCompanyId(this.companyId);
        queryPriceLibrary.setOuId(this.ouId);
        queryPriceLibrary.setItemCode(this.itemCode);
        queryPriceLibrary.setSupplierCompanyId(this.supplierCompanyId);

        return queryPriceLibrary;
    }

    /**
     * Marks this entry as released, with both flags NO, base id cleared and releasedBy taken from
     * the creator. With a non-null existing row it also adopts that row's id and version number,
     * sets historyFlag YES, copies directoryCreateFlag and defaults three required fields. With
     * null it returns before the defaults, so ladderInquiryFlag, sourceSystem and taxIncludedFlag
     * keep whatever value they had, null included.
     */
    public void initRelease(PriceLibrary priceLibrary) {
        this.priceLibraryStatus = "RELEASE";
        this.adaptableFlag = BaseConstants.Flag.NO;
        this.manualCreateFlag = BaseConstants.Flag.NO;
        this.basePriceLibraryId = null;
        this.releasedBy = getCreatedBy();

        if (Objects.isNull(priceLibrary)) {
            return;
        }
        // Taking both the id and the object version number makes a later update address the stored
        // row with its current version, rather than inserting a second row.
        this.priceLibraryId = priceLibrary.getPriceLibraryId();
        this.historyFlag = BaseConstants.Flag.YES;
        this.directoryCreateFlag = priceLibrary.getDirectoryCreateFlag();
        this.setObjectVersionNumber(priceLibrary.getObjectVersionNumber());

        if (Objects.isNull(this.ladderInquiryFlag)) {
            this.ladderInquiryFlag = BaseConstants.Flag.NO;
        }

        if (Objects.isNull(this.sourceSystem)) {
            this.sourceSystem = "SRM";
        }

        if (Objects.isNull(this.taxIncludedFlag)) {
            this.taxIncludedFlag = BaseConstants.Flag.NO;
        }
    }

    /**
     * Writes the percentage change from oldPriceLibrary to priceLibrary into
     * priceLibrary.changePercent; this object's own fields are not read or written. The result is
     * first rounded HALF_UP to four decimals and only then formatted, so 12.345 against 10 gives
     * 0.2345, then "23.45%". With differing currency codes nothing is written. A zero
     * old price makes divide throw ArithmeticException, and a null price throws
     * NullPointerException.
     */
    public void calcChangePercent(PriceLibrary priceLibrary, PriceLibrary oldPriceLibrary) {
        // StringUtils.equals is null-safe, so two null currency codes count as equal and the
        // calculation still runs.
        if (StringUtils.equals(priceLibrary.getCurrencyCode(), oldPriceLibrary.getCurrencyCode())) {
            BigDecimal res = priceLibrary.getUnitPrice().subtract(oldPriceLibrary.getUnitPrice())
                    .divide(oldPriceLibrary.getUnitPrice(), 4, RoundingMode.HALF_UP);

            // 转换为百分比字符串
            DecimalFormat df = new DecimalFormat("0.00%");
            priceLibrary.setChangePercent(df.format(res));
        }
    }
    /**
     * Flips manualCreateFlag from NO to YES and returns true. It returns false without change when
     * the flag is already YES or is null, because NO.equals(null) is false.
     */
    public boolean checkCopy() {
        if (BaseConstants.Flag.NO.equals(this.manualCreateFlag)) {
            this.manualCreateFlag = BaseConstants.Flag.YES;
            return true;
        }
        return false;
    }

    /**
     * Turns this entry into an unsaved copy. The current id moves to basePriceLibraryId and
     * priceLibraryId becomes null. Other fields, such as the source, contract and order keys, stay
     * as they were.
     */
    public void initCopy() {
        this.basePriceLibraryId = this.priceLibraryId;
        this.priceLibraryId = null;
        this.priceLibraryStatus = "NEW";
        this.priceSource = "CREATE";
        this.adaptableFlag = BaseConstants.Flag.NO;
        this.manualCreateFlag = BaseConstants.Flag.NO;
    }

    /**
     * Acts only on RELEASE entries; other statuses leave the object untouched. It rewrites the
     * entry as a NEW, CREATE-sourced copy marked isNew. It clears the source, contract and order
     * keys, so initQueryPriceLibrary would now fall back to item matching or throw. Unlike
     * initCopy, it keeps an id.
     */
    public void initCopyQuery() {
        if ("RELEASE".equals(this.priceLibraryStatus)) {
            this.basePriceLibraryId = this.priceLibraryId;
            this.priceLibraryStatus = "NEW";
            this.priceSource = "CREATE";
            this.adaptableFlag = BaseConstants.Flag.NO;
            this.manualCreateFlag = BaseConstants.Flag.NO;
            this.ladderInquiryFlag = BaseConstants.Flag.NO;
            this.isNew = BaseConstants.Flag.YES;
            this.sourceHeaderId = null;
            this.sourceNum = null;
            this.itemNum = null;

            this.contractId = null;
            this.contractNum = null;
            this.contractLineNum = null;

            this.orderId = null;
            this.orderNum = null;
            this.orderLineNum = null;

            // For example, id 1001 becomes -1001, while basePriceLibraryId keeps 1001. A null id
            // stays null.
            if (this.priceLibraryId != null) {
                this.priceLibraryId = -this.priceLibraryId;
            }
        }
    }

    /**
     * Uses the date passed in, not this entry's quotationExpiryDateTo. The status becomes EXPIRE
     * only when the date is non-null and DateUtil.dateDiff(now, date) is negative; a null date
     * always gives VALID. Any earlier status, such as NEW or RELEASE, is overwritten either way.
     */
    public void updateDisplayPriceLibraryStatus(Date quotationExpiryDateTo) {
        if (Objects.nonNull(quotationExpiryDateTo) && (DateUtil.dateDiff(new Date(), quotationExpiryDateTo) < 0)) {
            this.priceLibraryStatus = "EXPIRE";
        } else {
            this.priceLibraryStatus = "VALID";
        }
    }

    /**
     * Fills the old* snapshot from a history record. history must be non-null, and its values
     * replace any earlier snapshot, nulls included.
     */
    public void initLastHistoryValue(PriceLibHistory history) {
        this.setOldUnitPrice(history.getUnitPrice());
        this.setOldCurrencyCode(history.getCurrencyCode());
        this.setOldLadderInquiryFlag(history.getLadderInquiryFlag());
        this.setOldMinPurchaseQuantity(history.getMinPurchaseQuantity());
        this.setOldTaxId(history.getTaxId());
        this.setOldQuotationExpiryDateFrom(history.getQuotationExpiryDateFrom());
        this.setOldQuotationExpiryDateTo(history.getQuotationExpiryDateTo());
    }

    /**
     * Same seven snapshot fields as initLastHistoryValue, read from another PriceLibrary instead.
     * Passing this object itself makes the snapshot equal the current values.
     */
    public void initLastValue(PriceLibrary priceLibrary) {
        this.setOldUnitPrice(priceLibrary.getUnitPrice());
        this.setOldCurrencyCode(priceLibrary.getCurrencyCode());
        this.setOldLadderInquiryFlag(priceLibrary.getLadderInquiryFlag());
        this.setOldMinPurchaseQuantity(priceLibrary.getMinPurchaseQuantity());
        this.setOldTaxId(priceLibrary.getTaxId());
        this.setOldQuotationExpiryDateFrom(priceLibrary.getQuotationExpiryDateFrom());
        this.setOldQuotationExpiryDateTo(priceLibrary.getQuotationExpiryDateTo());

    }

    /**
     * Overwrites the commercial terms (price, tax rate, ladder flag, currency, exchange rate,
     * minimum quantity, validity dates, remark, purchase agent) with the line's values, nulls
     * included. taxId, taxIncludedFlag and the old* snapshot are not touched, so call
     * initLastValue first if the previous values are needed.
     */
    public void updateValueByDocLine(PriceLibraryDocLine line) {
        this.unitPrice = line.getUnitPrice();
        this.taxRate = line.getTaxRate();
        this.ladderInquiryFlag = line.getLadderInquiryFlag();
        this.currencyId = line.getCurrencyId();
        this.currencyCode = line.getCurrencyCode();
        this.exchangeRate = line.getExchangeRate();
        this.minPurchaseQuantity = line.getMinPurchaseQuantity();
        this.quotationExpiryDateFrom = line.getQuotationExpiryDateFrom();
        this.quotationExpiryDateTo = line.getQuotationExpiryDateTo();
        this.remark = line.getRemark();
        this.purchaseAgentId = line.getPurchaseAgentId();
    }

    /**
     * Joins sourceNum, itemNum and supplierCompanyId with "#". For example, "RFX01", 3 and 77 give
     * "RFX01#3#77". Null parts appear as the text "null" because of string concatenation.
     */
    public String initExportFlag() {
        return this.sourceNum + "#" + this.itemNum + "#" + this.supplierCompanyId;
    }

    /**
     * Sets status RELEASE, source SOURCE, system SRM and adaptableFlag, then returns this same
     * instance so the call can be chained.
     */
    public PriceLibrary initPriceLibrary(){
        this.priceLibraryStatus = "RELEASE";
        this.priceSource = "SOURCE";
        this.sourceSystem = "SRM";
        this.adaptableFlag = 0;
        return this;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoTypeMeaning() {
        return infoTypeMeaning;
    }

    public void setInfoTypeMeaning(String infoTypeMeaning) {
        this.infoTypeMeaning = infoTypeMeaning;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getCentralPurchaseFlagMeaning() {
        return centralPurchaseFlagMeaning;
    }

    public void setCentralPurchaseFlagMeaning(String centralPurchaseFlagMeaning) {
        this.centralPurchaseFlagMeaning = centralPurchaseFlagMeaning;
    }

    public Integer getCentralPurchaseFlag() {
        return centralPurchaseFlag;
    }

    public void setCentralPurchaseFlag(Integer centralPurchaseFlag) {
        this.centralPurchaseFlag = centralPurchaseFlag;
    }

    public Long getResultId() {
        return resultId;
    }

    public void setResultId(Long resultId) {
        this.resultId = resultId;
    }

    /**
     * Static accessor for the constant; it does not read any instance's tenantId.
     */
    public static String getFieldTenantId() {
        return FIELD_TENANT_ID;
    }

    public String getPurOrganizationCode() {
        return purOrganizationCode;
    }

    public void setPurOrganizationCode(String purOrganizationCode) {
        this.purOrganizationCode = purOrganizationCode;
    }

    public String getPurOrganizationName() {
        return purOrganizationName;
    }

    public void setPurOrganizationName(String purOrganizationName) {
        this.purOrganizationName = purOrganizationName;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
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

    public String getBiUomName() {
        return biUomName;
    }

    public void setBiUomName(String biUomName) {
        this.biUomName = biUomName;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public Integer getRedFlag() {
        return redFlag;
    }

    public void setRedFlag(Integer redFlag) {
        this.redFlag = redFlag;
    }

    /**
     * Read-only counterpart of the snapshot written by initLastValue and initLastHistoryValue.
     */
    public BigDecimal getOldUnitPrice() {
        return oldUnitPrice;
    }

    public void setOldUnitPrice(BigDecimal oldUnitPrice) {
        this.oldUnitPrice = oldUnitPrice;
    }

    public Integer getOldLadderInquiryFlag() {
        return oldLadderInquiryFlag;
    }

    public void setOldLadderInquiryFlag(Integer oldLadderInquiryFlag) {
        this.oldLadderInquiryFlag = oldLadderInquiryFlag;
    }

    public Date getOldQuotationExpiryDateFrom() {
        return oldQuotationExpiryDateFrom;
    }

    public void setOldQuotationExpiryDateFrom(Date oldQuotationExpiryDateFrom) {
        this.oldQuotationExpiryDateFrom = oldQuotationExpiryDateFrom;
    }

    public Date getOldQuotationExpiryDateTo() {
        return oldQuotationExpiryDateTo;
    }

    public void setOldQuotationExpiryDateTo(Date oldQuotationExpiryDateTo) {
        this.oldQuotationExpiryDateTo = oldQuotationExpiryDateTo;
    }

    public Long getOldTaxId() {
        return oldTaxId;
    }

    public void setOldTaxId(Long oldTaxId) {
        this.oldTaxId = oldTaxId;
    }

    public String getOldCurrencyCode() {
        return oldCurrencyCode;
    }

    public void setOldCurrencyCode(String oldCurrencyCode) {
        this.oldCurrencyCode = oldCurrencyCode;
    }

    public BigDecimal getOldMinPurchaseQuantity() {
        return oldMinPurchaseQuantity;
    }

    public void setOldMinPurchaseQuantity(BigDecimal oldMinPurchaseQuantity) {
        this.oldMinPurchaseQuantity = oldMinPurchaseQuantity;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    /**
     * Can be null (after initCopy) or negative (after initCopyQuery), so callers should not assume
     * a stored positive key.
     */
    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getPriceLibraryStatus() {
        return priceLibraryStatus;
    }

    public void setPriceLibraryStatus(String priceLibraryStatus) {
        this.priceLibraryStatus = priceLibraryStatus;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public Long getItemNum() {
        return itemNum;
    }

    /**
     * The parameter is named itemLineNum but writes itemNum, the field that initQueryPriceLibrary
     * and initExportFlag use.
     */
    public void setItemNum(Long itemLineNum) {
        this.itemNum = itemLineNum;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public Long getOrderLineNum() {
        return orderLineNum;
    }

    public void setOrderLineNum(Long orderLineNum) {
        this.orderLineNum = orderLineNum;
    }

    public Long getContractId() {
        return contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public Long getContractLineNum() {
        return contractLineNum;
    }

    public void setContractLineNum(Long contractLineNum) {
        this.contractLineNum = contractLineNum;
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

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getPurOrganizationId() {
        return purOrganizationId;
    }

    public void setPurOrganizationId(Long purOrganizationId) {
        this.purOrganizationId = purOrganizationId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Integer getLadderInquiryFlag() {
        return ladderInquiryFlag;
    }

    public void setLadderInquiryFlag(Integer ladderInquiryFlag) {
        this.ladderInquiryFlag = ladderInquiryFlag;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public Integer getAdaptableFlag() {
        return adaptableFlag;
    }

    public void setAdaptableFlag(Integer adaptableFlag) {
        this.adaptableFlag = adaptableFlag;
    }

    public Date getQuotationExpiryDateFrom() {
        return quotationExpiryDateFrom;
    }

    public void setQuotationExpiryDateFrom(Date quotationExpiryDateFrom) {
        this.quotationExpiryDateFrom = quotationExpiryDateFrom;
    }

    public Date getQuotationExpiryDateTo() {
        return quotationExpiryDateTo;
    }

    public void setQuotationExpiryDateTo(Date quotationExpiryDateTo) {
        this.quotationExpiryDateTo = quotationExpiryDateTo;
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Returns the held list itself, so changes made by the caller show up in this object and in
     * equals and hashCode.
     */
    public List<LadderPriceLib> getLadderPriceLibList() {
        return ladderPriceLibList;
    }

    public void setLadderPriceLibList(List<LadderPriceLib> ladderPriceLibList) {
        this.ladderPriceLibList = ladderPriceLibList;
    }

    public static String getFieldPriceLibraryId() {
        return FIELD_PRICE_LIBRARY_ID;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getInvOrganizationName() {
        return invOrganizationName;
    }

    public void setInvOrganizationName(String invOrganizationName) {
        this.invOrganizationName = invOrganizationName;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getPriceSourceMeaning() {
        return priceSourceMeaning;
    }

    public void setPriceSourceMeaning(String priceSourceMeaning) {
        this.priceSourceMeaning = priceSourceMeaning;
    }

    public String getPriceLibraryStatusMeaning() {
        return priceLibraryStatusMeaning;
    }

    public void setPriceLibraryStatusMeaning(String priceLibraryStatusMeaning) {
        this.priceLibraryStatusMeaning = priceLibraryStatusMeaning;
    }

    public Integer getDirectoryCreateFlag() {
        return directoryCreateFlag;
    }

    public void setDirectoryCreateFlag(Integer directoryCreateFlag) {
        this.directoryCreateFlag = directoryCreateFlag;
    }

    public Integer getManualCreateFlag() {
        return manualCreateFlag;
    }

    public void setManualCreateFlag(Integer manualCreateFlag) {
        this.manualCreateFlag = manualCreateFlag;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getHistoryFlag() {
        return historyFlag;
    }

    public void setHistoryFlag(Integer historyFlag) {
        this.historyFlag = historyFlag;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public Long getExchangeRateId() {
        return exchangeRateId;
    }

    public void setExchangeRateId(Long exchangeRateId) {
        this.exchangeRateId = exchangeRateId;
    }

    public String getExchangeRateType() {
        return exchangeRateType;
    }

    public void setExchangeRateType(String exchangeRateType) {
        this.exchangeRateType = exchangeRateType;
    }

    public Date getExchangeRateDate() {
        return exchangeRateDate;
    }

    public void setExchangeRateDate(Date exchangeRateDate) {
        this.exchangeRateDate = exchangeRateDate;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public Long getBasePriceLibraryId() {
        return basePriceLibraryId;
    }

    public void setBasePriceLibraryId(Long basePriceLibraryId) {
        this.basePriceLibraryId = basePriceLibraryId;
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

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    /**
     * Written by initRelease from the creator id.
     */
    public Long getReleasedBy() {
        return releasedBy;
    }

    public void setReleasedBy(Long releasedBy) {
        this.releasedBy = releasedBy;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public Long getQuotationDetailFlag() {
        return quotationDetailFlag;
    }

    public void setQuotationDetailFlag(Long quotationDetailFlag) {
        this.quotationDetailFlag = quotationDetailFlag;
    }

    public String getUnitPriceMeaning() {
        return unitPriceMeaning;
    }

    public void setUnitPriceMeaning(String unitPriceMeaning) {
        this.unitPriceMeaning = unitPriceMeaning;
    }

    public Long getDetailUserId() {
        return detailUserId;
    }

    public void setDetailUserId(Long detailUserId) {
        this.detailUserId = detailUserId;
    }

    public String getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public String getOuNum() {
        return ouNum;
    }

    public void setOuNum(String ouNum) {
        this.ouNum = ouNum;
    }

    public String getInvOrganizationNum() {
        return invOrganizationNum;
    }

    public void setInvOrganizationNum(String invOrganizationNum) {
        this.invOrganizationNum = invOrganizationNum;
    }

    public String getItemCategoryNum() {
        return itemCategoryNum;
    }

    public void setItemCategoryNum(String itemCategoryNum) {
        this.itemCategoryNum = itemCategoryNum;
    }

    public BigDecimal getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(BigDecimal taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getPurchaseAgentNum() {
        return purchaseAgentNum;
    }

    public void setPurchaseAgentNum(String purchaseAgentNum) {
        this.purchaseAgentNum = purchaseAgentNum;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }
    /**
     * Checks the import columns in a fixed order and records only the first missing value through
     * context.addErrorMsg before returning false. A non-positive unitPrice throws CommonException
     * instead, so that case aborts the call rather than being recorded on the row. It returns true
     * only when every check passes. initImport does not call this method.
     */
    public boolean valiateFields(ImportData context) {
        if (StringUtils.isBlank(this.companyNum)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.company_num_is_not_null").desc());
            return false;
        }
        if (StringUtils.isBlank(this.ouNum)) {
            context.addErrorMsg(MessageAccessor.getMessage("ou_code.error").desc());
            return false;
        }
        if (StringUtils.isBlank(this.invOrganizationNum)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.inv_num_is_not_null").desc());
            return false;
        }
        if (StringUtils.isBlank(this.itemCode)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.item_code_is_not_null").desc());
            return false;
        }
        if (StringUtils.isBlank(this.supplierCompanyNum)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.supplier_num_is_not_null").desc());
            return false;
        }
        if (Objects.isNull(this.unitPrice)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.price_required").desc());
            return false;
        }
        // compareTo ignores scale, so 0.00 is rejected just like 0.
        if (this.unitPrice.compareTo(BigDecimal.ZERO) <= 0) {
            throw new CommonException("error.price_must_greater_than_zero");
        }
        if (StringUtils.isBlank(this.currencyCode)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.currency_can_not_be_null").desc());
            return false;
        }
        if (Objects.isNull(this.exchangeRate)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.exchange_rate_can_not_be_null").desc());
            return false;
        }
        // uomName is the last check. A row missing both currencyCode and uomName reports only the
        // currency error.
        if (StringUtils.isBlank(this.uomName)) {
            context.addErrorMsg(MessageAccessor.getMessage("uom_code.error").desc());
            return false;
        }
        return true;
    }

    /**
     * Prepares an imported row as a NEW, CREATE-sourced SRM entry with adaptable YES, manual NO
     * and historyFlag NO, owned by tenantId and created by userId. The exchange rate is forced to
     * one. When oldPrice is non-null, the entry takes over the stored row's id, base id and
     * version, and fills empty source, contract or order keys from it. Values given in the import
     * are kept.
     */
    public void initImport(PriceLibrary oldPrice, Long tenantId, Long userId) {
        // 价格库创建/修改
        this.adaptableFlag = BaseConstants.Flag.YES;
        this.manualCreateFlag = BaseConstants.Flag.NO;
        // Replaces any imported exchangeRate, including the value valiateFields required, with
        // exactly one.
        this.setExchangeRate(BigDecimal.ONE);
        this.setCreatedBy(userId);
        this.setTenantId(tenantId);
        this.setPriceLibraryStatus("NEW");
        // Repeats the adaptableFlag and manualCreateFlag values written a few lines above, with
        // the same result.
        this.setAdaptableFlag(BaseConstants.Flag.YES);
        this.setManualCreateFlag(BaseConstants.Flag.NO);
        this.setPriceSource("CREATE");
        this.setDetailUserId(userId);
        this.setSourceSystem("SRM");
        this.historyFlag = BaseConstants.Flag.NO;
        this.centralPurchaseFlag = "Y".equals(this.centralPurchaseFlagMeaning) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO;

        if (Objects.isNull(oldPrice)) {
            return;
        }

        // Reuses the stored row's basePriceLibraryId, not its priceLibraryId, so an import keeps
        // pointing at the original base entry.
        this.basePriceLibraryId = oldPrice.getBasePriceLibraryId();
        this.priceLibraryId = oldPrice.getPriceLibraryId();
        this.setObjectVersionNumber(oldPrice.getObjectVersionNumber());

        // Only a blank sourceNum is filled from the stored row. sourceHeaderId and
        // parentSectionNum are not carried over.
        if (StringUtils.isBlank(this.sourceNum) && StringUtils.isNotBlank(oldPrice.getSourceNum())) {
            this.sourceNum = oldPrice.getSourceNum();
            this.itemNum = oldPrice.getItemNum();
        }
        // Contract and order keys are keyed on the id being null rather than on the number being
        // blank, and are copied as a group of id, number and line.
        if (Objects.isNull(this.contractId) && !Objects.isNull(oldPrice.getContractId())) {
            this.contractId = oldPrice.getContractId();
            this.contractNum = oldPrice.getContractNum();
            this.contractLineNum = oldPrice.getContractLineNum();
        }

        if (Objects.isNull(this.orderId) && !Objects.isNull(oldPrice.getOrderId())) {
            this.orderId = oldPrice.getOrderId();
            this.orderNum = oldPrice.getOrderNum();
            this.orderLineNum = oldPrice.getOrderLineNum();
        }
    }

    /**
     * Compares almost every own field, transient display fields and old* snapshots included, but
     * not the inherited audit fields and not, for example, biUomId, infoType, taxPrice,
     * centralPurchaseFlag, parentSectionNum or the purchase-organisation code and name. Changing
     * this list means changing hashCode the same way, or equal objects could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass instead of instanceof means a subclass instance never equals a PriceLibrary.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        PriceLibrary that = (PriceLibrary) o;
        return Objects.equals(priceLibraryId, that.priceLibraryId) &&
                Objects.equals(tenantId, that.tenantId) &&
                Objects.equals(itemNum, that.itemNum) &&
                Objects.equals(priceLibraryStatus, that.priceLibraryStatus) &&
                Objects.equals(sourceHeaderId, that.sourceHeaderId) &&
                Objects.equals(sourceNum, that.sourceNum) &&
                Objects.equals(sourceFrom, that.sourceFrom) &&
                Objects.equals(orderId, that.orderId) &&
                Objects.equals(orderNum, that.orderNum) &&
                Objects.equals(orderLineNum, that.orderLineNum) &&
                Objects.equals(contractId, that.contractId) &&
                Objects.equals(contractNum, that.contractNum) &&
                Objects.equals(contractLineNum, that.contractLineNum) &&
                Objects.equals(supplierTenantId, that.supplierTenantId) &&
                Objects.equals(supplierCompanyId, that.supplierCompanyId) &&
                Objects.equals(supplierCompanyNum, that.supplierCompanyNum) &&
                Objects.equals(supplierCompanyName, that.supplierCompanyName) &&
                Objects.equals(companyId, that.companyId) &&
                Objects.equals(companyName, that.companyName) &&
                Objects.equals(purOrganizationId, that.purOrganizationId) &&
                Objects.equals(invOrganizationId, that.invOrganizationId) &&
                Objects.equals(ouId, that.ouId) &&
                Objects.equals(itemId, that.itemId) &&
                Objects.equals(itemName, that.itemName) &&
                Objects.equals(itemCode, that.itemCode) &&
                Objects.equals(itemCategoryId, that.itemCategoryId) &&
                Objects.equals(uomId, that.uomId) &&
                Objects.equals(unitPrice, that.unitPrice) &&
                Objects.equals(oldUnitPrice, that.oldUnitPrice) &&
                Objects.equals(unitPriceMeaning, that.unitPriceMeaning) &&
                Objects.equals(ladderInquiryFlag, that.ladderInquiryFlag) &&
                Objects.equals(oldLadderInquiryFlag, that.oldLadderInquiryFlag) &&
                Objects.equals(priceSource, that.priceSource) &&
                Objects.equals(sourceSystem, that.sourceSystem) &&
                Objects.equals(adaptableFlag, that.adaptableFlag) &&
                Objects.equals(quotationExpiryDateFrom, that.quotationExpiryDateFrom) &&
                Objects.equals(oldQuotationExpiryDateFrom, that.oldQuotationExpiryDateFrom) &&
                Objects.equals(quotationExpiryDateTo, that.quotationExpiryDateTo) &&
                Objects.equals(oldQuotationExpiryDateTo, that.oldQuotationExpiryDateTo) &&
                Objects.equals(taxIncludedFlag, that.taxIncludedFlag) &&
                Objects.equals(taxId, that.taxId) &&
                Objects.equals(oldTaxId, that.oldTaxId) &&
                Objects.equals(currencyCode, that.currencyCode) &&
                Objects.equals(oldCurrencyCode, that.oldCurrencyCode) &&
                Objects.equals(directoryCreateFlag, that.directoryCreateFlag) &&
                Objects.equals(manualCreateFlag, that.manualCreateFlag) &&
                Objects.equals(basePriceLibraryId, that.basePriceLibraryId) &&
                Objects.equals(historyFlag, that.historyFlag) &&
                Objects.equals(taxRate, that.taxRate) &&
                Objects.equals(currencyId, that.currencyId) &&
                Objects.equals(exchangeRateId, that.exchangeRateId) &&
                Objects.equals(exchangeRateType, that.exchangeRateType) &&
                Objects.equals(exchangeRateDate, that.exchangeRateDate) &&
                Objects.equals(exchangeRate, that.exchangeRate) &&
                Objects.equals(minPurchaseQuantity, that.minPurchaseQuantity) &&
                Objects.equals(oldMinPurchaseQuantity, that.oldMinPurchaseQuantity) &&
                Objects.equals(priceBatchQuantity, that.priceBatchQuantity) &&
                Objects.equals(minPackageQuantity, that.minPackageQuantity) &&
                Objects.equals(releasedBy, that.releasedBy) &&
                Objects.equals(docId, that.docId) &&
                Objects.equals(changePercent, that.changePercent) &&
                Objects.equals(remark, that.remark) &&
                Objects.equals(purchaseAgentId, that.purchaseAgentId) &&
                Objects.equals(purchaseAgentName, that.purchaseAgentName) &&
                Objects.equals(purchaseAgentNum, that.purchaseAgentNum) &&
                Objects.equals(sourceCode, that.sourceCode) &&
                Objects.equals(quotationLineId, that.quotationLineId) &&
                Objects.equals(ladderPriceLibList, that.ladderPriceLibList) &&
                Objects.equals(oldLadderPriceLibList, that.oldLadderPriceLibList) &&
                Objects.equals(redFlag, that.redFlag) &&
                Objects.equals(ouName, that.ouName) &&
                Objects.equals(invOrganizationName, that.invOrganizationName) &&
                Objects.equals(itemCategoryName, that.itemCategoryName) &&
                Objects.equals(uomName, that.uomName) &&
                Objects.equals(priceSourceMeaning, that.priceSourceMeaning) &&
                Objects.equals(priceLibraryStatusMeaning, that.priceLibraryStatusMeaning) &&
                Objects.equals(isSelected, that.isSelected) &&
                Objects.equals(isNew, that.isNew) &&
                Objects.equals(detailUserId, that.detailUserId) &&
                Objects.equals(priceLibraryStatusList, that.priceLibraryStatusList) &&
                Objects.equals(taxCode, that.taxCode) &&
                Objects.equals(description, that.description) &&
                Objects.equals(realName, that.realName) &&
                Objects.equals(ids, that.ids) &&
                Objects.equals(companyNum, that.companyNum) &&
                Objects.equals(rfxLineItemId, that.rfxLineItemId) &&
                Objects.equals(quotationDetailFlag, that.quotationDetailFlag) &&
                Objects.equals(specs, that.specs) &&
                Objects.equals(ouNum, that.ouNum) &&
                Objects.equals(invOrganizationNum, that.invOrganizationNum) &&
                Objects.equals(itemCategoryNum, that.itemCategoryNum) &&
                Objects.equals(taxNumber, that.taxNumber);
    }

    /**
     * Hashes the same fields as equals, in the same order, so the two stay consistent. Because it
     * includes mutable fields such as status and the ladder lists, an entry held in a HashSet or
     * used as a HashMap key must not be changed while stored there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(priceLibraryId, tenantId, itemNum, priceLibraryStatus, sourceHeaderId, sourceNum, sourceFrom, orderId, orderNum, orderLineNum, contractId, contractNum, contractLineNum, supplierTenantId, supplierCompanyId, supplierCompanyNum, supplierCompanyName, companyId, companyName, purOrganizationId, invOrganizationId, ouId, itemId, itemName, itemCode, itemCategoryId, uomId, unitPrice, oldUnitPrice, unitPriceMeaning, ladderInquiryFlag, oldLadderInquiryFlag, priceSource, sourceSystem, adaptableFlag, quotationExpiryDateFrom, oldQuotationExpiryDateFrom, quotationExpiryDateTo, oldQuotationExpiryDateTo, taxIncludedFlag, taxId, oldTaxId, currencyCode, oldCurrencyCode, directoryCreateFlag, manualCreateFlag, basePriceLibraryId, historyFlag, taxRate, currencyId, exchangeRateId, exchangeRateType, exchangeRateDate, exchangeRate, minPurchaseQuantity, oldMinPurchaseQuantity, priceBatchQuantity, minPackageQuantity, releasedBy, docId, changePercent, remark, purchaseAgentId, purchaseAgentName, purchaseAgentNum, sourceCode, quotationLineId, ladderPriceLibList, oldLadderPriceLibList, redFlag, ouName, invOrganizationName, itemCategoryName, uomName, priceSourceMeaning, priceLibraryStatusMeaning, isSelected, isNew, detailUserId, priceLibraryStatusList, taxCode, description, realName, ids, companyNum, rfxLineItemId, quotationDetailFlag, specs, ouNum, invOrganizationNum, itemCategoryNum, taxNumber);
    }

    /**
     * docId takes part in equals and hashCode, like the other persisted fields.
     */
    public Long getDocId() {
        return docId;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }


    public List<LadderPriceLib> getOldLadderPriceLibList() {
        return oldLadderPriceLibList;
    }

    public void setOldLadderPriceLibList(List<LadderPriceLib> oldLadderPriceLibList) {
        this.oldLadderPriceLibList = oldLadderPriceLibList;
    }

    /**
     * Returns the stored start date, or the current time when it is null, without writing the
     * default back into the field.
     */
    public Date initQuotationExpiryDateFrom() {
         return Optional.ofNullable(this.quotationExpiryDateFrom).orElse(new Date());
    }

    /**
     * Same fallback for the end date. A null end therefore reads as "now" here, while
     * updateDisplayPriceLibraryStatus treats a null date as VALID.
     */
    public Date initQuotationExpiryDateTo() {
        return Optional.ofNullable(this.quotationExpiryDateTo).orElse(new Date());
    }

    public List<String> getPriceLibraryStatusList() {
        return priceLibraryStatusList;
    }

    public void setPriceLibraryStatusList(List<String> priceLibraryStatusList) {
        this.priceLibraryStatusList = priceLibraryStatusList;
    }

    public String getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(String changePercent) {
        this.changePercent = changePercent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Copied into every probe built by initQueryPriceLibrary, whichever key branch is taken.
     */
    public Long getPurchaseAgentId() {
        return purchaseAgentId;
    }

    public void setPurchaseAgentId(Long purchaseAgentId) {
        this.purchaseAgentId = purchaseAgentId;
    }

    public String getPurchaseAgentName() {
        return purchaseAgentName;
    }

    public void setPurchaseAgentName(String purchaseAgentName) {
        this.purchaseAgentName = purchaseAgentName;
    }

    public Long getParentSectionNum() {
        return parentSectionNum;
    }

    public void setParentSectionNum(Long parentSectionNum) {
        this.parentSectionNum = parentSectionNum;
    }

    /**
     * Fills this object, not a copy, with the RFX header's id as sourceHeaderId, its tenant and
     * source SOURCE, then returns it for chaining. Other fields keep their values, so a reused
     * object carries old criteria along.
     */
    public PriceLibrary initQueryParamByRfxHeader(RfxHeader rfxHeader) {
        // 添加原表ID
        this.sourceHeaderId = rfxHeader.getRfxHeaderId();
        this.tenantId = rfxHeader.getTenantId();
        this.priceSource = "SOURCE";
        return this;
    }

    /**
     * Overwrites every property this entry shares with the history record, null values included,
     * except the id, creator, creation date and version number. The kept id and version let the
     * overwritten entry still be saved against the same stored row.
     */
    public void coverByHistory(PriceLibHistory lastHistory) {
        BeanUtils.copyProperties(lastHistory,this, "priceLibraryId", "createdBy", "creationDate", "objectVersionNumber");
    }
}
