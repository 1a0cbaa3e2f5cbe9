/*
 * Declares copper price operations: fetching the valid price that matches a given record, listing
 * item attributes, and saving a batch of prices for a tenant.
 */
package org.elvivan.source.rfx.app.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.ItemAttributeDTO;
import org.elvivan.source.rfx.domain.entity.HexiCopperPrice;

public interface HexiCopperPriceService {
    HexiCopperPrice getValidCopperPrice(HexiCopperPrice hexiCopperPrice);


    List<ItemAttributeDTO> getItemAttributes(ItemAttributeDTO itemAttributeDTO);

    /**
     * Returns a list of prices, so callers receive results back from the save.
     */
    List<HexiCopperPrice> batchSaveHexiCopperPrice(List<HexiCopperPrice> hexiCopperPrices,Long organizationId);

}
