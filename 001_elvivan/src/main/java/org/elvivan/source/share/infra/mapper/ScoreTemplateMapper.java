/*
 * Serves score template lookups: a joined listing, a template-code check, a single fetch by ID,
 * and a LOV listing. Each is scoped by organizationId and sits alongside BaseMapper CRUD.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.ScoreTemplateDTO;
import org.elvivan.source.share.domain.entity.ScoreTemplate;

/**
 * queryScoreTemplates and listScoreTemplateForLov both bind the filter as scoreTemplateDTO, so
 * their statements reach its fields through that prefix. checkTemplateCode binds the whole
 * template list as scoreTemplates. queryScoreModeById returns one object, so MyBatis yields null
 * when no row matches and throws when more than one does.
 */
public interface ScoreTemplateMapper extends BaseMapper<ScoreTemplate> {
    /**
     * 多表关联查询
     *
     * @param scoreTemplateDTO 查询条件
     * @param organizationId   组织id
     * @return 评分模板列表
     */
    List<ScoreTemplate> queryScoreTemplates(@Param("scoreTemplateDTO") ScoreTemplateDTO scoreTemplateDTO, @Param("organizationId") Long organizationId);

    /**
     * 校验模板编码
     *
     * @param scoreTemplates 评分模板
     * @param organizationId 组织id
     * @return 评分模板列表
     */
    List<ScoreTemplate> checkTemplateCode(@Param("scoreTemplates") List<ScoreTemplate> scoreTemplates, @Param("organizationId") Long organizationId);

    /**
     * 根据模板id查询评分模板
     *
     * @param templateId       评分模板id
     * @param organizationId   组织id
     * @return 评分模板
     */
    ScoreTemplate queryScoreModeById(@Param("templateId") Long templateId, @Param("organizationId") Long organizationId);

    /**
     * lov查询多表关联查询
     *
     * @param scoreTemplateDTO 查询条件
     * @param organizationId   租户id
     * @return 评分模板列表
     */
    List<ScoreTemplate> listScoreTemplateForLov(@Param("scoreTemplateDTO") ScoreTemplateDTO scoreTemplateDTO, @Param("organizationId") Long organizationId);
}
