/*
 * Declares tenant-scoped access to matter configuration: a paged read and a batch save of the
 * list. A lookup by RFX header returns one configuration that carries the matter-required flag and
 * the matter details for that document.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.SourceMatterConf;

public interface SourceMatterConfService {

    /**
     * 获取事项配置
     * @param tenantId
     * @param pageRequest
     * @return
     */
    Page<SourceMatterConf> page(Long tenantId, PageRequest pageRequest);

    /**
     * 保存事项配置
     * @param tenantId
     * @param sourceMatterConfList
     */
    void save(Long tenantId, List<SourceMatterConf> sourceMatterConfList);
    /**
     * 根据询价单获取审从菜单的事项必输、事项明细
     * @param tenantId
     * @param rfxHeaderId
     * @return
     */
    SourceMatterConf getMatterRequireAndDetail(Long tenantId, Long rfxHeaderId);
}
