/*
 * Keeps running totals of a supplier's tender or win-bid activity for each purchasing tenant,
 * purchasing company and day, as rows of ssrc_supplier_summary. A new total starts from an event
 * through init, which records one occurrence and, for WINBID only, that event's amount. Later
 * events for the same total go through statisticalSummary, which adds one occurrence and, again
 * only for WINBID, the amount. generateFlag builds the string that tells which total an entry
 * belongs to. The transient fields carry quotation data beside the row and are never stored.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;
import org.elvivan.source.share.api.dto.SupplierSummaryEventDTO;

/**
 * 供应商中标汇总表 实体类
 */
@ApiModel("供应商中标汇总表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_supplier_summary")
public class SupplierSummary extends AuditDomain {

    /**
     * Property-name constants whose values mirror the Java field names.
     */
    public static final String FIELD_SUPPLIER_SUMMARY_ID = "supplierSummaryId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_SUPPLIER_COMPANY_NUM = "supplierCompanyNum";
    public static final String FIELD_SUPPLIER_ID = "supplierId";
    public static final String FIELD_SUPPLIER_NUM = "supplierNum";
    public static final String FIELD_CUMULATIVE_TYPE = "cumulativeType";
    public static final String FIELD_CUMULATIVE_COUNT = "cumulativeCount";
    public static final String FIELD_CUMULATIVE_AMOUNT = "cumulativeAmount";
    public static final String FIELD_SUMMARY_DATE = "summaryDate";

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long supplierSummaryId;

    @ApiModelProperty(value = "采购方租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;

    @ApiModelProperty(value = "采购方公司ID", required = true)
    @NotNull
    private Long companyId;

    @ApiModelProperty(value = "供应商租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long supplierTenantId;

    @ApiModelProperty(value = "供应商公司ID", required = true)
    @NotNull
    private Long supplierCompanyId;

    @ApiModelProperty(value = "供应商公司编码", required = true)
    @NotBlank
    private String supplierCompanyNum;

    /**
     * The code compares only against "WINBID". Any other value, such as TENDER, still counts
     * occurrences but never accumulates an amount.
     */
    @ApiModelProperty(value = "统计类型 投标/TENDER|中标/WINBID", required = true)
    @NotBlank
    private String cumulativeType;

    /**
     * This count is boxed and addCumulativeCount unboxes it, so it must already be set before that
     * method runs; init sets it to 1.
     */
    @ApiModelProperty(value = "累计统计数量", required = true)
    @NotNull
    private Long cumulativeCount;

    /**
     * A total created by init with a non-WINBID type leaves this null. Since statisticalSummary
     * adds an amount only for WINBID, that null is never added to on that path.
     */
    @ApiModelProperty(value = "累计统计金额", required = true)
    @NotNull
    private BigDecimal cumulativeAmount;

    /**
     * init copies the event's release time here unchanged, while generateFlag reduces it to its
     * day.
     */
    @ApiModelProperty(value = "统计日期", required = true)
    @NotNull
    private Date summaryDate;

    /**
     * Transient header, quotation, release and allocation data, kept in memory and never written
     * to the table.
     */
    @Transient
    private Long headerId;

    @Transient
    private Long quotationHeaderId;

    @Transient
    private Date releasedDate;

    @Transient
    private BigDecimal validQuotationPrice;

    @Transient
    private BigDecimal allottedQuantity;

    @Transient
    private Long quotationLineId;

    @Transient
    private Integer suggestedFlag;

    public SupplierSummary() {
    }

    /**
     * Copies the purchaser and supplier identity from an existing total and sets a new day. Type,
     * count and amount stay null, so the setters must fill them before the add methods are used.
     */
    public SupplierSummary(SupplierSummary supplierSummary, String dateStr) {
        this.tenantId = supplierSummary.getTenantId();
        this.companyId = supplierSummary.getCompanyId();
        this.supplierTenantId = supplierSummary.getSupplierTenantId();
        this.supplierCompanyId = supplierSummary.getSupplierCompanyId();
        this.supplierCompanyNum = supplierSummary.getSupplierCompanyNum();

        // Parsing yyyy-MM-dd gives midnight of that day in the default time zone. A malformed
        // string is rethrown as a CommonException carrying the parse message.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            this.summaryDate = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            throw new CommonException(e.getMessage());
        }
    }

    /**
     * Returns releasedDate as yyyy-MM-dd, so releasedDate must be set first. A new
     * SimpleDateFormat is made on each call because that formatter is not thread-safe to share.
     */
    public String formatDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(releasedDate);
    }

    /**
     * Joins tenantId, supplierCompanyId, cumulativeType, the summary day and companyId with '#'.
     * Tenant 1, supplier company 20, type WINBID and company 5 give "1#20#WINBID#<yyyy-MM-dd>#5".
     * Different times on the same day give the same key. supplierTenantId is not part of the key,
     * a null id shows as the text "null", and summaryDate must be non-null.
     */
    public String generateFlag() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return this.tenantId + "#" + this.supplierCompanyId + "#" + this.cumulativeType + "#" + simpleDateFormat.format(this.summaryDate) + "#" + this.companyId;
    }

    /**
     * Adds to the boxed count; a null current count or a null argument fails on unboxing.
     */
    public void addCumulativeCount(Long cumulativeCount) {
        this.cumulativeCount += cumulativeCount;
    }

    /**
     * BigDecimal is immutable, so the sum is assigned back to the field. Both the current amount
     * and the argument must be non-null.
     */
    public void addCumulativeAmount(BigDecimal cumulativeAmount) {
        this.cumulativeAmount = this.cumulativeAmount.add(cumulativeAmount);
    }

    /**
     * Counts each event once and, for WINBID only, adds its amount. A WINBID total at count 1 and
     * amount 100 that receives an event of 50 becomes count 2 and amount 150, while a TENDER event
     * raises only the count.
     */
    public void statisticalSummary(SupplierSummaryEventDTO summaryEventDTO) {
        this.addCumulativeCount(1L);
        if ("WINBID".equals(summaryEventDTO.getCumulativeType())) {
            this.addCumulativeAmount(summaryEventDTO.getCumulativeAmount());
        }
    }

    /**
     * Starts a total from its first event, so it must run before statisticalSummary on a new
     * instance. It sets count 1 and, for WINBID only, the event's amount. Supplier tenant, company
     * and number are not set here and keep whatever the object already held.
     */
    public void init(SupplierSummaryEventDTO summaryEventDTO) {
        this.tenantId = summaryEventDTO.getTenantId();
        this.companyId = summaryEventDTO.getCompanyId();
        this.cumulativeType = summaryEventDTO.getCumulativeType();
        this.cumulativeCount = 1L;
        if ("WINBID".equals(summaryEventDTO.getCumulativeType())) {
            this.cumulativeAmount = summaryEventDTO.getCumulativeAmount();
        }
        this.summaryDate = summaryEventDTO.getReleasedDate();
    }

    public Long getHeaderId() {
        return headerId;
    }

    public void setHeaderId(Long headerId) {
        this.headerId = headerId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Date getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(Date releasedDate) {
        this.releasedDate = releasedDate;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public BigDecimal getAllottedQuantity() {
        return allottedQuantity;
    }

    public void setAllottedQuantity(BigDecimal allottedQuantity) {
        this.allottedQuantity = allottedQuantity;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Integer getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(Integer suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    public Long getSupplierSummaryId() {
        return supplierSummaryId;
    }

    public void setSupplierSummaryId(Long supplierSummaryId) {
        this.supplierSummaryId = supplierSummaryId;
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

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getCumulativeType() {
        return cumulativeType;
    }

    public void setCumulativeType(String cumulativeType) {
        this.cumulativeType = cumulativeType;
    }

    public Long getCumulativeCount() {
        return cumulativeCount;
    }

    public void setCumulativeCount(Long cumulativeCount) {
        this.cumulativeCount = cumulativeCount;
    }

    public BigDecimal getCumulativeAmount() {
        return cumulativeAmount;
    }

    public void setCumulativeAmount(BigDecimal cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }

    public Date getSummaryDate() {
        return summaryDate;
    }

    public void setSummaryDate(Date summaryDate) {
        this.summaryDate = summaryDate;
    }
}
