/*
 * Filter and carrier of the expert scoring queries of a sourcing event: which event, expert,
 * section and quotation, and the score lines sent back when an expert saves or submits.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

/**
 * A bean that is both a query filter and a save carrier. Lookup keys (event, expert, section,
 * quotation) sit beside payload fields (score lines, attachment uuid, id lists), and this class
 * relates none of them to another.
 */
public class EvaluateScoreQueryDTO {

    private Long tenantId;

    private Long sourceHeaderId;

    private String sourceFrom;

    private Long expertId;

    /**
     * elementFlag and sectionFlag are Integer, not int, so an unset flag is null and is distinct
     * from 0.
     */
    private Integer elementFlag;

    private Long evaluateIndicId;

    /**
     * The score ids exist in three shapes: evaluateScoreIds as a single String, evaluateScoreId as
     * one Long and ids as a List of Strings. Nothing in this class keeps the three in step.
     */
    private String evaluateScoreIds;

    /**
     * The setter stores the caller's list reference itself. Later changes to that list show
     * through this bean, and a null list stays null.
     */
    private List<EvaluateScoreLineDTO> evaluateScoreLineDTOS;

    private String expertAttachmentUuid;

    private Integer sectionFlag;

    private String subjectMatterRule;

    private Long bidLineItemId;

    private Long evaluateScoreId;

    private List<String> ids;

    private Long quotationHeaderId;

    private Long sectionId;

    /**
     * The no-argument constructor leaves every field null, including the four that the other
     * constructor fills.
     */
    public EvaluateScoreQueryDTO() {
    }

    /**
     * The parameter order is event, tenant, expert, source type, which differs from the field
     * order tenant, event. Because sourceHeaderId and tenantId are both Long, a call that swaps
     * them still compiles. For example, new EvaluateScoreQueryDTO(101L, 7L, 33L, "RFX") gives
     * sourceHeaderId 101 and tenantId 7.
     */
    public EvaluateScoreQueryDTO(Long sourceHeaderId, Long tenantId, Long expertId, String sourceFrom) {
        this.sourceHeaderId = sourceHeaderId;
        this.tenantId = tenantId;
        this.expertId = expertId;
        this.sourceFrom = sourceFrom;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public Integer getElementFlag() {
        return elementFlag;
    }

    public void setElementFlag(Integer elementFlag) {
        this.elementFlag = elementFlag;
    }

    public Long getEvaluateIndicId() {
        return evaluateIndicId;
    }

    public void setEvaluateIndicId(Long evaluateIndicId) {
        this.evaluateIndicId = evaluateIndicId;
    }

    public String getEvaluateScoreIds() {
        return evaluateScoreIds;
    }

    public void setEvaluateScoreIds(String evaluateScoreIds) {
        this.evaluateScoreIds = evaluateScoreIds;
    }

    public List<EvaluateScoreLineDTO> getEvaluateScoreLineDTOS() {
        return evaluateScoreLineDTOS;
    }

    public void setEvaluateScoreLineDTOS(List<EvaluateScoreLineDTO> evaluateScoreLineDTOS) {
        this.evaluateScoreLineDTOS = evaluateScoreLineDTOS;
    }

    public String getExpertAttachmentUuid() {
        return expertAttachmentUuid;
    }

    public void setExpertAttachmentUuid(String expertAttachmentUuid) {
        this.expertAttachmentUuid = expertAttachmentUuid;
    }

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public Long getEvaluateScoreId() {
        return evaluateScoreId;
    }

    public void setEvaluateScoreId(Long evaluateScoreId) {
        this.evaluateScoreId = evaluateScoreId;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

}
