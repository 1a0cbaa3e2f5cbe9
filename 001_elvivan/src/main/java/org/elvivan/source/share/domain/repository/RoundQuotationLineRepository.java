/*
 * Reads round quotation lines by example.
 */
package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.RoundQuotationLine;

/**
 * 轮次报价行Repository
 */
public interface RoundQuotationLineRepository extends BaseRepository<RoundQuotationLine> {

    /**
     * Returns a Page but takes no PageRequest, so paging does not come through this signature.
     */
    public Page<RoundQuotationLine> listRoundQuotationLine(RoundQuotationLine roundQuotationLine);

    /**
     * The example entity drives the filter, and the result is an unpaged list.
     */
    public List<RoundQuotationLine> selectNewRfxQuotationLines(RoundQuotationLine example);
}
