/*
 * Holds one row of a scoring-element import and validates that row before it is accepted. A row
 * has a first-level element, an optional second-level detail and score bounds. checkData walks a
 * fixed sequence of presence checks. At the first failure it adds one localized message to the
 * import context and returns false, so a row reports only its first problem. Two values in the row
 * decide which later checks run: the element type decides whether the score fields are required,
 * and the detail flag decides whether the second-level fields are. The remaining methods are plain
 * accessors.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.core.message.MessageAccessor;

public class ScoreIndicImportDTO {


    @ApiModelProperty(value = "评分要素类型")
    @LovValue(value = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    private String indicateType;

    private String indicateTypeMeaning;

    @ApiModelProperty(value = "一级评分要素编码")
    private String oneIndicateCode;

    @ApiModelProperty(value = "一级评分要素名称")
    private String oneIndicateName;

    @ApiModelProperty(value = "一级要素评分细则")
    private String oneRemark;

    @ApiModelProperty(value = "一级评分要素权重")
    private BigDecimal oneWeight;

    /**
     * Kept as text: checkData accepts only the exact strings Y and N, case-sensitive, and rejects
     * anything else, including a lowercase y.
     */
    @ApiModelProperty(value = "是否启用评分要素细项")
    private String detailEnabledFlag;

    @ApiModelProperty(value = "二级评分要素编码")
    private String twoIndicateCode;

    @ApiModelProperty(value = "二级评分要素名称")
    private String twoIndicateName;

    @ApiModelProperty(value = "二级要素评分细则")
    private String twoRemark;

    @ApiModelProperty(value = "二级评分要素权重")
    private BigDecimal twoWeight;

    private String indicateName;

    /**
     * Marked required by annotation, but checkData asks for the three scores only when the element
     * type is SCORE. For other types they may be null.
     */
    @ApiModelProperty(value = "最高分", required = true)
    private BigDecimal maxScore;

    @ApiModelProperty(value = "最低分", required = true)
    private BigDecimal minScore;

    @ApiModelProperty(value = "缺省分", required = true)
    private BigDecimal defaultScore;

    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
    }

    public String getIndicateTypeMeaning() {
        return indicateTypeMeaning;
    }

    public void setIndicateTypeMeaning(String indicateTypeMeaning) {
        this.indicateTypeMeaning = indicateTypeMeaning;
    }

    public String getOneIndicateCode() {
        return oneIndicateCode;
    }

    public void setOneIndicateCode(String oneIndicateCode) {
        this.oneIndicateCode = oneIndicateCode;
    }

    public String getOneIndicateName() {
        return oneIndicateName;
    }

    public void setOneIndicateName(String oneIndicateName) {
        this.oneIndicateName = oneIndicateName;
    }

    public String getOneRemark() {
        return oneRemark;
    }

    public void setOneRemark(String oneRemark) {
        this.oneRemark = oneRemark;
    }

    public String getDetailEnabledFlag() {
        return detailEnabledFlag;
    }

    public void setDetailEnabledFlag(String detailEnabledFlag) {
        this.detailEnabledFlag = detailEnabledFlag;
    }

    public String getTwoIndicateCode() {
        return twoIndicateCode;
    }

    public void setTwoIndicateCode(String twoIndicateCode) {
        this.twoIndicateCode = twoIndicateCode;
    }

    public String getTwoIndicateName() {
        return twoIndicateName;
    }

    public void setTwoIndicateName(String twoIndicateName) {
        this.twoIndicateName = twoIndicateName;
    }

    public String getTwoRemark() {
        return twoRemark;
    }

    public void setTwoRemark(String twoRemark) {
        this.twoRemark = twoRemark;
    }

    public BigDecimal getOneWeight() {
        return oneWeight;
    }

    public void setOneWeight(BigDecimal oneWeight) {
        this.oneWeight = oneWeight;
    }

    public BigDecimal getTwoWeight() {
        return twoWeight;
    }

    public void setTwoWeight(BigDecimal twoWeight) {
        this.twoWeight = twoWeight;
    }

    public String getIndicateName() {
        return indicateName;
    }

    public void setIndicateName(String indicateName) {
        this.indicateName = indicateName;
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

    /**
     * 用于校验对象数据的合理性
     * @param context 数据导入的上下文，用于导入动态设置一些临时数据
     * @return 校验结果
     */
    public boolean checkData(ImportData context){
        //评分要素类型
        if (null == this.getIndicateType()) {
            // Each check only tests for null. The first null adds its message and returns, so
            // later fields go unchecked even if they are also missing.
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_type.error").desc());
            return false;
        }
        //要素编码
        if (null == this.getOneIndicateCode()) {
            context.addErrorMsg(MessageAccessor.getMessage("score_one_indicate_code.error").desc());
            return false;
        }
        //要素名称
        if (null == this.getOneIndicateName()) {
            context.addErrorMsg(MessageAccessor.getMessage("score_one_indicate_name.error").desc());
            return false;
        }

        //是否启用评分要素细项
        if (null == this.getDetailEnabledFlag()) {
            context.addErrorMsg(MessageAccessor.getMessage("score_detauil_enabled_flag.error").desc());
            return false;
        }

        // Score bounds are demanded only for SCORE elements, and only their presence is checked.
        // Example: a row of type PASS with all three scores null skips this block and goes on to
        // the detail flag.
        if ("SCORE".equals(this.getIndicateType())) {
            //最高分
            if (null == this.getMaxScore()) {
                context.addErrorMsg(MessageAccessor.getMessage("score_max_score.error").desc());
                return false;
            }
            //最低分
            if (null == this.getMinScore()) {
                context.addErrorMsg(MessageAccessor.getMessage("score_min_score.error").desc());
                return false;
            }
            //缺省分
            if (null == this.getDefaultScore()) {
                context.addErrorMsg(MessageAccessor.getMessage("score_default_score.error").desc());
                return false;
            }
        }

        //启用评分要素细项
        if ("Y".equals(this.getDetailEnabledFlag())) {
            //二级评分要素编码
            if (null == this.getTwoIndicateCode()) {
                // With detail enabled, the second-level code, name and weight must all be present.
                // The second-level remark is never checked, and neither is the first-level weight.
                context.addErrorMsg(MessageAccessor.getMessage("score_two_indicate_code.error").desc());
                return false;
            }
            //二级评分要素名称
            if (null == this.getTwoIndicateName()) {
                context.addErrorMsg(MessageAccessor.getMessage("score_two_indicate_name.error").desc());
                return false;
            }

            //二级评分要素权重
            if (null == this.getTwoWeight()) {
                context.addErrorMsg(MessageAccessor.getMessage("score_two_indicate_weight.error").desc());
                return false;
            }

        } else if ("N".equals(this.getDetailEnabledFlag())) {

        } else {
            // Reached for any flag other than exactly Y or N. N needs no further checks and falls
            // through to success. Example: a flag of yes fails here even when every other field is
            // filled.
            context.addErrorMsg(MessageAccessor.getMessage("score_indicate_status_v.error").desc());
            return false;
        }

        // Reached only when every check that applied passed, e.g. type SCORE with code, name, all
        // three scores and flag N.
        return true;
    }


}
