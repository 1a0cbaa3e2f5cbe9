package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.PrequalScoreAssignDTO;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;

/**
 * <p>
 * 预审资格评分头表 Mapper 接口
 * </p>
 *
 */
public interface PrequalScoreAssignMapper extends BaseMapper<PrequalScoreAssign> {

    /**
     * 供应商评分
     *
     * @param prequalScoreAssign  查询条件
     * @return List<PrequalScoreAssign>评分结果
     */
    List<PrequalScoreAssignDTO> listScoreIndicate(PrequalScoreAssign prequalScoreAssign);

    /**
     * 评分指标查询供应商
     *
     * @param organizationId
     * @param prequalHeaderId
     * @return Set<Long>评分结果
     */
    Set<Long> selectPrequalScoreAssignsByPrequalHeaderId(@Param("tenantId") Long organizationId,
                                                         @Param("prequalHeaderId")Long prequalHeaderId);
}
