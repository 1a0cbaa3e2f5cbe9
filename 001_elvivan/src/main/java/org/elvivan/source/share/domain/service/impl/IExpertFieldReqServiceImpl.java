/*
 * Saves the field rows of an expert request. Each row in the DTO is stamped with the request
 * header's id, then inserted when it has no primary key yet or updated selectively when it does.
 */
package org.elvivan.source.share.domain.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertReqDetailDto;
import org.elvivan.source.share.domain.repository.ExpertFieldReqRepository;
import org.elvivan.source.share.domain.service.IExpertFieldReqService;

@Component
public class IExpertFieldReqServiceImpl implements IExpertFieldReqService {

    @Autowired
    private ExpertFieldReqRepository expertFieldReqRepository;

    @Override
    public void insertOrUpdate(ExpertReqDetailDto expertReqDetailDto) {
        expertReqDetailDto.getExpertFieldReqs().forEach(i ->{
            // The request header must already carry its id, because every row is re-linked to it
            // before it is written.
            i.setExpertReqId(expertReqDetailDto.getExpertReq().getExpertReqId());
            if (i.getExpertFieldReqId() == null){
                expertFieldReqRepository.insertSelective(i);
            }else {
                expertFieldReqRepository.updateByPrimaryKeySelective(i);
            }
        });

    }
}
