/*
 * Repository for RfxHeader that adds many read queries and one explicit update to the inherited
 * CRUD. Some queries are paged by a PageRequest and others return whole lists, so callers of the
 * list methods get every match in one result. Several scheduled-style queries take a Date from the
 * caller, so the reference time comes from the caller rather than being fixed here. Filters are
 * passed in as DTOs or entities, and the fields set on them shape each query.
 */
package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Date;
import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.ExpertScoreProgressDTO;
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.RfxDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.api.dto.SupplierItemDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.domain.entity.SupplierSummary;

/**
 * rfx标题资源库
 *
 */
public interface RfxHeaderRepository extends BaseRepository<RfxHeader> {
    /**
     * Paged by pageRequest and filtered by the fields set on headerQueryDto.
     */
    Page<RfxHeaderDTO> listRfxHeader(PageRequest pageRequest, HeaderQueryDTO headerQueryDto);

    /**
     * Takes the same inputs as listRfxHeader but runs a separate query, so a filter change to one
     * does not carry over to the other.
     */
    Page<RfxHeaderDTO> listOffLineRfxHeader(PageRequest pageRequest, HeaderQueryDTO headerQueryDto);

    /**
     * 查询一个询价单的基本信息
     * @param headerQueryDTO
     * @return
     */
    RfxHeaderDTO selectOneRfxHeader(HeaderQueryDTO headerQueryDTO);

    /**
     * 根据询价单标题ID查询单据信息
     * @param headerQueryDTO
     * @return
     */
    RfxHeaderDTO selectOneByRfxHeaderId(HeaderQueryDTO headerQueryDTO);

    /**
     * 用在其他地方进行批量查询
     */
    List<RfxDTO> batchListRfx(RfxDTO rfxDTO);


    /**
     * 根据报价行查询询价单，用于校验报价有效时间
     * @param rfxQuotationLine
     */
	RfxHeader byQuotationHeaderIdVerifyRFQValidTime(RfxQuotationLine rfxQuotationLine);

    /**
     * Uses the given RfxHeader entity as the filter and returns a single DTO, so the filter is
     * expected to match at most one header.
     */
    RfxHeaderDTO selectSupplierRfxHeader(RfxHeader rfxHeader);

    /**
     * Unlike batchListRfx and the paged methods, this applies no paging, so the result size grows
     * with the number of matches.
     */
    List<RfxDTO> listAll(RfxDTO rfxDTO);

    /**
     * 分页查询询价单
     * @param organizationId
     * @param rfxHeader
     * @param pageRequest
     * @return
     */
    Page<RfxHeaderDTO> listControlRfxHeader(Long organizationId, RfxHeader rfxHeader, PageRequest pageRequest);

    /**
     * 查询指定询价标题列表状态
     * @param rfxHeaderIds
     * @return
     */
    List<RfxHeader> selectStatusByIds(List<Long> rfxHeaderIds);

    /**
     * 更新询价单头
     * @param rfxHeader
     */
    void updateRfxHeader(RfxHeader rfxHeader);

    /**
     * Looks up by header id alone, with no tenant id, unlike selectQuotedSupplierByRfxHeaderId.
     */
    RfxHeader selectSimpleRfxHeaderById(Long rfxHeaderId);

    /**
     * Returns a single String for the given open-user id.
     */
    String selectPhoneByOpenUserId(Long openUserId);

    /**
     * 根据quotationHeaderId查找指定rfxHdr
     * @param quotationHeaderId
     * @return
     */
    RfxHeader selectByQuotationHeaderId(Long quotationHeaderId);

    /**
     * 关闭快要过期的询价单(询价单 提前时间关闭 定时任务)
     * @param rfxHeader
     * @return
     */
    List<RfxHeader> selectInvalidRfxHeaders(RfxHeader rfxHeader);

    /**
     * 砍价流程列表查询
     * @param supplierItemDTO
     * @return
     */
    List<SupplierItemDTO> listBargainProcess(SupplierItemDTO supplierItemDTO);

    /**
     *
     * 处理砍价集合
     * @param supplierItemDTO
     * @param pageRequest
     * @return
     */
    Page<SupplierItemDTO> listBargainProcessTable(SupplierItemDTO supplierItemDTO, PageRequest pageRequest);
    /**
     * 询价室邀请供应商之后 ,没有发送报价密码给报价/铲平/不报价的供应商  定时任务
     *
     * @param lastDate
     * @return
     */
    List<SourceOpenPasswordDTO> selectSentMessageRfx(Date lastDate);

    /**
     * 抽样定时任务
     *
     * @return
     */
    List<RfxHeader> selectSourceSendOrder();

    /**
     * The current time and an hour offset are passed in separately, so the caller's clock and
     * window decide which quotations count as pending; selectQuotationEndTimeComingRfx takes the
     * same pair of inputs.
     */
    List<RfxQuotationHeaderDTO> selectQuotationEndTimePendindSuppliers(Date currentDate,Integer outValidtimeHours);

    /**
     * 报价结束时间到了供应商还并没有开始报价 报价即将结束通知供应商
     * @param currentDate
     * @param outValidtimeHours
     * @return
     */
    List<RfxHeader> selectQuotationEndTimeComingRfx(Date currentDate,Integer outValidtimeHours);
    /***
     * @Description: 获取商品信息
     */
    List<SupplierSummary> querySummary(Long organizationId, Integer supplierId);

    /**
     * 中标金额审批事件的对象
     * @return 对象
     */
    Receiver selectCheck(Long organizationId, Long checkValue);

    /**
     * 查询最低报价供应商
     * @return 对象
     */
    List<RfxHeader> selectMinQuotationSupplierRfxHeader();

    /**
     * Needs both the header id and the tenant id and returns one DTO for that header.
     */
    ExpertScoreProgressDTO selectQuotedSupplierByRfxHeaderId(Long rfxHeaderId, Long organizationId);
}
