/*
 * Loads the attachments belonging to one expert through ExpertAttachmentMapper, with all other
 * persistence of ExpertAttachment inherited from BaseRepositoryImpl.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpertAttachment;
import org.elvivan.source.share.domain.repository.ExpertAttachmentRepository;
import org.elvivan.source.share.infra.mapper.ExpertAttachmentMapper;

/**
 * 专家附件上传资源库实现
 *
 */
@Component
public class ExpertAttachmentRepositoryImpl extends BaseRepositoryImpl<ExpertAttachment> implements ExpertAttachmentRepository {

    @Autowired
    private ExpertAttachmentMapper expertAttachmentMapper;

    /**
     * Straight pass-through by expertId with no paging or LOV translation, so the whole attachment
     * list comes back in one call.
     */
    @Override
    public List<ExpertAttachment> queryByExpertId(Long expertId) {
        return expertAttachmentMapper.queryByExpertId(expertId);
    }
}
