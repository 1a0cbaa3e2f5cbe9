/*
 * Contract for a paged lookup of BidActionDTO records belonging to one bid header within a tenant.
 */
package org.elvivan.source.bid.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.bid.api.dto.BidActionDTO;

public interface BidActionService {

    /**
     * 分页查查询ActionInstance
     * @param pageRequest
     * @param bidHeaderId
     * @param tenantId
     * @return
     */
    Page<BidActionDTO> queryForPage(PageRequest pageRequest,Long bidHeaderId,Long tenantId);
}
