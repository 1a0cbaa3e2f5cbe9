/*
 * Holds one scoring-indicator row of a score sheet together with its per-quotation score records,
 * its detail rows and its display fields. Fields marked @LovValue hold a code, and the named
 * meaning field holds its display text. Beyond the accessors, a few methods fill the row. setPara
 * turns it into a total row named 合计 that holds the given score records, and setResultDates copies
 * weight, score range, team and status from the first of those records. initIndicate pushes this
 * row's evaluateIndicId down to its detail rows, and initExpensesStatus sets each score record's
 * expenses flag from bidBond. None of these methods checks the state it reads, so callers must
 * fill that state first.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Random;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.base.BaseConstants;

/**
 * 评分表行表
 */
public class EvaluateScoreLineDTO {
    private Long evaluateLineId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "评分表id", required = true)
    private Long evaluateScoreId;

    @ApiModelProperty(value = "评分要素id", required = true)
    private Long evaluateIndicId;

    @ApiModelProperty(value = "评分要素得分")
    private BigDecimal indicScore;

    @ApiModelProperty(value = "专家意见")
    private String remark;

    @ApiModelProperty(value = "要素编码")
    private String indicateCode;

    @ApiModelProperty(value = "要素Id")
    private Long indicateId;

    @ApiModelProperty(value = "要素名称")
    private String indicateName;

    /**
     * The code is looked up in SSRC.INDICATE_TYPE, and its text goes into indicateTypeMeaning.
     */
    @ApiModelProperty(value = "要素类型")
    @LovValue(value = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    private String indicateType;

    private String indicateTypeMeaning;

    @ApiModelProperty(value = "评分细则")
    private String detail;

    @ApiModelProperty(value = "最低分")
    private BigDecimal minScore;

    @ApiModelProperty(value = "最高分")
    private BigDecimal maxScore;

    /**
     * The code is looked up in SSRC.EXPERT_TEAM, and its text goes into teamMeaning.
     * setResultDates can overwrite this value from the first score record.
     */
    @ApiModelProperty(value = "所属组别")
    @LovValue(value = "SSRC.EXPERT_TEAM", meaningField = "teamMeaning")
    private String team;

    @ApiModelProperty(value = "权重")
    private BigDecimal weight;

    private Long objectVersionNumber;

    private List<EvaluateTeamDTO> evaluateTeamDTOList;

    private String teamMeaning;

    /**
     * The code is looked up in SSRC.DETAIL_APPROVED_STATUS, and its text goes into
     * passStatusMeaning.
     */
    @LovValue(value = "SSRC.DETAIL_APPROVED_STATUS", meaningField = "passStatusMeaning")
    private String passStatus;

    private String passStatusMeaning;

    /**
     * 标段id
     */
    @ApiModelProperty(value = "标段Id")
    private Long bidLineItemId;

    private BigDecimal sumIndicScore;

    /**
     * Starts at 0 rather than null. setPara switches it to BaseConstants.Flag.YES to mark the
     * total row.
     */
    private Integer indicSumScoreFlag = 0;

    public Integer getIndicSumScoreFlag() {
        return indicSumScoreFlag;
    }

    public void setIndicSumScoreFlag(Integer indicSumScoreFlag) {
        this.indicSumScoreFlag = indicSumScoreFlag;
    }

    public BigDecimal getBidBond() {
        return bidBond;
    }

    public void setBidBond(BigDecimal bidBond) {
        this.bidBond = bidBond;
    }

    /**
     * Read by initExpensesStatus, which compares it with zero, so it must be non-null before that
     * call whenever score records are present.
     */
    private BigDecimal bidBond;

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public String getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(String scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    /**
     * Filled by setResultDates from the first score record.
     */
    private String scoreStatus;

    /**
     * Score records for this indicator. setResultDates reads the first one, and initExpensesStatus
     * updates every one. calculateEvaluateScoreLine in EvaluateScoreLineDtlDTO keys them by
     * quotationHeaderId and overwrites their indicScore.
     */
    private List<EvaluateScoreDTO> evaluateScoreDTOS;

    public List<EvaluateScoreDTO> getEvaluateScoreDTOS() {
        return evaluateScoreDTOS;
    }

    public void setEvaluateScoreDTOS(List<EvaluateScoreDTO> evaluateScoreDTOS) {
        this.evaluateScoreDTOS = evaluateScoreDTOS;
    }

    public String getIndicateTypeMeaning() {
        return indicateTypeMeaning;
    }

    public void setIndicateTypeMeaning(String indicateTypeMeaning) {
        this.indicateTypeMeaning = indicateTypeMeaning;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public String getPassStatusMeaning() {
        return passStatusMeaning;
    }

    public void setPassStatusMeaning(String passStatusMeaning) {
        this.passStatusMeaning = passStatusMeaning;
    }

    public String getTeamMeaning() {
        return teamMeaning;
    }

    public void setTeamMeaning(String teamMeaning) {
        this.teamMeaning = teamMeaning;
    }

    public List<EvaluateTeamDTO> getEvaluateTeamDTOList() {
        return evaluateTeamDTOList;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public void setEvaluateTeamDTOList(List<EvaluateTeamDTO> evaluateTeamDTOList) {
        this.evaluateTeamDTOList = evaluateTeamDTOList;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public String getIndicateCode() {
        return indicateCode;
    }

    public void setIndicateCode(String indicateCode) {
        this.indicateCode = indicateCode;
    }

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    public String getIndicateName() {
        return indicateName;
    }

    public void setIndicateName(String indicateName) {
        this.indicateName = indicateName;
    }

    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public BigDecimal getMinScore() {
        return minScore;
    }

    public void setMinScore(BigDecimal minScore) {
        this.minScore = minScore;
    }

    public BigDecimal getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(BigDecimal maxScore) {
        this.maxScore = maxScore;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<EvaluateScoreLineDtlDTO> getEvaluateScoreLineDetailS() {
        return evaluateScoreLineDetailS;
    }

    public void setEvaluateScoreLineDetailS(List<EvaluateScoreLineDtlDTO> evaluateScoreLineDetailS) {
        this.evaluateScoreLineDetailS = evaluateScoreLineDetailS;
    }

    /**
     * Detail rows under this indicator. initIndicate and the static calculators in
     * EvaluateScoreLineDtlDTO walk this list, and initIndicate needs it to be non-null.
     */
    private List<EvaluateScoreLineDtlDTO> evaluateScoreLineDetailS;

    /**
     * 逻辑：0--> 没有评分要素明细         1--》三级目录情况
     */
    private Integer detailEnabledFlag;

    public Integer getDetailEnabledFlag() {
        return detailEnabledFlag;
    }

    public void setDetailEnabledFlag(Integer detailEnabledFlag) {
        this.detailEnabledFlag = detailEnabledFlag;
    }

    public BigDecimal getSumIndicScore() {
        return sumIndicScore;
    }

    public void setSumIndicScore(BigDecimal sumIndicScore) {
        this.sumIndicScore = sumIndicScore;
    }

    @Override
    public String toString() {
        // Prints only the ids, score and remark. Ranges, team, status, detail rows and score
        // records are left out.
        return "EvaluateScoreLineDTO{" +
                "evaluateLineId=" + evaluateLineId +
                ", tenantId=" + tenantId +
                ", evaluateScoreId=" + evaluateScoreId +
                ", evaluateIndicId=" + evaluateIndicId +
                ", indicScore=" + indicScore +
                ", remark='" + remark + '\'' +
                '}';
    }

    public void setResultDates() {
        // The record list must be non-null and non-empty, or this call throws. Only the first
        // record is read, so values on later records are ignored.
        EvaluateScoreDTO evaluateScoreDTO =  this.getEvaluateScoreDTOS().get(0);
        this.weight = evaluateScoreDTO.getWeight();
        this.minScore = evaluateScoreDTO.getMinScore();
        this.maxScore = evaluateScoreDTO.getMaxScore();
        this.team = evaluateScoreDTO.getTeam();
        this.scoreStatus = evaluateScoreDTO.getScoreStatus();
    }

    public  void setPara(List<EvaluateScoreDTO> evaluateScoreDTOS){
        // Gives the total row a random evaluateIndicId rather than one taken from any indicator
        // record. initIndicate can then copy this id onto the detail rows.
        this.evaluateIndicId = new Random().nextLong();
        this.setIndicSumScoreFlag(BaseConstants.Flag.YES);
        this.setIndicateName("合计");
        // The caller's list is stored by reference, so later changes to that list show up here.
        this.setEvaluateScoreDTOS(evaluateScoreDTOS);
    }

    public void initIndicate(){
        // Overwrites evaluateIndicId on every detail row with this row's id, so call it after the
        // id is set, for example by setPara. A null detail list throws.
        this.evaluateScoreLineDetailS.forEach(e->e.setEvaluateIndicId(this.evaluateIndicId));
    }

    public void initExpensesStatus(){
        // A null or empty record list leaves everything unchanged, and bidBond is not read in that
        // case.
        if (CollectionUtils.isEmpty(evaluateScoreDTOS)) {
            return;
        }
        evaluateScoreDTOS.forEach(evaluateScoreDTO -> {
            // The flag is YES only when the bond is above zero and the record's expense status is
            // null or "NO_PAY". For example, a bond of 500 with a null status gives YES, a bond of
            // 500 with any other status gives NO, and a bond of 0 always gives NO.
            Integer flag = this.bidBond.compareTo(BigDecimal.ZERO) > 0 && (
                    null == evaluateScoreDTO.getExpenseStatus() || evaluateScoreDTO.getExpenseStatus().equals("NO_PAY")
            ) ? BaseConstants.Flag.YES : BaseConstants.Flag.NO;
            evaluateScoreDTO.setExpensesFlag(flag);
        });
    }

}
