/*
 * Application service for clarification issues raised against a sourcing document. Writes stamp
 * the current user from DetailsHelper as askedBy and set the issue status by origin, then hand
 * persistence to the expert-clarify domain service. Reads are paged by wrapping repository queries
 * in PageHelper.doPage. Listing for a source header and submitting both work on the calling user's
 * issues whose currentFlag is 1.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.app.service.ClarifyIssueService;
import org.elvivan.source.share.domain.entity.ClarifyIssue;
import org.elvivan.source.share.domain.repository.ClarifyIssueRepository;
import org.elvivan.source.share.domain.service.IExpertClarifyDomainService;
import org.elvivan.source.share.infra.utils.ShareCommonUtil;

@Service
public class ClarifyIssueServiceImpl implements ClarifyIssueService {

    @Autowired
    private ClarifyIssueRepository clarifyIssueRepository;

    @Autowired
    private IExpertClarifyDomainService expertClarifyDomainService;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public List<ClarifyIssue> createOrUpdateClarifyIssue(List<ClarifyIssue> clarifyIssues, ClarifyIssue clarifyIssue) {
        // An empty or null batch is a no-op that returns null, not an empty list, so callers must
        // handle null.
        if(CollectionUtils.isEmpty(clarifyIssues)) {
            return null;
        }
        // Issues raised by the LEADER take their description from the leader text and go straight
        // to SUBMITTED; every other origin starts as NEW.
        if("LEADER".equals(clarifyIssue.getIssueFrom())) {
            clarifyIssue.setDescription(clarifyIssue.getLeaderDescription());
            clarifyIssue.setClarifyIssueStatus("SUBMITTED");
        } else {
            clarifyIssue.setClarifyIssueStatus("NEW");
        }
        clarifyIssue.setAskedBy(DetailsHelper.getUserDetails().getUserId());
        return expertClarifyDomainService.createOrUpdateClarifyIssue(clarifyIssues, clarifyIssue);
    }

    @Override
    public Page<ClarifyIssue> listClarifyIssue(PageRequest pageRequest, ClarifyIssue clarifyIssue) {
        // PageHelper applies the page and sort of pageRequest to the query run inside the lambda.
        return PageHelper.doPage(pageRequest, () -> clarifyIssueRepository.listClarifyIssue(clarifyIssue));
    }

    @Override
    public Page<ClarifyIssue> selectSourceHeaderClarifyIssue(PageRequest pageRequest, ClarifyIssue clarifyIssue) {
        // When ids are supplied, their current flag is updated first, so the query below, which
        // filters on currentFlag 1 and the calling user, already sees the change.
        if(CollectionUtils.isNotEmpty(clarifyIssue.getClarifyIssueIds())) {
            clarifyIssue.setCurrentFlag(1);
            clarifyIssue.setAskedBy(DetailsHelper.getUserDetails().getUserId());
            clarifyIssueRepository.updateIssueCurrentFlag(clarifyIssue);
        }
        clarifyIssue.setCurrentFlag(1);
        clarifyIssue.setAskedBy(DetailsHelper.getUserDetails().getUserId());
        return PageHelper.doPage(pageRequest, () -> clarifyIssueRepository.listClarifyIssue(clarifyIssue));
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void submitClarifyIssueList(Long organizationId, Long sourceHeaderId, String sourceFrom, Long quotationHeaderId, List<ClarifyIssue> clarifyIssueList) {
        ClarifyIssue clarifyIssue = new ClarifyIssue(organizationId, sourceHeaderId, sourceFrom, quotationHeaderId);
        clarifyIssue.setClarifyIssueStatus("SUBMITTED");
        clarifyIssue.setIssueFrom("EXPERT");
        expertClarifyDomainService.createOrUpdateClarifyIssue(clarifyIssueList, clarifyIssue);

        // Clearing the status keeps it out of the select criteria. Every current issue of this
        // user on the document is then picked up, not only the ones just saved, and all of them
        // move to SUBMITTED with only that column written.
        clarifyIssue.setClarifyIssueStatus(null);
        clarifyIssue.setCurrentFlag(1);
        clarifyIssue.setAskedBy(DetailsHelper.getUserDetails().getUserId());
        List<ClarifyIssue> clarifyIssueListAll = clarifyIssueRepository.select(clarifyIssue);
        clarifyIssueListAll.forEach(e -> e.setClarifyIssueStatus("SUBMITTED"));
        clarifyIssueRepository.batchUpdateOptional(clarifyIssueListAll, new String[]{"clarifyIssueStatus"});
    }

    @Override
    public Page<ClarifyIssue> selectExpertClarifyIssue(PageRequest pageRequest, ClarifyIssue clarifyIssue) {
        Long expertId = DetailsHelper.getUserDetails().getUserId();
        clarifyIssue.setAskedBy(expertId);
        return PageHelper.doPage(pageRequest, () -> clarifyIssueRepository.listExpertClarifyIssue(clarifyIssue));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchDeleteByPrimaryKey(List<Long> clarifyIssueIds) {
        ShareCommonUtil.batchDeleteByIds(clarifyIssueIds, clarifyIssueRepository);
    }
}
