/*
 * MyBatis mapper over HexiSourceResult that adds a batch lookup, binding the id list under the
 * name resultIds for the SQL.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.HexiSourceResult;

public interface HexiSourceResultMapper extends BaseMapper<HexiSourceResult> {
    /**
     * 根据寻源id批量查询寻源结果
     *
     * @param resultIds 寻源ids
     * @return 寻源结果
     */
    List<HexiSourceResult> querySourceResultByIds(@Param("resultIds") List<Long> resultIds);
}
