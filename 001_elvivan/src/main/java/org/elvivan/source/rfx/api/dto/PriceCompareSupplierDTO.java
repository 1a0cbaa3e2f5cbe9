/*
 * Holds one configuration row of a supplier-level price comparison: a config item code, its
 * display meaning filled through LovValue translation, and the per-supplier cells under it. The
 * nested QuotationInfo and QuotationInfoFull describe a supplier's quotation header and its
 * full-quotation entries, each carrying an allotted amount total, but no code here links them to
 * the Supplier cells or sums one amount into the other. All the classes are plain mutable beans
 * that only store values.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * supplierList starts as an empty ArrayList whichever constructor is used, so a new row never
 * returns null from getSupplierList.
 */
public class PriceCompareSupplierDTO {
    /**
     * configItemMeaning is named as the meaning field, so it stays null until the LOV translation
     * processes this object.
     */
    @LovValue(value = "SSRC.PRICE_COMPARE_ASSISTANT.SUPPLIER_CFG", meaningField = "configItemMeaning")
    private String configItem;
    private String configItemMeaning;
    private List<Supplier> supplierList = new ArrayList<>();

    public PriceCompareSupplierDTO(){}

    /**
     * Sets only the code; the meaning stays null and the supplier list stays empty.
     */
    public PriceCompareSupplierDTO(String configItem){
        this.configItem = configItem;
    }

    /**
     * A supplier's quotation header data: company, tenant, contact and payment details, with a
     * list of full-quotation entries.
     */
    public static class QuotationInfo{
        private Long quotationHeaderId;
        private Long supplierCompanyId;
        private String supplierCompanyName;
        private Long supplierTenantId;
        // 联系人
        private String contractPerson;
        // 联系方式
        private String contractMethod;
        // 联系地址
        private String contractAddress;
        // 主营品类
        private String mainCategory;
        /**
         * These three are plain strings stored as given, with no validation.
         */
        private String paymentTerm;
        private String paymentMethod;
        private String currencyCode;
        /**
         * Unlike the other lists in these DTOs, this field has no initializer and package-private
         * access, so it is null until set and can also be written directly by classes in this
         * package; check for null before iterating.
         */
        List<QuotationInfoFull> quotationInfoFullList;
        /**
         * This total is independent of the same-named field on each QuotationInfoFull; nothing
         * here sums the entries into it, so a header holding 0 with entries of 10 and 20 stays 0
         * until the caller sets 30.
         */
        private BigDecimal allottedAmountTotal;

        public String getPaymentTerm() {
            return paymentTerm;
        }

        public void setPaymentTerm(String paymentTerm) {
            this.paymentTerm = paymentTerm;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getMainCategory() {
            return mainCategory;
        }

        public void setMainCategory(String mainCategory) {
            this.mainCategory = mainCategory;
        }

        public String getContractPerson() {
            return contractPerson;
        }

        public void setContractPerson(String contractPerson) {
            this.contractPerson = contractPerson;
        }

        public String getContractMethod() {
            return contractMethod;
        }

        public void setContractMethod(String contractMethod) {
            this.contractMethod = contractMethod;
        }

        public String getContractAddress() {
            return contractAddress;
        }

        public void setContractAddress(String contractAddress) {
            this.contractAddress = contractAddress;
        }

        public Long getSupplierCompanyId() {
            return supplierCompanyId;
        }

        public void setSupplierCompanyId(Long supplierCompanyId) {
            this.supplierCompanyId = supplierCompanyId;
        }

        public Long getSupplierTenantId() {
            return supplierTenantId;
        }

        public void setSupplierTenantId(Long supplierTenantId) {
            this.supplierTenantId = supplierTenantId;
        }

        /**
         * Returns null when no list was ever set.
         */
        public List<QuotationInfoFull> getQuotationInfoFullList() {
            return quotationInfoFullList;
        }

        public void setQuotationInfoFullList(List<QuotationInfoFull> quotationInfoFullList) {
            this.quotationInfoFullList = quotationInfoFullList;
        }

        public BigDecimal getAllottedAmountTotal() {
            return allottedAmountTotal;
        }

        public void setAllottedAmountTotal(BigDecimal allottedAmountTotal) {
            this.allottedAmountTotal = allottedAmountTotal;
        }

        public Long getQuotationHeaderId() {
            return quotationHeaderId;
        }

        public void setQuotationHeaderId(Long quotationHeaderId) {
            this.quotationHeaderId = quotationHeaderId;
        }

        public String getSupplierCompanyName() {
            return supplierCompanyName;
        }

        public void setSupplierCompanyName(String supplierCompanyName) {
            this.supplierCompanyName = supplierCompanyName;
        }
    }

    /**
     * Carries only an allotted amount total and has just the implicit no-argument constructor.
     */
    public static class QuotationInfoFull{
        private BigDecimal allottedAmountTotal;

        public BigDecimal getAllottedAmountTotal() {
            return allottedAmountTotal;
        }

        public void setAllottedAmountTotal(BigDecimal allottedAmountTotal) {
            this.allottedAmountTotal = allottedAmountTotal;
        }
    }

    /**
     * One cell of a config row: the quotation it comes from, the supplier name, a value of any
     * type, and a boxed sequence that is null when unset.
     */
    public static class Supplier{
        // 报价单id
        private Long quotationHeaderId;
        // 供应商名称
        private String supplierName;
        /**
         * Typed as Object, so readers must check the runtime type before casting.
         */
        private Object value;
        private Integer sequence;

        public Integer getSequence() {
            return sequence;
        }

        public void setSequence(Integer sequence) {
            this.sequence = sequence;
        }

        public Long getQuotationHeaderId() {
            return quotationHeaderId;
        }

        public void setQuotationHeaderId(Long quotationHeaderId) {
            this.quotationHeaderId = quotationHeaderId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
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

    /**
     * Returns the live list, so cells added to it become part of this row.
     */
    public List<Supplier> getSupplierList() {
        return supplierList;
    }

    /**
     * Replaces the reference; passing null discards the empty-list default.
     */
    public void setSupplierList(List<Supplier> supplierList) {
        this.supplierList = supplierList;
    }
}
