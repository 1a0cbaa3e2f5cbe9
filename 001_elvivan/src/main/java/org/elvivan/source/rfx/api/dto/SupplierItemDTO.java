/*
 * Holds one supplier's quoted price for a line item, with who entered it and when, and turns the
 * entry fields into a display label. Once realName, loginName and entryMethod are set, a caller
 * runs dealWithQuotationName or findQuotationName to fill quotationName. The first always
 * overwrites that field; the second does so only for offline entries. Calling either before those
 * inputs are set puts nulls into the label. findQuotationName also replaces a blank unit name with
 * an empty string.
 */
package org.elvivan.source.rfx.api.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.springframework.format.annotation.DateTimeFormat;

public class SupplierItemDTO {

    @ApiModelProperty(value = "行号")
    private Integer num;
    @ApiModelProperty(value = "物料code")
    private String itemCode;
    @ApiModelProperty(value = "物料名称")
    private String itemName;
    @ApiModelProperty(value = "供应商名称")
    private String supplierCompanyName;
    @ApiModelProperty(value = "供应商编码")
    private String supplierCompanyNum;
    private Long quotationHeaderId;

    private Long recordId;
    private Long supplierCompanyId;
    private Long quotationLineId;
    @ApiModelProperty(value = "价格")
    private BigDecimal quotationPrice;
    @ApiModelProperty(value = "报价时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date quotationDate;

    private String realName;

    private String orderType;

    private Integer orderFlag;

    private Long tenantId;

    private Long rfxLineItemId;

    private String loginName;
    /**
     * The helpers below compare this value exactly, so only upper-case ONLINE and OFFLINE select
     * their branches; null or any other text counts as neither.
     */
    @ApiModelProperty(value = "线上或线下录入OFFLINE 线下 ONLINE 线上")
    private String entryMethod;
    @ApiModelProperty(value = "报价人")
    private String quotationName;

    private String uomName;

    @ApiModelProperty(value = "轮次")
    private Integer roundNumber;

    public Integer getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Integer roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getQuotationName() {
        return quotationName;
    }

    public void setQuotationName(String quotationName) {
        this.quotationName = quotationName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEntryMethod() {
        return entryMethod;
    }

    public void setEntryMethod(String entryMethod) {
        this.entryMethod = entryMethod;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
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

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public BigDecimal getQuotationPrice() {
        return quotationPrice;
    }

    public void setQuotationPrice(BigDecimal quotationPrice) {
        this.quotationPrice = quotationPrice;
    }

    public Date getQuotationDate() {
        return quotationDate;
    }

    public void setQuotationDate(Date quotationDate) {
        this.quotationDate = quotationDate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Integer getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(Integer orderFlag) {
        this.orderFlag = orderFlag;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * The label depends only on entryMethod. ONLINE gives a fixed supplier-online label; anything
     * else, null included, gives realName(loginName), so realName R and loginName L yield R(L). A
     * null name is concatenated as the text null.
     */
    public void dealWithQuotationName(){
        quotationName = "ONLINE".equals(entryMethod)
                ? "供应商线上报价" : realName + "(" + loginName + ")";
    }

    public void findQuotationName(){
        // Only OFFLINE rewrites the label, joining realName and loginName with no separator inside
        // full-width brackets, so R and L produce RL. For other entry methods, quotationName keeps
        // whatever it held before.
        if("OFFLINE".equals(entryMethod)) {
            quotationName = "（由【" + realName + loginName + "】线下录入）";
        }
        // isBlank is true for null, empty and whitespace-only text, so a null or space-only unit
        // becomes an empty string and later string building never sees null here.
        if(StringUtils.isBlank(uomName)) {
            uomName = "";
        }
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

}
