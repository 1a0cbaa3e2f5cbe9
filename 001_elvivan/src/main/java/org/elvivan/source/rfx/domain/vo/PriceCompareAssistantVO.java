/*
 * Parameters of the price-compare assistant. The request binds tenant, RFX header, config type, the
 * first-load flag and the chosen quotation headers and line items; the service then fills the
 * config id and the default config items. The two constructors build the history lookup of one
 * supplier's price: by item id, or by RFX header and line number for items without master data.
 */
package org.elvivan.source.rfx.domain.vo;

import java.util.List;

/**
 * 比价助手参数
 */
public class PriceCompareAssistantVO {

    private Long tenantId;
    private Long rfxHeaderId;
    private Long itemId;
    private Integer rfxLineItemNum;
    private Long supplierId;
    private Long configId;
    /**
     * 配置类型
     */
    private String configType;
    /**
     * 是否首次进入 1/0
     */
    private Integer firstFlag;
    private List<String> defaultConfigItemList;
    private List<Long> quotationHeaderIdList;
    private List<Long> rfxLineItemIdList;

    public PriceCompareAssistantVO() {
    }

    public PriceCompareAssistantVO(Long tenantId, Long itemId, Long supplierId) {
        this.tenantId = tenantId;
        this.itemId = itemId;
        this.supplierId = supplierId;
    }

    public PriceCompareAssistantVO(Long tenantId, Long rfxHeaderId, Integer rfxLineItemNum, Long supplierId) {
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
        this.rfxLineItemNum = rfxLineItemNum;
        this.supplierId = supplierId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Integer getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Integer rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public Long getConfigId() {
        return configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public Integer getFirstFlag() {
        return firstFlag;
    }

    public void setFirstFlag(Integer firstFlag) {
        this.firstFlag = firstFlag;
    }

    public List<String> getDefaultConfigItemList() {
        return defaultConfigItemList;
    }

    public void setDefaultConfigItemList(List<String> defaultConfigItemList) {
        this.defaultConfigItemList = defaultConfigItemList;
    }

    public List<Long> getQuotationHeaderIdList() {
        return quotationHeaderIdList;
    }

    public void setQuotationHeaderIdList(List<Long> quotationHeaderIdList) {
        this.quotationHeaderIdList = quotationHeaderIdList;
    }

    public List<Long> getRfxLineItemIdList() {
        return rfxLineItemIdList;
    }

    public void setRfxLineItemIdList(List<Long> rfxLineItemIdList) {
        this.rfxLineItemIdList = rfxLineItemIdList;
    }
}
