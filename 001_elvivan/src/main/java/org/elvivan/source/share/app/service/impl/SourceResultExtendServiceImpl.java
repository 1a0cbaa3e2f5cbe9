/*
 * Stores extension records for sourcing results, either as given or derived for results that come
 * from SAP. save splits a list by whether each record already has an id and then updates and
 * inserts in two batches. initBySourceResults builds one new extension per SAP result. It either
 * reuses the extension the result already carries, when referencing is on, or copies the stored
 * extension of the same item. It then inserts all of them in one batch.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.share.app.service.SourceResultExtendService;
import org.elvivan.source.share.domain.entity.SourceResultExtend;
import org.elvivan.source.share.domain.repository.SourceResultExtendRepository;

/**
 * 寻源结果扩展表应用服务默认实现
 *
 */
@Service
public class SourceResultExtendServiceImpl implements SourceResultExtendService {

    @Autowired
    private SourceResultExtendRepository sourceResultExtendRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(List<SourceResultExtend> sourceResultExtends) {
        // Records with a null resultExtendId are new and are inserted; the rest are updated by
        // primary key. An empty input list gives two empty batches.
        List<SourceResultExtend> addSourceResultExtends = new ArrayList<>();
        List<SourceResultExtend> updateSourceResultExtends = new ArrayList<>();
        for (SourceResultExtend sourceResultExtend:sourceResultExtends) {
            if(sourceResultExtend.getResultExtendId() == null){
                addSourceResultExtends.add(sourceResultExtend);
            } else {
                updateSourceResultExtends.add(sourceResultExtend);
            }
        }
        sourceResultExtendRepository.batchUpdateByPrimaryKey(updateSourceResultExtends);
        sourceResultExtendRepository.batchInsertSelective(addSourceResultExtends);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void initBySourceResults(Long tenantId, List<SourceResult> sourceResults, Integer referenceFlag) {
        if(CollectionUtils.isEmpty(sourceResults)){
            return;
        }
        // 非sap来源进来的不管
        List<SourceResult> sapSourceResults = sourceResults.stream()
                .filter(e -> "SAP".equals(e.getSystemType())).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(sapSourceResults)){
            return;
        }
        List<Long> itemIds = sapSourceResults.stream().map(SourceResult::getItemId).distinct().collect(Collectors.toList());
        List<SourceResultExtend> sourceResultExtends = sourceResultExtendRepository.queryResultExtendByItemIds(itemIds,tenantId);
        List<SourceResultExtend> addSourceResultExtends = new ArrayList<>();
        // Stored extensions are keyed by itemId; Collectors.toMap throws IllegalStateException if
        // two of them share an item.
        Map<Long, SourceResultExtend> sourceResultExtendMap = sourceResultExtends.stream().collect(Collectors.toMap(SourceResultExtend::getItemId, e -> e));
        for (SourceResult sapSourceResult : sapSourceResults) {
            if(BaseConstants.Flag.YES.equals(referenceFlag) && sapSourceResult.getSourceResultExtend() != null){
                SourceResultExtend sourceResultExtend = sapSourceResult.getSourceResultExtend();
                // Clearing the id makes the reused extension object insert as a new row, which is
                // bound to this result through resultId.
                sourceResultExtend.setResultExtendId(null);
                sourceResultExtend.setResultId(sapSourceResult.getResultId());
                addSourceResultExtends.add(sourceResultExtend);
            } else if(sapSourceResult.getItemId() != null){
                SourceResultExtend newSourceResultExtend = new SourceResultExtend();
                // An item with no stored extension (its first push) starts from an empty one.
                SourceResultExtend sourceResultExtend = sourceResultExtendMap.getOrDefault(sapSourceResult.getItemId(), new SourceResultExtend());
                // The values of the item's stored extension are copied into a new row (its id,
                // version and creation audit stay behind) bound to this result; the copy is also
                // attached to the result so the caller sees it.
                BeanUtils.copyProperties(sourceResultExtend, newSourceResultExtend, SourceResultExtend.FIELD_RESULT_EXTEND_ID,
                        "objectVersionNumber", "creationDate", "createdBy");
                newSourceResultExtend.setResultId(sapSourceResult.getResultId());
                addSourceResultExtends.add(newSourceResultExtend);
                sapSourceResult.setSourceResultExtend(newSourceResultExtend);
            }
        }
        // Results that have neither a carried extension under referencing nor an itemId are
        // skipped and get no extension row.
        sourceResultExtendRepository.batchInsertSelective(addSourceResultExtends);
    }
}
