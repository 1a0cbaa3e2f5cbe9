/*
 * Reads and saves attachment requirement lines of an expert requirement. On save, every line is
 * linked to the requirement and stamped with the current time and user. It is then inserted or
 * selectively updated depending on whether its id is null.
 */
package org.elvivan.source.share.domain.service.impl;

import io.choerodon.core.oauth.DetailsHelper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertReqDetailDto;
import org.elvivan.source.share.domain.entity.ExpertAttachmentReq;
import org.elvivan.source.share.domain.repository.ExpertAttachmentReqRepository;
import org.elvivan.source.share.domain.service.IExpertAttachmentReqService;

@Component
public class IExpertAttachmentReqServiceImpl implements IExpertAttachmentReqService {

    @Autowired
    private ExpertAttachmentReqRepository expertAttachmentReqRepository;

    @Override
    public List<ExpertAttachmentReq> queryById(Long expertReqId) {

        // Delegates directly to the repository lookup by requirement id.
        return expertAttachmentReqRepository.queryById(expertReqId);
    }

    @Override
    public void insertOrUpdate(ExpertReqDetailDto expertReqDetailDto) {
        expertReqDetailDto.getExpertAttachmentReqs().forEach(expertAttachmentReq -> {
            expertAttachmentReq.setExpertReqId(expertReqDetailDto.getExpertReq().getExpertReqId());
            // Existing lines are re-stamped too, so an update records the latest uploader and
            // time. The current user is read once per line.
            expertAttachmentReq.setUploadDate(new Date());
            expertAttachmentReq.setUploadUserId(DetailsHelper.getUserDetails().getUserId());
            // A null id means the line is new and is inserted; any other id updates that row with
            // its non-null fields.
            if (expertAttachmentReq.getExpertAttachmentReqId() == null) {
                expertAttachmentReqRepository.insertSelective(expertAttachmentReq);
            } else {
                expertAttachmentReqRepository.updateByPrimaryKeySelective(expertAttachmentReq);
            }
        });
    }
}
