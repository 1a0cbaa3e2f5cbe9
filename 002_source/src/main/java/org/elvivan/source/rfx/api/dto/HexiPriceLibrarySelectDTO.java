/*
 * Pairs a list of price library rows with a set of Long ids naming the chosen rows; neither field
 * is checked or defaulted, so both may be null.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;
import java.util.Set;

public class HexiPriceLibrarySelectDTO {
    List<HexiPriceLibDTO> priceLibraries;
    Set<Long> selectRows;

    public List<HexiPriceLibDTO> getPriceLibraries() {
        return priceLibraries;
    }

    public void setPriceLibraries(List<HexiPriceLibDTO> priceLibraries) {
        this.priceLibraries = priceLibraries;
    }

    public Set<Long> getSelectRows() {
        return selectRows;
    }

    public void setSelectRows(Set<Long> selectRows) {
        this.selectRows = selectRows;
    }
}
