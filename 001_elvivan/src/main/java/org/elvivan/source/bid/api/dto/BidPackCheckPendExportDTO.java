/*
 * Holds one bid package row for the award-result Excel export, with nested section rows that
 * contain item rows. calPackSavingAmount derives savingAmount from totalBudget by walking every
 * section and every item. Each item's calItemSavingAmount receives the running total and returns
 * the new one. The method must run after the sections and items are set, because it reads them
 * directly.
 */
package org.elvivan.source.bid.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.util.ObjectUtils;
import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

@ExcelSheet(zh = "定标结果导出",en = "Calibration result export")
public class BidPackCheckPendExportDTO {

    @ExcelColumn(zh = "招标编号",en = "Bid Number")
    public String sourceNum;

    @ExcelColumn(zh = "招标事项",en = "Bid Title")
    public String sourceTitle;

    /**
     * When null, calPackSavingAmount returns early and leaves savingAmount untouched.
     */
    @ExcelColumn(zh = "预算金额",en = "total Budget")
    public BigDecimal totalBudget;

    @ExcelColumn(zh = "节支金额",en = "saving Amount")
    public BigDecimal savingAmount;

    /**
     * Its ExcelColumn annotation names BidItemSectionExportDTO as an entity rather than giving
     * column headings.
     */
    @ExcelColumn(entity = BidItemSectionExportDTO.class)
    public List<BidItemSectionExportDTO> bidItemSectionExportDTOS;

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

    public List<BidItemSectionExportDTO> getBidItemSectionExportDTOS() {
        return bidItemSectionExportDTOS;
    }

    public void setBidItemSectionExportDTOS(List<BidItemSectionExportDTO> bidItemSectionExportDTOS) {
        this.bidItemSectionExportDTOS = bidItemSectionExportDTOS;
    }

    public BigDecimal getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(BigDecimal totalBudget) {
        this.totalBudget = totalBudget;
    }

    public BigDecimal getSavingAmount() {
        return savingAmount;
    }

    public void setSavingAmount(BigDecimal savingAmount) {
        this.savingAmount = savingAmount;
    }

    public void calPackSavingAmount(){
        // ObjectUtils.isEmpty is true for a null BigDecimal, so an unset budget skips the
        // calculation; a zero budget still runs.
        if (ObjectUtils.isEmpty(this.totalBudget)){
            return;
        }
        // Starts from zero, so with no sections or items the saving equals the whole budget.
        BigDecimal totalQuotationAmount = BigDecimal.ZERO;
        List<BidItemSectionExportDTO> bidItemSectionExportDTOS = this.getBidItemSectionExportDTOS();
        // With a budget set, the section list and every section's item list must be non-null,
        // because both are iterated directly.
        for (BidItemSectionExportDTO bidItemSectionExportDTO : bidItemSectionExportDTOS) {
            for (BidItemExportDTO bidItemExportDTO : bidItemSectionExportDTO.getBidItemExportDTOS()) {
                totalQuotationAmount = bidItemExportDTO.calItemSavingAmount(totalQuotationAmount);
            }
        }
        // Example: a budget of 1000 and a final running total of 750 give a savingAmount of 250. A
        // total above the budget gives a negative saving.
        this.savingAmount = this.totalBudget.subtract(totalQuotationAmount);
    }
}
