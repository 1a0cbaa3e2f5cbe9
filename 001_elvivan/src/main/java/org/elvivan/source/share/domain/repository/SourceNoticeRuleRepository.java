package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.SourceNoticeRule;

/**
 * 通知规则配置(SourceNoticeRule)资源库
 *
 */
public interface SourceNoticeRuleRepository extends BaseRepository<SourceNoticeRule> {
    /**
     * 查询RFX通知规则配置
     *
     * @param sourceNoticeRule  通知规则
     * @return
     */
    SourceNoticeRule queryRfxNoticeRuleDetail(SourceNoticeRule sourceNoticeRule);

    /**
     * 查询招标通知规则配置
     *
     * @param sourceNoticeRule 通知规则
     * @return
     */
    SourceNoticeRule queryBidNoticeRuleDetail(SourceNoticeRule sourceNoticeRule);
}
