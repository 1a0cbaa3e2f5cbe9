/*
 * Bundles one score sheet: a header record, its line records, an expert id and a source marker.
 * Each is a plain field with a getter and setter and no checks, so any of them may be null.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

/**
 * 评分表
 */
public class EvaluateScoreFullDTO {

    private String sourceFrom;

    private EvaluateScoreDTO evaluateScoreDTO;

    private List<EvaluateScoreLineDTO> evaluateScoreLineDTOList;

    private Long expertId;

    public Long getExpertId() {
        return expertId;
    }

    public void setExpertId(Long expertId) {
        this.expertId = expertId;
    }

    public EvaluateScoreDTO getEvaluateScoreDTO() {
        return evaluateScoreDTO;
    }

    public void setEvaluateScoreDTO(EvaluateScoreDTO evaluateScoreDTO) {
        this.evaluateScoreDTO = evaluateScoreDTO;
    }

    public List<EvaluateScoreLineDTO> getEvaluateScoreLineDTOList() {
        return evaluateScoreLineDTOList;
    }

    public void setEvaluateScoreLineDTOList(List<EvaluateScoreLineDTO> evaluateScoreLineDTOList) {
        this.evaluateScoreLineDTOList = evaluateScoreLineDTOList;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    @Override
    public String toString() {
        // The text shows only the header and the line list. sourceFrom and expertId are left out,
        // so two instances that differ only in those print the same.
        return "EvaluateScoreFullDTO{" +
                "evaluateScoreDTO=" + evaluateScoreDTO +
                ", evaluateScoreLineDTOList=" + evaluateScoreLineDTOList +
                '}';
    }
}
