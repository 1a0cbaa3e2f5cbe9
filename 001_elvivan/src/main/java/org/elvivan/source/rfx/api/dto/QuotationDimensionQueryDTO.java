/*
 * Filters of the quotation-template category queries: tenant (from the path), template id or code,
 * and item category code or name.
 */
package org.elvivan.source.rfx.api.dto;

/**
 * 报价维度查询条件
 */
public class QuotationDimensionQueryDTO {

    /**
     * Boxed like templateId so that, when a caller sets nothing, the value stays null rather than
     * zero.
     */
    private Long tenantId;
    private Long templateId;
    /**
     * Carries the template code next to templateId; nothing in this class requires either one to
     * be set or stops both from being set.
     */
    private String templateCode;
    private String itemCategoryCode;
    /**
     * Kept apart from itemCategoryCode so that a filter can use the code, the name or both; this
     * class does no trimming or case change.
     */
    private String itemCategoryName;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getItemCategoryCode() {
        return itemCategoryCode;
    }

    public void setItemCategoryCode(String itemCategoryCode) {
        this.itemCategoryCode = itemCategoryCode;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }
}
