package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.domain.entity.WorkflowAssign;
import org.elvivan.source.rfx.api.dto.ExpertScoreDetailDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateExpert;

/**
 * 评审专家(EvaluateExpert)资源库
 */
public interface EvaluateExpertRepository extends BaseRepository<EvaluateExpert> {

    /**
     * 评标专家信息查询
     * @param evaluateExpert
     * @return
     */
    List<EvaluateExpert> listEvaluateExpert(EvaluateExpert evaluateExpert);

    /**
     * 评审专家查询
     *
     * @param tenantId
     * @param sourceHeaderId
     * @param evaluateType
     * @param evaluateCategory
     * @param sectionId
     * @return
     */
    List<EvaluateExpert> queryEvaluateExpert(Long tenantId, Long sourceHeaderId, String evaluateType, String evaluateCategory, String sectionId);

    /**
     * 查询专家的组长标识
     * @param tenantId
     * @param sourceHeaderId
     * @param userId
     * @return
     */
    int checkExpertEvaluateLeaderFlag(Long tenantId, Long sourceHeaderId, String userId);

    /**
     * 专家查询
     *
     * @param evaluateExpert
     * @return
     */
    List<EvaluateExpert> selectEvaluateExpert(EvaluateExpert evaluateExpert);

    /**
     * 专家分页
     *
     * @param pageRequest
     * @param evaluateExpert
     * @return
     */
    Page<EvaluateExpert> expertInfoPage(PageRequest pageRequest, EvaluateExpert evaluateExpert);

    /**
     * 专家评标次数查询
     *
     * @param evaluateScoreQueryDTO
     * @return
     */
    int selectExpertScoreNumByExpertIdAndSourceHeaderId(EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * 查询指派评价团队专家
     *
     * @param evaluateExpertIds
     * @param evaluateType
     * @return
     */
    List<EvaluateExpert> listEvaluateExpertByIds(List<Long> evaluateExpertIds, String evaluateType);

    /**
     * 检查专家是否还具备评价某事项资格
     * @param sourceHeaderId
     * @param expertIds
     * @return
     */
    List<EvaluateExpert> checkExpertEvaluateQualification(Long sourceHeaderId, List<Long> expertIds);

    /**
     * 根据用户iD查询专家标识
     *
     * @param evaluateExpert
     * @return
     */
    Integer selectLeaderFlagByUserId(EvaluateExpert evaluateExpert);

    /**
     * 根据事项查询评审专家组长
     *
     * @param evaluateExpert 查询条件
     * @return 组长
     */
    EvaluateExpert selectEvaluateLeaderByBidHeader(EvaluateExpert evaluateExpert);

    /**
     * 查询评价专家在不同事项
     *
     * @param evaluateExpert
     * @return
     */
    List<EvaluateExpert> listEvaluateExpertCombine(EvaluateExpert evaluateExpert);
    
    /**
     * 	询价无需评分时不需要评价专家
     * @param workflowAssign
     * @return
     */
    List<String> selectByEvaluateExpert(WorkflowAssign workflowAssign);

    /**
     * 判断当前人是否为评标专家组长
     * @param userIdList
     * @param headerId
     * @return
     */
    List<String> listEvaluateExpertLeader(List<String> userIdList, Long headerId);



    /**
     * 寻源单据级别查询当前团队成员
     *
     * @param rfxHeader
     * @return
     */
    List<EvaluateExpert> selectCurrentTeamBySourceHeader(RfxHeader rfxHeader);
    
    /**
     * 评标进度查询专家详情
     * @param tenantId
     * @param sourceHeaderId
     * @param evaluateType
     * @return
     */
    List<ExpertScoreDetailDTO> selectExpertScoreDetailForProgress(Long tenantId, Long sourceHeaderId, String evaluateType);
}
