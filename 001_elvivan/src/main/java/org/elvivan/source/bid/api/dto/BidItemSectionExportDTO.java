/*
 * Groups export item rows under one bid section. The section number and name supply two annotated
 * columns. The list holds BidItemExportDTO rows, each of which nests its own quotation lines,
 * giving a section, item and quotation-line hierarchy.
 */
package org.elvivan.source.bid.api.dto;

import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class BidItemSectionExportDTO {
    @ExcelColumn(zh = "标段/包编号", en = "section Code")
    public String sectionNum;
    @ExcelColumn(zh = "标段名称", en = "section Name")
    public String sectionName;

    @ExcelColumn(entity = BidItemExportDTO.class)
    public List<BidItemExportDTO> bidItemExportDTOS;

    public String getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(String sectionNum) {
        this.sectionNum = sectionNum;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public List<BidItemExportDTO> getBidItemExportDTOS() {
        return bidItemExportDTOS;
    }

    public void setBidItemExportDTOS(List<BidItemExportDTO> bidItemExportDTOS) {
        this.bidItemExportDTOS = bidItemExportDTOS;
    }
}
