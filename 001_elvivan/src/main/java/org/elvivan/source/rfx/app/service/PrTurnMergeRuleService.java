/*
 * Declares operations on PrTurnMergeRule scoped by organizationId: a paged rule list, saving a
 * batch of rules, and looking up one rule by organizationId and orgInfoId. Every method takes
 * organizationId first.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.PrTurnMergeRule;

public interface PrTurnMergeRuleService {

    /**
     * 页面结果集查询
     * @param organizationId
     * @param pageRequest
     * @return
     */
    Page<PrTurnMergeRule> pageRuleList(Long organizationId, PageRequest pageRequest);

    /**
     * 保存规则
     * @param organizationId
     * @param prTurnMergeRules
     */
    void save(Long organizationId, List<PrTurnMergeRule> prTurnMergeRules);

    /**
     * 查询单据合并规则
     * @param organizationId
     * @param orgInfoId
     * @return
     */
    PrTurnMergeRule queryMergeRule(Long organizationId, Long orgInfoId);
}
