/*
 * Models a nested export for the latest quotations. Each RFX row holds its number and title plus a
 * list of items. Each item holds its code, its description, a merge size value and a variable list
 * of supplier/score pairs. The sheet is flagged existDynamic, and the supplier list is marked
 * dynamicColumn, with supplierName as the title and score named as its value field. Fields are
 * public and also have accessors, so they can be reached either way.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

/**
 * existDynamic = true on the sheet goes with the dynamicColumn = true list inside RfxItem. These
 * annotations come from this project's own infra package, not from the hzero export used by
 * ProjectExportDTO.
 */
@ExcelSheet(zh = "最新报价", en = "Latest Quotation", existDynamic = true)
public class RfxBargainAssistantExportDTO {
    @ExcelColumn(zh = "RFX单号", en = "RFX Number")
    public String sourceNumber;

    @ExcelColumn(zh = "询价单标题", en = "RFX Title")
    public String sourceTitle;

    /**
     * This is the only constructor, so an outer row always starts with a number and a title.
     * rfxItemList starts as an empty list.
     */
    public RfxBargainAssistantExportDTO(String sourceNumber, String sourceTitle) {
        this.sourceNumber = sourceNumber;
        this.sourceTitle = sourceTitle;
    }

    /**
     * Starts as an empty ArrayList, so items can be added at once. setRfxItemList replaces the
     * whole list, and passing null leaves it null.
     */
    @ExcelColumn(entity = RfxItem.class)
    public List<RfxItem> rfxItemList = new ArrayList<>();

    public static class RfxItem {
        @ExcelColumn(zh = "物品编码", en = "Material Code")
        public String itemCode;

        @ExcelColumn(zh = "物品名称", en = "Material Name")
        public String itemRemark;

        /**
         * The merge size is an Integer set through the three-argument constructor or the setter;
         * the no-argument constructor leaves it null.
         */
        @ExcelColumn(zh = "汇总", en = "Summary", customMergeColumn = true)
        public Integer customMergeColumnSize;


        /**
         * Starts empty. Each DynamicEntity added contributes one supplier name paired with one
         * score.
         */
        @ExcelColumn(entity = DynamicEntity.class, dynamicColumn = true)
        public List<DynamicEntity> dynamicEntityList = new ArrayList<>();

        public RfxItem(){
        }

        public RfxItem(String itemCode, String itemRemark,Integer customMergeColumnSize) {
            this.itemCode = itemCode;
            this.itemRemark = itemRemark;
            this.customMergeColumnSize = customMergeColumnSize;
        }

        public static class DynamicEntity {
            /**
             * valueField refers to the score field by its name as a String. Renaming score without
             * updating this string breaks that link.
             */
            @ExcelColumn(title = true, valueField = "score")
            public String supplierName;
            public BigDecimal score;

            public DynamicEntity(){
            }

            /**
             * Assigns score before supplierName, which is harmless because the two fields do not
             * depend on each other.
             */
            public DynamicEntity(String supplierName, BigDecimal score) {
                this.score = score;
                this.supplierName = supplierName;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public BigDecimal getScore() {
                return score;
            }

            public void setScore(BigDecimal score) {
                this.score = score;
            }
        }

        public Integer getCustomMergeColumnSize() {
            return customMergeColumnSize;
        }

        public void setCustomMergeColumnSize(Integer customMergeColumnSize) {
            this.customMergeColumnSize = customMergeColumnSize;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemRemark() {
            return itemRemark;
        }

        public void setItemRemark(String itemRemark) {
            this.itemRemark = itemRemark;
        }

        public List<DynamicEntity> getDynamicEntityList() {
            return dynamicEntityList;
        }

        public void setDynamicEntityList(List<DynamicEntity> dynamicEntityList) {
            this.dynamicEntityList = dynamicEntityList;
        }
    }

    public String getSourceNumber() {
        return sourceNumber;
    }

    public void setSourceNumber(String sourceNumber) {
        this.sourceNumber = sourceNumber;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public List<RfxItem> getRfxItemList() {
        return rfxItemList;
    }

    public void setRfxItemList(List<RfxItem> rfxItemList) {
        this.rfxItemList = rfxItemList;
    }
}
