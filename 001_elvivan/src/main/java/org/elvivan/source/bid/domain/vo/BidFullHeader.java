/*
 * Gathers everything about one bid into a single mutable holder: the bid header, its
 * prequalification header, its line items and line suppliers, expert work data, evaluation
 * indicators, a source notice and a host name. It has no logic of its own. Callers fill it through
 * the setters and read it back through the getters, and any field that is never set stays null.
 */
package org.elvivan.source.bid.domain.vo;

import java.util.List;

import org.elvivan.source.bid.api.dto.BiddingWorkDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.entity.SourceNotice;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.PrequalHeader;

public class BidFullHeader {

    private BidHeader bidHeader;
    private PrequalHeader prequalHeader;
    private List<BidLineItem> bidLineItems;
    private List<BidLineSupplier> bidLineSuppliers;
    /**
     * Holds a single BiddingWorkDTO, not a collection, despite the plural name. It is null until
     * setEvaluateExperts is called.
     */
    private BiddingWorkDTO evaluateExperts;
    private List<EvaluateIndic> evaluateIndics;
    private SourceNotice sourceNotice;
    private String hostName;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public SourceNotice getSourceNotice() {
        return sourceNotice;
    }

    public void setSourceNotice(SourceNotice sourceNotice) {
        this.sourceNotice = sourceNotice;
    }

    public BiddingWorkDTO getEvaluateExperts() {
        return evaluateExperts;
    }

    public void setEvaluateExperts(BiddingWorkDTO evaluateExperts) {
        this.evaluateExperts = evaluateExperts;
    }

    public List<EvaluateIndic> getEvaluateIndics() {
        return evaluateIndics;
    }

    public void setEvaluateIndics(List<EvaluateIndic> evaluateIndics) {
        this.evaluateIndics = evaluateIndics;
    }

    public BidHeader getBidHeader() {
        return bidHeader;
    }

    public void setBidHeader(BidHeader bidHeader) {
        this.bidHeader = bidHeader;
    }


    public PrequalHeader getPrequalHeader() {
        return prequalHeader;
    }

    public void setPrequalHeader(PrequalHeader prequalHeader) {
        this.prequalHeader = prequalHeader;
    }

    public List<BidLineItem> getBidLineItems() {
        return bidLineItems;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getBidLineItems. The other list setters work the same way.
     */
    public void setBidLineItems(List<BidLineItem> bidLineItems) {
        this.bidLineItems = bidLineItems;
    }

    public List<BidLineSupplier> getBidLineSuppliers() {
        return bidLineSuppliers;
    }

    public void setBidLineSuppliers(List<BidLineSupplier> bidLineSuppliers) {
        this.bidLineSuppliers = bidLineSuppliers;
    }
}
