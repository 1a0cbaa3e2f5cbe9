/*
 * Wraps a list of RfxCheckItemSheetDTO rows for the supplier quotation detail sheet, using the
 * project's own ExcelSheet and ExcelColumn annotations rather than the hzero export ones.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

/**
 * @Description 检查项excel导出类
 */
@ExcelSheet(zh = "报价明细(供应商)", en = "Quotation Price Detail(sup)", existDynamic = true)
public  class RfxCheckItemExportDTO {

  /**
   * The entity attribute names RfxCheckItemSheetDTO as the element type; the field is public, and
   * the getter returns a null list as is.
   */
  @ExcelColumn(entity = RfxCheckItemSheetDTO.class)
  public List<RfxCheckItemSheetDTO> rfxCheckItemSheetDTOList;

  public RfxCheckItemExportDTO() {
  }

  public List<RfxCheckItemSheetDTO> getRfxCheckItemSheetDTOList() {
    return rfxCheckItemSheetDTOList;
  }

  public void setRfxCheckItemSheetDTOList(List<RfxCheckItemSheetDTO> rfxCheckItemSheetDTOList) {
    this.rfxCheckItemSheetDTOList = rfxCheckItemSheetDTOList;
  }
}
