/*
 * Upserts the category records of an expert change request from an ExpertReqDetailDto.
 */
package org.elvivan.source.share.domain.service;

import org.elvivan.source.share.api.dto.ExpertReqDetailDto;

public interface IExpertFieldReqService {

    /**
     * 创建/更新专家变更申请品类信息
     *
     * @param expertReqDetailDto 创建更新数据
     */
    void insertOrUpdate(ExpertReqDetailDto expertReqDetailDto);
}
