/*
 * Declares revocation of four price workflows for a tenant.
 */
package org.elvivan.source.rfx.app.service;

public interface HexiWflRevokeService {

    void revokePriceSaleWfl(Long organizationId, String businessKey);

    void revokePriceRiseWfl(Long organizationId, String businessKey);

    /**
     * Takes a price header id, while the first two methods take a business key string.
     */
    void revokePriceAddStdWfl(Long organizationId, Long priceHeaderId);

    void revokePriceAddWfl(Long organizationId, Long priceHeaderId);
}
