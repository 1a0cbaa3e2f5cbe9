/*
 * Covers the prequalification flow of an RFX or bid sourcing document. A prequal header is created
 * from a SourceTemplate when the sourcing header is created, checked for duplicates, and later
 * updated with end dates or reassigned. Scoring items are stored as PrequalScoreAssign rows, and
 * score details are saved per line. Prequal lines are paged, updated and submitted, with update
 * and submit returning an Integer, and a summary per sourcing header is listed and then saved or
 * submitted. Supplier participation is checked, and suppliers are sent messages built from the
 * lines and the header.
 */
package org.elvivan.source.share.domain.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Date;
import java.util.List;

import org.elvivan.source.share.api.dto.PreSummaryDTO;
import org.elvivan.source.share.api.dto.PrequalFullDTO;
import org.elvivan.source.share.api.dto.PrequalHeaderDTO;
import org.elvivan.source.share.api.dto.PrequalLineDTO;
import org.elvivan.source.share.api.dto.PrequalScoreDetailDTO;
import org.elvivan.source.share.api.dto.SummaryDTO;
import org.elvivan.source.share.domain.entity.PrequalHeader;
import org.elvivan.source.share.domain.entity.PrequalLine;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * Tenant ids are named tenantId in some methods and organizationId in others, and sourceType is
 * passed to only some of the methods: createOrUpdateScoreIndic and listPreSummarySaveOrSubmit take
 * none. updatePrequelHeader is overloaded, with one form taking just the header and the other also
 * taking a SourceTemplate and an end Date. Several methods take a SourceTemplate and a
 * PrequalHeader together, so a template must be at hand before the header is created, checked or
 * has its end date handled. createScoreDetail works on one PrequalLine at a time.
 */
public interface IPrequelDomainService {
    /**
     * 创建RFx\招投标头、根据寻源模板自动创建预审头
     *
     * @param sourceTemplate
     * @param prequelHeader
     */
    void insertOneByCreateRfxOrBidHeader(SourceTemplate sourceTemplate, PrequalHeader prequelHeader);

    /**
     * 校验预审信息是否有重复
     *
     * @param sourceTemplate
     * @param prequelHeader
     */
    void checkPrequalHeader(SourceTemplate sourceTemplate, PrequalHeader prequelHeader);

    /**
     * 更新预审头、报价截止时间
     *
     * @param prequelHeader
     */
    void updatePrequelHeader(PrequalHeader prequelHeader);

    /**
     * 创建或更新评分项目、初始化评分明细表
     *
     * @param createList
     * @param sourceHeaderId
     */
    void createOrUpdateScoreIndic(List<PrequalScoreAssign> createList, Long sourceHeaderId, Long organizationId);

    /**
     * 保存评分明细
     *
     * @param prequalScoreDetailDTOList
     */
    List<PrequalScoreDetailDTO> listPrequalScoreDetailsSave(List<PrequalScoreDetailDTO> prequalScoreDetailDTOList);

    /**
     * 获取预审行数据
     *
     * @return
     */
    Page<PrequalLineDTO> listPrequalLines(PrequalHeaderDTO prequalHeaderDTO, PageRequest pageRequest);

    /**
     * 更新选择的行
     *
     * @param prequalFullDTO
     * @return
     */
    Integer listUpdatePrequalLine(PrequalFullDTO prequalFullDTO, Long organizationId);

    /**
     * 提交选择的行
     *
     * @param prequalFullDTO
     * @return
     */
    Integer listSubmitPrequalLine(PrequalFullDTO prequalFullDTO);

    /**
     * 创建评估明细
     *
     * @param prequalLine
     */
    void createScoreDetail(PrequalLine prequalLine);

    /**
     * 预审头数据处理(创建、更新、验证)
     *
     * @param sourceTemplate
     * @param prequelHeader
     */
    void updatePrequelEndDate(SourceTemplate sourceTemplate, PrequalHeader prequelHeader);

    /**
     * 删除寻源单预审行
     *
     * @param sourceHeaderId
     * @param prequalHeaderId
     * @param tenantId
     */
    void deletePrequalLines(Long sourceHeaderId, Long prequalHeaderId, Long tenantId, String sourceType);

    /**
     * 预审分配
     *
     * @param sourceTemplate
     * @param endDate
     * @param prequalHeader
     */
    void updatePrequelHeader(SourceTemplate sourceTemplate, Date endDate, PrequalHeader prequalHeader);

    /**
     * 供应商参与预审验证
     *
     * @param sourceHeaderId
     */
    void participateCheck(Long sourceHeaderId, String sourceType);

    /**
     * 供应商参与预审校验&供应商预审账号预审状态更新
     *
     * @param sourceHeaderId
     * @param prequelUserId
     * @param sourceType
     */
    void updatePrequelHeaderByPrequelUserId(Long sourceHeaderId, Long prequelUserId, Long tenantId, String sourceType);

    /**
     * 删除已经存在模板数据
     *
     * @param sourceTemplate
     * @param tenantId
     */
    void removeInvalidHeader(SourceTemplate sourceTemplate, Long tenantId);

    /**
     * 查询预审汇总头
     *
     * @param sourceHeaderId 寻源单头
     * @param tenantId       租户id
     * @param sourceType     寻源类型
     * @param sourceStatus   寻源单状态
     * @return
     */
    List<PreSummaryDTO> listPreSummary(Long sourceHeaderId, Long tenantId, String sourceType, String sourceStatus);

    /**
     * 预审汇总 保存 和 提交
     *
     * @param sourceHeaderId 寻源单Id
     * @param summaryDTO     预审供应商和状态
     * @param tenantId       租户id
     */
    void listPreSummarySaveOrSubmit(Long sourceHeaderId, SummaryDTO summaryDTO, Long tenantId);

    /**
     * 根据寻源单查询预审头详情
     *
     * @param sourceHeaderId 寻源单Id
     * @param sourceType     寻源类型
     * @param organizationId 租户id
     * @return 预审头详情
     */
    PrequalHeaderDTO selectPrequalHeaderDetailBySourceHeader(Long sourceHeaderId, String sourceType, Long organizationId);

    /**
     * 向供应商发送预审消息
     *
     * @param prequalLineList
     * @param prequalHeaderDTO
     */
    void sendPrequalMessageToSupplier(List<PrequalLine> prequalLineList, PrequalHeaderDTO prequalHeaderDTO);
}
