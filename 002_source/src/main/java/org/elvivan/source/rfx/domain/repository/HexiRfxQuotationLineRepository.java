/*
 * Declares reads over quotation lines on top of the inherited base operations. One lookup returns
 * check-item DTOs for a tenant, header, line item and company. Another returns inquiry detail rows
 * for the buyer side, paged by the given request. A third returns result rows.
 */
package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.HexiRfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.RfxResultsDTO;
import org.elvivan.source.rfx.domain.entity.HexiRfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

/**
 * 报价行表返回
 */
public interface HexiRfxQuotationLineRepository extends BaseRepository<HexiRfxQuotationLine> {
    /**
     * 供应商走完流程再查询的报价接口
     * @param tenantId
     * @param rfxHeaderId
     * @param rfxLineItemId
     * @param companyId
     * @return
     */
    List<HexiRfxCheckItemDTO> selectQuotationDetail(Long tenantId, Long rfxHeaderId, Long rfxLineItemId, Long companyId);

    /**
     * 采购方查询询价单报价明细
     *
     * @param inquiryLines 询价单报价行
     * @param pageRequest  分页参数
     * @return 询价单报价明细
     */
    Page<HexiRfxQuotationLineDTO> selectInquiryDetail(RfxQuotationLine inquiryLines, PageRequest pageRequest);

    /**
     * Unlike the detail lookup, this takes no company id and no paging; it returns results for one
     * tenant, header and line item.
     */
    List<RfxResultsDTO> getResults(Long tenantId, Long rfxHeaderId, Long rfxLineItemId);
}
