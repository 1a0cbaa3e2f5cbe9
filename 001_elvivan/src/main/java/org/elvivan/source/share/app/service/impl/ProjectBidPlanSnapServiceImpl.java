/*
 * Applies approval or rejection of a bid plan snapshot to its line snapshots and to the live plan
 * lines they point to. approve reads the header snapshot and its line snapshots, calls approve on
 * the live header only if it is NEW, and then approves each line snapshot together with its live
 * line. reject does the same for the lines alone and leaves the header unchanged. Each method
 * writes its changes with batch updates in a single transaction.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.app.service.ProjectBidPlanSnapService;
import org.elvivan.source.share.domain.entity.ProjectBidPlan;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLn;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLnSnap;
import org.elvivan.source.share.domain.entity.ProjectBidPlanSnap;
import org.elvivan.source.share.domain.repository.ProjectBidPlanLnRepository;
import org.elvivan.source.share.domain.repository.ProjectBidPlanLnSnapRepository;
import org.elvivan.source.share.domain.repository.ProjectBidPlanRepository;
import org.elvivan.source.share.domain.repository.ProjectBidPlanSnapRepository;

/**
 * ProjectBidPlanSnapService默认实现
 */
@Service
public class ProjectBidPlanSnapServiceImpl implements ProjectBidPlanSnapService {
    @Autowired
    private ProjectBidPlanSnapRepository projectBidPlanSnapRepository;
    @Autowired
    private ProjectBidPlanLnSnapRepository projectBidPlanLnSnapRepository;
    @Autowired
    private ProjectBidPlanRepository projectBidPlanRepository;
    @Autowired
    private ProjectBidPlanLnRepository projectBidPlanLnRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void approve(Long bidPlanSnapId) {
        List<ProjectBidPlanLn> projectBidPlanLns = new ArrayList<>();
        ProjectBidPlanSnap projectBidPlanSnap = projectBidPlanSnapRepository.selectByPrimaryKey(bidPlanSnapId);
        // The probe built from the snapshot id is passed to select, which matches on its set
        // fields, so it gathers the line snapshots of this header snapshot.
        ProjectBidPlanLnSnap bidPlanLnSnap = new ProjectBidPlanLnSnap(bidPlanSnapId);
        List<ProjectBidPlanLnSnap> projectBidPlanLnSnaps = projectBidPlanLnSnapRepository.select(bidPlanLnSnap);
        // With no line snapshots, the method returns before the header or any line is touched.
        if (CollectionUtils.isEmpty(projectBidPlanLnSnaps)) {
            return;
        }
        // 修改实体头状态
        ProjectBidPlan projectBidPlan = projectBidPlanRepository.selectByPrimaryKey(projectBidPlanSnap.getBidPlanId());
        // Only a NEW header is moved on by approve. The header is written back with a full
        // primary-key update either way.
        if ("NEW".equals(projectBidPlan.getProcessStatus())) {
            projectBidPlan.approve();
        }
        projectBidPlanRepository.updateByPrimaryKey(projectBidPlan);
        // 修改行快照及实体行的状态
        projectBidPlanLnSnaps.forEach(projectBidPlanLnSnap -> {
            // 行快照审批
            projectBidPlanLnSnap.approve();
            // 实体行审批
            ProjectBidPlanLn projectBidPlanLn = projectBidPlanLnRepository.selectByPrimaryKey(projectBidPlanLnSnap.getBidPlanLineId());
            // Each live line is loaded separately by the bidPlanLineId stored on its snapshot,
            // which costs one query per line.
            projectBidPlanLn.approve();
            projectBidPlanLns.add(projectBidPlanLn);
        });
        // 批量更新行快照含状态
        projectBidPlanLnSnapRepository.batchUpdateByPrimaryKey(projectBidPlanLnSnaps);
        // 批量更新实体含状态
        projectBidPlanLnRepository.batchUpdateByPrimaryKey(projectBidPlanLns);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void reject(Long bidPlanSnapId) {
        // Unlike approve, this method neither reads nor changes the header and has no early
        // return. An empty snapshot list just leads to two batch updates over empty lists.
        List<ProjectBidPlanLn> projectBidPlanLns = new ArrayList<>();
        ProjectBidPlanLnSnap bidPlanLnSnap = new ProjectBidPlanLnSnap(bidPlanSnapId);
        List<ProjectBidPlanLnSnap> projectBidPlanLnSnaps = projectBidPlanLnSnapRepository.select(bidPlanLnSnap);
        // 行快照实体驳回
        projectBidPlanLnSnaps.forEach(projectBidPlanLnSnap -> {
            projectBidPlanLnSnap.reject();
            // 实体行驳回
            ProjectBidPlanLn projectBidPlanLn = projectBidPlanLnRepository.selectByPrimaryKey(projectBidPlanLnSnap.getBidPlanLineId());
            // The live line is rejected together with its snapshot, so both end up in the same
            // state when the two batches are written below.
            projectBidPlanLn.reject();
            projectBidPlanLns.add(projectBidPlanLn);
        });
        // 批量更新行快照含状态
        projectBidPlanLnSnapRepository.batchUpdateByPrimaryKey(projectBidPlanLnSnaps);
        // 批量更新实体含状态
        projectBidPlanLnRepository.batchUpdateByPrimaryKey(projectBidPlanLns);
    }
}
