/*
 * Saves batches of scoring templates for a tenant and passes paged and LOV queries straight to the
 * repository. A save treats rows with a non-zero templateId as updates, checks the codes of the
 * remaining new rows for clashes and inserts them. For each update it then compares the stored
 * score mode and deletes that template's assignments when the mode changed. The ids of all saved
 * templates are returned, new ones first.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.ObjectUtils;
import org.elvivan.source.share.api.dto.ScoreTemplateDTO;
import org.elvivan.source.share.app.service.ScoreTemplateService;
import org.elvivan.source.share.domain.entity.ScoreTemplate;
import org.elvivan.source.share.domain.repository.ScoreTemplateRepository;
import org.elvivan.source.share.domain.repository.ScoreTmplAssignRepository;

@Service
public class ScoreTemplateServiceImpl implements ScoreTemplateService {

    @Autowired
    private ScoreTemplateRepository scoreTemplateRepository;
    @Autowired
    private ScoreTmplAssignRepository scoreTmplAssignRepository;

    private static final String SCORE_MODE_NONE= "NONE";

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<Long> saveScoreTemplates(Long organizationId, List<ScoreTemplate> scoreTemplates) {
        Assert.notNull(scoreTemplates, "error.not_found");
        List<ScoreTemplate> updateTemps = new ArrayList<>();
        List<String> templateCode = new ArrayList<>();
        // Rows with a null or 0L templateId count as new. Update rows have their code cleared
        // while removeAll runs and restored afterwards by index, so templateCode and updateTemps
        // must stay in the same order.
        scoreTemplates.forEach(scoreTmpl -> {
            scoreTmpl.setTenantId(organizationId);
            if (!ObjectUtils.isEmpty(scoreTmpl.getTemplateId()) && !scoreTmpl.getTemplateId().equals(0L)) {
                updateTemps.add(scoreTmpl);
                templateCode.add(scoreTmpl.getTemplateCode());
                scoreTmpl.setTemplateCode(null);
            }
        });
        // 筛选要新增的模板
        scoreTemplates.removeAll(updateTemps);
        for (int i = 0; i < updateTemps.size(); i++) {
            updateTemps.get(i).setTemplateCode(templateCode.get(i));
        }
        // Only the remaining new rows are checked for code clashes, and the first clash's code is
        // reported in the error.
        List<ScoreTemplate> checkScoreTemplates = scoreTemplateRepository.checkTemplateCode(scoreTemplates,organizationId);
        if(!ObjectUtils.isEmpty(checkScoreTemplates)){
            throw new CommonException("error.check.template.code",checkScoreTemplates.get(0).getTemplateCode());
        }
        if (!ObjectUtils.isEmpty(scoreTemplates)) {
            scoreTemplateRepository.batchInsertSelective(scoreTemplates);
        }

        List<Long> ids = new ArrayList<>();
        updateTemps.forEach(scoreTemp -> {
            // A changed score mode drops the template's assignments, and a switch to NONE also
            // clears the business and technology weights. For example, stored mode A and new mode
            // NONE give null weights and queue the id for assignment deletion.
            ScoreTemplate temp = scoreTemplateRepository.queryScoreModeById(scoreTemp.getTemplateId(),scoreTemp.getTenantId());
            if(!temp.getScoreMode().equals(scoreTemp.getScoreMode())){
                if(scoreTemp.getScoreMode().equals(SCORE_MODE_NONE)){
                    scoreTemp.setBusinessWeight(null);
                    scoreTemp.setTechnologyWeight(null);
                }
                ids.add(scoreTemp.getTemplateId());
            }
        });
        if (!ObjectUtils.isEmpty(ids)) {
            scoreTmplAssignRepository.batchDeleteScoreTmplAssignByTmplId(organizationId,ids);
        }
        // A full primary-key update, so null fields such as the cleared weights are written as
        // null.
        scoreTemplateRepository.batchUpdateByPrimaryKey(updateTemps);

        // Mutates the caller's list by appending the update rows after the new ones, which puts
        // the inserted ids first in the result.
        scoreTemplates.addAll(updateTemps);
        return scoreTemplates.stream().map(ScoreTemplate::getTemplateId).collect(Collectors.toList());
    }

    @Override
    public Page<ScoreTemplate> pageScoreTemplate(PageRequest pageRequest, ScoreTemplateDTO scoreTemplateDTO, Long organizationId) {
        return scoreTemplateRepository.pageScoreTemplate(pageRequest,scoreTemplateDTO, organizationId);
    }

    @Override
    public Page<ScoreTemplate> listScoreTemplateForLov(PageRequest pageRequest, ScoreTemplateDTO scoreTemplateDTO, Long organizationId) {
        return scoreTemplateRepository.listScoreTemplateForLov(pageRequest, scoreTemplateDTO, organizationId);
    }
}
