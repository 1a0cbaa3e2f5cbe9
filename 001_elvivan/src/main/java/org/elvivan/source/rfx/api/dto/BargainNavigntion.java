/*
 * One entry of the item navigation bar of the bargain assistant. The same object carries the query
 * (tenant and RFX header, set from the path) and each returned line item. initConcatName builds the
 * label shown in the bar from the line number, item code and item name, skipping the parts that are
 * blank.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 比价助手物料导航栏
 */
public class BargainNavigntion {

    private Long tenantId;
    private Long rfxHeaderId;
    private Long rfxLineItemId;
    private Long rfxLineItemNum;
    private Long itemId;
    private String itemCode;
    private String itemName;
    private String concatName;

    /**
     * 拼接导航栏显示名称: 行号-物料编码-物料名称
     */
    public void initConcatName() {
        List<String> parts = new ArrayList<>(3);
        if (this.rfxLineItemNum != null) {
            parts.add(String.valueOf(this.rfxLineItemNum));
        }
        if (StringUtils.isNotBlank(this.itemCode)) {
            parts.add(this.itemCode);
        }
        if (StringUtils.isNotBlank(this.itemName)) {
            parts.add(this.itemName);
        }
        this.concatName = StringUtils.join(parts, "-");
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

    public String getConcatName() {
        return concatName;
    }

    public void setConcatName(String concatName) {
        this.concatName = concatName;
    }
}
