package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.rfx.domain.entity.SourceChangeHistory;

/**
 * 寻源变更历史表 Mapper
 *
 */
public interface SourceChangeHistoryMapper extends BaseMapper<SourceChangeHistory> {

}
