/*
 * Read-only repository with a single query that hands the given HexiPriceLibDTO criteria straight
 * to HexiCustomSelectMapper and returns its result list; it holds nothing but the injected mapper
 * and, unlike its neighbours, does not extend BaseRepositoryImpl.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.domain.repository.HexiCustomSelectRepository;
import org.elvivan.source.rfx.infra.mapper.HexiCustomSelectMapper;

/**
 * 存储 HexiCustomSelectRepositoryImpl
 *
 */
@Component
public class HexiCustomSelectRepositoryImpl implements HexiCustomSelectRepository {
    @Autowired
    private HexiCustomSelectMapper hexiCustomSelectMapper;

    @Override
    public List<HexiPriceLibDTO> selectPriceLibrary(HexiPriceLibDTO priceLibrary) {
        return hexiCustomSelectMapper.selectPriceLibrary(priceLibrary);
    }
}
