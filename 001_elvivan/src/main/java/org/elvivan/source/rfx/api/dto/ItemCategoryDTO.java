/*
 * Carries one purchasing category record. It holds the category's id and codes, its operating unit
 * and unit of measure with their display names, and its place in the hierarchy through
 * parentCategoryId, parentCategoryName and levelPath. Several flags and codes sit beside their
 * display text, such as enabledFlag with enabledFlagMeaning and impStandard with
 * impStandardMeaning. The class has no logic, so nothing here keeps a code and its display value
 * consistent; whoever fills the object sets both.
 */
package org.elvivan.source.rfx.api.dto;

/**
 * 采购品目
 */
public class ItemCategoryDTO {

    /**
     * The category's own id; parentCategoryId and itemId are separate ids, and no link between
     * them is checked here.
     */
    private Long categoryId;

    private Long tenantId;

    private String categoryCode;

    private String categoryName;

    /**
     * 业务实体ID,关联Hpfm_ou
     */
    private Long ouId;

    /**
     * Code only; uomName is filled on its own.
     */
    private String uomCode;

    /**
     * Display name for ouId; it is not looked up from the id here.
     */
    private String ouName;

    private String uomName;

    /**
     * 层级--父品类id
     */
    private Long parentCategoryId;


    /**
     * 父品类名称
     */

    private String parentCategoryName;
    /**
     * 有效性
     */

    private Integer enabledFlag;
    /**
     * 报价模板中使用
     */
    private Integer templateEnabledFlag;

    /**
     * Stored as an opaque string; this class neither builds nor parses the path.
     */
    private String levelPath;

    /**
     * 重要度
     */
    private String impStandard;

    /**
     * Display text for impStandard; the two are kept in step only by whoever sets them.
     */
    private String impStandardMeaning;
    /**
     * 创建方式
     */
    private String sourceCode;

    /**
     * 外部系统
     */
    private String externalSystemCode;

    /**
     * 品目类型
     */
    private String categoryType;

    /**
     * 有效性Meaning
     */
    private String enabledFlagMeaning;

    /**
     * 有叶子无分支的标识
     */
    private String childFlag;

    /**
     * Optional item id carried beside the category; nothing here reads or checks it.
     */
    private Long itemId;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public String getUomCode() {
        return uomCode;
    }

    public void setUomCode(String uomCode) {
        this.uomCode = uomCode;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public Long getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(Long parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }

    /**
     * Integer and possibly null; unboxing it into an int throws NullPointerException, so compare
     * it as an object.
     */
    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    /**
     * Separate from enabledFlag; a category may carry one flag without the other, since neither
     * setter touches the other field.
     */
    public Integer getTemplateEnabledFlag() {
        return templateEnabledFlag;
    }

    public void setTemplateEnabledFlag(Integer templateEnabledFlag) {
        this.templateEnabledFlag = templateEnabledFlag;
    }

    public String getLevelPath() {
        return levelPath;
    }

    public void setLevelPath(String levelPath) {
        this.levelPath = levelPath;
    }

    public String getImpStandard() {
        return impStandard;
    }

    public void setImpStandard(String impStandard) {
        this.impStandard = impStandard;
    }

    public String getImpStandardMeaning() {
        return impStandardMeaning;
    }

    public void setImpStandardMeaning(String impStandardMeaning) {
        this.impStandardMeaning = impStandardMeaning;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getEnabledFlagMeaning() {
        return enabledFlagMeaning;
    }

    public void setEnabledFlagMeaning(String enabledFlagMeaning) {
        this.enabledFlagMeaning = enabledFlagMeaning;
    }

    /**
     * Unlike the Integer flags, childFlag is a String, so it must be compared with string values,
     * not numbers.
     */
    public String getChildFlag() {
        return childFlag;
    }

    public void setChildFlag(String childFlag) {
        this.childFlag = childFlag;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
}
