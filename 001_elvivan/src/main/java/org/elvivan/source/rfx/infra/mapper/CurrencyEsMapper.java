/*
 * Adds one lookup to the generic CurrencyEs CRUD mapper, keyed by a currency code and an external
 * system code.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.CurrencyEs;

/**
 * CurrencyEsMapper
 */
public interface CurrencyEsMapper extends BaseMapper<CurrencyEs> {


    /**
     * Returns a String, or null when no row matches.
     */
    String selectByExternal(@Param("currencyCode") String currencyCode,
                            @Param("externalSystemCode") String externalSystemCode);

}
