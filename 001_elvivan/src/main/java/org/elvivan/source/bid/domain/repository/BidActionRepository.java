package org.elvivan.source.bid.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.api.dto.BidActionDTO;
import org.elvivan.source.bid.domain.entity.BidAction;

/**
 * 竞价活动日志资源库
 */
public interface BidActionRepository extends BaseRepository<BidAction> {

    /**
     * 根据条件查询
     *
     * @param pageRequest   分页信息
     * @param bidActionDTO  查询条件
     * @return  自定义bid日志DTO
     */
    Page<BidActionDTO> listBidAction(PageRequest pageRequest, BidActionDTO bidActionDTO);
}
