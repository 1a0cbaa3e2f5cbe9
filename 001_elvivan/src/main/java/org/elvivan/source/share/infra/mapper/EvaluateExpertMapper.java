/*
 * MyBatis mapper for EvaluateExpert rows. On top of BaseMapper CRUD, it lists experts for a source
 * document, counts leaders and scores, and gathers message Receivers and login names. Most
 * statements are keyed by tenantId, sourceHeaderId and sourceFrom, and each @Param value is the
 * placeholder name its bound statement reads.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.hzero.boot.message.entity.Receiver;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.elvivan.source.bid.domain.entity.WorkflowAssign;
import org.elvivan.source.rfx.api.dto.ExpertScoreDetailDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.domain.entity.EvaluateExpert;

public interface EvaluateExpertMapper extends BaseMapper<EvaluateExpert> {

    @ProcessLovValue
    List<EvaluateExpert> listEvaluateExpert(EvaluateExpert evaluateExpert);

    List<EvaluateExpert> queryEvaluateExpert(@Param("tenantId") Long tenantId, @Param("sourceHeaderId") Long sourceHeaderId, @Param("sourceFrom") String sourceFrom, @Param("expertStatus") String expertStatus, @Param("bidRuleType") String bidRuleType);

    List<EvaluateExpert> selectEvaluateExpert(EvaluateExpert evaluateExpert);

    /**
     * The organizationId argument binds to the tenantId placeholder.
     */
    int selectExpertEvaluateLeaderFlagCount(@Param("tenantId") Long organizationId,@Param("sourceHeaderId") Long sourceHeaderId,@Param("sourceFrom") String sourceFrom);

    List<EvaluateExpert> expertInfo(EvaluateExpert expert);

    int selectExpertScoreNumByExpertIdAndSourceHeaderId(EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * The id list binds as evaluateExpertIds and the source type as sourceForm, spelled that way,
     * so the statement must use those names.
     */
    List<EvaluateExpert> listEvaluateExpertByIds(@Param("evaluateExpertIds") List<Long> evalationExpertIds,@Param("sourceForm") String sourceForm);

    List<EvaluateExpert> selectEvaluateExpertByEvaluateScoreIds(@Param("tenantId") Long tenantId, @Param("evaluateScoreIds") List<Long> evaluateScoreIds);

    /**
     * Returns a boxed Integer, so when no row matches the result is null rather than zero.
     */
    Integer selectLeaderFlagByUserId(EvaluateExpert evaluateExpert);

    @ProcessLovValue
    EvaluateExpert selectEvaluateLeaderByBidHeader(EvaluateExpert evaluateExpert);

    @ProcessLovValue
    List<EvaluateExpert> listEvaluateExpertCombine(EvaluateExpert evaluateExpert);

    List<Receiver> queryExpertReceiver(@Param("tenantId") Long tenantId, @Param("sourceHeaderId") Long sourceHeaderId, @Param("sourceFrom") String sourceFrom, @Param("expertStatus") String expertStatus, @Param("currentSequenceNum") String currentSequenceNum, @Param("leaderFlag") Long leaderFlag, @Param("evaluateLeaderFlag") Long evaluateLeaderFlag);

    List<String> selectByEvaluateExpert(@Param("workflowAssign") WorkflowAssign workflowAssign);

    /**
     * Login names bind under list, next to tenantId.
     */
    List<String> listEvaluateExpertLeader(@Param("list") List<String> executionExpertLoginNames,@Param("tenantId") Long tenantId);

    List<Receiver> queryEvaluateLeaderReceiver(@Param("tenantId") Long tenantId, @Param("sourceHeaderId") Long sourceHeaderId, @Param("sourceFrom") String sourceFrom);

    /**
     * Takes an RfxHeader directly, so its properties act as the filter.
     */
    List<EvaluateExpert> selectCurrentTeamBySourceHeader(RfxHeader rfxHeader);

    List<ExpertScoreDetailDTO> selectExpertScoreDetailForProgress(@Param("tenantId")  Long tenantId, @Param("sourceHeaderId") Long sourceHeaderId, @Param("sourceFrom") String sourceFrom);
}
