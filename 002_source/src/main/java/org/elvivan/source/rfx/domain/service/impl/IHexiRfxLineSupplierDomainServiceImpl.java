/*
 * Tenant-specific override of the parent's getExpDTO that turns source results into
 * HexiSourceResultExpDTO objects, one per result, in input order. It loads ladder quotations for
 * all the results' source ids in one query, groups them by quotation line id, and attaches each
 * group to the matching result. It then queries extra fields once per result, by tenant and result
 * id, and copies them onto the DTO. When a result came from the price library, its unit price is
 * replaced with the copper-excluded price.
 */
package org.elvivan.source.rfx.domain.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.common.convert.bean.BeanConvertor;
import org.elvivan.source.rfx.api.dto.HexiSourceResultExpDTO;
import org.elvivan.source.rfx.api.dto.RfxLadderQuotationExpDTO;
import org.elvivan.source.rfx.api.dto.SourceResultExpDTO;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.HexiRfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;
import org.elvivan.web.annotation.Tenant;

/**
 * 重写 SourceResultExpDTO 返回类
 */
@Component
@Tenant("SRM-HEXING")
public class IHexiRfxLineSupplierDomainServiceImpl extends IRfxLineSupplierDomainServiceImpl {
    /**
     * Source of the ladder quotation rows that are fetched in one batch for all source ids.
     */
    @Autowired
    private RfxLadderQuotationRepository rfxLadderQuotationRepository;

    /**
     * Source of the per-result extended fields, queried once per result.
     */
    @Autowired
    private HexiRfxLineItemRepository hexiRfxLineItemRepository;

    /**
     * 重写方法
     * @param sourceResultList
     * @return
     */
    @Override
    public List<SourceResultExpDTO> getExpDTO(List<SourceResult> sourceResultList) {
        //实体集合
        List<SourceResultExpDTO> sourceResultExpDTOList = new ArrayList<>(16);

        //存储报价行主键
        List<Long> lineIds = new ArrayList<>();

        // A null or empty input skips all queries and yields an empty list.
        if (CollectionUtils.isNotEmpty(sourceResultList)) {
            // The batch ladder query uses the first result's tenant for the whole list, so all
            // results are expected to share it; the per-result query uses each result's own
            // tenant.
            Long tenantId = sourceResultList.get(0).getTenantId();
            // Source ids are the keys the ladder rows carry as quotation line id.
            sourceResultList.forEach(sourceResult -> lineIds.add(sourceResult.getSourceId()));

            List<RfxLadderQuotationExpDTO> rfxLadderQuotationExpDTOList = rfxLadderQuotationRepository.ladderQuotationExpByIds(tenantId, lineIds);
            // Grouping lets each result find its ladders with one map lookup; for example, ladders
            // with line ids 7, 7 and 9 become {7: [a, b], 9: [c]}.
            Map<Long, List<RfxLadderQuotationExpDTO>> map = rfxLadderQuotationExpDTOList.stream()
                    .collect(Collectors.groupingBy(RfxLadderQuotationExpDTO::getQuotationLineId));
            sourceResultList.forEach(sourceResult -> {
                HexiSourceResultExpDTO sourceResultExpDTO = BeanConvertor.convert(sourceResult, new HexiSourceResultExpDTO());
                // A result with no source id cannot match a group, so it gets no ladder list.
                if (sourceResult.getSourceId() != null) {
                    List<RfxLadderQuotationExpDTO> rfxLadderQuotationExpDTOS = map.get(sourceResult.getSourceId());
                    if (CollectionUtils.isNotEmpty(rfxLadderQuotationExpDTOS)) {
                        // Each ladder row is stamped with the result's id so it can be tied back
                        // to that result.
                        rfxLadderQuotationExpDTOS.forEach(rfxLadderQuotationExpDTO -> rfxLadderQuotationExpDTO.setResultId(sourceResult.getResultId()));
                        sourceResultExpDTO.setRfxLadderQuotationExpDTOList(rfxLadderQuotationExpDTOS);
                    }
                }
                HexiSourceResultExpDTO query = new HexiSourceResultExpDTO();
                query.setTenantId(sourceResult.getTenantId());
                query.setResultId(sourceResult.getResultId());
                HexiSourceResultExpDTO hexiSourceResultExtendFields = hexiRfxLineItemRepository.getHexiSourceResultExtendFields(query);
                // An empty DTO stands in when nothing is found, so the checks below and
                // initExtendFields work on a non-null object.
                if (null == hexiSourceResultExtendFields) {
                    hexiSourceResultExtendFields = new HexiSourceResultExpDTO();
                }
                //来源为价格库且去铜单价有值时，单价取去铜单价
                if (hexiSourceResultExtendFields.getExcludeCooperUnitPrice()!=null && "PRICE_LIB".equals(sourceResultExpDTO.getSourceFrom())) {
                    // For example, a result with source PRICE_LIB and a copper-excluded price of
                    // 12.5 gets unit price 12.5; results from any other source keep their
                    // converted price.
                    sourceResultExpDTO.setUnitPrice(hexiSourceResultExtendFields.getExcludeCooperUnitPrice());
                }
                // Runs after the price swap, copying the extended fields onto the DTO.
                sourceResultExpDTO.initExtendFields(hexiSourceResultExtendFields);

                sourceResultExpDTOList.add(sourceResultExpDTO);
            });

        }
        // Holds one DTO per input result, in input order, or nothing for empty input.
        return sourceResultExpDTOList;
    }
}
