package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.api.dto.BidPlanDetailDTO;
import org.elvivan.source.share.api.dto.BidPlanDetailParamDTO;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLn;

/**
 * <p>
 * 项目标段计划行表 Mapper 接口
 * </p>
 *
 */
public interface ProjectBidPlanLnMapper extends BaseMapper<ProjectBidPlanLn> {

    /**
     * 根据标段Id查询标段行lov
     * @param bidPlanId
     * @return
     */
    List<ProjectBidPlanLn> queryByBidPlanId(Long bidPlanId);

    /**
     * 列表查询标段行lov
     * @param bidPlanDetailParamDTO
     * @return
     */
    List<BidPlanDetailDTO> queryBidPlanLine(BidPlanDetailParamDTO bidPlanDetailParamDTO);

    /**
     * 标段行lov查询
     * @param bidPlanDetailParamDTO
     * @return
     */
    List<BidPlanDetailDTO> bidPlanLnLov(BidPlanDetailParamDTO bidPlanDetailParamDTO);
}
