/*
 * Declares two workflow approval hooks that take the tenant, a business id and a status.
 */
package org.elvivan.source.rfx.app.service;

public interface HexiWflApproverService {

    void workflowApprove(Long organizationId, Long bidId, String bidHeaderStatus);

    /**
     * Takes the id as a String here, unlike the Long in workflowApprove.
     */
    void priceWorkflowApprove(Long organizationId, String bidId, String bidHeaderStatus);

}
