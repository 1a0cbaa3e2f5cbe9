/*
 * Describes one row of an Excel export of bid calibration results: the bid number, title and
 * budget, a nested list of item rows, and a computed saving amount. calSavingAmount must run after
 * the budget and item list are set and before export, because it is the only place savingAmount is
 * written.
 */
package org.elvivan.source.bid.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.util.ObjectUtils;
import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

/**
 * The zh and en values give the sheet title in each language; each ExcelColumn below labels its
 * column the same way.
 */
@ExcelSheet(zh = "定标结果导出", en = "Calibration result export")
public class BidCheckPendExportDTO {

    /**
     * 招标编号
     */
    @ExcelColumn(zh = "招标编号", en = "Bid Number")
    public String sourceNum;

    /**
     * 招标事项
     */
    @ExcelColumn(zh = "招标事项", en = "Bid Title")
    public String sourceTitle;
    /**
     * 预算金额
     */
    @ExcelColumn(zh = "预算金额", en = "total Budget")
    public String totalBudget;
    /**
     * 节支金额
     */
    @ExcelColumn(zh = "节支金额", en = "saving Amount")
    public BigDecimal savingAmount;


    /**
     * Marked with an entity type, so each BidItemExportDTO in the list becomes its own set of
     * columns, not a single cell.
     */
    @ExcelColumn(entity = BidItemExportDTO.class)
    public List<BidItemExportDTO> bidItemExportDTOS;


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

    public List<BidItemExportDTO> getBidItemExportDTOS() {
        return bidItemExportDTOS;
    }

    public void setBidItemExportDTOS(List<BidItemExportDTO> bidItemExportDTOS) {
        this.bidItemExportDTOS = bidItemExportDTOS;
    }

    public String getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(String totalBudget) {
        this.totalBudget = totalBudget;
    }

    public BigDecimal getSavingAmount() {
        return savingAmount;
    }

    public void setSavingAmount(BigDecimal savingAmount) {
        this.savingAmount = savingAmount;
    }

    @Override
    public String toString() {
        return "BidCheckPendExportDTO{" +
                "sourceNum='" + sourceNum + '\'' +
                ", sourceTitle='" + sourceTitle + '\'' +
                ", bidItemExpertDTOS=" + bidItemExportDTOS +
                '}';
    }

    /**
     * 计算节支金额：预算金额减去各明细累计的报价金额
     */
    public void calSavingAmount() {
        // A null or empty budget string returns at once and leaves savingAmount as it was, usually
        // null.
        if (ObjectUtils.isEmpty(this.totalBudget)) {
            return;
        }
        // Starts the running quotation total at zero; each item gets the total so far and returns
        // the new total.
        BigDecimal totalQuotationAmount = BigDecimal.ZERO;
        for (BidItemExportDTO bidItemExportDTO : this.getBidItemExportDTOS()) {
            totalQuotationAmount = bidItemExportDTO.calItemSavingAmount(totalQuotationAmount);
        }
        // The budget is kept as text and parsed only here; non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException. For example, a budget of "1000.00" and a final
        // total of 850 give a saving of 150.00.
        BigDecimal bigDecimal = new BigDecimal(this.totalBudget);
        this.savingAmount = bigDecimal.subtract(totalQuotationAmount);
    }
}
