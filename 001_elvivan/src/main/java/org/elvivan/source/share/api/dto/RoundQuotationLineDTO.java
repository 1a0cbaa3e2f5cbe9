/*
 * Carries quotation data for a sourcing exercise as four lists: per-round quotation rows of the
 * nested RoundQuotation type, line items, bargain suppliers and quotation lines. It has no logic
 * of its own. Every field starts null and is set and read only through the plain accessors, and
 * the class inherits the audit fields of AuditDomain. Nothing in this class links entries across
 * the four lists, so any matching by id is left to the code that fills and reads it.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.math.BigDecimal;
import java.util.List;

import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;

public class RoundQuotationLineDTO extends AuditDomain {
    
    /**
     * One entry per quotation round. The setter stores the caller's list itself rather than a
     * copy, so later changes to that list show through the getter; the same holds for the other
     * three lists.
     */
    private List<RoundQuotation> roundQuotation;

    private List<RfxLineItemDTO> rfxLineItems;

    private List<RfxLineSupplierDTO> rfxBargainSuppliers;

    private List<RfxQuotationLineDTO> rfxQuotationLineDTO;




    /**
     * Static nested, so rows can be built without an outer instance. Each row pairs a round number
     * with a price, a quantity and two totals, and carries a line-item id and a line-supplier id.
     */
    public static class RoundQuotation {

        /**
         * 轮次号
         */
        private Long quotationRoundNumber;

        /**
         * 报价
         */
        private BigDecimal quotationPrice;


        /**
         * 数量
         */
        private BigDecimal quotationQuantity;


        /**
         * Both totals are stored exactly as given. No code here derives them from price and
         * quantity, so whoever fills a row must set them.
         */
        private BigDecimal totalRoundPrice;

        private BigDecimal totalRoundQuotationPrice;
        /**
         * 寻源行ID
         */
        private Long rfxLineItemId;

        /**
         * 寻源供应商ID
         */
        private Long rfxLineSupplierId;

        public Long getRfxLineSupplierId() {
            return rfxLineSupplierId;
        }

        public void setRfxLineSupplierId(Long rfxLineSupplierId) {
            this.rfxLineSupplierId = rfxLineSupplierId;
        }

        public BigDecimal getTotalRoundQuotationPrice() {
            return totalRoundQuotationPrice;
        }

        public void setTotalRoundQuotationPrice(BigDecimal totalRoundQuotationPrice) {
            this.totalRoundQuotationPrice = totalRoundQuotationPrice;
        }

        public Long getRfxLineItemId() {
            return rfxLineItemId;
        }

        public void setRfxLineItemId(Long rfxLineItemId) {
            this.rfxLineItemId = rfxLineItemId;
        }

        public BigDecimal getQuotationQuantity() {
            return quotationQuantity;
        }

        public void setQuotationQuantity(BigDecimal quotationQuantity) {
            this.quotationQuantity = quotationQuantity;
        }

        public BigDecimal getTotalRoundPrice() {
            return totalRoundPrice;
        }

        public void setTotalRoundPrice(BigDecimal totalRoundPrice) {
            this.totalRoundPrice = totalRoundPrice;
        }

        public Long getQuotationRoundNumber() {
            return quotationRoundNumber;
        }

        public void setQuotationRoundNumber(Long quotationRoundNumber) {
            this.quotationRoundNumber = quotationRoundNumber;
        }

        public BigDecimal getQuotationPrice() {
            return quotationPrice;
        }

        public void setQuotationPrice(BigDecimal quotationPrice) {
            this.quotationPrice = quotationPrice;
        }
    }

    public List<RoundQuotation> getRoundQuotation() {
        return roundQuotation;
    }

    public void setRoundQuotation(List<RoundQuotation> roundQuotation) {
        this.roundQuotation = roundQuotation;
    }

    public List<RfxLineItemDTO> getRfxLineItems() {
        return rfxLineItems;
    }

    public void setRfxLineItems(List<RfxLineItemDTO> rfxLineItems) {
        this.rfxLineItems = rfxLineItems;
    }

    public List<RfxLineSupplierDTO> getRfxBargainSuppliers() {
        return rfxBargainSuppliers;
    }

    public void setRfxBargainSuppliers(List<RfxLineSupplierDTO> rfxBargainSuppliers) {
        this.rfxBargainSuppliers = rfxBargainSuppliers;
    }

    public List<RfxQuotationLineDTO> getRfxQuotationLineDTO() {
        return rfxQuotationLineDTO;
    }

    public void setRfxQuotationLineDTO(List<RfxQuotationLineDTO> rfxQuotationLineDTO) {
        this.rfxQuotationLineDTO = rfxQuotationLineDTO;
    }
}
