package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.rfx.domain.entity.SourceResultEs;

/**
 * 寻源结果ES Mapper
 *
 */
public interface SourceResultEsMapper extends BaseMapper<SourceResultEs> {
	
}
