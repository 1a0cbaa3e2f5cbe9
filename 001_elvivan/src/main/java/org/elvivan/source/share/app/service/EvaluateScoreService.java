package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.api.dto.EvaluateExpertFullDTO;
import org.elvivan.source.share.api.dto.EvaluateListDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;

/**
 * 评审评分应用服务
 *
 * 
 */
public interface EvaluateScoreService {

    /**
     * 得到当前专家的所有待审核评分单信息
     *
     * @param queryDTO 查询请求DTO
     * @return EvaluateExpertFullDTO
     */
    EvaluateExpertFullDTO queryAllEvaluateScoreByExpertIdAndSourceHeaderId(EvaluateScoreQueryDTO queryDTO);

    /**
     * 评分列表
     *
     * @param tenantId 租户id
     * @param pageRequest 分页
     * @param supplierIds 查询参数
     * @return 评分列表
     */
    Page<EvaluateListDTO> scoringList(Long tenantId, PageRequest pageRequest, EvaluateListDTO supplierIds);

    /**
     * 已评分列表
     *
     * @param tenantId 租户id
     * @param pageRequest 分页
     * @param evaluateListDTO 返回参数
     * @return 已评分列表
     */
    Page<EvaluateListDTO> scoredList(Long tenantId, PageRequest pageRequest, EvaluateListDTO evaluateListDTO);


    /**
     * 分页获取评分单行
     *
     * @param queryDTO 查询请求
     * @return List<EvaluateScoreDTO>
     */
    List<EvaluateScoreDTO> selectEvaluateScoresBySectionId(EvaluateScoreQueryDTO queryDTO);

    /**
     * 评分头查询
     * 调用之前必须对tenantId/evaluateExpertId/sourceHeaderId进行校验
     *
     * @param queryDTO 查询请求DTO
     * @return EvaluateScoreDTO
     */
    EvaluateScoreDTO selectEvaluateScoreHeaderByEvalSroreQueryDTO(EvaluateScoreQueryDTO queryDTO);

    /**
     * 专家提交评分
     *
     * @param tenantId
     * @param evaluateScoreQueryDTO
     */
    void submit(Long tenantId, EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * 查询比价供应商
     * @param queryDTO
     * @return
     */
    List<EvaluateScoreDTO> selectEvaluateSuppliersBySourceHeaderIdAndTenantId(EvaluateScoreQueryDTO queryDTO);

    /**
     * 打分行
     *
     * @param evaluateScoreQueryDTO evaluateScoreQueryDTO
     * @return EvaluateExpertFullDTO
     */
    EvaluateExpertFullDTO selectAllEvaluateScore(EvaluateScoreQueryDTO evaluateScoreQueryDTO);

    /**
     * 根据分段和报价头分页查询物料行
     *
     * @param sectionId sectionId
     * @param tenantId 租户ID
     * @param quotationHeaderId 报价头ID
     * @param sourceHeaderId 立项头ID
     * @param pageRequest 分页
     * @param expertId 专家ID
     * @return Page
     */
    Page selectItemsBySectionIdAndQuoHeaderId(String sectionId, Long tenantId, Long quotationHeaderId,
                                              Long sourceHeaderId, Long expertId, PageRequest pageRequest);
}
