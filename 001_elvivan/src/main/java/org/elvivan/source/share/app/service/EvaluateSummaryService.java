package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;
import java.util.Map;

import org.elvivan.source.share.api.dto.BidRfxHeaderDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryDetailDTO;
import org.elvivan.source.share.api.dto.EvaluateSummaryFullDTO;
import org.elvivan.source.share.api.dto.ProgressDTO;
import org.elvivan.source.share.api.dto.SectionSupplierDTO;
import org.elvivan.source.share.api.dto.SummaryScoreDetailDTO;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateScore;
import org.elvivan.source.share.domain.entity.EvaluateSummary;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 评分汇总
 *
 */
public interface EvaluateSummaryService {

	/**
	 * 评审节点
	 * 
	 * @param sourceHeaderId 立项头
	 * @return 评审节点
	 */
	List<ProgressDTO> selectProgressBar(Long tenantId, Long sourceHeaderId, String flag);

	/**
	 * 评分汇总查询
	 * 
	 * @param tenantId 租户ID
	 * @param sourceHeaderId 立项头
	 * @param quotationHeaderId 报价头
	 * @return 评分汇总查询
	 */
	EvaluateSummaryFullDTO evaluateSummaryList(Long tenantId,
                                               Long sourceHeaderId, String quotationHeaderId);

	/**
	 * 评分明细
	 * 
	 * @param tenantId 租户ID
	 * @param evaluateSummaryId 评分汇总
	 * @param pageRequest 分页请求
	 * @return Page
	 */
	Page<EvaluateSummaryDetailDTO> evaluateSummaryDetail(Long tenantId, Long evaluateSummaryId, PageRequest pageRequest);

	/**
	 * 评分汇总保存
	 * 
	 * @param evaluateSummaryFullDTO evaluateSummaryFullDTO
	 */
	void updateEvaluateSummary(EvaluateSummaryFullDTO evaluateSummaryFullDTO);

	/**
	 * 评分汇总提交
	 * 
	 * @param evaluateSummaryFullDTO evaluateSummaryFullDTO
	 */
	void submitEvaluateSummary(EvaluateSummaryFullDTO evaluateSummaryFullDTO);

	/**
	 * 列出评审专家信息
	 *
	 * @param evaluateExpert 专家评审信息
	 * @param pageRequest    分页信息
	 * @return 评审专家信息
	 */
	Page<EvaluateExpert> expertInfoPage(EvaluateExpert evaluateExpert, PageRequest pageRequest);

	/**
	 * 单个专家评审信息查询
	 *
	 * @param evaluateScore evaluateScore
	 * @param allOrKey      是否需要全部查询
	 * @return 单个专家评审信息
	 */
	List<EvaluateScoreDTO> singleExpertInfo(EvaluateScore evaluateScore, String allOrKey);

	/**
	 * 全部专家导出
	 *
	 * @param tenantId           租户ID
	 * @param allOrKey       是否是全部导出
	 * @param sourceHeaderId 立项头ID
	 * @return 全部专家评审信息
	 */
	Map<String, byte[]> exportAllEvaluationResult(Long tenantId,
                                                  String allOrKey, Long sourceHeaderId);

	/**
	 * 评审专家信息
	 * 
	 * @param tenantId           租户ID
	 * @param sourceHeaderId 立项头ID
	 * @param allOrKey       是否需要全部查询
	 * @return 评审专家人员
	 */
	List<EvaluateSectionDTO> listEvaluateExpert(Long tenantId, Long sourceHeaderId, String allOrKey);

	/**
	 * 重新评分
	 * 
	 * @param tenantId 租户ID
	 * @param evaluateExpertId 专家ID
	 */
	void rescore(Long tenantId, List<Long> evaluateExpertId);

	/**
	 * 所有专家重新打分
	 *
	 * @param tenantId 租户id
	 * @param evaluateExperts 评审专家
	 * @param flag 发布标识（views/aio/both）
	 */
	void allRescore(Long tenantId, List<EvaluateExpert> evaluateExperts, String flag);

	/**
	 * 供应商评分汇总
	 * 
	 * @param evaluateSummaryDTO evaluateSummaryDTO
	 * @return Map
	 */
	Map supplierEvaluateInfo(EvaluateSummaryDTO evaluateSummaryDTO);

	/**
	 * 评分汇总保存
	 * 
	 * @param evaluateSummarys evaluateSummary
	 * @param bidRfxHeaderDTO bidRfxHeaderDTO
	 * @param sourceTemplate sourceTemplate
	 * @param flag 发布标识（views/aio/both）
	 */
	void saveOrUpdate(List<EvaluateSummary> evaluateSummarys, BidRfxHeaderDTO bidRfxHeaderDTO, SourceTemplate sourceTemplate, String flag);

	/**
	 * 评分汇总内容信息
	 * 
	 * @param tenantId 租户ID
	 * @param sectionId 分段ID
	 * @param flag 发布标识（views/aio/both）
	 * @return Map
	 */
	Map sectionInfo(Long tenantId, Long sectionId, String flag);

	/**
	 * 评分汇总提交
	 * 
	 * @param evaluateSummarys evaluateSummary
	 */
	void submit(List<EvaluateSummary> evaluateSummarys);

	/**
	 * 评分行得分详情
	 * 
	 * @param evaluateScoreId 评分头
	 * @param flag 发布标识（views/aio/both）
	 * @return Map
	 */
	Map scoreDetail(Long evaluateScoreId, String flag);

	/**
	 * 专家评分结果 获取供应商信息
	 * 
	 * @param tenantId 租户ID
	 * @param flag 发布标识（views/aio/both）
	 * @param sourceHeaderId 立项头ID
	 * @return List
	 */
	List<SectionSupplierDTO> supplierInfo(Long tenantId, String flag, Long sourceHeaderId);

	/**
	 * 评审结果导出
	 *
	 * @param tenantId 租户ID
	 * @param flag 评审单ID
	 * @param sectionId 分段ID
	 * @return 评审结果导出
	 */
	String exportEvaluationResult(Long tenantId, String flag, Long sectionId);

	/**
	 * 评分汇总评审头预审通过
	 *
	 * @param tenantId       租户ID
	 * @param sourceHeaderId 立项ID
	 */
	void preApprovedEvaluateSummary(Long tenantId, Long sourceHeaderId);

	/**
	 * 评分汇总评审头预审驳回
	 *
	 * @param tenantId       租户ID
	 * @param sourceHeaderId 立项ID
	 */
	void preRejectEvaluateSummary(Long tenantId, Long sourceHeaderId);

	/**
	 * 评分汇总提交轮次
	 *
	 * @param tenantId         租户ID
	 * @param roundNumber      评审轮次
	 * @param evaluateSummarys 评分汇总行
	 */
	void roundSubmit(Long tenantId, Integer roundNumber, List<EvaluateSummary> evaluateSummarys);

	/**
	 * 评分汇总详情
	 *
	 * @param sourceHeaderId 立项ID
	 * @param evaluateExpertId 专家id
	 * @return 专家详情
	 */
	SummaryScoreDetailDTO summaryScoreDetail(Long sourceHeaderId, Long evaluateExpertId);
}
