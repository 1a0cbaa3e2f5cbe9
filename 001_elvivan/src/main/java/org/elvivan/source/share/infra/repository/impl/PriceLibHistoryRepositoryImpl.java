/*
 * Reads price-library history, both to display it and to analyse it. Every method hands its query
 * to PriceLibHistoryMapper. The list query is shared: the paged screen and the unpaged export both
 * use it, with the export building its own filter. Further queries fetch the latest and
 * second-latest history of a library, and the lines of a price-library document.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.PriceLibHistoryDTO;
import org.elvivan.source.share.api.dto.PriceLibHistoryQueryDTO;
import org.elvivan.source.share.api.dto.PriceLibraryLineDTO;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.infra.mapper.PriceLibHistoryMapper;

@Component
public class PriceLibHistoryRepositoryImpl extends BaseRepositoryImpl<PriceLibHistory> implements PriceLibHistoryRepository {

    /**
     * Package-private, unlike the private mapper fields in the sibling repositories, so code in
     * the same package can reach it.
     */
    @Autowired
    PriceLibHistoryMapper priceLibHistoryMapper;

    @Override
    public Page<PriceLibHistory> listPriceLibHistory(PageRequest pageRequest, PriceLibHistoryQueryDTO priceLibHistoryQueryDTO, Long tenantId) {
        // Pages without sorting: doPage, unlike doPageAndSort, does not apply the request's sort
        // order.
        return PageHelper.doPage(pageRequest, () -> priceLibHistoryMapper.listPriceLibHistory(tenantId, priceLibHistoryQueryDTO));
    }

    /**
     * 导出
     * @param tenantId tenantId
     * @param priceLibraryIds priceLibraryIds
     * @return List<PriceLibHistory>
     */
    @Override
    public List<PriceLibHistory> listOutputPriceLibHistory(Long tenantId, List<Long> priceLibraryIds) {
        // Export builds a new query object that carries only the library ids, so no other filter
        // applies.
        PriceLibHistoryQueryDTO priceLibHistoryQueryDTO = new PriceLibHistoryQueryDTO();
        priceLibHistoryQueryDTO.setPriceLibraryIds(priceLibraryIds);
        // Runs the same query as the paged list but outside PageHelper, so every matching row is
        // returned at once.
        return priceLibHistoryMapper.listPriceLibHistory(tenantId, priceLibHistoryQueryDTO);
    }

    @Override
    public List<PriceLibHistoryDTO> analysisPriceLibHistory(PriceLibHistoryDTO priceLibHistoryDTO) {
        return priceLibHistoryMapper.analysisPriceLibHistory(priceLibHistoryDTO);
    }

    @Override
    public List<PriceLibHistoryDTO> analysisPriceLibrary(PriceLibHistoryDTO priceLibHistoryDTO) {
        return priceLibHistoryMapper.analysisPriceLibrary(priceLibHistoryDTO);
    }
    @Override
    public List<PriceLibHistoryDTO> listSimilarItemPriceLibHistory(PriceLibHistoryDTO priceLibHistoryDTO) {
        return priceLibHistoryMapper.listSimilarItemPriceLibHistory(priceLibHistoryDTO);
    }

    @Override
    public List<PriceLibHistoryDTO> listPriceLibHistoryItems(PriceLibHistoryDTO priceLibHistoryDTO) {
        // The result is returned as-is, with no post-processing.
        return priceLibHistoryMapper.listPriceLibHistoryItems(priceLibHistoryDTO);
    }

    @Override
    public List<PriceLibHistoryDTO> listPriceLibHistorySuppliers(PriceLibHistoryDTO priceLibHistoryDTO) {
        return priceLibHistoryMapper.listPriceLibHistorySuppliers(priceLibHistoryDTO);
    }

    @Override
    public PriceLibHistory findLastHistory(Long priceLibraryId) {
        // Returns a single record per library; this and findSecondLastHistory together let callers
        // compare the two latest entries.
        return priceLibHistoryMapper.findLastHistory(priceLibraryId);
    }

    @Override
    public PriceLibHistory findSecondLastHistory(Long priceLibraryId) {
        // The mapper decides what to return when a library has fewer than two history records.
        return priceLibHistoryMapper.findSecondLastHistory(priceLibraryId);
    }

    @Override
    public Page<PriceLibraryLineDTO> listPriceLibraryLines(Long tenantId, Long docId, PageRequest pageRequest) {
        // Lines are looked up by document id through the history mapper, and paged without
        // sorting.
        return PageHelper.doPage(pageRequest, () -> priceLibHistoryMapper.listPriceLibraryLines(tenantId, docId));
    }
}
