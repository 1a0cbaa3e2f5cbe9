package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpertAttachmentReq;

/**
 * 专家附件(ExpertAttachmentReq)资源库
 */
public interface ExpertAttachmentReqRepository extends BaseRepository<ExpertAttachmentReq> {

    /**
     * 根据id附件
     * @param id
     * @return
     */
    List<ExpertAttachmentReq> queryById(Long id);

}
