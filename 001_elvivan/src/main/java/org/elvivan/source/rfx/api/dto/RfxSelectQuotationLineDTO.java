/*
 * Bundles a supplier quotation header, as both an id and an object, with its lines, the row ids
 * chosen from them and an all-submit flag. Setters store the list and object references as given.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

public class RfxSelectQuotationLineDTO {

    /**
     * 供应商报价单头ID
     */
    private Long quotationHeaderId;
    private List<RfxQuotationLine> rfxQuotationLines;

    /**
     * Nothing ties these ids to rfxQuotationLines. Either list may be null or empty.
     */
    private List<Long> selectedRowKeys;

    /**
     * 全部提交标识
     */
    private Integer allSubmitFlag;

    public List<Long> getSelectedRowKeys() {
        return selectedRowKeys;
    }

    public void setSelectedRowKeys(List<Long> selectedRowKeys) {
        this.selectedRowKeys = selectedRowKeys;
    }


    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public List<RfxQuotationLine> getRfxQuotationLines() {
        return rfxQuotationLines;
    }

    public void setRfxQuotationLines(List<RfxQuotationLine> rfxQuotationLines) {
        this.rfxQuotationLines = rfxQuotationLines;
    }

    public Integer getAllSubmitFlag() {
        return allSubmitFlag;
    }

    public void setAllSubmitFlag(Integer allSubmitFlag) {
        this.allSubmitFlag = allSubmitFlag;
    }

    /**
     * Set separately from quotationHeaderId, and nothing checks that the two match.
     */
    private RfxQuotationHeader rfxQuotationHeader;

    public RfxQuotationHeader getRfxQuotationHeader() {
        return rfxQuotationHeader;
    }

    public void setRfxQuotationHeader(RfxQuotationHeader rfxQuotationHeader) {
        this.rfxQuotationHeader = rfxQuotationHeader;
    }
}
