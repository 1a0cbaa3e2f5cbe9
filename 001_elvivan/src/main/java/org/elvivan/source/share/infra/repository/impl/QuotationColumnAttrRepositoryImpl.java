/*
 * Loads the quotation column attributes of one template in a tenant, using the inherited
 * selectByCondition and not a custom mapper.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.QuotationColumnAttr;
import org.elvivan.source.share.domain.repository.QuotationColumnAttrRepository;

@Component
public class QuotationColumnAttrRepositoryImpl extends BaseRepositoryImpl<QuotationColumnAttr> implements QuotationColumnAttrRepository {

    @Override
    public List<QuotationColumnAttr> selectQuotationColumnAttrByTemplateId(Long organizationId, Long templateId) {
        // Both conditions are equality tests combined with AND on entity property names;
        // organizationId is the value compared against tenantId.
        return this.selectByCondition(Condition.builder(QuotationColumnAttr.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("templateId", templateId)
                        .andEqualTo("tenantId", organizationId))
                .build());
    }
}
