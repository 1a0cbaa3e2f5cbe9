/*
 * Saves the achievement requirement lines of an expert requirement. Each line gets the parent's
 * expertReqId, is inserted when its own id is null, and is otherwise updated selectively by
 * primary key.
 */
package org.elvivan.source.share.domain.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertReqDetailDto;
import org.elvivan.source.share.domain.entity.ExpertAchvReq;
import org.elvivan.source.share.domain.repository.ExpertAchvReqRepository;
import org.elvivan.source.share.domain.service.IExpertAchvReqService;

@Component
public class IExpertAchvReqServiceImpl implements IExpertAchvReqService {
    @Autowired
    private ExpertAchvReqRepository expertAchvReqRepository;
    @Override
    public void insertOrUpdate(ExpertReqDetailDto expertReqDetailDto) {
        // Lines are saved one call at a time. A null line list or a null parent throws
        // NullPointerException before any line is saved.
        expertReqDetailDto.getExpertAchvReqs().forEach(expertAchvReq -> {
            expertAchvReq.setExpertReqId(expertReqDetailDto.getExpertReq().getExpertReqId());
            if(expertAchvReq.getExpertAchvReqId() == null){
                expertAchvReqRepository.insertSelective(expertAchvReq);
            }else{
                expertAchvReqRepository.updateByPrimaryKeySelective(expertAchvReq);
            }
        });
    }
}
