/*
 * Declares one paged query of manually maintained price library rows for a tenant, filtered by a
 * price library DTO.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;

public interface HexiCustomSelectService {

    Page<HexiPriceLibDTO> hexiListManualPriceLibrary(Long organizationId, HexiPriceLibDTO priceLibDTO,
        PageRequest pageRequest);
}
