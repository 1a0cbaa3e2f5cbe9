/*
 * Bundles a list of PreSummaryDTO entries with a qualification type and a source marker into one
 * payload. The list accessors store and return the same reference without copying it, so later
 * changes to the passed list show through.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

public class SummaryDTO {

    /**
     * Stays null until set; nothing here defaults it to an empty list.
     */
    private List<PreSummaryDTO> preSummaryDTOList;

    private String qualificationType;

    private String sourceFrom;

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public List<PreSummaryDTO> getPreSummaryDTOList() {
        return preSummaryDTOList;
    }

    public void setPreSummaryDTOList(List<PreSummaryDTO> preSummaryDTOList) {
        this.preSummaryDTOList = preSummaryDTOList;
    }

    public String getQualificationType() {
        return qualificationType;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }
}
