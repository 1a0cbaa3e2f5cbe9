/*
 * Registers a Spring repository for RfxHeader entities that adds nothing beyond the generic CRUD
 * inherited from BaseRepositoryImpl.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxPretrialRepository;

@Component
public class RfxPretrialRepositoryImpl extends BaseRepositoryImpl<RfxHeader> implements RfxPretrialRepository {

}
