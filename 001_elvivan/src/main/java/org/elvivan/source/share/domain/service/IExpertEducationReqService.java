/*
 * Upserts the education history of an expert change request, taken from an ExpertReqDetailDto.
 */
package org.elvivan.source.share.domain.service;

import org.elvivan.source.share.api.dto.ExpertReqDetailDto;

public interface IExpertEducationReqService {

    /**
     * 创建/更新专家变更申请教育历史
     *
     * @param expertReqDetailDto 创建更新数据
     */
    void insertOrUpdate(ExpertReqDetailDto expertReqDetailDto);

}
