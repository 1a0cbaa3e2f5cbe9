package org.elvivan.source.share.domain.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDetailDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryFullDTO;
import org.elvivan.source.share.api.dto.ExpertEvaluationExcelDTO;
import org.elvivan.source.share.api.dto.ExpertEvaluationPackExcelDTO;
import org.elvivan.source.share.api.dto.ExpertScoreIndicSubLevelDimension;
import org.elvivan.source.share.api.dto.ProgressDTO;
import org.elvivan.source.share.api.dto.ScoreIndicSubLevelDimension;
import org.elvivan.source.share.api.dto.SupplierEvaluationExcelDTO;
import org.elvivan.source.share.api.dto.SupplierEvaluationPackExcelDTO;
import org.elvivan.source.share.domain.entity.EvaluateExpert;

/**
 * @description 评估信息汇总领域
 */
public interface IEvaluateSummaryDomainService {

    /**
     * 评估汇总业务分离-新增
     */
    EvaluateSummaryFullDTO evaluateSummaryList(Long organizationId, Long sourceHeaderId, String sourceType);

    /**
     * 评估汇总业务分离-查询进度条
     */
    List<ProgressDTO> selectProgressBar(Long pickBidExpert, Long organizationId, String sourceType);

    /**
     * 评估汇总业务分离-查询评审会评审数据
     */
    Page<EvaluateSummaryDetailDTO> evaluateSummaryDetail(Long organizationId, Long sourceHeaderId, PageRequest pageRequest);

    /**
     * 评估汇总业务分离-更新
     */
    void updateEvaluateSummary(EvaluateSummaryFullDTO evaluateSummaryFullDTO);

    /**
     * 评估汇总业务分离-提交
     */
    void submitEvaluateSummary(EvaluateSummaryFullDTO evaluateSummaryFullDTO);

    /**
     * 评估汇总-处理知会规则或代办
     */
    void dealWithWork(String operateType, RfxHeader rfxHeader, BidHeader bidHeader, EvaluateSummaryFullDTO evaluateSummaryFullDTO);

    /**
     * 评估汇总-查询专家信息
     */
    List<EvaluateSectionDTO> listEvaluateExpert(EvaluateExpert evaluateExpert);

    /**
     * 供应商评审结果综合评审结果Excel
     */
    SupplierEvaluationExcelDTO supplierEvaluationResult(Long sourceHeaderId, String sourceType, Long organizationId, Integer isExport);

    /**
     * 批量供应商评审结果综合评审结果Excel
     */
    SupplierEvaluationPackExcelDTO supplierEvaluationPackResult(Long sourceHeaderId, String sourceType, Long userId, Integer isExport);

    /**
     * 专家自评结果综合评定结果Excel
     */
    ExpertEvaluationExcelDTO expertEvaluationResult(Long sourceHeaderId, String sourceType, Long organizationId, Integer isExport);

    /**
     * 批量专家自评结果综合评定结果Excel
     */
    ExpertEvaluationPackExcelDTO expertEvaluationPackResult(Long sourceHeaderId, String sourceType, Long organizationId, Integer isExport);

    /**
     * Pre-审批事件
     * @param sourceHeaderId
     * @param organizationId
     */
    void preApprovedEvaluateSummary(Long sourceHeaderId, Long organizationId);

    /**
     * Pre-审批驳回事件
     * @param sourceHeaderId
     * @param organizationId
     */
    void preRejectEvaluateSummary(Long sourceHeaderId, Long organizationId);

    /**
     * 评鉴汇总投标产品子级评分指标维度处理
     * @param evaluateIndicIds 评估指标IDs
     * @param organizationId 租户ID
     * @return 处理后的数据
     */
    List<ScoreIndicSubLevelDimension> selectSubScoreIndic(List<Long> evaluateIndicIds, Long organizationId);

    /**
     * 专家自评评分项目子级维度处理
     * @param evaluateIndicIds 评估指标IDs
     * @param organizationId 租户ID
     * @return 处理后的数据
     */
    List<ExpertScoreIndicSubLevelDimension> queryExpertSubIndicInfo(List<Long> evaluateIndicIds, Long organizationId);
}
