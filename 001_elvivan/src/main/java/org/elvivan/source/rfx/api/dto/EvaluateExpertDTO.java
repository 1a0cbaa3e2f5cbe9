/*
 * Pairs a list of EvaluateExpert records with a free-text rescore reason. Both fields are
 * package-private and reached through plain accessors, and the class has no logic of its own.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

import org.elvivan.source.share.domain.entity.EvaluateExpert;

public class EvaluateExpertDTO {
    List<EvaluateExpert> expertList;
    String rescoreReason;

    public List<EvaluateExpert> getExpertList() {
        return expertList;
    }

    public void setExpertList(List<EvaluateExpert> expertList) {
        this.expertList = expertList;
    }

    public String getRescoreReason() {
        return rescoreReason;
    }

    public void setRescoreReason(String rescoreReason) {
        this.rescoreReason = rescoreReason;
    }
}
