/*
 * Saves the career requirement lines of an expert requirement. Each line is linked to the parent
 * expertReqId. A line with a null id is inserted; otherwise it is updated selectively by primary
 * key.
 */
package org.elvivan.source.share.domain.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertReqDetailDto;
import org.elvivan.source.share.domain.entity.ExpertCareerReq;
import org.elvivan.source.share.domain.repository.ExpertCareerReqRepository;
import org.elvivan.source.share.domain.service.IExpertCareerReqService;

@Component
public class IExpertCareerReqServiceImpl implements IExpertCareerReqService {
    @Autowired
    private ExpertCareerReqRepository expertCareerReqRepository;
    @Override
    public void insertOrUpdate(ExpertReqDetailDto expertReqDetailDto) {
        // Lines are saved one at a time with no batching. A null list or a null parent requirement
        // throws NullPointerException.
        expertReqDetailDto.getExpertCareerReqs().forEach(expertCareerReq -> {
            expertCareerReq.setExpertReqId(expertReqDetailDto.getExpertReq().getExpertReqId());
            if(expertCareerReq.getExpertCareerReqId() == null){
                expertCareerReqRepository.insertSelective(expertCareerReq);
            }else{
                expertCareerReqRepository.updateByPrimaryKeySelective(expertCareerReq);
            }
        });
    }
}
