/*
 * Removes expert attachment requirement rows and their stored files. It reads the matching rows
 * for their URLs, deletes the rows by tenant and id, then asks the remote file service to delete
 * those URLs.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;
import java.util.stream.Collectors;

import org.hzero.core.util.ResponseUtils;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.ExpertAttachmentReqService;
import org.elvivan.source.share.domain.entity.ExpertAttachmentReq;
import org.elvivan.source.share.domain.repository.ExpertAttachmentReqRepository;
import org.elvivan.source.share.infra.feign.HfleRemoteService;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertAttachmentReqServiceImpl implements ExpertAttachmentReqService {

    @Autowired
    private ExpertAttachmentReqRepository expertAttachmentReqRepository;

    @Autowired
    private HfleRemoteService hfileRemoteService;

    @Override
    public void batchRemove(Long tenantId, List<Long> expertAttachmentReqIds) {
        // The rows are read before deletion because their attachment URLs cannot be read
        // afterwards. Only rows in this tenant whose ids are in the list are matched.
        List<ExpertAttachmentReq> expertAttachmentReqs = expertAttachmentReqRepository.selectByCondition(Condition.builder(ExpertAttachmentReq.class).andWhere(
                Sqls.custom().andEqualTo("tenantId", tenantId).andIn("expertAttachmentReqId", expertAttachmentReqIds)
        ).build());
        List<String> urls = expertAttachmentReqs.stream().map(ExpertAttachmentReq::getAttachmentUrl).collect(Collectors.toList());
        // Deletes by key entities built from tenant and id, using the given list rather than the
        // rows found. An id with no match still yields a key entity.
        expertAttachmentReqRepository.batchDelete(expertAttachmentReqIds.stream().map(expertAttachmentReqId -> new ExpertAttachmentReq(tenantId, expertAttachmentReqId)).collect(Collectors.toList()));
        // 删除文件服务器的文件
        ResponseUtils.getResponse(hfileRemoteService.deleteFileByUrl(tenantId, "srm-source", urls), Boolean.class);
    }

}
