/*
 * Keeps per-user configuration entries in the database and caches the enabled ones in one Redis
 * hash per user, keyed by config key with the entry as JSON. Reads try the hash first and fall
 * back to the repository, caching what they load. Writes go to the repository, drop the stale hash
 * field on update, then re-read and re-cache the saved entry. The user id always comes from the
 * current login, overwriting whatever the caller's object holds.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import org.hzero.core.redis.RedisHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.app.service.UserConfigService;
import org.elvivan.source.rfx.domain.entity.UserConfig;
import org.elvivan.source.rfx.domain.repository.UserConfigRepository;

@Service
public class UserConfigServiceImpl implements UserConfigService {

  @Autowired
  private UserConfigRepository userConfigRepository;
  @Autowired
  private RedisHelper redisHelper;
  @Autowired
  private ObjectMapper objectMapper;

  /**
   * A cached value that fails to parse is replaced by a repository read, which is not cached
   * again. An entry missing from the repository comes back as null, and only enabled entries are
   * put in the cache.
   */
  @Override
  public UserConfig listUserConfig(Long organizationId, UserConfig userConfig) {

    Long userId = DetailsHelper.getUserDetails().getUserId();

    userConfig.setUserId(userId);

    Map<String, String> result = redisHelper.hshGetAll(getUserConfigKey(userId));
    if (result != null && result.size() > 0) {
      String value = result.get(userConfig.getConfigKey());
      if (value != null) {

        try {
          userConfig = objectMapper.readValue(value, UserConfig.class);
        } catch (IOException e) {
          userConfig = userConfigRepository.selectOne(userConfig);
        }

        return userConfig;
      }
    }

    UserConfig userConfigOne = userConfigRepository.selectOne(userConfig);
    if (!Objects.isNull(userConfigOne) && userConfigOne.getEnabledFlag() == 1) {
      try {
        redisHelper.hshPut(getUserConfigKey(userId),userConfigOne.getConfigKey(),objectMapper.writeValueAsString(userConfigOne));
      } catch (JsonProcessingException e) {
        throw new CommonException("error.data_invalid",new Object[0]);
      }
    }
    return userConfigOne;
  }

  /**
   * On update, the stored entry must exist and belong to the current user. The hash field is
   * deleted under the old config key because the update may change the key. A disabled entry is
   * then not re-cached, so it drops out of the cache.
   */
  @Transactional(rollbackFor = {Exception.class})
  @Override
  public UserConfig createOrUpdate(UserConfig userConfig) {
    Long userId = DetailsHelper.getUserDetails().getUserId();

    userConfig.setUserId(userId);

    if (Objects.isNull(userConfig.getUserConfigId())) {
      this.userConfigRepository.insert(userConfig);
    } else {
      UserConfig existingConfig = this.userConfigRepository.selectByPrimaryKey(userConfig.getUserConfigId());
      if (Objects.isNull(existingConfig) || !Objects.equals(userId, existingConfig.getUserId())) {
        throw new CommonException("error.data_not_exists", new Object[0]);
      }
      this.userConfigRepository.updateOptional(userConfig, "configDesc", "configKey", "configValue", "enabledFlag");
      redisHelper.hshDelete(getUserConfigKey(userId), existingConfig.getConfigKey());
    }
    UserConfig userConfigParam = new UserConfig();
    userConfigParam.setUserId(userId);
    userConfigParam.setConfigKey(userConfig.getConfigKey());
    UserConfig userConfigInfo = userConfigRepository.selectOne(userConfigParam);

    if (!Objects.isNull(userConfigInfo) && userConfigInfo.getEnabledFlag() == 1) {
      try {
        redisHelper.hshPut(getUserConfigKey(userId),userConfigInfo.getConfigKey(), objectMapper.writeValueAsString(userConfigInfo));
      } catch (JsonProcessingException e) {
        throw new CommonException("error.data_invalid",new Object[0]);
      }
    }

    return userConfigInfo;
  }

    /**
     * Example: user 42 maps to the hash ssrc:user_config:42.
     */
    private String getUserConfigKey(Long userId) {
        return "ssrc:user_config:" + userId;
    }
}
