/*
 * Declares price library domain steps: checking an imported row's fields, releasing a header
 * against its previous version, and filling a page of results with ladder prices.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;

import java.util.List;

import org.hzero.boot.imported.domain.entity.ImportData;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibrary;

public interface HexiIPriceLibraryDomainService {

    boolean valiateFiedsExist(ImportData headerImportData, HexiPriceLibDTO priceLibraryDTO);


    /**
     * Takes both the new and the old header and returns a Long.
     */
    Long releasePriceLibraryHeader(PriceLibrary priceLibrary, PriceLibrary priceLibraryOld);


    void initHexiPriceLibraryList(Page<HexiPriceLibDTO> result, List<LadderPriceLib> ladderPriceLibList);
}
