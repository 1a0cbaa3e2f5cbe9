/*
 * Saves an expert's achievement records under the expert's id. insertOrUpdate inserts or updates
 * each record; insert only adds new records.
 */
package org.elvivan.source.share.domain.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertDetailDto;
import org.elvivan.source.share.domain.entity.ExpertAchievement;
import org.elvivan.source.share.domain.repository.ExpertAchievementRepository;
import org.elvivan.source.share.domain.service.IExpertAchvService;

@Component
public class IExpertAchvServiceImpl implements IExpertAchvService {

    @Autowired
    private ExpertAchievementRepository expertAchievementRepository;

    @Override
    public void insertOrUpdate(ExpertDetailDto expertDetailDto) {
        // Every record gets the parent expertId first. A null id triggers insertSelective;
        // otherwise updateByPrimaryKeySelective writes only non-null fields.
        expertDetailDto.getExpertAchievements().forEach(expertAchievement -> {
            expertAchievement.setExpertId(expertDetailDto.getExpert().getExpertId());
            if(expertAchievement.getExpertAchievementId() == null){
                expertAchievementRepository.insertSelective(expertAchievement);
            }else{
                expertAchievementRepository.updateByPrimaryKeySelective(expertAchievement);
            }
        });
    }

    @Override
    public void insert(ExpertDetailDto expertDetailDto) {
        // Records that already have an id are skipped, not updated, though their expertId is still
        // overwritten in memory.
        expertDetailDto.getExpertAchievements().forEach(expertAchievement -> {
            expertAchievement.setExpertId(expertDetailDto.getExpert().getExpertId());
            if(expertAchievement.getExpertAchievementId() == null){
                expertAchievementRepository.insertSelective(expertAchievement);
            }
        });
    }
}
