/*
 * Stores a batch of sourcing change-history rows in one transaction and rejects a null or empty
 * batch with error.data_not_exists before any write.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.app.service.SourceChangeHistoryService;
import org.elvivan.source.rfx.domain.entity.SourceChangeHistory;
import org.elvivan.source.rfx.domain.repository.SourceChangeHistoryRepository;

@Service
public class SourceChangeHistoryServiceImpl implements SourceChangeHistoryService {

    @Autowired
    SourceChangeHistoryRepository sourceChangeHistoryRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertHistory(Long tenantId, List<SourceChangeHistory> sourceChangeHistoryList) {
        if (CollectionUtils.isEmpty(sourceChangeHistoryList)) {
            throw new CommonException("error.data_not_exists");
        }
        // All rows go in one batch insert. Any exception rolls back the whole batch, so either
        // every row is stored or none.
        this.sourceChangeHistoryRepository.batchInsert(sourceChangeHistoryList);
    }
}
