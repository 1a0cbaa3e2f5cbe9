/*
 * Flattens RFX and bid headers into the common SourceOrderDTO shape carried by the source-order
 * statistics event, each wrapped in an immutable single-element list. Both overloads return null
 * for a null header and tag the document category. They stamp the publish date with the current
 * time rather than any date on the header, and fall back to the header's own tenant when no
 * supplier tenant is set.
 */
package org.elvivan.source.rfx.infra.util;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.rfx.api.dto.SourceOrderDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;

/**
 * @className : SourceOrderHandle
 */
public class SourceOrderHandle {

    /**
     * Suffix appended to certain bid statuses so they are reported under a separate status code.
     */
    public static final String STATUS_POST = "_STATUS";

    public static List<SourceOrderDTO> convertDate(RfxHeader header) {
        if (header == null) {
            return null;
        }
        SourceOrderDTO sourceOrderDTO = new SourceOrderDTO();
        sourceOrderDTO.setSourceHeaderId(header.getRfxHeaderId());
        sourceOrderDTO.setSourceNum(header.getRfxNum());
        sourceOrderDTO.setSourceTitle(header.getRfxTitle());
        sourceOrderDTO.setMinQuotedSupplier(header.getMinQuotedSupplier());
        sourceOrderDTO.setSourceStatus(header.getRfxStatus());
        sourceOrderDTO.setTenantId(header.getTenantId());
        sourceOrderDTO.setPublishedDate(new Date());
        sourceOrderDTO.setDocCategory("RFX_DOC_CATEGORY");
        sourceOrderDTO.setCompanyId(header.getCompanyId());
        sourceOrderDTO.setCompanyName(header.getCompanyName());
        sourceOrderDTO.setCreatedBy(header.getCreatedBy());
        sourceOrderDTO.setSupplierId(header.getSupplierCompanyId());
        sourceOrderDTO.setSupplierName(header.getSupplierCompanyName());
        // When the supplier company tenant is null, the header's tenant id is used instead, so
        // supplierTenantId is non-null whenever tenantId is.
        sourceOrderDTO.setSupplierTenantId(header.getSupplierCompanyTenantId() == null ? header.getTenantId() :
                header.getSupplierCompanyTenantId());
        return Collections.singletonList(sourceOrderDTO);
    }

    public static List<SourceOrderDTO> convertDate(BidHeader header) {
        if (header == null) {
            return null;
        }
        SourceOrderDTO sourceOrderDTO = new SourceOrderDTO();
        sourceOrderDTO.setSourceHeaderId(header.getBidHeaderId());
        sourceOrderDTO.setSourceNum(header.getBidNum());
        // Only NEW, BID_EVALUATION_PENDING and CHECK_PENDING are renamed, so NEW becomes
        // NEW_STATUS. A status such as IN_QUALIFICATION or DELETE is passed through unchanged.
        if ("NEW".equals(header.getBidStatus())
                || "BID_EVALUATION_PENDING".equals(header.getBidStatus())
                || "CHECK_PENDING".equals(header.getBidStatus())) {
            sourceOrderDTO.setSourceStatus(header.getBidStatus() + SourceOrderHandle.STATUS_POST);
        } else {
            sourceOrderDTO.setSourceStatus(header.getBidStatus());
        }
        sourceOrderDTO.setTenantId(header.getTenantId());
        sourceOrderDTO.setPublishedDate(new Date());
        sourceOrderDTO.setDocCategory("BID_DOC_CATEGORY");
        sourceOrderDTO.setCompanyId(header.getCompanyId());
        sourceOrderDTO.setCompanyName(header.getCompanyName());
        sourceOrderDTO.setCreatedBy(header.getCreatedBy());
        // Unlike the RFX overload, no title, minQuotedSupplier or supplier name is copied for
        // bids, so those DTO fields are left unset.
        sourceOrderDTO.setSupplierId(header.getSupplierCompanyId());
        sourceOrderDTO.setSupplierTenantId(header.getSupplierTenantId() == null ? header.getTenantId() :
                header.getSupplierTenantId());
        return Collections.singletonList(sourceOrderDTO);
    }
}
