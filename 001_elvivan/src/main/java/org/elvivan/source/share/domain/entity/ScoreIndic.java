/*
 * Represents a scoring indicator row in ssrc_score_indic, with a translatable name and an optional
 * parent for second-level indicators. It also checks rows coming from a spreadsheet import.
 * checkData runs on values bound from an import row, including the transient scoreIndicateNum,
 * lever and parentNum. It reports at most one error into the ImportData context. checkFlag lets a
 * caller collect the ids of disabled indicators into a list it owns. Other constructors build
 * query or copy objects from a tenant/parent pair or from an EvaluateIndic.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.MultiLanguage;
import io.choerodon.mybatis.annotation.MultiLanguageField;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.message.MessageAccessor;

/**
 * 评分要素表
 *
 */
@ApiModel("评分要素表")
@VersionAudit
@ModifyAudit
@MultiLanguage
@Table(name = "ssrc_score_indic")
public class ScoreIndic extends AuditDomain {

    /**
     * Each constant equals the Java property name it stands for.
     */
    public static final String FIELD_INDICATE_ID = "indicateId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_INDICATE_CODE = "indicateCode";
    public static final String FIELD_INDICATE_NAME = "indicateName";
    public static final String FIELD_MAX_SCORE = "maxScore";
    public static final String FIELD_DEFAULT_SCORE = "defaultScore";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_INDICATE_TYPE = "indicateType";
    public static final String FIELD_MIN_SCORE = "minScore";
    public static final String FIELD_PARENT_INDICATE_ID = "parentIndicateId";
    public static final String FIELD_INDICATE_LEVEL = "indicateLevel";
    public static final String FIELD_DETAIL_ENABLED_FLAG = "detailEnabledFlag";
    public static final String FIELD_WEIGHT = "weight";


    public ScoreIndic() {
    }

    /**
     * Sets only these four values; sourceType is described as TEMPLATE or MANUAL, and
     * indicateLevel as ONE or TWO.
     */
    public ScoreIndic(Long tenantId, Long parentIndicateId, String indicateLevel, String sourceType) {
        this.tenantId = tenantId;
        this.parentIndicateId = parentIndicateId;
        this.indicateLevel = indicateLevel;
        this.sourceType = sourceType;
    }

    /**
     * Forces enabledFlag to BaseConstants.Flag.YES and copies scores, remark, type, name and
     * tenant. Code, default score, weight, parent and level are not copied.
     */
    public ScoreIndic(EvaluateIndic evaluateIndic){
        this.enabledFlag = BaseConstants.Flag.YES;
        this.maxScore = evaluateIndic.getMaxScore();
        this.minScore = evaluateIndic.getMinScore();
        this.remark = evaluateIndic.getRemark();
        this.indicateType = evaluateIndic.getIndicateType();
        this.indicateName = evaluateIndic.getIndicateName();
        this.tenantId = evaluateIndic.getTenantId();
    }

    /**
     * BigDecimal.ZERO.intValue() is 0, so the id is appended only when enabledFlag is 0. For
     * example, calling this on three indicators with flags 1, 0, 0 leaves the ids of the last two
     * in the list. The caller's list is modified in place, and calling twice adds the id twice.
     */
    public void checkFlag(List<Long> scoreIndicIds){
        if(this.enabledFlag == BigDecimal.ZERO.intValue()){
            scoreIndicIds.add(this.getIndicateId());
        }
    }

    /**
     * Null until insert assigns the generated key.
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long indicateId;

    /**
     * Not stored and separate from indicateId; only its accessors touch it in this class.
     */
    @Transient
    private Long scoreIndicId;

    @ApiModelProperty(value = "租户ID", required = true)
    @NotNull
    private Long tenantId;

    @ApiModelProperty(value = "评分要素编码", required = true)
    private String indicateCode;

    @ApiModelProperty(value = "评分要素名称", required = true)
    @NotNull
    @MultiLanguageField
    private String indicateName;

    @ApiModelProperty(value = "最高分", required = true)
    private BigDecimal maxScore;

    @ApiModelProperty(value = "最低分", required = true)
    private BigDecimal minScore;

    @ApiModelProperty(value = "缺省分", required = true)
    private BigDecimal defaultScore;

    /**
     * checkData accepts only 0 or 1 for imported rows, and checkFlag treats 0 as disabled.
     */
    @ApiModelProperty(value = "启用标识", required = true)
    private Integer enabledFlag;

    @ApiModelProperty("评分细则")
    private String remark;

    @ApiModelProperty("评分要素类型")
    @LovValue(value = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    private String indicateType;

    @Transient
    private String indicateTypeMeaning;

    @ApiModelProperty("是否启用评分要素细项")
    private Integer detailEnabledFlag;

    @ApiModelProperty("权重")
    private BigDecimal weight;

    /**
     * Links a second-level indicator to its first-level one.
     */
    @ApiModelProperty("一级要素id")
    private Long parentIndicateId;

    @ApiModelProperty("来源类型(模板维护TEMPLATE/手动维护MANUAL)")
    private String sourceType;
    @ApiModelProperty("评分要素级别（ONE/TWO）")
    private String indicateLevel;
    /**
     * This and the following transient fields are not columns. scoreIndicateNum, lever and
     * parentNum are import row values that checkData validates.
     */
    @Transient
    private List<ScoreIndic> scoreIndicList;

    @Transient
    private Long indicateVersion;


    /**
     * checkData rejects a row first of all when this number is missing.
     */
    @Transient
    private Long scoreIndicateNum;
    @Transient
    private Integer lever;
    @Transient
    private Long parentNum;

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    /**
     * @return 租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 评分要素编码
     */
    public String getIndicateCode() {
        return indicateCode;
    }

    public void setIndicateCode(String indicateCode) {
        this.indicateCode = indicateCode;
    }

    /**
     * @return 评分要素名称
     */
    public String getIndicateName() {
        return indicateName;
    }

    public void setIndicateName(String indicateName) {
        this.indicateName = indicateName;
    }

    /**
     * @return 最高分
     */
    public BigDecimal getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(BigDecimal maxScore) {
        this.maxScore = maxScore;
    }


    /**
     * @return 缺省分
     */
    public BigDecimal getDefaultScore() {
        return defaultScore;
    }

    public void setDefaultScore(BigDecimal defaultScore) {
        this.defaultScore = defaultScore;
    }

    /**
     * @return 启用标识
     */
    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    /**
     * @return 评分细则
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @return 最低分
     */
    public BigDecimal getMinScore() {
        return minScore;
    }

    public void setMinScore(BigDecimal minScore) {
        this.minScore = minScore;
    }

    /**
     * @return 评分要素类型
     */
    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
    }

    /**
     * @return 评分要素类型含义
     */
    public String getIndicateTypeMeaning() {
        return indicateTypeMeaning;
    }

    public void setIndicateTypeMeaning(String indicateTypeMeaning) {
        this.indicateTypeMeaning = indicateTypeMeaning;
    }

    public Long getScoreIndicId() {
        return scoreIndicId;
    }

    public void setScoreIndicId(Long scoreIndicId) {
        this.scoreIndicId = scoreIndicId;
    }

    public Integer getDetailEnabledFlag() {
        return detailEnabledFlag;
    }

    public void setDetailEnabledFlag(Integer detailEnabledFlag) {
        this.detailEnabledFlag = detailEnabledFlag;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public Long getParentIndicateId() {
        return parentIndicateId;
    }

    public void setParentIndicateId(Long parentIndicateId) {
        this.parentIndicateId = parentIndicateId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public List<ScoreIndic> getScoreIndicList() {
        return scoreIndicList;
    }

    public void setScoreIndicList(List<ScoreIndic> scoreIndicList) {
        this.scoreIndicList = scoreIndicList;
    }

    public Long getScoreIndicateNum() {
        return scoreIndicateNum;
    }

    public void setScoreIndicateNum(Long scoreIndicateNum) {
        this.scoreIndicateNum = scoreIndicateNum;
    }

    public Integer getLever() {
        return lever;
    }

    public void setLever(Integer lever) {
        this.lever = lever;
    }

    public Long getParentNum() {
        return parentNum;
    }

    public void setParentNum(Long parentNum) {
        this.parentNum = parentNum;
    }

    public String getIndicateLevel() {
        return indicateLevel;
    }

    public void setIndicateLevel(String indicateLevel) {
        this.indicateLevel = indicateLevel;
    }

    public Long getIndicateVersion() {
        return indicateVersion;
    }

    public void setIndicateVersion(Long indicateVersion) {
        this.indicateVersion = indicateVersion;
    }

    /**
     * The checks run in a fixed order: number, code, name, type, PASS rule, enabled flag, level
     * and parent. The first failure adds exactly one localized message to the import context and
     * returns false; true comes only when every check passes. For example, a row with name and
     * type but no code fails at the code check and reports nothing about later problems.
     */
    public boolean checkData(ImportData context) {
        if (null == this.getScoreIndicateNum()) {
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_num.error").desc());
            return false;
        }
        if (null == this.getIndicateCode()) {
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_code.error").desc());
            return false;
        }
        if (null == this.getIndicateName()){
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_name.error").desc());
            return false;
        }
        if (null == this.getIndicateType()){
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_type.error").desc());
            return false;
        }
        // a missing level is reported by the level check below
        if (Objects.equals("PASS",this.getIndicateType()) && this.getLever() != null && !(1 == this.getLever())){
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_type_pass.error").desc());
            return false;
        }
        if (null == this.getEnabledFlag()){
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_status.error").desc());
            return false;
        }
        // Only 0 and 1 are valid; a flag of 2 is rejected.
        if (!(0 == this.getEnabledFlag() || 1 == this.getEnabledFlag())){
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_status_v.error").desc());
            return false;
        }
        if (null == this.getLever()){
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_level.error").desc());
            return false;
        }
        // A level outside 1 and 2, such as 3, is rejected here.
        if (!(1 == this.getLever() || 2 == this.getLever())){
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_level_v1.error").desc());
            return false;
        }
        // A second-level row must name its parent. For example, lever 2 with parentNum null fails,
        // while lever 1 needs no parent.
        if (2 == this.getLever() && this.getParentNum() == null){
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_level_v2.error").desc());
            return false;
        }

        return true;
    }
}
