package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ScoreTemplateDTO;
import org.elvivan.source.share.domain.entity.ScoreTemplate;

/**
 * (ScoreTemplate)资源库
 *
 */
public interface ScoreTemplateRepository extends BaseRepository<ScoreTemplate> {
    /**
     * (ScoreTemplate)分页查询
     *
     * @param pageRequest 分页参数
     * @param scoreTemplate 查询条件
     * @return 返回值
     */
    Page<ScoreTemplate> pageScoreTemplate(PageRequest pageRequest, ScoreTemplateDTO scoreTemplate, Long tenantId);

    /**
     * 校验模板码
     *
     * @param scoreTemplateList list
     * @param tenantId 租户Id
     * @return
     */
    List<ScoreTemplate> checkTemplateCode(List<ScoreTemplate> scoreTemplateList, Long tenantId);

    /**
     * 通过模板Id查询评估模板信息
     *
     * @param tenantId 租户Id
     * @param scoreTemplateId 模板Id
     * @return 评估模板信息
     */
    ScoreTemplate queryScoreModeById(Long tenantId, Long scoreTemplateId);

    /**
     * 查询评估模板Lov
     *
     * @param pageRequest 分页信息
     * @param scoreTemplateDTO 评估模板dto
     * @param tenantId 租户Id
     * @return Page<ScoreTemplate>
     */
    Page<ScoreTemplate> listScoreTemplateForLov(PageRequest pageRequest, ScoreTemplateDTO scoreTemplateDTO, Long tenantId);
}
