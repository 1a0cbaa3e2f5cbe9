/*
 * Holds the score indicator queries, each scoped by a tenantId parameter, plus BaseMapper CRUD for
 * ScoreIndic.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.ScoreIndicDTO;
import org.elvivan.source.share.domain.entity.ScoreIndic;

/**
 * In queryDate, the list of ScoreIndic entities is bound as scoreIndicIds, so the SQL sees that
 * name rather than scoreIndicDTOS. Each element is a whole entity, not a bare ID. Both list
 * queries return an empty list when nothing matches.
 */
public interface ScoreIndicMapper extends BaseMapper<ScoreIndic> {
    /**
     * 查询评分指标
     *
     * @param tenantId    租户id
     * @param scoreIndic  查询条件
     * @return 评分指标列表
     */
    List<ScoreIndic> queryScoreIndic(@Param("tenantId") Long tenantId, @Param("scoreIndic") ScoreIndicDTO scoreIndic);

    /**
     * 校验评分指标的创建时间对比模板分配的指标创建时间较旧
     *
     * @param tenantId        租户id
     * @param scoreIndicDTOS 评分指标
     * @return 日期列表
     */
    List<String> queryDate( @Param("tenantId") Long tenantId, @Param("scoreIndicIds") List<ScoreIndic> scoreIndicDTOS);

    /**
     * 更改评分指标是否有效校验使用其的模板
     *
     * @param tenantId 租户id
     * @return string
     */
    List<String> selectIndicsByTenantId(@Param("tenantId") Long tenantId);
}
