/*
 * Reads issue lines for the sourcing module, adding reads beyond the generic single-table
 * operations inherited from BaseRepositoryImpl. Every query is handed to IssueLineMapper. The
 * paged variants wrap the mapper call in a lambda so that PageHelper applies the page limits to
 * that one query. listReferIssue also turns the caller's id list into a single comma-separated
 * string before the query runs.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ClarifyParamDTO;
import org.elvivan.source.share.api.dto.IssueLineParamDTO;
import org.elvivan.source.share.domain.entity.IssueLine;
import org.elvivan.source.share.domain.repository.IssueLineRepository;
import org.elvivan.source.share.infra.mapper.IssueLineMapper;

@Component
public class IssueLineRepositoryImpl extends BaseRepositoryImpl<IssueLine> implements IssueLineRepository {

    @Autowired
    private IssueLineMapper issueLineMapper;

    @Override
    public Page<IssueLine> queryList(IssueLineParamDTO paramDTO, PageRequest pageRequest) {
        // The mapper call must stay inside the lambda, because PageHelper pages and sorts only the
        // query run within it; the unpaged overload below runs the same mapper query over every
        // row.
        return PageHelper.doPageAndSort(pageRequest, () -> issueLineMapper.queryList(paramDTO));
    }

    @Override
    public List<IssueLine> queryList(IssueLineParamDTO paramDTO) {
        return issueLineMapper.queryList(paramDTO);
    }

    @Override
    public IssueLine queryById(Long tenantId, Long issueLineId) {
        return issueLineMapper.queryById(tenantId, issueLineId);
    }

    @Override
    public Page<IssueLine> queryIssueLineList(IssueLineParamDTO paramDTO, PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> issueLineMapper.queryIssueLineList(paramDTO));
    }

    @Override
    public Page<IssueLine> listReferIssue(ClarifyParamDTO paramDTO, PageRequest pageRequest) {
        // CollectionUtils.isEmpty treats a null list the same as an empty one, so both cases take
        // this branch.
        if (CollectionUtils.isEmpty(paramDTO.getIssueLineIds())) {
            // With no ids given, the mapper receives the literal "0" instead of a joined list.
            // doPage only paginates; unlike doPageAndSort it does not apply the request's sort.
            return PageHelper.doPage(pageRequest, () -> issueLineMapper.listReferIssue(paramDTO, "0"));
        }
        // The ids are joined with a comma and a space, so [3, 7] becomes "3, 7".
        String issueLineIds = paramDTO.getIssueLineIds().stream().map(Object::toString).collect(Collectors.joining(", "));
        return PageHelper.doPage(pageRequest, () -> issueLineMapper.listReferIssue(paramDTO, issueLineIds));
    }

    @Override
    public Page<IssueLine> queryIssueLineBySubmit(IssueLineParamDTO issueLineParamDTO, PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> issueLineMapper.queryIssueLineBySubmit(issueLineParamDTO));
    }
}
