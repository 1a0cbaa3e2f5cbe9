/*
 * Declares read-side queries for bargaining: paged quotation details of an RFX, bargain navigation
 * items, bargain process entries and their paged table, and an export of all quotation details
 * that returns a String.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.BargainNavigntion;
import org.elvivan.source.rfx.api.dto.BargainProcessDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.SupplierItemDTO;

public interface RfxCheckService {

    /**
     * All four ids (organizationId, rfxHeaderId, tenantId, rfxLineItemId) are Long, so passing
     * them in the wrong order still compiles.
     */
    Page<RfxCheckItemDTO> pageQuotationDetail(Long organizationId,
                                              Long rfxHeaderId,
                                              Long tenantId,
                                              Long rfxLineItemId,
                                              PageRequest pageRequest);

    /**
     * BargainNavigntion serves as both the query argument and the element type of the result.
     */
    List<BargainNavigntion> listBargainItems(BargainNavigntion bargainNavigntion);

    List<BargainProcessDTO> listBargainProcess(Long organizationId, Long rfxHeaderId);

    Page<SupplierItemDTO> listBargainProcessTable(SupplierItemDTO supplierItemDTO, PageRequest pageRequest);

    /**
     * 导出所有报价信息
     * @param headerParam
     */
    String exportAllQuotationDetail(RfxCheckItemDTO headerParam);

}
