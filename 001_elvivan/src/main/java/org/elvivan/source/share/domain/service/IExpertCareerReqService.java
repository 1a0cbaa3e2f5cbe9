/*
 * Upserts the career or position records of an expert change request from an ExpertReqDetailDto.
 */
package org.elvivan.source.share.domain.service;

import org.elvivan.source.share.api.dto.ExpertReqDetailDto;

public interface IExpertCareerReqService {

    /**
     * 创建/更新专家变更申请职务信息
     *
     * @param expertReqDetailDto 创建更新数据
     */
    void insertOrUpdate(ExpertReqDetailDto expertReqDetailDto);
}
