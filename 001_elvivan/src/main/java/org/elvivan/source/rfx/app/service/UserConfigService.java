package org.elvivan.source.rfx.app.service;

import org.elvivan.source.rfx.domain.entity.UserConfig;

/**
 * 用户配置SERVICE
 */
public interface UserConfigService {

    /**
     * 获取用户配置
     * @param organizationId
     * @param userConfig
     * @return
     */
    UserConfig listUserConfig(Long organizationId, UserConfig userConfig);

    /**
     * 保存用户配置
     * @param userConfig
     */
    UserConfig createOrUpdate(UserConfig userConfig);

}
