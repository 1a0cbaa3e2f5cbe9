/*
 * Serves evaluation score headers, supplier lists, and the scoring and scored task lists through
 * EvaluateScoreMapper. The two task lists are paged by PageHelper, and everything else is passed
 * straight through.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.EvaluateListDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateScore;
import org.elvivan.source.share.domain.repository.EvaluateScoreRepository;
import org.elvivan.source.share.infra.mapper.EvaluateScoreMapper;

@Component
public class EvaluateScoreRepositoryImpl extends BaseRepositoryImpl<EvaluateScore> implements EvaluateScoreRepository {

    @Autowired
    private EvaluateScoreMapper evaluateScoreMapper;

    @Override
    public List<EvaluateScoreDTO> selectEvaluateScoresBySectionId(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        return evaluateScoreMapper.selectEvaluateScoresBySectionId(evaluateScoreQueryDTO);
    }

    @Override
    public EvaluateScoreDTO selectEvaluateScoreHeaderByEvalSroreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        return evaluateScoreMapper.selectEvaluateScoreHeaderByEvalSroreQueryDTO(evaluateScoreQueryDTO);
    }

    @Override
    public EvaluateScoreDTO selectInitEvaluateScoreHeaderByEvalSroreQueryDTO(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // The Init and non-Init header lookups are separate mapper queries on the same DTO. Each
        // returns a single header, or null when nothing matches.
        return evaluateScoreMapper.selectInitEvaluateScoreHeaderByEvalSroreQueryDTO(evaluateScoreQueryDTO);
    }

    @Override
    public List<EvaluateScoreDTO> selectEvaluateSuppliersBySourceHeaderIdAndTenantId(EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // Calls the mapper's selectAll query, so the repository and mapper method names differ.
        // Arguments are forwarded unchanged.
        return evaluateScoreMapper.selectAllEvaluateSuppliersBySourceHeaderIdAndTenantId(evaluateScoreQueryDTO);
    }

    @Override
    public Page<EvaluateListDTO> scoringList(PageRequest pageRequest, EvaluateListDTO evaluateListDTO) {
        // The mapper call runs inside the lambda so that PageHelper applies the page and sort from
        // pageRequest to it.
        return PageHelper.doPageAndSort(pageRequest, () -> evaluateScoreMapper.scoringList(evaluateListDTO));
    }

    @Override
    public Page<EvaluateListDTO> scoredList(PageRequest pageRequest, EvaluateListDTO evaluateListDTO) {
        // Uses the same paging wrapper as scoringList, but runs the mapper's scored query with the
        // same filter DTO type.
        return PageHelper.doPageAndSort(pageRequest, () -> evaluateScoreMapper.scoredList(evaluateListDTO));
    }
}
