/*
 * Persists expert clarification issues and clarification notices. Issues are inserted or
 * batch-updated, and the columns written on update depend on who raised them. Notices get a
 * generated number on insert. Submitted issues can then be tied to a notice, numbered and marked
 * sent. New issue and notice numbers come from CodeRuleBuilder rules. The two list-based methods
 * run in one transaction, so a failure on any entry rolls back the whole call.
 */
package org.elvivan.source.share.domain.service.impl;

import io.choerodon.core.oauth.DetailsHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.LongAdder;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.share.domain.entity.ClarifyIssue;
import org.elvivan.source.share.domain.entity.ClarifyNotify;
import org.elvivan.source.share.domain.repository.ClarifyIssueRepository;
import org.elvivan.source.share.domain.repository.ClarifyNotifyRepository;
import org.elvivan.source.share.domain.service.IExpertClarifyDomainService;

@Component
public class ExpertClarifyDomainServiceImpl implements IExpertClarifyDomainService {

	@Autowired
	private ClarifyIssueRepository clarifyIssueRepository;

	@Autowired
	private ClarifyNotifyRepository clarifyNotifyRepository;

	@Autowired
	private CodeRuleBuilder codeRuleBuilder;

	/**
	 * The second argument is a template that supplies context and status for every entry. New
	 * entries are inserted in one batch and existing ones updated in another. The result lists
	 * inserted entries first, then updated ones, not in input order.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public List<ClarifyIssue> createOrUpdateClarifyIssue(List<ClarifyIssue> clarifyIssues, ClarifyIssue clarifyIssue) {
		// A null or empty list fails fast with IllegalArgumentException carrying
		// "error.not_found".
		Assert.notEmpty(clarifyIssues, "error.not_found");

		//新增
		List<ClarifyIssue> addList = new ArrayList<>();

		//更新
		List<ClarifyIssue> updateList = new ArrayList<>();

		List<ClarifyIssue> returnList = new ArrayList<>();

		clarifyIssues.forEach(clarifyIssueParam ->{
			// initInfo runs before the new/existing split, so inserts and updates both receive the
			// template's data.
			clarifyIssueParam.initInfo(clarifyIssue);

			if(null == clarifyIssueParam.getClarifyIssueId()){
				clarifyIssueParam.setAskedDate(new Date());
				// Each new entry makes its own call to rule SSRC.EXPERT_CLARIFY_NUM. Its status is
				// copied from the template even when that status is null.
				clarifyIssueParam.setClarifyIssueNum(codeRuleBuilder.generateCode("SSRC.EXPERT_CLARIFY_NUM", null));
				clarifyIssueParam.setClarifyIssueStatus(clarifyIssue.getClarifyIssueStatus());
				addList.add(clarifyIssueParam);
			}
			else{
				// Existing entries keep their own status unless the template carries one.
				if(null != clarifyIssue.getClarifyIssueStatus()){
					clarifyIssueParam.setClarifyIssueStatus(clarifyIssue.getClarifyIssueStatus());
				}
				updateList.add(clarifyIssueParam);
			}
		});

		if(CollectionUtils.isNotEmpty(addList)){
			//新增
			clarifyIssueRepository.batchInsertSelective(addList);
			returnList.addAll(addList);
		}

		if(CollectionUtils.isNotEmpty(updateList)){
			//更新
			if("LEADER".equals(clarifyIssue.getIssueFrom())) {
				clarifyIssueRepository.batchUpdateOptional(updateList,
						"clarifyIssueStatus",
						"leaderDescription",
						"leaderAttachmentUuid",
						"referenceFlag",
						"clarifyNotifyId");
			}
			else if("EXPERT".equals(clarifyIssue.getIssueFrom())){
				clarifyIssueRepository.batchUpdateOptional(updateList,
						"clarifyIssueStatus",
						"description",
						"attachmentUuid",
						"referenceFlag",
						"currentFlag");
			}
			else{
				// Any other issueFrom value, including null, writes only the current answer
				// columns, so status is not updated here.
				clarifyIssueRepository.batchUpdateOptional(updateList,
						"currentAnswer",
						"currentAttachmentUuid");
			}
			returnList.addAll(updateList);
		}
		return returnList;
	}

	@Override
	public void createOrUpdateClarifyNotify(ClarifyNotify clarifyNotify) {
		// Only a PENDING notice is stamped with the current time and user. For other statuses, the
		// update still writes submittedDate and submittedBy with whatever the object holds.
		if("PENDING".equals(clarifyNotify.getClarifyNotifyStatus())){
			clarifyNotify.setSubmittedDate(new Date());
			clarifyNotify.setSubmittedBy(DetailsHelper.getUserDetails().getUserId());
		}

		// A null id means a new notice: it gets a number from rule SSRC.CLARIFY_NOTIFY_NUM and is
		// inserted selectively.
		if(clarifyNotify.getClarifyNotifyId() == null){
			clarifyNotify.setClarifyNotifyNum(codeRuleBuilder.generateCode("SSRC.CLARIFY_NOTIFY_NUM", null));
			clarifyNotifyRepository.insertSelective(clarifyNotify);
		}
		else{
			clarifyNotifyRepository.updateOptional(clarifyNotify,
					"submittedDate",
					"submittedBy",
					"clarifyNotifyTitle",
					"replyEndDate",
					"replyRequirement",
					"clarifyNotifyStatus",
					"replyStatus");
		}
	}

	@Override
	public void relevanceClarifyNotifyAndIssues(ClarifyNotify clarifyNotify) {
		// Looks up SUBMITTED issues that match the notice's tenant, source header, source-from,
		// quotation header and notify id.
		ClarifyIssue clarifyIssueParam = new ClarifyIssue(clarifyNotify.getTenantId(),
				clarifyNotify.getSourceHeaderId(), clarifyNotify.getSourceFrom(), clarifyNotify.getQuotationHeaderId());

		clarifyIssueParam.setClarifyNotifyId(clarifyNotify.getClarifyNotifyId());
		clarifyIssueParam.setClarifyIssueStatus("SUBMITTED");
		List<ClarifyIssue> clarifyIssues = clarifyIssueRepository.listClarifyIssue(clarifyIssueParam);

		// Numbers the found issues 1..n in list order and marks each SENT. Three issues get
		// leaderLineNum 1, 2 and 3.
		LongAdder longAdder = new LongAdder();
		clarifyIssues.forEach(clarifyIssue ->{
			longAdder.increment();
			clarifyIssue.setLeaderLineNum(longAdder.longValue());
			clarifyIssue.setClarifyNotifyId(clarifyNotify.getClarifyNotifyId());
			clarifyIssue.setClarifyIssueStatus("SENT");
		});
		longAdder.reset();
		clarifyIssueRepository.batchUpdateOptional(clarifyIssues,
				"clarifyIssueStatus",
				"leaderLineNum",
				"attachmentUuid");
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public List<ClarifyIssue> createOrUpdateIssueByClarifyNotify(List<ClarifyIssue> clarifyIssues, ClarifyNotify clarifyNotify) {
		// A null or empty list fails with IllegalArgumentException carrying
		// "error.data_not_exists".
		Assert.notEmpty(clarifyIssues, "error.data_not_exists");
		List<ClarifyIssue> refeFlagList = new ArrayList<>();

		Date date = new Date();//相同对象值要保持一致
		Long userId = DetailsHelper.getUserDetails().getUserId();//相同对象值要保持一致
		clarifyIssues.forEach(clarifyIssue->{
			// New entries take tenant, source and quotation ids from the notice. They are marked
			// SUBMITTED and LEADER and inserted one at a time.
			if(clarifyIssue.getClarifyIssueId() == null){
				//创建
				clarifyIssue.setTenantId(clarifyNotify.getTenantId());
				clarifyIssue.setClarifyIssueStatus("SUBMITTED");
				clarifyIssue.setSourceHeaderId(clarifyNotify.getSourceHeaderId());
				clarifyIssue.setSourceFrom(clarifyNotify.getSourceFrom());
				clarifyIssue.setQuotationHeaderId(clarifyNotify.getQuotationHeaderId());
				// Only entries flagged as referenced are linked to the notice. Others have their
				// link cleared to null.
				if(BaseConstants.Flag.YES.equals(clarifyIssue.getReferenceFlag())){
					clarifyIssue.setClarifyNotifyId(clarifyNotify.getClarifyNotifyId());
				}
				else{
					clarifyIssue.setClarifyNotifyId(null);
				}
				clarifyIssue.setAskedBy(userId);
				clarifyIssue.setAskedDate(date);
				clarifyIssue.setIssueFrom("LEADER");
				clarifyIssue.setClarifyIssueNum(codeRuleBuilder.generateCode("SSRC.EXPERT_CLARIFY_NUM", null));
				clarifyIssueRepository.insertSelective(clarifyIssue);
			}
			else{
				//更新
				clarifyIssue.setLastUpdatedBy(userId);
				clarifyIssue.setLastUpdateDate(date);
				// On update the link follows the flag too, so clearing the flag detaches an
				// existing issue from the notice.
				if(BaseConstants.Flag.YES.equals(clarifyIssue.getReferenceFlag())){
					clarifyIssue.setClarifyNotifyId(clarifyNotify.getClarifyNotifyId());
				}
				else{
					clarifyIssue.setClarifyNotifyId(null);
				}
				// For leader-raised issues, description is overwritten with leaderDescription, so
				// both columns hold the same text after the update.
				if("LEADER".equals(clarifyIssue.getIssueFrom())){
					clarifyIssue.setDescription(clarifyIssue.getLeaderDescription());
				}

				clarifyIssueRepository.updateOptional(clarifyIssue,
						"clarifyNotifyId",
						"description",
						"leaderDescription",
						"referenceFlag",
						"leaderAttachmentUuid",
						"lastUpdateDate",
						"lastUpdatedBy");
			}
			// Returns only entries whose reference flag is 1, whether inserted or updated. Entries
			// with a null flag are left out.
			if(clarifyIssue.getReferenceFlag() != null && clarifyIssue.getReferenceFlag() == 1){
				refeFlagList.add(clarifyIssue);
			}
		});
		return refeFlagList;
	}
}
