/*
 * Groups evaluation indic DTOs into business, technology and other lists for one query result.
 */
package org.elvivan.source.share.api.dto;

import java.util.ArrayList;
import java.util.List;

public class EvaluateIndicQueryDTO {
    /**
     * The three lists start as empty ArrayLists, so the getters return a usable list until a
     * setter stores null. The fields have package access, so code in the same package can also
     * replace them without going through the setters.
     */
    List<EvaluateIndicDTO>  businessIndicList = new ArrayList<>();
    List<EvaluateIndicDTO>  technologyIndicList = new ArrayList<>();
    List<EvaluateIndicDTO>  otherIndicList = new ArrayList<>();
    public List<EvaluateIndicDTO> getBusinessIndicList() {
        return businessIndicList;
    }
    public void setBusinessIndicList(List<EvaluateIndicDTO> businessIndicList) {
        this.businessIndicList = businessIndicList;
    }
    public List<EvaluateIndicDTO> getTechnologyIndicList() {
        return technologyIndicList;
    }
    public void setTechnologyIndicList(List<EvaluateIndicDTO> technologyIndicList) {
        this.technologyIndicList = technologyIndicList;
    }
    public List<EvaluateIndicDTO> getOtherIndicList() {
        return otherIndicList;
    }
    public void setOtherIndicList(List<EvaluateIndicDTO> otherIndicList) {
        this.otherIndicList = otherIndicList;
    }
}
