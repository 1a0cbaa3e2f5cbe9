/*
 * Pairs one price library history record with the ladder price history rows that go with it, built
 * either empty and filled through setters or in one step by the two-argument constructor.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.entity.PriceLibHistory;

/**
 * PriceLibHistoryDTO
 */
public class PriceLibHistoryDTO {

    private PriceLibHistory priceLibHistory;
    private List<LadderPriceHistory> ladderPriceLibList;

    public PriceLibHistory getPriceLibHistory() {
        return priceLibHistory;
    }

    public void setPriceLibHistory(PriceLibHistory priceLibHistory) {
        this.priceLibHistory = priceLibHistory;
    }

    public List<LadderPriceHistory> getLadderPriceLibList() {
        return ladderPriceLibList;
    }

    public void setLadderPriceLibList(List<LadderPriceHistory> ladderPriceLibList) {
        this.ladderPriceLibList = ladderPriceLibList;
    }

    public PriceLibHistoryDTO() {
    }

    /**
     * Stores both references as given; the list is kept rather than copied, so later changes by
     * the caller show through the getter.
     */
    public PriceLibHistoryDTO(PriceLibHistory priceLibHistory, List<LadderPriceHistory> ladderPriceLibList) {
        this.priceLibHistory = priceLibHistory;
        this.ladderPriceLibList = ladderPriceLibList;
    }
}
