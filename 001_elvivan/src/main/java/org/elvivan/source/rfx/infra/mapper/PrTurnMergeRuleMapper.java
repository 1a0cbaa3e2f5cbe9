package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.PrTurnMergeRule;

/**
 * (PrTurnMergeRule)应用Mapper
 */
public interface PrTurnMergeRuleMapper extends BaseMapper<PrTurnMergeRule> {

    /**
     * 功能描述: 查询策略规则
     *
     * @param organizationId 组织Id
     */
    List<PrTurnMergeRule> queryRuleList(@Param("organizationId") Long organizationId);

}
