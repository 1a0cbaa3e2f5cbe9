/*
 * Table part of the export, nested three levels deep: line items, then each item's suppliers, then
 * each supplier's config items. The config items become dynamic columns. Each level names its
 * element class through the entity attribute. Lists start as empty ArrayLists, so callers can
 * append without null checks unless a setter replaces them with null.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class PriceCompareAssistantExcelTable {
    /**
     * entity gives the element type that a List field cannot expose at runtime because of generic
     * erasure.
     */
    @ExcelColumn(entity = RfxLineItem.class)
    private List<RfxLineItem> rfxLineItemList = new ArrayList<>();

    /**
     * A nested class separate from the domain entity org.elvivan.source.rfx.domain.entity.RfxLineItem
     * used in PriceCompareHeaderDTO, even though both share the simple name.
     */
    public static class RfxLineItem {

        @ExcelColumn(zh = "行号", en = "line number")
        private Integer rfxLineItemNum;

        @ExcelColumn(zh = "名称", en = "item name")
        private String itemName;

        @ExcelColumn(zh = "编码", en = "item code")
        private String itemCode;

        @ExcelColumn(zh = "品牌", en = "brand")
        private String brand;

        @ExcelColumn(zh = "型号", en = "model")
        private String model;

        @ExcelColumn(zh = "规格", en = "specifications")
        private String specifications;

        @ExcelColumn(zh = "数量", en = "quantity")
        private BigDecimal rfxQuantity;

        @ExcelColumn(zh = "业务实体", en = "business unit")
        private String ouName;

        @ExcelColumn(zh = "库存组织", en = "inventory organization")
        private String invOrganizationName;

        /**
         * The suppliers compared on this line; each one adds its own columns.
         */
        @ExcelColumn(entity = Supplier.class)
        private List<Supplier> supplierList = new ArrayList<>();

        public Integer getRfxLineItemNum() {
            return rfxLineItemNum;
        }

        public void setRfxLineItemNum(Integer rfxLineItemNum) {
            this.rfxLineItemNum = rfxLineItemNum;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getOuName() {
            return ouName;
        }

        public void setOuName(String ouName) {
            this.ouName = ouName;
        }

        public String getInvOrganizationName() {
            return invOrganizationName;
        }

        public void setInvOrganizationName(String invOrganizationName) {
            this.invOrganizationName = invOrganizationName;
        }

        public BigDecimal getRfxQuantity() {
            return rfxQuantity;
        }

        public void setRfxQuantity(BigDecimal rfxQuantity) {
            this.rfxQuantity = rfxQuantity;
        }

        public List<Supplier> getSupplierList() {
            return supplierList;
        }

        public void setSupplierList(List<Supplier> supplierList) {
            this.supplierList = supplierList;
        }
    }

    /**
     * One supplier's block under a line item: a sequence number, a name, then its config values.
     */
    public static class Supplier {
        @ExcelColumn(zh = "序号", en = "sequence")
        private Integer sequence;

        @ExcelColumn(zh = "供应商", en = "supplier")
        private String supplierCompanyName;

        /**
         * Flagged dynamicColumn, so the number of columns depends on how many ConfigItem entries
         * the list holds. This pairs with existDynamic on the sheet.
         */
        @ExcelColumn(dynamicColumn = true, entity = ConfigItem.class)
        List<ConfigItem> configItemList = new ArrayList<>();

        public List<ConfigItem> getConfigItemList() {
            return configItemList;
        }

        public void setConfigItemList(List<ConfigItem> configItemList) {
            this.configItemList = configItemList;
        }

        public Integer getSequence() {
            return sequence;
        }

        public void setSequence(Integer sequence) {
            this.sequence = sequence;
        }

        public String getSupplierCompanyName() {
            return supplierCompanyName;
        }

        public void setSupplierCompanyName(String supplierCompanyName) {
            this.supplierCompanyName = supplierCompanyName;
        }
    }

    /**
     * One dynamic cell. itemMeaning is marked as the title, and valueField names the field that
     * supplies the cell content.
     */
    public static class ConfigItem {
        @ExcelColumn(title = true, valueField = "value")
        private String itemMeaning;

        /**
         * Not annotated; it is reached only through valueField = "value", so renaming this field
         * means changing that string too. Being an Object, it can hold any type, such as a
         * BigDecimal price or text.
         */
        private Object value;

        public String getItemMeaning() {
            return itemMeaning;
        }

        public void setItemMeaning(String itemMeaning) {
            this.itemMeaning = itemMeaning;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }

    public List<RfxLineItem> getRfxLineItemList() {
        return rfxLineItemList;
    }

    public void setRfxLineItemList(List<RfxLineItem> rfxLineItemList) {
        this.rfxLineItemList = rfxLineItemList;
    }
}
