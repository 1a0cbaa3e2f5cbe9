package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.api.dto.ScoreTemplateDTO;
import org.elvivan.source.share.domain.entity.ScoreTemplate;

/**
 * 评分模型应用服务
 *
 */
public interface ScoreTemplateService {

    /**
     * 保存评分模型
     *
     * @param organizationId 租户Id
     * @param scoreTemplates 评分模型
     * @return 保存后 ID
     */
    List<Long> saveScoreTemplates(Long organizationId, List<ScoreTemplate> scoreTemplates);

    /**
     * 获取评分模版列表
     *
     * @param pageRequest      请求信息
     * @param scoreTemplateDTO 待过滤的评分模版
     * @param organizationId   租户ID
     * @return 评分模版列表（分页）
     */
    Page<ScoreTemplate> pageScoreTemplate(PageRequest pageRequest, ScoreTemplateDTO scoreTemplateDTO, Long organizationId);

    /**
     * 查询评分模型列表
     *
     * @param pageRequest   请求参数
     * @param scoreTemplate 评分模型
     * @param organizationId    租户Id
     * @return 符合条件的评分模型
     */
    Page<ScoreTemplate> listScoreTemplateForLov(PageRequest pageRequest, ScoreTemplateDTO scoreTemplate, Long organizationId);
}
