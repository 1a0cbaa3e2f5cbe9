/*
 * Declares storage access for copper price records: besides the inherited base operations, it
 * fetches valid copper and base prices matching an example record, and item attributes matching a
 * query DTO.
 */
package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.ItemAttributeDTO;
import org.elvivan.source.rfx.domain.entity.HexiCopperPrice;

public interface HexiCopperPriceRepository extends BaseRepository<HexiCopperPrice> {
    /**
     * 获取铜价和基准价
     * @param copperPrice  条件
     * @return 返回集合
     */
    List<HexiCopperPrice> getValidCopperPrice(HexiCopperPrice copperPrice);

    /**
     * 根据物料查询物料属性
     * @param query
     * @return
     */
    List<ItemAttributeDTO> getItemAttributes(ItemAttributeDTO query);
}
