package org.elvivan.source.rfx.app.service;

import org.elvivan.source.rfx.domain.entity.RfxHeader;

/**
 * 询价单预审应用服务
 *
 */
public interface RfxPretrialService {

    /**
     * 保存头
     * @param organizationId
     * @param rfxHeader
     * @return
     */
    RfxHeader rfxPretrialSave(Long organizationId, RfxHeader rfxHeader);

    /**
     * 提交头
     * @param organizationId
     * @param rfxHeader
     * @return
     */
    RfxHeader rfxPretrialSubmit(Long organizationId, RfxHeader rfxHeader);

    /**
     * 人工指派
     * @param organizationId
     * @param rfxHeader
     */
    void rfxPretrialDeliver(Long organizationId, RfxHeader rfxHeader);

    /**
     * 更改询价单状态为新建
     * @param organizationId
     * @param rfxHeader
     */
    void rfxPretrialBack(Long organizationId, RfxHeader rfxHeader);

}
