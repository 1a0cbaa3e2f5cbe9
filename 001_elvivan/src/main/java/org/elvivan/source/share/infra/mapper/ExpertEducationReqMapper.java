package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ExpertEducationReq;

/**
 * @description 专家教育经历Mapper
 */
public interface ExpertEducationReqMapper extends BaseMapper<ExpertEducationReq> {

}
