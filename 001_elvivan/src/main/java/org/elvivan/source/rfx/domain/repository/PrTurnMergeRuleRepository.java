/*
 * Repository for PrTurnMergeRule with inherited BaseRepository CRUD, plus a paged rule listing for
 * one tenant whose page size and sort come from the caller's PageRequest.
 */
package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.PrTurnMergeRule;

/**
 * 需求池转意向商品配置表资源库
 *
 */
public interface PrTurnMergeRuleRepository extends BaseRepository<PrTurnMergeRule> {

    Page<PrTurnMergeRule> pageRuleList(Long organizationId, PageRequest pageRequest);
}
