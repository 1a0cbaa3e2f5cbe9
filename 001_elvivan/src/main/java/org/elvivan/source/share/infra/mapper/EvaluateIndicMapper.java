/*
 * MyBatis mapper for evaluation indicators. It provides LOV-processed indicator queries, score
 * template indicators for a source document and template, and an open-bid-order SourceTemplate
 * lookup for each kind of document.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.elvivan.source.share.api.dto.EvaluateIndicDTO;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.SourceTemplate;

public interface EvaluateIndicMapper extends BaseMapper<EvaluateIndic> {

    /**
     * Results pass through LOV processing.
     */
    @ProcessLovValue
    List<EvaluateIndicDTO> queryEvaluateIndicate(EvaluateIndicDTO evaluateIndicDTO);

    /**
     * 按头查询评审指标
     *
     * @param tenantId 租户ID
     * @param sourceHeaderId 寻源单头ID
     * @param sourceFrom 来源
     * @param templateId 模板ID
     * @return 结果
     */
    List<EvaluateIndic> queryScoreTemplate(@Param("tenantId") Long tenantId, @Param("sourceHeaderId") Long sourceHeaderId, @Param("sourceFrom") String sourceFrom, @Param("templateId") Long templateId);

    /**
     * The bid and RFX variants take identical arguments and differ only in their bound statement.
     * Each returns a single SourceTemplate, or null when no row matches.
     */
    SourceTemplate queryOpenBidOrderByBid(@Param("tenantId") Long tenantId, @Param("sourceHeaderId") Long sourceHeaderId);

    SourceTemplate queryOpenBidOrderByRfx(@Param("tenantId") Long tenantId, @Param("sourceHeaderId") Long sourceHeaderId);
}
