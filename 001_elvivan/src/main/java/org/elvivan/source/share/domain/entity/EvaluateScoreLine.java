/*
 * Persistent row of ssrc_evaluate_score_line: the score of one indicator inside an expert score.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import org.hzero.boot.platform.lov.annotation.LovValue;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@ApiModel("专家评分行")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_evaluate_score_line")
public class EvaluateScoreLine extends AuditDomain {

    /**
     * Property names for conditions built by name; each must stay equal to its field.
     */
    public static final String FIELD_EVALUATE_LINE_ID = "evaluateLineId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_EVALUATE_SCORE_ID = "evaluateScoreId";
    public static final String FIELD_EVALUATE_INDIC_ID = "evaluateIndicId";
    public static final String FIELD_INDIC_SCORE = "indicScore";
    public static final String FIELD_PASS_STATUS = "passStatus";
    public static final String FIELD_REMARK = "remark";

    /**
     * Generated on insert.
     */
    @Id
    @GeneratedValue
    private Long evaluateLineId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    /**
     * Must hold the parent score's generated id, so the score row is inserted first.
     */
    @ApiModelProperty(value = "评分表id", required = true)
    private Long evaluateScoreId;

    @ApiModelProperty(value = "评分要素id", required = true)
    private Long evaluateIndicId;

    /**
     * May be null; EvaluateScore.calSumScore then counts it as 0 in the total.
     */
    @ApiModelProperty(value = "评分要素得分")
    private BigDecimal indicScore;

    /**
     * The code comes from lookup SSRC.DETAIL_APPROVED_STATUS. meaningField names
     * passStatusMeaning, the field that receives the translated text, so renaming that field
     * breaks the link.
     */
    @LovValue(value = "SSRC.DETAIL_APPROVED_STATUS", meaningField = "passStatusMeaning")
    private String passStatus;

    @ApiModelProperty(value = "专家意见")
    private String remark;

    /**
     * Weights carried with a read; they are not saved with the line.
     */
    @Transient
    private BigDecimal businessWeight;

    @Transient
    private Integer detailEnabledFlag;

    /**
     * Detail rows of this line, held in memory only; saving the line does not save them.
     */
    @Transient
    private List<EvaluateScoreLineDtl> evaluateScoreLineDtlList;

    @ApiModelProperty(value = "要素名称")
    @Transient
    private String indicateName;

    @Transient
    private String indicateTitle;

    /**
     * A lookup code on a transient field: it is translated into indicateTypeMeaning just like the
     * stored passStatus, even though it is never saved.
     */
    @ApiModelProperty(value = "要素类型")
    @LovValue(value = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    @Transient
    private String indicateType;

    /**
     * Not a column here, unlike on EvaluateScore; a stored line reaches its quotation only through
     * its parent score.
     */
    @ApiModelProperty(value = "投标头id", required = true)
    @Transient
    private Long quotationHeaderId;

    @Transient
    private BigDecimal summary;

    @ApiModelProperty(value = "供应商Id")
    @Transient
    private Long supplierCompanyId;

    /**
     * A team code from lookup SSRC.EXPERT_TEAM; its text goes into teamMeaning.
     */
    @ApiModelProperty(value = "所属组别")
    @LovValue(value = "SSRC.EXPERT_TEAM", meaningField = "teamMeaning")
    @Transient
    private String team;

    @Transient
    private BigDecimal technologyWeight;

    @ApiModelProperty(value = "权重")
    @Transient
    private BigDecimal weight;

    @Transient
    private String indicateLevel;

    /**
     * These stay empty until lookup translation runs over the object. Their names must match the
     * meaningField values above.
     */
    @Transient
    private String passStatusMeaning;

    @Transient
    private String indicateTypeMeaning;

    @Transient
    private String teamMeaning;

    public Long getEvaluateLineId() {
        return evaluateLineId;
    }

    public void setEvaluateLineId(Long evaluateLineId) {
        this.evaluateLineId = evaluateLineId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getEvaluateScoreId() {
        return evaluateScoreId;
    }

    public void setEvaluateScoreId(Long evaluateScoreId) {
        this.evaluateScoreId = evaluateScoreId;
    }

    public Long getEvaluateIndicId() {
        return evaluateIndicId;
    }

    public void setEvaluateIndicId(Long evaluateIndicId) {
        this.evaluateIndicId = evaluateIndicId;
    }

    public BigDecimal getIndicScore() {
        return indicScore;
    }

    public void setIndicScore(BigDecimal indicScore) {
        this.indicScore = indicScore;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getBusinessWeight() {
        return businessWeight;
    }

    public void setBusinessWeight(BigDecimal businessWeight) {
        this.businessWeight = businessWeight;
    }

    public Integer getDetailEnabledFlag() {
        return detailEnabledFlag;
    }

    public void setDetailEnabledFlag(Integer detailEnabledFlag) {
        this.detailEnabledFlag = detailEnabledFlag;
    }

    /**
     * Returns the held list, or null when none was set.
     */
    public List<EvaluateScoreLineDtl> getEvaluateScoreLineDtlList() {
        return evaluateScoreLineDtlList;
    }

    public void setEvaluateScoreLineDtlList(List<EvaluateScoreLineDtl> evaluateScoreLineDtlList) {
        this.evaluateScoreLineDtlList = evaluateScoreLineDtlList;
    }

    public String getIndicateName() {
        return indicateName;
    }

    public void setIndicateName(String indicateName) {
        this.indicateName = indicateName;
    }

    public String getIndicateTitle() {
        return indicateTitle;
    }

    public void setIndicateTitle(String indicateTitle) {
        this.indicateTitle = indicateTitle;
    }

    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public BigDecimal getSummary() {
        return summary;
    }

    public void setSummary(BigDecimal summary) {
        this.summary = summary;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public BigDecimal getTechnologyWeight() {
        return technologyWeight;
    }

    public void setTechnologyWeight(BigDecimal technologyWeight) {
        this.technologyWeight = technologyWeight;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public String getIndicateLevel() {
        return indicateLevel;
    }

    public void setIndicateLevel(String indicateLevel) {
        this.indicateLevel = indicateLevel;
    }

    public String getPassStatusMeaning() {
        return passStatusMeaning;
    }

    public void setPassStatusMeaning(String passStatusMeaning) {
        this.passStatusMeaning = passStatusMeaning;
    }

    public String getIndicateTypeMeaning() {
        return indicateTypeMeaning;
    }

    public void setIndicateTypeMeaning(String indicateTypeMeaning) {
        this.indicateTypeMeaning = indicateTypeMeaning;
    }

    public String getTeamMeaning() {
        return teamMeaning;
    }

    public void setTeamMeaning(String teamMeaning) {
        this.teamMeaning = teamMeaning;
    }
}
