/*
 * Forwards clarification-issue reads and a flag update straight to ClarifyIssueMapper and adds no
 * logic of its own. Generic single-table operations are inherited from BaseRepositoryImpl.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ClarifyIssue;
import org.elvivan.source.share.domain.repository.ClarifyIssueRepository;
import org.elvivan.source.share.infra.mapper.ClarifyIssueMapper;

@Component
public class ClarifyIssueRepositoryImpl extends BaseRepositoryImpl<ClarifyIssue> implements ClarifyIssueRepository {
    @Autowired
    private ClarifyIssueMapper clarifyIssueMapper;

    @Override
    public List<ClarifyIssue> listClarifyIssue(ClarifyIssue clarifyIssue) {
        return clarifyIssueMapper.listClarifyIssue(clarifyIssue);
    }

    @Override
    public List<ClarifyIssue> listExpertClarifyIssue(ClarifyIssue clarifyIssue) {
        // This is a separate mapper query from listClarifyIssue that takes the same filter type.
        // The two results are never merged here.
        return clarifyIssueMapper.listExpertClarifyIssue(clarifyIssue);
    }

    @Override
    public int updateIssueCurrentFlag(ClarifyIssue clarifyIssue) {
        // Returns the mapper's update count unchanged, so zero means no row matched the given
        // issue.
        return clarifyIssueMapper.updateIssueCurrentFlag(clarifyIssue);
    }
}
