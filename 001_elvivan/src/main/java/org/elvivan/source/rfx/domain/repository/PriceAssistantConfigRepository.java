package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.PriceAssistantConfig;

/**
 * 比价单组配置资源库
 *
 */
public interface PriceAssistantConfigRepository extends BaseRepository<PriceAssistantConfig> {

}
