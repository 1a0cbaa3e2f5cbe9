package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.rfx.domain.entity.UserConfig;

/**
 * 用户配置 Mapper
 *
 */
public interface UserConfigMapper extends BaseMapper<UserConfig> {

}
