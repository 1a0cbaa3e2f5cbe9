/*
 * MyBatis mapper giving generic CRUD on HexiCopperPrice plus two criteria queries: valid copper
 * prices filtered by a HexiCopperPrice example, and item attributes filtered by an
 * ItemAttributeDTO.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.rfx.api.dto.ItemAttributeDTO;
import org.elvivan.source.rfx.domain.entity.HexiCopperPrice;

public interface HexiCopperPriceMapper extends BaseMapper<HexiCopperPrice> {
    /**
     * 获取有效的铜价
     * @param hexiCopperPrice 铜价
     * @return 返回有效的铜价信息
     */
    List<HexiCopperPrice> getValidCopperPrice(HexiCopperPrice hexiCopperPrice);

    List<ItemAttributeDTO> getItemAttributes(ItemAttributeDTO dto);
}
