/*
 * Declares work on the lines of a price library document: generating lines from a PriceLibraryDoc
 * and its PriceLibrary records, paging lines by document ID, deleting lines, and paging the ladder
 * prices under one line.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;
import org.elvivan.source.share.domain.entity.PriceLibraryDocLine;

/**
 * (PriceLibraryDocLine)应用服务
 *
 */
public interface PriceLibraryDocLineService{

    /**
     * Returns nothing, so callers can see the generated lines only by paging them through
     * listByDocId.
     */
    void generateDocLines(PriceLibraryDoc priceLibraryDoc, List<PriceLibrary> priceLibraryList);

    Page<PriceLibraryDocLine> listByDocId(Long tenantId, Long priceLibraryDocId, PageRequest pageRequest);

    void deleteLines(List<PriceLibraryDocLine> priceLibraryDocLineList);

    /**
     * Keyed by both document ID and line ID within the organization.
     */
    Page<LadderPriceLib> listLineLadderPrice(Long organizationId, Long priceLibraryDocId, Long priceLibraryDocLineId, PageRequest pageRequest);
}
