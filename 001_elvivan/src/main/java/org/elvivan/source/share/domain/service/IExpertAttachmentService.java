/*
 * Writes an expert's attachment records from an ExpertDetailDto, either as an upsert or as insert
 * only, and offers no read method.
 */
package org.elvivan.source.share.domain.service;

import org.elvivan.source.share.api.dto.ExpertDetailDto;

public interface IExpertAttachmentService {
    /**
     * 创建/更新专家附件信息
     *
     * @param expertDetailDto 创建更新数据
     */
    void insertOrUpdate(ExpertDetailDto expertDetailDto);

    /**
     * 创建专家附件信息
     *
     * @param expertDetailDto 创建数据
     */
    void insert(ExpertDetailDto expertDetailDto);
}
