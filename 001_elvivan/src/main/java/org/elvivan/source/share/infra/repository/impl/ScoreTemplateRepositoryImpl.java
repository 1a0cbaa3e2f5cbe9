/*
 * Reads score templates scoped to an organization: a paged list, a code check against a batch of
 * templates, a single score mode lookup and a list for LOV selection. All go through
 * ScoreTemplateMapper. The paged list and the LOV list are both wrapped in PageHelper.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ScoreTemplateDTO;
import org.elvivan.source.share.domain.entity.ScoreTemplate;
import org.elvivan.source.share.domain.repository.ScoreTemplateRepository;
import org.elvivan.source.share.infra.mapper.ScoreTemplateMapper;

@Component
public class ScoreTemplateRepositoryImpl extends BaseRepositoryImpl<ScoreTemplate> implements ScoreTemplateRepository {

    @Autowired
    private ScoreTemplateMapper scoreTemplateMapper;

    @Override
    @ProcessLovValue
    public Page<ScoreTemplate> pageScoreTemplate(PageRequest pageRequest, ScoreTemplateDTO scoreTemplateDTO, Long organizationId) {
        // The @ProcessLovValue processing applies to the Page returned here, after doPageAndSort
        // has run the query with the page, size and sort from pageRequest.
        return PageHelper.doPageAndSort(pageRequest, () -> scoreTemplateMapper.queryScoreTemplates(scoreTemplateDTO, organizationId));
    }

    @Override
    public List<ScoreTemplate> checkTemplateCode(List<ScoreTemplate> scoreTemplateList, Long organizationId) {
        // Sends the whole template list and the organization id in one mapper call and returns the
        // templates that statement matches.
        return scoreTemplateMapper.checkTemplateCode(scoreTemplateList, organizationId);
    }

    @Override
    public ScoreTemplate queryScoreModeById(Long templateId, Long organizationId) {
        return scoreTemplateMapper.queryScoreModeById(templateId, organizationId);
    }

    @Override
    public Page<ScoreTemplate> listScoreTemplateForLov(PageRequest pageRequest, ScoreTemplateDTO scoreTemplateDTO,
                                                       Long organizationId) {
        // This query runs inside PageHelper, so only the requested page of matching rows is loaded,
        // in the query's own order, and the Page total counts all matching rows.
        return PageHelper.doPage(pageRequest, () -> scoreTemplateMapper.listScoreTemplateForLov(scoreTemplateDTO, organizationId));
    }
}
