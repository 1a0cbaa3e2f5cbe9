/*
 * Holds evaluation score totals and score lines, either split into business and technology groups
 * or kept as one combined group, together with the rule type and the source marker. init() is the
 * only method that gives the business and technology lists and all three totals non-null starting
 * values. Call it before adding lines or summing into totals.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.elvivan.source.share.domain.entity.EvaluateScoreLine;

public class SummaryScoreDetailDTO {
    @ApiModelProperty(value = "开标规则（区分商务技术/不区分）")
    private String sourceRuleType;
    /**
     * Combined total used when the rule type does not separate business and technology scores.
     */
    @ApiModelProperty("不缺分商务技术总计")
    private BigDecimal syncTotal;
    @ApiModelProperty("商务组总计")
    private BigDecimal businessTotal;
    @ApiModelProperty("技术组总计")
    private BigDecimal technologyTotal;
    @ApiModelProperty("数据来源（BID/RFX）")
    private String  sourceFrom;

    /**
     * These three lists have package-private access, so classes in the same package can reach them
     * directly without going through the accessors.
     */
    List<EvaluateScoreLine> businessScoreLineList;
    List<EvaluateScoreLine> technologyScoreLineList;
    /**
     * init() does not create this list, so it stays null after init() until a list is set.
     */
    List<EvaluateScoreLine> syncScoreLineList;

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }
    public BigDecimal getSyncTotal() {
        return syncTotal;
    }

    public void setSyncTotal(BigDecimal syncTotal) {
        this.syncTotal = syncTotal;
    }

    public BigDecimal getBusinessTotal() {
        return businessTotal;
    }

    public void setBusinessTotal(BigDecimal businessTotal) {
        this.businessTotal = businessTotal;
    }

    public BigDecimal getTechnologyTotal() {
        return technologyTotal;
    }

    public void setTechnologyTotal(BigDecimal technologyTotal) {
        this.technologyTotal = technologyTotal;
    }

    public String getSourceRuleType() {
        return sourceRuleType;
    }

    public void setSourceRuleType(String sourceRuleType) {
        this.sourceRuleType = sourceRuleType;
    }

    public List<EvaluateScoreLine> getBusinessScoreLineList() {
        return businessScoreLineList;
    }

    public void setBusinessScoreLineList(List<EvaluateScoreLine> businessScoreLineList) {
        this.businessScoreLineList = businessScoreLineList;
    }

    public List<EvaluateScoreLine> getTechnologyScoreLineList() {
        return technologyScoreLineList;
    }

    public void setTechnologyScoreLineList(List<EvaluateScoreLine> technologyScoreLineList) {
        this.technologyScoreLineList = technologyScoreLineList;
    }

    public List<EvaluateScoreLine> getSyncScoreLineList() {
        return syncScoreLineList;
    }

    public void setSyncScoreLineList(List<EvaluateScoreLine> syncScoreLineList) {
        this.syncScoreLineList = syncScoreLineList;
    }

    /**
     * Resets rather than merges. Calling it again replaces both lists with new empty ones and sets
     * all three totals back to zero, so earlier content is discarded; for example, a businessTotal
     * of 85 becomes 0.
     */
    public void init(){
        this.businessScoreLineList = new ArrayList<>();
        this.technologyScoreLineList = new ArrayList<>();
        this.businessTotal = BigDecimal.ZERO;
        this.technologyTotal =  BigDecimal.ZERO;
        this.syncTotal =   BigDecimal.ZERO;
    }
}
