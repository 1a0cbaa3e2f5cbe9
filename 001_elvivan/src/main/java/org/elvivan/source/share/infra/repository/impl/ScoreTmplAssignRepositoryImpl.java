/*
 * Manages score template assignments: a paged query through PageHelper and a batch delete by
 * template ids within an organization. Both delegate to ScoreTmplAssignMapper.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ScoreTmplAssignDTO;
import org.elvivan.source.share.domain.entity.ScoreTmplAssign;
import org.elvivan.source.share.domain.repository.ScoreTmplAssignRepository;
import org.elvivan.source.share.infra.mapper.ScoreTmplAssignMapper;

@Component
public class ScoreTmplAssignRepositoryImpl extends BaseRepositoryImpl<ScoreTmplAssign> implements ScoreTmplAssignRepository {

    @Autowired
    private ScoreTmplAssignMapper scoreTmplAssignMapper;

    @Override
    public Page<ScoreTmplAssign> queryScoreTmplAssignList(PageRequest pageRequest, ScoreTmplAssignDTO scoreTmplAssignDTO) {
        // Page number, size and sort come from pageRequest and all filter values come from the
        // DTO; no organization id is added here.
        return PageHelper.doPageAndSort(pageRequest, () -> scoreTmplAssignMapper.queryScoreTmplAssignList(scoreTmplAssignDTO));
    }

    @Override
    public void batchDeleteScoreTmplAssignByTmplId(Long organizationId, List<Long> idsList) {
        // Deletes for all ids in idsList in a single mapper call, scoped by organizationId.
        // Nothing is returned, so callers get no count of removed rows.
        scoreTmplAssignMapper.batchDeleteScoreTmplAssignByTmplId(organizationId,idsList);
    }
}
