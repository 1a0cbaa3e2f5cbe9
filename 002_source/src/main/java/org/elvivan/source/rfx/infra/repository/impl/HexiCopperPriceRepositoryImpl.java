/*
 * Repository for HexiCopperPrice entities that adds two read queries on top of the generic CRUD
 * inherited from BaseRepositoryImpl; each query forwards its argument unchanged to
 * HexiCopperPriceMapper and returns the mapper's list as is.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.ItemAttributeDTO;
import org.elvivan.source.rfx.domain.entity.HexiCopperPrice;
import org.elvivan.source.rfx.domain.repository.HexiCopperPriceRepository;
import org.elvivan.source.rfx.infra.mapper.HexiCopperPriceMapper;

/**
 * 存储 HexiCopperPriceRepositoryImpl
 *
 */
@Component
public class HexiCopperPriceRepositoryImpl extends BaseRepositoryImpl<HexiCopperPrice> implements HexiCopperPriceRepository {
    @Autowired
    private HexiCopperPriceMapper copperPriceMapper;

    @Override
    public List<HexiCopperPrice> getValidCopperPrice(HexiCopperPrice hexiCopperPrice) {
        // The entity passed in serves only as query criteria, and the list comes back with no
        // filtering or sorting applied here.
        return this.copperPriceMapper.getValidCopperPrice(hexiCopperPrice);
    }

    @Override
    public List<ItemAttributeDTO> getItemAttributes(ItemAttributeDTO itemAttributeDTO) {
        return this.copperPriceMapper.getItemAttributes(itemAttributeDTO);
    }


}
