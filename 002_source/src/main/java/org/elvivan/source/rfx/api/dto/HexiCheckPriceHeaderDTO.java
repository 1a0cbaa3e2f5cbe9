/*
 * Extends the base check-price header DTO with a list of HexiCheckPriceDTO detail lines. It also
 * adds a pre-save validation over the quotation lines nested inside those lines. checkNums depends
 * on setCheckPriceDTOLineLists having been called first.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.core.exception.CommonException;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.hzero.core.base.BaseConstants;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

public class HexiCheckPriceHeaderDTO extends CheckPriceHeaderDTO {

    /*核价明细行*/
    private List<HexiCheckPriceDTO> checkPriceDTOLineLists;

    /**
     * Throws NullPointerException if the detail list was never set, because stream() is called on
     * it directly.
     */
    public void checkNums() {
        List<HexiCheckPriceDTO> cpdlList = this.getCheckPriceDTOLineLists();
        List<List<HexiRfxQuotationLineDTO>> lists = cpdlList.stream().map(HexiCheckPriceDTO::getQuotationLineLists).collect(Collectors.toList());

        for (List<HexiRfxQuotationLineDTO> rfxQuotationLineList : lists){
            // Converts each line to RfxQuotationLine to read suggestedFlag and the two quantities.
            for (RfxQuotationLine rfxQuotationLine : CommonConvertor.listConvertor(RfxQuotationLine.class,rfxQuotationLineList)){
                // Only suggested lines are checked; all other lines may hold any quantity.
                if (BaseConstants.Flag.YES.equals(rfxQuotationLine.getSuggestedFlag())) {
                    //建议行校验
                    if (rfxQuotationLine.getPriceBatchQuantity() != null && 0 > (rfxQuotationLine.getPriceBatchQuantity().compareTo(new BigDecimal(0)))) {
                        throw new CommonException("price.batch.quantity.below.zero");
                    }
                    // The checks run in order, and the first negative value aborts the whole scan
                    // with its message code.
                    if (rfxQuotationLine.getAllottedQuantity() != null && 0 > (rfxQuotationLine.getAllottedQuantity().compareTo(new BigDecimal(0)))) {
                        throw new CommonException("allotted.quantity.below.zero");
                    }
                }
            }
        }
    }

    public List<HexiCheckPriceDTO> getCheckPriceDTOLineLists() {
        return checkPriceDTOLineLists;
    }

    public void setCheckPriceDTOLineLists(List<HexiCheckPriceDTO> checkPriceDTOLineLists) {
        this.checkPriceDTOLineLists = checkPriceDTOLineLists;
    }
}
