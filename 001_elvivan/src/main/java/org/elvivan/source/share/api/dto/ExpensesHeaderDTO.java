/*
 * Holds one expenses header record, such as a deposit owed by a supplier, together with display
 * columns copied from the sourcing document it belongs to. The core fields (tenant, company,
 * supplier, number, type, total and balance) are plain properties set by whoever builds the
 * object. initDisplayPare fills the display columns from either a bid header or an RFX header, and
 * records which one it used in sourceFrom. Each code field marked with @LovValue names a companion
 * Meaning field, so a value-set translation step can place readable text beside the stored code.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.springframework.util.ObjectUtils;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.rfx.domain.entity.RfxHeader;

public class ExpensesHeaderDTO {
    private Long expensesHeaderId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "招标公司", required = true)
    private Long companyId;

    @ApiModelProperty(value = "供应商租户ID", required = true)
    private Long supplierTenantId;

    @ApiModelProperty(value = "供应商公司ID", required = true)
    private Long supplierCompanyId;

    @ApiModelProperty(value = "费用单号", required = true)
    private String expensesNum;

    /**
     * Kept as a plain code; this class never reads it, and only the annotation text names a value
     * (DEPOSIT).
     */
    @ApiModelProperty(value = "费用类型(DEPOSIT/保证金)", required = true)
    private String expensesType;

    @ApiModelProperty(value = "费用总额", required = true)
    private BigDecimal expensesAmount;

    /**
     * Total and balance are independent fields: nothing here derives the balance from the total or
     * keeps it within it, so whoever sets them must keep them consistent.
     */
    @ApiModelProperty(value = "费用余额", required = true)
    private BigDecimal expensesBalanceAmount;

    @ApiModelProperty(value = "备注说明")
    private String remark;


    //展示列
    @ApiModelProperty(value = "寻源Id")
    private Long sourceId;

    @ApiModelProperty(value = "寻源单号")
    private String sourceNum;

    @ApiModelProperty(value = "寻源标题")
    private String sourceTitle;

    @ApiModelProperty(value = "公司名称")
    private String companyName;

    /**
     * The code is translated through SSRC.SOURCE_TYPE into sourceTypeMeaning. No method here sets
     * that meaning field, so it stays null until a translation step fills it.
     */
    @LovValue(value = "SSRC.SOURCE_TYPE",meaningField = "sourceTypeMeaning")
    @ApiModelProperty(value = "寻源类型")
    private String sourceType;

    @LovValue(value = "SSRC.SOURCE_METHOD",meaningField = "sourceMethodMeaning")
    @ApiModelProperty(value = "寻源方式")
    private String sourceMethod;

    /**
     * Held as a String, while sourceCreatedBy, the other person id here, is a Long; code that
     * compares or copies these ids must convert between the types.
     */
    @ApiModelProperty(value = "采购人 Id")
    private String  purchaserId;

    @ApiModelProperty(value = "单据创建人 Id")
    private Long sourceCreatedBy;

    @ApiModelProperty(value = "采购人")
    private String purchaserName;

    @ApiModelProperty(value = "单据创建人")
    private String sourceCreatedName;

    /**
     * initDisplayPare copies this from whichever header it is given, so it reflects the sourcing
     * document rather than this fee record.
     */
    private BigDecimal bidBond;

    /**
     * initDisplayPare sets this to the literal RFX or BID. It stays null if that method has not
     * run, or if both headers passed to it were non-null.
     */
    @ApiModelProperty(value = "来源 BID/RFX")
    private String sourceFrom;

    private String sourceMethodMeaning;
    private String sourceTypeMeaning;

    /**
     * Uses the lovCode attribute where sourceType and sourceMethod use value; the translated text
     * goes to sourceCategoryMeaning.
     */
    @LovValue(lovCode = "SSRC.SOURCE_CATEGORY", meaningField = "sourceCategoryMeaning")
    private String sourceCategory;
    private String  sourceCategoryMeaning;

    public String getSourceCategoryMeaning() {
        return sourceCategoryMeaning;
    }

    public void setSourceCategoryMeaning(String sourceCategoryMeaning) {
        this.sourceCategoryMeaning = sourceCategoryMeaning;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public String getSourceMethodMeaning() {
        return sourceMethodMeaning;
    }

    public void setSourceMethodMeaning(String sourceMethodMeaning) {
        this.sourceMethodMeaning = sourceMethodMeaning;
    }

    public String getSourceTypeMeaning() {
        return sourceTypeMeaning;
    }

    public void setSourceTypeMeaning(String sourceTypeMeaning) {
        this.sourceTypeMeaning = sourceTypeMeaning;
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

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public String getPurchaserId() {
        return purchaserId;
    }

    public void setPurchaserId(String purchaserId) {
        this.purchaserId = purchaserId;
    }

    public Long getSourceCreatedBy() {
        return sourceCreatedBy;
    }

    public void setSourceCreatedBy(Long sourceCreatedBy) {
        this.sourceCreatedBy = sourceCreatedBy;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getSourceCreatedName() {
        return sourceCreatedName;
    }

    public void setSourceCreatedName(String sourceCreatedName) {
        this.sourceCreatedName = sourceCreatedName;
    }

    public BigDecimal getBidBond() {
        return bidBond;
    }

    public void setBidBond(BigDecimal bidBond) {
        this.bidBond = bidBond;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getExpensesHeaderId() {
        return expensesHeaderId;
    }

    public void setExpensesHeaderId(Long expensesHeaderId) {
        this.expensesHeaderId = expensesHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public BigDecimal getExpensesAmount() {
        return expensesAmount;
    }

    public void setExpensesAmount(BigDecimal expensesAmount) {
        this.expensesAmount = expensesAmount;
    }

    public BigDecimal getExpensesBalanceAmount() {
        return expensesBalanceAmount;
    }

    public void setExpensesBalanceAmount(BigDecimal expensesBalanceAmount) {
        this.expensesBalanceAmount = expensesBalanceAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Fills companyId, tenantId and the display columns from exactly one of the two headers,
     * chosen by which argument is empty. For an entity object, ObjectUtils.isEmpty is true only
     * when it is null. So (null, rfx) copies the RFX values and (bid, null) copies the bid values.
     * When both are non-null, neither branch runs and every field keeps its previous value. When
     * both are null, the first branch dereferences the null RFX header and throws
     * NullPointerException.
     */
    public void initDisplayPare(BidHeader bidHeader, RfxHeader rfxHeader){
        // A null bid header means the RFX header supplies everything, overwriting any companyId or
        // tenantId set earlier.
        if (ObjectUtils.isEmpty(bidHeader)){
            this.companyId = rfxHeader.getCompanyId();
            this.tenantId = rfxHeader.getTenantId();
            this.bidBond = rfxHeader.getBidBond();
            this.sourceNum = rfxHeader.getRfxNum();
            this.sourceTitle = rfxHeader.getRfxTitle();
            this.sourceId = rfxHeader.getRfxHeaderId();
            // This tag tells later code how to read sourceId: here it holds an RFX header id, and
            // in the branch below a bid header id.
            this.sourceFrom = "RFX";
            this.companyName = rfxHeader.getCompanyName();
        }

        // This is a separate test, not an else. It can see a null bid header only after the RFX
        // branch has run, and in that case rfxHeader is non-null, so this branch is skipped.
        if (ObjectUtils.isEmpty(rfxHeader)){
            this.companyId = bidHeader.getCompanyId();
            this.tenantId = bidHeader.getTenantId();
            this.bidBond = bidHeader.getBidBond();
            this.sourceNum = bidHeader.getBidNum();
            this.sourceTitle = bidHeader.getBidTitle();
            this.sourceId = bidHeader.getBidHeaderId();
            this.sourceFrom = "BID";
            this.companyName = bidHeader.getCompanyName();
        }
    }
}
