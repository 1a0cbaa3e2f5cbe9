/*
 * Price library repository for HexiPriceLibrary that layers custom queries over the generic CRUD
 * of BaseRepositoryImpl. Listing and detail queries go to HexiRfxLineItemMapper, single lookups
 * such as company, item, supplier, tax, currency, category and organization go to
 * HexiPriceLibraryMapper, and history comes from the shared PriceLibHistoryMapper. No method holds
 * state or needs another to run first; each forwards its arguments and returns the mapper's
 * result.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibHistoryQueryDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibraryQueryDTO;
import org.elvivan.source.rfx.domain.entity.HexiPriceLibrary;
import org.elvivan.source.rfx.domain.repository.HexiPriceLibraryRepository;
import org.elvivan.source.rfx.infra.mapper.HexiPriceLibraryMapper;
import org.elvivan.source.rfx.infra.mapper.HexiRfxLineItemMapper;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.infra.mapper.PriceLibHistoryMapper;

/**
 * 价格库Repository实现类
 *
 */
@Component
public class HexiPriceLibraryRepositoryImpl extends BaseRepositoryImpl<HexiPriceLibrary> implements HexiPriceLibraryRepository {

    /**
     * Serves listPriceLibrary, selectPriceLibrary, selectByPriceLibraryId and selectSupplier.
     */
    @Autowired
    private HexiRfxLineItemMapper hexiRfxLineItemMapper;
    @Autowired
    private HexiPriceLibraryMapper hexiPriceLibraryMapper;
    @Autowired
    private PriceLibHistoryMapper priceLibHistoryMapper;
    @Override
    public Page<HexiPriceLibDTO> listPriceLibrary(Long tenantId, PageRequest pageRequest,
                                              HexiPriceLibraryQueryDTO priceLibraryQueryDTO) {
            // PageHelper.doPage applies only page number and size from pageRequest, not its sort,
            // so rows keep the mapper's own order; the lambda must issue exactly one query for
            // paging to bind to it.
            return PageHelper.doPage(pageRequest,
                    () -> hexiRfxLineItemMapper.listPriceLibrary(tenantId, priceLibraryQueryDTO));
    }

    @Override
    @ProcessLovValue
    public List<HexiPriceLibDTO> selectPriceLibrary(PriceLibrary priceLibrary) {
        return hexiRfxLineItemMapper.selectPriceLibrary(priceLibrary);
    }

    @Override
    @ProcessLovValue
    public List<HexiPriceLibrary> selectByPriceLibraryId(Long priceLibraryId) {
        return hexiRfxLineItemMapper.selectByPriceLibraryId(priceLibraryId);
    }

    @Override
    @ProcessLovValue
    public List<Long> selectSupplier(Long companyId, Long tenantId) {
        return hexiRfxLineItemMapper.selectSupplier(companyId,tenantId);
    }

    @Override
    public HexiPriceLibDTO selctCompanyByNum(Long tenantId, String companyNum) {
        return hexiPriceLibraryMapper.selctCompanyByNum(tenantId,companyNum);
    }

    @Override
    public List<HexiPriceLibDTO> selectItem(String itemCode, Long tenantId) {
        return hexiPriceLibraryMapper.selectItem(itemCode,tenantId);
    }

    @Override
    public HexiPriceLibDTO selectSupplierNum(HexiPriceLibDTO priceLibrary) {
        return    hexiPriceLibraryMapper.selectSupplierNum(priceLibrary);
    }

    @Override
    public List<HexiPriceLibDTO> selectTaxByNumer(HexiPriceLibDTO priceLibrary) {
        return    hexiPriceLibraryMapper.selectTaxByNumer(priceLibrary);
    }

    @Override
    public HexiPriceLibDTO selectCurrentCode(String currencyCode, Long tenantId) {
        return hexiPriceLibraryMapper.selectCurrentCode(currencyCode,tenantId);
    }

    @Override
    public List<HexiPriceLibDTO> selectCategoryCode(Long itemId, Long tenantId) {
        return hexiPriceLibraryMapper.selectCategoryCode(itemId,tenantId);
    }

    @Override
    public List<HexiPriceLibDTO> selectOrgCode(Long itemId, Long tenantId) {
        return hexiPriceLibraryMapper.selectOrgCode(itemId,tenantId);
    }

    @Override
    public List<PriceLibHistory> listOutputPriceLibHistory(Long tenantId, List<Long> priceLibraryIds) {
        // Wraps the id list in a fresh query DTO with every other criterion unset, so the shared
        // history mapper can be reused.
        HexiPriceLibHistoryQueryDTO priceLibHistoryQueryDTO=new HexiPriceLibHistoryQueryDTO();
        priceLibHistoryQueryDTO.setPriceLibraryIds(priceLibraryIds);
        return priceLibHistoryMapper.listPriceLibHistory(tenantId,priceLibHistoryQueryDTO);
    }

    @Override
    public BigDecimal findTaxRateById(Long taxId) {
        return hexiPriceLibraryMapper.findTaxRateById(taxId);
    }


}
