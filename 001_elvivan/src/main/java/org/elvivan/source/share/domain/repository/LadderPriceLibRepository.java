/*
 * Declares lookups of ladder price rows by price library IDs, on top of the generic entity
 * operations inherited from BaseRepository.
 */
package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.RfxLadderQuotationExpDTO;
import org.elvivan.source.share.domain.entity.LadderPriceLib;

/**
 * 阶梯报价库Repository
 */
public interface LadderPriceLibRepository extends BaseRepository<LadderPriceLib> {

    /**
     * Scoped by tenant and returns entities.
     */
    List<LadderPriceLib> selectByTenantIdAndPriceLibraryIds(Long tenantId, List<Long> priceLibraryIds);

    /**
     * Takes IDs only, with no tenant, and returns RFX export DTOs.
     */
    List<RfxLadderQuotationExpDTO> queryByPriceLibIds(List<Long> priceLibIds);
}
