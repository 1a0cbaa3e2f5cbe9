/*
 * Reads issue lines through the repository's paged queries and deletes lines in bulk while their
 * headers are still NEW. The read methods pass their parameters straight through, while
 * deleteIssueLine checks every parent header before removing anything.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.api.dto.IssueLineParamDTO;
import org.elvivan.source.share.app.service.IssueLineService;
import org.elvivan.source.share.domain.entity.IssueHeader;
import org.elvivan.source.share.domain.entity.IssueLine;
import org.elvivan.source.share.domain.repository.IssueHeaderRepository;
import org.elvivan.source.share.domain.repository.IssueLineRepository;

@Service
public class IssueLineServiceImpl implements IssueLineService {

    @Autowired
    private IssueHeaderRepository issueHeaderRepository;
    @Autowired
    private IssueLineRepository issueLineRepository;

    /**
     * Runs the same query as listIssueLine; both delegate to queryList with the given filter and
     * page request.
     */
    @Override
    public Page<IssueLine> listIssue(IssueLineParamDTO paramDTO, PageRequest pageRequest) {
        return this.issueLineRepository.queryList(paramDTO, pageRequest);
    }

    @Override
    public Page<IssueLine> listIssueLine(IssueLineParamDTO paramDTO, PageRequest pageRequest) {
        return this.issueLineRepository.queryList(paramDTO, pageRequest);
    }

    @Override
    @Transactional(
        rollbackFor = {Exception.class}
    )
    public void deleteIssueLine(List<Long> issueLineIds) {
        List<IssueLine> issueLines = this.issueLineRepository.selectByIds(issueLineIds.stream().map(Objects::toString).collect(Collectors.joining(",")));
        if (issueLines.isEmpty()) {
            throw new CommonException("error.data_not_exists");
        } else {
            for (IssueLine issueLine : issueLines) {
                // The header is loaded once per line, so lines that share a header have it loaded
                // and checked again each time.
                IssueHeader issueHeader = (IssueHeader)this.issueHeaderRepository.selectByPrimaryKey(issueLine.getIssueHeaderId());
                if (!"NEW".equals(issueHeader.getIssueStatus())) {
                    throw new CommonException("error.does_not_support_delete_status");
                }
            }
            this.issueLineRepository.batchDeleteByPrimaryKey(issueLines);
        }
    }

    @Override
    public Page<IssueLine> issueLineList(IssueLineParamDTO issueLineParamDTO, PageRequest pageRequest) {
        return this.issueLineRepository.queryIssueLineList(issueLineParamDTO, pageRequest);
    }

    @Override
    public Page<IssueLine> queryIssueLineBySubmit(IssueLineParamDTO issueLineParamDTO, PageRequest pageRequest) {
        return this.issueLineRepository.queryIssueLineBySubmit(issueLineParamDTO, pageRequest);
    }
}
