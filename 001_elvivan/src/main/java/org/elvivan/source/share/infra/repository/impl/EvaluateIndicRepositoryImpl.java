/*
 * Loads evaluation indicators and sorts them into business, technology and other groups on one
 * query DTO. The remaining methods pass tenant and source header ids straight to
 * EvaluateIndicMapper for score templates and open-bid order templates.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.EvaluateIndicDTO;
import org.elvivan.source.share.api.dto.EvaluateIndicQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.EvaluateIndicRepository;
import org.elvivan.source.share.infra.mapper.EvaluateIndicMapper;

@Component
public class EvaluateIndicRepositoryImpl extends BaseRepositoryImpl<EvaluateIndic> implements EvaluateIndicRepository {

    @Autowired
    private EvaluateIndicMapper evaluateIndicMapper;

    @Override
    public EvaluateIndicQueryDTO queryEvaluateIndicate(EvaluateIndicDTO evaluateIndic) {
        List<EvaluateIndicDTO> dtoList = evaluateIndicMapper.queryEvaluateIndicate(evaluateIndic);
        EvaluateIndicQueryDTO queryDto = new EvaluateIndicQueryDTO();
        // A null or empty mapper result skips grouping and returns a DTO with no indicators added.
        // Since add is called directly on the group lists, EvaluateIndicQueryDTO must supply
        // non-null lists.
        if (CollectionUtils.isNotEmpty(dtoList)) {
            dtoList.forEach(evaluateIndicDTO -> {
                // expertCategory is copied from team on every row, including rows that end up in
                // the other list.
                evaluateIndicDTO.setExpertCategory(evaluateIndicDTO.getTeam());
                // Matching is exact and case-sensitive. Example: teams BUSINESS, TECHNOLOGY, null
                // and business give one entry in each named list and two in the other list, kept
                // in query order.
                if ("BUSINESS".equals(evaluateIndicDTO.getTeam())) {
                    queryDto.getBusinessIndicList().add(evaluateIndicDTO);
                } else if ("TECHNOLOGY".equals(evaluateIndicDTO.getTeam())) {
                    queryDto.getTechnologyIndicList().add(evaluateIndicDTO);
                } else {
                    queryDto.getOtherIndicList().add(evaluateIndicDTO);
                }
            });
        }
        return queryDto;
    }

    @Override
    public List<EvaluateIndic> queryScoreTemplate(Long tenantId, Long sourceHeaderId, String sourceFrom, Long organizationId) {
        return evaluateIndicMapper.queryScoreTemplate(tenantId, sourceHeaderId, sourceFrom, organizationId);
    }

    @Override
    public SourceTemplate queryOpenBidOrderByRfx(Long tenantId, Long sourceHeaderId) {
        // RFX-side lookup of the open-bid order template, keyed by tenant and source header id.
        return evaluateIndicMapper.queryOpenBidOrderByRfx(tenantId, sourceHeaderId);
    }

    @Override
    public SourceTemplate queryOpenBidOrderByBid(Long tenantId, Long sourceHeaderId) {
        // Bid-side counterpart of queryOpenBidOrderByRfx, with the same tenant and header
        // arguments.
        return evaluateIndicMapper.queryOpenBidOrderByBid(tenantId, sourceHeaderId);
    }
}
