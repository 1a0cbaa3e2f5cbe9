package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertAttachment;

/**
 * 专家附件(ExpertAttachment)资源库
 */
public interface ExpertAttachmentRepository extends BaseRepository<ExpertAttachment> {

    /**
     * expert附件查询
     * @param expertId
     * @return
     */
    List<ExpertAttachment> queryByExpertId(Long expertId);

}
