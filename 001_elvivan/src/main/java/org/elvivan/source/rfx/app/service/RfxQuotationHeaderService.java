package org.elvivan.source.rfx.app.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.PriceCompareAssistantDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareHeaderDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareItemDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareSupplierDTO;
import org.elvivan.source.rfx.api.dto.QuotationHeaderIpRateDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.vo.PriceCompareAssistantVO;
import org.elvivan.source.rfx.domain.vo.RfxFullQuotationHeaderVO;

/**
 * 供应商报价单头应用服务
 *
 */
public interface RfxQuotationHeaderService {

    /**
     * 查询报价单头信息
     *
     * @param organizationId   租户Id
     * @param rfxQuotationHeaderId   Rfx报价单头Id
     * @return RfxQuotationHeaderDTO
     */
    RfxQuotationHeaderDTO selectQuotationHeaderByRfxQuotationHeaderId(Long organizationId, Long rfxQuotationHeaderId);

    /**
     * 更新供应商报价
     *
     * @param tenantId                 租户Id
     * @param rfxFullQuotationHeaderVO 供应商传输包装类
     */
    void updateQuotationHeader(Long tenantId, RfxFullQuotationHeaderVO rfxFullQuotationHeaderVO);

    /**
     * 附件保存
     *
     * @param organizationId       租户Id
     * @param rfxQuotationHeader   Rfx报价单头
     */
    void saveAttachment(Long organizationId, RfxQuotationHeader rfxQuotationHeader);

    /**
     * RFX线下报价
     * 主键查询关键方法
     *
     * @param rfxQuotationHeaderId 请求头ID
     * @return RfxQuotationHeader
     */
    RfxQuotationHeader findByPrimaryKey(Long rfxQuotationHeaderId);

    /**
     * ip倍率校验
     *
     * @param organizationId   租户Id
     * @param ip   请求的ip
     * @param quotationHeaderIpRateDTOList ip倍率集合
     * @return List<QuotationHeaderIpRateDTO>
     */
    List<QuotationHeaderIpRateDTO> calculateSupplierIp(Long organizationId, String ip, List<QuotationHeaderIpRateDTO> quotationHeaderIpRateDTOList);

    /**
     * 根据租户ID和报价单头ID查询供应商公司ip倍率信息
     * @param organizationId 租户ID
     * @param rfxQuotationHeaderId 报价单头ID
     * @return 供应商公司ip倍率信息
     */
    List<QuotationHeaderIpRateDTO> selectQuotationHeaderSupplierCompanyIp(Long organizationId, Long rfxQuotationHeaderId);

    /**
     * 大数据-比价助手，供应商数据查询
     * @param organizationId 租户Id
     * @param priceCompareAssistantVO  比价助手供应商数据查询前端传输包装类
     * @return
     */
    PriceCompareAssistantDTO priceCompareAssistant(Long organizationId, PriceCompareAssistantVO priceCompareAssistantVO);

    /**
     * 询价单比价助手--物料（左侧）清单查询
     * @param organizationId 租户ID
     * @param priceCompareAssistantVO 询价单比价助手供应商、物料查询VO
     * @return
     */
    List<PriceCompareItemDTO> priceCompareAssistantItem(Long organizationId, PriceCompareAssistantVO priceCompareAssistantVO);

    /**
     * 询价单比价助手--供应商查询
     * @param organizationId 租户ID
     * @param priceCompareAssistantVO 询价单比价助手供应商、物料查询VO
     * @return
     */
    List<PriceCompareSupplierDTO> priceCompareAssistantSupplier(Long organizationId, PriceCompareAssistantVO priceCompareAssistantVO);

    /**
     * 询价单比价助手--采购申请抬头信息查询
     * @param organizationId 租户ID
     * @param priceCompareAssistantVO 询价单比价助手供应商、物料查询VO
     * @return
     */
    PriceCompareHeaderDTO priceCompareAssistantHeader(Long organizationId, PriceCompareAssistantVO priceCompareAssistantVO);

    /**
     * 生成pdf文件
     *
     * @param organizationId
     * @param priceCompareAssistantVO
     * @return pdfUrl
     */
    String priceCompareAssistantReportPdf(Long organizationId, PriceCompareAssistantVO priceCompareAssistantVO);

    /**
     * 生成Excel文件
     *
     * @param organizationId
     * @param priceCompareAssistantVO
     * @return excelUrl
     */
    String priceCompareAssistantReportExcel(Long organizationId, PriceCompareAssistantVO priceCompareAssistantVO);

}
