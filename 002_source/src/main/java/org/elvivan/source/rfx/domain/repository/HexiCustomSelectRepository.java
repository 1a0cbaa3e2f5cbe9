/*
 * Declares one lookup that returns price-library rows as DTOs, filtered by the criteria carried in
 * a DTO.
 */
package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;

public interface HexiCustomSelectRepository {
    /**
     * 价格库-重新查询所有的价格数据
     * @param priceLibDTO
     * @return
     */
    List<HexiPriceLibDTO> selectPriceLibrary(HexiPriceLibDTO priceLibDTO);
}
