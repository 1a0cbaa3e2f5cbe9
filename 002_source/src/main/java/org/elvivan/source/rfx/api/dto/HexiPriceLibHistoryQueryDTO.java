/*
 * Adds a list of price library ids to the shared history query parameters; the field has only a
 * plain getter and setter.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

import org.elvivan.source.share.api.dto.PriceLibHistoryQueryDTO;

public class HexiPriceLibHistoryQueryDTO extends PriceLibHistoryQueryDTO {
    private  List<Long> priceLibraryIds;

    public List<Long> getPriceLibraryIds() {
        return priceLibraryIds;
    }

    public void setPriceLibraryIds(List<Long> priceLibraryIds) {
        this.priceLibraryIds = priceLibraryIds;
    }
}
