/*
 * MyBatis mapper with a single price-library query that takes and returns HexiPriceLibDTO.
 */
package org.elvivan.source.rfx.infra.mapper;

import java.util.List;

import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;

public interface HexiCustomSelectMapper {
    List<HexiPriceLibDTO> selectPriceLibrary(HexiPriceLibDTO hexiPriceLibDTO);
}
