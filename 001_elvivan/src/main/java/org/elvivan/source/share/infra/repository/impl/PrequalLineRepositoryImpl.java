/*
 * Reads prequalification lines from the supplier's side and as summaries, on top of the inherited
 * CRUD. Both queries go through PrequalLineMapper. The supplier lookup narrows the mapper's list
 * result down to a single record.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.PreSummaryDTO;
import org.elvivan.source.share.api.dto.SupplierPrequalDTO;
import org.elvivan.source.share.domain.entity.PrequalLine;
import org.elvivan.source.share.domain.repository.PrequalLineRepository;
import org.elvivan.source.share.infra.mapper.PrequalLineMapper;

/**
 * 资审详细信息(PrequalLine)资源库
 *
 */
@Component
public class PrequalLineRepositoryImpl extends BaseRepositoryImpl<PrequalLine> implements PrequalLineRepository {

    @Autowired
    private PrequalLineMapper prequalLineMapper;

    @Override
    public SupplierPrequalDTO selectSupplierPrequal(Long tenantId, Long supplierTenantId, Long rfxHeaderId, String prequalCategory, Long supplierCompanyId) {
        // The mapper returns a list, because the five filters do not guarantee a single match.
        List<SupplierPrequalDTO> supplierPrequalDTOS = prequalLineMapper.selectSupplierPrequal(tenantId, supplierTenantId,
                rfxHeaderId, prequalCategory, supplierCompanyId);
        if (CollectionUtils.isNotEmpty(supplierPrequalDTOS)) {
            // When several rows match, the first one in the mapper's order is returned and the
            // rest are dropped.
            return supplierPrequalDTOS.get(0);
        }
        // Callers must handle null when no row matches.
        return null;
    }

    @Override
    public List<PreSummaryDTO> listPreSummary(Long prequalHeaderId, Long tenantId, String sourceFrom) {
        return prequalLineMapper.listPreSummary(prequalHeaderId, tenantId, sourceFrom);
    }
}
