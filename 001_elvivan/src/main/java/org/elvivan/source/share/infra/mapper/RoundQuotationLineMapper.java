/*
 * Queries round quotation lines on top of the generic CRUD for RoundQuotationLine.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.domain.entity.RoundQuotationLine;

/**
 * listRoundQuotationLine returns a Page rather than a List, so callers receive a paged result.
 * selectNewRfxQuotationLines returns every matching line.
 */
public interface RoundQuotationLineMapper extends BaseMapper<RoundQuotationLine> {

    /**
     * 轮次因子查询
     *
     * @param roundQuotationLine 参数
     * @return Page
     */
    Page<RoundQuotationLine> listRoundQuotationLine(RoundQuotationLine roundQuotationLine);


    /**
     * 查询多轮次及本轮的再次议价报价
     *
     * @param roundQuotationLine 参数
     * @return List
     */
    List<RoundQuotationLine> selectNewRfxQuotationLines(RoundQuotationLine roundQuotationLine);
}
