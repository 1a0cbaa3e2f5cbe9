package org.elvivan.source.share.infra.mapper;

import java.util.List;

import org.elvivan.source.share.api.dto.PriceLibHistoryDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;

public interface HexiPriceLibHistoryMapper {

    /**
     * The given record acts as the filter, and matching rows come back as the same DTO type.
     */
    List<PriceLibHistoryDTO> listSimilarItemPriceLibHistory(PriceLibHistoryDTO recordParam);

    /**
     * The price library lines matching the query's unique key (at most one is expected).
     */
    List<PriceLibrary> selectUniqueLine(PriceLibrary priceLibraryQuery);
}
