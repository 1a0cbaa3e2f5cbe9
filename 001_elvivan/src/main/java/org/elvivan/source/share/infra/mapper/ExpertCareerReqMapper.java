package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ExpertCareerReq;

/**
 * @description 职业经历Mapper
 */
public interface ExpertCareerReqMapper extends BaseMapper<ExpertCareerReq> {
}
