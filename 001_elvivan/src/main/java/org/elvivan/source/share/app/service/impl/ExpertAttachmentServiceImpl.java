/*
 * Removes expert attachments in bulk and deletes their files from the file service, and looks up
 * attachments by expert id. The helper returns the removed entities, and their URLs are what get
 * sent for file deletion.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;
import java.util.stream.Collectors;

import org.hzero.core.util.ResponseUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.app.service.ExpertAttachmentService;
import org.elvivan.source.share.domain.entity.ExpertAttachment;
import org.elvivan.source.share.domain.repository.ExpertAttachmentRepository;
import org.elvivan.source.share.infra.feign.HfleRemoteService;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertAttachmentServiceImpl implements ExpertAttachmentService {

    @Autowired
    private ExpertAttachmentRepository expertAttachmentRepository;

    @Autowired
    private HfleRemoteService hfileRemoteService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchRemove(Long tenantId, List<Long> expertAttachmentIds) {
        // The returned list supplies the attachment URLs, so files are deleted only for the rows
        // the helper returned.
        List<ExpertAttachment> expertAttachmentList = ShareCommonUtil.batchDeleteByIds(expertAttachmentIds, expertAttachmentRepository);
        // 删除文件服务器的文件
        List<String> urls = expertAttachmentList.stream().map(ExpertAttachment::getAttachmentUrl).collect(Collectors.toList());
        // Runs inside the transaction, so an exception from the remote call or from unwrapping its
        // result rolls back the row deletions.
        ResponseUtils.getResponse(hfileRemoteService.deleteFileByUrl(tenantId, "srm-source", urls), Boolean.class);
    }

    @Override
    public List<ExpertAttachment> queryByExpertId(Long expertId) {
        return expertAttachmentRepository.queryByExpertId(expertId);
    }

}
