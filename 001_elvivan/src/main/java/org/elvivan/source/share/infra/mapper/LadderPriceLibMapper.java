/*
 * MyBatis mapper for ladder price rows tied to price library entries, adding batch lookups by id
 * lists.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.RfxLadderQuotationExpDTO;
import org.elvivan.source.share.domain.entity.LadderPriceLib;

public interface LadderPriceLibMapper extends BaseMapper<LadderPriceLib> {

    /**
     * Tenant-scoped batch fetch; the id list is bound as priceLibraryIds for iteration.
     */
    List<LadderPriceLib> selectByTenantIdAndPriceLibraryIds(@Param(value = "tenantId") Long tenantId,
                                                            @Param(value = "priceLibraryIds") List<Long> priceLibraryIds);

    /**
     * Has no tenant argument and maps rows straight to the RFX ladder quotation export DTO.
     */
    List<RfxLadderQuotationExpDTO> queryByPriceLibIds(@Param(value = "priceLibIds") List<Long> priceLibIds);


}
