/*
 * One bid section or pack within a supplier's pack evaluation, giving the pack name, that pack's
 * score result and its nested ExpertDimension list; it mirrors the supplier row of the non-pack
 * export with the pack name in place of the supplier fields.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class ExpertPackDimention {

    @ExcelColumn(zh = "标段/包名", en = "Bid/Pack Name")
    public String packName;
    @ExcelColumn(zh = "评分结果", en= "Score result")
    public BigDecimal result;
    @ExcelColumn(entity= ExpertDimension.class)
    public List<ExpertDimension> expertDimensions;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public BigDecimal getResult() {
        return result;
    }

    public void setResult(BigDecimal result) {
        this.result = result;
    }

    public List<ExpertDimension> getExpertDimensions() {
        return expertDimensions;
    }

    public void setExpertDimensions(List<ExpertDimension> expertDimensions) {
        this.expertDimensions = expertDimensions;
    }
}
