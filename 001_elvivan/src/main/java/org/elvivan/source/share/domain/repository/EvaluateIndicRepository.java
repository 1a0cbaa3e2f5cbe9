package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.EvaluateIndicDTO;
import org.elvivan.source.share.api.dto.EvaluateIndicQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 评审指标项表(EvaluateIndic)资源库
 */
public interface EvaluateIndicRepository extends BaseRepository<EvaluateIndic> {

    /**
     * 指标查询
     * @param evaluateIndicDTO
     * @return
     */
    EvaluateIndicQueryDTO queryEvaluateIndicate(EvaluateIndicDTO evaluateIndicDTO);

    /**
     * 评分模板
     * @param tenantId
     * @param sourceHeaderId
     * @param evaluateType
     * @param assignId
     * @return
     */
    List<EvaluateIndic> queryScoreTemplate(Long tenantId, Long sourceHeaderId, String evaluateType, Long assignId);

    /**
     * 询价寻源开标顺序查询
     * @param tenantId
     * @param bidHeaderId
     * @return
     */
    SourceTemplate queryOpenBidOrderByRfx(@Param(value = "tenantId") Long tenantId, @Param(value = "sourceHeaderId") Long bidHeaderId);

    /**
     * 招投标开标顺序查询
     * @param tenantId
     * @param bidHeaderId
     * @return
     */
    SourceTemplate queryOpenBidOrderByBid(@Param(value = "tenantId") Long tenantId, @Param(value = "sourceHeaderId") Long bidHeaderId);
}
