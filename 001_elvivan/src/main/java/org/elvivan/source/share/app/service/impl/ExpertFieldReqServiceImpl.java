/*
 * Removes expert field requirement rows in bulk through the shared helper and fails when the
 * helper returns nothing.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.elvivan.source.share.app.service.ExpertFieldReqService;
import org.elvivan.source.share.domain.repository.ExpertFieldReqRepository;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertFieldReqServiceImpl implements ExpertFieldReqService {

    @Autowired
    private ExpertFieldReqRepository expertFieldReqRepository;

    @Override
    public void batchRemove(Long tenantId, List<Long> expertFieldReqIds) {
        // An empty helper result throws IllegalArgumentException("error.data_not_exists").
        // tenantId is not passed on, so the rows are chosen by id alone.
        Assert.notEmpty(ShareCommonUtil.batchDeleteByIds(expertFieldReqIds, expertFieldReqRepository), "error.data_not_exists");
    }

}
