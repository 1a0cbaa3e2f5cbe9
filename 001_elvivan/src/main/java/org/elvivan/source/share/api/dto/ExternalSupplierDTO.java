/*
 * Links a supplier id to an external system code under its own link id, with plain accessors and a
 * readable toString.
 */
package org.elvivan.source.share.api.dto;

public class ExternalSupplierDTO {
    private Long linkId;
    private Long supplierId;
    private String externalSystemCode;

    public Long getLinkId() {
        return linkId;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    /**
     * Prints all three fields, with null values shown as null. The external system code is wrapped
     * in single quotes, so blank or padded codes stay visible in logs.
     */
    @Override
    public String toString() {
        return "ExternalSupplierDTO{" +
                "linkId=" + linkId +
                ", supplierId=" + supplierId +
                ", externalSystemCode='" + externalSystemCode + '\'' +
                '}';
    }
}
