/*
 * Imports a two-level score indicator tree from JSON rows for the tenant given in the import
 * arguments. Each row carries a level-one indicator and, when its detail flag is "Y", a level-two
 * child. All rows are parsed first, so a row that fails to parse stops the import before anything
 * is written. Level-one indicators are then deduplicated by code and inserted. The inserted
 * parents are walked to build and insert their children, and each child is linked to its parent
 * through the parent's id.
 */
package org.elvivan.source.share.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.exception.CommonException;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.BatchImportHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.share.api.dto.ScoreIndicImportDTO;
import org.elvivan.source.share.domain.entity.ScoreIndic;
import org.elvivan.source.share.domain.repository.ScoreIndicRepository;

/**
 * 批量导入指标
 */
@ImportService(templateCode = "SSRC.SCORE_INDICATE")
public class ScoreIndicBatchImportServiceImpl extends BatchImportHandler {
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private  ScoreIndicRepository scoreIndicRepository;
    private static final Logger logger = LoggerFactory.getLogger(ScoreIndicBatchImportServiceImpl.class);


    @Override
    public Boolean doImport(List<String> list) {
        Map args = getArgs();
        // The tenant id comes from the import arguments; a missing key throws NullPointerException
        // and a non-numeric value throws NumberFormatException.
        Long tenantId =   Long.parseLong(args.get("tenantId").toString());
        List<ScoreIndicImportDTO> scoreIndicImportDTOS= new ArrayList<>();
        for (String s : list) {
            try {
                ScoreIndicImportDTO scoreIndicImportDTO = objectMapper.readValue(s, ScoreIndicImportDTO.class);
                scoreIndicImportDTOS.add(scoreIndicImportDTO);
            } catch (IOException e) {
                logger.error("----------------Data Import Failed----------------"+ ExceptionUtils.getMessage(e));
                return false;
            }
        }
        //一级节点
        List<ScoreIndic> scoreIndicLevel1 = new ArrayList<>();
        //二级节点
            List<ScoreIndic> scoreIndicLevel2 = new ArrayList<>();
        scoreIndicImportDTOS.forEach(scoreIndicImportDTO -> {
            ScoreIndic scoreIndicTemp1 = new ScoreIndic();
            scoreIndicTemp1.setTenantId(tenantId);
            scoreIndicTemp1.setIndicateCode(scoreIndicImportDTO.getOneIndicateCode());
            scoreIndicTemp1.setIndicateName(scoreIndicImportDTO.getOneIndicateName());
            scoreIndicTemp1.setRemark(scoreIndicImportDTO.getOneRemark());
            scoreIndicTemp1.setWeight(scoreIndicImportDTO.getOneWeight());
            scoreIndicTemp1.setMaxScore(scoreIndicImportDTO.getMaxScore());
            scoreIndicTemp1.setMinScore(scoreIndicImportDTO.getMinScore());
            scoreIndicTemp1.setDefaultScore(scoreIndicImportDTO.getDefaultScore());
            scoreIndicTemp1.setIndicateType(scoreIndicImportDTO.getIndicateType());
            scoreIndicTemp1.setIndicateLevel("ONE");

            // Only the exact string "Y" enables detail; any other value, including null, stores 0.
            if ("Y".equals(scoreIndicImportDTO.getDetailEnabledFlag())) {
                scoreIndicTemp1.setDetailEnabledFlag(1);
            }else {
                scoreIndicTemp1.setDetailEnabledFlag(0);
            }
            // The flag is cleared when a level-one entry with the same code was already collected,
            // so only the first row for each code is kept, and its name, weight and detail flag
            // win over later rows.
            boolean isExist = true;
            if(scoreIndicLevel1 != null)
            for (ScoreIndic ss : scoreIndicLevel1
                 ) {
                if(ss.getIndicateCode().equals(scoreIndicTemp1.getIndicateCode())){
                    isExist = false;
                }

            }
            if(isExist) {
                scoreIndicLevel1.add(scoreIndicTemp1);
            }
        });
        // Child weights are checked for every level-one entry before anything is written.
        for (ScoreIndic checkLevel1 : scoreIndicLevel1) {
            BigDecimal checkSum = new BigDecimal(0);
            for (ScoreIndicImportDTO checkDTO : scoreIndicImportDTOS) {
                if ("Y".equals(checkDTO.getDetailEnabledFlag()) && checkDTO.getOneIndicateCode().equals(checkLevel1.getIndicateCode())) {
                    checkSum = checkSum.add(checkDTO.getTwoWeight());
                }
            }
            if (1 == checkLevel1.getDetailEnabledFlag() && checkSum.compareTo(new BigDecimal(100)) != 0) {
                throw new CommonException("score_weigh_equal_100.error");
            }
        }
        //存入1级指标，并返回主键id
        List<ScoreIndic> scoreIndicsInsertTemp =  scoreIndicRepository.batchInsertSelective(scoreIndicLevel1);
        //存入二级指标
        for (ScoreIndic tempLevel1: scoreIndicsInsertTemp) {
            BigDecimal sumScore = new BigDecimal(0);
            for (ScoreIndicImportDTO scoreIndicImportDTO : scoreIndicImportDTOS) {
                // Children are matched to a parent by the level-one code on the source row; rows
                // whose detail flag is not "Y" add no child even if they share the code.
                if("Y".equals(scoreIndicImportDTO.getDetailEnabledFlag()) && scoreIndicImportDTO.getOneIndicateCode().equals(tempLevel1.getIndicateCode())){
                    ScoreIndic scoreIndic2 = new ScoreIndic();
                    scoreIndic2.setParentIndicateId(tempLevel1.getIndicateId());
                    scoreIndic2.setTenantId(tenantId);
                    scoreIndic2.setIndicateType(scoreIndicImportDTO.getIndicateType());
                    scoreIndic2.setIndicateCode(scoreIndicImportDTO.getTwoIndicateCode());
                    scoreIndic2.setIndicateName(scoreIndicImportDTO.getTwoIndicateName());
                    scoreIndic2.setRemark(scoreIndicImportDTO.getTwoRemark());
                    scoreIndic2.setWeight(scoreIndicImportDTO.getTwoWeight());
                    scoreIndic2.setMaxScore(scoreIndicImportDTO.getMaxScore());
                    scoreIndic2.setMinScore(scoreIndicImportDTO.getMinScore());
                    scoreIndic2.setDefaultScore(scoreIndicImportDTO.getDefaultScore());
                    scoreIndic2.setIndicateLevel("TWO");
                    // Child weights are summed per parent; for example weights 40, 35 and 25 give
                    // 100 and pass, while 40 and 50 give 90 and fail.
                    sumScore =sumScore.add(scoreIndic2.getWeight());
                    scoreIndicLevel2.add(scoreIndic2);
                }
            }
            // The check applies only to parents whose detail flag is 1; compareTo ignores scale,
            // so a sum of 100.00 counts as equal to 100.
            if(1 == tempLevel1.getDetailEnabledFlag() && sumScore.compareTo(new BigDecimal(100)) != 0)
            {
                throw new CommonException("score_weigh_equal_100.error");
            }
        }
        // Children of every parent go in one batch, reached only after every parent has passed the
        // weight check.
        scoreIndicRepository.batchInsertSelective(scoreIndicLevel2);
        return true;
    }

    /**
     * Returns a fixed 1000, independent of the arguments or the data.
     */
    public int getSize() {
        return 1000;
    }

}
