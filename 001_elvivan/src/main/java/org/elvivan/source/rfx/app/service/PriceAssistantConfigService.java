/*
 * Declares how a PriceAssistantConfig is read and written: findOne takes a config as its lookup
 * argument, and createOrUpdate stores one under an organizationId and returns nothing.
 */
package org.elvivan.source.rfx.app.service;

import org.elvivan.source.rfx.domain.entity.PriceAssistantConfig;

public interface PriceAssistantConfigService {

    /**
     * 查询单条配置数据
     * @param priceAssistantConfig
     * @return
     */
    PriceAssistantConfig findOne(PriceAssistantConfig priceAssistantConfig);

    /**
     * 新增/修改报价助手配置信息
     * @param organizationId
     * @param priceAssistantConfig
     */
    void createOrUpdate(Long organizationId, PriceAssistantConfig priceAssistantConfig);
}
