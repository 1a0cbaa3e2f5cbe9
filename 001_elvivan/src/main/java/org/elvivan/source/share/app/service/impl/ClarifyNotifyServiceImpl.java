/*
 * Application service for clarification notices, which group clarification issues into a round
 * sent to experts and suppliers and collect their replies. A notice is drafted by
 * createExpertClarify and saved with its issue lines by createOrUpdateClarifyNotify. It is then
 * released with status PENDING, answered through saveReplyClarifyNotify and
 * submitReplyClarifyNotify, and removed by deleteClarifyNotify. Messages go through the bid
 * handler when sourceFrom is BID and through the rfx handler for any other value. Reply writes
 * name their exact columns through updateOptional and batchUpdateOptional, so other fields on the
 * passed objects are not written.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.core.base.AopProxy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.app.service.common.BidSendMessageHandle;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.share.api.dto.ClarifyNotifyQueryDTO;
import org.elvivan.source.share.app.service.ClarifyNotifyService;
import org.elvivan.source.share.domain.entity.ClarifyIssue;
import org.elvivan.source.share.domain.entity.ClarifyNotify;
import org.elvivan.source.share.domain.repository.ClarifyIssueRepository;
import org.elvivan.source.share.domain.repository.ClarifyNotifyRepository;
import org.elvivan.source.share.domain.service.IEvaluateDomainService;
import org.elvivan.source.share.domain.service.IExpertClarifyDomainService;
import org.elvivan.source.share.domain.vo.SourceParamVO;

@Service
public class ClarifyNotifyServiceImpl implements ClarifyNotifyService, AopProxy<ClarifyNotifyService> {

    @Autowired
    private ClarifyNotifyRepository clarifyNotifyRepository;

    @Autowired
    private IEvaluateDomainService evaluateDomainService;

    @Autowired
    private IExpertClarifyDomainService expertClarifyDomainService;

    @Autowired
    private ClarifyIssueRepository clarifyIssueRepository;

    @Autowired
    private BidSendMessageHandle bidSendMessageHandle;

    @Autowired
    private SendMessageHandle rfxSendMessageHandle;

    @Override
    public Page<ClarifyNotify> listClarifyNotify(ClarifyNotifyQueryDTO clarifyNotifyQuery, PageRequest pageRequest) {
        return PageHelper.doPage(pageRequest, () -> clarifyNotifyRepository.listClarifyNotify(clarifyNotifyQuery));
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void createOrUpdateClarifyNotify(ClarifyNotify clarifyNotify) {
        // At least one issue line is required, and the reply date is validated before anything is
        // stored; the notice is written before its issue lines are created or updated from it.
        Assert.notEmpty(clarifyNotify.getClarifyIssues(), "error.issue_line_can_not_be_null");
        clarifyNotify.validReplyDate();
        expertClarifyDomainService.createOrUpdateClarifyNotify(clarifyNotify);
        expertClarifyDomainService.createOrUpdateIssueByClarifyNotify(clarifyNotify.getClarifyIssues(), clarifyNotify);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void releaseClarifyNotify(ClarifyNotify clarifyNotify) {
        // Both statuses are set before saving so the released notice is stored as PENDING;
        // submitReplyClarifyNotify later only accepts a reply status of PENDING.
        clarifyNotify.setClarifyNotifyStatus("PENDING");
        clarifyNotify.setReplyStatus("PENDING");
        // Called through self(), the proxied bean, rather than this, so the call passes through
        // the Spring proxy and its transactional handling applies.
        self().createOrUpdateClarifyNotify(clarifyNotify);
        // 关联答疑单到澄清轮次
        expertClarifyDomainService.relevanceClarifyNotifyAndIssues(clarifyNotify);
        // 消息发送给专家、供应商
        if("BID".equals(clarifyNotify.getSourceFrom())) {
            bidSendMessageHandle.sendClarifyNotifyForExpertAndSupplier(clarifyNotify);
        } else {
            rfxSendMessageHandle.sendClarifyNotifyForExpertAndSupplier(clarifyNotify);
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer saveReplyClarifyNotify(ClarifyNotify clarifyNotify) {
        // 校验日期
        Assert.isTrue(clarifyNotify.getReplyEndDate().compareTo(new Date()) >= 0, "error.clarify_repaly_end_date_is_out");
        // 校验提交时投标人答案是否为空
        List<ClarifyIssue> clarifyIssues = clarifyNotify.getClarifyIssues();
        // Counts issues whose current answer is blank. With 3 issues and 1 blank, the check below
        // sees 2 answered and passes, while 3 blanks out of 3 fail with no_answer.
        Long clarifyIssueBlankCount = clarifyIssues.stream().filter(e -> StringUtils.isBlank(e.getCurrentAnswer())).count();
        Assert.isTrue(((long) clarifyIssues.size() - clarifyIssueBlankCount) > 0L, "error.clarify_issue.no_answer");
        // Any checkFlag other than 0, including null, stops on blanks: with the same 1 blank of 3
        // the method returns 0 and writes nothing, and only checkFlag 0 saves the partial answers.
        if(!Objects.equals(clarifyNotify.getCheckFlag(), 0) && clarifyIssueBlankCount > 0L) {
            return 0;
        }
        // A save stores only the reply title and the draft answer and attachment; the valid fields
        // are written only on submit.
        clarifyNotifyRepository.updateOptional(clarifyNotify, new String[]{"replyTitle"});
        clarifyIssueRepository.batchUpdateOptional(clarifyNotify.getClarifyIssues(), new String[]{"currentAnswer", "currentAttachmentUuid"});
        return 1;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer submitReplyClarifyNotify(Long organizationId, ClarifyNotify clarifyNotify) {
        // Reuses the save checks and writes; a 0 result from the blank-answer check is returned
        // unchanged with nothing written.
        Integer checkResult = this.saveReplyClarifyNotify(clarifyNotify);
        if(checkResult.equals(0)) {
            return checkResult;
        }
        // The status check runs after the draft save, but both share the transaction, so the
        // thrown exception rolls the saved draft back.
        if(!clarifyNotify.getReplyStatus().equals("PENDING")) {
            throw new CommonException("error.can_not_save_or_submit_status");
        }
        clarifyNotify.setClarifyNotifyStatus("ANSWERED");
        clarifyNotify.setReplyStatus("ANSWERED");
        clarifyNotify.setReplyBy(DetailsHelper.getUserDetails().getUserId());
        clarifyNotify.setReplyDate(new Date());
        clarifyNotifyRepository.updateOptional(clarifyNotify,
                new String[]{"clarifyNotifyStatus", "replyTitle", "replyStatus", "replyBy", "replyDate"});
        List<ClarifyIssue> clarifyIssues = clarifyNotify.getClarifyIssues();
        // Each draft answer and attachment is copied into the valid fields, which only this submit
        // path writes.
        for(ClarifyIssue clarifyIssue: clarifyIssues) {
            clarifyIssue.setValidAnswer(clarifyIssue.getCurrentAnswer());
            clarifyIssue.setValidAttachmentUuid(clarifyIssue.getCurrentAttachmentUuid());
        }
        clarifyIssueRepository.batchUpdateOptional(clarifyIssues, new String[]{"validAnswer", "validAttachmentUuid"});
        // 发送通知给专家，投标单位负责人
        if("BID".equals(clarifyNotify.getSourceFrom())) {
            bidSendMessageHandle.sendClarifyNotifyForExpertAndLeader(clarifyNotify);
        } else {
            rfxSendMessageHandle.sendClarifyNotifyForExpertAndLeader(clarifyNotify);
        }
        return 1;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public ClarifyNotify createExpertClarify(Long organizationId, Long sourceHeaderId, String sourceFrom,
                                               Long quotationHeaderId, Integer currentFlag) {
        // 获取出单据状态
        SourceParamVO sourceParam = evaluateDomainService.getSourceHeaderAndQuotationParam(sourceHeaderId, sourceFrom, quotationHeaderId);
        // The returned notice is only built and filled from the source header and quotation
        // parameters; it is not persisted here.
        ClarifyNotify clarifyNotify = new ClarifyNotify(organizationId, sourceHeaderId, sourceFrom, quotationHeaderId);
        clarifyNotify.initBySourceParamVO(sourceParam);
        // 若传入了引用标志，则更改答疑引用标志
        if(currentFlag != null) {
            ClarifyIssue clarifyIssue = new ClarifyIssue(organizationId, sourceHeaderId, sourceFrom, quotationHeaderId);
            clarifyIssue.setCurrentFlag(currentFlag);
            clarifyIssue.setAskedBy(DetailsHelper.getUserDetails().getUserId());
            clarifyIssueRepository.updateIssueCurrentFlag(clarifyIssue);
        }
        return clarifyNotify;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteClarifyNotify(ClarifyNotify clarifyNotify) {
        // The id must be present and the notice must exist, otherwise Assert throws
        // IllegalArgumentException before any change.
        Assert.notNull(clarifyNotify.getClarifyNotifyId(), "error.blank_request_param");
        Assert.notNull(clarifyNotifyRepository.selectByPrimaryKey(clarifyNotify), "error.data_not_exists");
        List<ClarifyIssue> clarifyIssueDeleteList = new ArrayList<>();
        List<ClarifyIssue> clarifyIssueUpdateList = new ArrayList<>();
        ClarifyIssue clarifyIssue = new ClarifyIssue();
        clarifyIssue.setClarifyNotifyId(clarifyNotify.getClarifyNotifyId());
        List<ClarifyIssue> clarifyIssueList = clarifyIssueRepository.select(clarifyIssue);
        if(CollectionUtils.isNotEmpty(clarifyIssueList)) {
            clarifyIssueList.forEach(e -> {
                // LEADER提出的问题删除，其余问题清除与澄清单的关联字段
                if("LEADER".equals(e.getIssueFrom())) {
                    clarifyIssueDeleteList.add(e);
                } else {
                    e.setLeaderLineNum(null);
                    e.setLeaderDescription(null);
                    e.setLeaderAttachmentUuid(null);
                    e.setClarifyNotifyId(null);
                    // referenceFlag is reset to 0 along with the leader fields, so the unlinked
                    // issue no longer carries this notice's data.
                    e.setReferenceFlag(0);
                    clarifyIssueUpdateList.add(e);
                }
            });
        }
        // The notice is deleted before its issues are removed or unlinked; all three writes share
        // one transaction, so a failure in the batch steps undoes the delete.
        clarifyNotifyRepository.deleteByPrimaryKey(clarifyNotify);
        if(CollectionUtils.isNotEmpty(clarifyIssueDeleteList)) {
            clarifyIssueRepository.batchDeleteByPrimaryKey(clarifyIssueDeleteList);
        }
        if(CollectionUtils.isNotEmpty(clarifyIssueUpdateList)) {
            clarifyIssueRepository.batchUpdateByPrimaryKey(clarifyIssueUpdateList);
        }
    }
}
