package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.UserConfig;

/**
 * 用户自定义配置;配置 SRM-SOURCE 中有关于用户默认的数据以及偏好设置(用户级别默认数等) 资源库
 */
public interface UserConfigRepository extends BaseRepository<UserConfig> {

}
