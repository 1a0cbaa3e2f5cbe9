/*
 * Declares the quotation operations on a bid: saving one quotation line, saving a full quotation
 * and returning its saved lines, saving or submitting a quotation header, and two reads scoped by
 * tenant. quotationFullLineSave and quotationHeaderSubmit both take BidQuotationFullDTO, so the
 * same object can be saved and then submitted.
 */
package org.elvivan.source.bid.domain.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.bid.api.dto.BidQuotationFullDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineFullDTO;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;

/**
 * @Description domain接口类
 */

public interface IBidQuotationHeaderDomainService {

    /**
     * @Description 报价行保存
     * @param [quoLineFullDTO]
     * @return void
     */
    void quotationLineSave(BidQuotationLineFullDTO quoLineFullDTO);

    /**
     * @Description 报价行保存
     * @param [quoFullDTO]
     * @return java.util.List<org.elvivan.source.bid.domain.entity.BidQuotationLine>
     */
    List<BidQuotationLine> quotationFullLineSave(BidQuotationFullDTO quoFullDTO);

    /**
     * @Description 报价单头保存
     * @param [quoHeaderDto]
     * @return void
     */
    void quotationHeaderSave(BidQuotationHeaderDTO quoHeaderDto);

    /**
     * @Description 报价单头提交
     * @param [quoFullDTO]
     * @return void
     */
    void quotationHeaderSubmit(BidQuotationFullDTO quoFullDTO);

    /**
     * Returns supplier feedback as quotation header DTOs for one tenant and bid header, as a plain
     * list. The win-maintenance query below is paged through a PageRequest instead.
     */
    List<BidQuotationHeaderDTO> listSupplierFeedback(Long tenantId, Long bidHeaderId);

    /**
     * @return io.choerodon.core.domain.Page<org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO>
     * @Description 中标维护查询
     * @Param [tenantId, quoDto, pageRequest]
     **/
    Page<BidQuotationHeaderDetailDTO> listBidQuotationHeaderDetailDTO(Long tenantId, BidQuotationHeaderDetailDTO quoDto, PageRequest pageRequest);

}
