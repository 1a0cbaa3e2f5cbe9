/*
 * Saves an expert's attachment records. Each record is linked to the expert and stamped with the
 * current time and user. insertOrUpdate then inserts or updates it. insert only adds records
 * without an id.
 */
package org.elvivan.source.share.domain.service.impl;

import io.choerodon.core.oauth.DetailsHelper;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertDetailDto;
import org.elvivan.source.share.domain.entity.ExpertAttachment;
import org.elvivan.source.share.domain.repository.ExpertAttachmentRepository;
import org.elvivan.source.share.domain.service.IExpertAttachmentService;

@Component
public class IExpertAttachmentServiceImpl implements IExpertAttachmentService {

    @Autowired
    private ExpertAttachmentRepository expertAttachmentRepository;

    @Override
    public void insertOrUpdate(ExpertDetailDto expertDetailDto) {
        expertDetailDto.getExpertAttachments().forEach(expertAttachment -> {
            expertAttachment.setExpertId(expertDetailDto.getExpert().getExpertId());
            // Stamping happens before the branch, so updated records also get a new upload date
            // and uploader.
            expertAttachment.setUploadDate(new Date());
            expertAttachment.setUploadUserId(DetailsHelper.getUserDetails().getUserId());
            // A null id means insertSelective. Otherwise updateByPrimaryKeySelective writes only
            // the fields that are non-null.
            if(expertAttachment.getExpertAttachmentId() == null){
                expertAttachmentRepository.insertSelective(expertAttachment);
            }else{
                expertAttachmentRepository.updateByPrimaryKeySelective(expertAttachment);
            }
        });
    }

    @Override
    public void insert(ExpertDetailDto expertDetailDto) {
        // Records with an id are not saved, yet they are still stamped with expertId, date and
        // user in memory.
        expertDetailDto.getExpertAttachments().forEach(expertAttachment -> {
            expertAttachment.setExpertId(expertDetailDto.getExpert().getExpertId());
            expertAttachment.setUploadDate(new Date());
            expertAttachment.setUploadUserId(DetailsHelper.getUserDetails().getUserId());
            if(expertAttachment.getExpertAttachmentId() == null){
                expertAttachmentRepository.insertSelective(expertAttachment);
            }
        });
    }
}
