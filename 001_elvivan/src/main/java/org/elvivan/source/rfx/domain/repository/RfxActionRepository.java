package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.RfxActionDTO;
import org.elvivan.source.rfx.domain.entity.RfxAction;

/**
 * RfxAction资源库
 *
 */
public interface RfxActionRepository extends BaseRepository<RfxAction> {
    /**
     * 通过rfxHeaderId查询动作
     *
     * @param pageRequest
     * @param rfxActionDto
     * @return
     */
    Page<RfxActionDTO> listRfxAction(PageRequest pageRequest, RfxActionDTO rfxActionDto);

    /**
     * 根据rfx标题查询rfx状态为正常的rfx
     *
     * @param rfxHeaderId
     * @return
     */
    RfxAction selectRfxNormalStatus(Long rfxHeaderId);
}
