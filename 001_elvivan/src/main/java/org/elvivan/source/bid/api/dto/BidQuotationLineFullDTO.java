/*
 * Groups one quotation line with its section header and quotation header so the three travel as a
 * single object; it only holds references and applies no logic.
 */
package org.elvivan.source.bid.api.dto;

/**
 * 组合DTO
 */
public class BidQuotationLineFullDTO {
    /**
     * All three references start null and are set independently, so a reader must not assume any
     * of them is present.
     */
    private BidQuotationLineDTO bidQuotationLineDTO;
    private SectionHeaderDTO sectionHeaderDTO;

    private BidQuotationHeaderDTO bidQuotationHeaderDTO;

    public BidQuotationHeaderDTO getBidQuotationHeaderDTO() {
        return bidQuotationHeaderDTO;
    }

    public void setBidQuotationHeaderDTO(BidQuotationHeaderDTO bidQuotationHeaderDTO) {
        this.bidQuotationHeaderDTO = bidQuotationHeaderDTO;
    }

    public BidQuotationLineDTO getBidQuotationLineDTO() {
        return bidQuotationLineDTO;
    }

    public void setBidQuotationLineDTO(BidQuotationLineDTO bidQuotationLineDTO) {
        this.bidQuotationLineDTO = bidQuotationLineDTO;
    }

    public SectionHeaderDTO getSectionHeaderDTO() {
        return sectionHeaderDTO;
    }

    public void setSectionHeaderDTO(SectionHeaderDTO sectionHeaderDTO) {
        this.sectionHeaderDTO = sectionHeaderDTO;
    }
}
