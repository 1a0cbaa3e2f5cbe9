package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.domain.entity.ExpertAttachment;

/**
 * @description 专家附件Mapper
 */
public interface ExpertAttachmentMapper extends BaseMapper<ExpertAttachment>{


    /**
     * 根据id查询附件(包含附件类型)
     *
     * @param expertId
     * @return
     */
    List<ExpertAttachment> queryByExpertId(Long expertId);

}
