/*
 * Reads and writes the attachments of an expert change request: queryById returns every attachment
 * for one request id, and insertOrUpdate takes them from an ExpertReqDetailDto.
 */
package org.elvivan.source.share.domain.service;

import java.util.List;

import org.elvivan.source.share.api.dto.ExpertReqDetailDto;
import org.elvivan.source.share.domain.entity.ExpertAttachmentReq;

public interface IExpertAttachmentReqService {
    /**
     * 获取专家变更申请信息附件
     *
     * @param expertReqId 专家变更申请Id
     * @return ExpertAttachmentReq
     */
    List<ExpertAttachmentReq> queryById(Long expertReqId);

    /**
     * 创建/更新专家变更申请附件
     *
     * @param expertReqDetailDto 创建更新数据
     */
    void insertOrUpdate(ExpertReqDetailDto expertReqDetailDto);
}
