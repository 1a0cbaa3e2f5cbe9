/*
 * Saves an expert's career records under the expert's id. insertOrUpdate handles both new and
 * existing records; insert adds only records that have no id yet.
 */
package org.elvivan.source.share.domain.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertDetailDto;
import org.elvivan.source.share.domain.entity.ExpertCareer;
import org.elvivan.source.share.domain.repository.ExpertCareerRepository;
import org.elvivan.source.share.domain.service.IExpertCareerService;

@Component
public class IExpertCareerServiceImpl implements IExpertCareerService {

    @Autowired
    private ExpertCareerRepository expertCareerRepository;

    @Override
    public void insertOrUpdate(ExpertDetailDto expertDetailDto) {
        // Each record is linked to the expert before saving. A null id triggers insertSelective;
        // otherwise only its non-null fields are updated.
        expertDetailDto.getExpertCareers().forEach(expertCareer -> {
            expertCareer.setExpertId(expertDetailDto.getExpert().getExpertId());
            if(expertCareer.getExpertCareerId() == null){
                expertCareerRepository.insertSelective(expertCareer);
            }else{
                expertCareerRepository.updateByPrimaryKeySelective(expertCareer);
            }
        });
    }

    @Override
    public void insert(ExpertDetailDto expertDetailDto) {
        // Existing records are skipped entirely, though their expertId is still reassigned in
        // memory.
        expertDetailDto.getExpertCareers().forEach(expertCareer -> {
            expertCareer.setExpertId(expertDetailDto.getExpert().getExpertId());
            if(expertCareer.getExpertCareerId() == null){
                expertCareerRepository.insertSelective(expertCareer);
            }
        });
    }
}
