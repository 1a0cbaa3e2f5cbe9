/*
 * Stores and reads price library records for the sourcing module, mostly by passing each call
 * straight to the injected PriceLibraryMapper. List queries that take a PageRequest run the mapper
 * call inside a PageHelper lambda, so the paging applies to that single query and its result comes
 * back as a Page. Two methods do more than delegate: listPriceLibrary changes the caller's query
 * DTO before running, and selectUniqueLine turns a list result into at most one record. No state
 * is kept between calls except the shared mapper.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.share.api.dto.ItemOrgRelDTO;
import org.elvivan.source.share.api.dto.PriceLibraryDTO;
import org.elvivan.source.share.api.dto.PriceLibraryLineDTO;
import org.elvivan.source.share.api.dto.PriceLibraryQueryDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.infra.mapper.PriceLibraryMapper;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * 价格库(PriceLibrary)资源库实现
 */
@Component
public class PriceLibraryRepositoryImpl extends BaseRepositoryImpl<PriceLibrary>
		implements PriceLibraryRepository {

    /**
     * Field-injected mapper used by every method in this class.
     */
    @Autowired
    PriceLibraryMapper priceLibraryMapper;

    /**
     * Used only by selectUniqueLine, to record the criteria of a query that matched too many rows.
     */
    private static final Logger logger = LoggerFactory.getLogger(PriceLibraryRepositoryImpl.class);

    /**
     * The DTO is changed in place before the query runs, so passing the same object to a second
     * call moves the expiry upper bound back another day; for example, a bound on the 10th becomes
     * the 9th on the first call and the 8th on the second.
     */
    @Override
    public Page<PriceLibrary> listPriceLibrary(Long tenantId, PageRequest pageRequest, PriceLibraryQueryDTO priceLibraryQueryDTO) {
        // 报价有效期截止日期减一天
        priceLibraryQueryDTO.setQuotationExpiryDateTo(DateUtil.addDay(priceLibraryQueryDTO.getQuotationExpiryDateTo(), -1));
        // doPage applies the page number and size from pageRequest to the mapper query run inside
        // the lambda, unlike the doPageAndSort used in the other repositories here.
        return PageHelper.doPage(pageRequest, () -> priceLibraryMapper.listPriceLibrary(tenantId, priceLibraryQueryDTO));
    }


    @Override
    public List<PriceLibraryDTO> selectById(List<Long> priceLibraryIds) {
        return priceLibraryMapper.selectById(priceLibraryIds);
    }

    /**
     * Paged the same way as listPriceLibrary, but it filters by a PriceLibrary entity and leaves
     * every date in it unchanged.
     */
    @Override
    public Page<PriceLibrary> listPriceLibraryForFeign(Long tenantId, PageRequest pageRequest, PriceLibrary priceLibrary) {
        return PageHelper.doPage(pageRequest,
                () -> priceLibraryMapper.listPriceLibraryForFeign(tenantId, priceLibrary));
    }

    @Override
    public PriceLibraryDTO selectPriceLibraryById(Long itemId, Long supplierCompanyId, Long tenantId) {
        return priceLibraryMapper.selectPriceLibraryById(itemId,supplierCompanyId,tenantId);
    }

    /**
     * ProcessLovValue lets the platform fill the value-list display fields on the returned records
     * after this method returns.
     */
    @Override
    @ProcessLovValue
    public List<PriceLibrary> selectPriceLibrary(PriceLibrary priceLibrary) {
        return priceLibraryMapper.selectPriceLibrary(priceLibrary);
    }

    @Override
    public List<PriceLibrary> selectPriceLibraryByRfxLine(Long tenantId, List<Long> rfxLineItemIdList) {
        return priceLibraryMapper.selectPriceLibraryByRfxLine(tenantId,rfxLineItemIdList);
    }

    @Override
    public List<ItemOrgRelDTO> listItemOrgRel(Long tenantId, Long itemId) {
        return priceLibraryMapper.listItemOrgRel(tenantId,itemId);
    }

    @Override
    public PriceLibrary selctCompanyByNum(Long tenantId, String companyNum) {
        return priceLibraryMapper.selctCompanyByNum(tenantId,companyNum);
    }

    @Override
    public List<PriceLibrary> selectItem(String itemCode, Long tenantId) {
        return priceLibraryMapper.selectItem(itemCode,tenantId);
    }

    @Override
    public PriceLibrary selectSupplierNum(PriceLibrary priceLibrary) {
        return priceLibraryMapper.selectSupplierNum(priceLibrary);
    }

    @Override
    public List<PriceLibrary> selectTaxByNumer(PriceLibrary priceLibrary) {
        return priceLibraryMapper.selectTaxByNumer(priceLibrary);
    }

    @Override
    public PriceLibrary selectCurrentCode(String currencyCode, Long tenantId) {
        return priceLibraryMapper.selectCurrentCode(currencyCode,tenantId);
    }

    /**
     * Returns one page of the lines for document docId in the given tenant.
     */
    @Override
    public Page<PriceLibraryLineDTO> listPriceLibraryLines(Long tenantId, Long docId, PageRequest pageRequest) {
        return PageHelper.doPage(pageRequest, () -> priceLibraryMapper.listPriceLibraryLines(tenantId, docId));
    }

    @Override
    public List<Long> selectPurchaseAgentId(PriceLibrary priceLibrary) {
        return priceLibraryMapper.selectPurchaseAgentId(priceLibrary);
    }

    @Override
    public List<String> querySourceResultExist(List<PriceLibrary> priceLibraries) {
        return priceLibraryMapper.querySourceResultExist(priceLibraries);
    }

    /**
     * Returns null when nothing matches, the single row when exactly one matches, and throws when
     * two or more match, so a caller never silently gets an arbitrary row. For example, a query
     * that matches 3 rows is logged and then ends in a CommonException.
     */
    @Override
    public PriceLibrary selectUniqueLine(PriceLibrary priceLibraryQuery) {
        List<PriceLibrary> priceLibraryList = priceLibraryMapper.selectUniqueLine(priceLibraryQuery);
        if(CollectionUtils.isEmpty(priceLibraryList)){
            return null;
        }
        if(priceLibraryList.size() > 1) {
            // The criteria are logged before throwing, because the exception message does not
            // carry them.
            logger.info("Uniqueness has been lost! priceLibraryQuery = {}", priceLibraryQuery);
            throw new CommonException("Uniqueness has been lost");
        }
        return priceLibraryList.get(0);
    }

    @Override
    public List<PriceLibrary> queryPriceLibraryByIds(List<Long> priceLibraryIds) {
        return priceLibraryMapper.queryPriceLibraryByIds(priceLibraryIds);
    }

    @Override
    public List<Long> querySourceResultByPriceLibIds(List<Long> priceLibraryIds) {
        return priceLibraryMapper.querySourceResultByPriceLibIds(priceLibraryIds);
    }

    /**
     * Looks up price library records for a batch of source results in a single mapper call.
     */
    @Override
    public List<PriceLibrary> queryBySourceResult(List<SourceResult> sourceResults) {
        return priceLibraryMapper.queryBySourceResult(sourceResults);
    }
}
