package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.bid.api.dto.BidActionDTO;
import org.elvivan.source.bid.domain.entity.BidAction;

/**
 * @description 修改历史表Mapper
 */
public interface BidActionMapper extends BaseMapper<BidAction> {

    /**
     * 修改历史分页查询
     *
     * @param actionDTO 修改历史DTO
     * @return 修改历史DTO List
     */
    List<BidActionDTO> listBidAction(BidActionDTO actionDTO);
}
