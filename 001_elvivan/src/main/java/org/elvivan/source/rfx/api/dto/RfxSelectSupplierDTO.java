/*
 * Carries one supplier's row for an RFX line: the line-supplier id, the supplier company's id,
 * code and name, a lower and an upper limit price, and an invite flag. It holds data only: every
 * accessor reads or writes its field directly with no checks, and the audit fields come from
 * AuditDomain.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.math.BigDecimal;

public class RfxSelectSupplierDTO extends AuditDomain {
    private Long rfxLineSupplierId;
    private Long supplierCompanyId;
    private String supplierCompanyCode;
    private String supplierCompanyName;
    /**
     * Both limit prices are stored as given. Nothing here checks that minLimitPrice is at most
     * maxLimitPrice, or that either one is non-null.
     */
    private BigDecimal minLimitPrice;
    private BigDecimal maxLimitPrice;
    /**
     * This is an Integer rather than a boolean, so null is a possible state distinct from any
     * value that has been set.
     */
    private  Integer inviteFlag;

    /**
     * Leaves every field null, for frameworks that fill the object through its setters.
     */
    public RfxSelectSupplierDTO() {
    }

    /**
     * Arguments are positional, and the two Longs and the two BigDecimals sit side by side.
     * Swapping rfxLineSupplierId with supplierCompanyId, or min with max, still compiles and
     * stores the values in the wrong fields.
     */
    public RfxSelectSupplierDTO(Long rfxLineSupplierId, Long supplierCompanyId, String supplierCompanyCode, String supplierCompanyName, BigDecimal minLimitPrice, BigDecimal maxLimitPrice, Integer inviteFlag) {
        this.rfxLineSupplierId = rfxLineSupplierId;
        this.supplierCompanyId = supplierCompanyId;
        this.supplierCompanyCode = supplierCompanyCode;
        this.supplierCompanyName = supplierCompanyName;
        this.minLimitPrice = minLimitPrice;
        this.maxLimitPrice = maxLimitPrice;
        this.inviteFlag = inviteFlag;
    }

    public Long getRfxLineSupplierId() {
        return rfxLineSupplierId;
    }

    public void setRfxLineSupplierId(Long rfxLineSupplierId) {
        this.rfxLineSupplierId = rfxLineSupplierId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public BigDecimal getMinLimitPrice() {
        return minLimitPrice;
    }

    public void setMinLimitPrice(BigDecimal minLimitPrice) {
        this.minLimitPrice = minLimitPrice;
    }

    public BigDecimal getMaxLimitPrice() {
        return maxLimitPrice;
    }

    public void setMaxLimitPrice(BigDecimal maxLimitPrice) {
        this.maxLimitPrice = maxLimitPrice;
    }

    public Integer getInviteFlag() {
        return inviteFlag;
    }

    public void setInviteFlag(Integer inviteFlag) {
        this.inviteFlag = inviteFlag;
    }

    public String getSupplierCompanyCode() {
        return supplierCompanyCode;
    }

    public void setSupplierCompanyCode(String supplierCompanyCode) {
        this.supplierCompanyCode = supplierCompanyCode;
    }
}
