/*
 * Declares the price library service: paged lists of all and of manual price records, saving and
 * submitting them, moving selected libraries into sourcing results, and a paged export in the
 * spreadsheet row shape.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibraryQueryDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibrarySelectDTO;
import org.elvivan.source.rfx.api.dto.HexiSsrcPriceLibrarySheetDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;

public interface HexiPriceLibraryService {

    Page<HexiPriceLibDTO> hexiListPriceLibrary(Long organizationId, PageRequest pageRequest,
        HexiPriceLibraryQueryDTO priceLibraryQueryDTO);

    /**
     * Same query name as in HexiCustomSelectService, but the filter is a PriceLibrary entity
     * rather than a DTO.
     */
    Page<HexiPriceLibDTO> hexiListManualPriceLibrary(Long organizationId, PriceLibrary priceLibrary,
                                                      PageRequest pageRequest);

    void hexiSavePriceLibrary(List<HexiPriceLibDTO> priceLibDTOS, Long organizationId);

    void hexiSubmitPriceLibrary(Long organizationId, HexiPriceLibrarySelectDTO hexiPriceLibrarySelectDTO);

    void priceLibraryToSsrcResult(List<Long> priceLibraryIds, Long organizationId);

    /**
     * Returns rows in the export sheet shape, whose child lists carry history and ladder prices.
     */
    Page<HexiSsrcPriceLibrarySheetDTO> outPutPriceLibrary(Long organizationId, PageRequest pageRequest);
}
