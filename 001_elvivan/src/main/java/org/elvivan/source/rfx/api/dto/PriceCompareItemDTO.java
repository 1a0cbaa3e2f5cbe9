/*
 * Holds everything the price comparison shows for one sourcing line: the item and organization
 * attributes, the line's historical quote price bounds, and each supplier's quote as a nested
 * SupplierInfo. The same SupplierInfo type appears in several collections: a flat
 * supplierInfoList, groups under each configuration item inside QuotationInfo, and four more
 * supplier lists. The class only stores values and never computes, sorts, validates or cross-fills
 * anything, so every total, ordering and copy between lists comes from whoever populates it. Every
 * list field starts as an empty ArrayList, and getters hand back that live list, so callers may
 * add to it in place.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * A mutable bean with a public no-argument constructor and a getter/setter pair per field, the
 * JavaBeans shape that reflection-based mapping and serialization rely on; it overrides neither
 * equals nor hashCode, so instances compare by identity.
 */
public class PriceCompareItemDTO {
    // 基本信息
    // 寻源单行号
    private Integer rfxLineItemNum;
    // 行id
    private Long rfxLineItemId;
    // 物料名称
    private String itemName;
    // 物料id
    private Long itemId;
    // 物料规格
    private String specifications;
    // 物料型号
    private String model;
    // 品牌
    private String brand;
    // 寻源数量
    private BigDecimal rfxQuantity;
    // 业务实体id
    private Long ouId;
    // 业务实体名称
    private String ouName;
    // 库存id
    private Long organizationId;
    // 库存名称
    private String organizationName;
    /**
     * These three strings sit outside the commented basic-info block but are filled the same way;
     * nothing here keeps them consistent with itemId or itemName, so they must be set from the
     * same source row.
     */
    private String itemCode;
    private String itemRemark;
    private String uomName;

    /**
     * Line-level historical price bounds; SupplierInfo has fields with the same names, and nothing
     * in this class copies values between the two levels, so each level must be set where it is
     * read.
     */
    private BigDecimal minHistoryQuoPrice;
    private BigDecimal maxHistoryQuoPrice;
    private BigDecimal avgHistoryQuoPrice;

    /**
     * Both lists start empty, so a new DTO never returns null from these getters unless a setter
     * is later given null; quotationInfoList groups supplier entries under a configuration item,
     * while supplierInfoList holds them flat.
     */
    private List<QuotationInfo> quotationInfoList = new ArrayList<>();
    private List<SupplierInfo> supplierInfoList = new ArrayList<>();

    /**
     * Four more lists of the same element type that the class neither fills, orders nor keeps in
     * step with supplierInfoList, so their contents and order are exactly what the caller stores;
     * if one SupplierInfo instance is added to several lists, a change made through one list shows
     * in all.
     */
    private List<SupplierInfo> netSupplierList = new ArrayList<>();
    private List<SupplierInfo> taxSupplierList = new ArrayList<>();
    private List<SupplierInfo> sequenceSupplierList = new ArrayList<>();
    private List<SupplierInfo> taxTotalSupplierList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding to the result changes this DTO.
     */
    public List<SupplierInfo> getTaxTotalSupplierList() {
        return taxTotalSupplierList;
    }

    /**
     * Replaces the reference outright; passing null discards the empty-list default, and later
     * readers get null.
     */
    public void setTaxTotalSupplierList(List<SupplierInfo> taxTotalSupplierList) {
        this.taxTotalSupplierList = taxTotalSupplierList;
    }

    /**
     * One row of the comparison grid: a configuration item code plus every supplier's entry for
     * that row.
     */
    public static class QuotationInfo {
        /**
         * LovValue links configItem to the value set named here and names configItemMeaning as the
         * field that receives its display meaning, so that field stays null until the LOV
         * translation processes this object.
         */
        @LovValue(value = "SSRC.PRICE_COMPARE_ASSISTANT.QUO_CFG", meaningField = "configItemMeaning")
        private String configItem;
        private String configItemMeaning;
        private List<SupplierInfo> supplierInfoList = new ArrayList<>();
        /**
         * The no-argument constructor sits alongside the one-argument form so frameworks can
         * instantiate the class reflectively.
         */
        public QuotationInfo(){}

        /**
         * Sets only the code; the meaning stays null and the supplier list stays the empty
         * default.
         */
        public QuotationInfo(String configItem) {
            this.configItem = configItem;
        }


        public String getConfigItem() {
            return configItem;
        }

        public void setConfigItem(String configItem) {
            this.configItem = configItem;
        }

        public String getConfigItemMeaning() {
            return configItemMeaning;
        }

        public void setConfigItemMeaning(String configItemMeaning) {
            this.configItemMeaning = configItemMeaning;
        }

        public List<SupplierInfo> getSupplierInfoList() {
            return supplierInfoList;
        }

        /**
         * Replaces the row's list; passing null leaves the row with no list at all rather than an
         * empty one.
         */
        public void setSupplierInfoList(List<SupplierInfo> supplierInfoList) {
            this.supplierInfoList = supplierInfoList;
        }
    }

    /**
     * One supplier's quote for the enclosing line, carrying identifiers, unit prices, quantities,
     * totals, and contact and payment details; every field is a boxed or reference type, so
     * anything not set reads as null.
     */
    public static class SupplierInfo {
        // 报价单id
        private Long quotationHeaderId;
        // 供应商id
        private Long supplierId;
        // 承载租户
        private Long supplierTenantId;
        // 供应商名称
        private String supplierName;
        /**
         * Typed as Object, so a cell can hold a value of any kind; readers must check the runtime
         * type before casting, because a wrong cast fails with ClassCastException.
         */
        private Object value;
        // 报价明细
        // 未税单价
        private BigDecimal netPrice;
        // 税率
        private BigDecimal taxRate;
        // 含税单价
        private BigDecimal taxPrice;
        // 运费
        private BigDecimal freightAmount;
        // 响应数量
        private BigDecimal currentQuotationQuantity;
        // 最小起订数量
        private BigDecimal minPurchaseQuantity;
        // 最小包装数量
        private BigDecimal minPackageQuantity;
        // 有效交货周期
        private String validDeliveryCycle;
        // 有效报价
        private BigDecimal validQuotationPrice;
        // 有效报价总计
        private BigDecimal validQuotationPriceTotal;
        // 价税合计
        private BigDecimal taxAmountTotal;
        // 未税金额
        private BigDecimal netAmountTotal;

        /**
         * The price, rate and total fields above are stored independently: nothing here derives
         * taxPrice from netPrice and taxRate, or a total from a price times a quantity, so each
         * must be set consistently by the caller. sequence is boxed, and any sort on it must
         * handle null.
         */
        private Integer sequence;

        // 物料行中价格
        private BigDecimal linePrice;
        // 付款条件
        private String paymentTerm;
        // 联系人
        private String contractName;
        // 联系电话
        private String contractPhone;
        // 联系地址
        private String contractAddress;
        // 主营品类
        private String mainCategory;
        // 币种代码
        private String currencyCode;
        // 支付方式
        private String paymentMethod;
        // 供应商付款条件
        private String supplierPaymentTerm;

        // 物料最低价
        private BigDecimal minHistoryQuoPrice;
        // 物料最高价
        private BigDecimal maxHistoryQuoPrice;
        // 物料平均价
        private BigDecimal avgHistoryQuoPrice;

        /**
         * supplierPaymentTerm is a separate field from paymentTerm, and setting one leaves the
         * other unchanged.
         */
        public String getSupplierPaymentTerm() {
            return supplierPaymentTerm;
        }

        public void setSupplierPaymentTerm(String supplierPaymentTerm) {
            this.supplierPaymentTerm = supplierPaymentTerm;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        /**
         * The contact fields are plain strings stored as given, with no format check.
         */
        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getContractPhone() {
            return contractPhone;
        }

        public void setContractPhone(String contractPhone) {
            this.contractPhone = contractPhone;
        }

        public String getContractAddress() {
            return contractAddress;
        }

        public void setContractAddress(String contractAddress) {
            this.contractAddress = contractAddress;
        }

        public String getMainCategory() {
            return mainCategory;
        }

        public void setMainCategory(String mainCategory) {
            this.mainCategory = mainCategory;
        }

        public String getPaymentTerm() {
            return paymentTerm;
        }

        public void setPaymentTerm(String paymentTerm) {
            this.paymentTerm = paymentTerm;
        }

        /**
         * Needed for reflective construction; it leaves every field null.
         */
        public SupplierInfo(){}
        /**
         * The parameters take supplierId first and quotationHeaderId second; both are Long, so
         * swapped arguments compile and silently mislabel the quote. All other fields stay null.
         */
        public SupplierInfo(Long supplierId, Long quotationHeaderId) {
            this.supplierId = supplierId;
            this.quotationHeaderId = quotationHeaderId;
        }

        public Long getSupplierTenantId() {
            return supplierTenantId;
        }

        public void setSupplierTenantId(Long supplierTenantId) {
            this.supplierTenantId = supplierTenantId;
        }

        /**
         * linePrice is kept apart from netPrice and taxPrice; no link between them is kept here.
         */
        public BigDecimal getLinePrice() {
            return linePrice;
        }

        public void setLinePrice(BigDecimal linePrice) {
            this.linePrice = linePrice;
        }

        public BigDecimal getTaxAmountTotal() {
            return taxAmountTotal;
        }

        public void setTaxAmountTotal(BigDecimal taxAmountTotal) {
            this.taxAmountTotal = taxAmountTotal;
        }

        public BigDecimal getNetAmountTotal() {
            return netAmountTotal;
        }

        public void setNetAmountTotal(BigDecimal netAmountTotal) {
            this.netAmountTotal = netAmountTotal;
        }

        /**
         * May return null when no position was assigned.
         */
        public Integer getSequence() {
            return sequence;
        }

        public void setSequence(Integer sequence) {
            this.sequence = sequence;
        }

        public Long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(Long supplierId) {
            this.supplierId = supplierId;
        }

        public BigDecimal getMinHistoryQuoPrice() {
            return minHistoryQuoPrice;
        }

        public void setMinHistoryQuoPrice(BigDecimal minHistoryQuoPrice) {
            this.minHistoryQuoPrice = minHistoryQuoPrice;
        }

        public BigDecimal getMaxHistoryQuoPrice() {
            return maxHistoryQuoPrice;
        }

        public void setMaxHistoryQuoPrice(BigDecimal maxHistoryQuoPrice) {
            this.maxHistoryQuoPrice = maxHistoryQuoPrice;
        }

        public BigDecimal getAvgHistoryQuoPrice() {
            return avgHistoryQuoPrice;
        }

        public void setAvgHistoryQuoPrice(BigDecimal avgHistoryQuoPrice) {
            this.avgHistoryQuoPrice = avgHistoryQuoPrice;
        }

        public Long getQuotationHeaderId() {
            return quotationHeaderId;
        }

        public void setQuotationHeaderId(Long quotationHeaderId) {
            this.quotationHeaderId = quotationHeaderId;
        }

        public BigDecimal getValidQuotationPrice() {
            return validQuotationPrice;
        }

        public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
            this.validQuotationPrice = validQuotationPrice;
        }

        public BigDecimal getValidQuotationPriceTotal() {
            return validQuotationPriceTotal;
        }

        public void setValidQuotationPriceTotal(BigDecimal validQuotationPriceTotal) {
            this.validQuotationPriceTotal = validQuotationPriceTotal;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        /**
         * The caller decides how to interpret the Object; nothing here records its type.
         */
        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public BigDecimal getNetPrice() {
            return netPrice;
        }

        public void setNetPrice(BigDecimal netPrice) {
            this.netPrice = netPrice;
        }

        public BigDecimal getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(BigDecimal taxRate) {
            this.taxRate = taxRate;
        }

        public BigDecimal getTaxPrice() {
            return taxPrice;
        }

        public void setTaxPrice(BigDecimal taxPrice) {
            this.taxPrice = taxPrice;
        }

        public BigDecimal getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(BigDecimal freightAmount) {
            this.freightAmount = freightAmount;
        }

        public BigDecimal getCurrentQuotationQuantity() {
            return currentQuotationQuantity;
        }

        public void setCurrentQuotationQuantity(BigDecimal currentQuotationQuantity) {
            this.currentQuotationQuantity = currentQuotationQuantity;
        }

        public BigDecimal getMinPurchaseQuantity() {
            return minPurchaseQuantity;
        }

        public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
            this.minPurchaseQuantity = minPurchaseQuantity;
        }

        public BigDecimal getMinPackageQuantity() {
            return minPackageQuantity;
        }

        public void setMinPackageQuantity(BigDecimal minPackageQuantity) {
            this.minPackageQuantity = minPackageQuantity;
        }

        public String getValidDeliveryCycle() {
            return validDeliveryCycle;
        }

        public void setValidDeliveryCycle(String validDeliveryCycle) {
            this.validDeliveryCycle = validDeliveryCycle;
        }
    }

    /**
     * The outer line's accessors follow; each stores and returns its value unchanged, null
     * included.
     */
    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public BigDecimal getRfxQuantity() {
        return rfxQuantity;
    }

    public void setRfxQuantity(BigDecimal rfxQuantity) {
        this.rfxQuantity = rfxQuantity;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    /**
     * Live list: items added here appear in this DTO directly.
     */
    public List<QuotationInfo> getQuotationInfoList() {
        return quotationInfoList;
    }

    public void setQuotationInfoList(List<QuotationInfo> quotationInfoList) {
        this.quotationInfoList = quotationInfoList;
    }

    public List<SupplierInfo> getSupplierInfoList() {
        return supplierInfoList;
    }

    /**
     * Replaces the flat supplier list only; the four other supplier lists and the lists inside
     * each QuotationInfo are not touched.
     */
    public void setSupplierInfoList(List<SupplierInfo> supplierInfoList) {
        this.supplierInfoList = supplierInfoList;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public BigDecimal getMinHistoryQuoPrice() {
        return minHistoryQuoPrice;
    }

    public void setMinHistoryQuoPrice(BigDecimal minHistoryQuoPrice) {
        this.minHistoryQuoPrice = minHistoryQuoPrice;
    }

    public BigDecimal getMaxHistoryQuoPrice() {
        return maxHistoryQuoPrice;
    }

    public void setMaxHistoryQuoPrice(BigDecimal maxHistoryQuoPrice) {
        this.maxHistoryQuoPrice = maxHistoryQuoPrice;
    }

    public BigDecimal getAvgHistoryQuoPrice() {
        return avgHistoryQuoPrice;
    }

    public void setAvgHistoryQuoPrice(BigDecimal avgHistoryQuoPrice) {
        this.avgHistoryQuoPrice = avgHistoryQuoPrice;
    }

    /**
     * Returns the stored list itself, so a caller can fill or reorder it in place.
     */
    public List<SupplierInfo> getNetSupplierList() {
        return netSupplierList;
    }

    public void setNetSupplierList(List<SupplierInfo> netSupplierList) {
        this.netSupplierList = netSupplierList;
    }

    public List<SupplierInfo> getTaxSupplierList() {
        return taxSupplierList;
    }

    public void setTaxSupplierList(List<SupplierInfo> taxSupplierList) {
        this.taxSupplierList = taxSupplierList;
    }

    /**
     * Any ordering by sequence exists only if the caller stored the list already sorted; the
     * getter does no sorting.
     */
    public List<SupplierInfo> getSequenceSupplierList() {
        return sequenceSupplierList;
    }

    public void setSequenceSupplierList(List<SupplierInfo> sequenceSupplierList) {
        this.sequenceSupplierList = sequenceSupplierList;
    }

    public Integer getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Integer rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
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

    public String getUomName() {
        return uomName;
    }

    /**
     * The last accessor pair, which like the rest stores the string unchanged, null included.
     */
    public void setUomName(String uomName) {
        this.uomName = uomName;
    }
}
