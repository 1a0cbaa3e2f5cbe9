/*
 * Reads RoundQuotationLine rows through RoundQuotationLineMapper, with generic operations
 * inherited from the base repository.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.RoundQuotationLine;
import org.elvivan.source.share.domain.repository.RoundQuotationLineRepository;
import org.elvivan.source.share.infra.mapper.RoundQuotationLineMapper;

@Component
public class RoundQuotationLineRepositoryImpl extends BaseRepositoryImpl<RoundQuotationLine> implements RoundQuotationLineRepository {
    @Autowired
    private RoundQuotationLineMapper roundQuotationLineMapper;

    @Override
    public Page<RoundQuotationLine> listRoundQuotationLine(RoundQuotationLine roundQuotationLine) {
        // No PageRequest is taken or applied here; the Page is the mapper's return value as-is.
        return roundQuotationLineMapper.listRoundQuotationLine(roundQuotationLine);
    }

    @Override
    public List<RoundQuotationLine> selectNewRfxQuotationLines(RoundQuotationLine roundQuotationLine) {
        // Returns a plain List with no paging; all filter fields come from the passed
        // RoundQuotationLine.
        return roundQuotationLineMapper.selectNewRfxQuotationLines(roundQuotationLine);
    }
}
