/*
 * Fetches a single notice rule for either an inquiry header or a comparison header, on top of
 * BaseMapper CRUD.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.SourceNoticeRule;

/**
 * Both queries return one SourceNoticeRule, so no match yields null and more than one matching row
 * makes MyBatis throw.
 */
public interface SourceNoticeRuleMapper extends BaseMapper<SourceNoticeRule> {

    /**
     * 查询询价的通知规则
     *
     * @param sourceNoticeRule HeaderId,NoticeType
     * @return SourceNoticeRule
     */
    SourceNoticeRule queryRfxNoticeRuleDetail(SourceNoticeRule sourceNoticeRule);

    /**
     * 查询比价的通知规则
     *
     * @param sourceNoticeRule HeaderId,NoticeType
     * @return SourceNoticeRule
     */
    SourceNoticeRule queryBidNoticeRuleDetail(SourceNoticeRule sourceNoticeRule);
}
