/*
 * Overrides the inherited unique-line lookup: every candidate line is loaded through the history
 * mapper, then an empty result gives null, a single match is returned and several matches raise an
 * error.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.exception.CommonException;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.infra.mapper.HexiPriceLibHistoryMapper;
import org.elvivan.web.annotation.Tenant;

/**
 * Strict unique-line lookup of the SRM-HEXING tenant. Not a bean: the tenant's price release
 * uses HexiPriceLibraryChildRepositoryImpl, which tolerates several matching lines.
 */
@Tenant("SRM-HEXING")
public class HexiStandardPriceLibraryRepositoryImpl extends PriceLibraryRepositoryImpl
        implements PriceLibraryRepository {

    @Autowired
    private HexiPriceLibHistoryMapper hexiPriceLibHistoryMapper;

    private static final Logger logger = LoggerFactory.getLogger(HexiStandardPriceLibraryRepositoryImpl.class);

    @Override
    public PriceLibrary selectUniqueLine(PriceLibrary priceLibraryQuery) {
        // The mapper yields a list rather than one row, so the number of matches can be checked
        // here.
        List<PriceLibrary> priceLibraryList = hexiPriceLibHistoryMapper.selectUniqueLine(priceLibraryQuery);
        // A null or empty list means no matching line, and the caller gets null instead of an
        // exception.
        if(CollectionUtils.isEmpty(priceLibraryList)){
            return null;
        }

        // Two or more matches are logged with the query and then rejected, so no line is picked
        // arbitrarily.
        if(priceLibraryList.size() > 1){
            logger.info("Uniqueness has been lost! priceLibraryQuery = {}", priceLibraryQuery);
            throw new CommonException("Uniqueness has been lost");
        }

        // Exactly one element remains here.
        return priceLibraryList.get(0);
    }
}
