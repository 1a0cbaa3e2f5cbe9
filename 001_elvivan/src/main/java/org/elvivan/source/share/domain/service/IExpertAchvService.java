/*
 * Writes an expert's historical project experience from an ExpertDetailDto, through either an
 * upsert or an insert-only path, while the change-request variant only upserts.
 */
package org.elvivan.source.share.domain.service;

import org.elvivan.source.share.api.dto.ExpertDetailDto;

public interface IExpertAchvService {
    /**
     * 创建/更新专家历史项目经验
     *
     * @param expertReqDetailDto 创建更新数据
     */
    void insertOrUpdate(ExpertDetailDto expertReqDetailDto);

    /**
     * 创建专家历史项目经验
     *
     * @param expertReqDetailDto 创建数据
     */
    void insert(ExpertDetailDto expertReqDetailDto);
}
