/*
 * Declares one operation that takes a source template and an RFX header and returns the ordered
 * list of flow nodes for that document.
 */
package org.elvivan.source.rfx.domain.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.FlowNodeDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;

public interface IFlowNodeDomainService {

    /**
     * 获取流程节点
     *
     * @param sourceTemplate 模板
     * @param rfxHeader rfx头
     * @return 流程节点链
     */
    List<FlowNodeDTO> getFlowLink(SourceTemplate sourceTemplate, RfxHeader rfxHeader);
}
