/*
 * The suppliers of one section of a bid.
 */
package org.elvivan.source.bid.api.dto;

import java.util.List;

/**
 * Bean with no id of its own, so sectionNum and sectionName are what tie the supplier list to its
 * section.
 */
public class BidSupplierFullDTO {

    /**
     * Stored and returned by reference; null until the setter runs.
     */
    private List<BidLineSupplierDTO> lineSupplierDTOS;

    private String sectionName;

    private String sectionNum;

    public List<BidLineSupplierDTO> getLineSupplierDTOS() {
        return lineSupplierDTOS;
    }

    public void setLineSupplierDTOS(List<BidLineSupplierDTO> lineSupplierDTOS) {
        this.lineSupplierDTOS = lineSupplierDTOS;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(String sectionNum) {
        this.sectionNum = sectionNum;
    }

}
