/*
 * Removes expert field rows in bulk through the shared helper inside one transaction, with the
 * helper's result discarded.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.app.service.ExpertFieldService;
import org.elvivan.source.share.domain.repository.ExpertFieldRepository;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertFieldServiceImpl implements ExpertFieldService {

    @Autowired
    private ExpertFieldRepository expertFieldRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchRemove(Long tenantId, List<Long> expertFieldIds) {
        // No emptiness check is made here, unlike the requirement variant, so an id list that
        // matches nothing completes without error.
        ShareCommonUtil.batchDeleteByIds(expertFieldIds, expertFieldRepository);
    }

}
