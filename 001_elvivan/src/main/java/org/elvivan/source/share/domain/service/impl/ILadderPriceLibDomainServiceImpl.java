/*
 * Maintains the ladder (tiered) price lines of a price library. createOrUpdateList partitions a
 * batch by whether each line has an id, then updates the existing lines and inserts the new ones.
 * checkLadderPriceLibs validates an ordered list of tiers and numbers them, and it is meant to run
 * on the list before it is saved.
 */
package org.elvivan.source.share.domain.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.service.ILadderPriceLibDomainService;

@Component
public class ILadderPriceLibDomainServiceImpl implements ILadderPriceLibDomainService {

    @Autowired
    private LadderPriceLibRepository ladderPriceLibRepository;

    @Override
    public void createOrUpdateList(List<LadderPriceLib> ladderPriceLibList) {
        // A null or empty list returns at once without touching the repository.
        if (CollectionUtils.isEmpty(ladderPriceLibList)) {
            return;
        }
        List<LadderPriceLib> ladderPriceLibInsertList = new ArrayList<>();
        List<LadderPriceLib> ladderPriceLibUpdateList = new ArrayList<>();
        ladderPriceLibList.forEach(e -> {
            // A line with no id is treated as new. For example, ids [null, 5, null] give two
            // inserts and one update.
            if (Objects.isNull(e.getLadderPriceLibId())) {
                ladderPriceLibInsertList.add(e);
            } else {
                ladderPriceLibUpdateList.add(e);
            }
        });
        // Updates run before inserts, and each batch call is skipped when its list is empty.
        if (CollectionUtils.isNotEmpty(ladderPriceLibUpdateList)){
            ladderPriceLibRepository.batchUpdateByPrimaryKeySelective(ladderPriceLibUpdateList);
        }
        if(CollectionUtils.isNotEmpty(ladderPriceLibInsertList)){
            ladderPriceLibRepository.batchInsertSelective(ladderPriceLibInsertList);
        }
    }

    @Override
    public void checkLadderPriceLibs(List<LadderPriceLib> ladderPriceLibs) {
        // The tiers must be contiguous and in list order. For example, [0–100], [100–500],
        // [500–open] passes, while [0–100], [150–…] fails the interval check. An empty list passes
        // without any checks.
        for (int i = 0; i < ladderPriceLibs.size(); i++) {
            LadderPriceLib lib = ladderPriceLibs.get(i);
            LadderPriceLib libNext = ladderPriceLibs.size() == i + 1 ? null : ladderPriceLibs.get(i + 1);
            Assert.notNull(lib.getLadderFrom(), "error.not_null");
            // Only the last tier may leave ladderTo null, which makes it open-ended.
            Assert.isTrue(Objects.isNull(libNext) || Objects.nonNull(lib.getLadderTo()), "error.not_null");
            // Line numbers are assigned by position starting at 1, before the remaining asserts. A
            // failure later in the list therefore leaves the earlier lines already renumbered.
            lib.setLadderLineNum((long) (i + 1));
            Assert.isTrue(Objects.isNull(lib.getLadderTo()) || lib.getLadderFrom().compareTo(lib.getLadderTo()) <= 0, "error.error_ladder_from_more_than_to");
            if (Objects.nonNull(libNext)) {
                // Each tier's upper bound must equal the next tier's lower bound. Any Assert
                // failure throws IllegalArgumentException with the given message key.
                Assert.isTrue(Objects.equals(lib.getLadderTo(), libNext.getLadderFrom()), "error.ladder_interval_value_not_equals");
            }
        }
    }
}
