/*
 * Loads result extension rows for a tenant from a list of line IDs, plus BaseMapper CRUD.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.domain.entity.SourceResultExtend;

/**
 * The ID list is bound as itemIds, not rfxQuotationLineIds, and itemIds is the name the statement
 * sees.
 */
public interface SourceResultExtendMapper extends BaseMapper<SourceResultExtend> {
    /**
     * 根据lineId查询拓展行数据
     *
     * @param rfxQuotationLineIds 行id
     * @param tenantId 租户id
     * @return list
     */
    List<SourceResultExtend> queryResultExtendByItemIds(@Param("itemIds") List<Long> rfxQuotationLineIds,@Param("tenantId") Long tenantId);
}
