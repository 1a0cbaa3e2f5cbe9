/*
 * Bundles one supplier's evaluation outcome in a sourcing event: the invalid-bid flag, business,
 * technology and overall score totals with their weights, attachment references, and two lists of
 * nested records. indicateList holds one EvaluateIndicate per scored indicator, and
 * suggestInvalidList holds EvaluateScoreDetail rows for experts who suggested the bid be invalid.
 * Each EvaluateScoreDetail may in turn carry EvaluateScoreDetailFull sub-item rows. Every type is
 * a mutable holder with no validation, so any field, the lists included, stays null until a caller
 * sets it. LovValue marks a code field with a value-set code and names, through defaultMeaning,
 * the sibling field meant for its display text.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * Field visibility is mixed. suggestInvalidCount and quotationHeaderId are public, indicateList
 * and suggestInvalidList are package-private, and the rest are private. Code in the same package
 * can therefore read or write some fields without going through the accessors.
 */
public class EvaluateSupplierDTO {


    /**
     * Stored separately from suggestInvalidList, and nothing in this class keeps the count equal
     * to that list's size. The two can disagree unless whoever fills them sets both together.
     */
    @ApiModelProperty("建议无效的专家数量")
    public Integer suggestInvalidCount;
    /**
     * Public like suggestInvalidCount, so it can be assigned directly or through
     * setQuotationHeaderId; both paths write the same field.
     */
    @ApiModelProperty("投标头id")
    public Long quotationHeaderId;
    /**
     * 无效投标
     */
    @ApiModelProperty(value = "无效投标")
    private Integer invalidFlag;
    /**
     * 评标汇总id
     */
    @ApiModelProperty(value = "评标汇总id")
    private Long evaluateSummaryId;
    /**
     * 供应商id
     */
    @ApiModelProperty(value = "供应商id")
    private Long supplierCompanyId;
    /**
     * 供应商名称
     */
    @ApiModelProperty(value = "供应商名称")
    private String supplierCompanyName;
    /**
     * 商务总分
     */
    @ApiModelProperty(value = "商务总分")
    private BigDecimal businessScoreTotal;
    /**
     * 技术总分
     */
    @ApiModelProperty(value = "技术总分")
    private BigDecimal technologyScoreTotal;
    /**
     * 总分
     */
    @ApiModelProperty(value = "总分")
    private BigDecimal scoreTotal;
    /**
     * 有效的商务附件id
     */
    @ApiModelProperty(value = "有效商务附件id")
    private String validBusinessAttachmentUuid;
    /**
     * 有效的技术附件id
     */
    @ApiModelProperty(value = "有效技术附件id")
    private String validTechAttachmentUuid;



    //供应商下面的所有评分行
    @ApiModelProperty("供应商下面的所有评分行")
    List<EvaluateIndicate> indicateList;
    //建议无效的专家的评分详情
    @ApiModelProperty("建议无效的专家的评分详情")
    List<EvaluateScoreDetail> suggestInvalidList;
    /**
     * 商务权重
     */
    @ApiModelProperty(value = "商务权重")
    private BigDecimal businessWeight;
    /**
     * 技术权重
     */
    @ApiModelProperty("技术权重")
    private BigDecimal technologyWeight;
    /**
     * Both this field and sourceHeaderId carry the RFX/BID description, so they are read as a
     * pair. The numeric id is only meaningful alongside the source kind held in this text.
     */
    @ApiModelProperty("RFX/BID")
    private String sourceFrom;
    /**
     * Left null until set, and no check ties it to sourceFrom.
     */
    @ApiModelProperty("RFX/BID")
    private Long sourceHeaderId;

    /**
     * One expert's judgment of one indicator: the expert's identity, the indicator's name, title,
     * weight and type, and either a score or a pass status depending on that type. It also holds
     * the line remark, the header-level expertSuggestion and the suggestInvalidFlag.
     * detailEnabledFlag marks whether sub-items apply, while evaluateScoreDetailFullList and
     * summary carry those sub-item rows and their subtotal. This class computes neither.
     */
    public static class EvaluateScoreDetail {
        /**
         * 专家子账户
         */
        @ApiModelProperty(value = "专家子账户")
        private String subAccount;
        /**
         * 专家名称
         */
        @ApiModelProperty(value = "专家名称")
        private String expertName;
        /**
         * 专家ID
         */
        @ApiModelProperty(value = "专家id")
        private Long expertId;
        /**
         * 要素名称
         */
        @ApiModelProperty(value = "要素名称")
        private String indicateName;
        /**
         * 评审意见(评分行)
         */
        @ApiModelProperty(value = "评审意见(评分行)")
        private String remark;
        /**
         * 要素得分
         */
        @ApiModelProperty(value = "要素得分")
        private BigDecimal indicScore;
        /**
         * LovValue ties this code to the SSRC.EXPERT_TEAM value set and names teamMeaning as the
         * field for its display text. That field is referenced by name inside the annotation
         * string, so renaming teamMeaning alone would break the link.
         */
        @ApiModelProperty(value = "组别(商务组/技术组)")
        @LovValue(value = "SSRC.EXPERT_TEAM",defaultMeaning = "teamMeaning")
        private String team;
        /**
         * Shares team's API description; team holds the code and this field holds its meaning.
         */
        @ApiModelProperty(value = "组别(商务组/技术组)")
        private String teamMeaning;
        /**
         * 要素权重
         */
        @ApiModelProperty(value = "要素权重")
        private BigDecimal weight;
        /**
         * 要素类型(评分制/通过制)
         */
        @ApiModelProperty(value = "要素类型(评分制/通过制)")
        private String indicateType;
        /**
         * 通过制(通过/不通过)
         */
        @ApiModelProperty(value = "通过制(通过/不通过)")
        @LovValue(value = "SSRC.DETAIL_APPROVED_STATUS",defaultMeaning = "passStatusMeaning")
        private String passStatus;
        /**
         * Target of the defaultMeaning on passStatus, which draws on SSRC.DETAIL_APPROVED_STATUS;
         * keep this name in step with that annotation.
         */
        @ApiModelProperty(value = "通过制(通过/不通过)")
        private String passStatusMeaning;
        /**
         * 建议无效
         */
        @ApiModelProperty(value = "建议无效")
        private Integer suggestInvalidFlag;
        /**
         * 评审意见(评分头)
         */
        @ApiModelProperty(value = "评审意见(评分头)")
        private String expertSuggestion;
        /**
         * 要素标题
         */
        @ApiModelProperty(value = "要素标题")
        private String indicateTitle;

        /**
         * 是否启用评分要素细项
         */
        @ApiModelProperty("是否启用评分要素细项")
        private Integer detailEnabledFlag;
        /**
         * 小计
         */
        @ApiModelProperty(value = "小计")
        private BigDecimal summary;
        /**
         * Package-private, unannotated and left out of toString, so logged output of an
         * EvaluateScoreDetail never shows its sub-item rows. It is null until
         * setEvaluateScoreDetailFullList is called.
         */
        List<EvaluateScoreDetailFull> evaluateScoreDetailFullList;

        /**
         * Prints only the scalar fields; detailEnabledFlag, summary and
         * evaluateScoreDetailFullList are omitted, so two details that differ only there print the
         * same. Null fields print as the text null, and String fields are wrapped in single
         * quotes.
         */
        @Override
        public String toString() {
            return "EvaluateScoreDetail{" +
                    "subAccount='" + subAccount + '\'' +
                    ", expertName='" + expertName + '\'' +
                    ", expertId=" + expertId +
                    ", indicateName='" + indicateName + '\'' +
                    ", remark='" + remark + '\'' +
                    ", indicScore=" + indicScore +
                    ", team='" + team + '\'' +
                    ", teamMeaning='" + teamMeaning + '\'' +
                    ", weight=" + weight +
                    ", indicateType='" + indicateType + '\'' +
                    ", passStatus='" + passStatus + '\'' +
                    ", passStatusMeaning='" + passStatusMeaning + '\'' +
                    ", suggestInvalidFlag=" + suggestInvalidFlag +
                    ", expertSuggestion='" + expertSuggestion + '\'' +
                    ", indicateTitle='" + indicateTitle + '\'' +
                    '}';
        }

        public String getSubAccount() {
            return subAccount;
        }

        public void setSubAccount(String subAccount) {
            this.subAccount = subAccount;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public Long getExpertId() {
            return expertId;
        }

        public void setExpertId(Long expertId) {
            this.expertId = expertId;
        }

        public String getIndicateName() {
            return indicateName;
        }

        public void setIndicateName(String indicateName) {
            this.indicateName = indicateName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public BigDecimal getIndicScore() {
            return indicScore;
        }

        public void setIndicScore(BigDecimal indicScore) {
            this.indicScore = indicScore;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public String getTeamMeaning() {
            return teamMeaning;
        }

        public void setTeamMeaning(String teamMeaning) {
            this.teamMeaning = teamMeaning;
        }

        public BigDecimal getWeight() {
            return weight;
        }

        public void setWeight(BigDecimal weight) {
            this.weight = weight;
        }

        public String getIndicateType() {
            return indicateType;
        }

        public void setIndicateType(String indicateType) {
            this.indicateType = indicateType;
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

        public Integer getSuggestInvalidFlag() {
            return suggestInvalidFlag;
        }

        public void setSuggestInvalidFlag(Integer suggestInvalidFlag) {
            this.suggestInvalidFlag = suggestInvalidFlag;
        }

        public String getExpertSuggestion() {
            return expertSuggestion;
        }

        public void setExpertSuggestion(String expertSuggestion) {
            this.expertSuggestion = expertSuggestion;
        }

        public String getIndicateTitle() {
            return indicateTitle;
        }

        public void setIndicateTitle(String indicateTitle) {
            this.indicateTitle = indicateTitle;
        }

        public Integer getDetailEnabledFlag() {
            return detailEnabledFlag;
        }

        public void setDetailEnabledFlag(Integer detailEnabledFlag) {
            this.detailEnabledFlag = detailEnabledFlag;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this detail.
         */
        public List<EvaluateScoreDetailFull> getEvaluateScoreDetailFullList() {
            return evaluateScoreDetailFullList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too; passing null clears the sub-items.
         */
        public void setEvaluateScoreDetailFullList(List<EvaluateScoreDetailFull> evaluateScoreDetailFullList) {
            this.evaluateScoreDetailFullList = evaluateScoreDetailFullList;
        }

        public BigDecimal getSummary() {
            return summary;
        }

        public void setSummary(BigDecimal summary) {
            this.summary = summary;
        }
    }

    /**
     * One sub-item row beneath an EvaluateScoreDetail, with its own name, weight, allowed score
     * range and score. Its field names differ from the parent's indicateName, weight and
     * indicScore, so the two levels map to distinct keys. No check here keeps twoScore between
     * twoMinScore and twoMaxScore or requires the minimum not to exceed the maximum. A range of 0
     * to 10 with a score of 12 is stored as given.
     */
    public static class EvaluateScoreDetailFull {
        /**
         * id
         */
        @ApiModelProperty(value = "id")
        private Long evaluateDetailId;
        /**
         * 要素名称
         */
        @ApiModelProperty(value = "要素名称")
        private String twoIndicateName;
        /**
         * 要素权重
         */
        @ApiModelProperty(value = "要素权重")
        private BigDecimal twoWeight;
        /**
         * 评分区间的最低值
         */
        @ApiModelProperty(value = "评分区间的最低值")
        private BigDecimal twoMinScore;
        /**
         * 评分区间的最高值
         */
        @ApiModelProperty(value = "评分区间的最高值")
        private BigDecimal twoMaxScore;
        /**
         * 要素得分
         */
        @ApiModelProperty(value = "要素得分")
        private BigDecimal twoScore;
        /**
         * 给前端使用
         */
        @ApiModelProperty("给前端使用")
        private Long evaluateIndicateId;

        /**
         * Links the sub-item to an indicator by id; it is described only as for front-end use, and
         * nothing in this class reads it.
         */
        public Long getEvaluateIndicateId() {
            return evaluateIndicateId;
        }

        public void setEvaluateIndicateId(Long evaluateIndicateId) {
            this.evaluateIndicateId = evaluateIndicateId;
        }

        public String getTwoIndicateName() {
            return twoIndicateName;
        }

        public void setTwoIndicateName(String twoIndicateName) {
            this.twoIndicateName = twoIndicateName;
        }

        public BigDecimal getTwoWeight() {
            return twoWeight;
        }

        public void setTwoWeight(BigDecimal twoWeight) {
            this.twoWeight = twoWeight;
        }

        public BigDecimal getTwoMinScore() {
            return twoMinScore;
        }

        public void setTwoMinScore(BigDecimal twoMinScore) {
            this.twoMinScore = twoMinScore;
        }

        public BigDecimal getTwoMaxScore() {
            return twoMaxScore;
        }

        public void setTwoMaxScore(BigDecimal twoMaxScore) {
            this.twoMaxScore = twoMaxScore;
        }

        public BigDecimal getTwoScore() {
            return twoScore;
        }

        public void setTwoScore(BigDecimal twoScore) {
            this.twoScore = twoScore;
        }

        public Long getEvaluateDetailId() {
            return evaluateDetailId;
        }

        public void setEvaluateDetailId(Long evaluateDetailId) {
            this.evaluateDetailId = evaluateDetailId;
        }
    }
    /**
     * Aggregate of one indicator for one supplier: singleIndicScoreAVG holds its average score,
     * indicateIdAndTeam the combined indicator-and-team key, and bidLineItemId the lot it belongs
     * to. For pass-type indicators, passStatus draws on SSRC.EVALUATE_PASS_STATUS, whose described
     * values add a partial pass beside all-pass and fail. This differs from the per-expert
     * SSRC.DETAIL_APPROVED_STATUS used in EvaluateScoreDetail.
     */
    public static class EvaluateIndicate{
        //代表着评分要素的得分
        @ApiModelProperty("要素得分")
        private BigDecimal singleIndicScoreAVG;
        //要素id+组别
        @ApiModelProperty("要素id+组别")
        private String indicateIdAndTeam;
        //标段id
        @ApiModelProperty("标段id")
        private Long bidLineItemId;
        //组别
        @ApiModelProperty("组别")
        private String team;
        //要素名称
        @ApiModelProperty("要素名称")
        private String indicateName;
        //要素类型(评分制/通过制)
        @ApiModelProperty("要素类型")
        private String indicateType;
        //供应商ID
        @ApiModelProperty("供应商id")
        private Long supplierCompanyId;
        //通过制(全部通过/不通过/部分通过)
        @ApiModelProperty("通过制(全部通过/不通过/部分通过)")
        @LovValue(value = "SSRC.EVALUATE_PASS_STATUS",defaultMeaning = "passStatusMeaning")
        private String passStatus;
        /**
         * Receives the display text for passStatus, as named by defaultMeaning in its LovValue
         * annotation.
         */
        @ApiModelProperty("通过制(通过/不通过/部分通过)")
        private String passStatusMeaning;
        /**
         * 要素标题
         */
        @ApiModelProperty(value = "要素标题")
        private String indicateTitle;

        /**
         * 是否启用评分要素细项
         */
        @ApiModelProperty(value = "要素标题")
        private Integer detailEnabledFlag;

        public BigDecimal getSingleIndicScoreAVG() {
            return singleIndicScoreAVG;
        }

        public void setSingleIndicScoreAVG(BigDecimal singleIndicScoreAVG) {
            this.singleIndicScoreAVG = singleIndicScoreAVG;
        }

        /**
         * One String key combining indicator id and team, so the same indicator scored by two
         * teams yields two distinct keys. Its exact format is set by whoever fills it, not here.
         */
        public String getIndicateIdAndTeam() {
            return indicateIdAndTeam;
        }

        public void setIndicateIdAndTeam(String indicateIdAndTeam) {
            this.indicateIdAndTeam = indicateIdAndTeam;
        }

        public Long getBidLineItemId() {
            return bidLineItemId;
        }

        public void setBidLineItemId(Long bidLineItemId) {
            this.bidLineItemId = bidLineItemId;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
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

        public Long getSupplierCompanyId() {
            return supplierCompanyId;
        }

        public void setSupplierCompanyId(Long supplierCompanyId) {
            this.supplierCompanyId = supplierCompanyId;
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

        public String getIndicateTitle() {
            return indicateTitle;
        }

        public void setIndicateTitle(String indicateTitle) {
            this.indicateTitle = indicateTitle;
        }

        public Integer getDetailEnabledFlag() {
            return detailEnabledFlag;
        }

        public void setDetailEnabledFlag(Integer detailEnabledFlag) {
            this.detailEnabledFlag = detailEnabledFlag;
        }

        /**
         * Omits detailEnabledFlag; this output is also what EvaluateSupplierDTO.toString embeds
         * for each indicateList element.
         */
        @Override
        public String toString() {
            return "EvaluateIndicate{" +
                    "singleIndicScoreAVG=" + singleIndicScoreAVG +
                    ", indicateIdAndTeam='" + indicateIdAndTeam + '\'' +
                    ", bidLineItemId=" + bidLineItemId +
                    ", team='" + team + '\'' +
                    ", indicateName='" + indicateName + '\'' +
                    ", indicateType='" + indicateType + '\'' +
                    ", supplierCompanyId=" + supplierCompanyId +
                    ", passStatus='" + passStatus + '\'' +
                    ", passStatusMeaning='" + passStatusMeaning + '\'' +
                    ", indicateTitle='" + indicateTitle + '\'' +
                    '}';
        }
    }

    public Integer getSuggestInvalidCount() {
        return suggestInvalidCount;
    }

    public void setSuggestInvalidCount(Integer suggestInvalidCount) {
        this.suggestInvalidCount = suggestInvalidCount;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Integer getInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(Integer invalidFlag) {
        this.invalidFlag = invalidFlag;
    }

    public Long getEvaluateSummaryId() {
        return evaluateSummaryId;
    }

    public void setEvaluateSummaryId(Long evaluateSummaryId) {
        this.evaluateSummaryId = evaluateSummaryId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public BigDecimal getBusinessScoreTotal() {
        return businessScoreTotal;
    }

    public void setBusinessScoreTotal(BigDecimal businessScoreTotal) {
        this.businessScoreTotal = businessScoreTotal;
    }

    public BigDecimal getTechnologyScoreTotal() {
        return technologyScoreTotal;
    }

    public void setTechnologyScoreTotal(BigDecimal technologyScoreTotal) {
        this.technologyScoreTotal = technologyScoreTotal;
    }

    /**
     * Stored, not computed from businessScoreTotal, technologyScoreTotal and the two weights. For
     * example, setting business 80 and technology 90 leaves scoreTotal null until setScoreTotal is
     * called.
     */
    public BigDecimal getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(BigDecimal scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public String getValidBusinessAttachmentUuid() {
        return validBusinessAttachmentUuid;
    }

    public void setValidBusinessAttachmentUuid(String validBusinessAttachmentUuid) {
        this.validBusinessAttachmentUuid = validBusinessAttachmentUuid;
    }

    public String getValidTechAttachmentUuid() {
        return validTechAttachmentUuid;
    }

    public void setValidTechAttachmentUuid(String validTechAttachmentUuid) {
        this.validTechAttachmentUuid = validTechAttachmentUuid;
    }

    /**
     * Returns the live list, so callers that add elements change this DTO; the result is null when
     * no list was set.
     */
    public List<EvaluateIndicate> getIndicateList() {
        return indicateList;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setIndicateList(List<EvaluateIndicate> indicateList) {
        this.indicateList = indicateList;
    }

    /**
     * Like getIndicateList, hands back the stored list. Each element's own sub-item rows are
     * reached through getEvaluateScoreDetailFullList.
     */
    public List<EvaluateScoreDetail> getSuggestInvalidList() {
        return suggestInvalidList;
    }

    public void setSuggestInvalidList(List<EvaluateScoreDetail> suggestInvalidList) {
        this.suggestInvalidList = suggestInvalidList;
    }

    /**
     * No check here makes businessWeight and technologyWeight add up to any total; both are free
     * BigDecimal values.
     */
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

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * Embeds indicateList and suggestInvalidList through List.toString, which calls each element's
     * own toString, so output grows with the number of indicators; a null list prints as null.
     * supplierCompanyIp and companyIpRate are not included. Sub-item rows under each detail never
     * appear either, since EvaluateScoreDetail.toString leaves them out.
     */
    @Override
    public String toString() {
        return "EvaluateSupplierDTO{" +
                "suggestInvalidCount=" + suggestInvalidCount +
                ", quotationHeaderId=" + quotationHeaderId +
                ", invalidFlag=" + invalidFlag +
                ", evaluateSummaryId=" + evaluateSummaryId +
                ", supplierCompanyId=" + supplierCompanyId +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", businessScoreTotal=" + businessScoreTotal +
                ", technologyScoreTotal=" + technologyScoreTotal +
                ", scoreTotal=" + scoreTotal +
                ", validBusinessAttachmentUuid='" + validBusinessAttachmentUuid + '\'' +
                ", validTechAttachmentUuid='" + validTechAttachmentUuid + '\'' +
                ", indicateList=" + indicateList +
                ", suggestInvalidList=" + suggestInvalidList +
                ", businessWeight=" + businessWeight +
                ", technologyWeight=" + technologyWeight +
                ", sourceFrom='" + sourceFrom + '\'' +
                ", sourceHeaderId=" + sourceHeaderId +
                '}';
    }
    /**
     * Declared after toString, without an API description, and left out of toString, so it never
     * appears in logged output of this DTO.
     */
    private String supplierCompanyIp;
    /**
     * Held as a String rather than a number, so any rate is kept as text exactly as supplied and
     * no arithmetic happens here.
     */
    private String companyIpRate;

    public String getSupplierCompanyIp() {
        return supplierCompanyIp;
    }

    public void setSupplierCompanyIp(String supplierCompanyIp) {
        this.supplierCompanyIp = supplierCompanyIp;
    }

    public String getCompanyIpRate() {
        return companyIpRate;
    }

    public void setCompanyIpRate(String companyIpRate) {
        this.companyIpRate = companyIpRate;
    }
}
