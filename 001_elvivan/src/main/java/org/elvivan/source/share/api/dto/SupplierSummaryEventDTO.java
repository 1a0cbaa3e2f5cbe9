/*
 * Holds one supplier summary event as read from an event payload: buyer tenant and company,
 * supplier, round, and a cumulative type and amount. Besides plain accessors it has two date
 * helpers. parseDate cuts releasedDate down to day precision in place. generateFlag builds a
 * '#'-joined key from tenant, supplier company, cumulative type, release day and company. Both
 * read releasedDate, so it must be set before either is called.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.elvivan.source.share.infra.utils.DateUtil;

public class SupplierSummaryEventDTO {

    private Long rfxHeaderId;
    private Long bidHeaderId;
    private Long tenantId;
    private Long companyId;
    private Long supplierTenantId;
    private String supplierCompanyNum;
    private Long supplierCompanyId;
    /**
     * Read by both parseDate and generateFlag; if it is null, either one throws
     * NullPointerException from SimpleDateFormat.format.
     */
    private Date releasedDate;
    private Long roundNumber;
    private String cumulativeType;
    private BigDecimal cumulativeAmount;

    /**
     * Formats the date as yyyy-MM-dd and parses that text back through DateUtil.str2Date with the
     * same formatter, so the stored value no longer depends on the original time of day. A new
     * formatter on each call means no formatter state is shared between threads.
     */
    public void parseDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        releasedDate = DateUtil.str2Date(simpleDateFormat.format(releasedDate), simpleDateFormat);
    }

    /**
     * A null Long or type field shows up as the text "null". For tenantId 1, supplierCompanyId 20,
     * cumulativeType TENDER and companyId 3 the result is "1#20#TENDER#<yyyy-MM-dd of
     * releasedDate>#3", so events released on the same day share a key whatever their time.
     */
    public String generateFlag() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return tenantId + "#" +
                supplierCompanyId + "#" + cumulativeType + "#" +
                simpleDateFormat.format(releasedDate) + "#" + companyId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public Date getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(Date releasedDate) {
        this.releasedDate = releasedDate;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getCumulativeType() {
        return cumulativeType;
    }

    public void setCumulativeType(String cumulativeType) {
        this.cumulativeType = cumulativeType;
    }

    public BigDecimal getCumulativeAmount() {
        return cumulativeAmount;
    }

    public void setCumulativeAmount(BigDecimal cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }
}
