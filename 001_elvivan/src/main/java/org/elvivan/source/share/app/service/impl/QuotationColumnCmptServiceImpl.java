/*
 * Lists the components of a quotation column for one tenant. It runs a single condition query that
 * matches both tenantId and quotationColumnId, with no paging, and returns every matching row as
 * stored.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.List;

import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.QuotationColumnCmptService;
import org.elvivan.source.share.domain.entity.QuotationColumnCmpt;
import org.elvivan.source.share.domain.repository.QuotationColumnCmptRepository;

@Service
public class QuotationColumnCmptServiceImpl implements QuotationColumnCmptService {

    @Autowired
    private QuotationColumnCmptRepository quotationColumnCmptRepository;
    @Override
    public List<QuotationColumnCmpt> listQuotationColumnCmpt(Long organizationId, Long quotationColumnId) {
        // Both conditions are equality matches joined with AND, so a null id gives a condition
        // that matches no rows.
        return this.quotationColumnCmptRepository.selectByCondition(Condition.builder(QuotationColumnCmpt.class)
                .andWhere(Sqls.custom().andEqualTo("tenantId", organizationId)
                        .andEqualTo("quotationColumnId", quotationColumnId))
                .build());
    }
}
