/*
 * Request body of the supplier's quotation-header update: the header (only its payment fields are
 * written) and the quotation lines saved with it. Either part may be absent.
 */
package org.elvivan.source.rfx.domain.vo;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

/**
 * 报价单整单
 */
public class RfxFullQuotationHeaderVO {

    private RfxQuotationHeader rfxQuotationHeader;
    private List<RfxQuotationLine> rfxQuotationLine;

    public RfxQuotationHeader getRfxQuotationHeader() {
        return rfxQuotationHeader;
    }

    public void setRfxQuotationHeader(RfxQuotationHeader rfxQuotationHeader) {
        this.rfxQuotationHeader = rfxQuotationHeader;
    }

    public List<RfxQuotationLine> getRfxQuotationLine() {
        return rfxQuotationLine;
    }

    public void setRfxQuotationLine(List<RfxQuotationLine> rfxQuotationLine) {
        this.rfxQuotationLine = rfxQuotationLine;
    }
}
