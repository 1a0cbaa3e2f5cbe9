/*
 * Removes expert achievement requirement rows in bulk through the shared batch-delete helper,
 * using the injected repository.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.ExpertAchvReqService;
import org.elvivan.source.share.domain.repository.ExpertAchvReqRepository;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertAchvReqServiceImpl implements ExpertAchvReqService {

    @Autowired
    private ExpertAchvReqRepository expertAchvReqRepository;

    @Override
    public void batchRemove(Long tenantId, List<Long> expertAchvReqIds) {
        // tenantId is not passed on, so the rows are chosen by id alone, and the helper's return
        // value is discarded.
        ShareCommonUtil.batchDeleteByIds(expertAchvReqIds, expertAchvReqRepository);
    }

}
