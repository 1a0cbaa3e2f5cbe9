/*
 * Pages through bid action records for one bid header in a tenant by delegating to the repository.
 */
package org.elvivan.source.bid.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.bid.api.dto.BidActionDTO;
import org.elvivan.source.bid.app.service.BidActionService;
import org.elvivan.source.bid.domain.repository.BidActionRepository;

@Service
public class BidActionServiceImpl implements BidActionService {

    @Autowired
    private BidActionRepository bidActionRepository;

    @Override
    public Page<BidActionDTO> queryForPage(PageRequest pageRequest, Long organizationId, Long bidHeaderId) {
        // The organization and header ids are packed into a BidActionDTO that serves as the query
        // condition, and the repository call applies the paging.
        BidActionDTO bidActionDTO = new BidActionDTO(organizationId, bidHeaderId);
        return bidActionRepository.listBidAction(pageRequest, bidActionDTO);
    }

}
