/*
 * Repository for InvOrganizationEs that inherits generic CRUD from BaseRepositoryImpl and adds a
 * lookup of the Long value the mapper returns for an inventory organization id and external system
 * code.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.Objects;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.InvOrganizationEs;
import org.elvivan.source.rfx.domain.repository.InvOrganizationEsRepository;
import org.elvivan.source.rfx.infra.mapper.InvOrganizationEsMapper;

@Component
public class InvOrganizationEsRepositoryImpl extends BaseRepositoryImpl<InvOrganizationEs>
		implements InvOrganizationEsRepository {

	private final InvOrganizationEsMapper invOrganizationEsMapper;

	@Autowired
	public InvOrganizationEsRepositoryImpl(InvOrganizationEsMapper invOrganizationEsMapper) {
		this.invOrganizationEsMapper = invOrganizationEsMapper;
	}

	@Override
	public Long selectByExternal(Long invOrganizationId, String externalSystemCode) {
		return invOrganizationEsMapper.selectByExternal(Objects.toString(invOrganizationId, null), externalSystemCode);
	}
}
