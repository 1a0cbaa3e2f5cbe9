/*
 * Builds and reads the lines of a price-library document and shows ladder prices next to their
 * previous values. generateDocLines turns each price-library record into a document line, pairing
 * it with its base record when it has one, and inserts all lines at once. listLineLadderPrice
 * pages the ladder prices of either the new library record or the existing one. It fills each
 * ladder's old-value fields, matched by ladder line number, from the base record's ladders or from
 * the latest history snapshot. The two private helpers do this matching and copying in place on
 * the page content.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.PriceLibraryDocLineService;
import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;
import org.elvivan.source.share.domain.entity.PriceLibraryDocLine;
import org.elvivan.source.share.domain.repository.LadderPriceHistoryRepository;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryDocLineRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;

@Service
public class PriceLibraryDocLineServiceImpl implements PriceLibraryDocLineService {

    @Autowired
    private PriceLibraryDocLineRepository priceLibraryDocLineRepository;

    @Autowired
    private PriceLibraryRepository priceLibraryRepository;

    @Autowired
    private LadderPriceLibRepository ladderPriceLibRepository;

    @Autowired
    private LadderPriceHistoryRepository ladderPriceHistoryRepository;

    @Autowired
    private PriceLibHistoryRepository priceLibHistoryRepository;

    @Override
    public void generateDocLines(PriceLibraryDoc doc, List<PriceLibrary> priceLibraries) {
        // An empty or null list throws an exception instead of producing a document with no lines.
        if (CollectionUtils.isEmpty(priceLibraries)) {
            throw new CommonException("error.data_not_exists");
        }
        List<PriceLibraryDocLine> lines = new ArrayList<>();
        priceLibraries.forEach(priceLibrary -> {
            // When a base ID is set, the base record is loaded and passed together with the
            // record, so the line is built from both; otherwise the line is built from the record
            // alone. One primary-key lookup is made for each such record.
            if (Objects.nonNull(priceLibrary.getBasePriceLibraryId())) {
                PriceLibrary basePriceLibrary = priceLibraryRepository.selectByPrimaryKey(priceLibrary.getBasePriceLibraryId());
                PriceLibraryDocLine line = new PriceLibraryDocLine(doc, basePriceLibrary, priceLibrary);
                lines.add(line);
            } else {
                PriceLibraryDocLine line = new PriceLibraryDocLine(doc, priceLibrary);
                lines.add(line);
            }
        });
        if (CollectionUtils.isNotEmpty(lines)) {
            priceLibraryDocLineRepository.batchInsertSelective(lines);
        }
    }

    @Override
    @ProcessLovValue
    public Page<PriceLibraryDocLine> listByDocId(Long tenantId, Long priceLibraryDocId, PageRequest pageRequest) {
        return priceLibraryDocLineRepository.listByDocId(tenantId, priceLibraryDocId, pageRequest);
    }

    @Override
    public void deleteLines(List<PriceLibraryDocLine> priceLibraryDocLines) {
        // Rows are deleted by primary key, so each line passed in needs its ID set.
        priceLibraryDocLineRepository.batchDeleteByPrimaryKey(priceLibraryDocLines);
    }

    @Override
    public Page<LadderPriceLib> listLineLadderPrice(Long tenantId, Long priceLibraryId, Long newPriceLibraryId, PageRequest pageRequest) {
        // newPriceLibraryId decides the branch. If it resolves to a record, that record's ladders
        // are shown against the ladders of priceLibraryId; if not, priceLibraryId's own ladders
        // are shown against its latest history.
        PriceLibrary priceLibrary = priceLibraryRepository.selectByPrimaryKey(newPriceLibraryId);
        if (Objects.nonNull(priceLibrary)) {
            LadderPriceLib param = new LadderPriceLib();
            param.setPriceLibraryId(newPriceLibraryId);
            Page<LadderPriceLib> page = ladderPriceLibRepository.pageAndSort(pageRequest, param);
            if (CollectionUtils.isEmpty(page.getContent())) {
                return page;
            }
            LadderPriceLib lastParam = new LadderPriceLib();
            lastParam.setPriceLibraryId(priceLibraryId);
            // The base ladders are paged with the same pageRequest, so only base rows on the same
            // page number are available for matching.
            Page<LadderPriceLib> history = ladderPriceLibRepository.pageAndSort(pageRequest, lastParam);
            // When there are no base ladders, the new ladders are returned without old values.
            if (CollectionUtils.isEmpty(history.getContent())) {
                return page;
            }
            initLadderNotPassedPriceHistoryValue(page.getContent(), history.getContent());
            return page;
        }
        LadderPriceLib param = new LadderPriceLib();
        param.setPriceLibraryId(priceLibraryId);
        Page<LadderPriceLib> page = ladderPriceLibRepository.pageAndSort(pageRequest, param);
        if (CollectionUtils.isEmpty(page.getContent())) {
            return page;
        }
        // The most recent history snapshot of the library supplies the old ladder values through
        // its ladder-history rows.
        PriceLibHistory history = priceLibHistoryRepository.findLastHistory(priceLibraryId);
        if (Objects.nonNull(history)) {
            LadderPriceHistory ladderPriceHistory = new LadderPriceHistory();
            ladderPriceHistory.setPriceLibHistoryId(history.getPriceLibHistoryId());
            List<LadderPriceHistory> ladderPriceHistoryList = ladderPriceHistoryRepository.select(ladderPriceHistory);
            initLadderPriceHistoryValue(page.getContent(), ladderPriceHistoryList);
            return page;
        }
        // When the library has ladders but no history record, the page is returned without old
        // values.
        return page;
    }

    /**
     * Example: a ladder with line number 2 takes its from, to, price and remark from the first
     * history row whose line number is also 2. Ladders without a matching number keep their old
     * fields untouched, and an empty history list leaves every ladder unchanged.
     */
    private void initLadderPriceHistoryValue(List<LadderPriceLib> ladderPriceLibs, List<LadderPriceHistory> ladderPriceHistoryList) {
        if (CollectionUtils.isEmpty(ladderPriceHistoryList)) {
            return;
        }
        for (LadderPriceLib ladderPriceLib : ladderPriceLibs) {
            List<LadderPriceHistory> matched = ladderPriceHistoryList.stream().filter(ladderPriceHistory -> ladderPriceHistory.getLadderLineNum()
                    .equals(ladderPriceLib.getLadderLineNum())).collect(Collectors.toList());
            // 历史中没有对应的阶梯行则跳过
            if (CollectionUtils.isEmpty(matched)) {
                continue;
            }
            LadderPriceHistory history = matched.get(0);

            ladderPriceLib.setOldLadderFrom(history.getLadderFrom());
            ladderPriceLib.setOldLadderTo(history.getLadderTo());
            ladderPriceLib.setOldLadderPrice(history.getLadderPrice());
            ladderPriceLib.setOldLadderPriceRemark(history.getHistoryRemark());
        }
    }

    /**
     * Uses the same line-number matching as the history helper, but the source here is the base
     * record's current ladders and the remark comes from ladderPriceRemark. There is no empty
     * check because the caller returns early when the base page is empty.
     */
    private void initLadderNotPassedPriceHistoryValue(List<LadderPriceLib> ladderPriceLibs, List<LadderPriceLib> baseLadderPriceLibs) {
        for (LadderPriceLib ladderPriceLib : ladderPriceLibs) {
            List<LadderPriceLib> base = baseLadderPriceLibs.stream().filter(ladderPriceLib1 -> ladderPriceLib1.getLadderLineNum()
                    .equals(ladderPriceLib.getLadderLineNum())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(base)) {
                ladderPriceLib.setOldLadderFrom(base.get(0).getLadderFrom());
                ladderPriceLib.setOldLadderTo(base.get(0).getLadderTo());
                ladderPriceLib.setOldLadderPrice(base.get(0).getLadderPrice());
                ladderPriceLib.setOldLadderPriceRemark(base.get(0).getLadderPriceRemark());
            }
        }
    }
}
