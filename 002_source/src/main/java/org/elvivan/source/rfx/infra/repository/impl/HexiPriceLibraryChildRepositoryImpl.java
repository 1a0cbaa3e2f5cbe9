/*
 * Subclass of PriceLibraryRepositoryImpl, annotated @Tenant("SRM-HEXING"), whose only change is
 * selectUniqueLine: it queries PriceLibraryMapper without the purchasing organization and reduces
 * the matches to one price library line.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.mybatis.domain.AuditDomain;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.infra.mapper.PriceLibraryMapper;
import org.elvivan.source.share.infra.repository.impl.PriceLibraryRepositoryImpl;
import org.elvivan.web.annotation.Tenant;

@Component
@Tenant("SRM-HEXING")
public class HexiPriceLibraryChildRepositoryImpl extends PriceLibraryRepositoryImpl {
    private static final Logger logger = LoggerFactory.getLogger(HexiPriceLibraryChildRepositoryImpl.class);
    @Autowired
    private PriceLibraryMapper priceLibraryMapper;

    @Override
    public PriceLibrary selectUniqueLine(PriceLibrary priceLibraryQuery) {
        logger.info("---HexiSelectUniqueLine begin-----------------");
        // Clears the field on the caller's own object before querying, so the mapper gets no
        // purchasing organization and the caller sees it cleared afterwards.
        priceLibraryQuery.setPurOrganizationId(null);
        List<PriceLibrary> priceLibraryList = priceLibraryMapper.selectUniqueLine(priceLibraryQuery);
        // No matches, whether the list is empty or null, gives null.
        if(CollectionUtils.isEmpty(priceLibraryList)){
            return null;
        }
        // Rows without a priceLibraryId are dropped and the latest creationDate wins, e.g. rows
        // created on day 1 and day 3 give the day-3 row; if no row had an id, a new empty
        // PriceLibrary is returned rather than null.
        return priceLibraryList.stream()
                .filter(priceLibrary -> null != priceLibrary.getPriceLibraryId())
                .max(Comparator.comparing(AuditDomain::getCreationDate)).orElseGet(PriceLibrary::new);
    }
}
