/*
 * Queries, saves and deletes the ladder prices attached to a price library, always scoped by
 * tenant. Saves go through the domain service, which checks the whole list before creating or
 * updating it. Reads and deletes go straight to the repository.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.app.service.LadderPriceLibService;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.service.ILadderPriceLibDomainService;

@Service
public class LadderPriceLibServiceImpl implements LadderPriceLibService {

    @Autowired
    private LadderPriceLibRepository ladderPriceLibRepository;

    @Autowired
    private ILadderPriceLibDomainService ladderPriceLibDomainService;

    /**
     * Returns null, not an empty list, for a null or empty ID list and skips the query in that
     * case.
     */
    @Override
    public List<LadderPriceLib> selectByIds(Long tenantId, List<Long> priceLibraryIds) {
        if (CollectionUtils.isEmpty(priceLibraryIds)) {
            return null;
        }

        List<LadderPriceLib> ladderPriceLibList = this.ladderPriceLibRepository
                .selectByTenantIdAndPriceLibraryIds(tenantId, priceLibraryIds);
        return ladderPriceLibList;
    }

    @Override
    public List<LadderPriceLib> selectByPriceLibraryId(Long tenantId, Long priceLibraryId) {

        List<LadderPriceLib> ladderPriceHistoryList = this.ladderPriceLibRepository.selectByCondition(Condition
                .builder(LadderPriceLib.class)
                .andWhere(
                        Sqls.custom().andEqualTo("tenantId", tenantId).andEqualTo("priceLibraryId", priceLibraryId))
                .build());
        return ladderPriceHistoryList;
    }

    @Override
    public Page<LadderPriceLib> listByPriceLibraryId(Long tenantId, Long priceLibraryId,
            PageRequest pageRequest) {
        // The tenant and library ID set on this entity are the filter values for the paged query.
        LadderPriceLib ladderPriceLib = new LadderPriceLib();
        ladderPriceLib.setTenantId(tenantId);
        ladderPriceLib.setPriceLibraryId(priceLibraryId);

        return ladderPriceLibRepository.pageAndSort(pageRequest, ladderPriceLib);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveLadderPriceLibList(List<LadderPriceLib> ladderPriceLibs) {

        // Null or empty input is a no-op. Otherwise the check runs on the whole list before
        // createOrUpdateList is called, and any exception rolls back the transaction.
        if (CollectionUtils.isEmpty(ladderPriceLibs)) {
            return;
        }

        ladderPriceLibDomainService.checkLadderPriceLibs(ladderPriceLibs);
        ladderPriceLibDomainService.createOrUpdateList(ladderPriceLibs);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchDeleteLadderPriceLib(List<LadderPriceLib> ladderPriceLibs) {
        // Null or empty input deletes nothing; the given entities are deleted by their primary
        // keys.
        if (CollectionUtils.isNotEmpty(ladderPriceLibs)) {
            this.ladderPriceLibRepository.batchDeleteByPrimaryKey(ladderPriceLibs);
        }
    }
}
