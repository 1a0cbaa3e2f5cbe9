/*
 * Loads one notice rule detail for a SourceNoticeRule filter, with separate mapper statements for
 * the Rfx and Bid flows. Each method returns a single SourceNoticeRule rather than a list.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.SourceNoticeRule;
import org.elvivan.source.share.domain.repository.SourceNoticeRuleRepository;
import org.elvivan.source.share.infra.mapper.SourceNoticeRuleMapper;

@Component
public class SourceNoticeRuleRepositoryImpl extends BaseRepositoryImpl<SourceNoticeRule> implements SourceNoticeRuleRepository {

    @Autowired
    private SourceNoticeRuleMapper sourceNoticeRuleMapper;

    @Override
    public SourceNoticeRule queryRfxNoticeRuleDetail(SourceNoticeRule sourceNoticeRule) {
        return sourceNoticeRuleMapper.queryRfxNoticeRuleDetail(sourceNoticeRule);
    }

    @Override
    public SourceNoticeRule queryBidNoticeRuleDetail(SourceNoticeRule sourceNoticeRule) {
        // Takes the same filter type as queryRfxNoticeRuleDetail; only the mapper statement
        // differs.
        return sourceNoticeRuleMapper.queryBidNoticeRuleDetail(sourceNoticeRule);
    }

}
