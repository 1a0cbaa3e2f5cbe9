/*
 * One attribute (name and value) of a master-data item; the query takes the item id and
 * optionally a list of attribute names. setItemId returns the object so a query can be built in one
 * expression.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

/**
 * 物料属性
 */
public class ItemAttributeDTO {

    private Long tenantId;
    private Long itemId;
    private String attributeName;
    private String attributeValue;
    private List<String> attributeNameList;

    /**
     * 返回自身，便于链式构造查询条件
     */
    public ItemAttributeDTO setItemId(Long itemId) {
        this.itemId = itemId;
        return this;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public List<String> getAttributeNameList() {
        return attributeNameList;
    }

    public void setAttributeNameList(List<String> attributeNameList) {
        this.attributeNameList = attributeNameList;
    }
}
