package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.export.vo.ExportParam;
import org.elvivan.source.rfx.api.dto.QuotationSummaryDetailDTO;
import org.elvivan.source.rfx.api.dto.RfaQuotationLineExportDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.RfxSelectQuotationLineDTO;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

/**
 * 供应商报价单行应用服务
 *
 */
public interface RfxQuotationLineService {

    /**
     * 询报价供应商信息保存功能
     * @param organizationId
     * @param rfxQuotationLineList
     *
     */
     Page<RfxQuotationLine> rfxSupplierQuotationSave(Long organizationId, List<RfxQuotationLine> rfxQuotationLineList);
    /**
     * 询报价供应商信息撤回功能
     * @param rfxQuotationLineList
     */
    void takenBackRfxQuotationLine(List<RfxQuotationLine> rfxQuotationLineList);

    /**
     * 指定询价头查询所有报价
     * @param rfxQuotationLine
     * @param pageRequest
     * @return
     */
    Page<RfxQuotationLineDTO> selectAllQuotationByRfxHeader(RfxQuotationLine rfxQuotationLine,PageRequest pageRequest);

    /**
     * 报价详情查询
     * @param rfxQuotationLine
     * @param pageRequest
     * @return
     */
    Page<RfxQuotationLineDTO> selectQuotationDetail(RfxQuotationLine rfxQuotationLine,PageRequest pageRequest);

    /**
     * 报价详情查询（供应商侧）
     * @param tenantId
     * @param rfxHeaderId
     * @param pageRequest
     * @return
     */
    Page<RfxQuotationLineDTO> selectOffLineQuotationDetail(Long tenantId, Long rfxHeaderId, PageRequest pageRequest);

    /**
     * 头明细提交
     * @param organizationId
     * @param rfxQuotationLineList
     */
    void submitBargain(Long organizationId, List<RfxQuotationLine> rfxQuotationLineList);

    /**
     * 提交不做校验
     * @param organizationId
     * @param rfxQuotationLineList
     */
    void submitBargainWithoutMessage(Long organizationId, List<RfxQuotationLine> rfxQuotationLineList);
    /**
     * 报价保存
     * @param organizationId
     * @param rfxQuotationLineList
     */
    List<RfxQuotationLine> saveBargain(Long organizationId, List<RfxQuotationLine> rfxQuotationLineList);

    /**
     * 询价议价批量处理
     * @param organizationId
     * @param rfxHeaderId
     */
    void batchBargain(Long organizationId, Long rfxHeaderId);

    /**
     * 供应商议价出价，管理员驳回回到供应商报价
     *
     * @param tenantId
     * @param rfxSelectQuotationLineDTO
     * @return
     */
    Page<RfxQuotationLine> quotationSubmit(Long tenantId, RfxSelectQuotationLineDTO rfxSelectQuotationLineDTO);

    /**
     * 供应商分页查询报价信息
     * @param tenantId
     * @param organizationId
     * @param pageRequest
     * @param rfxLineItemIds
     * @return
     */
    Page<RfxQuotationLine> pageQuotationLine(Long tenantId, Long organizationId, PageRequest pageRequest, List<Long> rfxLineItemIds);

    /**
     * 查询报价明细行
     * @param tenantId
     * @param organizationId
     * @param itemId
     * @param supplierCompanyId
     * @param pageRequest
     * @return
     */
    Page<RfxCheckItemDTO> pageQuotationDetail(Long tenantId, Long organizationId, Long itemId, Long supplierCompanyId, PageRequest pageRequest);

    /**
     * 线下报价保存供应商报价信息
     * @param organizationId
     * @param rfxQuotationLineDTOList
     */
    void insertOrUpdateOffLineQuotation(Long organizationId, List<RfxQuotationLineDTO> rfxQuotationLineDTOList);

    /**
     * 线下报价，编辑提交
     * @param organizationId
     * @param rfxQuotationLineDTOList
     */
    void submitQuotationList(Long organizationId, List<RfxQuotationLineDTO> rfxQuotationLineDTOList);

    /**
     * 管理员侧，线下询价撤回，批量删除报价行
     * @param organizationId
     * @param rfxQuotationLineList
     */
    void batchDeleteOffLineQuotation(Long organizationId, List<RfxQuotationLine> rfxQuotationLineList);

    /**
     * 导出比价结果
     * @param tenantId
     * @param rfxHeaderIds
     * @param profile
     * @return
     */
    Page<RfxQuotationLine> listExportResults(Long tenantId, List<Long> rfxHeaderIds, Long profile);

    /**
     * 询价比价结果导出
     * @param organizationId
     * @param pageRequest
     * @param headerIds
     * @param templateId
     * @param exportParam
     * @return
     */
    Page<RfaQuotationLineExportDTO> listRfaExportResults(PageRequest pageRequest, Long organizationId, List<Long> headerIds, Long templateId, ExportParam exportParam);

    /**
     * 询比价汇总分析--根据标段id和报价头id查询询价明细
     * @param tenantId
     * @param sectionId
     * @param quotationHeaderId
     * @param pageRequest
     * @return
     */
    Page<RfxQuotationLineDTO> selectItemsBySectionIdAndQuoHeaderId(Long tenantId, Long sectionId, Long quotationHeaderId, PageRequest pageRequest);

    /*询价比价汇总分析报价信息查询
     * @param quotationSummaryDetailDTO 报价信息
     * @param pageRequest 分页
     * @return
     * */
    Page<QuotationSummaryDetailDTO> supplierQuotationSummaryQuery(QuotationSummaryDetailDTO quotationSummaryDetailDTO,PageRequest pageRequest);

    /**
     * @Description 询比价汇总信息结果导出
     * @param organizationId
     * @param dto
     * @return fileurl
     **/
    String exportQuotationSummaryResult(Long organizationId, QuotationSummaryDetailDTO dto);

    /**
     * 处理最低的行信息
     *
     * @param rfxQuotationLine     报价行信息
     * @param rfxQuotationLineDTOList    最低的行信息参与人
     */
    void handleMinQuotationLine(RfxQuotationLine rfxQuotationLine, List<RfxQuotationLineDTO> rfxQuotationLineDTOList);

    /**
     * 基准价机器报价提交
     * @param tenantId
     * @param rfxHeaderId
     */
    void submitReferencePrice(Long tenantId, Long rfxHeaderId);

}
