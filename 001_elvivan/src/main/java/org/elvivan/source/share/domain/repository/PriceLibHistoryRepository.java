/*
 * Queries over price library history versions: a paged list, several unpaged analysis, item and
 * supplier listings, an export by version IDs, and reads of the latest and second-latest version.
 * The analysis and listing methods all take their criteria in the same PriceLibHistoryDTO type
 * that they return.
 */
package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.PriceLibHistoryDTO;
import org.elvivan.source.share.api.dto.PriceLibHistoryQueryDTO;
import org.elvivan.source.share.api.dto.PriceLibraryLineDTO;
import org.elvivan.source.share.domain.entity.PriceLibHistory;

/**
 * 价格库历史Repository
 */
public interface PriceLibHistoryRepository extends BaseRepository<PriceLibHistory> {

    /**
     * 查询价格库历史表
     * @param pageRequest
     * @param priceLibHistoryQueryDTO
     * @param organizationId
     * @return
     */
    Page<PriceLibHistory> listPriceLibHistory(PageRequest pageRequest, PriceLibHistoryQueryDTO priceLibHistoryQueryDTO, Long organizationId);

    /**
     * Unpaged, so every matching row comes back in one list.
     */
    List<PriceLibHistoryDTO> analysisPriceLibHistory(PriceLibHistoryDTO priceLibHistoryDTO);

    /**
     * Has the same signature as analysisPriceLibHistory and differs only in the query behind it.
     */
    List<PriceLibHistoryDTO> analysisPriceLibrary(PriceLibHistoryDTO priceLibHistoryDTO);

    /**
     * Takes criteria in the DTO with no tenant argument, as the other analysis methods do.
     */
    List<PriceLibHistoryDTO> listSimilarItemPriceLibHistory(PriceLibHistoryDTO priceLibHistoryDTO);

    /**
     * The item and supplier listings share one DTO shape, so one criteria object can feed both.
     */
    List<PriceLibHistoryDTO> listPriceLibHistoryItems(PriceLibHistoryDTO priceLibHistoryDTO);

    /**
     * Supplier listing with the same criteria type as the item listing above.
     */
    List<PriceLibHistoryDTO> listPriceLibHistorySuppliers(PriceLibHistoryDTO priceLibHistoryDTO);

    /**
     * Export read, bounded by tenant and an explicit list of version IDs, that returns entities
     * rather than DTOs.
     */
    List<PriceLibHistory> listOutputPriceLibHistory(Long tenantId, List<Long> versionIds);

    /**
     * Returns one entity rather than a list.
     */
    PriceLibHistory findLastHistory(Long priceLibHistoryId);

    /**
     * 查询次新一个版本
     * @param priceLibId
     * @return
     */
    PriceLibHistory findSecondLastHistory(Long priceLibId);

    /**
     * 分页查询权限范围内的报价明细
     * @param tenantId
     * @param versionId
     * @param pageRequest
     * @return
     */
    Page<PriceLibraryLineDTO> listPriceLibraryLines(Long tenantId, Long versionId, PageRequest pageRequest);
}
