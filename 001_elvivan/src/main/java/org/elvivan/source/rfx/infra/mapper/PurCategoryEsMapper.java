/*
 * Adds a lookup to the generic PurCategoryEs CRUD mapper, keyed by item category id and external
 * system code.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.PurCategoryEs;

/**
 * PurCategoryEsMapper
 */
public interface PurCategoryEsMapper extends BaseMapper<PurCategoryEs> {


    /**
     * Takes the category id as a Long and returns a Long, or null when no row matches.
     */
    Long selectByExternal(@Param("itemCategoryId") Long itemCategoryId,
                         @Param("externalSystemCode") String externalSystemCode);

}
