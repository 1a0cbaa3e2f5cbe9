/*
 * Manages clarification documents attached to a BID or RFX source order, and the issue lines they
 * reference. Saving and releasing both resolve the requested issue line ids through
 * validIssueLine, then branch on the clarify id: with no id the clarification is inserted under a
 * generated number, and with an id the stored row is loaded and refused if already RELEASED. Issue
 * lines move from SUBMITTED to CLARIFYING when a draft links them and to CLARIFIED when a release
 * links them, and unlinking sets them back to SUBMITTED with a null clarify id. Releasing also
 * notifies suppliers and sends a source order deletion event for the header.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.app.service.BidHeaderService;
import org.elvivan.source.bid.app.service.BidMemberService;
import org.elvivan.source.bid.app.service.common.BidSendMessageHandle;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.api.dto.ClarifyParamDTO;
import org.elvivan.source.share.api.dto.IssueLineParamDTO;
import org.elvivan.source.share.app.service.ClarifyService;
import org.elvivan.source.share.domain.entity.Clarify;
import org.elvivan.source.share.domain.entity.IssueLine;
import org.elvivan.source.share.domain.repository.ClarifyRepository;
import org.elvivan.source.share.domain.repository.IssueLineRepository;

@Service
public class ClarifyServiceImpl implements ClarifyService {

	@Autowired
	private ClarifyRepository clarifyRepository;
	@Autowired
	private IssueLineRepository issueLineRepository;
	/**
	 * Generates clarification numbers under the SSRC.CLARIFY_NUM rule on both insert paths, for
	 * drafts and for direct releases.
	 */
	@Autowired
	private CodeRuleBuilder codeRuleBuilder;
	@Autowired
	private BidSendMessageHandle bidSendMessageHandle;
	@Autowired
	private SendMessageHandle sendMessageHandle;
	@Autowired
	private BidHeaderRepository bidHeaderRepository;
	/**
	 * Used only on release, after the supplier message, to send a deletion event for the BID or
	 * RFX header.
	 */
	@Autowired
	private SourceOrderEventSend sourceOrderEventSend;

	@Autowired
	private RfxHeaderRepository rfxHeaderRepository;
	@Autowired
	private BidMemberService bidMemberService;
	@Autowired
	private BidHeaderService bidHeaderService;
	@Autowired
	private RfxHeaderService rfxHeaderService;

	@Override
	public Page<Clarify> listClarify(ClarifyParamDTO paramDTO, PageRequest pageRequest) {
		// Overwrites any userId the caller put in the DTO with the logged-in user before the
		// repository query runs.
		Long userId = DetailsHelper.getUserDetails().getUserId();
		paramDTO.setUserId(userId);
		return clarifyRepository.queryList(paramDTO, pageRequest);
	}

	@Override
	public Clarify queryClarifyDetail(Long tenantId, Long clarifyId) {
		return clarifyRepository.queryById(tenantId, clarifyId);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public Clarify saveClarify(Long tenantId, Clarify clarify) {
		// For BID sources the user must be the bid header's creator or a bid member with role
		// CLARIFICATION. Any other source type is looked up as an RFX header, and only its creator
		// passes.
		Long userId = DetailsHelper.getUserDetails().getUserId();
		if ("BID".equals(clarify.getSourceType())) {
			BidHeaderDTO bidHeaderDTO = bidHeaderService.selectBidHeaderById(clarify.getSourceId(), tenantId);

			// The flag is written onto the DTO here and read back in the check below; a null
			// createdBy always yields NO.
			if (null != bidHeaderDTO.getCreatedBy() && userId.equals(bidHeaderDTO.getCreatedBy())) {
				bidHeaderDTO.setCreateFlag(BaseConstants.Flag.YES);
			} else {
				bidHeaderDTO.setCreateFlag(BaseConstants.Flag.NO);
			}

            List<BidMemberDTO> members = bidMemberService.queryBidMembersByHeaderIdAndTenantId(clarify.getSourceId(),
                    tenantId);
            boolean isClarification = false;
            // The loop does not break, so a single matching member anywhere in the list is enough
            // to set the flag.
            for (BidMemberDTO member : members) {
                if ("CLARIFICATION".equals(member.getBidRole()) && userId.equals(member.getUserId())) {
                    isClarification = true;
                }
            }

			// Rejects only when the creator flag read back is 0 and no CLARIFICATION membership
			// matched.
			if (bidHeaderDTO.getCreateFlag() == 0 && !isClarification) {
				throw new CommonException("error.not_the_creater_or_clarification");
			}
		} else {
			RfxHeaderDTO rfxHeaderDTO = rfxHeaderService.selectRfxHeaderById(clarify.getSourceId());
			if (null == rfxHeaderDTO.getCreatedBy() || !userId.equals(rfxHeaderDTO.getCreatedBy())) {
				throw new CommonException("error.not_the_creater");
			}
		}
		// The length check runs before issue lines are validated or any row is written, so an
		// oversized context fails without changing the database.
		clarify.checkContextLength(524288);
		// A null result means no lines were requested; create and update then store referFlag 0
		// and, on update, unlink every line still CLARIFYING.
		List<IssueLine> issueLines = validIssueLine(clarify.getIssueLineIdList(),clarify.getClarifyId());
		clarify.setIssueLineList(issueLines);

		// 1）新建澄清单 没有ID
		if (clarify.getClarifyId() == null) {
			return this.createClarify(tenantId, clarify);
		} else {// 更新澄清单
			return this.updateClarify(clarify);
		}
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public Clarify releaseClarify(Long tenantId, Clarify clarify) {
		// Same length check and issue line validation as saveClarify, but the lines end up
		// CLARIFIED rather than CLARIFYING.
		clarify.checkContextLength(524288);
		List<IssueLine> issueLines = validIssueLine(clarify.getIssueLineIdList(),clarify.getClarifyId());
		clarify.setIssueLineList(issueLines);
		Clarify releaseClarify;
		// 1)新建澄清单 发布 没有ID
		if (clarify.getClarifyId() == null) {
			releaseClarify = this.releaseNewClarify(tenantId, clarify);
		} else {// 更新澄清单 发布
			releaseClarify = this.releaseUpdateClarify(clarify);
		}
		// 发送消息
		// 招投标
		if (Objects.nonNull(releaseClarify.getSourceType()) &&
				"BID".equals(releaseClarify.getSourceType())) {
			// The message goes out with the current user's details. A source type other than BID
			// or RFX sends no message and no event.
			bidSendMessageHandle.sendClarifyForSupplier(releaseClarify, DetailsHelper.getUserDetails());
			// The header is loaded by the incoming clarify's source id and passed to the deletion
			// event.
			BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(clarify.getSourceId());
			sourceOrderEventSend.deleteSourceOrder(bidHeader);
		}else if(Objects.nonNull(releaseClarify.getSourceType()) && "RFX".equals(releaseClarify.getSourceType())){
			sendMessageHandle.sendClarifyForSupplier(releaseClarify, DetailsHelper.getUserDetails());
			RfxHeader  rfxHeader = rfxHeaderRepository.selectByPrimaryKey(clarify.getSourceId());
			sourceOrderEventSend.deleteSourceOrder(rfxHeader);
		}
		return releaseClarify;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void deleteClarify(Clarify clarify) {
		// A missing row and a RELEASED row both end in the same delete error. Only lines still
		// CLARIFYING under this id are unlinked, so CLARIFIED lines keep their link.
		Clarify clarifyQuery = clarifyRepository.selectByPrimaryKey(clarify);
		if (clarifyQuery != null && !"RELEASED".equals(clarifyQuery.getClarifyStatus())) {
			List<IssueLine> issueLines = issueLineRepository
					.selectByCondition(Condition
							.builder(IssueLine.class)
							.andWhere(Sqls.custom().andEqualTo("issueLineStatus", "CLARIFYING")
									.andEqualTo("clarifyId", clarify.getClarifyId()))
							.build());
			issueLines.forEach(issueLine -> {
				issueLine.setClarifyId(null);
				issueLine.setIssueLineStatus("SUBMITTED");
			});
			// Persists the SUBMITTED status and null clarifyId set above before the clarification
			// row itself is deleted.
			issueLineRepository.batchUpdateByPrimaryKey(issueLines);
			clarifyRepository.deleteByPrimaryKey(clarify);
		} else {
			throw new CommonException("error.clarify_delete_failed");
		}
	}

	@Override
	public Page<IssueLine> listPurchaserIssue(IssueLineParamDTO paramDTO, PageRequest pageRequest) {
		// Forces the SUBMITTED status, replacing any status filter sent by the caller.
		paramDTO.setIssueLineStatus("SUBMITTED");
		return issueLineRepository.queryIssueLineList(paramDTO, pageRequest);
	}

	@Override
	public Page<IssueLine> listReferIssue(ClarifyParamDTO paramDTO, PageRequest pageRequest) {
		//BID表拿
		if("BID".equals(paramDTO.getSourceType())){
			// For BID and RFX the tenant comes from the source header rather than the caller. For
			// any other source type the DTO's tenant stays as given.
			BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(paramDTO.getSourceId());
			paramDTO.setTenantId(bidHeader.getTenantId());
		}
		if("RFX".equals(paramDTO.getSourceType())){
			RfxHeader  rfxHeader = rfxHeaderRepository.selectByPrimaryKey(paramDTO.getSourceId());
			paramDTO.setTenantId(rfxHeader.getTenantId());
		}
		return issueLineRepository.listReferIssue(paramDTO, pageRequest);
	}

	@Override
	public Page<Clarify> queryReleasedClarify(ClarifyParamDTO clarifyParamDTO, PageRequest pageRequest) {
		// Forces RELEASED before the tenant is filled from the header, so the caller cannot list
		// drafts through this method.
		clarifyParamDTO.setClarifyStatus("RELEASED");

		//BID表拿
		if("BID".equals(clarifyParamDTO.getSourceType())){
			BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(clarifyParamDTO.getSourceId());
			clarifyParamDTO.setTenantId(bidHeader.getTenantId());
		}
		if("RFX".equals(clarifyParamDTO.getSourceType())){
			RfxHeader  rfxHeader = rfxHeaderRepository.selectByPrimaryKey(clarifyParamDTO.getSourceId());
			clarifyParamDTO.setTenantId(rfxHeader.getTenantId());
		}
		return clarifyRepository.queryReleasedClarify(clarifyParamDTO, pageRequest);
	}

	/**
	 * 新建澄清单
	 */
	public Clarify createClarify(Long tenantId, Clarify clarify) {
		// With two requested lines referFlag is 1, and with a null list it is 0. The status starts
		// as NEW.
		String clarifyNum = codeRuleBuilder.generateCode("SSRC.CLARIFY_NUM", null);
		Integer referFlag = CollectionUtils.isEmpty(clarify.getIssueLineList()) ? 0 : 1;
		clarify.init(tenantId, clarifyNum, "NEW", referFlag);
		// The insert must come first, because the lines are linked through the clarifyId that the
		// inserted clarify carries.
		clarifyRepository.insert(clarify);
		if (CollectionUtils.isNotEmpty(clarify.getIssueLineList())) {
			clarify.getIssueLineList().forEach(issueLine -> {
				issueLine.setIssueLineStatus("CLARIFYING");
				issueLine.setClarifyId(clarify.getClarifyId());
			});
			// Only the status and clarifyId columns are written, so the other columns of the issue
			// lines are left as stored.
			issueLineRepository.batchUpdateOptional(clarify.getIssueLineList(), "issueLineStatus",
					"clarifyId");
		}
		return clarify;
	}

	/**
	 * 更新澄清单
	 */
	public Clarify updateClarify(Clarify clarify) {
		Clarify clarifyQuery = clarifyRepository.selectByPrimaryKey(clarify);
		if (clarifyQuery != null && !"RELEASED".equals(clarifyQuery.getClarifyStatus())) {
			// 根据澄清单选出的问题行集合,引用标志根据有无问题行确定
			List<IssueLine> addIssueLines = null;
			List<IssueLine> deleteIssueLines;
			Integer referFlag = CollectionUtils.isEmpty(clarify.getIssueLineList()) ? 0 : 1;
			clarify.setReferFlag(referFlag);
			// 数据库中该澄清单下澄清中的问题行
			List<IssueLine> selectIssueLines = issueLineRepository
					.selectByCondition(Condition
							.builder(IssueLine.class)
							.andWhere(Sqls.custom().andEqualTo("issueLineStatus", "CLARIFYING")
									.andEqualTo("clarifyId", clarify.getClarifyId()))
							.build());
			if (CollectionUtils.isNotEmpty(clarify.getIssueLineList())) {
				List<Long> selectIssueLineIds = selectIssueLines.stream().map(IssueLine::getIssueLineId)
						.collect(Collectors.toList());
				List<Long> issueLineIds = clarify.getIssueLineList().stream().map(IssueLine::getIssueLineId)
						.collect(Collectors.toList());
				// 新主表相较于历史问题行下出现的，不在当前问题行里的问题行,新增操作
				addIssueLines = clarify.getIssueLineList().stream().filter(
						issueLine -> !selectIssueLineIds.contains(issueLine.getIssueLineId()))
						.collect(Collectors.toList());
				// 历史问题行下出现的，不在新主表下
				deleteIssueLines = selectIssueLines.stream()
						.filter(issueLine -> !issueLineIds.contains(issueLine.getIssueLineId()))
						.collect(Collectors.toList());
			}else{
				// No requested lines means every stored CLARIFYING line is unlinked.
				deleteIssueLines = selectIssueLines;
			}
			// 状态改为澄清中
			if (CollectionUtils.isNotEmpty(addIssueLines)) {
				addIssueLines.forEach(issueLine -> {
					issueLine.setIssueLineStatus("CLARIFYING");
					issueLine.setClarifyId(clarify.getClarifyId());
				});
				issueLineRepository.batchUpdateOptional(addIssueLines, "issueLineStatus",
						"clarifyId");
			}
			// 状态还原为已提交
			if (CollectionUtils.isNotEmpty(deleteIssueLines)) {
				deleteIssueLines.forEach(issueLine -> {
					issueLine.setIssueLineStatus("SUBMITTED");
					issueLine.setClarifyId(null);
				});
				issueLineRepository.batchUpdateOptional(deleteIssueLines, "issueLineStatus",
						"clarifyId");
			}
			// Only these four columns change, so the number and status from creation are kept.
			clarifyRepository.updateOptional(clarify, "title", "attachmentUuid",
					"context", "referFlag");
		} else {
			throw new CommonException("error.clarify_update_failed");
		}
		return clarify;
	}

	/**
	 * 新建澄清单发布
	 */
	public Clarify releaseNewClarify(Long tenantId, Clarify clarify) {
		// Sets status RELEASED, the current user as submitter and the current time in one step.
		// The lines skip CLARIFYING and go straight to CLARIFIED.
		clarify.init(tenantId, codeRuleBuilder.generateCode("SSRC.CLARIFY_NUM", null), "RELEASED",
				CollectionUtils.isEmpty(clarify.getIssueLineList()) ? 0 : 1, DetailsHelper.getUserDetails().getUserId(),
				new Date());
		clarifyRepository.insert(clarify);
		if (CollectionUtils.isNotEmpty(clarify.getIssueLineList())) {
			clarify.getIssueLineList().forEach(issueLine -> {
				issueLine.setIssueLineStatus("CLARIFIED");
				issueLine.setClarifyId(clarify.getClarifyId());
			});
			issueLineRepository.batchUpdateOptional(clarify.getIssueLineList(), "issueLineStatus",
					"clarifyId");
		}
		return clarify;
	}

	/**
	 * 更新澄清单发布
	 */
	public Clarify releaseUpdateClarify(Clarify clarify) {
		Clarify clarifyQuery = clarifyRepository.selectByPrimaryKey(clarify);
		// 未发布之前可更新问题行
		if (clarifyQuery != null && !"RELEASED".equals(clarifyQuery.getClarifyStatus())) {
			List<IssueLine> deleteIssueLines;
			Integer referFlag = CollectionUtils.isEmpty(clarify.getIssueLineList()) ? 0 : 1;
			// Fills in the release status, referFlag, submitter and date that the final
			// updateOptional writes.
			clarify.init("RELEASED", referFlag, DetailsHelper.getUserDetails().getUserId(), new Date());
			// 数据库中该澄清单下澄清中的问题行
			List<IssueLine> selectIssueLines = issueLineRepository
					.selectByCondition(Condition
							.builder(IssueLine.class)
							.andWhere(Sqls.custom().andEqualTo("issueLineStatus", "CLARIFYING")
									.andEqualTo("clarifyId", clarify.getClarifyId()))
							.build());
			if (CollectionUtils.isNotEmpty(clarify.getIssueLineList())) {
				List<Long> issueLineIds = clarify.getIssueLineList().stream().map(IssueLine::getIssueLineId)
						.collect(Collectors.toList());
				// 历史问题行下出现的，不在新主表下
				deleteIssueLines = selectIssueLines.stream()
						.filter(issueLine -> !issueLineIds.contains(issueLine.getIssueLineId()))
						.collect(Collectors.toList());
			}else{
				deleteIssueLines = selectIssueLines;
			}

			// update
			if (CollectionUtils.isNotEmpty(clarify.getIssueLineList())) {
				List<Long> issueLineIds = clarify.getIssueLineList().stream().map(IssueLine::getIssueLineId)
						.collect(Collectors.toList());
				String ids = issueLineIds.stream().map(Objects::toString).collect(Collectors.joining(","));
				// Reloads the rows for the requested ids by a comma-joined id string, then relinks
				// them to this clarification.
				List<IssueLine> updateIssueLines = issueLineRepository.selectByIds(ids);
				// 状态改为已澄清
				updateIssueLines.forEach(issueLine -> {
					issueLine.setIssueLineStatus("CLARIFIED");
					issueLine.setClarifyId(clarify.getClarifyId());
				});
				issueLineRepository.batchUpdateOptional(updateIssueLines, "issueLineStatus",
						"clarifyId");
			}
			// 状态还原为已提交
			if (CollectionUtils.isNotEmpty(deleteIssueLines)) {
				deleteIssueLines.forEach(issueLine -> {
					issueLine.setIssueLineStatus("SUBMITTED");
					issueLine.setClarifyId(null);
				});
				issueLineRepository.batchUpdateOptional(deleteIssueLines, "issueLineStatus",
						"clarifyId");
			}
			// Unlike the draft update, this also writes the status and the submitter fields set by
			// init above.
			clarifyRepository.updateOptional(clarify, "title", "attachmentUuid",
					"context", "referFlag",
					"clarifyStatus", "submittedBy", "submittedDate");
		} else {
			throw new CommonException("error.clarify_release_failed");
		}
		return clarify;
	}

	@Override
	public void checkClarifyOperator(Long tenantId, Clarify clarify) {
		Long userId = DetailsHelper.getUserDetails().getUserId();
		if ("BID".equals(clarify.getSourceType())) {
			BidHeaderDTO bidHeaderDTO = bidHeaderService.selectBidHeaderById(clarify.getSourceId(), tenantId);
			boolean isCreator = null != bidHeaderDTO.getCreatedBy() && userId.equals(bidHeaderDTO.getCreatedBy());
			boolean isClarification = false;
			for (BidMemberDTO member : bidMemberService.queryBidMembersByHeaderIdAndTenantId(clarify.getSourceId(), tenantId)) {
				if ("CLARIFICATION".equals(member.getBidRole()) && userId.equals(member.getUserId())) {
					isClarification = true;
				}
			}
			if (!isCreator && !isClarification) {
				throw new CommonException("error.not_the_creater_or_clarification");
			}
		} else {
			RfxHeaderDTO rfxHeaderDTO = rfxHeaderService.selectRfxHeaderById(clarify.getSourceId());
			if (null == rfxHeaderDTO.getCreatedBy() || !userId.equals(rfxHeaderDTO.getCreatedBy())) {
				throw new CommonException("error.not_the_creater");
			}
		}
	}

	/**
	 * Returns null for a null or empty id list. Ids with no row are dropped, and only an entirely
	 * empty result fails.
	 */
	public List<IssueLine> validIssueLine(List<Long> issueLineIdList, Long clarifyId) {
		if (CollectionUtils.isEmpty(issueLineIdList)) {
			return null;
		}
		String ids = issueLineIdList.stream().map(Objects::toString).collect(Collectors.joining(", "));
		List<IssueLine> issueLines = issueLineRepository.selectByIds(ids);
		if (CollectionUtils.isEmpty(issueLines)) {
			throw new CommonException("error.issueLine.cite_failed");
		}
		// The two conditions are joined by OR. With clarifyId 10, a line linked to 10 passes
		// whatever its status, a line linked to 7 fails, and an unlinked line passes only if
		// SUBMITTED. For a new clarification clarifyId is null, so any linked line fails.
		for (IssueLine issueLine : issueLines) {
			//该问题行未被引用，但状态不是已提交。
			if (issueLine.getClarifyId() == null && !"SUBMITTED".equals(issueLine.getIssueLineStatus()) ||
					//该问题行已被其他澄清单引用。
					issueLine.getClarifyId() != null && !issueLine.getClarifyId().equals(clarifyId)) {
				throw new CommonException("error.issueLine.cite_failed");
			}
		}
		return issueLines;
	}

}
