/*
 * Saves the education requirement lines of an expert requirement. Each line takes the parent's
 * expertReqId, then is inserted when its id is null or updated selectively by primary key
 * otherwise.
 */
package org.elvivan.source.share.domain.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertReqDetailDto;
import org.elvivan.source.share.domain.entity.ExpertEducationReq;
import org.elvivan.source.share.domain.repository.ExpertEducationReqRepository;
import org.elvivan.source.share.domain.service.IExpertEducationReqService;

@Component
public class IExpertEducationReqServiceImpl implements IExpertEducationReqService {
    @Autowired
    private ExpertEducationReqRepository expertEducationReqRepository;
    @Override
    public void insertOrUpdate(ExpertReqDetailDto expertReqDetailDto) {
        // The parent id is read from the DTO on every pass. A null requirement or a null line list
        // throws NullPointerException.
        expertReqDetailDto.getExpertEducationReqs().forEach(expertEducationReq -> {
            expertEducationReq.setExpertReqId(expertReqDetailDto.getExpertReq().getExpertReqId());
            if(expertEducationReq.getExpertEducationReqId() == null){
                expertEducationReqRepository.insertSelective(expertEducationReq);
            }else{
                expertEducationReqRepository.updateByPrimaryKeySelective(expertEducationReq);
            }
        });
    }
}
