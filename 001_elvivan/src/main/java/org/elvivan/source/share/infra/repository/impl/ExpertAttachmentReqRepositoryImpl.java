/*
 * Fetches the attachments tied to an expert change request via ExpertAttachmentReqMapper; generic
 * CRUD on ExpertAttachmentReq comes from BaseRepositoryImpl.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertAttachmentReq;
import org.elvivan.source.share.domain.repository.ExpertAttachmentReqRepository;
import org.elvivan.source.share.infra.mapper.ExpertAttachmentReqMapper;

/**
 * 专家申请变更时的附件资源库实现
 *
 */
@Component
public class ExpertAttachmentReqRepositoryImpl extends BaseRepositoryImpl<ExpertAttachmentReq> implements ExpertAttachmentReqRepository {

    @Autowired
    private ExpertAttachmentReqMapper expertAttachmentReqMapper;

    /**
     * Although named queryById, the argument is the request id and the result is a list, so every
     * attachment of that one request is returned, unpaged.
     */
    @Override
    public List<ExpertAttachmentReq> queryById(Long expertReqId) {
        return expertAttachmentReqMapper.queryById(expertReqId);
    }
}
