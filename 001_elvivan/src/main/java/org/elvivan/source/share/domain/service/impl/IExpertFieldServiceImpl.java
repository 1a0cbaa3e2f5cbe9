/*
 * Saves an expert's field rows from the DTO and links each one to the expert header's id.
 * insertOrUpdate inserts rows without a key and updates the others selectively, while insert only
 * adds the new rows.
 */
package org.elvivan.source.share.domain.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpertDetailDto;
import org.elvivan.source.share.domain.repository.ExpertFieldRepository;
import org.elvivan.source.share.domain.service.IExpertFieldService;

@Component
public class IExpertFieldServiceImpl implements IExpertFieldService {

    @Autowired
    private ExpertFieldRepository expertFieldRepository;

    @Override
    public void insertOrUpdate(ExpertDetailDto expertDetailDto) {
        expertDetailDto.getExpertFields().forEach(i ->{
            // The expert header must already have an id, since it is copied onto every row.
            i.setExpertId(expertDetailDto.getExpert().getExpertId());
            if (i.getExpertFieldId() == null){
                expertFieldRepository.insertSelective(i);
            }else {
                expertFieldRepository.updateByPrimaryKeySelective(i);
            }
        });

    }

    @Override
    public void insert(ExpertDetailDto expertDetailDto) {
        expertDetailDto.getExpertFields().forEach(i ->{
            i.setExpertId(expertDetailDto.getExpert().getExpertId());
            // Rows that already have a key are skipped here, so edits to existing fields are not
            // written on this path.
            if (i.getExpertFieldId() == null){
                expertFieldRepository.insertSelective(i);
            }
        });

    }
}
