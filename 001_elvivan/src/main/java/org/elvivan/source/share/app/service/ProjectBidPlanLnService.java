/*
 * Declares work on bid plan lines: cancelling one line, removing all lines or revoking a cancel
 * under a header, and two paged queries. Both queries share BidPlanDetailParamDTO and return
 * BidPlanDetailDTO.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.share.api.dto.BidPlanDetailDTO;
import org.elvivan.source.share.api.dto.BidPlanDetailParamDTO;

/**
 * (ProjectBidPlanLn)应用服务
 *
 */
public interface ProjectBidPlanLnService{

    /**
     * Cancels by line ID, while revokeCancel below is keyed by header ID.
     */
    void cancel(Long bidPlanLineId);

    /**
     * 删除表头下的所有行
     * @param bidPlanHeaderId
     */
    void removeBidPlanLine(Long bidPlanHeaderId);

    /**
     * Paged line query; bidPlanLnLov shares the same signature and result type.
     */
    Page<BidPlanDetailDTO> queryBidPlanLine(Long organizationId, PageRequest pageRequest,
                                            BidPlanDetailParamDTO bidPlanDetailParamDTO);

    /**
     * 撤销取消
     * @param bidPlanHeaderId
     */
    void revokeCancel(Long bidPlanHeaderId);

    /**
     * 根据状态条件查询行信息，返回数据Page类型
     * @param organizationId
     * @param pageRequest
     * @param bidPlanDetailParamDTO
     * @return
     */
    Page<BidPlanDetailDTO> bidPlanLnLov(Long organizationId, PageRequest pageRequest, BidPlanDetailParamDTO bidPlanDetailParamDTO);

}
