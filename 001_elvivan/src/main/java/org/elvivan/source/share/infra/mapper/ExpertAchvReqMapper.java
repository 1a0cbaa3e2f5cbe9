package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ExpertAchvReq;

/**
 * 专家提交业绩清单(ExpertAchvReq)Mapper接口
 *
 */
public interface ExpertAchvReqMapper extends BaseMapper<ExpertAchvReq> {

}
