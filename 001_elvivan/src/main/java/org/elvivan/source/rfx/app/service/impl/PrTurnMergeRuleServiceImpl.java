/*
 * Manages purchase-requisition merge rules for a tenant, with one rule per company plus a
 * tenant-wide default stored under company id -1. Paging and lookup fall back to an in-memory rule
 * built by initDefaultRule when nothing matches, so callers never get an empty page or a null
 * rule. Saving runs in one transaction. It stamps the tenant on every rule, rejects the batch if
 * two rules share a company, and normalizes each rule with validDefaultRule. It then splits the
 * batch into updates for rules that carry a mergeRuleId and inserts for rules that don't.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.app.service.PrTurnMergeRuleService;
import org.elvivan.source.rfx.domain.entity.PrTurnMergeRule;
import org.elvivan.source.rfx.domain.repository.PrTurnMergeRuleRepository;

@Service
public class PrTurnMergeRuleServiceImpl implements PrTurnMergeRuleService {

    @Autowired
    private PrTurnMergeRuleRepository prTurnMergeRuleRepository;

    @Override
    public Page<PrTurnMergeRule> pageRuleList(Long organizationId, PageRequest pageRequest) {
        PrTurnMergeRule prTurnMergeRuleParam = new PrTurnMergeRule();
        prTurnMergeRuleParam.setTenantId(organizationId);
        // The empty check below looks only at this page, so a page number past the last stored row
        // also gets the default rule appended.
        Page<PrTurnMergeRule> list = prTurnMergeRuleRepository.pageRuleList(organizationId, pageRequest);
        if (list.size() == 0) {
            PrTurnMergeRule prTurnMergeRule = new PrTurnMergeRule();
            // The appended rule is built in memory and not saved here; it lets the caller show
            // editable defaults when the tenant has no rules yet.
            prTurnMergeRule.initDefaultRule();
            list.getContent().add(prTurnMergeRule);
        }
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long organizationId, List<PrTurnMergeRule> prTurnMergeRules) {
        // 设置租户
        for (PrTurnMergeRule prTurnMergeRule : prTurnMergeRules) {
            // The tenant always comes from the organizationId argument, overriding whatever
            // tenantId the client sent.
            prTurnMergeRule.setTenantId(organizationId);
        }
        // 将公司ID相同的归纳在一起
        Map<Long, List<PrTurnMergeRule>> mergeRuleMap = prTurnMergeRules.stream().collect(Collectors.groupingBy(PrTurnMergeRule::getCompanyId));
        for (PrTurnMergeRule prTurnMergeRule : prTurnMergeRules) {
            // Each company group must hold exactly one rule. Two entries for company 10 give a
            // group of size 2, which aborts the whole save with that company's name before
            // anything is written.
            int size = mergeRuleMap.get(prTurnMergeRule.getCompanyId()).size();
            if (1 != size) {
                throw new CommonException("error.merge_rule_company_repeat", prTurnMergeRule.getCompanyName());
            }
            if (prTurnMergeRule.getMergeRuleId() != null) {
                PrTurnMergeRule ownedRuleParam = new PrTurnMergeRule();
                ownedRuleParam.setTenantId(organizationId);
                ownedRuleParam.setMergeRuleId(prTurnMergeRule.getMergeRuleId());
                if (prTurnMergeRuleRepository.selectOne(ownedRuleParam) == null) {
                    throw new CommonException("error.data_not_exists");
                }
            }
            // 根据默认规则进行校验修改值
            prTurnMergeRule.validDefaultRule();
        }
        // 批量更新
        prTurnMergeRuleRepository.batchUpdateOptional(prTurnMergeRules.stream().filter(e -> e.getMergeRuleId() != null).collect(Collectors.toList()), "companyId", "mergeCompanyFlag", "mergeBuFlag", "mergePurchaseOrgFlag", "mergeAgentFlag",
                "mergePrNumFlag", "mergeItemFlag", "mergeItemCtgFlag", "mergeCurrencyFlag", "mergeUnitFlag", "enabledFlag");
        // 批量新增
        prTurnMergeRuleRepository.batchInsertSelective(prTurnMergeRules.stream().filter(e -> e.getMergeRuleId() == null).collect(Collectors.toList()));
    }

    @Override
    public PrTurnMergeRule queryMergeRule(Long organizationId, Long companyId) {
        PrTurnMergeRule prTurnMergeRuleParam = new PrTurnMergeRule();
        prTurnMergeRuleParam.setTenantId(organizationId);
        prTurnMergeRuleParam.setCompanyId(companyId);
        prTurnMergeRuleParam.setEnabledFlag(BaseConstants.Flag.YES);
        // A null company goes straight to the tenant-wide default; only enabled rules match
        // because enabledFlag is part of the probe.
        if (companyId == null) {
            // 获取默认全公司配置
            prTurnMergeRuleParam.setCompanyId(-1L);
        }
        PrTurnMergeRule prTurnMergeRule = prTurnMergeRuleRepository.selectOne(prTurnMergeRuleParam);
        // Fallback order is the company's own enabled rule, then the -1 default, then a fresh
        // unsaved rule from initDefaultRule.
        if (prTurnMergeRule == null) {
            // 获取默认全公司配置
            prTurnMergeRuleParam.setCompanyId(-1L);
            prTurnMergeRule = prTurnMergeRuleRepository.selectOne(prTurnMergeRuleParam);
            if (prTurnMergeRule == null) {
                prTurnMergeRule = new PrTurnMergeRule();
                prTurnMergeRule.initDefaultRule();
            }
        }
        return prTurnMergeRule;
    }
}
