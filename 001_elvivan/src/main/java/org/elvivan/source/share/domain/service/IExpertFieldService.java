/*
 * Writes an expert's category records from an ExpertDetailDto, through an upsert or an insert-only
 * method that takes the same argument.
 */
package org.elvivan.source.share.domain.service;

import org.elvivan.source.share.api.dto.ExpertDetailDto;

public interface IExpertFieldService {

    /**
     * 创建/更新专家品类信息
     *
     * @param expertDetailDto 创建更新数据
     */
    void insertOrUpdate(ExpertDetailDto expertDetailDto);

    /**
     * 创建专家品类信息
     *
     * @param expertDetailDto 创建数据
     */
    void insert(ExpertDetailDto expertDetailDto);
}
