/*
 * Registers a Spring repository for RfxHeader that adds no methods to the inherited
 * BaseRepositoryImpl operations.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxCheckRepository;

@Component
public class RfxCheckRepositoryImpl extends BaseRepositoryImpl<RfxHeader> implements RfxCheckRepository {

}
