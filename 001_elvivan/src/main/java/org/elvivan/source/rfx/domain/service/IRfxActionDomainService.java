/*
 * Declares operations that record RFX actions: a single write built from a header plus an
 * operation and remark, a direct insert of a prepared RfxAction, and a batch write for several
 * headers that share one operation and remark.
 */
package org.elvivan.source.rfx.domain.service;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxAction;
import org.elvivan.source.rfx.domain.entity.RfxHeader;

public interface IRfxActionDomainService {

    /**
     * 插入RfxAction
     *
     * @param rfxHeader        rfxHeader
     * @param processOperation processOperation
     * @param processRemark    processRemark
     */
    void insertAction(RfxHeader rfxHeader, String processOperation, String processRemark);

    /**
     * 插入Action
     *
     * @param rfxAction rfxAction
     */
    void insertActionForFlow(RfxAction rfxAction);

    /**
     * 批量插入RfxAction
     *
     * @param rfxHeaders       rfxHeaders
     * @param processOperation processOperation
     * @param processRemark    processRemark
     */
    void batchInsertAction(List<RfxHeader> rfxHeaders, String processOperation, String processRemark);
}
