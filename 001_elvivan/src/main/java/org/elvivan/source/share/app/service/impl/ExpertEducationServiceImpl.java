/*
 * Removes expert education rows in bulk through the shared helper and fails when the helper
 * returns nothing.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.elvivan.source.share.app.service.ExpertEducationService;
import org.elvivan.source.share.domain.repository.ExpertEducationRepository;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertEducationServiceImpl implements ExpertEducationService {

    @Autowired
    private ExpertEducationRepository expertEducationRepository;

    @Override
    public void batchRemove(Long tenantId, List<Long> expertEducationIds) {
        // An empty helper result throws IllegalArgumentException("error.data_not_exists"). No
        // transaction is declared here, so nothing is rolled back by this method itself.
        Assert.notEmpty(ShareCommonUtil.batchDeleteByIds(expertEducationIds, expertEducationRepository), "error.data_not_exists");
    }

}
