/*
 * Manages supplier clarification issues, each made of a header and numbered lines, through a NEW
 * (saved) state and a SUBMITTED state. Save and submit both go through preHandleIssue. It
 * validates the request and takes the purchasing tenant from the BID or RFX source order. It then
 * either inserts a fresh header with a generated issue number or updates a stored NEW header and
 * merges its lines. Submission also notifies the purchaser and sends a pending-clarify event for
 * the source order. Deletion is allowed only while the header is NEW, and submitIssueBak uses its
 * own pair of insert and update helpers.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.LongAdder;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.app.service.common.BidSendMessageHandle;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.api.dto.IssueLineDTO;
import org.elvivan.source.share.api.dto.IssueLineParamDTO;
import org.elvivan.source.share.app.service.IssueHeaderService;
import org.elvivan.source.share.domain.entity.IssueHeader;
import org.elvivan.source.share.domain.entity.IssueLine;
import org.elvivan.source.share.domain.repository.IssueHeaderRepository;
import org.elvivan.source.share.domain.repository.IssueLineRepository;

@Service
public class IssueHeaderServiceImpl implements IssueHeaderService {

    @Autowired
    private IssueHeaderRepository issueHeaderRepository;
    @Autowired
    private IssueLineRepository issueLineRepository;
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;
    @Autowired
    private BidSendMessageHandle bidSendMessageHandle;
    @Autowired
    private SendMessageHandle sendMessageHandle;
    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;

    /**
     * Looks up by tenant and ID and turns a missing row into an error instead of returning null.
     */
    @Override
    public IssueHeader queryIssueHeader(Long tenantId, Long issueHeaderId) {
        IssueHeader issueHeader = this.issueHeaderRepository.queryById(tenantId, issueHeaderId);
        if (issueHeader == null) {
            throw new CommonException("error.data_not_exists");
        }
        return issueHeader;
    }

    /**
     * Writes only the non-null fields of the given header by primary key, with no status check,
     * and returns the same object it was given.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public IssueHeader saveIssue(IssueHeader issueHeader) {
        this.issueHeaderRepository.updateByPrimaryKeySelective(issueHeader);
        return issueHeader;
    }

    /**
     * A header without an ID is inserted as new. A header with an ID must already exist in NEW
     * status; its stored version number and tenant are copied over so the selective update targets
     * the current row version.
     */
    @Deprecated
    @Transactional(rollbackFor = Exception.class)
    public IssueHeader submitIssueBak(Long tenantId, IssueLineDTO issueLineDTO) {
        if (issueLineDTO == null) {
            throw new CommonException("error.blank_request_param");
        }
        IssueHeader issueHeader = issueLineDTO.getIssueHeader();
        List<IssueLine> issueLines = issueLineDTO.getIssueLines();

        if (issueHeader.getIssueHeaderId() == null) {
            issueHeader.setTenantId(tenantId);
            return this.submitIssueDirectly(issueHeader, issueLines);
        } else {
            IssueHeader savedIssueHeader = (IssueHeader) this.issueHeaderRepository.selectByPrimaryKey(issueHeader.getIssueHeaderId());
            if (savedIssueHeader != null && "NEW".equals(savedIssueHeader.getIssueStatus())) {
                issueHeader.setObjectVersionNumber(savedIssueHeader.getObjectVersionNumber());
                issueHeader.setTenantId(savedIssueHeader.getTenantId());
                return this.submitIssueAfterSaving(issueHeader, issueLines);
            } else {
                throw new CommonException("error.can_not_save_or_submit_status");
            }
        }
    }

    /**
     * Removes a header and all its lines only while the stored header is NEW; a missing row or any
     * other status throws.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteIssue(Long issueHeaderId) {
        IssueHeader issueHeader = new IssueHeader();
        issueHeader.setIssueHeaderId(issueHeaderId);

        IssueHeader deleteIssueHeader = (IssueHeader) this.issueHeaderRepository.selectByPrimaryKey(issueHeader);
        if (deleteIssueHeader == null) {
            throw new CommonException("error.data_not_exists");
        }
        if ("NEW".equals(deleteIssueHeader.getIssueStatus())) {
            // Lines are read before the header is deleted, and both deletes run in the same
            // transaction.
            List<IssueLine> issueLineList = this.issueLineRepository.select("issueHeaderId", deleteIssueHeader.getIssueHeaderId());
            this.issueHeaderRepository.deleteByPrimaryKey(deleteIssueHeader);
            this.issueLineRepository.batchDeleteByPrimaryKey(issueLineList);
        } else {
            throw new CommonException("error.does_not_support_delete_status");
        }
    }

    private IssueHeader submitIssueDirectly(IssueHeader issueHeader, List<IssueLine> issueLines) {
        String issueNum = this.codeRuleBuilder.generateCode("SSRC.ISSUE_NUM", null);
        issueHeader.submitIssueHeader(issueNum);
        // The insert must come first because the lines need the header ID it produces.
        this.issueHeaderRepository.insert(issueHeader);

        Integer lineNum = 0;
        if (issueLines != null) {
            for (IssueLine issueLine : issueLines) {
                ++lineNum;
                issueLine.submitIssueLine(issueHeader.getIssueHeaderId(), issueHeader.getTenantId(), lineNum);
            }
        }

        this.issueLineRepository.batchInsert(issueLines);

        return issueHeader;
    }

    /**
     * Request lines that carry an ID, plus every stored line not in the request, are re-submitted
     * and updated. Lines without an ID are inserted after the highest stored line number. With no
     * request lines, every stored line is re-submitted as it is.
     */
    private IssueHeader submitIssueAfterSaving(IssueHeader issueHeader, List<IssueLine> issueLines) {
        if (CollectionUtils.isNotEmpty(issueLines)) {
            List<IssueLine> updateIssueLines = issueLines.stream().filter((issueLine1) -> {
                return issueLine1.getIssueLineId() != null;
            }).collect(Collectors.toList());
            List<Long> updateIssueLineIds = updateIssueLines.stream().map(IssueLine::getIssueLineId).collect(Collectors.toList());

            List<IssueLine> allIssueLines = this.issueLineRepository.select("issueHeaderId", issueHeader.getIssueHeaderId());
            updateIssueLines.addAll(allIssueLines.stream().filter((issueLine1) -> {
                return !updateIssueLineIds.contains(issueLine1.getIssueLineId());
            }).collect(Collectors.toList()));

            if (!updateIssueLines.isEmpty()) {
                updateIssueLines.forEach((issueLine1) -> {
                    issueLine1.submitIssueLine(null, issueHeader.getTenantId(), null);
                });
                this.issueLineRepository.batchUpdateByPrimaryKey(updateIssueLines);
            }

            List<IssueLine> insertIssueLines = issueLines.stream().filter((issueLine1) -> {
                return issueLine1.getIssueLineId() == null;
            }).collect(Collectors.toList());
            // Stored numbers are strings parsed as integers. For stored lines "1", "2", "5" the
            // max is 5, so two new lines get 6 and 7; a non-numeric line number makes parseInt
            // throw.
            List<String> issueLineNums = allIssueLines.stream().map(IssueLine::getLineNum).collect(Collectors.toList());
            Integer maxIssueLineNum = 0;
            if (!issueLineNums.isEmpty()) {
                maxIssueLineNum = Collections.max(issueLineNums.stream().map(Integer::parseInt).collect(Collectors.toList()));
            }
            if (!insertIssueLines.isEmpty()) {
                for (IssueLine issueLine : insertIssueLines) {
                    ++maxIssueLineNum;
                    issueLine.submitIssueLine(issueHeader.getIssueHeaderId(), issueHeader.getTenantId(), maxIssueLineNum);
                }
            }

            this.issueLineRepository.batchInsert(insertIssueLines);
        } else {
            List<IssueLine> updateIssueLines = this.issueLineRepository.select("issueHeaderId", issueHeader.getIssueHeaderId());
            if (!updateIssueLines.isEmpty()) {
                updateIssueLines.forEach((issueLine1) -> {
                    issueLine1.submitIssueLine(null, null, null);
                });
                this.issueLineRepository.batchUpdateByPrimaryKey(updateIssueLines);
            }
        }

        issueHeader.submitIssueHeader(null);
        this.issueHeaderRepository.updateByPrimaryKeySelective(issueHeader);
        return issueHeader;
    }

    /**
     * Passes NEW as the handle type, so stored lines that are absent from the request are left
     * untouched when the issue is merged.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public IssueHeader creatOrSaveIssueLine(IssueLineDTO issueLineDTO, Long organizationId) {
        return this.preHandleIssue(issueLineDTO, organizationId, "NEW");
    }

    @Override
    @Transactional(
        rollbackFor = {Exception.class}
    )
    public IssueHeader submitIssue(Long tenantId, IssueLineDTO issueLineDTO) {
        // Saves the issue as SUBMITTED, then reloads it only to copy the supplier company name
        // onto the returned header before the purchaser is notified.
        IssueHeader issueHeader = this.preHandleIssue(issueLineDTO, tenantId, "SUBMITTED");
        IssueHeader param = this.issueHeaderRepository.queryById(tenantId, issueHeader.getIssueHeaderId());
        issueHeader.setSupplierCompanyName(param.getSupplierCompanyName());
        // For a BID source the bid header is loaded, set to BID_PENDING_CLARIFY in memory and
        // passed to the order event sender; RFX does the same with PRICE_CLARIFY_RELEASE. Any
        // other source type sends nothing.
        if (Objects.nonNull(issueHeader.getSourceType()) && "BID".equals(issueHeader.getSourceType())) {
            this.bidSendMessageHandle.sendClarifyForPurchaser(issueHeader);
            BidHeader bidHeader = (BidHeader)this.bidHeaderRepository.selectByPrimaryKey(issueLineDTO.getIssueHeader().getSourceId());
            bidHeader.setBidStatus("BID_PENDING_CLARIFY");
            this.sourceOrderEventSend.sourceOrderEventSend(bidHeader, "STATISTICAL_PENDING_CLARIFY");
        } else if (Objects.nonNull(issueHeader.getSourceType()) && "RFX".equals(issueHeader.getSourceType())) {
            this.sendMessageHandle.sendClarifyForPurchaser(issueHeader);
            RfxHeader rfxHeader = (RfxHeader)this.rfxHeaderRepository.selectByPrimaryKey(issueLineDTO.getIssueHeader().getSourceId());
            rfxHeader.setRfxStatus("PRICE_CLARIFY_RELEASE");
            this.sourceOrderEventSend.sourceOrderEventSend(rfxHeader, "STATISTICAL_PENDING_CLARIFY");
        }

        return issueHeader;
    }

    /**
     * Shared entry for save and submit; source ID, supplier company ID and source type are
     * required. The tenant of the source order becomes the issue tenant and the caller's tenant
     * becomes the supplier tenant. A source type other than BID or RFX leaves the tenant at 0.
     */
    private IssueHeader preHandleIssue(IssueLineDTO issueLineDTO, Long supplierTenantId, String handleType) {
        if (issueLineDTO == null) {
            throw new CommonException("error.blank_request_param");
        } else {
            IssueHeader issueHeader = issueLineDTO.getIssueHeader();
            if (issueHeader.getSourceId() != null && issueHeader.getSupplierCompanyId() != null && !StringUtils.isBlank(issueHeader.getSourceType())) {
                Long tenantId = 0L;
                if ("BID".equals(issueHeader.getSourceType())) {
                    BidHeader bidHeader = (BidHeader)this.bidHeaderRepository.selectByPrimaryKey(issueLineDTO.getIssueHeader().getSourceId());
                    tenantId = bidHeader.getTenantId();
                } else if ("RFX".equals(issueHeader.getSourceType())) {
                    RfxHeader rfxHeader = (RfxHeader)this.rfxHeaderRepository.selectByPrimaryKey(issueLineDTO.getIssueHeader().getSourceId());
                    tenantId = rfxHeader.getTenantId();
                }

                List<IssueLine> issueLines = issueLineDTO.getIssueLines();
                if (CollectionUtils.isNotEmpty(issueLines)) {
                    // Every request line needs a clarify type or a description. If 3 lines arrive
                    // and only 2 pass, the whole request is rejected.
                    List<IssueLine> validIssueLines = issueLines.stream().filter((issueLine) -> {
                        return StringUtils.isNotBlank(issueLine.getClarifyType()) || StringUtils.isNotBlank(issueLine.getDescription());
                    }).collect(Collectors.toList());
                    if (validIssueLines.size() != issueLines.size()) {
                        throw new CommonException("error.clarify_type_or_description_can_not_be_null");
                    }
                }

                // Stored lines are read once here and handed on for merging. The request is
                // rejected only when both the stored lines and the request lines are empty, so an
                // issue always ends with at least one line.
                List<IssueLine> allIssueLines = this.issueLineRepository.select("issueHeaderId", issueHeader.getIssueHeaderId());
                if (CollectionUtils.isEmpty(allIssueLines) && CollectionUtils.isEmpty(issueLines)) {
                    throw new CommonException("error.issue_line_can_not_be_null");
                } else if (issueHeader.getIssueHeaderId() == null) {
                    return this.handleIssueDirectly(issueHeader, issueLines, tenantId, supplierTenantId, handleType);
                } else {
                    IssueHeader savedIssueHeader = (IssueHeader)this.issueHeaderRepository.selectByPrimaryKey(issueHeader.getIssueHeaderId());
                    if (savedIssueHeader != null && "NEW".equals(savedIssueHeader.getIssueStatus())) {
                        // The stored version number, tenant and issue number are carried onto the
                        // request header so the selective update matches the current row and keeps
                        // its number.
                        issueHeader.copyIssuesHeader(savedIssueHeader.getObjectVersionNumber(), savedIssueHeader.getTenantId());
                        issueHeader.setIssueNum(savedIssueHeader.getIssueNum());
                        return this.handleIssueAfterSaving(issueHeader, issueLines, handleType, allIssueLines);
                    } else {
                        throw new CommonException("error.can_not_save_or_submit_status");
                    }
                }
            } else {
                throw new CommonException("error.source_id_or_source_type_or_supplier_company_id_can_not_be_null");
            }
        }
    }

    /**
     * Records both the purchasing tenant and the supplier tenant on the new header. Request lines
     * are numbered 1..n in list order under the new header ID and the supplier tenant.
     */
    private IssueHeader handleIssueDirectly(IssueHeader issueHeader, List<IssueLine> issueLines, Long tenantId, Long suppllierTenantId, String handleType) {
        String issueNum = this.codeRuleBuilder.generateCode("SSRC.ISSUE_NUM", null);
        issueHeader.handleIssueHeader(issueNum, tenantId, suppllierTenantId, handleType);
        this.issueHeaderRepository.insert(issueHeader);
        int lineNum = 0;
        if (issueLines != null) {
            for (IssueLine issueLine : issueLines) {
                ++lineNum;
                issueLine.handleIssueLine(issueHeader.getIssueHeaderId(), suppllierTenantId, lineNum, handleType);
            }
        }

        this.issueLineRepository.batchInsert(issueLines);
        return issueHeader;
    }

    /**
     * Lines with an ID are updated. On SUBMITTED, stored lines absent from the request are updated
     * too so every line takes the submitted state; on NEW they are left alone. Lines without an ID
     * are appended after the highest stored number, and then all lines are renumbered.
     */
    private IssueHeader handleIssueAfterSaving(IssueHeader issueHeader, List<IssueLine> issueLines, String handleType, List<IssueLine> allIssueLines) {
        if (CollectionUtils.isNotEmpty(issueLines)) {
            List<IssueLine> updateIssueLines = issueLines.stream().filter((issueLine1) -> {
                return issueLine1.getIssueLineId() != null;
            }).collect(Collectors.toList());
            List<Long> updateIssueLineIds = updateIssueLines.stream().map(IssueLine::getIssueLineId).collect(Collectors.toList());
            if ("SUBMITTED".equals(handleType)) {
                updateIssueLines.addAll(allIssueLines.stream().filter((issueLine1) -> {
                    return !updateIssueLineIds.contains(issueLine1.getIssueLineId());
                }).collect(Collectors.toList()));
            }

            if (!updateIssueLines.isEmpty()) {
                updateIssueLines.forEach((issueLine1) -> {
                    // Updated lines get the header tenant, while newly inserted lines below get
                    // the supplier tenant.
                    issueLine1.handleIssueLine(null, issueHeader.getTenantId(), null, handleType);
                });
                this.issueLineRepository.batchUpdateByPrimaryKey(updateIssueLines);
            }

            List<IssueLine> insertIssueLines = issueLines.stream().filter((issueLine1) -> {
                return issueLine1.getIssueLineId() == null;
            }).collect(Collectors.toList());
            // For stored numbers "01", "02", "04", parseInt gives a max of 4, so two new lines
            // become 5 and 6 before the renumbering below.
            List<String> issueLineNums = allIssueLines.stream().map(IssueLine::getLineNum).collect(Collectors.toList());
            Integer maxIssueLineNum = 0;
            if (!allIssueLines.isEmpty()) {
                maxIssueLineNum = Collections.max(issueLineNums.stream().map(Integer::parseInt).collect(Collectors.toList()));
            }

            if (!insertIssueLines.isEmpty()) {
                for (IssueLine issueLine : insertIssueLines) {
                    ++maxIssueLineNum;
                    issueLine.handleIssueLine(issueHeader.getIssueHeaderId(), issueHeader.getSupplierTenantId(), maxIssueLineNum, handleType);
                }
            }

            this.issueLineRepository.batchInsert(insertIssueLines);
        } else {
            List<IssueLine> updateIssueLines = this.issueLineRepository.select("issueHeaderId", issueHeader.getIssueHeaderId());
            if (!updateIssueLines.isEmpty()) {
                updateIssueLines.forEach((issueLine1) -> {
                    issueLine1.handleIssueLine(null, issueHeader.getTenantId(), null, handleType);
                });
                this.issueLineRepository.batchUpdateByPrimaryKey(updateIssueLines);
            }
        }

        // Only the handle type is applied here; the issue number and tenants were already copied
        // from the stored header.
        issueHeader.handleIssueHeader(null, null, null, handleType);
        this.issueHeaderRepository.updateByPrimaryKeySelective(issueHeader);
        IssueLineParamDTO paramDTO = new IssueLineParamDTO();
        paramDTO.setTenantId(issueHeader.getTenantId());
        paramDTO.setIssueHeaderId(issueHeader.getIssueHeaderId());
        // Reloads every line of this header after the inserts and updates, so the renumbering
        // covers old and new lines alike and closes gaps left by deleted lines.
        List<IssueLine> issueLineList = this.issueLineRepository.queryList(paramDTO);
        if (CollectionUtils.isNotEmpty(issueLineList)) {
            // renumber all lines sequentially with a leading "0"
            LongAdder longAdder = new LongAdder();
            // Produces "01", "02" and so on; the tenth line becomes "010" because the prefix is a
            // fixed "0", not padding.
            issueLineList.forEach((issueLine) -> {
                longAdder.increment();
                issueLine.setLineNum("0" + longAdder.longValue());
            });
            longAdder.reset();
            // Only the lineNum column is written, so the other fields of the reloaded lines are
            // not written back.
            this.issueLineRepository.batchUpdateOptional(issueLineList, new String[]{"lineNum"});
        }

        return issueHeader;
    }
}
