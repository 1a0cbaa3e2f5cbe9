/*
 * Bundles one quotation header with its quotation lines and a section flag so they travel
 * together. The class has plain accessors and no logic; each part is set independently and may be
 * null.
 */
package org.elvivan.source.bid.api.dto;

import java.util.List;

/**
 * 报价 full dto
 */
public class BidQuotationFullDTO {

    private BidQuotationHeaderDTO bidQuotationHeaderDTO;

    private List<BidQuotationLineDTO> bidQuotationLineDTOS;

    /**
     * Integer flag stored as given; this class does not check it against the header or lines.
     */
    private Integer sectionFlag;

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    public BidQuotationHeaderDTO getBidQuotationHeaderDTO() {
        return bidQuotationHeaderDTO;
    }

    public void setBidQuotationHeaderDTO(BidQuotationHeaderDTO bidQuotationHeaderDTO) {
        this.bidQuotationHeaderDTO = bidQuotationHeaderDTO;
    }

    public List<BidQuotationLineDTO> getBidQuotationLineDTOS() {
        return bidQuotationLineDTOS;
    }

    public void setBidQuotationLineDTOS(List<BidQuotationLineDTO> bidQuotationLineDTOS) {
        this.bidQuotationLineDTOS = bidQuotationLineDTOS;
    }
}
