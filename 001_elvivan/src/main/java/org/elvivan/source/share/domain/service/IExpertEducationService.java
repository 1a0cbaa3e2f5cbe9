/*
 * Writes an expert's education history from an ExpertDetailDto, through insertOrUpdate or through
 * insert, which takes the same argument.
 */
package org.elvivan.source.share.domain.service;

import org.elvivan.source.share.api.dto.ExpertDetailDto;

public interface IExpertEducationService {

    /**
     * 创建/更新专家教育历史
     *
     * @param expertDetailDto 创建更新数据
     */
    void insertOrUpdate(ExpertDetailDto expertDetailDto);

    /**
     * 创建专家教育历史
     *
     * @param expertDetailDto 创建数据
     */
    void insert(ExpertDetailDto expertDetailDto);
}
