/*
 * Pairs two lists of SourceNotice, BRList and BRAccList, in a plain holder with no logic.
 */
package org.elvivan.source.bid.api.dto;

import java.util.List;

import org.elvivan.source.bid.domain.entity.SourceNotice;

public class SourceNoticeDTO {
    private List<SourceNotice> BRList;
    private List<SourceNotice> BRAccList;

    /**
     * Stores both lists by reference without copying them, and either list may be null.
     */
    public SourceNoticeDTO(List<SourceNotice> BRList, List<SourceNotice> BRAccList) {
        this.BRList = BRList;
        this.BRAccList = BRAccList;
    }

    public SourceNoticeDTO(){

    }

    public List<SourceNotice> getBRList() {
        return BRList;
    }

    public void setBRList(List<SourceNotice> BRList) {
        this.BRList = BRList;
    }

    public List<SourceNotice> getBRAccList() {
        return BRAccList;
    }

    public void setBRAccList(List<SourceNotice> BRAccList) {
        this.BRAccList = BRAccList;
    }
}
