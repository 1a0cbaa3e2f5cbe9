/*
 * Queries score indicators for an organization, either as a page or as a full list, and reads two
 * string lists from ScoreIndicMapper. queryScoreIndic and queryScoreIndicateList run the same
 * mapper statement with the same arguments. The only difference is that the first wraps the
 * statement in PageHelper paging and sorting.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ScoreIndicDTO;
import org.elvivan.source.share.domain.entity.ScoreIndic;
import org.elvivan.source.share.domain.repository.ScoreIndicRepository;
import org.elvivan.source.share.infra.mapper.ScoreIndicMapper;

@Component
public class ScoreIndicRepositoryImpl extends BaseRepositoryImpl<ScoreIndic> implements ScoreIndicRepository {

    @Autowired
    private ScoreIndicMapper scoreIndicMapper;

    @Override
    public Page<ScoreIndic> queryScoreIndic(PageRequest pageRequest, Long organizationId, ScoreIndicDTO scoreIndicDTO) {
        return PageHelper.doPageAndSort(pageRequest, ()-> scoreIndicMapper.queryScoreIndic(organizationId, scoreIndicDTO));
    }

    @Override
    public List<String> queryDate(Long organizationId, List<ScoreIndic> scoreIndicList) {
        // Passes the whole scoreIndicList to one mapper call, so the result covers all given
        // indicators at once rather than one query per item.
        return scoreIndicMapper.queryDate(organizationId, scoreIndicList);
    }

    @Override
    public List<String> selectIndicsByTenantId(Long tenantId) {
        // Filters by tenantId only and returns strings rather than entities.
        return scoreIndicMapper.selectIndicsByTenantId(tenantId);
    }

    @Override
    public List<ScoreIndic> queryScoreIndicateList(Long organizationId, ScoreIndicDTO scoreIndicate) {
        return scoreIndicMapper.queryScoreIndic(organizationId, scoreIndicate);
    }

}
