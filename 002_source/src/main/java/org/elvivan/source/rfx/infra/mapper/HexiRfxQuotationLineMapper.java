/*
 * MyBatis mapper over HexiRfxQuotationLine that adds three read queries: quotation check details,
 * inquiry details filtered by an RfxQuotationLine, and quotation results for one header and round
 * within a tenant.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.HexiRfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.RfxResultsDTO;
import org.elvivan.source.rfx.domain.entity.HexiRfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

public interface HexiRfxQuotationLineMapper extends BaseMapper<HexiRfxQuotationLine> {

    List<HexiRfxCheckItemDTO> selectQuotationDetail(@Param("tenantId") Long tenantId,@Param("rfxHeaderId")Long rfxHeaderId,@Param("rfxItemId")Long rfxItemId,@Param("rfxSupplierId") Long rfxSupplierId);

    /**
     * 查询询价明细
     * @param rfxQuotationLine
     * @return
     */
    List<HexiRfxQuotationLineDTO> selectInquiryDetail(RfxQuotationLine rfxQuotationLine);

    /**
     * 查询报价结果
     *
     * @param quotationHeaderId 报价单头id
     * @param roundNumber 轮次
     * @param tenantId 租户id
     * @return 报价结果集合
     */
    List<RfxResultsDTO> getResults(@Param(value = "quotationHeaderId") Long quotationHeaderId,@Param(value = "roundNumber") Long roundNumber,@Param("tenantId") Long tenantId);
}
