/*
 * Reads score template assignments for a tenant and bulk-deletes them by template ID. The delete
 * is meant to run before the fresh assignment rows are inserted.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.ScoreTmplAssignDTO;
import org.elvivan.source.share.domain.entity.ScoreTmplAssign;

/**
 * queryIds binds its tmplIds argument as scoreIndicIds and organizationId as tenantId, so the SQL
 * uses those names. batchDeleteScoreTmplAssignByTmplId likewise binds organizationId as tenantId.
 */
public interface ScoreTmplAssignMapper extends BaseMapper<ScoreTmplAssign> {
    /**
     * 多表关联查询
     *
     * @param scoreTmplAssignDTO 查询条件
     * @return 模板分配列表
     */
    List<ScoreTmplAssign> queryScoreTmplAssignList(ScoreTmplAssignDTO scoreTmplAssignDTO);

    /**
     * 校验
     *
     * @param organizationId   租户id
     * @param tmplIds      评分指标id
     * @return 模板分配列表
     */
    List<ScoreTmplAssign> queryIds(@Param("tenantId") Long organizationId, @Param("scoreIndicIds") List<Long> tmplIds);

    /**
     * 根据模板id批删指标（先删除在插入）
     *
     * @param organizationId 租户id
     * @param tmplIds    模板id
     */
    void batchDeleteScoreTmplAssignByTmplId(@Param("tenantId") Long organizationId, @Param("tmplIds") List<Long> tmplIds);
}
