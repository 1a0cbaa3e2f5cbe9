/*
 * Declares paged issue-line queries and a bulk deletion. Every query takes the same
 * IssueLineParamDTO filter plus a PageRequest and returns a Page of IssueLine, so all four
 * listings share one filter type.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.api.dto.IssueLineParamDTO;
import org.elvivan.source.share.domain.entity.IssueLine;

/**
 * (IssueLine)应用服务
 */
public interface IssueLineService {


    /**
     * 查询问题单据头行
     * @param issueLineParamDTO 查询条件
     * @param pageRequest 分页请求参数
     * @return Page<IssueLine>
     */
    Page<IssueLine> listIssue(IssueLineParamDTO issueLineParamDTO, PageRequest pageRequest);

    Page<IssueLine> listIssueLine(IssueLineParamDTO issueLineParamDTO, PageRequest pageRequest);

    /**
     * Deletes by an ID list alone, with no tenant or header argument, and returns nothing.
     */
    void deleteIssueLine(List<Long> issueLineIds);

    Page<IssueLine> issueLineList(IssueLineParamDTO issueLineParamDTO, PageRequest pageRequest);

    Page<IssueLine> queryIssueLineBySubmit(IssueLineParamDTO issueLineParamDTO, PageRequest pageRequest);

}
