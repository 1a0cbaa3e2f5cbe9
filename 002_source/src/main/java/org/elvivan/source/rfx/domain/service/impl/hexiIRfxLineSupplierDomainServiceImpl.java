/*
 * Builds HexiSourceResultExpDTO objects from source results, one per result and in input order.
 * Each DTO is enriched with ladder prices, a sample flag and item attribute values. Ladder prices
 * come from two batch queries: quotation ladders keyed by source id, and price-library ladders
 * keyed by price library id. The price-library ladders take over whenever a result has a price
 * library id. For each result it then reads the header to set the sample flag and reads four named
 * item attributes, so every result can cost up to two extra queries.
 */
package org.elvivan.source.rfx.domain.service.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.common.convert.bean.BeanConvertor;
import org.elvivan.source.rfx.api.dto.HexiSourceResultExpDTO;
import org.elvivan.source.rfx.api.dto.ItemAttributeDTO;
import org.elvivan.source.rfx.api.dto.RfxLadderQuotationExpDTO;
import org.elvivan.source.rfx.domain.entity.HexiSourceResult;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.HexiCopperPriceRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;
import org.elvivan.source.rfx.domain.service.hexiIRfxLineSupplierDomainService;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;

@Component
public class hexiIRfxLineSupplierDomainServiceImpl implements hexiIRfxLineSupplierDomainService {
    @Autowired
    private RfxLadderQuotationRepository rfxLadderQuotationRepository;
    @Autowired
    private LadderPriceLibRepository ladderPriceLibRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private HexiCopperPriceRepository hexiCopperPriceRepository;

    @Override
    public List<HexiSourceResultExpDTO> getExpDTO(List<HexiSourceResult> sourceResultList) {
        //实体集合
        List<HexiSourceResultExpDTO> sourceResultExpDTOList = new ArrayList<>(16);

        //存储报价行主键
        List<Long> lineIds = new ArrayList<>();

        // A null or empty input skips every query and returns an empty list.
        if (CollectionUtils.isNotEmpty(sourceResultList)) {
            // The first result's tenant is used for the batch ladder query, so all results are
            // expected to share one tenant.
            Long tenantId = sourceResultList.get(0).getTenantId();
            sourceResultList.forEach(sourceResult -> lineIds.add(sourceResult.getSourceId()));

            // One query fetches quotation ladders for every collected source id.
            List<RfxLadderQuotationExpDTO> rfxLadderQuotationExpDTOList = rfxLadderQuotationRepository.ladderQuotationExpByIds(tenantId, lineIds);
            // Groups the ladders by quotation line id, which matches a result's source id.
            Map<Long, List<RfxLadderQuotationExpDTO>> map = rfxLadderQuotationExpDTOList.stream()
                    .collect(Collectors.groupingBy(RfxLadderQuotationExpDTO::getQuotationLineId));
            //按价格库ID分组的阶梯价
            Map<Long, List<RfxLadderQuotationExpDTO>> priceLibLadderPriceMap = new HashMap<>(16);
            // These are the price library ids of results that carry one. The map below is keyed
            // and looked up by price library id.
            List<Long> priceLibIds = sourceResultList.stream().filter(e -> e.getPriceLibraryId() != null)
                    .map(HexiSourceResult::getPriceLibraryId).collect(Collectors.toList());
            // The price-library query runs only when at least one result has a price library id;
            // otherwise the map stays empty.
            if (CollectionUtils.isNotEmpty(priceLibIds)) {
                List<RfxLadderQuotationExpDTO> ladderQuotationExpDTOS = ladderPriceLibRepository.queryByPriceLibIds(priceLibIds);
                // Groups library ladders by price library id; for example, rows with ids 30, 30
                // and 31 give {30: [a, b], 31: [c]}.
                priceLibLadderPriceMap = ladderQuotationExpDTOS.stream().collect(Collectors.groupingBy(RfxLadderQuotationExpDTO::getPriceLibraryId));
            }
            // The lambda below can only capture an effectively final variable, and
            // priceLibLadderPriceMap may be reassigned above.
            Map<Long, List<RfxLadderQuotationExpDTO>> finalPriceLibLadderPriceMap = priceLibLadderPriceMap;
            sourceResultList.forEach(sourceResult -> {
                HexiSourceResultExpDTO sourceResultExpDTO = BeanConvertor.convert(sourceResult, new HexiSourceResultExpDTO());
                // Passes the result's extend object to the DTO before ladders and attributes are
                // applied.
                sourceResultExpDTO.initExtend(sourceResult.getSourceResultExtend());
                List<RfxLadderQuotationExpDTO> rfxLadderQuotationExpDTOS = map.get(sourceResult.getSourceId());
                // A price library id overrides the quotation ladders even when the library has no
                // ladders. For example, a result with source id 5 and library id 30 takes group
                // 30, or no ladders if 30 is absent.
                if (sourceResult.getPriceLibraryId() != null) {
                    rfxLadderQuotationExpDTOS = finalPriceLibLadderPriceMap.get(sourceResult.getPriceLibraryId());
                }
                if (CollectionUtils.isNotEmpty(rfxLadderQuotationExpDTOS)) {
                    // Stamps each chosen ladder row with this result's id so it can be traced back
                    // to the result.
                    rfxLadderQuotationExpDTOS.forEach(rfxLadderQuotationExpDTO -> rfxLadderQuotationExpDTO.setResultId(sourceResult.getResultId()));
                    sourceResultExpDTO.setRfxLadderQuotationExpDTOList(rfxLadderQuotationExpDTOS);

                }
                // Added before the flag and attributes are set; those later changes still show
                // because the list holds the same object.
                sourceResultExpDTOList.add(sourceResultExpDTO);
                //判断样品还是批量
                if (Objects.nonNull(sourceResult.getSourceHeaderId())) {
                    // Loads the header to decide between sample and batch pricing.
                    RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceResult.getSourceHeaderId());
                    // Price category STANDARD gives flag NO; any other category, including null,
                    // gives YES.
                    sourceResultExpDTO.setSampleFlag("STANDARD".equals(rfxHeader.getPriceCategory()) ? BaseConstants.Flag.NO.toString() : BaseConstants.Flag.YES.toString());
                }
                //获取余量、额外价格和公式类别
                if (Objects.nonNull(sourceResult.getItemId())) {
                    ItemAttributeDTO query = new ItemAttributeDTO();
                    query.setItemId(sourceResult.getItemId());
                    // Only these four attribute names are requested and matched below, so stored
                    // names must equal them exactly.
                    query.setAttributeNameList(Arrays.asList("余量1", "余量2", "额外价格", "公式类别"));
                    List<ItemAttributeDTO> itemAttributes = hexiCopperPriceRepository.getItemAttributes(query);
                    // With no attributes found, margins, formula type and extra price stay as
                    // converted.
                    if (CollectionUtils.isNotEmpty(itemAttributes)) {
                        itemAttributes.forEach(e -> {
                            if ("余量1".equals(e.getAttributeName())) {
                                // Attribute values are parsed as numbers; a non-numeric value
                                // throws a NumberFormatException and aborts the whole call.
                                sourceResultExpDTO.setMargin1(new BigDecimal(e.getAttributeValue()));
                            } else if ("余量2".equals(e.getAttributeName())) {
                                sourceResultExpDTO.setMargin2(new BigDecimal(e.getAttributeValue()));
                            } else if ("公式类别".equals(e.getAttributeName())) {
                                // Formula type is parsed as an int, so a decimal or blank value
                                // throws.
                                sourceResultExpDTO.setFormulaType(Integer.parseInt(e.getAttributeValue()));
                            } else if ("额外价格".equals(e.getAttributeName())) {
                                sourceResultExpDTO.setExtraPrice(new BigDecimal(e.getAttributeValue()));
                            }
                        });
                    }

                }

            });

        }
        // Holds one DTO per input result, or nothing for empty input.
        return sourceResultExpDTOList;
    }

}
