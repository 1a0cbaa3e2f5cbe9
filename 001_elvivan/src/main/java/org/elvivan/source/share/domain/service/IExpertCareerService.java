/*
 * Writes career records for an expert from an ExpertDetailDto, either as an upsert or as insert
 * only, in the same way as the other expert detail services.
 */
package org.elvivan.source.share.domain.service;

import org.elvivan.source.share.api.dto.ExpertDetailDto;

public interface IExpertCareerService {
    /**
     * 创建/更新专家变更申请职务信息
     *
     * @param expertDetailDto 创建更新数据
     */
    void insertOrUpdate(ExpertDetailDto expertDetailDto);

    /**
     * 创建专家变更申请职务信息
     *
     * @param expertDetailDto 创建数据
     */
    void insert(ExpertDetailDto expertDetailDto);
}
