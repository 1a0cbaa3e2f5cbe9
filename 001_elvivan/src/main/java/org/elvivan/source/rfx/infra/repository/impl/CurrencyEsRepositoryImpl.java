/*
 * Repository for CurrencyEs that inherits generic CRUD from BaseRepositoryImpl and adds
 * selectByExternal, which hands the currency code and external system code to CurrencyEsMapper and
 * returns its String result unchanged.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.CurrencyEs;
import org.elvivan.source.rfx.domain.repository.CurrencyEsRepository;
import org.elvivan.source.rfx.infra.mapper.CurrencyEsMapper;

@Component
public class CurrencyEsRepositoryImpl extends BaseRepositoryImpl<CurrencyEs> implements CurrencyEsRepository {

    /**
     * Set once through the constructor and never reassigned.
     */
    private final CurrencyEsMapper currencyEsMapper;

    @Autowired
    public CurrencyEsRepositoryImpl(CurrencyEsMapper currencyEsMapper) {
        this.currencyEsMapper = currencyEsMapper;
    }

    @Override
    public String selectByExternal(String currencyCode, String externalSystemCode) {
        return currencyEsMapper.selectByExternal(currencyCode, externalSystemCode);
    }
}
