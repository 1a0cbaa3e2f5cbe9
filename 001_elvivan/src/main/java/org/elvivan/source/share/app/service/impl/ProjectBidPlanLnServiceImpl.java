/*
 * Application service for project bid plan lines. Cancel and revoke-cancel load a line and act
 * only when its processStatus is APPROVED or REJECTED; cancel also skips a line whose operate is
 * already CANCEL. Both then apply the entity method and write the whole row back. Deleting is
 * allowed only for lines in NEW status. The line queries page through results, and the detail
 * query adds a bid day count to each row via DateUtil.dateDiff from the start date to the end
 * date.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Arrays;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.api.dto.BidPlanDetailDTO;
import org.elvivan.source.share.api.dto.BidPlanDetailParamDTO;
import org.elvivan.source.share.app.service.ProjectBidPlanLnService;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLn;
import org.elvivan.source.share.domain.repository.ProjectBidPlanLnRepository;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * 应用服务默认实现
 * 项目采购计划行应用服务实现
 *
 */
@Service
public class ProjectBidPlanLnServiceImpl implements ProjectBidPlanLnService {

    @Autowired
    private ProjectBidPlanLnRepository projectBidPlanLnRepository;

    /**
     * These are the only process statuses in which cancel and revoke-cancel change a line; in any
     * other status, both return without an error.
     */
    private static final String[] PROJECT_BID_PLAN_LN_CANCEL_STATUS ={"APPROVED","REJECTED"};

    /**
     * 采购品类取消
     * @param bidPlanLineId bidPlanLineId
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void cancel(Long bidPlanLineId) {
        ProjectBidPlanLn projectBidPlanLn = projectBidPlanLnRepository.selectByPrimaryKey(bidPlanLineId);
        //是否有单据正在审核中，如果有单据审核中时，禁止品类操作
        if(!Arrays.asList(PROJECT_BID_PLAN_LN_CANCEL_STATUS).contains(projectBidPlanLn.getProcessStatus())||"CANCEL".equals(projectBidPlanLn.getOperate())){
            return;
        }
        projectBidPlanLn.cancel();
        // updateByPrimaryKey writes every column of the loaded line, including the fields changed
        // by cancel().
        projectBidPlanLnRepository.updateByPrimaryKey(projectBidPlanLn);
    }

    /**
     * 删除采购计划明细行
     * @param bidPlanLineId bidPlanLineId
     */
    @Override
    public void removeBidPlanLine(Long bidPlanLineId) {
        ProjectBidPlanLn projectBidPlanLn = projectBidPlanLnRepository.selectByPrimaryKey(bidPlanLineId);
        //判断审批流是否审批通过，已通过不可删除
        if(!"NEW".equals(projectBidPlanLn.getProcessStatus())){
            throw new CommonException("error.bid_plan.not_delete");
        }
        projectBidPlanLnRepository.deleteByPrimaryKey(bidPlanLineId);
    }

    /**
     * 查询行明细详情
     * @param tenantId  租户id
     * @param pageRequest 分页参数
     * @param bidPlanDetailParamDTO 查询参数
     * @return Page<BidPlanDetailDTO>
     */
    @Override
    @ProcessLovValue
    public Page<BidPlanDetailDTO> queryBidPlanLine(Long tenantId,PageRequest pageRequest,
                                                   BidPlanDetailParamDTO bidPlanDetailParamDTO){
        Page<BidPlanDetailDTO> bidPlanDetailDTOS = projectBidPlanLnRepository.queryBidPlanLine(tenantId,pageRequest,bidPlanDetailParamDTO);
        // bidDay is computed only for the rows on the returned page, from each row's start and end
        // dates.
        bidPlanDetailDTOS.getContent().forEach(bidPlanDetailDTO -> bidPlanDetailDTO.setBidDay(DateUtil.dateDiff(bidPlanDetailDTO.getStartDate(),bidPlanDetailDTO.getEndDate())));
        return bidPlanDetailDTOS;
    }

    /**
     * 采购品类撤销取消
     * @param bidPlanLineId  bidPlanLineId
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void revokeCancel(Long bidPlanLineId) {
        //是否有单据正在审核中，如果有单据审核中时，禁止品类操作
        ProjectBidPlanLn projectBidPlanLn = projectBidPlanLnRepository.selectByPrimaryKey(bidPlanLineId);
        // Unlike cancel, this does not check operate, so revokeCancel runs on any APPROVED or
        // REJECTED line.
        if(!Arrays.asList(PROJECT_BID_PLAN_LN_CANCEL_STATUS).contains(projectBidPlanLn.getProcessStatus())){
            return;
        }
        projectBidPlanLn.revokeCancel();
        projectBidPlanLnRepository.updateByPrimaryKey(projectBidPlanLn);
    }

    /**
     * 采购计划明细下的目前品类查询
     * @param organizationId    租户id
     * @param pageRequest       分页参数
     * @param bidPlanParamDTO   联合查询参数
     * @return  Page<BidPlanDetailDTO>
     */
    @Override
    public Page<BidPlanDetailDTO> bidPlanLnLov(Long organizationId, PageRequest pageRequest, BidPlanDetailParamDTO bidPlanParamDTO) {
        bidPlanParamDTO.setTenantId(organizationId);
        // The tenant is set on the caller's parameter object before the query runs, and
        // doPageAndSort applies the paging and sorting in pageRequest to the query inside the
        // lambda.
        return PageHelper.doPageAndSort(pageRequest,() -> projectBidPlanLnRepository.bidPlanLnLov(bidPlanParamDTO));
    }

}
