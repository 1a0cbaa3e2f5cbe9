/*
 * Runs the prequalification stage of RFX and BID sourcing documents. It keeps the prequalification
 * header, its score indicators, the per-supplier lines and the per-indicator score details in step
 * with the template's qualification type, and records each reviewer's results. Reviewers first
 * save score details and line statuses, then submit. Submitting marks their member row as approved
 * and notifies the affected suppliers. A summary step folds each supplier's member-level results
 * into one pre-approve status, writes it back to the RFX or BID quotation headers, and on submit
 * closes the header and records an APPROVE action. All state lives in the repositories; the class
 * holds only injected collaborators.
 */
package org.elvivan.source.share.domain.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants.Flag;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.app.service.common.BidSendMessageHandle;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.bid.domain.service.IBidActionDomainService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.api.dto.PreSummaryDTO;
import org.elvivan.source.share.api.dto.PrequalFullDTO;
import org.elvivan.source.share.api.dto.PrequalHeaderDTO;
import org.elvivan.source.share.api.dto.PrequalLineDTO;
import org.elvivan.source.share.api.dto.PrequalScoreAssignDTO;
import org.elvivan.source.share.api.dto.PrequalScoreDetailDTO;
import org.elvivan.source.share.api.dto.SummaryDTO;
import org.elvivan.source.share.app.service.PrequalHeaderService;
import org.elvivan.source.share.domain.entity.PrequalHeader;
import org.elvivan.source.share.domain.entity.PrequalLine;
import org.elvivan.source.share.domain.entity.PrequalMember;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;
import org.elvivan.source.share.domain.entity.PrequalScoreDetail;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.PrequalHeaderRepository;
import org.elvivan.source.share.domain.repository.PrequalLineRepository;
import org.elvivan.source.share.domain.repository.PrequalMemberRepository;
import org.elvivan.source.share.domain.repository.PrequalScoreAssignRepository;
import org.elvivan.source.share.domain.repository.PrequalScoreDetailRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.service.IPrequelDomainService;

@Component
public class IPrequelDomainServiceImpl implements IPrequelDomainService {

    @Autowired
    private PrequalHeaderRepository prequalHeaderRepository;
    @Autowired
    private PrequalScoreAssignRepository prequalScoreAssignRepository;
    @Autowired
    private PrequalLineRepository prequalLineRepository;
    @Autowired
    private IRfxActionDomainService iRfxActionDomainService;
    @Autowired
    private PrequalHeaderService prequalHeaderService;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private PrequalScoreDetailRepository prequalScoreDetailRepository;
    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private IBidActionDomainService iBidActionDomainService;
    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;
    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private PrequalMemberRepository prequalMemberRepository;
    @Autowired
    private BidSendMessageHandle bidSendMessageHandle;

    /**
     * Copies reviewer input onto the stored score detail rows. It loads the rows for all given ids
     * in one query and matches each input to its row by id. Depending on the indicator type it
     * copies only the score or the pass status, plus the remark; inputs with no stored row are
     * ignored. Every row is validated before the single batch update, and any failure rolls back
     * the whole batch. The result is the refreshed detail list for the first input's line and
     * tenant, so all inputs are expected to belong to one line.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<PrequalScoreDetailDTO> listPrequalScoreDetailsSave(List<PrequalScoreDetailDTO> listPrequalScoreDetailDTO) {
        List<Long> prequalScoreDetailIds = listPrequalScoreDetailDTO.stream().map(
                PrequalScoreDetailDTO::getPrequalScoreDetailId).collect(Collectors.toList());
        List<PrequalScoreDetail> psd = prequalHeaderRepository.batchSelectPrequalScoreDetails(prequalScoreDetailIds);
        for (PrequalScoreDetailDTO prequalScoreDetail : listPrequalScoreDetailDTO) {
            // Nested scan: each input is compared against every loaded row, so cost grows with
            // inputs times rows.
            for (PrequalScoreDetail scoreDetail : psd) {
                if (scoreDetail.getPrequalScoreDetailId().equals(prequalScoreDetail.getPrequalScoreDetailId())) {
                    // Both bounds are optional and inclusive. For example, with min 0 and max 10,
                    // a score of 10 is kept, while 10.5 or -1 throws before anything is written.
                    if ("SCORE".equals(prequalScoreDetail.getIndicateType())) {
                        Assert.notNull(prequalScoreDetail.getScore(), "prequal.detail.score.not.found");
                        if ((null != prequalScoreDetail.getMinScore() &&
                                prequalScoreDetail.getScore().compareTo(prequalScoreDetail.getMinScore()) < 0
                        ) || (
                                null != prequalScoreDetail.getMaxScore() &&
                                        prequalScoreDetail.getScore().compareTo(prequalScoreDetail.getMaxScore()) > 0
                        )) {
                            throw new CommonException("approval.detail.score.out");
                        }
                        scoreDetail.setScore(prequalScoreDetail.getScore());
                    } else if ("PASS".equals(prequalScoreDetail.getIndicateType())) {
                        Assert.notNull(prequalScoreDetail.getDetailApprovedStatus(), "prequal.detail.approved.status.null");
                        scoreDetail.setDetailApprovedStatus(prequalScoreDetail.getDetailApprovedStatus());
                    }
                    // The remark is copied for either type and for any other type too, so a null
                    // remark in the input clears the stored one.
                    scoreDetail.setApprovedRemark(prequalScoreDetail.getApprovedRemark());
                }
            }
        }
        // Every loaded row is written back, including rows whose values did not change.
        prequalHeaderRepository.batchUpdatePrequalScoreDetails(psd);
        List<Long> idList = new ArrayList<>();
        idList.add(listPrequalScoreDetailDTO.get(0).getPrequalLineId());
        return prequalHeaderRepository.listPrequalScoreDetails(idList, listPrequalScoreDetailDTO.get(0).getTenantId());
    }

    /**
     * Returns a page of supplier lines and checks them against their score details. Details for
     * every line on the page are fetched in one query and grouped by line id. Each line that has
     * details and has scoring enabled then gets checkPrequalMethod with its own group. The lines
     * are checked in place, so the returned page carries whatever that check sets.
     */
    @Override
    public Page<PrequalLineDTO> listPrequalLines(PrequalHeaderDTO prequalHeaderDTO, PageRequest pageRequest) {
        Page<PrequalLineDTO> pagePrequalLineDTO = prequalHeaderRepository.listPrequalLines(pageRequest, prequalHeaderDTO);
        List<PrequalLineDTO> listPrequalLineDTO = pagePrequalLineDTO.getContent();
        if (CollectionUtils.isNotEmpty(listPrequalLineDTO)) {
            List<Long> prequalLineIds = listPrequalLineDTO.stream().map(PrequalLineDTO::getPrequalLineId).collect(Collectors.toList());
            List<PrequalScoreDetailDTO> prequalScoreDetailDTOS = prequalHeaderRepository.listPrequalScoreDetails(prequalLineIds, prequalHeaderDTO.getTenantId());
            if (CollectionUtils.isNotEmpty(prequalScoreDetailDTOS)) {
                Map<Long, List<PrequalScoreDetailDTO>> collect = prequalScoreDetailDTOS.stream().collect(Collectors.groupingBy(PrequalScoreDetailDTO::getPrequalLineId));
                listPrequalLineDTO.stream()
                        .filter(prequalLineDTO -> collect.containsKey(prequalLineDTO.getPrequalLineId()))
                        // 只有需要评分的才需要校验
                        .filter(prequalLineDTO -> prequalLineDTO.getEnableScoreFlag() == 1)
                        .forEach(prequalLineDTO -> prequalLineDTO.checkPrequalMethod(collect.get(prequalLineDTO.getPrequalLineId())));
            }
        }
        return pagePrequalLineDTO;
    }

    /**
     * Saves, without submitting, the reviewer's verdict per supplier line. The header's approved
     * date is set to now and its attachment uuid is replaced by the input value, so a null input
     * clears it. Before any line is touched, the stored score details of each input line are
     * reloaded, and every SCORE detail must have a score and every PASS detail a status. This
     * means the details have to be saved first. The header is written last and the method always
     * returns Flag.YES on success.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer listUpdatePrequalLine(PrequalFullDTO prequalFullDTO, Long organizationId) {
        // 更新资审头信息表
        PrequalHeader prequalHeader = prequalHeaderRepository.selectByPrimaryKey(prequalFullDTO.getPrequalHeaderDTO().getPrequalHeaderId());
        prequalHeader.setAttachmentUuid(Optional.ofNullable(prequalFullDTO.getPrequalHeaderDTO().getAttachmentUuid()).orElse(null));
        prequalHeader.setApprovedDate(new Date());
        if (CollectionUtils.isNotEmpty(prequalFullDTO.getPrequalLineDTOList())) {
            List<PrequalLine> prequalLineList = new ArrayList<>();
            // The line ids are joined into one comma-separated string for selectByIds. The map
            // keeps the first entity when an id repeats.
            List<PrequalLine> prequalLines = prequalLineRepository.selectByIds(prequalFullDTO.getPrequalLineDTOList().stream().map(PrequalLineDTO::getPrequalLineId).collect(Collectors.toList()).stream().map(Object::toString).collect(Collectors.joining(",")));
            Map<Long, PrequalLine> map = prequalLines.stream().collect(Collectors.toMap(PrequalLine::getPrequalLineId, a -> a, (k1, k2) -> k1));
            // 更新资审供应商表，指标表
            List<PrequalLineDTO> pll = prequalFullDTO.getPrequalLineDTOList();
            for (PrequalLineDTO prequalLineDTO : pll) {
                // The details check runs even for lines that carry no approved status, so an
                // unscored line blocks the save of all other lines.
                List<PrequalScoreDetailDTO> prequalScoreDetailDTOS = prequalHeaderService.listPrequalScoreDetails(prequalLineDTO.getPrequalLineId(), organizationId);
                for (PrequalScoreDetailDTO prequalScoreDetail : prequalScoreDetailDTOS) {
                    if ("SCORE".equals(prequalScoreDetail.getIndicateType())) {
                        Assert.notNull(prequalScoreDetail.getScore(), "prequal.detail.score.not.found");
                    } else if ("PASS".equals(prequalScoreDetail.getIndicateType())) {
                        Assert.notNull(prequalScoreDetail.getDetailApprovedStatus(), "prequal.detail.approved.status.null");
                    }
                }
                // 如果供应商的通过状态为空，不更新该行信息
                if (prequalLineDTO.getApprovedStatus() != null) {
                    PrequalLine pl = map.get(prequalLineDTO.getPrequalLineId());
                    pl.setLineApprovedStatus(prequalLineDTO.getApprovedStatus());
                    if (prequalLineDTO.getApprovedRemark() != null) {
                        pl.setApprovedRemark(prequalLineDTO.getApprovedRemark());
                    }
                    prequalLineList.add(pl);
                }
            }
            prequalHeaderRepository.batchUpdatePrequalLine(prequalLineList);
        }
        prequalHeaderRepository.updatePrequalHeader(prequalHeader);
        return Flag.YES;
    }

    /**
     * Submits the current reviewer's verdicts. Each input line with a status becomes REFUSED for
     * NO_APPROVED and APPROVED for anything else. Every other non-NEW line of the header must
     * already carry a saved line status. For example, with non-NEW lines A, B and C, submitting
     * only A works if B and C were saved earlier, but throws if C has no status. When skipFlag is
     * YES, results go straight to the quotation headers and the header is approved. The caller's
     * member row is always flagged as approved, and suppliers of the changed lines are notified.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer listSubmitPrequalLine(PrequalFullDTO prequalFullDTO) {
        PrequalHeader ph = prequalHeaderRepository.selectByPrimaryKey(prequalFullDTO.getPrequalHeaderDTO().getPrequalHeaderId());
        List<PrequalLine> prequalLineList = new ArrayList<>();
        // NEW lines are excluded, so they are neither updated nor required to have a status.
        List<PrequalLine> prequalLines = prequalLineRepository.select(new PrequalLine().selectMemberPrequalLines(ph))
                .stream().filter(e -> !"NEW".equals(e.getPrequalLineStatus())).collect(Collectors.toList());
        Map<Long, PrequalLine> map = prequalLines.stream().collect(Collectors.toMap(PrequalLine::getPrequalLineId, a -> a, (k1, k2) -> k1));
        // 更新供应商预审状态
        for (PrequalLineDTO prequalLineDTO : prequalFullDTO.getPrequalLineDTOList()) {
            // 如果供应商的通过状态为空，不更新该行信息
            if (prequalLineDTO.getApprovedStatus() != null) {
                PrequalLine pl = map.get(prequalLineDTO.getPrequalLineId());
                if ("NO_APPROVED".equals(prequalLineDTO.getApprovedStatus())) {
                    pl.setPrequalLineStatus("REFUSED");
                } else {
                    pl.setPrequalLineStatus("APPROVED");
                }
                // Removing the handled line leaves in the map only the lines that the completeness
                // check below must cover.
                map.remove(prequalLineDTO.getPrequalLineId());
                prequalLineList.add(pl);
            }
        }
        // 校验其余行是否已全部审批
        for (PrequalLine pl : map.values()) {
            if (null == pl.getLineApprovedStatus()) {
                throw new CommonException("line.approved.status.null");
            }
        }
        prequalHeaderRepository.batchSubmitPrequalLine(prequalLineList);
        // The skip path bypasses the summary step. Only quotation headers in SUBMITED status whose
        // supplier company matches an input line with a status are changed.
        if (Flag.YES.equals(prequalFullDTO.getSkipFlag())) {
            // 更新报价头表
            if ("RFX".equals(ph.getPrequalCategory())) {
                List<RfxQuotationHeader> rfxQuotationHeaders = rfxQuotationHeaderRepository.select(new RfxQuotationHeader(ph.getTenantId(), ph.getRfxHeaderId(), "SUBMITED"));
                prequalFullDTO.getPrequalLineDTOList().forEach(prequalLineDTO ->
                        rfxQuotationHeaders.stream().filter(rfxQuotationHeader -> prequalLineDTO.getApprovedStatus() != null && rfxQuotationHeader.getSupplierCompanyId().equals(prequalLineDTO.getSupplierCompanyId()))
                                .forEach(rfxQuotationHeader -> {
                                    rfxQuotationHeader.setPreApproveStatus(prequalLineDTO.getApprovedStatus());
                                }));
                // For RFX only the pre-approve status is set; the quotation status is left as it
                // is.
                rfxQuotationHeaderRepository.batchUpdateByPrimaryKeySelective(rfxQuotationHeaders);
            } else {
                List<BidQuotationHeader> bidQuotationHeaders = bidQuotationHeaderRepository.select(new BidQuotationHeader(ph.getTenantId(), ph.getRfxHeaderId(), "SUBMITED"));
                prequalFullDTO.getPrequalLineDTOList().forEach(prequalLineDTO ->
                        bidQuotationHeaders.stream().filter(bidQuotationHeader -> prequalLineDTO.getApprovedStatus() != null && bidQuotationHeader.getSupplierCompanyId().equals(prequalLineDTO.getSupplierCompanyId())).forEach(bidQuotationHeader -> {
                            bidQuotationHeader.setPreApproveStatus(prequalLineDTO.getApprovedStatus());
                            // For BID the quotation status follows the verdict: NO_APPROVED
                            // becomes PRE_REFUSED, and any other status becomes BIDDING.
                            if ("NO_APPROVED".equals(prequalLineDTO.getApprovedStatus())) {
                                bidQuotationHeader.setQuotationStatus("PRE_REFUSED");
                            } else {
                                bidQuotationHeader.setQuotationStatus("BIDDING");
                            }
                        }));
                bidQuotationHeaderRepository.batchUpdateByPrimaryKeySelective(bidQuotationHeaders);
            }
            // 资审头状态更改为通过
            ph.setPrequalStatus("APPROVED");
            prequalHeaderRepository.updatePrequalHeaderStatus(ph);
        }

        // 改变 审批 状态
        PrequalMember prequalMember = prequalMemberRepository.selectOne(new PrequalMember(ph.getTenantId(), ph.getRfxHeaderId(), DetailsHelper.getUserDetails().getUserId()));
        prequalMember.setApprovalFlag(Flag.YES);
        prequalMemberRepository.updateByPrimaryKey(prequalMember);
        // 发送信息，有几个条都进行提示
        this.sendPrequalMessageToSupplier(prequalLineList, prequalFullDTO.getPrequalHeaderDTO());
        return Flag.YES;
    }

    /**
     * Notifies the suppliers of the given lines. The source number, title, tenant and company come
     * from the BID or RFX header that the prequalification points to. If the list is empty, the
     * category is neither BID nor RFX, or the source header id is null, nothing is sent. The
     * message also goes out only when number, tenant and company were all found; a null title does
     * not block it.
     */
    @Override
    public void sendPrequalMessageToSupplier(List<PrequalLine> prequalLineList,PrequalHeaderDTO prequalHeaderDTO) {
        if (CollectionUtils.isEmpty(prequalLineList)) {
            return;
        }
        String sourceNum = null;
        String sourceTitle = null;
        Long tenantId = null;
        Long companyId = null;
        if("BID".equals(prequalHeaderDTO.getPrequalCategory()) && null != prequalHeaderDTO.getRfxHeaderId()){
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(prequalHeaderDTO.getRfxHeaderId());
            sourceNum = bidHeader.getBidNum();
            sourceTitle = bidHeader.getBidTitle();
            tenantId = bidHeader.getTenantId();
            companyId = bidHeader.getCompanyId();
        }
        if("RFX".equals(prequalHeaderDTO.getPrequalCategory()) && null != prequalHeaderDTO.getRfxHeaderId()){
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(prequalHeaderDTO.getRfxHeaderId());
            sourceNum = rfxHeader.getRfxNum();
            sourceTitle = rfxHeader.getRfxTitle();
            tenantId = rfxHeader.getTenantId();
            companyId = rfxHeader.getCompanyId();
        }
        if (null != sourceNum && null != tenantId && null != companyId) {
            bidSendMessageHandle.sendPrequalMessageToSupplier(prequalLineList,sourceNum,sourceTitle,tenantId,companyId);
        }
    }

    /**
     * Creates one empty score detail per score indicator of the header for a newly added supplier
     * line, but only when the header has scoring enabled. Each new detail is first probed by
     * checkUniqueKey. Calling this twice for the same line therefore throws instead of inserting
     * duplicates. No row is inserted unless every check passes, and an empty indicator list
     * inserts nothing.
     */
    @Override
    public void createScoreDetail(PrequalLine prequalLine) {
        PrequalHeader prequalHeader = prequalHeaderRepository.selectByPrimaryKey(prequalLine.getPrequalHeaderId());
        if (Flag.YES.equals(prequalHeader.getEnableScoreFlag())) {
            List<PrequalScoreAssign> prequalScoreAssigns = prequalHeaderRepository.selectPrequalScoreDetails(prequalLine.getPrequalHeaderId());
            List<PrequalScoreDetail> addList = new ArrayList<>();
            prequalScoreAssigns.forEach(prequalScoreAssign -> {
                PrequalScoreDetail prequalScoreDetail = new PrequalScoreDetail(prequalScoreAssign.getPrequalScoreAssignId(), prequalLine.getPrequalLineId(),
                        prequalScoreAssign.getTenantId());
                this.checkUniqueKey(prequalScoreDetail);
                addList.add(prequalScoreDetail);
            });
            if (CollectionUtils.isNotEmpty(addList)) {
                prequalScoreDetailRepository.batchInsertSelective(addList);
            }
        }
    }

    /**
     * Moves the prequalification end date of an RFX. It acts only when the template's
     * qualification type contains PRE, which covers both PRE and PRE_POST. The stored header is
     * looked up by source header id, category RFX and tenant. The change happens only while that
     * stored end date is still in the future; afterwards the call does nothing. For example, if
     * quotation starts eight hours from now, a new end date two hours from now is saved. A new end
     * date in the past or nine hours away throws.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updatePrequelEndDate(SourceTemplate sourceTemplate, PrequalHeader prequalHeader) {
        if (sourceTemplate == null || sourceTemplate.getQualificationType() == null || !sourceTemplate.getQualificationType().contains("PRE")) {
            return;
        }
        PrequalHeader ph = new PrequalHeader(prequalHeader.getRfxHeaderId(), "RFX");
        ph.setTenantId(prequalHeader.getTenantId());
        PrequalHeader prequalHeader2 = prequalHeaderRepository.selectOne(ph);
        if (new Date().before(prequalHeader2.getPrequalEndDate())) {
            if (Objects.nonNull(prequalHeader.getPrequalEndDate())) {
                Date now = new Date();
                // The check uses after() on both sides, so an end date exactly equal to the
                // quotation start date is accepted.
                if (now.after(prequalHeader.getPrequalEndDate()) || prequalHeader.getPrequalEndDate().after(prequalHeader.getQuotationStartDate())) {
                    throw new CommonException("error.prequal_end_date_bigger_or_smaller");
                }
            }
            if (prequalHeader.getPrequalEndDate() != null) {
                prequalHeader2.setPrequalEndDate(prequalHeader.getPrequalEndDate());
                // Only the end date column is written, so other fields of the stored header stay
                // unchanged.
                prequalHeaderRepository.updateOptional(prequalHeader2, "prequalEndDate");
            }
        }
    }

    /**
     * Uses the detail as a query-by-example probe on its non-null fields (assignment, line and
     * tenant when it comes from createScoreDetail). Any match is treated as a duplicate and raises
     * an error.
     */
    public void checkUniqueKey(PrequalScoreDetail prequalScoreDetail) {
        List<PrequalScoreDetail> exits = prequalScoreDetailRepository.select(prequalScoreDetail);
        if (CollectionUtils.isNotEmpty(exits)) {
            throw new CommonException("error.opener_repeat");
        }
    }

    /**
     * Creates the prequalification header alongside a new RFX or BID header, but only when the
     * template type is exactly PRE or PRE_POST; otherwise nothing is stored. removeInvalidHeader
     * uses the same test the other way round.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertOneByCreateRfxOrBidHeader(SourceTemplate sourceTemplate, PrequalHeader prequalHeader) {
        if ("PRE".equals(sourceTemplate.getQualificationType()) || "PRE_POST".equals(sourceTemplate.getQualificationType())) {
            prequalHeaderRepository.insertSelective(prequalHeader);
        }
    }

    /**
     * Validates the header before the source document moves on. For PRE or PRE_POST, exactly one
     * member must match the source header, template tenant, category and Flag.YES; both zero and
     * two matches fail. When scoring is enabled, at least one score indicator must exist as well.
     * For any other qualification type the header is deleted instead.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void checkPrequalHeader(SourceTemplate sourceTemplate, PrequalHeader prequalHeader) {
        if ("PRE".equals(sourceTemplate.getQualificationType()) || "PRE_POST".equals(sourceTemplate.getQualificationType())) {
            List<PrequalMember> prequalMembers = prequalMemberRepository.select(new PrequalMember(prequalHeader.getRfxHeaderId(), sourceTemplate.getTenantId(), prequalHeader.getPrequalCategory(), Flag.YES));
            if (1 != prequalMembers.size()) {
                throw new CommonException("error.prequal_number_leader_only");
            }
            if (Flag.YES.equals(prequalHeader.getEnableScoreFlag())) {
                List<PrequalScoreAssignDTO> prequalScoreAssignDTOS = prequalHeaderService.listScoreIndicate(prequalHeader.getPrequalHeaderId(), prequalHeader.getTenantId());
                if (CollectionUtils.isEmpty(prequalScoreAssignDTOS)) {
                    throw new CommonException("error.score_indicate");
                }
            }
        } else {
            prequalHeaderRepository.deleteByPrimaryKey(prequalHeader);
        }
    }

    /**
     * Writes only the listed editable columns. Approval status, remarks and dates other than the
     * end date are never touched by this path.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updatePrequelHeader(PrequalHeader prequalHeader) {
        prequalHeaderRepository.updateOptional(prequalHeader, "prequalEndDate", "prequalLocation", "reviewMethod", "qualifiedLimit",
                "fileFreeFlag", "prequalFileExpense", "prequalRemark", "enableScoreFlag", "prequalAttachmentUuid");
    }

    /**
     * Adds or updates the score indicators of a header. Every row passes validScore first. Rows
     * without an id are new: they get the header and tenant, and their indicator id must be
     * unique. The set of stored indicator ids doubles as a seen-set. For example, with stored {5,
     * 7}, a new 7 throws, and two new rows with 9 throw on the second. Rows with an id are updated
     * in only four columns, and their indicator id is not checked.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createOrUpdateScoreIndic(List<PrequalScoreAssign> prequalScoreAssigns, Long prequalHeaderId, Long tenantId) {
        List<PrequalScoreAssign> addList = new ArrayList<>();
        List<PrequalScoreAssign> updateList = new ArrayList<>();
        Set<Long> indicateIds = prequalScoreAssignRepository.selectPrequalScoreAssignsByPrequalHeaderId(tenantId, prequalHeaderId);
        for (PrequalScoreAssign prequalScoreAssign : prequalScoreAssigns) {
            prequalScoreAssign.validScore();
            if (null == prequalScoreAssign.getPrequalScoreAssignId()) {
                prequalScoreAssign.initParamInfo(prequalHeaderId, tenantId);
                if (!indicateIds.add(prequalScoreAssign.getScoreIndicId())) {
                    throw new CommonException("error.prequal_score_assign_repeat");
                }
                addList.add(prequalScoreAssign);
            } else {
                updateList.add(prequalScoreAssign);
            }
        }
        if (CollectionUtils.isNotEmpty(addList)) {
            prequalScoreAssignRepository.batchInsertSelective(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            prequalScoreAssignRepository.batchUpdateOptional(updateList, "mustApprovedFlag", "qualifiedScore",
                    "minScore", "maxScore");
        }
    }

    /**
     * Resets prequalification when the template type is exactly PRE (PRE_POST is left alone). It
     * deletes all lines of the matching header for the tenant, sets the header to NO_APPROVED and
     * clears its approved remark. It also sets every member's approval flag back to NO so
     * reviewers must approve again. The header lookup uses source id and category without the
     * tenant. Members are reset even when no header is found.
     */
    @Override
    public void deletePrequalLines(Long tenantId, Long rfxHeaderId, Long templateId, String sourceCategory) {
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(templateId);
        if ("PRE".equals(sourceTemplate.getQualificationType())){
            PrequalLine prequalLine = new PrequalLine();
            PrequalHeader prequalHeader = new PrequalHeader();
            prequalHeader.setRfxHeaderId(rfxHeaderId);
            prequalHeader.setPrequalCategory(sourceCategory);
            PrequalHeader ph = prequalHeaderRepository.selectOne(prequalHeader);
            if (null != ph){
                prequalLine.setPrequalHeaderId(ph.getPrequalHeaderId());
                prequalLine.setTenantId(tenantId);
                prequalLineRepository.delete(prequalLine);
                ph.setPrequalStatus("NO_APPROVED");
                ph.setApprovedRemark(null);
                prequalHeaderRepository.updateOptional(ph, "prequalStatus", "approvedRemark");
            }
            List<PrequalMember> prequalMembers = prequalMemberRepository.select(new PrequalMember(rfxHeaderId, tenantId, sourceCategory));
            for (PrequalMember prequalMember : prequalMembers) {
                prequalMember.setApprovalFlag(Flag.NO);
            }
            prequalMemberRepository.batchUpdateByPrimaryKey(prequalMembers);
        }
    }

    /**
     * Updates the header from the edit form of its source document. It is a no-op for a null
     * header or a qualification type other than PRE and PRE_POST. A quotation start date is
     * required. The header is then normalised by preFileIsFree, validated by checkBeforeUpdate
     * against that date, and must still exist.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void updatePrequelHeader(SourceTemplate sourceTemplate,Date quotationStartDate,PrequalHeader prequalHeader) {
        if(prequalHeader == null ){
            return;
        }
        if ("PRE".equals(sourceTemplate.getQualificationType()) || "PRE_POST".equals(sourceTemplate.getQualificationType())){
            Assert.notNull(quotationStartDate, "error.quotation_start_time_not_found");
            prequalHeader.preFileIsFree();
            prequalHeader.checkBeforeUpdate(quotationStartDate);
            PrequalHeader sourcePrequalHeader = prequalHeaderRepository.selectByPrimaryKey(prequalHeader.getPrequalHeaderId());
            Assert.notNull(sourcePrequalHeader, "error.data_not_exists");
            // The stored version number is copied onto the input, so the column-restricted update
            // is checked against the currently stored version rather than the one the caller sent.
            prequalHeader.setObjectVersionNumber(sourcePrequalHeader.getObjectVersionNumber());
            updatePrequelHeader(prequalHeader);
        }
    }

    /**
     * Decides whether a supplier may still join the source document. If there is no
     * prequalification header, or it has no end date, joining is allowed. An error is thrown only
     * when now is strictly later than the end date.
     */
    @Override
    public void participateCheck(Long sourceHeaderId,String sourceFrom) {
        Assert.notNull(sourceHeaderId, "error.data_not_exists");
        PrequalHeader prequalHeader = prequalHeaderRepository.selectOne(new PrequalHeader(sourceHeaderId,sourceFrom));
        if (prequalHeader == null){
            return;
        }
        if (prequalHeader.getPrequalEndDate() != null && new Date().compareTo(prequalHeader.getPrequalEndDate()) > 0) {
            throw new CommonException("error.prequal_end_date_less_now");
        }
    }

    /**
     * Sets the responsible prequalification user on the header found for the tenant, source header
     * and category. When several headers match, only the first returned is updated; when none
     * match, nothing happens.
     */
    @Override
    public void updatePrequelHeaderByPrequelUserId(Long headerId, Long organizationId, Long userId, String sourceCategory) {
        PrequalHeader prequalHeader = new PrequalHeader();
        prequalHeader.initParaByUpdatePrequelHeader(organizationId,headerId,sourceCategory);
        List<PrequalHeader> prequalHeaders = prequalHeaderRepository.select(prequalHeader);
        if (CollectionUtils.isNotEmpty(prequalHeaders)) {
            prequalHeaders.get(0).setPrequalUserId(userId);
            prequalHeaderRepository.updateOptional(prequalHeaders.get(0), "prequalUserId");
        }
    }

    /**
     * Deletes the header when the template no longer requires prequalification, matching on source
     * id, the template's source category and its tenant. For PRE and PRE_POST it returns without
     * change.
     */
    @Override
    public void removeInvalidHeader(SourceTemplate sourceTemplate, Long sourceHeaderId) {
        if ("PRE".equals(sourceTemplate.getQualificationType()) || "PRE_POST".equals(sourceTemplate.getQualificationType())) {
            return;
        }
        PrequalHeader prequalHeader = new PrequalHeader(sourceHeaderId, sourceTemplate.getSourceCategory());
        prequalHeader.setTenantId(sourceTemplate.getTenantId());
        prequalHeaderRepository.delete(prequalHeader);
    }

    /**
     * Builds one summary row per supplier company from the member-level rows. If the first row
     * already carries a final status of APPROVED or NO_APPROVED, that status is reused. Otherwise
     * the line statuses are tallied. A non-null status other than NO_APPROVED counts as a pass;
     * anything else, including null, counts as out. Output order follows the grouping map, not the
     * query order.
     */
    @Override
    public List<PreSummaryDTO> listPreSummary(Long prequalHeaderId, Long tenantId, String qualificationType,String sourceFrom) {
        List<PreSummaryDTO> summaryDTOS = prequalHeaderRepository.listPreSummary(prequalHeaderId, tenantId,sourceFrom);
        List<PreSummaryDTO> preSummaryDTOList = new ArrayList<>();
        Map<Long, List<PreSummaryDTO>> listMap = summaryDTOS.stream().collect(Collectors.groupingBy(PreSummaryDTO::getSupplierCompanyId));
        Integer outCount;
        Integer passCount;
        int flagSummary = 1;
        for (Map.Entry<Long, List<PreSummaryDTO>> entry : listMap.entrySet()) {
            flagSummary = 1;
            if (CollectionUtils.isNotEmpty(entry.getValue())) {
                PreSummaryDTO preSummaryDTO = new PreSummaryDTO();
                if ("APPROVED".equals(entry.getValue().get(0).getPreApproveStatus())
                        || "NO_APPROVED".equals(entry.getValue().get(0).getPreApproveStatus())) {
                    preSummaryDTO.setPreApproveStatus(entry.getValue().get(0).getPreApproveStatus());
                } else {
                    outCount = 0;
                    passCount = 0;
                    for (PreSummaryDTO summaryDTO : entry.getValue()) {
                        if (null != summaryDTO.getLineApprovedStatus() && !"NO_APPROVED".equals(summaryDTO.getLineApprovedStatus())) {
                            passCount++;
                        } else {
                            outCount++;
                        }
                        if (Flag.NO.equals(summaryDTO.getApprovalFlag())) {
                            flagSummary = 0;
                        }
                    }
                    // A tie, or any member whose approval flag is NO, leaves the status empty.
                    // Otherwise the majority wins. For example, APPROVED, APPROVED and NO_APPROVED
                    // give APPROVED, while APPROVED and null tie at 1 to 1 and give an empty
                    // status.
                    if (0 == flagSummary || passCount.equals(outCount)) {
                        preSummaryDTO.setPreApproveStatus("");
                    } else {
                        if (passCount > outCount) {
                            preSummaryDTO.setPreApproveStatus("APPROVED");
                        } else {
                            preSummaryDTO.setPreApproveStatus("NO_APPROVED");
                        }
                    }
                }
                // flagSummary is also handed to initData, so the row records whether every member
                // had approved.
                preSummaryDTO.initData(entry, flagSummary);
                preSummaryDTOList.add(preSummaryDTO);
            }
        }
        return preSummaryDTOList;
    }

    /**
     * Writes the summary verdicts to the quotation headers and, when submitFlag is 1, closes
     * prequalification. RFX quotations get only status and remark. BID quotations also move to
     * BIDDING for APPROVED and PRE_REFUSED for NO_APPROVED, while other statuses keep their
     * quotation status. Headers are matched to summary rows by quotation header id. An empty
     * summary list returns without any change.
     */
    @Override
    public void listPreSummarySaveOrSubmit(Long organizationId, SummaryDTO summaryDTO, Long submitFlag) {
        List<PreSummaryDTO> preSummaryDTOList = summaryDTO.getPreSummaryDTOList();
        if (CollectionUtils.isEmpty(preSummaryDTOList)) {
            return;
        }
        if ("RFX".equals(summaryDTO.getSourceFrom())) {
            List<RfxQuotationHeader> rfxQuotationHeaders = rfxQuotationHeaderRepository.selectByIds(preSummaryDTOList.stream().map(PreSummaryDTO::getQuotationHeaderId).collect(Collectors.toList()).stream().map(id -> id.toString()).collect(Collectors.joining(",")));
            rfxQuotationHeaders.forEach(rfxQuotationHeader -> preSummaryDTOList.stream().filter(postSummaryDTO -> postSummaryDTO.getQuotationHeaderId().equals(rfxQuotationHeader.getQuotationHeaderId())).forEach(postSummaryDTO -> {
                rfxQuotationHeader.setPreApproveStatus(postSummaryDTO.getPreApproveStatus());
                rfxQuotationHeader.setPreRemark(postSummaryDTO.getPreRemark());
            }));
            rfxQuotationHeaderRepository.batchUpdateOptional(rfxQuotationHeaders, "preApproveStatus", "preRemark");
        } else {
            List<BidQuotationHeader> bidQuotationHeaders = bidQuotationHeaderRepository.selectByIds(preSummaryDTOList.stream().map(PreSummaryDTO::getQuotationHeaderId).collect(Collectors.toList()).stream().map(id -> id.toString()).collect(Collectors.joining(",")));
            bidQuotationHeaders.forEach(bidQuotationHeader -> preSummaryDTOList.stream().filter(postSummaryDTO -> postSummaryDTO.getQuotationHeaderId().equals(bidQuotationHeader.getQuotationHeaderId())).forEach(postSummaryDTO -> {
                bidQuotationHeader.setPreApproveStatus(postSummaryDTO.getPreApproveStatus());
                bidQuotationHeader.setPreRemark(postSummaryDTO.getPreRemark());
                if ("APPROVED".equals(bidQuotationHeader.getPreApproveStatus())) {
                    bidQuotationHeader.setQuotationStatus("BIDDING");
                } else if ("NO_APPROVED".equals(bidQuotationHeader.getPreApproveStatus())) {
                    bidQuotationHeader.setQuotationStatus("PRE_REFUSED");
                }
            }));
            bidQuotationHeaderRepository.batchUpdateOptional(bidQuotationHeaders, "preApproveStatus", "preRemark", "quotationStatus");
        }
        // 提交
        if (new Long(1L).equals(submitFlag)) {
            // The prequalification header is taken from the first summary row, so all rows are
            // expected to share one header.
            PrequalHeader ph = prequalHeaderRepository.selectByPrimaryKey(preSummaryDTOList.get(0).getPrequalHeaderId());
            Integer approveCount = 0;
            for (PreSummaryDTO preSummaryDTO : preSummaryDTOList) {
                if ("APPROVED".equals(preSummaryDTO.getPreApproveStatus())) {
                    approveCount++;
                }
            }
            // Under LIMITED_QUANTITY the APPROVED count may not exceed the limit. For example,
            // with a limit of 2, two approvals pass and three throw. The check runs after the
            // quotation headers above have been written.
            if ("LIMITED_QUANTITY".equals(ph.getReviewMethod()) && ph.getQualifiedLimit() < approveCount) {
                throw new CommonException("approval.more.than.limit");
            }
            ph.setPrequalStatus("APPROVED");
            prequalHeaderRepository.updatePrequalHeaderStatus(ph);

            // The APPROVE action is recorded on the matching source header, and its pending source
            // order event is removed. A category other than BID or RFX gets neither.
            if ("BID".equals(ph.getPrequalCategory())) {
                BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(ph.getRfxHeaderId());
                iBidActionDomainService.insertActionRecord(bidHeader, "APPROVE", ph.getApprovedRemark());
                // 删除事件单数据
                sourceOrderEventSend.deleteSourceOrder(bidHeader);
            } else if ("RFX".equals(ph.getPrequalCategory())) {
                RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(ph.getRfxHeaderId());
                iRfxActionDomainService.insertAction(rfxHeader, "APPROVE", ph.getApprovedRemark());
                // 删除事件单数据
                sourceOrderEventSend.deleteSourceOrder(rfxHeader);
            }
        }
    }

    /**
     * Chooses the RFX or BID query by sourceFrom; any other value returns null.
     */
    @Override
    public PrequalHeaderDTO selectPrequalHeaderDetailBySourceHeader(Long organizationId, String sourceFrom, Long sourceHeaderId) {
        if ("RFX".equals(sourceFrom)) {
            return prequalHeaderRepository.selectPrequalHeaderByRfxHeaderId(organizationId, sourceHeaderId);
        } else if ("BID".equals(sourceFrom)) {
            return prequalHeaderRepository.selectPrequalHeaderByBidHeaderId(organizationId, sourceHeaderId);
        }
        return null;
    }

}
