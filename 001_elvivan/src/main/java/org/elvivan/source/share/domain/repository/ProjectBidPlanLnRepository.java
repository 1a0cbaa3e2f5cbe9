/*
 * Reads and writes the lines of a bid plan, as entities keyed by plan ID and as detail DTOs for
 * paged and unpaged views.
 */
package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.BidPlanDetailDTO;
import org.elvivan.source.share.api.dto.BidPlanDetailParamDTO;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLn;

/**
 * 招标计划行Repository
 */
public interface ProjectBidPlanLnRepository extends BaseRepository<ProjectBidPlanLn> {

    /**
     * Takes no tenant argument, so lines are selected by plan ID alone.
     */
    List<ProjectBidPlanLn> queryByBidPlanId(Long projectBidPlanId);

    /**
     * Writes a plan's whole line list in one call, under the given tenant and plan ID, and returns
     * nothing.
     */
    void batchInsertOrUpdate(Long tenantId, Long projectBidPlanId, List<ProjectBidPlanLn> projectBidPlanLns);

    /**
     * 响应式 -- 查询招标计划行
     *
     * @param tenantId  租户id
     * @param pageRequest 分页参数
     * @param bidPlanDetailParam 标书计划行DTO
     * @return 招标计划行DTO
     */
    Page<BidPlanDetailDTO> queryBidPlanLine(Long tenantId, PageRequest pageRequest, BidPlanDetailParamDTO bidPlanDetailParam);
    /**
     * Unpaged counterpart of queryBidPlanLine that takes the same parameter DTO but no tenant or
     * paging.
     */
    List<BidPlanDetailDTO> bidPlanLnLov(BidPlanDetailParamDTO bidPlanDetailParam);
}
