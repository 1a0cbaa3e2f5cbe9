package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ExpertField;

/**
 * @description 专家专业领域Mapper
 */
public interface ExpertFieldMapper extends BaseMapper<ExpertField>{
}
