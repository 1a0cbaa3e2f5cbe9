/*
 * Declares supplier prequalification work across headers, lines, score details, scorer assignments
 * and summaries. Header and line listings take a PageRequest, a PrequalHeaderDTO filter and the
 * tenant ID. Score-detail and scorer reads are keyed by a prequalification line ID within the
 * tenant. Line updates and line submissions both take a PrequalFullDTO and return an Integer.
 * Summary reads take a String source type, while the summary save-or-submit takes a Long source
 * type, so callers must pass the matching type to each.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.api.dto.PreSummaryDTO;
import org.elvivan.source.share.api.dto.PrequalFullDTO;
import org.elvivan.source.share.api.dto.PrequalHeaderDTO;
import org.elvivan.source.share.api.dto.PrequalLineDTO;
import org.elvivan.source.share.api.dto.PrequalScoreAssignDTO;
import org.elvivan.source.share.api.dto.PrequalScoreDetailDTO;
import org.elvivan.source.share.api.dto.SummaryDTO;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;

/**
 * (PrequalHeader)应用服务
 */
public interface PrequalHeaderService {
    /**
     * 根据条件查询供应商资格预审头信息
     * @param pageRequest 分页请求参数
     * @param prequalHeaderDTO 查询条件
     * @param organizationId 租户Id
     * @return
     */
    Page<PrequalHeaderDTO> listPrequalHeaders(PageRequest pageRequest, PrequalHeaderDTO prequalHeaderDTO, Long organizationId);

    /**
     * 查询供应商资格预审头详情
     * @param organizationId 租户id
     * @param headerId 预审headerId
     * @return
     */
    PrequalHeaderDTO prequalHeaderDetail(Long organizationId, Long headerId);

    /**
     * 根据条件查询供应商资格预审行信息
     * @param pageRequest 分页请求参数
     * @param prequalHeaderDTO 预审header信息
     * @param organizationId 租户Id
     * @param sourceType 来源类型
     * @return
     */
    Page<PrequalLineDTO> listPrequalLines(PageRequest pageRequest, PrequalHeaderDTO prequalHeaderDTO, Long organizationId, Long sourceType);

    /**
     * 根据条件查询供应商资格预审评分明细信息
     * @param organizationId 租户Id
     * @param prequalLineId 资格预审行Id
     * @return
     */
    List<PrequalScoreDetailDTO> listPrequalScoreDetails(Long organizationId, Long prequalLineId);

    /**
     * 供应商资格预审行更新信息
     * @param organizationId 租户id
     * @param prequalFullDTO 资格预审行及明细信息
     * @return
     */
    Integer listUpdatePrequalLine(Long organizationId, PrequalFullDTO prequalFullDTO);

    /**
     * 供应商资格预审行更新并提交信息
     * @param organizationId 租户id
     * @param prequalFullDTO 资格预审行及明细信息
     * @return
     */
    Integer listSubmitPrequalLine(Long organizationId, PrequalFullDTO prequalFullDTO);
    /**
     * 供应商资格预审评分明细信息保存
     * @param organizationId 租户id
     * @param prequalScoreDetailDTOList 明细集合信息
     * @return
     */
    List<PrequalScoreDetailDTO> listPrequalScoreDetailsSave(Long organizationId, List<PrequalScoreDetailDTO> prequalScoreDetailDTOList);

    /**
     * 根据prequalLineId查询打分人员信息
     * @param organizationId 租户id
     * @param prequalLineId 资格预审行Id
     * @return 返回DTO信息
     */
    List<PrequalScoreAssignDTO> listScoreIndicate(Long organizationId, Long prequalLineId);

    /**
     * 保存或者更新打分人员信息
     * @param prequalScoreAssignList 要保存的列表
     * @param organizationId 租户id
     * @param userId 用户Id
     * @return 返回DTO信息
     */
    List<PrequalScoreAssignDTO> createOrUpdateScoreIndicate(List<PrequalScoreAssign> prequalScoreAssignList, Long organizationId, Long userId);
    /**
     * 删除打分人员信息
     * @param prequalScoreAssignList 要删除的列表
     * @param organizationId 租户Id
     */
    void deleteScoreIndicate(List<PrequalScoreAssign> prequalScoreAssignList, Long organizationId);
    /**
     * 根据prequalHeaderId查询资格预审汇总信息
     * @param organizationId 租户Id
     * @param prequalHeaderId 预审头Id
     * @param prtType 类型
     * @param sourceType 来源类型
     * @return
     */
    List<PreSummaryDTO> listPreSummary(Long organizationId, Long prequalHeaderId, String prtType, String sourceType);

    /**
     * 保存或者提交资格预审汇总信息
     * @param organizationId 租户Id
     * @param summaryDTO 前端传输信息
     * @param sourceType 来源类型
     */
    void listPreSummarySaveOrSubmit(Long organizationId, SummaryDTO summaryDTO, Long sourceType);

    /**
     * Looks up header detail by a sourceHeader string rather than a numeric ID. Its two Long
     * organization arguments, organizationId and organizationId1, come first and last and share
     * one type, so the compiler cannot catch a swap and callers must keep the order.
     */
    PrequalHeaderDTO selectPrequalHeaderDetailBySourceHeader(Long organizationId, String sourceHeader, Long organizationId1);

    /**
     * Paged counterpart keyed by the same sourceHeader string. The PageRequest comes first, and
     * the two organization arguments again share type Long, so argument order matters.
     */
    Page<PrequalLineDTO> selectPrequalLinesBySourceHeader(PageRequest pageRequest, Long organizationId, String sourceHeader, Long organizationId1);

}
