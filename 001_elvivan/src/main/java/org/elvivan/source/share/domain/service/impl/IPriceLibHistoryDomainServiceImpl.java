/*
 * Archives price library changes and rebuilds archived views. createPriceLibHistory snapshots a
 * price library header into a history row, copies its current ladder price lines into ladder
 * history rows, and then deletes the live ladder lines. initPriceLibHistory attaches the matching
 * ladder history lines to each history record in a page, using a list the caller has already
 * loaded.
 */
package org.elvivan.source.share.domain.service.impl;

import io.choerodon.core.domain.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.LadderPriceHistoryRepository;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.domain.service.IPriceLibHistoryDomainService;

@Component
public class IPriceLibHistoryDomainServiceImpl implements IPriceLibHistoryDomainService {

    @Autowired
    PriceLibHistoryRepository priceLibHistoryRepository;

    @Autowired
    LadderPriceLibRepository ladderPriceLibRepository;

    @Autowired
    LadderPriceHistoryRepository ladderPriceHistoryRepository;

    @Autowired
    PriceLibraryRepository priceLibraryRepository;

    @Override
    public void createPriceLibHistory(PriceLibrary priceLibrary) {
        // The history header is built from the library and inserted first, so it exists before the
        // ladder history copies are built from it.
        PriceLibHistory priceLibHistory = new PriceLibHistory(priceLibrary);
        priceLibHistoryRepository.insertSelective(priceLibHistory);
        List<LadderPriceHistory> ladderPriceHistoryList = new ArrayList<>();
        // The live ladder lines are found by the library's tenant id and price library id.
        List<LadderPriceLib> ladderPriceLibList = ladderPriceLibRepository.select(new LadderPriceLib(priceLibrary.getTenantId(), priceLibrary.getPriceLibraryId()));
        // When the library has no ladder lines, only the header snapshot is written.
        if (CollectionUtils.isNotEmpty(ladderPriceLibList)) {
            ladderPriceLibList.forEach(e -> ladderPriceHistoryList.add(new LadderPriceHistory(e, priceLibHistory)));
            ladderPriceHistoryRepository.batchInsertSelective(ladderPriceHistoryList);
            // The live ladder lines are deleted only after their copies are inserted. This clears
            // the library so that a new ladder set can be saved for it.
            ladderPriceLibRepository.batchDeleteByPrimaryKey(ladderPriceLibList);
        }
    }

    @Override
    public void initPriceLibHistory(Page<PriceLibHistory> priceLibHistoryPage, List<LadderPriceHistory> ladderPriceHistoryList) {
        priceLibHistoryPage.forEach(priceLibHistory -> {
            // Each history record scans the whole ladder list for entries with an equal
            // priceLibHistoryId. Objects.equals treats two null ids as a match, and a record with
            // no matching entries gets an empty list.
            List<LadderPriceHistory> ladderPriceHistories = ladderPriceHistoryList.stream()
                    .filter(ladderPriceHistory -> Objects.equals(priceLibHistory.getPriceLibHistoryId(),
                            ladderPriceHistory.getPriceLibHistoryId())).collect(Collectors.toList());
            priceLibHistory.setLadderPriceLibList(ladderPriceHistories);
        });
    }
}
