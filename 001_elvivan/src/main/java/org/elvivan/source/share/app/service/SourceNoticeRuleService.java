package org.elvivan.source.share.app.service;

import org.elvivan.source.share.domain.entity.SourceNoticeRule;

/**
 * 公告模板规则应用服务
 *
 */
public interface SourceNoticeRuleService {

    /**
     * 查询公告模板下的规则明细
     * @param organizationId 租户ID
     * @param sourceNoticeRule 模板规则
     * @return 模板规则
     */
    SourceNoticeRule queryNoticeRuleDetail(Long organizationId, SourceNoticeRule sourceNoticeRule);

    /**
     * 保存公告模板的规则
     * @param organizationId 租户ID
     * @param sourceNoticeRule 模板规则
     */
    void saveNoticeRule(Long organizationId, SourceNoticeRule sourceNoticeRule);

    /**
     * 发布公告规则
     * @param organizationId 租户ID
     * @param sourceNoticeRule 模板规则
     */
    void releaseNoticeRule(Long organizationId,SourceNoticeRule sourceNoticeRule);
}
