/*
 * Exposes score-line indicator queries. Each forwards an EvaluateScoreQueryDTO or a list of score
 * ids to EvaluateScoreLineMapper and returns its rows unchanged. Generic single-table operations
 * come from BaseRepositoryImpl.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateScoreLine;
import org.elvivan.source.share.domain.repository.EvaluateScoreLineRepository;
import org.elvivan.source.share.infra.mapper.EvaluateScoreLineMapper;

@Component
public class EvaluateScoreLineRepositoryImpl extends BaseRepositoryImpl<EvaluateScoreLine> implements EvaluateScoreLineRepository {

    @Autowired
    private EvaluateScoreLineMapper evaluateScoreLineMapper;

    @Override
    public List<EvaluateScoreLineDTO> selectInitEvaluateScoreIndicByEvalSroreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // The Init variant is a separate mapper query from
        // selectEvaluateScoreIndicByEvalScoreQueryDTO. Which rows each one returns is decided in
        // the mapper.
        return evaluateScoreLineMapper.selectInitEvaluateScoreIndicByEvalSroreQueryDTO(evaluateScoreQueryDTO);
    }

    @Override
    public List<EvaluateScoreLineDTO> selectEvaluateScoreIndicByEvalScoreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        return evaluateScoreLineMapper.selectEvaluateScoreIndicByEvalScoreQueryDTO(evaluateScoreQueryDTO);
    }

    @Override
    public List<EvaluateScoreLineDTO> selectEvaluateScoresByEvaluateScoreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // Another query on the same DTO type that returns score rows instead of indicator rows.
        // Its arguments are forwarded untouched.
        return evaluateScoreLineMapper.selectEvaluateScoresByEvaluateScoreQueryDTO(evaluateScoreQueryDTO);
    }

    @Override
    public List<EvaluateScoreLine> selectEvaluateScoreIndicsByEvaluateScoreIds(List<Long> evaluateScoreIds, Long tenantId) {
        // Unlike the DTO-based queries, this one returns entities and takes tenantId separately.
        // The id list goes to the mapper exactly as given.
        return evaluateScoreLineMapper.selectEvaluateScoreIndicsByEvaluateScoreIds(evaluateScoreIds, tenantId);
    }
}
