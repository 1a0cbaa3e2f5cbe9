/*
 * Covers reads and writes for a supplier prequalification document: a header, its lines, and
 * per-line score details, plus score assignments and summary rows. Queries return DTOs for list,
 * paging and detail screens. Updates take entity objects: the header alone, and lines and score
 * details in batches. A header can also be found through an RFX header ID or a bid header ID. Line
 * IDs link the layers, since both listPrequalScoreDetails and batchSelectPrequalScoreDetails take
 * a list of prequal line IDs.
 */
package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.PreSummaryDTO;
import org.elvivan.source.share.api.dto.PrequalHeaderDTO;
import org.elvivan.source.share.api.dto.PrequalLineDTO;
import org.elvivan.source.share.api.dto.PrequalScoreDetailDTO;
import org.elvivan.source.share.domain.entity.PrequalHeader;
import org.elvivan.source.share.domain.entity.PrequalLine;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;
import org.elvivan.source.share.domain.entity.PrequalScoreDetail;

/**
 * 供应商预认证Repository
 */
public interface PrequalHeaderRepository extends BaseRepository<PrequalHeader> {

    /**
     * 查询预认证单列表
     *
     * @param pageRequest
     * @param prequalHeaderDTO
     * @return
     */
    Page<PrequalHeaderDTO> listPrequalHeaders(PageRequest pageRequest, PrequalHeaderDTO prequalHeaderDTO);

    /**
     * 查询预认证单详情
     *
     * @param tenantId
     * @param prequalHeaderId
     * @return
     */
    PrequalHeaderDTO prequalHeaderDetail(Long tenantId, Long prequalHeaderId);

    /**
     * 查询预认证单行信息
     *
     * @param pageRequest
     * @param prequalHeader
     * @return
     */
    Page<PrequalLineDTO> listPrequalLines(PageRequest pageRequest, PrequalHeaderDTO prequalHeader);

    /**
     * 查询预认证单评分明细
     *
     * @param prequalLineIds
     * @param prequalHeaderId
     * @return
     */
    List<PrequalScoreDetailDTO> listPrequalScoreDetails(List<Long> prequalLineIds, Long prequalHeaderId);

    /**
     * 更新预认证单头
     *
     * @param prequalHeader
     */
    void updatePrequalHeader(PrequalHeader prequalHeader);

    /**
     * 批量更新预认证单行信息
     *
     * @param prequalLines
     */
    void batchUpdatePrequalLine(List<PrequalLine> prequalLines);

    /**
     * 批量更新预认证单评分明细
     *
     * @param prequalScoreDetails
     */
    void batchUpdatePrequalScoreDetails(List<PrequalScoreDetail> prequalScoreDetails);

    /**
     * Unlike listPrequalScoreDetails, this takes only the line IDs, with no header ID. It returns
     * PrequalScoreDetail entities rather than DTOs, the same element type that
     * batchUpdatePrequalScoreDetails accepts.
     */
    List<PrequalScoreDetail> batchSelectPrequalScoreDetails(List<Long> prequalLineIds);

    /**
     * 更新预认证单状态
     *
     * @param prequalHeader
     */
    void updatePrequalHeaderStatus(PrequalHeader prequalHeader);

    /**
     * 根据prequalHeaderId查询评分项
     *
     * @param prequalHeaderId
     * @return
     */
    List<PrequalScoreAssign> selectPrequalScoreDetails(Long prequalHeaderId);

    /**
     * 批量提交预认证单行
     *
     * @param prequalLines
     */
    void batchSubmitPrequalLine(List<PrequalLine> prequalLines);

    /**
     * 根据预认证单id、预认证集团或组织获取总评分汇总行
     *
     * @param tenantId
     * @param prequalHeaderId
     * @param submitType
     * @return
     */
    List<PreSummaryDTO> listPreSummary(Long tenantId, Long prequalHeaderId, String submitType);

    /**
     * 询价单获取预认证单详情
     *
     * @param tenantId
     * @param rfxHeaderId
     * @return
     */
    PrequalHeaderDTO selectPrequalHeaderByRfxHeaderId(Long tenantId, Long rfxHeaderId);

    /**
     * Bid counterpart of selectPrequalHeaderByRfxHeaderId, with the same tenant argument and DTO
     * result, but keyed by a bid header ID instead of an RFX header ID.
     */
    PrequalHeaderDTO selectPrequalHeaderByBidHeaderId(Long tenantId, Long bidHeaderId);

    /**
     * 查询供应商预认证明细
     *
     * @param prequalHeaderDTO
     * @return
     */
    List<PrequalLineDTO> listSupplierPrequalDetails(PrequalHeaderDTO prequalHeaderDTO);
}
