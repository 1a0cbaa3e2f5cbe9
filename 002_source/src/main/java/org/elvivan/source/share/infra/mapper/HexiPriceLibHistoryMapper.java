package org.elvivan.source.share.infra.mapper;

import java.util.List;

import org.elvivan.source.share.api.dto.PriceLibHistoryDTO;

public interface HexiPriceLibHistoryMapper {

    /**
     * The given record acts as the filter, and matching rows come back as the same DTO type.
     */
    List<PriceLibHistoryDTO> listSimilarItemPriceLibHistory(PriceLibHistoryDTO recordParam);
}
