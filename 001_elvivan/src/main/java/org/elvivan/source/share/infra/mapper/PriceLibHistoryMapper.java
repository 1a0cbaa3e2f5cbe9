package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.PriceLibHistoryDTO;
import org.elvivan.source.share.api.dto.PriceLibHistoryQueryDTO;
import org.elvivan.source.share.api.dto.PriceLibraryLineDTO;
import org.elvivan.source.share.domain.entity.PriceLibHistory;

/**
 * <p>
 * 价格库历史表 Mapper 接口
 * </p>
 *
 */
public interface PriceLibHistoryMapper extends BaseMapper<PriceLibHistory> {

    /**
     * 价格库变化Sql
     *
     * @param tenantId      租户id
     * @param priceLibHistoryQueryDTO
     *                      查询条件
     * @return List<PriceLibHistory>价格库历史列表
     */
    List<PriceLibHistory> listPriceLibHistory(@Param(value = "tenantId") Long tenantId,
                                              @Param(value = "priceLibHistoryQueryDTO") PriceLibHistoryQueryDTO priceLibHistoryQueryDTO);

    /**
     *物料维度变化过程
     *
     * @param priceLibHistoryDTO 分析条件
     * @return List<PriceLibHistory>价格库历史列表（物料维度）
     */
    List<PriceLibHistoryDTO> analysisPriceLibHistory(PriceLibHistoryDTO priceLibHistoryDTO);

    /**
     *
     * 物料-供应商维度变化过程
     *
     * @param priceLibHistoryDTO 增加条件
     * @return List<PriceLibHistory>价格库历史列表（物料-供应商维度）
     */
    List<PriceLibHistoryDTO> analysisPriceLibrary(PriceLibHistoryDTO priceLibHistoryDTO);

    /**
     * 相同物料报价明细数据查询
     *
     * @param priceLibHistoryDTO 增加条件
     * @return List<PriceLibHistoryDTO>查询结果
     */
    List<PriceLibHistoryDTO> listSimilarItemPriceLibHistory(PriceLibHistoryDTO priceLibHistoryDTO);

    /**
     * 同一物料价格库历史
     *
     * @param priceLibHistoryDTO 查询条件
     * @return List<PriceLibHistoryDTO>价格库历史列表
     */
    List<PriceLibHistoryDTO> listPriceLibHistoryItems(PriceLibHistoryDTO priceLibHistoryDTO);

    /**
     * 相同物料下不同供应商等价格库历史变化数据查询
     *
     * @param priceLibHistoryDTO 查询条件
     * @return List<PriceLibHistoryDTO>价格库变化列表
     */
    List<PriceLibHistoryDTO> listPriceLibHistorySuppliers(PriceLibHistoryDTO priceLibHistoryDTO);

    /**
     * 查找价格库最新的一条历史数据
     * @param priceLibraryId
     * @return
     */
    PriceLibHistory findLastHistory(@Param("priceLibraryId") Long priceLibraryId);

    /**
     * 查找价格库倒数第二条历史数据
     * @param priceLibraryId
     * @return
     */
    PriceLibHistory findSecondLastHistory(@Param("priceLibraryId") Long priceLibraryId);
    /**
     * 根据价格库Id查询行信息
     * @param tenantId
     * @param docId
     * @return
     */
    List<PriceLibraryLineDTO> listPriceLibraryLines(@Param("tenantId") Long tenantId, @Param("docId") Long docId);

}
