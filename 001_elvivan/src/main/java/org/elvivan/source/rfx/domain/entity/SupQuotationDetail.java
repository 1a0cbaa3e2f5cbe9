/*
 * Maps one row of ssrc_sup_quotation_detail: a configuration item in a supplier's quotation, with
 * its quantity, unit price and total cost, keyed by tenant, source header, quotation header and
 * source line item. Rows form a tree through parentDetailId, levelPath and the transient children
 * list, and ROOT_ID 0 marks the top. Transient fields carry template, attachment and input-control
 * settings that are never stored. Callers build query probes with the constructors or setQueryPara
 * and fill derived values before saving with setInsertOrUpdatePara. Numbering for display comes
 * from initQuotationDetailLineNum.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.apache.commons.beanutils.ConvertUtils;
import org.hibernate.validator.constraints.NotBlank;
import org.elvivan.source.rfx.api.dto.QuotationDetailDTO;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.SupQuoColumnAttr;

/**
 * (SupQuotationDetail)实体类
 *
 */
@ApiModel("投标报价明细表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_sup_quotation_detail")
public class SupQuotationDetail extends AuditDomain {

    /**
     * Property names as strings, for building criteria that refer to fields by name; renaming a
     * field means updating its constant too.
     */
    public static final String FIELD_SUP_QUOTATION_DETAIL_ID = "supQuotationDetailId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_QUOTATION_HEADER_ID = "quotationHeaderId";
    public static final String FIELD_RFX_LINE_ITEM_ID = "rfxLineItemId";
    public static final String FIELD_CONFIG_CODE = "configCode";
    public static final String FIELD_CONFIG_NAME = "configName";
    public static final String FIELD_CONFIG_QUANTITY = "configQuantity";
    public static final String FIELD_CONFIG_UNIT_PRICE = "configUnitPrice";
    public static final String FIELD_CONFIG_COST = "configCost";
    public static final String FIELD_QUO_DETAIL_ATTACHMENT_UUID = "quoDetailAttachmentUuid";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_CREATE_FLAG = "createFlag";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_SUP_QUO_TEMPLATE_FLAG = "supQuoTemplateFlag";
    public static final String FIELD_PARENT_DETAIL_ID = "parentDetailId";
    public static final String FIELD_LEVEL_PATH = "levelPath";
    public static final String FIELD_LINE_SEQUENCE = "lineSequence";

    //根节点
    public static final Long ROOT_ID = 0L;

    /**
     * Sets the query keys for one line item and one quotation line. The constructor at 67 has the
     * same parameter count, and only the fifth type (Long here, Integer there) tells them apart,
     * so a bare null in that position will not compile as ambiguous.
     */
    public SupQuotationDetail(Long tenantId, Long rfxLineItemId, Long quotationLineId, Long quotationHeaderId, Long sourceHeaderId, String sourceFrom) {
        this.tenantId = tenantId;
        this.rfxLineItemId = rfxLineItemId;
        this.quotationLineId = quotationLineId;
        this.quotationHeaderId = quotationHeaderId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
    }

    /**
     * Takes the header id before the line item id, the reverse of the constructor above;
     * rfxHeaderId is stored as sourceHeaderId.
     */
    public SupQuotationDetail(Long tenantId, Long rfxHeaderId, Long quotationHeaderId, Long rfxLineItemId, Integer supQuoTemplateFlag, String sourceFrom) {
        this.tenantId = tenantId;
        this.sourceHeaderId = rfxHeaderId;
        this.quotationHeaderId = quotationHeaderId;
        this.rfxLineItemId = rfxLineItemId;
        this.supQuoTemplateFlag = supQuoTemplateFlag;
        this.sourceFrom = sourceFrom;

    }

    public Integer getChildFlag() {
        return childFlag;
    }

    public void setChildFlag(Integer childFlag) {
        this.childFlag = childFlag;
    }

    /**
     * The children list is transient, so it exists only while a tree is assembled in memory and is
     * not written back.
     */
    public List<SupQuotationDetail> getChildren() {
        return children;
    }

    public void setChildren(List<SupQuotationDetail> children) {
        this.children = children;
    }

    /**
     * A parentDetailId equal to ROOT_ID (0) marks a top-level row.
     */
    public Long getParentDetailId() {
        return parentDetailId;
    }

    public void setParentDetailId(Long parentDetailId) {
        this.parentDetailId = parentDetailId;
    }

    public String getLevelPath() {
        return levelPath;
    }

    public void setLevelPath(String levelPath) {
        this.levelPath = levelPath;
    }

    public Long getLineSequence() {
        return lineSequence;
    }

    public void setLineSequence(Long lineSequence) {
        this.lineSequence = lineSequence;
    }

    /**
     * Column definitions and supplier column attributes travel with the row for display only; they
     * are not mapped to columns.
     */
    @Transient
    private List<QuotationColumn> quotationColumns;

    @Transient
    private List<SupQuoColumnAttr> supQuoColumnAttrs;

    /**
     * 采购方报价模板附件UUID
     */
    @ApiModelProperty("采购方报价模板附件UUID")
    @Transient
    private String attachmentUuid;
    /**
     * 供应商附件必传标示
     */
    @ApiModelProperty("供应商附件必传标示")
    @Transient
    private Integer attachmentNeedFlag;

    /**
     * 数量属性控制SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)
     */
    @ApiModelProperty("数量属性控制SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)")
    @Transient
    private String quantityNature;

    /**
     * 单价属性控制SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)
     */
    @ApiModelProperty("单价属性控制SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)")
    @Transient
    private String unitPriceNature;

    /**
     * 备注属性控制SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)
     */
    @ApiModelProperty("备注属性控制SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)")
    @Transient
    private String remarkNature;

    @ApiModelProperty("报价模板id")
    @Transient
    private Long quotationTemplateId;

    @ApiModelProperty("配置项要求")
    @Transient
    private String configDemand;

    /**
     * Holds several line item ids for a multi-item query; filled by the comma-list constructor or
     * by setQueryPara.
     */
    @Transient
    private List<Long> rfxLineItemIdList;

    /**
     * quotationLineId is transient, so it only carries query context and is never persisted.
     */
    @Transient
    private Long quotationLineId;

    //报价模板信息
    @Transient
    private Long templateDetailId;
    @Transient
    private Long templateId;
    @Transient
    private String templateNum;
    @Transient
    private String templateName;

    @Transient
    private Integer allowCreateFlag;

    /**
     * setQueryPara copies this value into the persisted supQuoTemplateFlag.
     */
    @Transient
    private Integer quotationTemplateFlag;

    @Transient
    private List<SupQuotationDetail> children;

    @Transient
    private Integer childFlag;

    /**
     * Filled by initQuotationDetailLineNum, starting at 1.
     */
    @Transient
    private Integer quotationDetailLineNum;

    //
    // 数据库字段
    // ------------------------------------------------------------------------------
    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long supQuotationDetailId;
    /**
     * The NotNull and NotBlank rules below apply only when the object is run through bean
     * validation.
     */
    @ApiModelProperty(value = "租户ID", required = true)
    @NotNull
    private Long tenantId;
    @ApiModelProperty(value = "询价单头Id", required = true)
    @NotNull
    private Long sourceHeaderId;
    @ApiModelProperty(value = "报价单头Id", required = true)
    @NotNull
    private Long quotationHeaderId;
    @ApiModelProperty(value = "询价单物料行Id", required = true)
    @NotNull
    private Long rfxLineItemId;
    @ApiModelProperty("配置编码")
    private String configCode;
    @ApiModelProperty("配置项")
    @NotBlank
    private String configName;
    @ApiModelProperty("配置项数量")
    private BigDecimal configQuantity;
    @ApiModelProperty("配置项单价")
    private BigDecimal configUnitPrice;
    @ApiModelProperty("备注")
    private String remark;
    /**
     * Derived by setInsertOrUpdatePara instead of being entered directly.
     */
    @ApiModelProperty("配置项总价")
    private BigDecimal configCost;
    @ApiModelProperty("供应商报价明细附件")
    private String quoDetailAttachmentUuid;
    @ApiModelProperty("供应商新建报价明细标识")
    private Integer createFlag;
    /**
     * Set by the constructors and setQueryPara; it has no API description.
     */
    private String sourceFrom;
    @ApiModelProperty("供应商报价明细模板头标识")
    private Integer supQuoTemplateFlag;

    @ApiModelProperty("父ID")
    private Long parentDetailId;

    @ApiModelProperty("层级关系")
    private String levelPath;

    @ApiModelProperty("行序列")
    private Long lineSequence;

    /**
     * Declared explicitly because the other constructors would otherwise leave the class without a
     * no-argument constructor.
     */
    public SupQuotationDetail() {
    }

    /**
     * Carries only the id, tenant and attachment UUID, the fields needed to target one row and
     * change its attachment.
     */
    public SupQuotationDetail(Long tenantId, Long supQuotationDetailId, String quoDetailAttachmentUuid) {
        this.tenantId = tenantId;
        this.supQuotationDetailId = supQuotationDetailId;
        this.quoDetailAttachmentUuid = quoDetailAttachmentUuid;
    }

    public SupQuotationDetail(Long tenantId, String rfxLineItemIds, Long quotationHeaderId, Long sourceHeaderId) {
        this.tenantId = tenantId;
        // Splits the comma list and converts each part to Long; for example "3,5" gives [3, 5]. A
        // null string throws NullPointerException at split.
        Long[] evaluateScoreIdArray = (Long[]) ConvertUtils.convert(rfxLineItemIds.split(","), Long.class);
        // Arrays.asList gives a fixed-size list, so adding to rfxLineItemIdList later throws
        // UnsupportedOperationException.
        this.rfxLineItemIdList = Arrays.asList(evaluateScoreIdArray);
        this.quotationHeaderId = quotationHeaderId;
        this.sourceHeaderId = sourceHeaderId;
    }

    public Integer getQuotationDetailLineNum() {
        return quotationDetailLineNum;
    }

    public void setQuotationDetailLineNum(Integer quotationDetailLineNum) {
        this.quotationDetailLineNum = quotationDetailLineNum;
    }

    /* 初始化报价明细行号 */
    public void initQuotationDetailLineNum(List<SupQuotationDetail> result) {
        // Numbers the given list in iteration order and ignores this instance's own fields. Three
        // rows get 1, 2 and 3, and an empty list is left unchanged.
        int index = 1;
        for (SupQuotationDetail supQuotationDetail : result) {
            supQuotationDetail.setQuotationDetailLineNum(index++);
        }
    }

    /**
     * Copies five template and attachment settings from the DTO onto the transient fields; a null
     * DTO throws NullPointerException.
     */
    public void setInitPara (QuotationDetailDTO quotationDetailDTO){
        this.allowCreateFlag = quotationDetailDTO.getAllowCreateFlag();
        this.attachmentUuid = quotationDetailDTO.getAttachmentUuid();
        this.attachmentNeedFlag = quotationDetailDTO.getAttachmentNeedFlag();
        this.templateName = quotationDetailDTO.getTemplateName();
        this.templateNum = quotationDetailDTO.getTemplateNum();
    }

    public void setInsertOrUpdatePara(){
        // configCost is quantity times unit price. For example, 2.5 × 4.00 gives 10.000, since
        // BigDecimal.multiply adds the scales. If either value is null the cost becomes zero
        // rather than null.
        if(getConfigQuantity() != null && getConfigUnitPrice() != null){
            this.setConfigCost(getConfigQuantity().multiply(getConfigUnitPrice()));
        }else{
            this.setConfigCost(BigDecimal.ZERO);
        }
    }


    /**
     * Overwrites all query keys at once, so values set earlier for these fields are lost.
     */
    public void setQueryPara(Long tenantId,
                             Long sourceLineItemId,
                             Long quotationLineId,
                             Long quotationHeaderId,
                             Long sourceHeaderId,
                             String sourceFrom){
            this.tenantId = tenantId;
            this.rfxLineItemId = sourceLineItemId;
            this.quotationLineId = quotationLineId;
            this.quotationHeaderId = quotationHeaderId;
            this.sourceHeaderId = sourceHeaderId;
            this.sourceFrom = sourceFrom;
            // Wraps the single line item id in a fixed-size one-element list, so queries that
            // filter by the id list match exactly that item.
            this.rfxLineItemIdList = Arrays.asList(sourceLineItemId);
            // Reads quotationTemplateFlag at call time, so it must be set beforehand; otherwise
            // supQuoTemplateFlag becomes null.
            this.supQuoTemplateFlag = quotationTemplateFlag;
    }

    public List<QuotationColumn> getQuotationColumns() {
        return quotationColumns;
    }

    public void setQuotationColumns(List<QuotationColumn> quotationColumns) {
        this.quotationColumns = quotationColumns;
    }

    public List<SupQuoColumnAttr> getSupQuoColumnAttrs() {
        return supQuoColumnAttrs;
    }

    public void setSupQuoColumnAttrs(List<SupQuoColumnAttr> supQuoColumnAttrs) {
        this.supQuoColumnAttrs = supQuoColumnAttrs;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public Integer getAttachmentNeedFlag() {
        return attachmentNeedFlag;
    }

    public void setAttachmentNeedFlag(Integer attachmentNeedFlag) {
        this.attachmentNeedFlag = attachmentNeedFlag;
    }

    public String getQuantityNature() {
        return quantityNature;
    }

    public void setQuantityNature(String quantityNature) {
        this.quantityNature = quantityNature;
    }

    public String getUnitPriceNature() {
        return unitPriceNature;
    }

    public void setUnitPriceNature(String unitPriceNature) {
        this.unitPriceNature = unitPriceNature;
    }

    public String getRemarkNature() {
        return remarkNature;
    }

    public void setRemarkNature(String remarkNature) {
        this.remarkNature = remarkNature;
    }

    public Long getQuotationTemplateId() {
        return quotationTemplateId;
    }

    public void setQuotationTemplateId(Long quotationTemplateId) {
        this.quotationTemplateId = quotationTemplateId;
    }

    public String getConfigDemand() {
        return configDemand;
    }

    public void setConfigDemand(String configDemand) {
        this.configDemand = configDemand;
    }

    public List<Long> getRfxLineItemIdList() {
        return rfxLineItemIdList;
    }

    public void setRfxLineItemIdList(List<Long> rfxLineItemIdList) {
        this.rfxLineItemIdList = rfxLineItemIdList;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getTemplateDetailId() {
        return templateDetailId;
    }

    public void setTemplateDetailId(Long templateDetailId) {
        this.templateDetailId = templateDetailId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getTemplateNum() {
        return templateNum;
    }

    public void setTemplateNum(String templateNum) {
        this.templateNum = templateNum;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public Integer getAllowCreateFlag() {
        return allowCreateFlag;
    }

    public void setAllowCreateFlag(Integer allowCreateFlag) {
        this.allowCreateFlag = allowCreateFlag;
    }

    public Integer getQuotationTemplateFlag() {
        return quotationTemplateFlag;
    }

    public void setQuotationTemplateFlag(Integer quotationTemplateFlag) {
        this.quotationTemplateFlag = quotationTemplateFlag;
    }

    public Long getSupQuotationDetailId() {
        return supQuotationDetailId;
    }

    public void setSupQuotationDetailId(Long supQuotationDetailId) {
        this.supQuotationDetailId = supQuotationDetailId;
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

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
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

    public BigDecimal getConfigQuantity() {
        return configQuantity;
    }

    public void setConfigQuantity(BigDecimal configQuantity) {
        this.configQuantity = configQuantity;
    }

    public BigDecimal getConfigUnitPrice() {
        return configUnitPrice;
    }

    public void setConfigUnitPrice(BigDecimal configUnitPrice) {
        this.configUnitPrice = configUnitPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getConfigCost() {
        return configCost;
    }

    public void setConfigCost(BigDecimal configCost) {
        this.configCost = configCost;
    }

    public String getQuoDetailAttachmentUuid() {
        return quoDetailAttachmentUuid;
    }

    public void setQuoDetailAttachmentUuid(String quoDetailAttachmentUuid) {
        this.quoDetailAttachmentUuid = quoDetailAttachmentUuid;
    }

    public Integer getCreateFlag() {
        return createFlag;
    }

    public void setCreateFlag(Integer createFlag) {
        this.createFlag = createFlag;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Integer getSupQuoTemplateFlag() {
        return supQuoTemplateFlag;
    }

    public void setSupQuoTemplateFlag(Integer supQuoTemplateFlag) {
        this.supQuoTemplateFlag = supQuoTemplateFlag;
    }
}
