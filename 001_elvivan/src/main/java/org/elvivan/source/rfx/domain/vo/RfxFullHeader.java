/*
 * Gathers one RFX into a single mutable holder for the full save and the release: the header, its
 * prequalification header, its line items and its invited suppliers. It has no logic; fields never
 * set stay null.
 */
package org.elvivan.source.rfx.domain.vo;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.share.domain.entity.PrequalHeader;

/**
 * 询价单整单
 */
public class RfxFullHeader {

    private RfxHeader rfxHeader;
    private PrequalHeader prequalHeader;
    private List<RfxLineItem> rfxLineItemList;
    private List<RfxLineSupplier> rfxLineSupplierList;

    public RfxHeader getRfxHeader() {
        return rfxHeader;
    }

    public void setRfxHeader(RfxHeader rfxHeader) {
        this.rfxHeader = rfxHeader;
    }

    public PrequalHeader getPrequalHeader() {
        return prequalHeader;
    }

    public void setPrequalHeader(PrequalHeader prequalHeader) {
        this.prequalHeader = prequalHeader;
    }

    public List<RfxLineItem> getRfxLineItemList() {
        return rfxLineItemList;
    }

    public void setRfxLineItemList(List<RfxLineItem> rfxLineItemList) {
        this.rfxLineItemList = rfxLineItemList;
    }

    public List<RfxLineSupplier> getRfxLineSupplierList() {
        return rfxLineSupplierList;
    }

    public void setRfxLineSupplierList(List<RfxLineSupplier> rfxLineSupplierList) {
        this.rfxLineSupplierList = rfxLineSupplierList;
    }
}
