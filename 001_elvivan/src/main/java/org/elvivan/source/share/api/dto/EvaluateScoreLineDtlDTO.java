/*
 * Holds one detail row under a scoring indicator, one level below EvaluateScoreLineDTO, with its
 * own weight, score range and the score records given against it. Its static helpers work across
 * both types. addEvaluateScoreLineDtl routes score records onto detail rows by indicateId, and
 * initDetailInfo copies team and detailEnabledFlag from the parent row. The two calculate methods
 * roll weighted detail scores up, either per quotation into the parent's score records or into the
 * parent row's own score. addToEvaluateScoreLineDtlList copies this row's raw score and remark
 * onto matching rows of another list. The roll-ups read scores that must already be filled, so the
 * routing and copying steps have to run first.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.BeanUtils;

/**
 * <p>
 * 专家评分表行——要素明细行
 * </p>
 *
 */
public class EvaluateScoreLineDtlDTO {

    private Long evaluateDetailId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "评分行ID", required = true)
    private Long evaluateLineId;

    @ApiModelProperty(value = "评分要素ID", required = true)
    private Long evaluateIndicId;

    @ApiModelProperty(value = "要素行ID", required = true)
    private Long indicateId;

    @ApiModelProperty(value = "专家意见")
    private String remark;

    @ApiModelProperty(value = "要素编码")
    private String indicateCode;

    @ApiModelProperty(value = "要素名称")
    private String indicateName;

    @ApiModelProperty(value = "权重")
    private BigDecimal weight;

    @ApiModelProperty(value = "最高分", required = true)
    private BigDecimal maxScore;

    @ApiModelProperty(value = "最低分", required = true)
    private BigDecimal minScore;

    @ApiModelProperty(value = "缺省分", required = true)
    private BigDecimal defaultScore;

    @ApiModelProperty(value = "评分要素级别（ONE/TWO）")
    private String indicateLevel;

    @ApiModelProperty(value = "评分要素得分")
    private BigDecimal indicScore;

    @ApiModelProperty(value = "组别")
    private String team;

    @ApiModelProperty(value = "要素类型")
    private String indicateType;

    @ApiModelProperty(value = "投标头id")
    private Long quotationHeaderId;

    @ApiModelProperty(value = "版本号")
    private Long objectVersionNumber;

    /**
     * Score records attached by addEvaluateScoreLineDtl. calculateEvaluateScoreLine reads them per
     * quotation header.
     */
    private List<EvaluateScoreDTO> evaluateScoreDTOS;

    /**
     * 逻辑：0--> 没有评分要素明细         1--》三级目录情况
     */
    private Integer detailEnabledFlag;

    public EvaluateScoreLineDtlDTO(){
    }

    /**
     * Sets only evaluateIndicId and leaves every other field null.
     */
    public EvaluateScoreLineDtlDTO(Long evaluateIndicId) {
        this.evaluateIndicId = evaluateIndicId;
    }

    public EvaluateScoreLineDtlDTO(EvaluateScoreDTO evaluateScoreDTO) {
        // Spring copies each readable property of the record onto the writable property of this
        // object that has the same name and a compatible type. Fields with no such match stay
        // null.
        BeanUtils.copyProperties(evaluateScoreDTO,this);
    }

    public Long getEvaluateDetailId() {
        return evaluateDetailId;
    }

    public void setEvaluateDetailId(Long evaluateDetailId) {
        this.evaluateDetailId = evaluateDetailId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getEvaluateLineId() {
        return evaluateLineId;
    }

    public void setEvaluateLineId(Long evaluateLineId) {
        this.evaluateLineId = evaluateLineId;
    }

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIndicateCode() {
        return indicateCode;
    }

    public void setIndicateCode(String indicateCode) {
        this.indicateCode = indicateCode;
    }

    public String getIndicateName() {
        return indicateName;
    }

    public void setIndicateName(String indicateName) {
        this.indicateName = indicateName;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(BigDecimal maxScore) {
        this.maxScore = maxScore;
    }

    public BigDecimal getMinScore() {
        return minScore;
    }

    public void setMinScore(BigDecimal minScore) {
        this.minScore = minScore;
    }

    public BigDecimal getDefaultScore() {
        return defaultScore;
    }

    public void setDefaultScore(BigDecimal defaultScore) {
        this.defaultScore = defaultScore;
    }

    public String getIndicateLevel() {
        return indicateLevel;
    }

    public void setIndicateLevel(String indicateLevel) {
        this.indicateLevel = indicateLevel;
    }

    public BigDecimal getIndicScore() {
        return indicScore;
    }

    public void setIndicScore(BigDecimal indicScore) {
        this.indicScore = indicScore;
    }

    public Long getEvaluateIndicId() {
        return evaluateIndicId;
    }

    public void setEvaluateIndicId(Long evaluateIndicId) {
        this.evaluateIndicId = evaluateIndicId;
    }

    public List<EvaluateScoreDTO> getEvaluateScoreDTOS() {
        return evaluateScoreDTOS;
    }

    public void setEvaluateScoreDTOS(List<EvaluateScoreDTO> evaluateScoreDTOS) {
        this.evaluateScoreDTOS = evaluateScoreDTOS;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public Integer getDetailEnabledFlag() {
        return detailEnabledFlag;
    }

    public void setDetailEnabledFlag(Integer detailEnabledFlag) {
        this.detailEnabledFlag = detailEnabledFlag;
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

    /**
     * 把评分记录加入要素相同的明细行
     * @param evaluateScoreLineDtlDTOList   要素明细
     * @param evaluateScoreDTO              评分记录
     */
    public static void addEvaluateScoreLineDtl(List<EvaluateScoreLineDtlDTO> evaluateScoreLineDtlDTOList, EvaluateScoreDTO evaluateScoreDTO){
        // Every matching row gets the same record object, so one record can land on several rows.
        // Objects.equals lets a null indicateId match a null one, and rows with other ids are left
        // untouched.
        evaluateScoreLineDtlDTOList.forEach(evaluateScoreLineDtlDTO -> {
            if (Objects.equals(evaluateScoreLineDtlDTO.getIndicateId(), evaluateScoreDTO.getIndicateId())){
                    // The list is created on first use, so rows that never match keep a null list.
                    if (Objects.isNull(evaluateScoreLineDtlDTO.getEvaluateScoreDTOS())){
                        evaluateScoreLineDtlDTO.setEvaluateScoreDTOS(new ArrayList<>());
                    }
                    evaluateScoreLineDtlDTO.getEvaluateScoreDTOS().add(evaluateScoreDTO);
            }
        });
    }

    public static void initDetailInfo(List<EvaluateScoreLineDtlDTO> evaluateScoreLineDtlDTOS, EvaluateScoreLineDTO evaluateScoreLineDTO) {
        evaluateScoreLineDtlDTOS.forEach(e->{
            // Overwrites rather than merges: every detail row gets the parent's values, null
            // included.
            e.setTeam(evaluateScoreLineDTO.getTeam());
            e.setDetailEnabledFlag(evaluateScoreLineDTO.getDetailEnabledFlag());
        });
    }

    /**
     * 按报价头汇总评分项明细的加权分数
     */
    public static void calculateEvaluateScoreLine(List<EvaluateScoreLineDTO> evaluateScoreLineDTOS){
        evaluateScoreLineDTOS.forEach(e->{
            // Only rows flagged YES that have detail rows are rolled up. Other rows keep their
            // score records as they are.
            if (Objects.equals(e.getDetailEnabledFlag(), BaseConstants.Flag.YES)&& CollectionUtils.isNotEmpty(e.getEvaluateScoreLineDetailS())){
                e.getEvaluateScoreDTOS().forEach(evaluateScoreDTO -> {
                    // Reset to zero first because the loop below adds onto the existing value.
                    // Without the reset, the stored score would be counted again.
                    evaluateScoreDTO.setIndicScore(BigDecimal.ZERO);
                });
                // The map values are the same objects as in the line's list, so adding to them
                // updates the line's records. Two records with the same quotationHeaderId make
                // toMap throw IllegalStateException.
                Map<Long, EvaluateScoreDTO> sumScore=e.getEvaluateScoreDTOS().stream().collect(Collectors.toMap(EvaluateScoreDTO::getQuotationHeaderId, scoreDTO -> scoreDTO));
                e.getEvaluateScoreLineDetailS().forEach(dtls->{
                    // Each detail's record list must be non-null. Each quotationHeaderId seen here
                    // must also exist among the parent's records, or the lookup below returns null
                    // and the add throws.
                    dtls.getEvaluateScoreDTOS().forEach(evaluateScoreDTO -> {
                        // Records without a score are skipped and add nothing to the sum.
                        if (Objects.nonNull(evaluateScoreDTO.getIndicScore())){
                            EvaluateScoreDTO currentSumScore = sumScore.get(evaluateScoreDTO.getQuotationHeaderId());
                            // Each term is score × detail weight / 100, rounded to 4 places
                            // half-up before it is summed. For example, details weighted 40 and 60
                            // that score 80 and 90 for the same quotation give 32.0000 + 54.0000 =
                            // 86.0000.
                            currentSumScore.setIndicScore(currentSumScore.getIndicScore().add(evaluateScoreDTO.getIndicScore().multiply(dtls.getWeight()).divide(BigDecimal.valueOf(100),4, BigDecimal.ROUND_HALF_UP)));
                        }
                    });
                });
            }
        });
    }

    // 按明细权重计算要素得分
    public static void calculateEvaluateScoreLineByIndicate(List<EvaluateScoreLineDTO> evaluateScoreLineDTOS){
        evaluateScoreLineDTOS.forEach(e->{
            // Rows not flagged YES, or rows with no detail rows, keep their indicScore unchanged.
            if (Objects.equals(e.getDetailEnabledFlag(), BaseConstants.Flag.YES)){
                if(!CollectionUtils.isEmpty(e.getEvaluateScoreLineDetailS())){
                    // Zeroed first so the sum starts fresh instead of adding onto an old score.
                    e.setIndicScore(BigDecimal.ZERO);
                    e.getEvaluateScoreLineDetailS().forEach(evaluateScoreDTO -> {
                        // Unlike calculateEvaluateScoreLine, null scores are not skipped here, so
                        // every detail needs a non-null indicScore and weight. For example, scores
                        // 75 and 88.5 with weights 30 and 70 give 22.5000 + 61.9500 = 84.4500.
                        e.setIndicScore(e.getIndicScore().add(evaluateScoreDTO.getIndicScore().multiply(evaluateScoreDTO.getWeight())
                                .divide(BigDecimal.valueOf(100L),4, BigDecimal.ROUND_HALF_UP)));
                    });
                }
            }

        });
    }

    // 用来构建评分要素明细里面的原始分给评分明细
    public void addToEvaluateScoreLineDtlList(List<EvaluateScoreLineDtlDTO> evaluateScoreLineDtlDTOS) {

        // A target matches when its indicateId is equal and either this row has no
        // quotationHeaderId, so any header matches, or the two headers are equal. Every match is
        // overwritten, and its remark becomes null if this row's remark is null.
        evaluateScoreLineDtlDTOS.forEach(e->{
            // quotationHeaderId 可能为空
            if ((Objects.isNull(this.quotationHeaderId) || Objects.equals(this.quotationHeaderId, e.getQuotationHeaderId()))
                    && Objects.equals(this.indicateId, e.getIndicateId())) {
                e.setIndicScore(this.indicScore);
                e.setRemark(this.remark);
            }
        });
    }
}
