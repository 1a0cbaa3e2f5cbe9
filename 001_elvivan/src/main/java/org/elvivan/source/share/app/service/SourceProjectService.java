/*
 * Declares the lifecycle of a tenant's sourcing project: listing and detail lookup, creation from
 * a purchase requisition or directly, saving, submitting, cancelling and deleting, then approval
 * by a BusinessApvMethod through self, workflow or external variants, with workflow outcomes
 * arriving by workflow id.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.boot.platform.group.domain.BusinessApvMethod;
import org.elvivan.source.share.api.dto.FullSourceProjectDTO;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.domain.entity.SourceProject;

/**
 * 寻源项目应用服务
 */
public interface SourceProjectService {

    Page<SourceProjectDTO> listAllSourceProject(Long organizationId, SourceProjectDTO sourceProjectDTO, PageRequest pageRequest);

    /**
     * 根据采购申请创建寻源项目
     *
     * @param organizationId 租户ID
     * @param fullSourceHeaderDTO 采购申请
     * @return 寻源项目（带寻源单）
     */
    PreSourceHeaderDTO createSourceProjectFromPurchase(Long organizationId, PreFullSourceHeaderDTO fullSourceHeaderDTO);

    /**
     * 创建更新寻源项目
     *
     * @param organizationId       租户Id
     * @param sourceProjects       寻源项目
     * @return 寻源项目
     */
    SourceProject createOrUpdate(Long organizationId, SourceProject sourceProjects);

    FullSourceProjectDTO saveSourceProject(Long organizationId, FullSourceProjectDTO fullSourceProjectDTO);

    void deleteSourceProject(Long organizationId, Long sourceProjectId);

    FullSourceProjectDTO submitSourceProject(Long organizationId, FullSourceProjectDTO fullSourceProjectDTO);

    /**
     * Unlike the other lookups, this one is keyed by the project number rather than the
     * sourceProjectId.
     */
    BusinessApvMethod queryProjectApprovedMethod(Long organizationId, String sourceProjectNum);

    void chooseResultApproveType(Long organizationId, FullSourceProjectDTO fullSourceProjectDTO);

    void sourceProjectApprovedSELF(SourceProject sourceProject);

    void sourceProjectApproveWFL(SourceProject fullSourceProjectDTO);

    /**
     * Unlike the SELF and WFL variants, which take a SourceProject, this one needs the full DTO.
     */
    void sourceProjectApproveEXT(FullSourceProjectDTO fullSourceProjectDTO);

    void cancelSourceProject(Long organizationId, Long sourceProjectId, SourceProject sourceProject);

    /**
     * Takes primitive long ids, so passing a null Long fails with a NullPointerException while
     * unboxing at the call site, before the implementation runs.
     */
    void sourceProjectApproved(long organizationId, long workflowId);

    void sourceProjectReject(long organizationId, long workflowId);

    SourceProjectDTO selectDetailSourceProject(Long organizationId, Long sourceProjectId);

}
