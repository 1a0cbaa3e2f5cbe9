package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.bid.api.dto.BiddingWorkDTO;
import org.elvivan.source.share.api.dto.EvaluateExpertResponseDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.api.dto.MessageDTO;
import org.elvivan.source.share.domain.entity.EvaluateExpert;

/**
 * 评审专家
 *
 */
public interface EvaluateExpertService {

	/**
	 * 查询评审专家信息列表
	 * 
	 * @param tenantId 租户ID
	 * @param sourceHeaderId 申请头ID
	 * @param quotationHeaderId 报价头ID
	 * @param expertType 专家类型
	 * @param queryUserInfo 查询条件包含专家名称，排序信息
	 * @return 评审专家信息列表以及其他信息
	 */
	EvaluateExpertResponseDTO listEvaluateExpert(Long tenantId, Long sourceHeaderId, String quotationHeaderId,
                                                 String expertType, String queryUserInfo);

	/**
	 * 新增专家，修改专家，二次评审
	 * 
	 * @param tenantId 租户ID
	 * @param biddingWorkDTO biddingWorkDTO
	 */
	void createOrUpdateEvaluateExpert(Long tenantId, BiddingWorkDTO biddingWorkDTO);

	/**
	 * 批量删除专家
	 * 
	 * @param tenantId 租户ID
	 * @param evaluateExpertId 评审专家ID
	 */
	void batchRemoveEvaluateExperts(Long tenantId, Long[] evaluateExpertId);

	/**
	 * 该专家及其下面的评分头，评分行，评分详情
	 *
	 * @param tenantId 租户ID
	 * @param expertId 评审专家IDs
	 * @param sourceNum 寻源单号
	 * @param roundNumber 第几轮
	 * @param quotationHeaderId 报价头ID
	 * @return 该专家及其下面的评分头，评分行，评分详情
	 */
	List<EvaluateExpert> selectEvaluateExpertByExpertId(Long tenantId, Long expertId, Long quotationHeaderId,
														Integer roundNumber, String sourceNum);

	/**
	 * 获取当前专家打分报价数
	 *
	 * @param evaluateScoreQueryDTO 查询请求DTO
	 * @return int
	 */
	int selectExpertScoreNumByExpertIdAndSourceHeaderId(EvaluateScoreQueryDTO evaluateScoreQueryDTO);

	/**
	 * 二轮评审
	 *
	 * @param evaluateExpert 评审专家
	 */
	void updateEvaluateExpert(EvaluateExpert evaluateExpert);

	/**
	 * 获取专家组长
	 *
	 * @param tenantId     租户ID
	 * @param sourceNum    评分单ID
	 * @return 专家组长
	 */
	List<String> listEvaluateExpertLeader(long tenantId, String sourceNum);

	/**
	 * 获取专家组长汇总
	 *
	 * @param tenantId     租户ID
	 * @param sourceNum    评分单ID
	 * @return 专家组长
	 */
	List<String> listEvaluateExpertSummaryLeader(long tenantId, String sourceNum);

	/**
	 * 工作流后 发送的消息
	 *
	 * @param tenantId    租户ID
	 * @param messageDTO  消息体
	 */
	void sendMessageWorkFlow(long tenantId, MessageDTO messageDTO);
}
