/*
 * Maps one row of ssrc_quotation_tpl_dtl, a configuration line that belongs to a quotation
 * template through templateId. Lines can form a tree through parentDetailId and levelPath, with
 * ROOT_ID defined as a zero Long. Bean Validation marks the required columns, and the two
 * input-control codes each name their own transient meaning field. Transient fields carry child
 * lines, quotation columns and column attributes for building responses.
 * validRepeatCodeAndSequence must be called on a fully populated line before saving: it asks the
 * repository for clashing code or name, then for a clashing sequence, and throws CommonException
 * on either.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.elvivan.source.rfx.domain.repository.QuotationTplDtlRepository;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.QuotationColumnAttr;

@ApiModel("报价模板明细")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_quotation_tpl_dtl")
public class QuotationTplDtl extends AuditDomain {

    /**
     * 字段
     **/
    public static final String FIELD_TEMPLATE_DETAIL_ID = "templateDetailId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_CONFIG_CODE = "configCode";
    public static final String FIELD_CONFIG_NAME = "configName";
    public static final String FIELD_QUANTITY_NATURE = "quantityNature";
    public static final String FIELD_UNIT_PRICE_NATURE = "unitPriceNature";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_LINE_SEQUENCE = "lineSequence";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";
    public static final String FIELD_PARENT_DETAIL_ID = "parentDetailId";
    public static final String FIELD_LEVEL_PATH = "levelPath";
    /**
     * Zero Long with the same type as parentDetailId and templateDetailId, so it can be compared
     * with either directly.
     */
    public static final Long ROOT_ID = 0L;

    @ApiModelProperty("表ID，主键")
    @Id
    @GeneratedValue
    private Long templateDetailId;

    @NotNull
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @NotNull
    @ApiModelProperty(value = "报价模板主键", required = true)
    private Long templateId;

    /**
     * Capped at 60 characters by the standard Size constraint, while configName has no length
     * limit declared here.
     */
    @NotBlank
    @Size(max = 60)
    @ApiModelProperty(value = "配置编码", required = true)
    private String configCode;

    @NotBlank
    @ApiModelProperty(value = "配置项", required = true)
    private String configName;

    /**
     * quantityNature and unitPriceNature use the same LOV but name separate meaning fields, so
     * each readable value has to be read from its own field.
     */
    @NotBlank
    @LovValue(lovCode = "SSRC.QUOTATION_INPUT_TYPE", meaningField = "quantityNatureMeaning")
    @ApiModelProperty(value = "数量属性控制SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)", required = true)
    private String quantityNature;

    @NotBlank
    @LovValue(lovCode = "SSRC.QUOTATION_INPUT_TYPE", meaningField = "unitPriceNatureMeaning")
    @ApiModelProperty(value = "单价属性控制SSRC.QUOTATION_INPUT_TYPE(REQUIRED/必输|NOT_REQUIRED/非必输|READONLY/只读)", required = true)
    private String unitPriceNature;

    @ApiModelProperty("备注说明")
    private String remark;

    /**
     * Has no constraint, so a line can be saved with a null enabledFlag.
     */
    private Integer enabledFlag;

    /**
     * Checked for uniqueness among sibling lines by validRepeatCodeAndSequence, yet not required
     * by validation, so that check may run with a null value.
     */
    private Long lineSequence;

    @ApiModelProperty("父ID")
    private Long parentDetailId;

    @ApiModelProperty("层级path")
    private String levelPath;

    @Transient
    private String quantityNatureMeaning;

    @Transient
    private String unitPriceNatureMeaning;

    @Transient
    Map<Long,QuotationColumnAttr> quotationColumnAttrs;

    @Transient
    private List<QuotationColumn> quotationColumns;

    /**
     * Transient list of nested lines; it is never persisted and stays null until something
     * assembles the tree.
     */
    @Transient
    private List<QuotationTplDtl> children;

    @Transient
    private Long oldTemplateDetailId;

    @Transient
    private Integer childFlag;

    @Transient
    private Integer parentEnabledFlag;

    public Integer getParentEnabledFlag() {
        return parentEnabledFlag;
    }

    public void setParentEnabledFlag(Integer parentEnabledFlag) {
        this.parentEnabledFlag = parentEnabledFlag;
    }

    public Integer getChildFlag() {
        return childFlag;
    }

    public void setChildFlag(Integer childFlag) {
        this.childFlag = childFlag;
    }

    public Long getOldTemplateDetailId() {
        return oldTemplateDetailId;
    }

    public void setOldTemplateDetailId(Long oldTemplateDetailId) {
        this.oldTemplateDetailId = oldTemplateDetailId;
    }

    public List<QuotationTplDtl> getChildren() {
        return children;
    }

    public void setChildren(List<QuotationTplDtl> children) {
        this.children = children;
    }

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

    public List<QuotationColumn> getQuotationColumns() {
        return quotationColumns;
    }

    public void setQuotationColumns(List<QuotationColumn> quotationColumns) {
        this.quotationColumns = quotationColumns;
    }

    public Map<Long, QuotationColumnAttr> getQuotationColumnAttrs() {
        return quotationColumnAttrs;
    }

    public void setQuotationColumnAttrs(Map<Long, QuotationColumnAttr> quotationColumnAttrs) {
        this.quotationColumnAttrs = quotationColumnAttrs;
    }

    public Long getLineSequence() {
        return lineSequence;
    }

    public void setLineSequence(Long lineSequence) {
        this.lineSequence = lineSequence;
    }
    public QuotationTplDtl(){}

    public QuotationTplDtl(Long templateDetailId){
        this.templateDetailId = templateDetailId;
    }

    /**
     * Sets only tenant and template and leaves the key null, so inserting such an instance gets a
     * new generated id under newTemplateId.
     */
    public QuotationTplDtl(Long tenantId,Long newTemplateId){
        this.tenantId = tenantId;
        this.templateId = newTemplateId;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public Long getTemplateDetailId() {
        return templateDetailId;
    }

    public void setTemplateDetailId(Long templateDetailId) {
        this.templateDetailId = templateDetailId;
    }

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQuantityNatureMeaning() {
        return quantityNatureMeaning;
    }

    public void setQuantityNatureMeaning(String quantityNatureMeaning) {
        this.quantityNatureMeaning = quantityNatureMeaning;
    }

    public String getUnitPriceNatureMeaning() {
        return unitPriceNatureMeaning;
    }

    public void setUnitPriceNatureMeaning(String unitPriceNatureMeaning) {
        this.unitPriceNatureMeaning = unitPriceNatureMeaning;
    }

    /**
     * Prints only the scalar columns and their meanings; sequence, flags, tree fields and column
     * lists are left out, so the output stays flat even when children are attached.
     */
    @Override
    public String toString() {
        return "QuotationTplDtl{" +
                "templateDetailId=" + templateDetailId +
                ", tenantId=" + tenantId +
                ", templateId=" + templateId +
                ", configCode='" + configCode + '\'' +
                ", configName='" + configName + '\'' +
                ", quantityNature='" + quantityNature + '\'' +
                ", quantityNatureMeaning='" + quantityNatureMeaning + '\'' +
                ", unitPriceNature='" + unitPriceNature + '\'' +
                ", unitPriceNatureMeaning='" + unitPriceNatureMeaning + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

    /**
     * Runs two repository counts in order and stops at the first conflict, so the sequence query
     * runs only once the code-and-name check has passed; it returns normally when both counts are
     * zero. The matching rules for the first count sit in selectRepeatCodeAndName, which receives
     * this whole line as its argument.
     */
    public void validRepeatCodeAndSequence(QuotationTplDtlRepository quotationTplDtlRepository){
        //验证列编码或名称是否重复
        int columnCodeCount = quotationTplDtlRepository.selectRepeatCodeAndName(this);
        // Any positive count is enough to reject the line, whether one other line clashes or
        // several do.
        if (columnCodeCount > 0){
            throw new CommonException("error.repeat_code_or_name");
        }

        //验证列顺序是否重复
        int columnSequenceCount = quotationTplDtlRepository.selectCountByCondition(Condition.builder(QuotationTplDtl.class)
                .andWhere(Sqls.custom()
                        .andEqualTo(QuotationTplDtl.FIELD_LINE_SEQUENCE, this.lineSequence)
                        .andEqualTo(QuotationTplDtl.FIELD_TEMPLATE_ID, this.templateId)
                        .andNotEqualTo(QuotationTplDtl.FIELD_TEMPLATE_DETAIL_ID, this.templateDetailId, true)
                        .andEqualTo(QuotationTplDtl.FIELD_PARENT_DETAIL_ID, this.parentDetailId)
                        .andEqualTo(QuotationTplDtl.FIELD_TENANT_ID, this.tenantId)).build());
        // The count takes lines with equal sequence, template, parent and tenant while excluding
        // this line's own id, so re-saving a line does not clash with itself. For example, if
        // siblings sit at 10 and 20, a new line at 20 fails but re-saving the line at 20 passes.
        // Unlike the first check, the exception here carries literal text rather than a message
        // code.
        if (columnSequenceCount > 0){
            throw new CommonException("列顺序已存在");
        }

    }
}
