/*
 * Adds an item lookup to the generic ItemEs CRUD mapper, keyed by item id and external system
 * code.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.domain.entity.ItemEs;

/**
 * ItemEsMapper
 */
public interface ItemEsMapper extends BaseMapper<ItemEs> {

    /**
     * Returns one ItemDTO row, or null when nothing matches. More than one row makes MyBatis
     * throw.
     */
    ItemDTO selectByExternal(@Param("itemId") Long itemId,
                            @Param("externalSystemCode") String externalSystemCode);


}
