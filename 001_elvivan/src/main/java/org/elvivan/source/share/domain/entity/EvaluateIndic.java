/*
 * Maps one row of ssrc_evaluate_indic: a scoring indicator attached to a sourcing header, with its
 * weights, score bounds and the expert team that scores it. Persistent columns sit beside
 * @Transient working fields that are never written to the table. The intended flow first copies
 * bidRuleType and openBidOrder from a SourceTemplate through initEvaluateIndic or
 * setSourceTemplate. It then sets expertCategory and calls initEvaluateIndicTeamAndSequenceNum,
 * which derives team and sequenceNum from those three values. The constructors build partial
 * instances for lookups by header or key, and for new rows.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * <p>
 * 专家评分要素表
 * </p>
 */
@ApiModel("专家评分要素表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_evaluate_indic")
public class EvaluateIndic extends AuditDomain {

    // 表字段名
    public static final String FIELD_EVALUATE_INDIC_ID = "evaluateIndicId";
    /**
     * Each constant equals the Java property name, not the column name, so it must be renamed
     * together with its field.
     */
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_INDICATE_ID = "indicateId";
    public static final String FIELD_TMPL_ASSIGN_ID = "tmplAssignId";
    public static final String FIELD_TEMPLATE_ID = "templateId";
    public static final String FIELD_WEIGHT = "weight";
    public static final String FIELD_QUALIFIE_SCORE = "qualifieScore";
    public static final String FIELD_MIN_SCORE = "minScore";
    public static final String FIELD_MAX_SCORE = "maxScore";
    public static final String FIELD_TEAM = "team";
    public static final String FIELD_SEQUENCE_NUM = "sequenceNum";
    public static final String FIELD_INDIC_STATUS = "indicStatus";
    public static final String FIELD_BUSINESS_WEIGHT = "businessWeight";
    public static final String FIELD_TECHOLOGY_WEIGHT = "technologyWeight";
    public static final String FIELD_INDICATE_CODE = "indicateCode";
    public static final String FIELD_INDICATE_NAME = "indicateName";
    public static final String FIELD_INDICATE_REMARK = "indicateRemark";
    public static final String FIELD_INDICATE_TYPE = "indicateType";
    public static final String FIELD_DETAIL_ENABLED_FLAG = "detailEnabledFlag";


    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @Id
    @GeneratedValue
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long evaluateIndicId;
    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;
    @ApiModelProperty(value = "寻源单头id（询价单头id/招标单头id）", required = true)
    private Long sourceHeaderId;
    @ApiModelProperty(value = "来源类型(RFX/BID)", required = true)
    private String sourceFrom;
    @ApiModelProperty(value = "评分要素id  ssrc_score_indic.indicate_id", required = true)
    private Long indicateId;
    @ApiModelProperty(value = "评分要素分配id  ssrc_score_tmpl_assign.tmpl_assign_id")
    private Long tmplAssignId;
    @ApiModelProperty(value = "评分模板id  ssrc_score_tmpl.template_id")
    private Long templateId;
    @ApiModelProperty(value = "要素权重")
    private BigDecimal weight;
    @ApiModelProperty(value = "合格分值")
    private BigDecimal qualifieScore;
    @ApiModelProperty(value = "最低分")
    private BigDecimal minScore;
    @ApiModelProperty(value = "最高分")
    private BigDecimal maxScore;
    /**
     * Holds an SSRC.EXPERT_CATEGORY code; initEvaluateIndicTeamAndSequenceNum only ever writes
     * BUSINESS, TECHNOLOGY or BUSINESS_TECHNOLOGY here.
     */
    @ApiModelProperty(value = "SSRC.EXPERT_CATEGORY(BUSINESS/商务组|TECHNOLOGY/技术组|BUSINESS_TECHNOLOGY/商务技术组)")
    private String team;
    /**
     * Set by initEvaluateIndicTeamAndSequenceNum to 1 or 2; the group whose turn comes first under
     * openBidOrder gets the lower number, and both groups get 1 when they run together.
     */
    @ApiModelProperty(value = "组别序号")
    private Integer sequenceNum;
    @ApiModelProperty(value = "状态")
    private String indicStatus;
    @ApiModelProperty(value = "商务组权重")
    private BigDecimal businessWeight;
    @ApiModelProperty(value = "技术组权重")
    private BigDecimal technologyWeight;
    @ApiModelProperty(value = "评分要素编码", required = true)
    private String indicateCode;
    @ApiModelProperty(value = "评分要素名称", required = true)
    private String indicateName;
    @ApiModelProperty(value = "评分要素细则")
    private String indicateRemark;
    @ApiModelProperty(value = "评分要素类型")
    @LovValue(value = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    private String indicateType;
    @ApiModelProperty(value = "是否启用评分要素细项")
    private Integer detailEnabledFlag;



    //
    // 非数据库字段
    // ------------------------------------------------------------------------------
    /*
     * 是否点击lov控制分发供应商分发专家标识
     */
    @Transient
    private Integer lovChangeFlag;
    @Transient
    List<ScoreIndic> scoreIndicateList;

    /**
     * openBidOrder and bidRuleType are only filled from a SourceTemplate by setSourceTemplate or
     * initEvaluateIndic. They must be set before initEvaluateIndicTeamAndSequenceNum, which
     * branches on both.
     */
    @Transient
    private String openBidOrder;
    @Transient
    private String bidRuleType;
    /**
     * Only the value BUSINESS is told apart. Any other value, including null, yields team
     * TECHNOLOGY unless bidRuleType is NONE.
     */
    @Transient
    private String expertCategory;
    @Transient
    private String teams;
    @Transient
    private String quotationHeaderIds;
    @Transient
    private Long sourceTemplateId;
    @Transient
    private String remark;

    //
    // getter/setter
    // ------------------------------------------------------------------------------

    public EvaluateIndic() {

    }

    /**
     * Minimal criteria for every indicator of one sourcing header; tenantId stays null.
     */
    public EvaluateIndic(Long sourceHeaderId, String sourceFrom) {
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
    }

    /**
     * Reuses the header/source constructor, then adds the tenant.
     */
    public EvaluateIndic(Long tenantId, Long sourceHeaderId, String sourceFrom) {
        this(sourceHeaderId, sourceFrom);
        this.tenantId = tenantId;
    }

    /**
     * Identifies one indicator row by primary key within a tenant. A call such as new
     * EvaluateIndic(x, null) is ambiguous between this and the (Long, String) constructor and does
     * not compile, so a typed null is needed.
     */
    public EvaluateIndic(Long tenantId, Long evaluateIndicId) {
        this.tenantId = tenantId;
        this.evaluateIndicId = evaluateIndicId;
    }

    public EvaluateIndic(Long tenantId, Long sourceHeaderId, Integer sequenceNum) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sequenceNum = sequenceNum;
    }

    public EvaluateIndic(Long tenantId, Long sourceHeaderId, String sourceFrom, Long indicateId, String team) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.indicateId = indicateId;
        this.team = team;
    }

    public String getIndicateCode() {
        return indicateCode;
    }

    public void setIndicateCode(String indicateCode) {
        this.indicateCode = indicateCode;
    }

    public String getIndicateRemark() {
        return indicateRemark;
    }

    public void setIndicateRemark(String indicateRemark) {
        this.indicateRemark = indicateRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOpenBidOrder() {
        return openBidOrder;
    }

    public void setOpenBidOrder(String openBidOrder) {
        this.openBidOrder = openBidOrder;
    }

    public Integer getLovChangeFlag() {
        return lovChangeFlag;
    }

    public void setLovChangeFlag(Integer lovChangeFlag) {
        this.lovChangeFlag = lovChangeFlag;
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getEvaluateIndicId() {
        return evaluateIndicId;
    }

    public void setEvaluateIndicId(Long evaluateIndicId) {
        this.evaluateIndicId = evaluateIndicId;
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
     * @return 寻源单头id（询价单头id/招标单头id）
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * @return 来源类型(RFX/BID)
     */
    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * @return 评分要素id  ssrc_score_indic.indicate_id
     */
    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    /**
     * @return 评分要素分配id  ssrc_score_tmpl_assign.tmpl_assign_id
     */
    public Long getTmplAssignId() {
        return tmplAssignId;
    }

    public void setTmplAssignId(Long tmplAssignId) {
        this.tmplAssignId = tmplAssignId;
    }

    /**
     * @return 评分模板id  ssrc_score_tmpl.template_id
     */
    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    /**
     * @return 要素权重
     */
    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    /**
     * @return 合格分值
     */
    public BigDecimal getQualifieScore() {
        return qualifieScore;
    }

    public void setQualifieScore(BigDecimal qualifieScore) {
        this.qualifieScore = qualifieScore;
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
     * @return 最高分
     */
    public BigDecimal getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(BigDecimal maxScore) {
        this.maxScore = maxScore;
    }

    /**
     * @return SSRC.EXPERT_CATEGORY
     */
    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /**
     * @return 组别序号
     */
    public Integer getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(Integer sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public String getExpertCategory() {
        return expertCategory;
    }

    public void setExpertCategory(String expertCategory) {
        this.expertCategory = expertCategory;
    }

    public String getIndicateName() {
        return indicateName;
    }

    public void setIndicateName(String indicateName) {
        this.indicateName = indicateName;
    }


    public String getBidRuleType() {
        return bidRuleType;
    }

    public void setBidRuleType(String bidRuleType) {
        this.bidRuleType = bidRuleType;
    }

    public String getIndicStatus() {
        return indicStatus;
    }

    public void setIndicStatus(String indicStatus) {
        this.indicStatus = indicStatus;
    }

    public BigDecimal getBusinessWeight() {
        return businessWeight;
    }

    public void setBusinessWeight(BigDecimal businessWeight) {
        this.businessWeight = businessWeight;
    }

    public BigDecimal getTechnologyWeight() {
        return technologyWeight;
    }

    public void setTechnologyWeight(BigDecimal technologyWeight) {
        this.technologyWeight = technologyWeight;
    }

    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
    }

    public String getTeams() {
        return teams;
    }

    public void setTeams(String teams) {
        this.teams = teams;
    }

    public String getQuotationHeaderIds() {
        return quotationHeaderIds;
    }

    public void setQuotationHeaderIds(String quotationHeaderIds) {
        this.quotationHeaderIds = quotationHeaderIds;
    }

    public Long getSourceTemplateId() {
        return sourceTemplateId;
    }

    public void setSourceTemplateId(Long sourceTemplateId) {
        this.sourceTemplateId = sourceTemplateId;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller are visible through
     * this object.
     */
    public List<ScoreIndic> getScoreIndicateList() {
        return scoreIndicateList;
    }

    public void setScoreIndicateList(List<ScoreIndic> scoreIndicateList) {
        this.scoreIndicateList = scoreIndicateList;
    }
    public Integer getDetailEnabledFlag() {
        return detailEnabledFlag;
    }

    public void setDetailEnabledFlag(Integer detailEnabledFlag) {
        this.detailEnabledFlag = detailEnabledFlag;
    }

    /**
     * Copies only the bid rule type and open-bid order from the template, plus the given status,
     * and leaves tenantId untouched. A null sourceTemplate throws NullPointerException on the
     * first getter call, before any field changes.
     */
    public void setSourceTemplate(SourceTemplate sourceTemplate, String indicStatus) {
        this.bidRuleType = sourceTemplate.getBidRuleType();
        this.openBidOrder = sourceTemplate.getOpenBidOrder();
        this.indicStatus = indicStatus;
    }

    /**
     * Same copy as setSourceTemplate, plus the tenant, for rows being prepared for insert. Set
     * expertCategory as well before deriving team and sequence with
     * initEvaluateIndicTeamAndSequenceNum.
     */
    public void initEvaluateIndic(Long tenantId, SourceTemplate sourceTemplate, String indicStatus) {
        this.tenantId = tenantId;
        this.bidRuleType = sourceTemplate.getBidRuleType();
        this.openBidOrder = sourceTemplate.getOpenBidOrder();
        this.indicStatus = indicStatus;
    }

    /**
     * 初始化评分要素的team和sequenceNum
     */
    public void initEvaluateIndicTeamAndSequenceNum() {
        // NONE means no business/technology split. Every indicator goes to the single
        // BUSINESS_TECHNOLOGY group in sequence 1, regardless of openBidOrder or expertCategory. A
        // null bidRuleType is not NONE and falls into the else branch.
        if ("NONE".equals(this.bidRuleType)) {
            this.setSequenceNum(1);
            this.setTeam("BUSINESS_TECHNOLOGY");
        } else {
            // SYNC: both groups share sequence 1 and only the team differs. For example,
            // expertCategory BUSINESS gives (1, BUSINESS), while TECHNOLOGY or null gives (1,
            // TECHNOLOGY).
            if ("SYNC".equals(this.openBidOrder)) {
                this.sequenceNum = 1;
                if ("BUSINESS".equals(this.expertCategory)) {
                    this.team = "BUSINESS";
                } else {
                    this.team = "TECHNOLOGY";
                }
            } else if("BUSINESS_FIRST".equals(this.openBidOrder)) {
                // BUSINESS_FIRST: BUSINESS gives (1, BUSINESS); every other category, null
                // included, gives (2, TECHNOLOGY).
                if("BUSINESS".equals(this.expertCategory)) {
                    this.sequenceNum = 1;
                    this.team = "BUSINESS";
                } else {
                    this.sequenceNum = 2;
                    this.team = "TECHNOLOGY";
                }
            } else {
                // Any other openBidOrder, including null, is handled as technology first. BUSINESS
                // gives (2, BUSINESS), and anything else gives (1, TECHNOLOGY).
                if("BUSINESS".equals(this.expertCategory)) {
                    this.sequenceNum = 2;
                    this.team = "BUSINESS";
                } else {
                    this.sequenceNum = 1;
                    this.team = "TECHNOLOGY";
                }
            }
        }
    }
}
