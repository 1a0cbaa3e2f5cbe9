package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.PriceAssistantConfig;
import org.elvivan.source.rfx.domain.repository.PriceAssistantConfigRepository;

/**
 * Repository for PriceAssistantConfig with no methods of its own; everything comes from
 * BaseRepositoryImpl's generic CRUD for that entity.
 */
@Component
public class PriceAssistantConfigRepositoryImpl extends BaseRepositoryImpl<PriceAssistantConfig> implements PriceAssistantConfigRepository {
}
