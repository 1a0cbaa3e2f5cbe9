/*
 * Carries one expert's scoring of one bid quotation between layers. It mixes header-level fields
 * (tenant, source header, round, section, quotation, expert line, status, summed score) with
 * per-indicator fields (indicator ids, weight, score bounds, single indicator score), so one class
 * serves both whole-score rows and detail rows. Instances are filled through setters, through
 * initEvaluateScore, or through the three-argument constructor used for per-supplier totals.
 * copyNewEvaluateScoreDtlDTO turns a header-level instance into a detail-level one for each
 * EvaluateScoreLineDtlDTO: link ids come from this object and score data from the detail line.
 * Nothing is shared between instances and no call order is required.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * <p>
 * 描述:专家评分,专家评分
 * </p>
 */
public class EvaluateScoreDTO {

    /**
     * Primary key of the score record; copyNewEvaluateScoreDtlDTO carries it into every detail
     * copy, which is what ties detail rows back to this record.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long evaluateScoreId;

    @ApiModelProperty(value = "租户ID", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "寻源单头id", required = true)
    private Long sourceHeaderId;

    @ApiModelProperty(value = "来源类型(RFX/BID)", required = true)
    private String sourceFrom;

    @ApiModelProperty(value = "轮次", required = true)
    private Long roundNumber;

    /**
     * An Integer flag rather than a boolean, so it is null until set; callers comparing it to a
     * number must handle null first.
     */
    @ApiModelProperty(value = "标段标识", required = true)
    private Integer sectionFlag;

    @ApiModelProperty(value = "标段ID(ssrc_bid_line_item.bid_line_item_id)")
    private Long sectionId;

    /**
     * Copied unchanged into each detail copy, so all detail rows built from one instance point at
     * the same quotation header.
     */
    @ApiModelProperty(value = "投标头id", required = true)
    private Long quotationHeaderId;

    @ApiModelProperty(value = "专家评分 专家行id", required = true)
    private Long evaluateExpertId;

    /**
     * Set either directly or through initEvaluateScore, whose evaluateStatus argument is written
     * here.
     */
    @ApiModelProperty(value = "评分状态SSRC.BID_EVALUATE_STAUTS (NEW/未评分|SCORED/已评分/RESCORING重新评分)", required = true)
    private String scoreStatus;

    @ApiModelProperty(value = "建议无效（0/空|1/无效）", required = true)
    private Integer suggestInvalidFlag;

    /**
     * Summed indicator score for this whole record; distinct from indicScore, which holds a single
     * indicator's score, and from indicSumScore, which the three-argument constructor fills.
     */
    @ApiModelProperty(value = "要素评分汇总")
    private BigDecimal sumIndicScore;

    @ApiModelProperty(value = "评审意见")
    private String expertSuggestion;

    @ApiModelProperty(value = "专家评分附件uuid")
    private String attachmentUuid;

    /**
     * One of two supplier-name fields: companyName is set only through its own setter, while the
     * three-argument constructor and copyNewEvaluateScoreDtlDTO write supplierCompanyName instead.
     */
    @ApiModelProperty(value = "供应商名称")
    private String companyName;

    @ApiModelProperty(value = "供应商编码")
    private String companyNum;

    private BigDecimal sectionAmount;

    @ApiModelProperty(value = "组别")
    private String team;

    @ApiModelProperty(value = "招标编号")
    private String sourceNum;

    @ApiModelProperty(value = "招标事项")
    private String sourceTitle;

    @ApiModelProperty(value = "供应商Id")
    private Long supplierCompanyId;

    /**
     * Held separately from sectionId, whose description also points at a bid line item id; nothing
     * in this class keeps the two values in step.
     */
    @ApiModelProperty(value = "物料行ID")
    private Long bidLineItemId;

    @ApiModelProperty(value = "专家ID")
    private Long expertId;

    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through this object.
     */
    @ApiModelProperty(value = "专家评分集合")
    private List<Long> evaluateScoreIds;

    /**
     * Stored by reference like evaluateScoreIds; it is printed by toString but not carried into
     * detail copies.
     */
    private List<EvaluateTeamDTO> evaluateTeamDTOList;

    private String sectionName;

    private String sectionNum;

    /**
     * On a detail copy this version number comes from the detail line, not from the instance the
     * copy was made from.
     */
    private Long objectVersionNumber;

    /**
     * One of five independent attachment references here (attachmentUuid, techAttachmentUuid,
     * businessAttachmentUuid, expertAttachmentUuid, supAttachmentUuid); none of them is carried
     * into detail copies.
     */
    @ApiModelProperty(value = "技术附件")
    private String techAttachmentUuid;

    @ApiModelProperty(value = "商务附件")
    private String businessAttachmentUuid;

    @ApiModelProperty(value = "投标书编号")
    private String quotationNum;

    @ApiModelProperty(value = "供应商名称")
    private String supplierCompanyName;

    @ApiModelProperty(value = "专家名称")
    private String expertName;

    private Integer currentSequenceNum;

    @ApiModelProperty(value = "专家整单保存的附件")
    private String expertAttachmentUuid;

    /**
     * Score of a single indicator; on detail copies it is taken from the detail line's indicScore.
     */
    @ApiModelProperty(value = "要素得分")
    private BigDecimal indicScore;

    /**
     * This id and evaluateIndicId are copied from the source instance into each detail copy,
     * linking the detail back to its line and indicator.
     */
    private Long evaluateLineId;
    private Long evaluateIndicId;

    private String passStatus;

    /**
     * Weight and the min/max bounds below are stored as given; nothing in this class checks
     * indicScore against them.
     */
    private BigDecimal weight;

    private BigDecimal minScore;

    private BigDecimal maxScore;

    /**
     * The code is looked up in SSRC.INDICATE_TYPE, and its text goes into indicateTypeMeaning.
     */
    @LovValue(value = "SSRC.INDICATE_TYPE", meaningField = "indicateTypeMeaning")
    private String indicateType;

    private String indicateTypeMeaning;
    /**
     * Filled by the three-argument constructor as a supplier's total across indicators.
     */
    @ApiModelProperty(value = "要素维度所有供应商得分")
    private BigDecimal indicSumScore;

    /**
     * Builds a per-supplier total row; the name argument lands in supplierCompanyName, not
     * companyName, and every other field stays null. Example: new EvaluateScoreDTO(10L, "A", new
     * BigDecimal("85.5")) gives getSupplierCompanyName() "A", getCompanyName() null and
     * getIndicSumScore() 85.5.
     */
    public EvaluateScoreDTO(Long supplierCompanyId, String companyName, BigDecimal sumScore){
        this.supplierCompanyId = supplierCompanyId;
        this.supplierCompanyName = companyName;
        this.indicSumScore = sumScore;
    }

    /**
     * Needed because declaring the three-argument constructor removes Java's implicit no-argument
     * one; copyNewEvaluateScoreDtlDTO and any code that creates an empty instance rely on it.
     */
    public EvaluateScoreDTO(){}

    /**
     * This field, indicateId and remark are filled on detail copies from the detail line and stay
     * null on header-level instances unless set directly.
     */
    private Long evaluateDetailId;

    private Long indicateId;

    private String remark;

    private String uniqueKey;

    private Integer expensesFlag;

    private String expenseStatus;

    private String supAttachmentUuid;


    public String getExpenseStatus() {
        return expenseStatus;
    }

    public void setExpenseStatus(String expenseStatus) {
        this.expenseStatus = expenseStatus;
    }

    public Integer getExpensesFlag() {
        return expensesFlag;
    }

    public void setExpensesFlag(Integer expensesFlag) {
        this.expensesFlag = expensesFlag;
    }

    public BigDecimal getIndicSumScore() {
        return indicSumScore;
    }

    public void setIndicSumScore(BigDecimal indicSumScore) {
        this.indicSumScore = indicSumScore;
    }

    public String getIndicateTypeMeaning() {
        return indicateTypeMeaning;
    }

    public void setIndicateTypeMeaning(String indicateTypeMeaning) {
        this.indicateTypeMeaning = indicateTypeMeaning;
    }

    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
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

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public Long getEvaluateIndicId() {
        return evaluateIndicId;
    }

    public void setEvaluateIndicId(Long evaluateIndicId) {
        this.evaluateIndicId = evaluateIndicId;
    }

    public Long getEvaluateLineId() {
        return evaluateLineId;
    }

    public void setEvaluateLineId(Long evaluateLineId) {
        this.evaluateLineId = evaluateLineId;
    }


    public BigDecimal getIndicScore() {
        return indicScore;
    }

    public void setIndicScore(BigDecimal indicScore) {
        this.indicScore = indicScore;
    }

    public String getExpertAttachmentUuid() {
        return expertAttachmentUuid;
    }

    public void setExpertAttachmentUuid(String expertAttachmentUuid) {
        this.expertAttachmentUuid = expertAttachmentUuid;
    }

    public Integer getCurrentSequenceNum() {
        return currentSequenceNum;
    }

    public void setCurrentSequenceNum(Integer currentSequenceNum) {
        this.currentSequenceNum = currentSequenceNum;
    }

    public String getTechAttachmentUuid() {
        return techAttachmentUuid;
    }

    public void setTechAttachmentUuid(String techAttachmentUuid) {
        this.techAttachmentUuid = techAttachmentUuid;
    }

    public String getBusinessAttachmentUuid() {
        return businessAttachmentUuid;
    }

    public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
        this.businessAttachmentUuid = businessAttachmentUuid;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(String sectionNum) {
        this.sectionNum = sectionNum;
    }

    public List<Long> getEvaluateScoreIds() {
        return evaluateScoreIds;
    }

    public void setEvaluateScoreIds(List<Long> evaluateScoreIds) {
        this.evaluateScoreIds = evaluateScoreIds;
    }

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public List<EvaluateTeamDTO> getEvaluateTeamDTOList() {
        return evaluateTeamDTOList;
    }

    public void setEvaluateTeamDTOList(List<EvaluateTeamDTO> evaluateTeamDTOList) {
        this.evaluateTeamDTOList = evaluateTeamDTOList;
    }


    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /**
     * get:供应商附件uuid
     */
    public String getSupAttachmentUuid() {
        return supAttachmentUuid;
    }

    /**
     * set:供应商附件uuid
     */
    public void setSupAttachmentUuid(String supAttachmentUuid) {
        this.supAttachmentUuid = supAttachmentUuid;
    }

    /**
     * get:供应商名称
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * set:供应商名称
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * get:供应商编码
     */
    public String getCompanyNum() {
        return companyNum;
    }

    /**
     * set:供应商编码
     */
    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public BigDecimal getSectionAmount() {
        return sectionAmount;
    }

    public void setSectionAmount(BigDecimal sectionAmount) {
        this.sectionAmount = sectionAmount;
    }

    public Long getEvaluateScoreId() {
        return evaluateScoreId;
    }

    public void setEvaluateScoreId(Long evaluateScoreId) {
        this.evaluateScoreId = evaluateScoreId;
    }

    /**
     * get:租户ID
     */
    public Long getTenantId() {
        return tenantId;
    }

    /**
     * set:租户ID
     */
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * get:寻源单头id
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    /**
     * set:寻源单头id
     */
    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    /**
     * get:来源类型(RFX/BID)
     */
    public String getSourceFrom() {
        return sourceFrom;
    }

    /**
     * set:来源类型(RFX/BID)
     */
    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * get:轮次
     */
    public Long getRoundNumber() {
        return roundNumber;
    }

    /**
     * set:轮次
     */
    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    /**
     * get:标段标识
     */
    public Integer getSectionFlag() {
        return sectionFlag;
    }

    /**
     * set:标段标识
     */
    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    /**
     * get:标段id
     */
    public Long getSectionId() {
        return sectionId;
    }

    /**
     * set:标段id
     */
    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * get:投标头id
     */
    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    /**
     * set:投标头id
     */
    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    /**
     * get:专家评分 专家行id
     */
    public Long getEvaluateExpertId() {
        return evaluateExpertId;
    }

    /**
     * set:专家评分 专家行id
     */
    public void setEvaluateExpertId(Long evaluateExpertId) {
        this.evaluateExpertId = evaluateExpertId;
    }

    /**
     * get:评分状态 SSRC.BID_EVALUATE_STAUTS (NEW/未评分|SCORED/已评分/RESCORING重新评分)
     */
    public String getScoreStatus() {
        return scoreStatus;
    }

    /**
     * set:评分状态 SSRC.BID_EVALUATE_STAUTS (NEW/未评分|SCORED/已评分/RESCORING重新评分)
     */
    public void setScoreStatus(String scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    /**
     * get:建议无效（0/空|1/无效）
     */
    public Integer getSuggestInvalidFlag() {
        return suggestInvalidFlag;
    }

    /**
     * set:建议无效（0/空|1/无效）
     */
    public void setSuggestInvalidFlag(Integer suggestInvalidFlag) {
        this.suggestInvalidFlag = suggestInvalidFlag;
    }

    /**
     * get:要素评分汇总
     */
    public BigDecimal getSumIndicScore() {
        return sumIndicScore;
    }

    /**
     * set:要素评分汇总
     */
    public void setSumIndicScore(BigDecimal sumIndicScore) {
        this.sumIndicScore = sumIndicScore;
    }

    /**
     * get:评审意见
     */
    public String getExpertSuggestion() {
        return expertSuggestion;
    }

    /**
     * set:评审意见
     */
    public void setExpertSuggestion(String expertSuggestion) {
        this.expertSuggestion = expertSuggestion;
    }

    /**
     * get:专家评分附件uuid
     */
    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    /**
     * set:专家评分附件uuid
     */
    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    /**
     * Getter: 投标书编号
     */
    public String getQuotationNum() {
        return quotationNum;
    }

    /**
     * Setter: 投标书编号
     */
    public void setQuotationNum(String quotationNum) {
        this.quotationNum = quotationNum;
    }

    /**
     * Getter: 供应商名称
     */
    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    /**
     * Setter: 供应商名称
     */
    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    /**
     * Sets only tenant, source header and status together and leaves every other field untouched,
     * so it can be applied to a fresh or a partly filled instance.
     */
    public void initEvaluateScore(Long tenantId,Long sourceHeaderId,String evaluateStatus){
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.scoreStatus = evaluateStatus;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public Long getEvaluateDetailId() {
        return evaluateDetailId;
    }

    public void setEvaluateDetailId(Long evaluateDetailId) {
        this.evaluateDetailId = evaluateDetailId;
    }

    public Long getIndicateId() {
        return indicateId;
    }

    public void setIndicateId(Long indicateId) {
        this.indicateId = indicateId;
    }

    /**
     * 每次调用都生成新的随机标识，不返回已设置的值
     */
    public String getUniqueKey() {
        return UUID.randomUUID().toString();
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    @Override
    public String toString() {
        // Prints the header-level fields, companyName, companyNum, the two lists and
        // supAttachmentUuid only. For a detail copy, the only printed fields that can be non-null
        // are evaluateScoreId, quotationHeaderId and supplierCompanyId, because the indicator,
        // detail, score and name fields it carries are not printed.
        return "EvaluateScoreDTO{" +
                "evaluateScoreId=" + evaluateScoreId +
                ", tenantId=" + tenantId +
                ", sourceHeaderId=" + sourceHeaderId +
                ", sourceFrom='" + sourceFrom + '\'' +
                ", roundNumber=" + roundNumber +
                ", sectionFlag=" + sectionFlag +
                ", sectionId=" + sectionId +
                ", quotationHeaderId=" + quotationHeaderId +
                ", evaluateExpertId=" + evaluateExpertId +
                ", scoreStatus='" + scoreStatus + '\'' +
                ", suggestInvalidFlag=" + suggestInvalidFlag +
                ", sumIndicScore=" + sumIndicScore +
                ", expertSuggestion='" + expertSuggestion + '\'' +
                ", attachmentUuid='" + attachmentUuid + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyNum='" + companyNum + '\'' +
                ", sectionAmount=" + sectionAmount +
                ", team='" + team + '\'' +
                ", supplierCompanyId=" + supplierCompanyId +
                ", bidLineItemId=" + bidLineItemId +
                ", expertId=" + expertId +
                ", evaluateScoreIds=" + evaluateScoreIds +
                ", evaluateTeamDTOList=" + evaluateTeamDTOList +
                ", supAttachmentUuid='" + supAttachmentUuid + '\'' +
                '}';
    }

    /**
     * Returns a new instance and leaves this one unchanged. Supplier id and name, quotation
     * header, indicator id, score id and line id come from this object; tenantId, sourceHeaderId,
     * scoreStatus and the rest stay null on the copy. A null argument throws NullPointerException
     * at the first detail getter. Example: with this.evaluateScoreId 5 and a detail whose
     * indicScore is 8, the copy has evaluateScoreId 5 and indicScore 8.
     */
    public EvaluateScoreDTO copyNewEvaluateScoreDtlDTO(EvaluateScoreLineDtlDTO evaluateScoreLineDtl){
        EvaluateScoreDTO evaluateScoreDTO = new EvaluateScoreDTO();
        evaluateScoreDTO.setSupplierCompanyId(this.supplierCompanyId);
        evaluateScoreDTO.setSupplierCompanyName(this.supplierCompanyName);
        evaluateScoreDTO.setQuotationHeaderId(this.quotationHeaderId);
        evaluateScoreDTO.setEvaluateIndicId(this.evaluateIndicId);
        evaluateScoreDTO.setEvaluateScoreId(this.evaluateScoreId);
        evaluateScoreDTO.setEvaluateLineId(this.evaluateLineId);
        // From here on every value comes from the detail line, including the version number and
        // remark, so calling this once per detail gives one copy per detail, all sharing the same
        // link ids.
        evaluateScoreDTO.setEvaluateDetailId(evaluateScoreLineDtl.getEvaluateDetailId());
        evaluateScoreDTO.setIndicateId(evaluateScoreLineDtl.getIndicateId());
        evaluateScoreDTO.setIndicScore(evaluateScoreLineDtl.getIndicScore());
        evaluateScoreDTO.setObjectVersionNumber(evaluateScoreLineDtl.getObjectVersionNumber());
        evaluateScoreDTO.setRemark(evaluateScoreLineDtl.getRemark());
        return evaluateScoreDTO;
    }
}
