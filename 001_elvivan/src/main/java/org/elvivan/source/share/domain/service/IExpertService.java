package org.elvivan.source.share.domain.service;

import java.util.List;

import org.elvivan.source.share.domain.entity.Expert;
import org.elvivan.source.share.domain.entity.ExpertAchievement;
import org.elvivan.source.share.domain.entity.ExpertAttachment;
import org.elvivan.source.share.domain.entity.ExpertCareer;
import org.elvivan.source.share.domain.entity.ExpertEducation;
import org.elvivan.source.share.domain.entity.ExpertField;
import org.elvivan.source.share.domain.entity.ExpertReq;

/**
 * 专家修改申请 领域服务
 *
 */
public interface IExpertService {

    /**
     * 变更申请状态
     *
     * @param oldExpertReq 当前头
     * @param status       要变更的 状态
     * @return 变更后头
     */
    ExpertReq changeExpertReqStatus(ExpertReq oldExpertReq, String status);

    /**
     * 根据专家审批参加生成专家头
     *
     * @param organizationId 租户Id
     * @param expertReq      审批单数据
     * @return 专家头
     */
    Expert createExpertHeader(Long organizationId, ExpertReq expertReq);

    /**
     * 创建专家品类数据
     *
     * @param expertId        专家Id
     * @param variableExpertId 变更申请Id
     * @return 专家品类Id
     */
    List<ExpertField> createExpertField(Long expertId, Long variableExpertId);

    /**
     * 创建专家历史项目数据
     *
     * @param expertId        专家Id
     * @param variableExpertId 变更申请Id
     * @return 专家历史项目Id
     */
    List<ExpertAchievement> createAchievement(Long expertId, Long variableExpertId);

    /**
     * 创建专家任职信息数据
     *
     * @param expertId        专家Id
     * @param variableExpertId 变更申请Id
     * @return 专家任职信息Id
     */
    List<ExpertCareer> createCareer(Long expertId, Long variableExpertId);

    /**
     * 创建专家教育信息数据
     *
     * @param expertId        专家Id
     * @param variableExpertId 变更申请Id
     * @return 专家教育信息Id
     */
    List<ExpertEducation> createEducation(Long expertId, Long variableExpertId);

    /**
     * 创建专家附件数据
     *
     * @param expertId        专家Id
     * @param variableExpertId 变更申请Id
     * @return 专家附件Id
     */
    List<ExpertAttachment> createAttachment(Long expertId, Long variableExpertId);

    /**
     * 记录当专家审批
     *
     * @param expertId  专家Id
     * @param expertReq 变更申请
     */
    void insertExpertReqAction(Long expertId, ExpertReq expertReq);
}
