/*
 * Persists one purchase-requisition-to-sourcing merge rule for a tenant and company in table
 * ssrc_pr_turn_merge_rule, inheriting audit and version columns from AuditDomain. Each Integer
 * merge flag switches one grouping dimension on or off, from company through demand department,
 * and enabledFlag switches the whole rule. initDefaultRule fills an instance as the default rule.
 * validDefaultRule rejects disabling that default rule, and it reads the companyId and enabledFlag
 * already set, so it is only meaningful once both are populated.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hzero.core.base.BaseConstants;

/**
 * 申请转寻源并单规则
 *
 */
@ApiModel("申请转寻源并单规则")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_pr_turn_merge_rule")
public class PrTurnMergeRule extends AuditDomain {
    /**
     * Readable labels, one per merge dimension, with nearly the same text as the matching field
     * descriptions. The label paired with mergeUnitFlag reads as demand department, so go by the
     * flag it pairs with rather than by the constant name.
     */
    public static final String MERGE_COMPANY_MSG = "合并规则-公司";
    public static final String MERGE_BU_MSG = "合并规则-业务实体";
    public static final String MERGE_PURCHASE_ORG_MSG = "合并规则-采购组织";
    public static final String MERGE_AGENT_MSG = "合并规则-采购员";
    public static final String MERGE_PR_NUM_MSG = "合并规则-采购申请编号";
    public static final String MERGE_ITEM_MSG = "合并规则-物料编码";
    public static final String MERGE_ITEM_CTG_MSG = "合并规则-物料分类";
    public static final String MERGE_CURRENCY_MSG = "合并规则-币种";
    public static final String MERGE_UNIT_MSG = "合并规则-需求部门";

    /**
     * Java property names as strings, for places where a field must be named by text, such as
     * update or query field lists. Each must match its field name exactly, so rename both
     * together.
     */
    public static final String FIELD_MERGE_RULE_ID = "mergeRuleId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_MERGE_COMPANY_FLAG = "mergeCompanyFlag";
    public static final String FIELD_MERGE_BU_FLAG = "mergeBuFlag";
    public static final String FIELD_MERGE_PURCHASE_ORG_FLAG = "mergePurchaseOrgFlag";
    public static final String FIELD_MERGE_AGENT_FLAG = "mergeAgentFlag";
    public static final String FIELD_MERGE_PR_NUM_FLAG = "mergePrNumFlag";
    public static final String FIELD_MERGE_ITEM_FLAG = "mergeItemFlag";
    public static final String FIELD_MERGE_ITEM_CTG_FLAG = "mergeItemCtgFlag";
    public static final String FIELD_MERGE_CURRENCY_FLAG = "mergeCurrencyFlag";
    public static final String FIELD_MERGE_UNIT_FLAG = "mergeUnitFlag";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";

    /**
     * Generated primary key. initDefaultRule leaves it untouched, so a default rule built on a
     * fresh instance has no id until it is persisted.
     */
    @ApiModelProperty("")
    @Id
    @GeneratedValue
    private Long mergeRuleId;

    @ApiModelProperty(value = "租户ID", required = true)
    @NotNull
    private Long tenantId;

    /**
     * The value -1 marks the tenant's default rule, and both initDefaultRule and validDefaultRule
     * key on it. validDefaultRule unboxes this field, so it must be non-null when that method
     * runs.
     */
    @ApiModelProperty(value = "规则公司ID", required = true)
    @NotNull
    private Long companyId;

    @ApiModelProperty(value = "合并规则-公司", required = true)
    @NotNull
    private Integer mergeCompanyFlag;

    @ApiModelProperty(value = "合并规则-业务实体", required = true)
    @NotNull
    private Integer mergeBuFlag;

    @ApiModelProperty(value = "合并规则-采购组织", required = true)
    @NotNull
    private Integer mergePurchaseOrgFlag;

    @ApiModelProperty(value = "合并规则-采购员", required = true)
    @NotNull
    private Integer mergeAgentFlag;

    @ApiModelProperty(value = "合并规则-采购申请编号", required = true)
    @NotNull
    private Integer mergePrNumFlag;

    @ApiModelProperty(value = "合并规则-物料", required = true)
    @NotNull
    private Integer mergeItemFlag;

    @ApiModelProperty(value = "合并规则-物料分类", required = true)
    @NotNull
    private Integer mergeItemCtgFlag;

    @ApiModelProperty(value = "合并规则-币种", required = true)
    @NotNull
    private Integer mergeCurrencyFlag;

    @ApiModelProperty(value = "合并规则-需求部门", required = true)
    @NotNull
    private Integer mergeUnitFlag;

    @ApiModelProperty(value = "启用标志", required = true)
    @NotNull
    private Integer enabledFlag;

    @Transient
    private String companyName;

    /**
     * 默认规则的公司ID为 -1
     */
    public void initDefaultRule() {
        // Sets only companyId and the ten flags: merge by company on, every other dimension off,
        // and the rule enabled. tenantId, mergeRuleId and companyName keep their prior values, so
        // the tenant must be set separately before the instance can pass @NotNull validation.
        this.companyId = -1L;
        this.mergeCompanyFlag = BaseConstants.Flag.YES;
        this.mergeBuFlag = BaseConstants.Flag.NO;
        this.mergePurchaseOrgFlag = BaseConstants.Flag.NO;
        this.mergeAgentFlag = BaseConstants.Flag.NO;
        this.mergePrNumFlag = BaseConstants.Flag.NO;
        this.mergeItemFlag = BaseConstants.Flag.NO;
        this.mergeItemCtgFlag = BaseConstants.Flag.NO;
        this.mergeCurrencyFlag = BaseConstants.Flag.NO;
        this.mergeUnitFlag = BaseConstants.Flag.NO;
        this.enabledFlag = BaseConstants.Flag.YES;
    }

    public void validDefaultRule() {
        // Applies only to the default rule. For companyId -1 with enabledFlag NO it throws
        // CommonException with code error.default_rule_not_disable. Any other company, or a null
        // enabledFlag, returns normally; for example, companyId 5 with enabledFlag NO passes.
        if (-1L == this.companyId.longValue()) {
            // equals on the Integer constant compares values, unlike == on two boxed Integers. It
            // also keeps a null enabledFlag from throwing, since NO.equals(null) is false.
            if (BaseConstants.Flag.NO.equals(this.enabledFlag)) {
                throw new CommonException("error.default_rule_not_disable");
            }
        }
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getMergeRuleId() {
        return this.mergeRuleId;
    }

    public void setMergeRuleId(Long mergeRuleId) {
        this.mergeRuleId = mergeRuleId;
    }

    /**
     * @return 租户ID
     */
    public Long getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 规则公司ID
     */
    public Long getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * @return 合并规则-公司
     */
    public Integer getMergeCompanyFlag() {
        return this.mergeCompanyFlag;
    }

    public void setMergeCompanyFlag(Integer mergeCompanyFlag) {
        this.mergeCompanyFlag = mergeCompanyFlag;
    }

    /**
     * @return 合并规则-业务实体
     */
    public Integer getMergeBuFlag() {
        return this.mergeBuFlag;
    }

    public void setMergeBuFlag(Integer mergeBuFlag) {
        this.mergeBuFlag = mergeBuFlag;
    }

    /**
     * @return 合并规则-采购组织
     */
    public Integer getMergePurchaseOrgFlag() {
        return this.mergePurchaseOrgFlag;
    }

    public void setMergePurchaseOrgFlag(Integer mergePurchaseOrgFlag) {
        this.mergePurchaseOrgFlag = mergePurchaseOrgFlag;
    }

    /**
     * @return 合并规则-采购员
     */
    public Integer getMergeAgentFlag() {
        return this.mergeAgentFlag;
    }

    public void setMergeAgentFlag(Integer mergeAgentFlag) {
        this.mergeAgentFlag = mergeAgentFlag;
    }

    /**
     * @return 合并规则-采购申请编号
     */
    public Integer getMergePrNumFlag() {
        return this.mergePrNumFlag;
    }

    public void setMergePrNumFlag(Integer mergePrNumFlag) {
        this.mergePrNumFlag = mergePrNumFlag;
    }

    /**
     * @return 合并规则-物料
     */
    public Integer getMergeItemFlag() {
        return this.mergeItemFlag;
    }

    public void setMergeItemFlag(Integer mergeItemFlag) {
        this.mergeItemFlag = mergeItemFlag;
    }

    /**
     * @return 合并规则-物料分类
     */
    public Integer getMergeItemCtgFlag() {
        return this.mergeItemCtgFlag;
    }

    public void setMergeItemCtgFlag(Integer mergeItemCtgFlag) {
        this.mergeItemCtgFlag = mergeItemCtgFlag;
    }

    /**
     * @return 合并规则-币种
     */
    public Integer getMergeCurrencyFlag() {
        return this.mergeCurrencyFlag;
    }

    public void setMergeCurrencyFlag(Integer mergeCurrencyFlag) {
        this.mergeCurrencyFlag = mergeCurrencyFlag;
    }

    public Integer getMergeUnitFlag() {
        return mergeUnitFlag;
    }

    public void setMergeUnitFlag(Integer mergeUnitFlag) {
        this.mergeUnitFlag = mergeUnitFlag;
    }

    /**
     * @return 启用标志
     */
    public Integer getEnabledFlag() {
        return this.enabledFlag;
    }

    /**
     * The setter performs no check of its own. Setting NO here on a rule whose companyId is -1 is
     * exactly the case validDefaultRule rejects.
     */
    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

}
