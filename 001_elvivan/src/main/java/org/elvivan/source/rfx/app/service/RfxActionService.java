package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.rfx.api.dto.RfxActionDTO;

/**
 * 招标单-操作历史 服务类
 *
 */
public interface RfxActionService {

    /**
     * 查询操作历史
     *
     * @param pageRequest 分页信息
     * @param tenantId    租户ID
     * @param rfxHeaderId 招标单头ID
     * @return 操作历史
     */
    Page<RfxActionDTO> listRfxAction(PageRequest pageRequest, Long tenantId, Long rfxHeaderId);
}
