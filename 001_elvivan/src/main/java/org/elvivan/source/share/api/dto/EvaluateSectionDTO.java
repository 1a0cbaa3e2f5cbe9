/*
 * One section (lot) of a sourcing event as the evaluation pages show it, with its experts, scores
 * and score lines.
 */
package org.elvivan.source.share.api.dto;

import org.elvivan.source.share.domain.entity.EvaluateExpert;

import java.util.List;

/**
 * One section row for the evaluation pages. The three lists (scores, experts, score lines) are set
 * independently, and nothing here requires them to belong to bidLineItemId.
 */
public class EvaluateSectionDTO {

    private Long bidLineItemId;

    private List<EvaluateScoreDTO> evaluateScores;

    /**
     * The experts are held as the domain entity EvaluateExpert rather than as a DTO, so this bean
     * shares those entity objects with the code that filled the list.
     */
    private List<EvaluateExpert> evaluateExperts;

    private List<EvaluateScoreLineDTO> evaluateScoreLineDTOS;

    /**
     * sectionFlag is an Integer, so a section whose flag was never set reads as null and not as 0.
     */
    private Integer sectionFlag;

    private String sourceNum;

    private String sourceTitle;

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public List<EvaluateScoreDTO> getEvaluateScores() {
        return evaluateScores;
    }

    /**
     * Each list setter keeps the reference it is given and does not copy it.
     */
    public void setEvaluateScores(List<EvaluateScoreDTO> evaluateScores) {
        this.evaluateScores = evaluateScores;
    }

    public List<EvaluateExpert> getEvaluateExperts() {
        return evaluateExperts;
    }

    public void setEvaluateExperts(List<EvaluateExpert> evaluateExperts) {
        this.evaluateExperts = evaluateExperts;
    }

    public List<EvaluateScoreLineDTO> getEvaluateScoreLineDTOS() {
        return evaluateScoreLineDTOS;
    }

    public void setEvaluateScoreLineDTOS(List<EvaluateScoreLineDTO> evaluateScoreLineDTOS) {
        this.evaluateScoreLineDTOS = evaluateScoreLineDTOS;
    }

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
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

}
