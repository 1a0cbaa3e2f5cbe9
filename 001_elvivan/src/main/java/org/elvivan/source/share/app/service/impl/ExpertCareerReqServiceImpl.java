/*
 * Removes expert career requirement rows in bulk through the shared helper and treats an empty
 * result as an error, all inside one transaction.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.share.app.service.ExpertCareerReqService;
import org.elvivan.source.share.domain.repository.ExpertCareerReqRepository;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertCareerReqServiceImpl implements ExpertCareerReqService {

    @Autowired
    private ExpertCareerReqRepository expertCareerReqRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchRemove(Long tenantId, List<Long> expertCareerReqIds) {
        // An empty result from the helper makes Assert.notEmpty throw
        // IllegalArgumentException("error.data_not_exists"). Because of the transaction, any
        // deletions are rolled back.
        Assert.notEmpty(ShareCommonUtil.batchDeleteByIds(expertCareerReqIds, expertCareerReqRepository), "error.data_not_exists");
    }

}
