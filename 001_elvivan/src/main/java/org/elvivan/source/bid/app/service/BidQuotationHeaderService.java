/*
 * Contract for the supplier side of bid quotations. Quotation rows are initialized once a supplier
 * is assigned to a bid header, then read back as a header or as paged lines, edited one line at a
 * time, saved, and submitted. Submission comes in two overloads, one taking the whole quotation
 * and one taking a single line's full DTO. A supplier can take a submitted quotation back, and
 * attachments are saved on the header separately. Buyer-side reads return paged detail rows for
 * approval and unpaged rows for export.
 */
package org.elvivan.source.bid.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.bid.api.dto.BidCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidPackCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidQuotationFullDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineFullDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;

/**
 * 供应商投标报价单表应用服务
 *
 */
public interface BidQuotationHeaderService {

    /**
     * 查询供应商报价
     *
     * @param bidHeaderId bidHeaderId
     * @param organizationId organizationId
     * @param userId userId
     * @return BidQuotationHeaderDTO
     */
    BidQuotationHeaderDTO selectSupplierBidHeader(Long bidHeaderId, Long organizationId, Long userId);

    /**
     * 招标/询比价单查询
     *
     * @param bidQuotationHeaderDTO 招标/询比价单
     * @return BidQuotationFullDTO
     */
    BidQuotationFullDTO selectQuotationLines(BidQuotationHeaderDTO bidQuotationHeaderDTO, PageRequest pageRequest);

    /**
     * 当供应商被分配后，初始化供应商报价一行和报价四行
     *
     * @param bidHeader bidHeader
     * @param bidLineSupplier bidLineSupplier
     */
    void initQuotation(BidHeader bidHeader, BidLineSupplier bidLineSupplier);

    /**
     * 报价明细一行明细查询
     *
     * @param quotationLineDTO quotationLineDTO
     * @return BidQuotationLineDTO
     */
    BidQuotationLineDTO oneQuotationLine(BidQuotationLineDTO quotationLineDTO);

    /**
     * 报价明细一行保存
     *
     * @param organizationId organizationId
     * @param bidQuotationLineFullDTO bidQuotationLineFullDTO
     */
    void quotationLineSave(Long organizationId, BidQuotationLineFullDTO bidQuotationLineFullDTO);

    /**
     * 报价完成
     *
     * @param tenantId tenantId
     * @param bidQuotationFullDTO bidQuotationFullDTO
     */
    void quotationHeaderSave(Long tenantId, BidQuotationFullDTO bidQuotationFullDTO);

    /**
     * 操作提交  按钮提交
     *
     * @param tenantId
     * @param bidQuotationFullDTO
     */
    void quotationHeaderSubmit(Long tenantId, BidQuotationFullDTO bidQuotationFullDTO);

    /**
     * 操作提交  两个提交位置
     * @param tenantId
     * @param quotationLineFull
     */
    void quotationHeaderSubmit(Long tenantId, BidQuotationLineFullDTO quotationLineFull);

    /**
     * 供应商报价单查询
     *
     * @param pageRequest 分页
     * @param bidQuotationHeaderDTO 参数
     * @param tenantId tenantId
     * @return Page<BidQuotationHeaderDTO>
     */
    Page<BidQuotationHeaderDTO> supplierBidList(PageRequest pageRequest, BidQuotationHeaderDTO bidQuotationHeaderDTO, Long tenantId);

    /**
     * 供应商撤回
     *
     * @param bidQuotationHeaderEntity
     */
    void takeback(BidQuotationHeader bidQuotationHeaderEntity);

    /**
     * Takes the same arguments as supplierBidList but under a different method, returning a Page
     * of header DTOs for the given organization.
     */
    Page<BidQuotationHeaderDTO> supplierBidListAll(PageRequest pageRequest, BidQuotationHeaderDTO bidQuotationHeaderDTO, Long organizationId);

    /**
     * 根据报价单投标id分页查询  审批用
     * @param tenantId
     * @param bidQuotationHeaderDetailDTO
     * @param pageRequest
     * @return
     */
    Page<BidQuotationHeaderDetailDTO> listBidQuotationHeaderDetailDTO(Long tenantId, BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO,PageRequest pageRequest);

    /**
     * 不分页
     * @param bidQuotationHeaderDetailDTO
     * @return
     */
    List<BidCheckPendExportDTO> listAllBidQuotationHeaderDetailDTO(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO);
    /**
     * Unpaged like listAllBidQuotationHeaderDetailDTO and built from the same detail DTO argument,
     * but it yields pack-level export rows instead.
     */
    List<BidPackCheckPendExportDTO> checkResultExport(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO);

    /**
     * 保存附件
     * @param tenantId
     * @param quotationHeader
     */
    void saveAttachment(Long tenantId, BidQuotationHeader quotationHeader);
}
