/*
 * Finds the copper price record currently in force and batch-saves new copper price records for a
 * tenant. getValidCopperPrice asks the repository for matching records and returns the first one,
 * or an empty record when none match. batchSaveHexiCopperPrice stamps the tenant id on every input
 * row and keeps only rows whose start day falls before their end day. It inserts the kept rows and
 * returns them, while each rejected row gets an error set on it instead.
 */
package org.elvivan.source.rfx.app.service.impl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.rfx.api.dto.ItemAttributeDTO;
import org.elvivan.source.rfx.app.service.HexiCopperPriceService;
import org.elvivan.source.rfx.domain.entity.HexiCopperPrice;
import org.elvivan.source.rfx.domain.repository.HexiCopperPriceRepository;

/**
 * 合金铜价/铜基材料价创建
 */
@Service
public class HexiCopperPriceServiceImpl implements HexiCopperPriceService {
    @Autowired
    private  HexiCopperPriceRepository copperPriceRepository;
    @Override
    public HexiCopperPrice getValidCopperPrice(HexiCopperPrice hexiCopperPrice) {
       // Single-slot holder preset to a new empty record, so a lookup with no match returns that
       // empty record instead of null.
       final HexiCopperPrice[] validCopperPrice = {new HexiCopperPrice()};
        List<HexiCopperPrice> validCopperPrices = copperPriceRepository.getValidCopperPrice(hexiCopperPrice);
        // More than one valid record marks the query object with an error, but the first record is
        // still returned below.
        if(validCopperPrices.size() > 1) {
            HexiCopperPrice.setErrorInfo(hexiCopperPrice,"error.illegal_validity_period");
        }
        if (CollectionUtils.isNotEmpty(validCopperPrices)) {
            validCopperPrice[0] = validCopperPrices.get(0);
        }
        return validCopperPrice[0];
    }
    @Override
    public List<ItemAttributeDTO> getItemAttributes(ItemAttributeDTO itemAttributeDTO) {
        return copperPriceRepository.getItemAttributes(itemAttributeDTO);
    }

    @Override
    public List<HexiCopperPrice> batchSaveHexiCopperPrice(List<HexiCopperPrice> copperPrices,Long tenantId){
        //设置租户Id
        copperPrices.forEach(item->item.setTenantId(tenantId));
        //校验有效期起始日期早于截止日期
        List<HexiCopperPrice> hexiCopperPrices = validCopperPriceOverlapping(copperPrices);
        copperPriceRepository.batchInsertSelective(hexiCopperPrices);
        return hexiCopperPrices;
    }

    private  List<HexiCopperPrice> validCopperPriceOverlapping(List<HexiCopperPrice> copperPrices) {
        final List<HexiCopperPrice>[] hexiCopperPrices = new List[]{new ArrayList<>()};
        copperPrices.forEach(hexiCopperPrice->{
            // A new formatter for each row, because SimpleDateFormat keeps mutable state and is
            // not thread-safe.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Formatting and then parsing with yyyy-MM-dd drops the time of day, so the check
                // is by calendar day. A start and end on the same day, even at 08:00 and 18:00,
                // count as equal and the row is rejected.
                if (f.parse(f.format(hexiCopperPrice.getExpirationStartDate())).before(f.parse(f.format(hexiCopperPrice.getExpirationEndDate())))) {
                    hexiCopperPrices[0].add(hexiCopperPrice);
                } else {
                    HexiCopperPrice.setErrorInfo(hexiCopperPrice,"error.illegal_validity_period");
                }
            } catch (ParseException e) {
                // On a parse failure the row is neither kept nor flagged, so it silently drops out
                // of the insert.
                e.printStackTrace();
            }
        });
        return hexiCopperPrices[0];
    }
}
