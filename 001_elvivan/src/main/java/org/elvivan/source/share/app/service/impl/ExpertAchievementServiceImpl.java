/*
 * Removes expert achievement rows in bulk by handing the id list to the shared batch-delete
 * helper, using the injected repository.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.ExpertAchievementService;
import org.elvivan.source.share.domain.repository.ExpertAchievementRepository;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertAchievementServiceImpl implements ExpertAchievementService {

    @Autowired
    private ExpertAchievementRepository expertAchievementRepository;

    @Override
    public void batchRemove(Long tenantId, List<Long> expertAchievementIds) {
        // tenantId is not passed on, so the rows are chosen by id alone, and the helper's return
        // value is discarded.
        ShareCommonUtil.batchDeleteByIds(expertAchievementIds, expertAchievementRepository);
    }

}
