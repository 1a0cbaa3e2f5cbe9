/*
 * Bundles the evaluation summaries of a whole sourcing event with the settings shown alongside
 * them. These are lists of EvaluateSummaryDTO grouped under string keys, the section flag, a
 * pre-attachment id, the business and technology group weights, and work and submit flags.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class EvaluateSummaryFullDTO {

    /**
     * Maps each string key to its list of summary rows; the map and its lists are stored and
     * returned as given, without copying.
     */
    private Map<String, List<EvaluateSummaryDTO>> evaluateSummaryMap;
    private Integer sectionFlag;
    private String preAttachmentUuid;
    private BigDecimal businessWeight;
    private BigDecimal technologyWeight;
    private Integer workFlag;

    public EvaluateSummaryFullDTO() {
    }

    public Map<String, List<EvaluateSummaryDTO>> getEvaluateSummaryMap() {
        return evaluateSummaryMap;
    }

    public void setEvaluateSummaryMap(Map<String, List<EvaluateSummaryDTO>> evaluateSummaryMap) {
        this.evaluateSummaryMap = evaluateSummaryMap;
    }

    /**
     * The only field with an initializer: it starts at 0 while every other field starts null, and
     * the setter does not prevent null.
     */
    private Integer submitFlag=0;

    public Integer getSubmitFlag() {
        return submitFlag;
    }

    public void setSubmitFlag(Integer submitFlag) {
        this.submitFlag = submitFlag;
    }

    public String getPreAttachmentUuid() {
        return preAttachmentUuid;
    }

    public void setPreAttachmentUuid(String preAttachmentUuid) {
        this.preAttachmentUuid = preAttachmentUuid;
    }

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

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

    public Integer getWorkFlag() {
        return workFlag;
    }

    public void setWorkFlag(Integer workFlag) {
        this.workFlag = workFlag;
    }
}
