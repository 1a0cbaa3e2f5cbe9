/*
 * A tax code as the tax lookups return it: id, code, rate (a whole percentage, 13 means 13%) and
 * description.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;

/**
 * 税率
 */
public class TaxDTO {

    private Long taxId;
    private String taxCode;
    /**
     * To apply the rate to an amount, divide it by 100 first: a rate of 13 on 200.00 gives 200.00
     * × 13 / 100 = 26.00.
     */
    private BigDecimal taxRate;
    private String description;
    private Long tenantId;

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
}
