/*
 * Returns evaluation score line details as DTOs through EvaluateScoreLineDtlMapper. A guard avoids
 * querying with an empty set of line ids.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDtlDTO;
import org.elvivan.source.share.domain.entity.EvaluateScoreLineDtl;
import org.elvivan.source.share.domain.repository.EvaluateScoreLineDtlRepository;
import org.elvivan.source.share.infra.mapper.EvaluateScoreLineDtlMapper;

@Component
public class EvaluateScoreLineDtlRepositoryImpl extends BaseRepositoryImpl<EvaluateScoreLineDtl> implements EvaluateScoreLineDtlRepository {

    @Autowired
    private EvaluateScoreLineDtlMapper evaluateScoreLineDtlMapper;
    @Override
    public List<EvaluateScoreLineDtlDTO> selectEvaluateScoreDetail(EvaluateScoreLineDtlDTO evaluateScoreLineDtl) {
        return evaluateScoreLineDtlMapper.selectEvaluateScoreDetail(evaluateScoreLineDtl);
    }

    @Override
    public List<EvaluateScoreLineDtlDTO> selectScoreDetail(EvaluateScoreLineDtlDTO evaluateScoreLineDtl) {
        // This is a separate mapper query from selectEvaluateScoreDetail that takes the same DTO
        // filter. Neither result is altered here.
        return evaluateScoreLineDtlMapper.selectScoreDetail(evaluateScoreLineDtl);
    }

    @Override
    public List<EvaluateScoreLineDtlDTO> selectEvaluateScoreDetailByLineIds(List<Long> evaluateScoreLineIds) {
        // A null or empty id list returns a new empty ArrayList without calling the mapper. This
        // way the mapper never receives an empty id collection, and callers can still add to the
        // result.
        if (CollectionUtils.isEmpty(evaluateScoreLineIds)) {
            return new ArrayList<>();
        }
        return evaluateScoreLineDtlMapper.selectEvaluateScoreDetailByLineIds(evaluateScoreLineIds);
    }
}
