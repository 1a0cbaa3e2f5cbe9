package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.PrequalScoreDetail;

/**
 * <p>
 * 预审资格评分明细表 Mapper 接口
 * </p>
 *
 */
public interface PrequalScoreDetailMapper extends BaseMapper<PrequalScoreDetail> {

}
