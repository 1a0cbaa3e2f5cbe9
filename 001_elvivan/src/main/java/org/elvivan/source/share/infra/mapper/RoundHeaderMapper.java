/*
 * Reads round quotation data using a single RfxQuotationLine as the filter object, alongside
 * BaseMapper CRUD for RoundHeader. Two queries return RfxQuotationLineDTO rows, for the latest
 * round or for every round. The other two return RoundQuotationLineDTO.RoundQuotation price totals
 * carried over from earlier rounds, either per item combination or per supplier.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.api.dto.RoundQuotationLineDTO;
import org.elvivan.source.share.domain.entity.RoundHeader;

/**
 * Every custom query takes one unannotated RfxQuotationLine, so its properties are referenced by
 * name in the statements, and callers must set the ones each statement filters on.
 */
public interface RoundHeaderMapper extends BaseMapper<RoundHeader> {

    /**
     * sql:查询最新轮次的报价
     *
     * @param rfxQuotationLine 查询参数
     * @return java.util.List<org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO>
     */
    List<RfxQuotationLineDTO> selectAllQuotation(RfxQuotationLine rfxQuotationLine);

    /**
     * sql:查询所有轮次的报价
     *
     * @param rfxQuotationLine 查询参数
     * @return java.util.List<org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO>
     */
    List<RfxQuotationLineDTO> selectAllRoundQuotation(RfxQuotationLine rfxQuotationLine);

    /**
     * sql:查从上轮传到本轮的单个的组合的价格
     *
     * @param rfxQuotationLine sourceHeaderId，historyRoundIdList
     * @return java.util.List
     */
    List<RoundQuotationLineDTO.RoundQuotation> selectItemRoundTotalPrice(RfxQuotationLine rfxQuotationLine);

    /**
     * sql:查从上轮传到本轮的整体的组合的价格，和每轮的每个单个的组合中的价格
     *
     * @param rfxQuotationLine sourceHeaderId，historyRoundIdList
     * @return java.util.List
     */
    List<RoundQuotationLineDTO.RoundQuotation> selectSupplierRoundTotalPrice(RfxQuotationLine rfxQuotationLine);


}
