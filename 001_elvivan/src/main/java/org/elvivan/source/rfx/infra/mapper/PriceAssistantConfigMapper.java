package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.rfx.domain.entity.PriceAssistantConfig;

/**
 * 新建询价单界面(PriceAssistantConfig)应用Mapper
 *
 */
public interface PriceAssistantConfigMapper extends BaseMapper<PriceAssistantConfig> {

}
