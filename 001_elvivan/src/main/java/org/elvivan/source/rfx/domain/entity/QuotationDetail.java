/*
 * Holds one quotation detail row in ssrc_quotation_detail: a configuration item (configCode,
 * configName, configDemand) from a quotation template, attached to one line item of a sourcing
 * header for one tenant. Callers build it through one of the constructors, each of which fills
 * only a subset of fields, and then complete the rest with setters before the row is saved.
 * quotationDimension and quotationDimensionValue together say which category or item the template
 * applies to. The @NotNull and @NotBlank marks are checked only where a bean validator runs, never
 * by any constructor.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 报价模板明细
 */
@ApiModel("报价模板明细")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_quotation_detail")
public class QuotationDetail extends AuditDomain {
    /**
     * Values are the Java property names, used by query and update code to name columns, so each
     * must stay equal to its field name.
     */
    public static final String FIELD_QUOTATION_DETAIL_ID = "quotationDetailId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_RFX_LINE_ITEM_ID = "rfxLineItemId";
    public static final String FIELD_QUOTATION_DIMENSION = "quotationDimension";
    public static final String FIELD_QUOTATION_DIMENSION_VALUE = "quotationDimensionValue";
    public static final String FIELD_QUOTATION_TEMPLATE_ID = "quotationTemplateId";
    public static final String FIELD_CONFIG_CODE = "configCode";
    public static final String FIELD_CONFIG_NAME = "configName";
    public static final String FIELD_CONFIG_DEMAND = "configDemand";
    public static final String FIELD_TEMPLATE_VERSION_NUMBER = "templateVersionNumber";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_QUOTATION_TEMPLATE_FLAG= "quotationTemplateFlag";

    @Id
    @GeneratedValue
    @ApiModelProperty("表ID，主键")
    private Long quotationDetailId;

    @NotNull
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @NotNull
    @ApiModelProperty(value = "询价单头Id", required = true)
    private Long sourceHeaderId;

    @NotNull
    @ApiModelProperty(value = "询价单物料行Id", required = true)
    private Long rfxLineItemId;

    @NotBlank
    @ApiModelProperty(value = "报价模板维度SSRC.QUOTATION_DIMENSION(ITEM_CATEGORY/品类|ITEM/物料)", required = true)
    private String quotationDimension;

    /**
     * Read together with quotationDimension: with ITEM_CATEGORY the number is a category key, with
     * ITEM an item key, so value 42 means category 42 in one row and item 42 in another.
     */
    @NotNull
    @ApiModelProperty(value = "报价模板维度值，模板维度不同存值来源不同，品类表主键/物料表主键", required = true)
    private Long quotationDimensionValue;

    @NotNull
    @ApiModelProperty(value = "报价明细模板id", required = true)
    private Long quotationTemplateId;

    @NotBlank
    @ApiModelProperty("配置编码")
    private String configCode;

    @NotBlank
    @ApiModelProperty("配置项")
    private String configName;

    /**
     * configDemand and sourceFrom carry no validation mark, so they may stay null.
     */
    private String configDemand;

    private String sourceFrom;

    @ApiModelProperty(value = "报价模板标识")
    private Integer quotationTemplateFlag;

    /**
     * Sets only header, line item and source, and a null sourceHeaderId leaves the field at its
     * null default; tenantId, template id, dimension and config fields stay null and must be set
     * before validation.
     */
    public QuotationDetail(Long sourceHeaderId, Long rfxLineItemId, String sourceFrom) {
        if(sourceHeaderId != null){
            this.sourceHeaderId = sourceHeaderId;
        }
        this.rfxLineItemId = rfxLineItemId;
        this.sourceFrom = sourceFrom;
    }

    /**
     * Fills only tenantId and quotationTemplateId, the latter from oldTemplateId; every other
     * field stays null.
     */
    public QuotationDetail(Long tenantId, Long oldTemplateId) {
        this.tenantId = tenantId;
        this.quotationTemplateId = oldTemplateId;
    }

    /**
     * Parameter order puts the header id before sourceFrom and the line item id, unlike the three-
     * and four-argument Long constructors, which take the line item id before the header id.
     */
    public QuotationDetail(Long tenantId, Long sourceHeaderId, String sourceFrom, Long rfxLineItemId, Long quotationTemplateId, String templateDimension) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.rfxLineItemId = rfxLineItemId;
        this.quotationTemplateId = quotationTemplateId;
        this.quotationDimension = templateDimension;
    }

    public Integer getQuotationTemplateFlag() {
        return quotationTemplateFlag;
    }

    public void setQuotationTemplateFlag(Integer quotationTemplateFlag) {
        this.quotationTemplateFlag = quotationTemplateFlag;
    }

    /**
     * Takes rfxLineItemId second and rfxHeaderId third, storing the latter as sourceHeaderId;
     * swapping the two arguments still compiles but stores each id in the other's field.
     */
    public QuotationDetail(Long tenantId, Long rfxLineItemId, Long rfxHeaderId) {
        this.tenantId = tenantId;
        this.sourceHeaderId = rfxHeaderId;
        this.rfxLineItemId = rfxLineItemId;
    }

    /**
     * Leaves every field null; needed wherever instances are created by reflection, since
     * declaring the other constructors removes Java's implicit one.
     */
    public QuotationDetail() {
    }

    /**
     * Delegates to the three-argument constructor, so its id order applies here too, then sets the
     * dimension; quotationDimensionValue still stays null.
     */
    public QuotationDetail(Long tenantId, Long rfxLineItemId, Long rfxHeaderId, String quotationTplDimension) {
        this(tenantId, rfxLineItemId, rfxHeaderId);
        this.quotationDimension = quotationTplDimension;
    }

    public String getSourceFrom() {
		return sourceFrom;
	}

	public void setSourceFrom(String sourceFrom) {
		this.sourceFrom = sourceFrom;
	}

    public Long getQuotationDetailId() {
        return quotationDetailId;
    }

    public void setQuotationDetailId(Long quotationDetailId) {
        this.quotationDetailId = quotationDetailId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public String getQuotationDimension() {
        return quotationDimension;
    }

    public void setQuotationDimension(String quotationDimension) {
        this.quotationDimension = quotationDimension;
    }

    public Long getQuotationDimensionValue() {
        return quotationDimensionValue;
    }

    public void setQuotationDimensionValue(Long quotationDimensionValue) {
        this.quotationDimensionValue = quotationDimensionValue;
    }

    public Long getQuotationTemplateId() {
        return quotationTemplateId;
    }

    public void setQuotationTemplateId(Long quotationTemplateId) {
        this.quotationTemplateId = quotationTemplateId;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigDemand() {
        return configDemand;
    }

    public void setConfigDemand(String configDemand) {
        this.configDemand = configDemand;
    }

}
