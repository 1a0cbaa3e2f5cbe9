/*
 * Sets up and reads the evaluation arrangement of a sourcing document, identified by a
 * sourceHeaderId and a sourceType string. It covers expert parameters taken from a BiddingWorkDTO,
 * the evaluation indicators, and the assignment of indicators to experts. Indicator saves return
 * the saved EvaluateIndic list, the same kind of list that processEvaluateIndicAssign takes.
 * processEvaluateIndicate takes the same inputs plus an operateType. Parameter reads come back as
 * a SourceParamVO, and some variants also take a quotationHeaderId.
 */
package org.elvivan.source.share.domain.service;

import java.util.List;

import org.elvivan.source.bid.api.dto.BiddingWorkDTO;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.vo.SourceParamVO;

/**
 * The two leader checks take no user argument, so the caller never names the user being tested,
 * and they answer with an Integer rather than a boolean. allotIndicateForExpert works from a list
 * of EvaluateExpert, while processEvaluateIndicAssign works from a list of EvaluateIndic, and
 * neither returns anything.
 */
public interface IEvaluateDomainService {
    /**
     * 新增修改专家参数信息
     *
     * @param sourceHeaderId 寻源单头Id
     * @param biddingWorkDTO 专家参数信息
     * @param sourceType 寻源类型
     */
    void createOrUpdateEvaluateExpert(Long sourceHeaderId, BiddingWorkDTO biddingWorkDTO, String sourceType);

    /**
     * 新增修改评估指标
     *
     * @param sourceHeaderId 寻源单ID
     * @param evaluateIndicList 评估指标
     * @param sourceType 寻源类型
     * @return 评估指标
     */
    List<EvaluateIndic> createOrUpdateEvaluateEvaluateIndic(Long sourceHeaderId, List<EvaluateIndic> evaluateIndicList, String sourceType);

    /**
     * 指标分配专家
     *
     * @param evaluateExpertList 待分配专家
     */
    void allotIndicateForExpert(List<EvaluateExpert> evaluateExpertList);

    /**
     * 查询评估参数
     *
     * @param sourceHeaderId 寻源单ID
     * @param sourceType 寻源类型
     * @return 评估参数
     */
    SourceParamVO getSourceHeaderParam(Long sourceHeaderId, String sourceType);

    /**
     * 查询评估参数
     *
     * @param sourceHeaderId 寻源单ID
     * @param sourceType 寻源类型
     * @param quotationHeaderId 有效报价单ID
     * @return 评估参数
     */
    SourceParamVO getSourceQuotationParam(Long sourceHeaderId, String sourceType, Long quotationHeaderId);

    /**
     * 查询寻源单评估参数
     *
     * @param sourceHeaderId 寻源单Id
     * @param sourceType 寻源类型
     * @param quotationHeaderId 有效报价Id
     * @return SourceParamVO 寻源单评估参数
     */
    SourceParamVO getSourceHeaderAndQuotationParam(Long sourceHeaderId, String sourceType, Long quotationHeaderId);

    /**
     * 查询当前用户是否是小组长
     *
     * @param sourceHeaderId 寻源单Id
     * @param sourceType 寻源类型
     * @return 是否是小组长
     */
    Integer selectCurrentUserIsTeamLeader(Long sourceHeaderId, String sourceType);

    /**
     * 查询当前用户是否委员是否是委员会主任
     *
     * @param sourceHeaderId 寻源单Id
     * @param sourceType 寻源类型
     * @return 0/1
     */
    Integer selectCurrentUserIsEvaluateLeader(Long sourceHeaderId, String sourceType);

    /**
     * 评估指标处理
     *
     * @param sourceHeaderId 寻源单Id
     * @param evaluateIndicList  新建/更新的数据
     * @param sourceType 寻源类型
     * @param operateType 单据类型
     * @return
     */
    List<EvaluateIndic> processEvaluateIndicate(Long sourceHeaderId, List<EvaluateIndic> evaluateIndicList, String sourceType, String operateType);

    /**
     * 处理专家指标分派
     *
     * @param evaluateIndics 评估指标
     */
    void processEvaluateIndicAssign(List<EvaluateIndic> evaluateIndics);
}
