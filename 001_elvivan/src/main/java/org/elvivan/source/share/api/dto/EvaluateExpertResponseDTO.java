/*
 * Returns evaluation experts split into three lists, business, technology and nones, each kept
 * exactly as the caller passed it.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

import org.elvivan.source.share.domain.entity.EvaluateExpert;

public class EvaluateExpertResponseDTO {
    List<EvaluateExpert> business;
    List<EvaluateExpert> technology;
    List<EvaluateExpert> nones;

    /**
     * The only constructor takes all three lists, so there is no no-argument form. The third
     * argument, named none, is stored in nones.
     */
    public EvaluateExpertResponseDTO(List<EvaluateExpert> business, List<EvaluateExpert> technology, List<EvaluateExpert> none) {
        this.business = business;
        this.technology = technology;
        this.nones = none;
    }

    public List<EvaluateExpert> getBusiness() {
        return business;
    }

    public void setBusiness(List<EvaluateExpert> business) {
        this.business = business;
    }

    public List<EvaluateExpert> getTechnology() {
        return technology;
    }

    public void setTechnology(List<EvaluateExpert> technology) {
        this.technology = technology;
    }

    public List<EvaluateExpert> getNones() {
        return nones;
    }

    /**
     * Writes the same nones field that getNones reads.
     */
    public void setNone(List<EvaluateExpert> none) {
        this.nones = none;
    }

    @Override
    public String toString() {
        // String concatenation prints a null list as the text null rather than throwing. Each
        // non-null list prints through its own toString.
        return "EvaluateResponseDTO{" +
                "business=" + business +
                ", technology=" + technology +
                ", nones=" + nones +
                '}';
    }
}
