/*
 * Answers the similar-item price library history query for the tenant named in the annotation by
 * sending it to this tenant's own mapper, in place of the inherited lookup.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.PriceLibHistoryDTO;
import org.elvivan.source.share.infra.mapper.HexiPriceLibHistoryMapper;
import org.elvivan.web.annotation.Tenant;

/**
 * Tenant-specific price library history repository.
 */
@Component
@Tenant("SRM-HEXING")
public class HexiPriceLibHistoryRepositoryImpl extends PriceLibHistoryRepositoryImpl {
    /**
     * Set by Spring field injection and read only by the override below.
     */
    @Autowired
    private HexiPriceLibHistoryMapper hexiPriceLibHistoryMapper;

    /**
     * Passes the DTO through unchanged as the query parameter and returns the mapper's list as it
     * is, without calling the parent implementation.
     */
    @Override
    public List<PriceLibHistoryDTO> listSimilarItemPriceLibHistory(PriceLibHistoryDTO priceLibHistoryDTO) {
        return this.hexiPriceLibHistoryMapper.listSimilarItemPriceLibHistory(priceLibHistoryDTO);
    }
}
