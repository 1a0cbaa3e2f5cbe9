package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.MessageMark;

/**
 * <p>
 * 在线询价信息标记 Mapper 接口
 * </p>
 *
 */
public interface MessageMarkMapper extends BaseMapper<MessageMark> {

}
