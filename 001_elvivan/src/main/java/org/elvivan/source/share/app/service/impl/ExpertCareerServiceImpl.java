/*
 * Removes expert career rows in bulk by building tenant-and-id key entities and passing them to
 * the repository's batchDelete within one transaction.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.app.service.ExpertCareerService;
import org.elvivan.source.share.domain.entity.ExpertCareer;
import org.elvivan.source.share.domain.repository.ExpertCareerRepository;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertCareerServiceImpl implements ExpertCareerService {

    @Autowired
    private ExpertCareerRepository expertCareerRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchRemove(Long tenantId, List<Long> expertCareerIds) {
        // Each id becomes a key entity carrying the tenant, so the delete works from the ids as
        // given and reads no rows first.
        expertCareerRepository.batchDelete(expertCareerIds.stream().map(expertCareerId -> new ExpertCareer(tenantId, expertCareerId)).collect(Collectors.toList()));
    }

}
