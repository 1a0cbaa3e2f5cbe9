/*
 * Reads RFx action records on top of generic RfxAction CRUD, filtered either by a DTO or by header
 * id.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.RfxActionDTO;
import org.elvivan.source.rfx.domain.entity.RfxAction;

/**
 * (RfxAction)应用Mapper
 */
public interface RfxActionMapper extends BaseMapper<RfxAction> {


    List<RfxActionDTO> listRfxAction(RfxActionDTO rfxActionDTO);

    /**
     * Returns an empty list, not null, when the header has no matching actions.
     */
    List<RfxAction> selectRfxNormalStatus(@Param("rfxHeaderId") Long rfxHeaderId);
}
