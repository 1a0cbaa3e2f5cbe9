/*
 * Removes expert education requirement rows in bulk by turning each id into a tenant-and-id key
 * entity for the repository's batchDelete.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.ExpertEducationReqService;
import org.elvivan.source.share.domain.entity.ExpertEducationReq;
import org.elvivan.source.share.domain.repository.ExpertEducationReqRepository;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertEducationReqServiceImpl implements ExpertEducationReqService {

    @Autowired
    private ExpertEducationReqRepository expertEducationReqRepository;

    @Override
    public void batchRemove(Long tenantId, List<Long> expertEducationReqIds) {
        // No rows are read first and no transaction is declared here, so the delete runs against
        // the ids as supplied.
        expertEducationReqRepository.batchDelete(expertEducationReqIds.stream().map(expertEducationReqId -> new ExpertEducationReq(tenantId, expertEducationReqId)).collect(Collectors.toList()));
    }

}
