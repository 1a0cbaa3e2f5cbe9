/*
 * Groups a list of quotation detail rows with the fields that place them: tenant, operating unit,
 * bid header, section, supplier company and line item. It also carries an allotted ratio, a
 * suggested flag and a decision attachment UUID. It only stores values; nothing is validated or
 * derived, and any field may be null.
 */
package org.elvivan.source.bid.api.dto;

import java.math.BigDecimal;
import java.util.List;

/**
 * 标段上报价明细头表纵向展示dto
 */
public class BidQuotationHeaderFullDTO {

    /**
     * The field name is singular but it holds a list of detail rows; the accessor names keep that
     * form.
     */
    private List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailDTO;
    /**
     * 标段标识
     */
    private Integer sectionFlag;

    /**
     * BigDecimal ratio with no range or scale enforced here.
     */
    private BigDecimal allottedRatio;

    private Integer suggestedFlag;

    private Long ouId;
    /**
     * 租户ID
     */
    private Long tenantId;

    /**
     * Held as an Integer, unlike the Long identifiers in this class.
     */
    private Integer sectionId;

    private Long bidHeaderId;

    private Long supplierCompanyId;

    private Long bidLineItemId;

    /**
     * String key of an attachment; the misspelt name is kept in the field and accessors, so
     * renaming it changes the property name.
     */
    private String dicisionAttachmentUuid;

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public List<BidQuotationHeaderDetailDTO> getBidQuotationHeaderDetailDTO() {
        return bidQuotationHeaderDetailDTO;
    }

    public void setBidQuotationHeaderDetailDTO(List<BidQuotationHeaderDetailDTO> bidQuotationHeaderDetailDTO) {
        this.bidQuotationHeaderDetailDTO = bidQuotationHeaderDetailDTO;
    }

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    public Integer getSuggestedFlag() {
        return suggestedFlag;
    }

    public void setSuggestedFlag(Integer suggestedFlag) {
        this.suggestedFlag = suggestedFlag;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public String getDicisionAttachmentUuid() {
        return dicisionAttachmentUuid;
    }

    public void setDicisionAttachmentUuid(String dicisionAttachmentUuid) {
        this.dicisionAttachmentUuid = dicisionAttachmentUuid;
    }
}
