/*
 * Turns RFX quotation lines into round-quotation records tied to the RFX's current round, and
 * pages through those records. createByRfxQuotationLine reads the round rule from the first line
 * and loads the RFX round header to get the quotation round number. Each converted line then goes
 * into an insert or an update batch, depending on whether a row with the same line, round and
 * round number already exists. The two batches are written after the loop, each only when it is
 * non-empty.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.app.service.RoundQuotationLineService;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.entity.RoundQuotationLine;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;
import org.elvivan.source.share.domain.repository.RoundQuotationLineRepository;

@Service
public class RoundQuotationLineServiceImpl implements RoundQuotationLineService {

    @Autowired
    private RoundQuotationLineRepository roundQuotationLineRepository;
    @Autowired
    private RoundHeaderRepository roundHeaderRepository;

    @Override
    public Page<RoundQuotationLine> pageAndSort(PageRequest pageRequest, RoundQuotationLine roundQuotationLine) {
        // PageHelper applies the page and sort from pageRequest to the repository query run inside
        // the lambda; the filter entity is passed through unchanged.
        return PageHelper.doPageAndSort(pageRequest, () -> roundQuotationLineRepository.listRoundQuotationLine(roundQuotationLine));
    }

    @Override
    public void createByRfxQuotationLine(List<RfxQuotationLine> rfxQuotationLines, RfxHeader rfxHeader) {
        // The rule is read from the first line only, so the whole batch is treated as sharing one
        // rule; an empty list throws IndexOutOfBoundsException here.
        String roundQuotationRule = rfxQuotationLines.get(0).getRoundQuotationRule();
        if (Objects.isNull(roundQuotationRule) || "NONE".equals(roundQuotationRule)) {
            return;
        }
        // Looks up the round header by tenant, RFX header id and source type "RFX"; its quotation
        // round number is stamped on every line below.
        RoundHeader roundHeaderDb = roundHeaderRepository.selectOne(new RoundHeader(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId(), "RFX"));
        Assert.notNull(roundHeaderDb, "error.no_current_round_number");
        List<RoundQuotationLine> roundQuotationLinesInsert = new ArrayList<>();
        List<RoundQuotationLine> roundQuotationLinesUpdate = new ArrayList<>();
        rfxQuotationLines.forEach(rfxQuotationLine -> {
            RoundQuotationLine roundQuotationLine = new RoundQuotationLine(rfxQuotationLine);
            //数据库存入的是rfx的id
            roundQuotationLine.setSourceHeaderId(rfxHeader.getRfxHeaderId());
            roundQuotationLine.setQuotationRoundNumber(roundHeaderDb.getQuotationRoundNumber());
            //根据条件去查询数据库查看之前是否需要更新
            RoundQuotationLine queryTemp = new RoundQuotationLine("RFX", roundQuotationLine.getTenantId(), roundQuotationLine.getQuotationLineId(), roundQuotationLine.getRoundNumber(), roundQuotationLine.getQuotationRoundNumber());
            // A match means this line was already recorded for the same round, so the existing row
            // id and object version number are copied and the line is updated instead of inserted
            // a second time.
            queryTemp = roundQuotationLineRepository.selectOne(queryTemp);
            if(Objects.nonNull(queryTemp)){
                roundQuotationLine.setRoundLineId(queryTemp.getRoundLineId());
                roundQuotationLine.setObjectVersionNumber(queryTemp.getObjectVersionNumber());
                roundQuotationLinesUpdate.add(roundQuotationLine);
            }else {
                roundQuotationLinesInsert.add(roundQuotationLine);
            }
        });
        if (CollectionUtils.isNotEmpty(roundQuotationLinesInsert)) {
            roundQuotationLineRepository.batchInsertSelective(roundQuotationLinesInsert);
        }
        if (CollectionUtils.isNotEmpty(roundQuotationLinesUpdate)) {
            roundQuotationLineRepository.batchUpdateByPrimaryKeySelective(roundQuotationLinesUpdate);
        }
    }
}
