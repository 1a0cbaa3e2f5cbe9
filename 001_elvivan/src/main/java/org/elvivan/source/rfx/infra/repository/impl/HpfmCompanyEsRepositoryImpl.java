/*
 * Repository for HpfmCompanyEs that inherits generic CRUD from BaseRepositoryImpl and adds one
 * lookup: the Long company id and the external system code go unchanged to HpfmCompanyEsMapper,
 * which returns a CompanyDTO.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.domain.entity.HpfmCompanyEs;
import org.elvivan.source.rfx.domain.repository.HpfmCompanyEsRepository;
import org.elvivan.source.rfx.infra.mapper.HpfmCompanyEsMapper;

@Component
public class HpfmCompanyEsRepositoryImpl extends BaseRepositoryImpl<HpfmCompanyEs> implements HpfmCompanyEsRepository {

    /**
     * Final and injected through the constructor, so it is present from construction onward.
     */
    private final HpfmCompanyEsMapper hpfmCompanyEsMapper;

    @Autowired
    public HpfmCompanyEsRepositoryImpl(HpfmCompanyEsMapper hpfmCompanyEsMapper) {
        this.hpfmCompanyEsMapper = hpfmCompanyEsMapper;
    }

    @Override
    public CompanyDTO selectByExternal(Long companyId, String externalSystemCode) {
        return hpfmCompanyEsMapper.selectByExternal(companyId, externalSystemCode);
    }
}
