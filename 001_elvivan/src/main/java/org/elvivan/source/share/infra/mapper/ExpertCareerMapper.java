package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ExpertCareer;

/**
 * @description 专家职业经历Mapper
 */
public interface ExpertCareerMapper extends BaseMapper<ExpertCareer>{
}
