/*
 * Declares one operation that inserts a batch of source change history entries for a tenant.
 */
package org.elvivan.source.rfx.app.service;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.SourceChangeHistory;

public interface SourceChangeHistoryService {


    /**
     * 转厂报价历史数据新增
     *  @param tenantId
     * @param sourceChangeHistoryList
     */
    void insertHistory (Long tenantId, List<SourceChangeHistory> sourceChangeHistoryList);


}
