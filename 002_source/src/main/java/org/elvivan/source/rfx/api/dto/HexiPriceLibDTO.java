/*
 * Holds one price library line as it moves through spreadsheet import, lookup and screen display,
 * extending PriceLibrary with extra fields that, apart from itemSpecification, are marked
 * @Transient so JPA maps no column for them. validateField checks an imported row field by field
 * and records the first problem it finds on the ImportData. initImport fills the defaults for a
 * new line, optionally linked to an earlier PriceLibrary. initQueryPriceLibrary builds a probe for
 * released lines with the same business keys. The three methods read and write the inherited
 * PriceLibrary state and share no other state.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.core.exception.CommonException;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.message.MessageAccessor;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibrary;

public class HexiPriceLibDTO extends PriceLibrary {

    @Transient
    @ApiModelProperty(value = "工作流标识")
    private Integer wfpFlag;

    @Transient
    @ApiModelProperty(value = "工作流单据ID")
    private List<String> wflIds;

    @Transient
    private Long hexiPriceLibraryId;


    /**
     * Required on import: validateField rejects a null value, while any number, including zero,
     * passes.
     */
    @ApiModelProperty(value = "不含铜单价")
    @Transient
    private BigDecimal excludeCuprumPrice;

    /**
     * Required on import only as non-null; validateField applies no range, so zero or a negative
     * quantity is accepted.
     */
    @ApiModelProperty(value = "最大采购数量")
    @Transient
    private BigDecimal maxPurchaseQuantity;

    /**
     * Must be non-null and not negative on import; zero is accepted here, unlike unitPrice, which
     * must be above zero.
     */
    @ApiModelProperty(value = "价格批量")
    @Transient
    private BigDecimal priceBatchQuantity;

    /**
     * 审批状态
     */
    @Transient
    @ApiModelProperty(value = "审批状态")
    @LovValue(value = "SPCX.APPVOVE_STATUS", meaningField = "approveStatusMeaning")
    private String approveStatus;

    @Transient
    @ApiModelProperty(value = "审批状态含义")
    private String approveStatusMeaning;

    @Transient
    private Long hexiObjectVersionNumber;

    @Transient
    @ApiModelProperty(value = "供应商投标行ID")
    private Long quotationLineId;

    /**
     * 阶梯报价
     */
    @Transient
    private List<LadderPriceLib> ladderPriceLibList;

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
    @ApiModelProperty(value = "价格来源")
    private String priceSourceMeaning;
    @Transient
    @ApiModelProperty(value = "价格库状态")
    private String priceLibraryStatusMeaning;
    @Transient
    @ApiModelProperty(value = "是否勾选")
    private Integer isSelected;
    @Transient
    @ApiModelProperty(value = "是否新建")
    private Integer isNew;
    /**
     * Set to the importing user's id by initImport, alongside createdBy and releasedBy.
     */
    @Transient
    @ApiModelProperty(value = "当前登录人id")
    private Long detailUserId;

    /**
     * Checked only for null in validateField, so an empty string passes where a blank companyNum
     * would not.
     */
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

    @Transient
    private Long rfxLineItemId;

    @Transient
    private Long quotationDetailFlag;

    /**
     * The *Num fields hold codes from an import row; validateField requires companyNum and ouNum
     * to be non-blank but invOrganizationNum only non-null, while initQueryPriceLibrary uses the
     * inherited ids, not these codes.
     */
    @Transient
    private String companyNum;
    @Transient
    private String ouNum;
    @Transient
    private String invOrganizationNum;
    @Transient
    private String itemCategoryNum;
    @Transient
    private BigDecimal taxNumber;
    @Transient
    private String itemCodeFrom;
    @Transient
    private String itemCodeTo;
    private String itemSpecification;
    /**
     * 是否含铜标识
     */
    @Transient
    @ApiModelProperty(
            value = "是否含铜标识"
    )
    private Integer includeCuprumFlag;
    /**
     * 铜克重
     */
    @Transient
    @ApiModelProperty(
            value = "铜克重"
    )
    private BigDecimal cuprumWeightGram;
    /**
     * 铜单价
     */
    @Transient
    @ApiModelProperty(
            value = "铜单价"
    )
    private BigDecimal cuprumPrice;

    @Transient
    @ApiModelProperty(
            value = "不含铜行金额"
    )
    private BigDecimal excludeCuprumLineAmount;
    
    @Transient
    @ApiModelProperty(
            value = "型号"
    )
    private String model;

    public HexiPriceLibDTO() {
    }

    /**
     * Turns this row into a new price line for the given tenant and user. super.initRelease runs
     * first, so every value set after it replaces whatever initRelease put in the same field. The
     * status becomes NEW, the source CREATE and the source system SRM, and the exchange rate is
     * forced to 1 whatever the currency. The user becomes creator, releaser and detailUserId.
     */
    public void initImport(PriceLibrary oldPirce,Long tenantId,Long userId) {
        super.initRelease(oldPirce);
        super.setExchangeRate(BigDecimal.ONE);
        super.setCreatedBy(userId);
        super.setReleasedBy(userId);
        super.setTenantId(tenantId);
        super.setPriceLibraryStatus("NEW");
        super.setAdaptableFlag(BaseConstants.Flag.YES);
        super.setManualCreateFlag(BaseConstants.Flag.NO);
        super.setPriceSource("CREATE");
        // oldPirce may be null; in that case basePriceLibraryId is left as initRelease set it,
        // otherwise it points at the old line's priceLibraryId.
        if (Objects.nonNull(oldPirce)){
            super.setBasePriceLibraryId(oldPirce.getPriceLibraryId());
        }
        this.setDetailUserId(userId);
        super.setSourceSystem("SRM");
    }
    
    public Long getDetailUserId() {
        return detailUserId;
    }

    public void setDetailUserId(Long detailUserId) {
        this.detailUserId = detailUserId;
    }

    public Long getHexiObjectVersionNumber() {
        return hexiObjectVersionNumber;
    }

    public void setHexiObjectVersionNumber(Long hexiObjectVersionNumber) {
        this.hexiObjectVersionNumber = hexiObjectVersionNumber;
    }

    public Long getHexiPriceLibraryId() {
        return hexiPriceLibraryId;
    }

    public void setHexiPriceLibraryId(Long hexiPriceLibraryId) {
        this.hexiPriceLibraryId = hexiPriceLibraryId;
    }

    public BigDecimal getExcludeCuprumPrice() {
        return excludeCuprumPrice;
    }

    public void setExcludeCuprumPrice(BigDecimal excludeCuprumPrice) {
        this.excludeCuprumPrice = excludeCuprumPrice;
    }

    public BigDecimal getMaxPurchaseQuantity() {
        return maxPurchaseQuantity;
    }

    public void setMaxPurchaseQuantity(BigDecimal maxPurchaseQuantity) {
        this.maxPurchaseQuantity = maxPurchaseQuantity;
    }

    public List<String> getWflIds() {
        return wflIds;
    }

    public void setWflIds(List<String> wflIds) {
        this.wflIds = wflIds;
    }


    public Integer getIncludeCuprumFlag() {
        return includeCuprumFlag;
    }

    public void setIncludeCuprumFlag(Integer includeCuprumFlag) {
        this.includeCuprumFlag = includeCuprumFlag;
    }

    public BigDecimal getCuprumWeightGram() {
        return cuprumWeightGram;
    }

    public void setCuprumWeightGram(BigDecimal cuprumWeightGram) {
        this.cuprumWeightGram = cuprumWeightGram;
    }

    public BigDecimal getCuprumPrice() {
        return cuprumPrice;
    }

    public void setCuprumPrice(BigDecimal cuprumPrice) {
        this.cuprumPrice = cuprumPrice;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public BigDecimal getExcludeCuprumLineAmount() {
        return excludeCuprumLineAmount;
    }

    public void setExcludeCuprumLineAmount(BigDecimal excludeCuprumLineAmount) {
        this.excludeCuprumLineAmount = excludeCuprumLineAmount;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApproveStatusMeaning() {
        return approveStatusMeaning;
    }

    public void setApproveStatusMeaning(String approveStatusMeaning) {
        this.approveStatusMeaning = approveStatusMeaning;
    }

    public Integer getWfpFlag() {
        return wfpFlag;
    }

    public void setWfpFlag(Integer wfpFlag) {
        this.wfpFlag = wfpFlag;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public List<LadderPriceLib> getLadderPriceLibList() {
        return ladderPriceLibList;
    }

    public void setLadderPriceLibList(List<LadderPriceLib> ladderPriceLibList) {
        this.ladderPriceLibList = ladderPriceLibList;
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

    /**
     * Overrides the PriceLibrary getter, so code that holds this object as a PriceLibrary reads
     * this field instead of the parent's value.
     */
    @Override
    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Overridden for the same reason as getIsSelected: reads through a PriceLibrary reference
     * return this class's isNew.
     */
    @Override
    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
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

    /**
     * Checks an import row against the required fields in a fixed order and stops at the first
     * failure. On a failure it adds one translated message to context and returns false, so a row
     * with several gaps reports only the earliest one. It returns true only when every check
     * passes, and it changes no field of this object.
     */
    public boolean validateField(ImportData context){
        // isBlank treats null, empty and whitespace-only text alike, so a cell holding only spaces
        // fails here.
        if (StringUtils.isBlank(getCompanyNum())) {
            context.addErrorMsg(MessageAccessor.getMessage("error.company_num_is_not_null").desc());
            return false;
        }

        if (StringUtils.isBlank(getOuNum())) {
            context.addErrorMsg(MessageAccessor.getMessage("ou_code.error").desc());
            return false;
        }

        if (StringUtils.isBlank(getItemCode())) {
            context.addErrorMsg(MessageAccessor.getMessage("error.item_code_is_not_null").desc());
            return false;
        }

        if (StringUtils.isBlank(getSupplierCompanyNum())) {
            context.addErrorMsg(MessageAccessor.getMessage("error.supplier_num_is_not_null").desc());
            return false;
        }

        // This null check must stay before the compareTo below, which would throw on a null price.
        if (Objects.isNull(getUnitPrice())){
            context.addErrorMsg(MessageAccessor.getMessage("error.price_required").desc());
            return false;
        }

        // Runs only after the null check above, so compareTo cannot see null. Zero or a negative
        // price is rejected like the other checks, which only record a message for this row.
        if (getUnitPrice().compareTo(BigDecimal.ZERO) <= 0){
            context.addErrorMsg(MessageAccessor.getMessage("error.price_must_greater_than_zero").desc());
            return false;
        }

        if (StringUtils.isBlank(getCurrencyCode())){
            context.addErrorMsg(MessageAccessor.getMessage("error.currency_can_not_be_null").desc());
            return false;
        }

        // initImport sets exchangeRate to 1, so on an object that has already been through
        // initImport this check passes.
        if (Objects.isNull(getExchangeRate())){
            context.addErrorMsg(MessageAccessor.getMessage("error.exchange_rate_can_not_be_null").desc());
            return false;
        }
        // From here the checks read fields directly and test only for null: an empty
        // invOrganizationNum or taxCode string passes, unlike companyNum and ouNum above.
        if (this.excludeCuprumPrice ==null){
            context.addErrorMsg(MessageAccessor.getMessage("error.exclude_cuprum_price_can_not_null").desc());
            return false;
        }

        if (this.invOrganizationNum ==null){
            context.addErrorMsg(MessageAccessor.getMessage("error.inv_num_is_not_null").desc());
            return false;
        }

        if (this.taxCode ==null){
            context.addErrorMsg(MessageAccessor.getMessage("tax_code.no.found").desc());
            return false;
        }

        if (this.getCurrencyCode() ==null){
            context.addErrorMsg(MessageAccessor.getMessage("error.currency_not_found").desc());
            return false;
        }

        if (this.getExchangeRate() ==null){
            context.addErrorMsg(MessageAccessor.getMessage("error.exchange_rate_can_not_be_null").desc());
            return false;
        }

        // Both ends of the validity range are required, but nothing here compares them, so a from
        // date after the to date passes.
        if (this.getQuotationExpiryDateFrom() ==null){
            context.addErrorMsg(MessageAccessor.getMessage("quotation.end.not.found").desc());
            return false;
        }

        if (this.getQuotationExpiryDateTo() ==null){
            context.addErrorMsg(MessageAccessor.getMessage("quotation.end.not.found").desc());
            return false;
        }

        // Worked cases: null fails and -1 fails, while 0 and 5 pass, because only values below
        // zero are rejected.
        if (this.priceBatchQuantity == null || this.priceBatchQuantity.compareTo(BigDecimal.ZERO) < 0 ){
            context.addErrorMsg(MessageAccessor.getMessage("price.batch.quantity.below.zero").desc());
            return false;
        }

        // Only presence is checked; a maximum of 0 passes, and nothing compares it with
        // priceBatchQuantity.
        if (this.maxPurchaseQuantity == null ){
            context.addErrorMsg(MessageAccessor.getMessage("rfx_quantity.error").desc());
            return false;
        }

        // Reached only when none of the checks above returned false.
        return true;
    }

    public String getItemCodeFrom() {
        return itemCodeFrom;
    }

    public void setItemCodeFrom(String itemCodeFrom) {
        this.itemCodeFrom = itemCodeFrom;
    }

    public String getItemCodeTo() {
        return itemCodeTo;
    }

    public void setItemCodeTo(String itemCodeTo) {
        this.itemCodeTo = itemCodeTo;
    }

    public String getItemSpecification() {
        return itemSpecification;
    }

    public void setItemSpecification(String itemSpecification) {
        this.itemSpecification = itemSpecification;
    }

    /**
     * Builds a fresh PriceLibrary probe in RELEASE status carrying only this line's company, OU,
     * item code, supplier and inventory organization ids, with no price, currency or dates. It
     * reads the inherited id fields, not the *Num codes, so those ids must already be filled for
     * the probe to carry them.
     */
    @Override
    public PriceLibrary initQueryPriceLibrary(){
        PriceLibrary queryPriceLibrary = new PriceLibrary();
        queryPriceLibrary.setPriceLibraryStatus("RELEASE");
        queryPriceLibrary.setCompanyId(super.getCompanyId());
        queryPriceLibrary.setOuId(super.getOuId());
        queryPriceLibrary.setItemCode(super.getItemCode());
        queryPriceLibrary.setSupplierCompanyId(super.getSupplierCompanyId());
        queryPriceLibrary.setInvOrganizationId(super.getInvOrganizationId());
        return queryPriceLibrary;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
