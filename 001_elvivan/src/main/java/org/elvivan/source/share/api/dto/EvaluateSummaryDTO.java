/*
 * Carries one supplier bid's expert-evaluation summary for a sourcing event as a mutable bean. It
 * extends AuditDomain, so the inherited audit columns travel with it. Identity fields (tenant,
 * source header, source type, round, section, quotation header) locate the row, and score fields
 * hold the group totals, the overall score and the rank. The remaining fields add supplier,
 * expert, attachment, status and per-indicator data. Nothing is computed here: each getter returns
 * the stored value, possibly null, and each setter overwrites it. Instances can nest through
 * evaluateSummaryDTOList, and EvaluateSummaryFullDTO groups lists of them under string keys.
 */
package org.elvivan.source.share.api.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.springframework.format.annotation.DateTimeFormat;
import org.elvivan.source.share.domain.entity.EvaluateScore;

/**
 * 专家评分汇总表
 *
 */
@ApiModel("专家评分汇总表")
public class EvaluateSummaryDTO extends AuditDomain {

    /**
     * No constructor assigns the key, so a freshly built instance has it null.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long evaluateSummaryId;
    @ApiModelProperty(value = "租户ID")
    private Long tenantId;
    @ApiModelProperty(value = "招标头id")
    private Long sourceHeaderId;
    /**
     * Expected to be RFX or BID as documented, but it is a plain String and nothing here rejects
     * other text.
     */
    @ApiModelProperty(value = "来源类型(RFX/BID)")
    private String sourceFrom;
    @ApiModelProperty(value = "轮次")
    private Long roundNumber;
    @ApiModelProperty(value = "标段标识")
    private Integer sectionFlag;
    /**
     * Holds a single section id, whereas bidLineItemIds carries several as one comma-separated
     * string; the four-argument constructor fills only that string.
     */
    @ApiModelProperty(value = "标段ID(ssrc_bid_line_item.bid_line_item_id)")
    private Long sectionId;
    @ApiModelProperty(value = "投标头id")
    private Long quotationHeaderId;
    /**
     * Per its description, each group total sums the group's indicator averages times their
     * weights; two business indicators averaging 80 and 90 with weights 0.5 and 0.5 give 40 + 45 =
     * 85.
     */
    @ApiModelProperty(value = "商务总分（商务组要素平均分*权重的总分）")
    private BigDecimal businessScore;
    @ApiModelProperty(value = "技术总分（技术组要素平均分*权重的总分）")
    private BigDecimal technologyScore;
    /**
     * The overall score combines the two group totals with group weights such as the
     * businessWeight and technologyWeight held by EvaluateSummaryFullDTO; businessScore 85 at 0.4
     * and technologyScore 90 at 0.6 give 34 + 54 = 88. This class only stores the result.
     */
    @ApiModelProperty(value = "总分（不区分|（商务总分*商务权重+技术总分*技术权重））")
    private BigDecimal score;
    /**
     * Integer flag, 0 for valid and 1 for invalid as documented; a null is neither, and unboxing
     * it into an int throws, so comparisons must guard against it.
     */
    @ApiModelProperty(value = "无效投标（0/有效|1/无效）")
    private Integer invalidFlag;
    /**
     * Same 0/1 convention as invalidFlag, here meaning not recommended or recommended.
     */
    @ApiModelProperty(value = "候选标识（0/不推荐|1/推荐）")
    private Integer candidateFlag;
    @ApiModelProperty(value = "候选推荐意见")
    private String candidateSuggestion;
    /**
     * Stored as given; nothing here derives the rank from score or keeps ranks unique.
     */
    @ApiModelProperty(value = "总分排名")
    private Long scoreRank;
    /**
     * Documented values are NEW and SUBMITTED; the String itself accepts anything.
     */
    @ApiModelProperty(value = "汇总状态(NEW/新建 | SUBMITTED/已提交)")
    private String summaryStatus;
    @ApiModelProperty(value = "专家评审意见")
    private String expertSuggestion;
    /**
     * A Boolean wrapper, unlike the Integer invalidFlag, so it has three states: true, false, or
     * null when never set.
     */
    @ApiModelProperty(value = "建议无效")
    private Boolean suggestInvalidFlag;
    @ApiModelProperty(value = "专家评审行附件id")
    private String attachmentUuid;
    @ApiModelProperty(value = "评分状态")
    private String scoreStatus;
    /**
     * Attachment identifiers from the supplier's bid, kept separate from the expert's own
     * attachmentUuid above.
     */
    @ApiModelProperty(value = "供应商投标时的有效技术附件")
    private String validTechAttachmentUuid;
    @ApiModelProperty(value = "供应商投标时的有效商务附件")
    private String validBusinessAttachmentUuid;

    /**
     * Per-expert score entities for this row; the getter hands back this same list object, so
     * changes made through it show in this instance.
     */
    @ApiModelProperty(value = "专家批评分-专家")
    private List<EvaluateScore> evaluateScoreList;

    private String quotationNum;

    private Long supplierCompanyId;

    private String supplierCompanyName;

    /**
     * The supplier's own tenant id, held apart from tenantId, which belongs to the row.
     */
    private Long supplierTenantId;

    @ApiModelProperty(value = "供应商公司IP")
    private String supplierCompanyIp;

    /**
     * Documented as the highest IP overlap rate for the supplier's company; the class does not
     * constrain its scale.
     */
    @ApiModelProperty(value = "供应商IP最高重合率")
    private BigDecimal companyIpRate;

    private BigDecimal totalAmount;

    private String sectionName;
    private String preAttachmentUuid;
    private Long bidHeaderId;
    /**
     * These flat fields name one expert group, indicator and score record, so an instance can
     * carry indicator-level detail next to the summary totals.
     */
    private String team;
    private Long indicateId;
    private String indicateName;
    private BigDecimal indicScore;
    private Long evaluateScoreId;

    @ApiModelProperty(value = "专家子账户")
    private String subAccount;

    @ApiModelProperty(value = "专家名称")
    private String expertName;

    /**
     * Documented as the expert group number.
     */
    @ApiModelProperty(value = "专家组别")
    private Integer sequenceNum;

    /**
     * Single section id; see bidLineItemIds for the multi-section form.
     */
    @ApiModelProperty(value = "标段id")
    private Long bidLineItemId;

    /**
     * Package-private, unlike the other fields, and of this same type, so an instance can wrap a
     * list of child summaries; the list-only constructor fills just this field.
     */
    List<EvaluateSummaryDTO> evaluateSummaryDTOList;
    private Integer teamFlag;

    public Integer getTeamFlag() {
        return teamFlag;
    }

    public void setTeamFlag(Integer teamFlag) {
        this.teamFlag = teamFlag;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public String getPreAttachmentUuid() {
        return preAttachmentUuid;
    }

    public void setPreAttachmentUuid(String preAttachmentUuid) {
        this.preAttachmentUuid = preAttachmentUuid;
    }

    public String getQuotationNum() {
        return quotationNum;
    }

    public void setQuotationNum(String quotationNum) {
        this.quotationNum = quotationNum;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getEvaluateSummaryId() {
        return evaluateSummaryId;
    }

    public void setEvaluateSummaryId(Long evaluateSummaryId) {
        this.evaluateSummaryId = evaluateSummaryId;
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
     * @return 招标头id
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
     * @return 轮次
     */
    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    /**
     * @return 标段标识
     */
    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    /**
     * @return 标段ID(ssrc_bid_line_item.bid_line_item_id)
     */
    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * @return 投标头id
     */
    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    /**
     * @return 商务组总分
     */
    public BigDecimal getBusinessScore() {
        return businessScore;
    }

    public void setBusinessScore(BigDecimal businessScore) {
        this.businessScore = businessScore;
    }

    /**
     * @return 技术组总分
     */
    public BigDecimal getTechnologyScore() {
        return technologyScore;
    }

    public void setTechnologyScore(BigDecimal technologyScore) {
        this.technologyScore = technologyScore;
    }

    /**
     * @return 总分
     */
    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    /**
     * @return 无效投标
     */
    public Integer getInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(Integer invalidFlag) {
        this.invalidFlag = invalidFlag;
    }

    /**
     * @return 候选标识（0/不推荐|1/推荐）
     */
    public Integer getCandidateFlag() {
        return candidateFlag;
    }

    public void setCandidateFlag(Integer candidateFlag) {
        this.candidateFlag = candidateFlag;
    }

    /**
     * @return 候选推荐意见
     */
    public String getCandidateSuggestion() {
        return candidateSuggestion;
    }

    public void setCandidateSuggestion(String candidateSuggestion) {
        this.candidateSuggestion = candidateSuggestion;
    }

    /**
     * @return 总分排名
     */
    public Long getScoreRank() {
        return scoreRank;
    }

    public void setScoreRank(Long scoreRank) {
        this.scoreRank = scoreRank;
    }

    /**
     * @return 汇总状态(NEW/新建 | SUBMITTED/已提交)
     */
    public String getSummaryStatus() {
        return summaryStatus;
    }

    public void setSummaryStatus(String summaryStatus) {
        this.summaryStatus = summaryStatus;
    }

    /**
     * @return 专家评审意见
     */
    public String getExpertSuggestion() {
        return expertSuggestion;
    }

    public void setExpertSuggestion(String expertSuggestion) {
        this.expertSuggestion = expertSuggestion;
    }

    /**
     * @return 建议无效
     */
    public Boolean getSuggestInvalidFlag() {
        return suggestInvalidFlag;
    }

    public void setSuggestInvalidFlag(Boolean suggestInvalidFlag) {
        this.suggestInvalidFlag = suggestInvalidFlag;
    }

    /**
     * @return 专家评审行附件id
     */
    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    /**
     * @return 评分状态
     */
    public String getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(String scoreStatus) {
        this.scoreStatus = scoreStatus;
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

    public BigDecimal getIndicScore() {
        return indicScore;
    }

    public void setIndicScore(BigDecimal indicScore) {
        this.indicScore = indicScore;
    }

    public Long getEvaluateScoreId() {
        return evaluateScoreId;
    }

    public void setEvaluateScoreId(Long evaluateScoreId) {
        this.evaluateScoreId = evaluateScoreId;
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

    public List<EvaluateSummaryDTO> getEvaluateSummaryDTOList() {
        return evaluateSummaryDTOList;
    }

    public void setEvaluateSummaryDTOList(List<EvaluateSummaryDTO> evaluateSummaryDTOList) {
        this.evaluateSummaryDTOList = evaluateSummaryDTOList;
    }

    /**
     * Declaring other constructors removes Java's implicit default one, so this explicit
     * no-argument constructor keeps reflective creation, such as JSON deserialization, working.
     */
    public EvaluateSummaryDTO() {
    }

    /**
     * Fills only tenant, source header, source type and the comma-separated section ids; every
     * other field, including bidLineItemId and sectionId, stays null.
     */
    public EvaluateSummaryDTO(Long tenantId, Long sourceHeaderId, String sourceFrom, String bidLineItemIds) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.bidLineItemIds = bidLineItemIds;
    }

    /**
     * Stores the given list without copying it; every other field stays null.
     */
    public EvaluateSummaryDTO(List<EvaluateSummaryDTO> evaluateSummaryDTOList) {
        this.evaluateSummaryDTOList = evaluateSummaryDTOList;
    }

    public Integer getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(Integer sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    /**
     * Weight stored with the row, of the kind the score descriptions above multiply averages by.
     */
    @ApiModelProperty(value = "权重")
    private BigDecimal weight;

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    /**
     * Several section ids joined by commas in one String, for example "101,102"; it is neither
     * split nor checked here.
     */
    @ApiModelProperty(value = "标段id , 如果多个,以逗号隔开")
    private String bidLineItemIds;

    public String getBidLineItemIds() {
        return bidLineItemIds;
    }

    public void setBidLineItemIds(String bidLineItemIds) {
        this.bidLineItemIds = bidLineItemIds;
    }

    public List<EvaluateScore> getEvaluateScoreList() {
        return evaluateScoreList;
    }

    public void setEvaluateScoreList(List<EvaluateScore> evaluateScoreList) {
        this.evaluateScoreList = evaluateScoreList;
    }

    public String getValidTechAttachmentUuid() {
        return validTechAttachmentUuid;
    }

    public void setValidTechAttachmentUuid(String validTechAttachmentUuid) {
        this.validTechAttachmentUuid = validTechAttachmentUuid;
    }

    public String getValidBusinessAttachmentUuid() {
        return validBusinessAttachmentUuid;
    }

    public void setValidBusinessAttachmentUuid(String validBusinessAttachmentUuid) {
        this.validBusinessAttachmentUuid = validBusinessAttachmentUuid;
    }

    public String getSupplierCompanyIp() {
        return supplierCompanyIp;
    }

    public void setSupplierCompanyIp(String supplierCompanyIp) {
        this.supplierCompanyIp = supplierCompanyIp;
    }

    public BigDecimal getCompanyIpRate() {
        return companyIpRate;
    }

    public void setCompanyIpRate(BigDecimal companyIpRate) {
        this.companyIpRate = companyIpRate;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }
    /**
     * HZero LOV annotation: the value is a code from list SSRC.EXPENSES_STATUS, and meaningField
     * names expenseStatusMeaning as the field for its display text, so renaming either field
     * breaks the link.
     */
    @LovValue(lovCode = "SSRC.EXPENSES_STATUS",meaningField = "expenseStatusMeaning")
    private String expenseStatus;

    private String expenseStatusMeaning;

    public String getExpenseStatusMeaning() {
        return expenseStatusMeaning;
    }

    public void setExpenseStatusMeaning(String expenseStatusMeaning) {
        this.expenseStatusMeaning = expenseStatusMeaning;
    }

    public String getExpenseStatus() {
        return expenseStatus;
    }

    public void setExpenseStatus(String expenseStatus) {
        this.expenseStatus = expenseStatus;
    }


 /**
  * Bid bond amount, nullable like the other BigDecimal fields.
  */
 private  BigDecimal bidBond;

    public BigDecimal getBidBond() {
        return bidBond;
    }

    public void setBidBond(BigDecimal bidBond) {
        this.bidBond = bidBond;
    }

    /**
     * Exploration status code from SSRC.SUPPLIER_EXPLORATION_STATUS, UNEXPLORED or EXPLORED as
     * documented, with display text going to supplierExplorationStatusMeaning.
     */
    @LovValue(value = "SSRC.SUPPLIER_EXPLORATION_STATUS",meaningField = "supplierExplorationStatusMeaning")
    @ApiModelProperty("供应商踏勘状态SSRC.SUPPLIER_EXPLORATION_STATUS(UNEXPLORED/未踏勘|EXPLORED/已踏勘)")
    private String supplierExplorationStatus;
    private String supplierExplorationStatusMeaning;

    /**
     * Both patterns are date-only: JsonFormat governs JSON input and output and DateTimeFormat
     * governs request parameter binding, so any time of day in the Date is lost when written as
     * JSON.
     */
    @ApiModelProperty("供应商踏勘日期")
    @JsonFormat(pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date supplierExplorationDate;

    public String getSupplierExplorationStatus() {
        return supplierExplorationStatus;
    }

    public void setSupplierExplorationStatus(String supplierExplorationStatus) {
        this.supplierExplorationStatus = supplierExplorationStatus;
    }

    public String getSupplierExplorationStatusMeaning() {
        return supplierExplorationStatusMeaning;
    }

    public void setSupplierExplorationStatusMeaning(String supplierExplorationStatusMeaning) {
        this.supplierExplorationStatusMeaning = supplierExplorationStatusMeaning;
    }

    /**
     * Returns the stored Date object itself, so a caller mutating it changes this instance.
     */
    public Date getSupplierExplorationDate() {
        return supplierExplorationDate;
    }

    public void setSupplierExplorationDate(Date supplierExplorationDate) {
        this.supplierExplorationDate = supplierExplorationDate;
    }
}
