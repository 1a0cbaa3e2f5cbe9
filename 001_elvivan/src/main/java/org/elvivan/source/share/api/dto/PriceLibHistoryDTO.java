/*
 * Pairs one price library history record with the ladder price history rows that go with it, built
 * either empty and filled through setters or in one step by the two-argument constructor.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.choerodon.core.domain.Page;

import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.entity.PriceLibHistory;

/**
 * PriceLibHistoryDTO
 */
public class PriceLibHistoryDTO {

    private PriceLibHistory priceLibHistory;
    private List<LadderPriceHistory> ladderPriceLibList;

    /**
     * Filter and row of the price analysis queries: the item or library line analysed, the
     * period (dateFlag, turned into dateFrom..dateTo by initDate) and the price found.
     */
    private Long tenantId;
    private Long itemId;
    private String itemCode;
    private String itemName;
    private String itemConcatName;
    private Long itemNum;
    private Long priceLibraryId;
    private Long sourceHeaderId;
    private String supplierCompanyNum;
    private String supplierCompanyName;
    private String supplierConcatName;
    private BigDecimal unitPrice;
    private String dateFlag;
    private Date dateFrom;
    private Date dateTo;
    private Integer lineNum;

    /**
     * MONTH, QUARTER, HALF_YEAR and YEAR limit the analysis to that period back from now; any
     * other value (or none) leaves it open.
     */
    public void initDate(String dateFlag) {
        int months = "MONTH".equals(dateFlag) ? 1 : "QUARTER".equals(dateFlag) ? 3
                : "HALF_YEAR".equals(dateFlag) ? 6 : "YEAR".equals(dateFlag) ? 12 : 0;
        if (months == 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        this.dateTo = calendar.getTime();
        calendar.add(Calendar.MONTH, -months);
        this.dateFrom = calendar.getTime();
    }

    /**
     * Numbers the rows of the page from 1, continuing across pages.
     */
    public void initLineNum(Page<PriceLibHistoryDTO> page) {
        int offset = page.getNumber() * page.getSize();
        for (int i = 0; i < page.getContent().size(); i++) {
            page.getContent().get(i).setLineNum(offset + i + 1);
        }
    }

    public void initItemConcatName() {
        this.itemConcatName = concat(this.itemCode, this.itemName);
    }

    public void initSupplierConcatName() {
        this.supplierConcatName = concat(this.supplierCompanyNum, this.supplierCompanyName);
    }

    private static String concat(String code, String name) {
        return code == null ? name : name == null ? code : code + "-" + name;
    }

    public PriceLibHistory getPriceLibHistory() {
        return priceLibHistory;
    }

    public void setPriceLibHistory(PriceLibHistory priceLibHistory) {
        this.priceLibHistory = priceLibHistory;
    }

    public List<LadderPriceHistory> getLadderPriceLibList() {
        return ladderPriceLibList;
    }

    public void setLadderPriceLibList(List<LadderPriceHistory> ladderPriceLibList) {
        this.ladderPriceLibList = ladderPriceLibList;
    }

    public PriceLibHistoryDTO() {
    }

    /**
     * Stores both references as given; the list is kept rather than copied, so later changes by
     * the caller show through the getter.
     */
    public PriceLibHistoryDTO(PriceLibHistory priceLibHistory, List<LadderPriceHistory> ladderPriceLibList) {
        this.priceLibHistory = priceLibHistory;
        this.ladderPriceLibList = ladderPriceLibList;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemConcatName() {
        return itemConcatName;
    }

    public void setItemConcatName(String itemConcatName) {
        this.itemConcatName = itemConcatName;
    }

    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getSupplierConcatName() {
        return supplierConcatName;
    }

    public void setSupplierConcatName(String supplierConcatName) {
        this.supplierConcatName = supplierConcatName;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getDateFlag() {
        return dateFlag;
    }

    public void setDateFlag(String dateFlag) {
        this.dateFlag = dateFlag;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public Integer getLineNum() {
        return lineNum;
    }

    public void setLineNum(Integer lineNum) {
        this.lineNum = lineNum;
    }
}
