/*
 * Serves price-library history queries: a paged history list enriched with ladder-price history, a
 * price analysis that picks between historical and current library prices, and paged lookups of
 * similar-item history, distinct items and distinct suppliers. Each method hands the query to
 * PriceLibHistoryRepository, mostly wrapped in PageHelper.doPageAndSort so that paging and sorting
 * apply to that one query. It then post-processes the returned rows through DTO helpers or the
 * history domain service. No state is kept between calls beyond the injected collaborators.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.bid.infra.annotation.ProcessPriceShield;
import org.elvivan.source.share.api.dto.PriceLibHistoryDTO;
import org.elvivan.source.share.api.dto.PriceLibHistoryQueryDTO;
import org.elvivan.source.share.app.service.LadderPriceHistoryService;
import org.elvivan.source.share.app.service.PriceLibHistoryService;
import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.domain.service.IPriceLibHistoryDomainService;

/**
 * 价格库历史表应用服务默认实现
 */
@Service
public class PriceLibHistoryServiceImpl implements PriceLibHistoryService {

    @Autowired
    private PriceLibHistoryRepository priceLibHistoryRepository;

    @Autowired
    private LadderPriceHistoryService ladderPriceHistoryService;

    @Autowired
    private IPriceLibHistoryDomainService priceLibHistoryDomainService;

    @Autowired
    private PriceLibraryRepository priceLibraryRepository;

    @Override
    @ProcessLovValue
    @ProcessPriceShield
    public Page<PriceLibHistory> listPriceLibHistory(PageRequest pageRequest, PriceLibHistoryQueryDTO priceLibHistoryQueryDTO, Long tenantId) {
        // 1.查询价格库历史
        Page<PriceLibHistory> priceLibHistoryPage = priceLibHistoryRepository.listPriceLibHistory(pageRequest, priceLibHistoryQueryDTO, tenantId);
        // 2.查询阶梯价格历史
        List<Long> priceLibHistoryIds = priceLibHistoryPage.stream().map(PriceLibHistory::getPriceLibHistoryId).collect(Collectors.toList());
        // Ladder rows are fetched in one call for the IDs on the current page only, so a page of
        // 20 histories costs one ladder query, not 20; an empty page yields an empty ID list.
        List<LadderPriceHistory> ladderPriceHistoryList = ladderPriceHistoryService.selectByIds(tenantId, priceLibHistoryIds);
        // The domain service attaches the fetched ladder rows to the history records of this page
        // object, which is then returned as is.
        priceLibHistoryDomainService.initPriceLibHistory(priceLibHistoryPage, ladderPriceHistoryList);
        return priceLibHistoryPage;
    }

    @Override
    public List<PriceLibHistoryDTO> analysisPriceLibHistory(PriceLibHistoryDTO priceLibHistoryDTO) {

        // With neither an item nor a price library to anchor the query there is nothing to
        // analyse, so no repository call is made.
        if (null == priceLibHistoryDTO.getItemId() &&
                null == priceLibHistoryDTO.getPriceLibraryId()) {
            return Collections.emptyList();
        }

        // initDate runs before any query so that whatever it sets on the DTO from the date flag is
        // already present when the DTO is passed to the repository.
        priceLibHistoryDTO.initDate(priceLibHistoryDTO.getDateFlag());

        if (null != priceLibHistoryDTO.getItemId()) {

            // Item branch: rows from the history table and rows from the current price library are
            // queried with the same DTO criteria.
            List<PriceLibHistoryDTO> result = priceLibHistoryRepository.analysisPriceLibHistory(priceLibHistoryDTO);

            List<PriceLibHistoryDTO> priceResult = priceLibHistoryRepository.analysisPriceLibrary(priceLibHistoryDTO);

            //没有有效的数据
            if (CollectionUtils.isEmpty(result) && CollectionUtils.isEmpty(priceResult)) {
                return Collections.emptyList();
            }

            //若物料没有历史报价 返回当前报价
            if (CollectionUtils.isEmpty(result) && CollectionUtils.isNotEmpty(priceResult)) {
                return priceResult;
            }

            //若没有当前报价 返回历史报价
            if (CollectionUtils.isEmpty(priceResult) && CollectionUtils.isNotEmpty(result)) {
                return result;
            }

            // Both lists are non-empty here. Only their first rows are compared, and the whole
            // list whose first unit price is strictly lower wins, with ties going to the current
            // library. Example: a history price of 9.5 against a library price of 10 returns the
            // history list; 10 against 10 returns the library list.
            return result.get(0).getUnitPrice().compareTo(priceResult.get(0).getUnitPrice()) < 0 ? result : priceResult;
        }

        // Reached only when itemId is null, so priceLibraryId is set. A source header and an item
        // number are then both required; otherwise an empty list is returned.
        if (priceLibHistoryDTO.getSourceHeaderId() != null &&
                priceLibHistoryDTO.getItemNum() != null) {
            priceLibHistoryDTO.setSourceHeaderId(priceLibHistoryDTO.getSourceHeaderId());
            priceLibHistoryDTO.setItemNum(priceLibHistoryDTO.getItemNum());

            List<PriceLibHistoryDTO> result = priceLibHistoryRepository.analysisPriceLibHistory(priceLibHistoryDTO);

            // Unlike the item branch, no choice is made here: the library rows are appended after
            // the history rows in one list.
            result.addAll(priceLibHistoryRepository.analysisPriceLibrary(priceLibHistoryDTO));

            return result;
        }

        return Collections.emptyList();
    }


    @Override
    public Page<PriceLibHistoryDTO> listSimilarItemPriceLibHistory(PriceLibHistoryDTO priceLibHistoryDTO, PageRequest pageRequest) {

        // When the caller names an item, that item is used directly as the similarity key.
        if (null != priceLibHistoryDTO.getItemId()) {
            Page<PriceLibHistoryDTO> priceLibHistories = PageHelper.doPageAndSort(
                    pageRequest, () -> priceLibHistoryRepository.listSimilarItemPriceLibHistory(priceLibHistoryDTO));
            priceLibHistoryDTO.initLineNum(priceLibHistories);
            return priceLibHistories;
        }

        // Without an item, the item of the referenced price library becomes the key.
        PriceLibrary priceLibrary = priceLibraryRepository.selectByPrimaryKey(priceLibHistoryDTO.getPriceLibraryId());
        if (null == priceLibrary) {
            // When no such library exists, the query runs with itemId null, and unlike the other
            // branches the rows get no line numbers from initLineNum.
            priceLibHistoryDTO.setItemId(null);

            return PageHelper.doPageAndSort(pageRequest, () -> priceLibHistoryRepository.listSimilarItemPriceLibHistory(priceLibHistoryDTO));
        }

        // The item is written into the DTO before paging because the query lambda reads the DTO
        // only when doPageAndSort runs it.
        priceLibHistoryDTO.setItemId(priceLibrary.getItemId());

        Page<PriceLibHistoryDTO> priceLibHistories = PageHelper.doPageAndSort(
                pageRequest, () -> priceLibHistoryRepository.listSimilarItemPriceLibHistory(priceLibHistoryDTO));

        priceLibHistoryDTO.initLineNum(priceLibHistories);

        return priceLibHistories;
    }

    @Override
    public Page<PriceLibHistoryDTO> listPriceLibHistoryItems(PriceLibHistoryDTO priceLibHistoryDTO, PageRequest pageRequest) {

        Page<PriceLibHistoryDTO> priceLibHistoryDTOS = PageHelper.doPageAndSort(
                pageRequest, () -> priceLibHistoryRepository.listPriceLibHistoryItems(priceLibHistoryDTO));

        // The concatenated item name is built after paging, so only the rows on the returned page
        // are touched.
        priceLibHistoryDTOS.forEach(PriceLibHistoryDTO::initItemConcatName);

        return priceLibHistoryDTOS;
    }

    @Override
    public Page<PriceLibHistoryDTO> listPriceLibHistorySuppliers(PriceLibHistoryDTO priceLibHistoryDTO, PageRequest pageRequest) {

        Page<PriceLibHistoryDTO> priceLibHistoryDTOS = PageHelper.doPageAndSort(
                pageRequest, () -> priceLibHistoryRepository.listPriceLibHistorySuppliers(priceLibHistoryDTO));

        // Same pattern as the item list, building the concatenated supplier name for each row on
        // the page.
        priceLibHistoryDTOS.forEach(PriceLibHistoryDTO::initSupplierConcatName);

        return priceLibHistoryDTOS;
    }
}
