/*
 * Repository for CurrencyEs rows; adds a String lookup by external system and external code.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.CurrencyEs;

public interface CurrencyEsRepository extends BaseRepository<CurrencyEs> {

    String selectByExternal(String externalSystemCode,String externalCode);
}
