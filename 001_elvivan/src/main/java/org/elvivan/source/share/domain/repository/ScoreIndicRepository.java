package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ScoreIndicDTO;
import org.elvivan.source.share.domain.entity.ScoreIndic;

/**
 * (ScoreIndic)资源库
 *
 */
public interface ScoreIndicRepository extends BaseRepository<ScoreIndic> {
    /**
     * 查询评分算法
     *
     * @param pageRequest 分页条件
     * @param tenantId 租户ID
     * @param scoreIndicDTO 评分算法参数
     * @return
     */
    Page<ScoreIndic> queryScoreIndic(PageRequest pageRequest, Long tenantId, ScoreIndicDTO scoreIndicDTO);

    /**
     * 查询新版评估算法日期列表
     * @param tenantId 租户ID
     * @param scoreIndicList 评估算法
     * @return
     */
    List<String> queryDate(Long tenantId, List<ScoreIndic> scoreIndicList);

    /**
     * 通过租户ID查询评分指标
     *
     * @param tenantId 租户ID
     * @return List<String> 评分指标
     */
    List<String> selectIndicsByTenantId(Long tenantId);

    /**
     * 查询新版评估算法列表-评分指标维护
     *
     * @param tenantId 租户ID
     * @param scoreIndicDTO 评估算法
     * @return List<ScoreIndic>
     */
    List<ScoreIndic> queryScoreIndicateList(Long tenantId, ScoreIndicDTO scoreIndicDTO);
}
