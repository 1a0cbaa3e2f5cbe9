/*
 * Saves an expert's education records under the expert's id. insertOrUpdate inserts new records
 * and selectively updates existing ones. insert only adds records that lack an id.
 */
package org.elvivan.source.share.domain.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertDetailDto;
import org.elvivan.source.share.domain.entity.ExpertEducation;
import org.elvivan.source.share.domain.repository.ExpertEducationRepository;
import org.elvivan.source.share.domain.service.IExpertEducationService;

@Component
public class IExpertEducationServiceImpl implements IExpertEducationService {

    @Autowired
    private ExpertEducationRepository expertEducationRepository;

    @Override
    public void insertOrUpdate(ExpertDetailDto expertDetailDto) {
        // Each record gets the expertId first. A null id triggers insertSelective; otherwise
        // updateByPrimaryKeySelective leaves null fields untouched.
        expertDetailDto.getExpertEducations().forEach(expertEducation -> {
            expertEducation.setExpertId(expertDetailDto.getExpert().getExpertId());
            if(expertEducation.getExpertEducationId() == null){
                expertEducationRepository.insertSelective(expertEducation);
            }else{
                expertEducationRepository.updateByPrimaryKeySelective(expertEducation);
            }
        });
    }

    @Override
    public void insert(ExpertDetailDto expertDetailDto) {
        // Records that already carry an id are ignored here, though their expertId is still
        // overwritten in memory.
        expertDetailDto.getExpertEducations().forEach(expertEducation -> {
            expertEducation.setExpertId(expertDetailDto.getExpert().getExpertId());
            if(expertEducation.getExpertEducationId() == null){
                expertEducationRepository.insertSelective(expertEducation);
            }
        });
    }
}
