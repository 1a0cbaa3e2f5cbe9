/*
 * Gathers what one evaluation expert's scoring result needs: section and score lists, score lines,
 * expert and source ids, and round and sequence context. Three lists start as empty ArrayLists, so
 * their getters return a list rather than null until a constructor or setter stores null. The two
 * helpers fill disjoint groups of fields. initPara sets the lookup context, and initResultReturn
 * sets the result lists, flag and attachment. Because they touch different fields, they may be
 * called in either order.
 */
package org.elvivan.source.share.api.dto;

import java.util.ArrayList;
import java.util.List;

public class EvaluateExpertFullDTO {
    /**
     * Starts empty rather than null, so callers can iterate or add without a null check. A setter
     * or initResultReturn replaces the list instead of adding to it.
     */
    private List<EvaluateSectionDTO> evaluateSectionDTOS = new ArrayList<>();
    private List<EvaluateScoreDTO> evaluateScoreDTOS = new ArrayList<>();
    private Integer sectionFlag;
    private Long expertId;
    private Long sourceHeaderId;
    private String subjectMatterRule;
    private String expertAttachmentUuid;
    private List<EvaluateScoreLineDTO> evaluateScoreLineDTOS = new ArrayList<>();

    private String sourceFrom ;

    private Long roundNumber;

    private Integer currentSequenceNum;

    private Long tenantId;


    /**
     * Unlike the lists above, this one has no initial value. It stays null until
     * setEvaluateScoreTotal is called.
     */
    private List<EvaluateScoreDTO> evaluateScoreTotal;

    private Long  evaluateExpertId;

    /**
     * Replaces the default empty score-line list with the one passed, which becomes null if null
     * is passed. The other lists keep their empty defaults, and the remaining fields stay null.
     */
    public EvaluateExpertFullDTO( List<EvaluateScoreLineDTO> evaluateScoreLineDTOS,
                                  Long expertId, Integer sectionFlag) {

        this.evaluateScoreLineDTOS = evaluateScoreLineDTOS;
        this.expertId = expertId;
        this.sectionFlag = sectionFlag;
    }

    public EvaluateExpertFullDTO() {


    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public Integer getCurrentSequenceNum() {
        return currentSequenceNum;
    }

    public void setCurrentSequenceNum(Integer currentSequenceNum) {
        this.currentSequenceNum = currentSequenceNum;
    }

    public List<EvaluateScoreLineDTO> getEvaluateScoreLineDTOS() {
        return evaluateScoreLineDTOS;
    }

    public void setEvaluateScoreLineDTOS(List<EvaluateScoreLineDTO> evaluateScoreLineDTOS) {
        this.evaluateScoreLineDTOS = evaluateScoreLineDTOS;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    public List<EvaluateScoreDTO> getEvaluateScoreDTOS() {
        return evaluateScoreDTOS;
    }

    public void setEvaluateScoreDTOS(List<EvaluateScoreDTO> evaluateScoreDTOS) {
        this.evaluateScoreDTOS = evaluateScoreDTOS;
    }

    public List<EvaluateSectionDTO> getEvaluateSectionDTOS() {
        return evaluateSectionDTOS;
    }

    public void setEvaluateSectionDTOS(List<EvaluateSectionDTO> evaluateSectionDTOS) {
        this.evaluateSectionDTOS = evaluateSectionDTOS;
    }

    public String getExpertAttachmentUuid() {
        return expertAttachmentUuid;
    }

    public void setExpertAttachmentUuid(String expertAttachmentUuid) {
        this.expertAttachmentUuid = expertAttachmentUuid;
    }

    public List<EvaluateScoreDTO> getEvaluateScoreTotal() {
        return evaluateScoreTotal;
    }

    public void setEvaluateScoreTotal(List<EvaluateScoreDTO> evaluateScoreTotal) {
        this.evaluateScoreTotal = evaluateScoreTotal;
    }

    public Long getEvaluateExpertId() {
        return evaluateExpertId;
    }

    public void setEvaluateExpertId(Long evaluateExpertId) {
        this.evaluateExpertId = evaluateExpertId;
    }

    /**
     * Whatever list arrives as emptyList is stored as evaluateScoreDTOS, by reference and not
     * copied. The sectionFlag set here overwrites any value given to the constructor, since the
     * later write wins.
     */
    public void initResultReturn(List<EvaluateSectionDTO> evaluateSectionDTOS, List<EvaluateScoreDTO> emptyList, Integer sectionFlag, String expertAttachmentUuid) {
        this.evaluateSectionDTOS = evaluateSectionDTOS;
        this.evaluateScoreDTOS = emptyList;
        this.sectionFlag = sectionFlag;
        this.expertAttachmentUuid = expertAttachmentUuid;
    }

    /**
     * Goes through the public setters rather than writing fields directly, so a subclass
     * overriding those setters also takes effect here. It touches none of the fields set by
     * initResultReturn or the constructor.
     */
    public void initPara(Long roundNumber,Integer currentSequenceNum,String sourceFrom,Long tenantId,Long sourceHeaderId){
        this.setRoundNumber(roundNumber);
        this.setCurrentSequenceNum(currentSequenceNum);
        this.setSourceFrom(sourceFrom);
        this.setTenantId(tenantId);
        this.setSourceHeaderId(sourceHeaderId);
    }
}
