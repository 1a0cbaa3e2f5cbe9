/*
 * Reads ladder-price library rows by price-library id, on top of BaseRepositoryImpl's generic
 * CRUD. Both finders pass their arguments straight to LadderPriceLibMapper. One returns entities
 * filtered by tenant; the other returns RFX ladder quotation DTOs with no tenant argument.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.RfxLadderQuotationExpDTO;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.infra.mapper.LadderPriceLibMapper;

@Component
public class LadderPriceLibRepositoryImpl extends BaseRepositoryImpl<LadderPriceLib> implements LadderPriceLibRepository {

    @Autowired
    private LadderPriceLibMapper ladderPriceLibMapper;

    @Override
    public List<LadderPriceLib> selectByTenantIdAndPriceLibraryIds(Long tenantId, List<Long> priceLibraryIds) {
        // Filters by tenant as well as by the price-library id list, and returns LadderPriceLib
        // entities.
        return ladderPriceLibMapper.selectByTenantIdAndPriceLibraryIds(tenantId, priceLibraryIds);
    }

    @Override
    public List<RfxLadderQuotationExpDTO> queryByPriceLibIds(List<Long> priceLibIds) {
        // Takes no tenant id and maps rows into RfxLadderQuotationExpDTO instead of the entity.
        return ladderPriceLibMapper.queryByPriceLibIds(priceLibIds);
    }
}
