/*
 * Application service for prequalification headers. Most methods write the tenant and current-user
 * ids onto query DTOs, check required ids with Spring Assert, and pass the work to the header
 * repository, the score-assign repository or the prequal domain service. Write methods run in
 * transactions that roll back on any Exception. Submitting lines first saves them through
 * self().listUpdatePrequalLine, so the save and the submit share one transaction, then passes the
 * same DTO to the domain service. Score-indicator writes re-read the stored list, so callers get
 * back the persisted state. Lookups by source document resolve the header first and then page its
 * supplier lines.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.share.api.dto.PreSummaryDTO;
import org.elvivan.source.share.api.dto.PrequalFullDTO;
import org.elvivan.source.share.api.dto.PrequalHeaderDTO;
import org.elvivan.source.share.api.dto.PrequalLineDTO;
import org.elvivan.source.share.api.dto.PrequalScoreAssignDTO;
import org.elvivan.source.share.api.dto.PrequalScoreDetailDTO;
import org.elvivan.source.share.api.dto.SummaryDTO;
import org.elvivan.source.share.app.service.PrequalHeaderService;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;
import org.elvivan.source.share.domain.repository.PrequalHeaderRepository;
import org.elvivan.source.share.domain.repository.PrequalScoreAssignRepository;
import org.elvivan.source.share.domain.service.IPrequelDomainService;

@Service
public class PrequalHeaderServiceImpl implements PrequalHeaderService, AopProxy<PrequalHeaderService> {

    @Autowired
    private PrequalHeaderRepository prequalHeaderRepository;
    @Autowired
    private IPrequelDomainService prequelDomainService;
    @Autowired
    private PrequalScoreAssignRepository prequalScoreAssignRepository;

    @Override
    public Page<PrequalHeaderDTO> listPrequalHeaders(PageRequest pageRequest, PrequalHeaderDTO prequalHeaderDTO, Long tenantId) {
        // Assert.notNull throws IllegalArgumentException with this message key when the query DTO
        // is null, before any field is written to it.
        Assert.notNull(prequalHeaderDTO, "prequal.header.not.found");
        prequalHeaderDTO.setTenantId(tenantId);
        // Limits the header list to the logged-in user, whose id DetailsHelper.getUserDetails()
        // reads from the current request's security context.
        prequalHeaderDTO.setPrequalUserId(DetailsHelper.getUserDetails().getUserId());
        return prequalHeaderRepository.listPrequalHeaders(pageRequest, prequalHeaderDTO);
    }

    @Override
    public PrequalHeaderDTO prequalHeaderDetail(Long prequalHeaderId, Long organizationId) {
        Assert.notNull(prequalHeaderId, "prequal.header.id.error");
        return prequalHeaderRepository.prequalHeaderDetail(prequalHeaderId, organizationId);
    }

    @Override
    public Page<PrequalLineDTO> listPrequalLines(PageRequest pageRequest, PrequalHeaderDTO prequalHeaderDTO, Long prequalHeaderId, Long organizationId) {
        Assert.notNull(prequalHeaderId, "prequal.header.id.error");
        // The path id, path tenant and current user overwrite any values sent in the body before
        // the domain service pages the lines.
        prequalHeaderDTO.setPrequalHeaderId(prequalHeaderId);
        prequalHeaderDTO.setTenantId(organizationId);
        prequalHeaderDTO.setUserId(DetailsHelper.getUserDetails().getUserId());
        return prequelDomainService.listPrequalLines(prequalHeaderDTO,pageRequest);
    }

    @Override
    public List<PrequalScoreDetailDTO> listPrequalScoreDetails(Long prequalLineId, Long organizationId) {
        Assert.notNull(prequalLineId, "prequal.line.id.error");
        // The single line id is wrapped in a list because the repository query takes a list of
        // line ids.
        List<Long> idList = new ArrayList<>();
        idList.add(prequalLineId);
        return prequalHeaderRepository.listPrequalScoreDetails(idList, organizationId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer listUpdatePrequalLine(Long organizationId, PrequalFullDTO prequalFullDTO) {
        // The header DTO inside prequalFullDTO must be present, since the header id is read from
        // it before the domain service runs.
        Assert.notNull(prequalFullDTO.getPrequalHeaderDTO().getPrequalHeaderId(), "prequal.header.id.error");
        return prequelDomainService.listUpdatePrequalLine(prequalFullDTO, organizationId);
    }

    /**
     * Returns the NO flag without writing anything when there are no lines. Otherwise every line
     * must carry an approved status, or the whole submit is rejected before any save.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer listSubmitPrequalLine(Long organizationId, PrequalFullDTO prequalFullDTO) {
        if (CollectionUtils.isEmpty(prequalFullDTO.getPrequalLineDTOList())){
            return BaseConstants.Flag.NO;
        }
        for (PrequalLineDTO prequalLineDTO : prequalFullDTO.getPrequalLineDTOList()) {
            if (StringUtils.isBlank(prequalLineDTO.getApprovedStatus())){
                throw new CommonException("line.approved.status.null");
            }
        }

        // self() routes the call through the Spring proxy so listUpdatePrequalLine's transactional
        // settings apply. It joins this method's transaction, so a failure in the submit step also
        // rolls back the save.
        self().listUpdatePrequalLine(organizationId, prequalFullDTO);
        return prequelDomainService.listSubmitPrequalLine(prequalFullDTO);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<PrequalScoreDetailDTO> listPrequalScoreDetailsSave(Long organizationId, List<PrequalScoreDetailDTO> listPrequalScoreDetailDTO) {
        // A null or empty list is treated as an error here, not as a no-op.
        if (CollectionUtils.isEmpty(listPrequalScoreDetailDTO)){
            throw new CommonException("error.not_found");
        }
        // The tenant from the path is written onto every detail row, replacing any tenant sent in
        // the body.
        for (PrequalScoreDetailDTO prequalScoreDetailDTO : listPrequalScoreDetailDTO) {
            prequalScoreDetailDTO.setTenantId(organizationId);
        }
        return prequelDomainService.listPrequalScoreDetailsSave(listPrequalScoreDetailDTO);
    }

    @Override
    public List<PrequalScoreAssignDTO> listScoreIndicate(Long prequalHeaderId, Long organizationId) {
        return prequalScoreAssignRepository.listScoreIndicate(new PrequalScoreAssign(prequalHeaderId, organizationId));
    }

    /**
     * After the domain service creates or updates the assignments, the header's indicators are
     * queried again and returned as stored.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<PrequalScoreAssignDTO> createOrUpdateScoreIndicate(List<PrequalScoreAssign> prequalScoreAssigns, Long prequalHeaderId, Long tenantId) {
        prequelDomainService.createOrUpdateScoreIndic(prequalScoreAssigns, prequalHeaderId, tenantId);
        return listScoreIndicate(prequalHeaderId, tenantId);
    }

    @Override
    public void deleteScoreIndicate(List<PrequalScoreAssign> prequalScoreAssigns, Long tenantId) {
        prequalScoreAssignRepository.batchDeleteByPrimaryKey(prequalScoreAssigns);
    }

    @Override
    public List<PreSummaryDTO> listPreSummary(Long prequalHeaderId, Long tenantId, String qualificationType, String sourceFrom) {
        return prequelDomainService.listPreSummary(prequalHeaderId, tenantId, qualificationType, sourceFrom);
    }

    @Override
    public void listPreSummarySaveOrSubmit(Long organizationId, SummaryDTO summaryDTO, Long submitFlag) {
        prequelDomainService.listPreSummarySaveOrSubmit(organizationId, summaryDTO, submitFlag);
    }

    @Override
    public PrequalHeaderDTO selectPrequalHeaderDetailBySourceHeader(Long organizationId, String sourceFrom, Long sourceHeaderId) {
        return prequelDomainService.selectPrequalHeaderDetailBySourceHeader(organizationId,sourceFrom,sourceHeaderId);
    }

    /**
     * Resolves the prequal header from the source document, then pages its supplier prequal lines.
     * PageHelper.doPage applies the page request to the repository query inside the lambda.
     */
    @Override
    public Page<PrequalLineDTO> selectPrequalLinesBySourceHeader(PageRequest pageRequest,Long organizationId, String sourceFrom, Long sourceHeaderId) {
        PrequalHeaderDTO prequalHeaderDTO = this.prequelDomainService.selectPrequalHeaderDetailBySourceHeader(organizationId, sourceFrom, sourceHeaderId);
        // Fails with IllegalArgumentException when no prequal header exists for the source
        // document.
        Assert.notNull(prequalHeaderDTO, "prequal.header.id.error");
        prequalHeaderDTO.setPrequalHeaderId(prequalHeaderDTO.getPrequalHeaderId());
        prequalHeaderDTO.setTenantId(organizationId);
        Page<PrequalLineDTO> pagePrequalLineDTO = PageHelper.doPage(pageRequest, () -> this.prequalHeaderRepository.listSupplierPrequalDetails(prequalHeaderDTO));
        // An empty page is returned as it is, skipping the status handling below.
        if (CollectionUtils.isEmpty(pagePrequalLineDTO.getContent())){
            return pagePrequalLineDTO;
        }
        // While the header status is NO_APPROVED, the status of every returned line is set to
        // null. For example, a NO_APPROVED header with three lines returns three lines, each with
        // a null prequal line status.
        if ("NO_APPROVED".equals(prequalHeaderDTO.getPrequalStatus())) {
            List<PrequalLineDTO> content = pagePrequalLineDTO.getContent();
            for (PrequalLineDTO prequalLineDTO : content) {
                prequalLineDTO.setPrequalLineStatus(null);
            }
        }
        return pagePrequalLineDTO;
    }

}
