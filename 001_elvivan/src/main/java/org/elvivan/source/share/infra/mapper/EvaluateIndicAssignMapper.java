/*
 * MyBatis mapper for expert indicator weight assignments. It queries weights into
 * EvaluateIndicAssignDTO rows and deletes assignments for a source document.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.EvaluateIndicAssignDTO;
import org.elvivan.source.share.domain.entity.EvaluateIndicAssign;

/**
 * The delete narrows by tenant, source header and source type plus two id lists. It returns
 * nothing, so callers get no deleted-row count.
 */
public interface EvaluateIndicAssignMapper extends BaseMapper<EvaluateIndicAssign> {

    /**
     * 查询专家权重
     */
    List<EvaluateIndicAssignDTO> queryEvaluateIndicAssign(EvaluateIndicAssignDTO evaluateIndicAssign);

    /**
     * 删除权重分配数据
     */
    void deleteByEvaluateExpertsAndEvaluateIndic(@Param("tenantId")Long tenantId, @Param("sourceHeaderId")Long sourceHeaderId, @Param("sourceFrom")String sourceFrom, @Param("evaluateExpertIds") List<Long> evaluateExpertIds,@Param("evaluateIndicIds") List<Long> evaluateIndicIds);
}
