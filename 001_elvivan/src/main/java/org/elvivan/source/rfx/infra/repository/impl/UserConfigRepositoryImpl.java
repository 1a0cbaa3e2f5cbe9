/*
 * Exposes generic BaseRepositoryImpl CRUD for UserConfig as a Spring component and adds no queries
 * of its own.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.UserConfig;
import org.elvivan.source.rfx.domain.repository.UserConfigRepository;

@Component
public class UserConfigRepositoryImpl extends BaseRepositoryImpl<UserConfig> implements UserConfigRepository {
}
