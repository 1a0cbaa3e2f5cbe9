/*
 * Builds the criteria for looking up quotation details. It can be made from an RFx line item, from
 * raw item, category and tenant ids, from an RFx or bid quotation header, or derived from another
 * query with an added dimension pair. rfxHeaderId holds a bid header id whenever sourceFrom is
 * "BID", and initRfxLineItemIdValue depends on that pairing to choose the repository it reads
 * from. After construction, initRfxLineItemIdValue may clear rfxLineItemId according to the source
 * header's status.
 */
package org.elvivan.source.rfx.api.dto;

import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;

public class QuotationDetailQueryDTO {
    private String quotationDimension;
    private Long quotationDimensionValue;
    private Long rfxHeaderId;
    private Long tenantId;
    private Long rfxLineItemId;
    private Long itemId;
    private Long itemCategoryId;
    private Long quotationHeaderId;
    private Long quotationLineId;
    private Integer quotationFlag;
    private String sourceFrom;
    private Long parentId;

    /**
     * Copies category, item, tenant, header and source from the line item. rfxLineItemId is not
     * taken from it and stays null until setRfxLineItemId is called.
     */
    public QuotationDetailQueryDTO(RfxLineItem rfxLineItemDTO) {
        this.itemCategoryId = rfxLineItemDTO.getItemCategoryId();
        this.itemId = rfxLineItemDTO.getItemId();
        this.tenantId = rfxLineItemDTO.getTenantId();
        this.rfxHeaderId = rfxLineItemDTO.getRfxHeaderId();
        this.sourceFrom = rfxLineItemDTO.getSourceFrom();
    }

    /**
     * Only the item, category, tenant and source are set. The header and line item ids stay null,
     * so initRfxLineItemIdValue cannot be used on this query until rfxHeaderId is set.
     */
    public QuotationDetailQueryDTO(Long itemId, Long itemCategoryId, Long tenantId, String sourceFrom) {
        this.itemId = itemId;
        this.itemCategoryId = itemCategoryId;
        this.tenantId = tenantId;
        this.sourceFrom = sourceFrom;
    }

    /**
     * sourceFrom is fixed to "RFX", which later makes initRfxLineItemIdValue look up the header in
     * the RFx header repository.
     */
    public QuotationDetailQueryDTO(RfxQuotationHeader rfxQuotationHeader) {
        this.tenantId = rfxQuotationHeader.getTenantId();
        this.rfxHeaderId = rfxQuotationHeader.getRfxHeaderId();
        this.quotationHeaderId = rfxQuotationHeader.getQuotationHeaderId();
        this.sourceFrom = "RFX";
    }

    /**
     * The bid header id is stored in rfxHeaderId, and sourceFrom "BID" tells
     * initRfxLineItemIdValue to look it up through BidHeaderRepository instead.
     */
    public QuotationDetailQueryDTO(BidQuotationHeader bidQuotationHeader) {
        this.tenantId = bidQuotationHeader.getTenantId();
        this.rfxHeaderId = bidQuotationHeader.getBidHeaderId();
        this.quotationHeaderId = bidQuotationHeader.getQuotationHeaderId();
        this.sourceFrom = "BID";
    }

    public Integer getQuotationFlag() {
        return quotationFlag;
    }

    public void setQuotationFlag(Integer quotationFlag) {
        this.quotationFlag = quotationFlag;
    }

    /**
     * Makes a narrower copy for one dimension. It keeps header, tenant, line item, quotation
     * header and source, and drops itemId, itemCategoryId, quotationLineId, quotationFlag and
     * parentId. For example, a base query with rfxHeaderId 10 and sourceFrom "RFX", combined with
     * value 55 and dimension "ITEM", gives a query for header 10, dimension ITEM, value 55.
     */
    public QuotationDetailQueryDTO(QuotationDetailQueryDTO queryDTO, Long quotationDimensionValue, String quotationDimension) {
        this.quotationDimensionValue = quotationDimensionValue;
        this.quotationDimension = quotationDimension;
        this.rfxHeaderId = queryDTO.getRfxHeaderId();
        this.tenantId = queryDTO.getTenantId();
        this.rfxLineItemId = queryDTO.getRfxLineItemId();
        this.quotationHeaderId = queryDTO.quotationHeaderId;
        this.sourceFrom = queryDTO.getSourceFrom();
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(Long quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public QuotationDetailQueryDTO() {
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }


    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getQuotationDimension() {
        return quotationDimension;
    }

    public void setQuotationDimension(String quotationDimension) {
        this.quotationDimension = quotationDimension;
    }

    public Long getQuotationDimensionValue() {
        return quotationDimensionValue;
    }

    public void setQuotationDimensionValue(Long quotationDimensionValue) {
        this.quotationDimensionValue = quotationDimensionValue;
    }

    /**
     * Prints only the dimension pair, so two queries for different headers can produce identical
     * log text.
     */
    @Override
    public String toString() {
        return "QuotationDetailQueryDTO{" +
            "quotationDimension=" + quotationDimension +
            ", quotationDimensionValue=" + quotationDimensionValue +
            '}';
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * Clears the line item id while the source document is still new or in release approval.
     */
    public void initRfxLineItemIdValue(RfxHeaderRepository rfxHeaderRepository, BidHeaderRepository bidHeaderRepository) {
        // The "RFX" and "BID" branches cannot both run, and any other sourceFrom, including null,
        // leaves rfxLineItemId unchanged. Each status is compared constant-first, so a null status
        // keeps the id. RELEASE_REJECTED clears it as well, while every other status keeps it.
        if ("RFX".equals(sourceFrom)) {
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
            if ("NEW".equals(rfxHeader.getRfxStatus())
                || "RELEASE_REJECTED".equals(rfxHeader.getRfxStatus())
                || "RELEASE_APPROVING".equals(rfxHeader.getRfxStatus())) {
                this.rfxLineItemId = null;
            }
        }
        if ("BID".equals(sourceFrom)) {
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(rfxHeaderId);
            if ("NEW".equals(bidHeader.getBidStatus())
                || "RELEASE_REJECTED".equals(bidHeader.getBidStatus())
                || "RELEASE_APPROVING".equals(bidHeader.getBidStatus())) {
                this.rfxLineItemId = null;
            }
        }
    }
}
