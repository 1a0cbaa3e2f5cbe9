/*
 * Declares tenant-scoped operations on score indicators, used by paged screens, batch edits and
 * spreadsheet import; checkExist takes an ImportData row so an import can test for a duplicate
 * before insertOrUpdateTwo saves one record.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.boot.imported.domain.entity.ImportData;
import org.elvivan.source.share.api.dto.ScoreIndicDTO;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.ScoreIndic;

/**
 * 评分指标表应用服务
 */
public interface ScoreIndicService {

    /**
     * 查询评分指标表
     *
     * @param pageRequest
     * @param organizationId
     * @param scoreIndicDto
     */
    Page<ScoreIndic> queryScoreIndic(PageRequest pageRequest, Long organizationId, ScoreIndicDTO scoreIndicDto);

    /**
     * 新增/修改评分指标表列表
     *
     * @param organizationId
     * @param scoreIndicList
     */
    List<ScoreIndic> insertOrUpdate(Long organizationId, List<ScoreIndic> scoreIndicList);

    /**
     * Builds score indicators for the given tenant from a list of EvaluateIndic entries; it
     * returns nothing, so a caller that needs the created records has to query them afterwards.
     */
    void createScoreIndics(List<EvaluateIndic> evaluateIndics, Long organizationId);

    /**
     * 判断评分指标数据是否重复
     *
     * @param organizationId
     * @param scoreIndic
     * @param data
     */
    boolean checkExist(Long organizationId, ScoreIndic scoreIndic, ImportData data);

    /**
     * 新增评分指标
     *
     * @param organizationId
     * @param scoreIndic
     */
    ScoreIndic insertOrUpdateTwo(Long organizationId, ScoreIndic scoreIndic);

    /**
     * 删除评分指标
     *
     * @param organizationId
     * @param ids
     */
    void deleteScoreIndicate(Long organizationId, List<Long> ids);
}
