/*
 * Reads and updates prequalification headers, and reaches into the line and score-detail tables
 * through their own repositories. Header reads and updates go through PrequalHeaderMapper or the
 * inherited updateOptional. Line and score-detail writes are handed to PrequalLineRepository and
 * PrequalScoreDetailRepository, which keeps each table's writes in its own repository. Every
 * update is a partial update: only the listed fields are written.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;
import java.util.stream.Collectors;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.PreSummaryDTO;
import org.elvivan.source.share.api.dto.PrequalHeaderDTO;
import org.elvivan.source.share.api.dto.PrequalLineDTO;
import org.elvivan.source.share.api.dto.PrequalScoreDetailDTO;
import org.elvivan.source.share.domain.entity.PrequalHeader;
import org.elvivan.source.share.domain.entity.PrequalLine;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;
import org.elvivan.source.share.domain.entity.PrequalScoreDetail;
import org.elvivan.source.share.domain.repository.PrequalHeaderRepository;
import org.elvivan.source.share.domain.repository.PrequalLineRepository;
import org.elvivan.source.share.domain.repository.PrequalScoreDetailRepository;
import org.elvivan.source.share.infra.mapper.PrequalHeaderMapper;

/**
 * (PrequalHeader)资源库
 *
 */
@Component
public class PrequalHeaderRepositoryImpl extends BaseRepositoryImpl<PrequalHeader> implements PrequalHeaderRepository {


    @Autowired
    private PrequalHeaderMapper prequalHeaderMapper;

    /**
     * Used for writes and for the summary query on prequal lines, so those go through that table's
     * repository rather than this mapper.
     */
    @Autowired
    private PrequalLineRepository prequalLineRepository;

    /**
     * Used to read and write score-detail rows by id.
     */
    @Autowired
    private PrequalScoreDetailRepository prequalScoreDetailRepository;

    @Override
    public Page<PrequalHeaderDTO> listPrequalHeaders(PageRequest pageRequest, PrequalHeaderDTO prequalHeaderDTO) {
        return PageHelper.doPageAndSort(pageRequest, () -> prequalHeaderMapper.listPrequalHeaders(prequalHeaderDTO));
    }

    @Override
    public PrequalHeaderDTO prequalHeaderDetail(Long prequalHeaderId, Long organizationId) {
        return prequalHeaderMapper.prequalHeaderDetail(prequalHeaderId, organizationId);
    }

    @Override
    public Page<PrequalLineDTO> listPrequalLines(PageRequest pageRequest, PrequalHeaderDTO prequalHeaderDTO) {
        return PageHelper.doPageAndSort(pageRequest, () -> prequalHeaderMapper.listPrequalLines(prequalHeaderDTO));
    }

    @Override
    public List<PrequalScoreDetailDTO> listPrequalScoreDetails(List<Long> prequalLineIds, Long organizationId) {
        return prequalHeaderMapper.listPrequalScoreDetails(prequalLineIds, organizationId);
    }

    @Override
    public void updatePrequalHeader(PrequalHeader prequalHeader) {
        // Writes only the approval remark, approval date and attachment uuid; every other column
        // on the header is left unchanged.
        this.updateOptional(prequalHeader, "approvedRemark", "approvedDate", "attachmentUuid");
    }

    @Override
    public void batchUpdatePrequalLine(List<PrequalLine> listConvertor) {
        // Approval writes only each line's approval status and remark.
        this.prequalLineRepository.batchUpdateOptional(listConvertor, "lineApprovedStatus",
                "approvedRemark");
    }

    @Override
    public void batchSubmitPrequalLine(List<PrequalLine> prequalLineList) {
        // Submission touches only prequalLineStatus, kept apart from the approval fields written
        // above.
        this.prequalLineRepository.batchUpdateOptional(prequalLineList, "prequalLineStatus");
    }

    @Override
    public PrequalHeaderDTO selectPrequalHeaderByRfxHeaderId(Long organizationId, Long sourceHeaderId) {
        return prequalHeaderMapper.selectPrequalHeaderByRfxHeaderId(organizationId, sourceHeaderId);
    }

    @Override
    public PrequalHeaderDTO selectPrequalHeaderByBidHeaderId(Long organizationId, Long sourceHeaderId) {
        return prequalHeaderMapper.selectPrequalHeaderByBidHeaderId(organizationId, sourceHeaderId);
    }

    @Override
    public List<PrequalLineDTO> listSupplierPrequalDetails(PrequalHeaderDTO prequalHeaderDTO) {
        return prequalHeaderMapper.listSupplierPrequalDetails(prequalHeaderDTO);
    }

    @Override
    public void batchUpdatePrequalScoreDetails(List<PrequalScoreDetail> listConvertor) {
        // Writes the score together with its approval status and remark; other detail columns stay
        // untouched.
        this.prequalScoreDetailRepository.batchUpdateOptional(
                listConvertor,
                "score",
                "detailApprovedStatus",
                "approvedRemark");
    }

    @Override
    public List<PrequalScoreDetail> batchSelectPrequalScoreDetails(List<Long> prequalScoreDetailIds) {
        // selectByIds takes one comma-joined string, so [11, 12] is passed as "11,12".
        return this.prequalScoreDetailRepository.selectByIds(prequalScoreDetailIds.stream().map(Object::toString).collect(Collectors.joining(",")));
    }

    @Override
    public void updatePrequalHeaderStatus(PrequalHeader prequalHeader) {
        // A separate, status-only update so a status change cannot overwrite the approval fields
        // written by updatePrequalHeader.
        this.updateOptional(prequalHeader, "prequalStatus");
    }

    @Override
    public List<PrequalScoreAssign> selectPrequalScoreDetails(Long prequalHeaderId) {
        return prequalHeaderMapper.selectPrequalScoreDetails(prequalHeaderId);
    }

    /**
     * The LOV annotation sits on this entry point, so summaries fetched here get LOV value
     * processing; PrequalLineRepositoryImpl.listPreSummary itself carries no such annotation.
     */
    @ProcessLovValue
    @Override
    public List<PreSummaryDTO> listPreSummary(Long prequalHeaderId, Long tenantId, String sourceFrom) {
        return prequalLineRepository.listPreSummary(prequalHeaderId, tenantId, sourceFrom);
    }
}
