/*
 * Declares a single operation, revertSourceOpenPasswordStatus, which takes the RfxHeader being
 * rolled back.
 */
package org.elvivan.source.rfx.domain.service;

import org.elvivan.source.rfx.domain.entity.RfxHeader;

public interface ISourceOpenPasswordDomainService {

    /**
     * 寻源回退时回退开标状态
     *
     * @param header header
     */
    void revertSourceOpenPasswordStatus(RfxHeader header);
}
