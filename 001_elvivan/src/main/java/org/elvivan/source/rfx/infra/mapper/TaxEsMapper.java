/*
 * Looks up tax data by a tax id and an external system code, on top of BaseMapper for TaxEs.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.TaxDTO;
import org.elvivan.source.rfx.domain.entity.TaxEs;

/**
 * 税率ES Mapper
 *
 */
public interface TaxEsMapper extends BaseMapper<TaxEs> {

    /**
     * Returns one TaxDTO, or null when nothing matches.
     */
    TaxDTO selectByExternal(@Param("taxId") Long taxId, @Param("externalSystemCode") String externalSystemCode);
}
