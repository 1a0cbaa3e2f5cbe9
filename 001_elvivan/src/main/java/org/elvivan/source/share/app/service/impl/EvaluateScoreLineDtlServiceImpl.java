/*
 * Builds, and saves, the score detail rows that sit under evaluation score lines, with all
 * database access going through the injected repository. handleEvaluateScoreDetail loads one
 * indicator's detail list and then feeds each evaluator score's saved details into it. The two
 * save methods flatten nested DTOs into one flat detail list and pass it to
 * handleSaveEvaluateScoreLineDetail. That method splits the list into inserts and updates.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDtlDTO;
import org.elvivan.source.share.app.service.EvaluateScoreLineDtlService;
import org.elvivan.source.share.domain.entity.EvaluateScoreLine;
import org.elvivan.source.share.domain.entity.EvaluateScoreLineDtl;
import org.elvivan.source.share.domain.repository.EvaluateScoreLineDtlRepository;

@Service
public class EvaluateScoreLineDtlServiceImpl implements EvaluateScoreLineDtlService {

    @Autowired
    EvaluateScoreLineDtlRepository evaluateScoreLineDtlRepository;


    @Override
    public List<EvaluateScoreLineDtlDTO> selectEvaluateScoreDetail(EvaluateScoreLineDtlDTO evaluateScoreLineDtl) {
        return evaluateScoreLineDtlRepository.selectEvaluateScoreDetail(evaluateScoreLineDtl);
    }

    @Override
    public void handleEvaluateScoreDetail(EvaluateScoreLineDTO evaluateScoreLineDTO) {

        // Any flag value other than YES, including null, is rewritten to NO. The method then
        // returns without loading details, so the line's detail list is left as it was.
        if (!Objects.equals(evaluateScoreLineDTO.getDetailEnabledFlag(), BaseConstants.Flag.YES)) {
            evaluateScoreLineDTO.setDetailEnabledFlag(BaseConstants.Flag.NO);
            return;
        }

        // A single query object is built from the indicator id and reused. The loop below only
        // overwrites its line id, so every later query still filters by this indicator.
        EvaluateScoreLineDtlDTO queryDetailTemp = new EvaluateScoreLineDtlDTO(evaluateScoreLineDTO.getEvaluateIndicId());

        // This list is both the starting set and the target that each score's details are added
        // into. The same list is stored on the line at the end.
        List<EvaluateScoreLineDtlDTO> evaluateScoreLineDtlDTOS = evaluateScoreLineDtlRepository.selectScoreDetail(queryDetailTemp);
        // 初始化信息

        EvaluateScoreLineDtlDTO.initDetailInfo(evaluateScoreLineDtlDTOS,evaluateScoreLineDTO);

        evaluateScoreLineDTO.getEvaluateScoreDTOS().forEach(evaluateScoreDTO -> {
            queryDetailTemp.setEvaluateLineId(evaluateScoreDTO.getEvaluateLineId());

            List<EvaluateScoreLineDtlDTO> evaluateScoreLineDtlList = evaluateScoreLineDtlRepository.selectEvaluateScoreDetail(queryDetailTemp);

            evaluateScoreLineDtlList.forEach(evaluateScoreLineDtl -> {
                EvaluateScoreDTO scoreDetail = evaluateScoreDTO.copyNewEvaluateScoreDtlDTO(evaluateScoreLineDtl);
                EvaluateScoreLineDtlDTO.addEvaluateScoreLineDtl(evaluateScoreLineDtlDTOS, scoreDetail);
            });

        });

        evaluateScoreLineDTO.setEvaluateScoreLineDetailS(evaluateScoreLineDtlDTOS);

    }

    @Override
    public void saveOrUpdateEvaluateScoreLineDetails(List<EvaluateScoreLineDTO> evaluateScoreLineDTOS, List<EvaluateScoreLine> addAllEvaluateScoreIndics) {
        List<EvaluateScoreLineDtlDTO> evaluateScoreLineDtlDTOList = new ArrayList<>();
        // Only score DTOs found under non-empty detail lists are turned into detail DTOs. Lines or
        // details with an empty or null list add nothing.
        evaluateScoreLineDTOS.forEach(e->{
            if(CollectionUtils.isNotEmpty(e.getEvaluateScoreLineDetailS())){
                e.getEvaluateScoreLineDetailS().forEach(dtls->{
                    if(CollectionUtils.isNotEmpty(dtls.getEvaluateScoreDTOS())){
                        dtls.getEvaluateScoreDTOS().forEach(evaluateScoreDTO -> evaluateScoreLineDtlDTOList.add(new EvaluateScoreLineDtlDTO(evaluateScoreDTO)));
                    }
                });
            }
        });
        this.handleSaveEvaluateScoreLineDetail(evaluateScoreLineDtlDTOList, addAllEvaluateScoreIndics);
    }

    @Override
    public void saveOrUpdateEvaluateScoreAndIndicDetails(List<EvaluateScoreLineDTO> evaluateScoreLineDTOS, List<EvaluateScoreLine> addAllEvaluateScoreIndics) {

        List<EvaluateScoreLineDtlDTO> evaluateScoreLineDtlDTOList = new ArrayList<>();

        // Each line's detail DTOs are taken as they are, rather than rebuilt from nested score
        // DTOs as in the method above.
        evaluateScoreLineDTOS.forEach(e-> evaluateScoreLineDtlDTOList.addAll(e.getEvaluateScoreLineDetailS()));

        this.handleSaveEvaluateScoreLineDetail(evaluateScoreLineDtlDTOList, addAllEvaluateScoreIndics);
    }


    public void handleSaveEvaluateScoreLineDetail(List<EvaluateScoreLineDtlDTO> evaluateScoreLineDtlDTOList, List<EvaluateScoreLine> addAllEvaluateScoreIndics) {

        // The existing details for the given lines are fetched by line id. That fetched list
        // collects the rows to insert.
        List<Long> addEvaluateScoreLineIds = addAllEvaluateScoreIndics.stream().map(EvaluateScoreLine::getEvaluateLineId).collect(Collectors.toList());
        List<EvaluateScoreLineDtlDTO> evaluateScoreLineDtlDTOS = evaluateScoreLineDtlRepository.selectEvaluateScoreDetailByLineIds(addEvaluateScoreLineIds);

        List<EvaluateScoreLineDtl> evaluateScoreLineDtlInsertList = new ArrayList<>();
        List<EvaluateScoreLineDtl> evaluateScoreLineDtlUpdateList = new ArrayList<>();

        evaluateScoreLineDtlDTOList.forEach(e->{
            // A row with no detail id is handed to addToEvaluateScoreLineDtlList along with the
            // fetched list. A row with an id becomes an update entity.
            if(Objects.isNull(e.getEvaluateDetailId())){
                e.addToEvaluateScoreLineDtlList(evaluateScoreLineDtlDTOS);
            }else{
                evaluateScoreLineDtlUpdateList.add(new EvaluateScoreLineDtl(e));
            }
        });

        // Every entry of the fetched list becomes an insert entity, including both the entries the
        // repository returned and any added in the loop above.
        evaluateScoreLineDtlDTOS.forEach(e-> evaluateScoreLineDtlInsertList.add(new EvaluateScoreLineDtl(e)));

        if(CollectionUtils.isNotEmpty(evaluateScoreLineDtlInsertList)) evaluateScoreLineDtlRepository.batchInsertSelective(evaluateScoreLineDtlInsertList);
        // Updates write only the indicScore and remark columns. An empty insert or update list
        // skips its repository call.
        if (CollectionUtils.isNotEmpty(evaluateScoreLineDtlUpdateList)) evaluateScoreLineDtlRepository.batchUpdateOptional(evaluateScoreLineDtlUpdateList,
                new String[]{"indicScore", "remark"});


    }


}
