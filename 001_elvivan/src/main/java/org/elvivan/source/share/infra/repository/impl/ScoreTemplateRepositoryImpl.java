/*
 * Reads score templates scoped to an organization: a paged list, a code check against a batch of
 * templates, a single score mode lookup and a list for LOV selection. All go through
 * ScoreTemplateMapper. The paged list is wrapped in PageHelper, while the LOV list is wrapped into
 * a Page by hand.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.domain.PageInfo;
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
        // This query runs outside PageHelper, so every matching row is loaded, not just one page.
        List<ScoreTemplate> resultList = scoreTemplateMapper.listScoreTemplateForLov(scoreTemplateDTO, organizationId);
        // The Page is built from the full list, with pageRequest's page and size as metadata and a
        // total equal to the list size. For example, 25 rows with page 0 and size 10 give a Page
        // holding all 25 rows and a total of 25.
        return new Page<>(resultList, new PageInfo(pageRequest.getPage(), pageRequest.getSize()), resultList.size());
    }
}
