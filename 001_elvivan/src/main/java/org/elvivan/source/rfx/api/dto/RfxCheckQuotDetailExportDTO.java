/*
 * Wraps the quotation detail rows into one export sheet whose annotation gives its Chinese and
 * English titles and marks it as having dynamic columns.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

@ExcelSheet(zh = "报价明细(报价明细行)",en = "Quotation Price Detail",existDynamic = true)
public class RfxCheckQuotDetailExportDTO {
    /**
     * Each element is one detail row described by RfxItemQuoDetailSheetDTO.
     */
    @ExcelColumn(entity = RfxItemQuoDetailSheetDTO.class)
    public List<RfxItemQuoDetailSheetDTO> rfxItemQuoDetailSheetDTOS;

    public List<RfxItemQuoDetailSheetDTO> getRfxItemQuoDetailSheetDTOS() {
        return rfxItemQuoDetailSheetDTOS;
    }

    public void setRfxItemQuoDetailSheetDTOS(List<RfxItemQuoDetailSheetDTO> rfxItemQuoDetailSheetDTOS) {
        this.rfxItemQuoDetailSheetDTOS = rfxItemQuoDetailSheetDTOS;
    }
}
