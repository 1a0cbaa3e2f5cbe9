/*
 * Carries one quotation's exchange-rate data: the supplier, the quotation and base currencies, the
 * rate, its type and date, and the source it belongs to. Two static methods turn a list of these
 * into RFX or bid quotation header entities. Only the header id, the version number and the
 * exchange rate are copied, and every other entity field is left as the entity's constructor sets
 * it. Both conversions keep the input order and build one entity per element.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;

/**
 * Extending AuditDomain supplies getObjectVersionNumber, which both conversions copy into the
 * entities.
 */
public class QuotationExchangeRateDTO extends AuditDomain {

    /**
     * Becomes the quotation header id of the entity in either conversion, so it must identify an
     * existing RFX or bid quotation.
     */
    @ApiModelProperty("投标/报价主键")
    private Long quotationHeaderId;

    @ApiModelProperty("租户ID")
    private Long tenantId;

    @ApiModelProperty("供应方企业名称")
    private String supplierCompanyName;

    @ApiModelProperty("报价币种")
    private String quotationCurrencyCode;

    @ApiModelProperty("本币币种")
    private String baseCurrencyCode;

    /**
     * The only business value that either conversion copies; the currency codes, rateTypeCode and
     * rateDate are not transferred.
     */
    @ApiModelProperty("汇率")
    private BigDecimal exchangeRate;

    @ApiModelProperty("寻源/招标主键")
    private Long sourceHeaderId;

    /**
     * sourceFrom, like sourceHeaderId, is carried on the DTO but is not read by either conversion
     * method.
     */
    @ApiModelProperty("来源")
    private String sourceFrom;

    @ApiModelProperty("汇率类型代码")
    private String rateTypeCode;

    @ApiModelProperty("汇率日期")
    private LocalDate rateDate;

    /**
     * Builds a new ArrayList with one RfxQuotationHeader per element, in input order. An empty
     * input list gives an empty result. A null list, or a null element, throws
     * NullPointerException at forEach or at the getter.
     */
    public static List<RfxQuotationHeader> toRfxQuotationHeader(List<QuotationExchangeRateDTO> quotationExchangeRateDTOS) {
        List<RfxQuotationHeader> rfxQuotationHeaders = new ArrayList<>();
        quotationExchangeRateDTOS.forEach(quotationExchangeRateDTO -> {
            RfxQuotationHeader rfxQuotationHeader = new RfxQuotationHeader();
            rfxQuotationHeader.setQuotationHeaderId(quotationExchangeRateDTO.getQuotationHeaderId());
            // The entity gets the same version number that the DTO had, not a fresh or incremented
            // one.
            rfxQuotationHeader.setObjectVersionNumber(quotationExchangeRateDTO.getObjectVersionNumber());
            rfxQuotationHeader.setExchangeRate(quotationExchangeRateDTO.getExchangeRate());
            rfxQuotationHeaders.add(rfxQuotationHeader);
        });
        return rfxQuotationHeaders;
    }

    /**
     * Same mapping as toRfxQuotationHeader, but producing BidQuotationHeader. A field added to one
     * conversion must also be added here for the two to stay alike.
     */
    public static List<BidQuotationHeader> toBidQuotationHeader(List<QuotationExchangeRateDTO> quotationExchangeRateDTOS) {
        List<BidQuotationHeader> bidQuotationHeaders = new ArrayList<>();
        quotationExchangeRateDTOS.forEach(quotationExchangeRateDTO -> {
            BidQuotationHeader bidQuotationHeader = new BidQuotationHeader();
            bidQuotationHeader.setQuotationHeaderId(quotationExchangeRateDTO.getQuotationHeaderId());
            bidQuotationHeader.setObjectVersionNumber(quotationExchangeRateDTO.getObjectVersionNumber());
            bidQuotationHeader.setExchangeRate(quotationExchangeRateDTO.getExchangeRate());
            bidQuotationHeaders.add(bidQuotationHeader);
        });
        return bidQuotationHeaders;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getQuotationCurrencyCode() {
        return quotationCurrencyCode;
    }

    public void setQuotationCurrencyCode(String quotationCurrencyCode) {
        this.quotationCurrencyCode = quotationCurrencyCode;
    }

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getRateTypeCode() {
        return rateTypeCode;
    }

    public void setRateTypeCode(String rateTypeCode) {
        this.rateTypeCode = rateTypeCode;
    }

    public LocalDate getRateDate() {
        return rateDate;
    }

    public void setRateDate(LocalDate rateDate) {
        this.rateDate = rateDate;
    }
}
