/*
 * Repository for PrTurnMergeRule that inherits generic CRUD and adds a paged rule listing for an
 * organization.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.PrTurnMergeRule;
import org.elvivan.source.rfx.domain.repository.PrTurnMergeRuleRepository;
import org.elvivan.source.rfx.infra.mapper.PrTurnMergeRuleMapper;

@Component
public class PrTurnMergeRuleRepositoryImpl extends BaseRepositoryImpl<PrTurnMergeRule> implements PrTurnMergeRuleRepository {

    @Autowired
    private PrTurnMergeRuleMapper prTurnMergeRuleMapper;

    @Override
    public Page<PrTurnMergeRule> pageRuleList(Long organizationId, PageRequest pageRequest) {
        // doPageAndSort runs the mapper query inside the lambda, so the page, size and sort from
        // pageRequest are applied to queryRuleList and a Page with its total comes back.
        return PageHelper.doPageAndSort(pageRequest, () -> prTurnMergeRuleMapper.queryRuleList(organizationId));
    }
}
