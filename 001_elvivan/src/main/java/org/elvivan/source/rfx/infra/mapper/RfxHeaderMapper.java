/*
 * Declares MyBatis reads over RFx headers, on top of generic RfxHeader CRUD. These include list
 * and single-row queries driven by HeaderQueryDTO or RfxDTO, a total price, status and simple
 * lookups by header or quotation header id, and selections for timed jobs keyed by dates the
 * caller passes in. Methods that take a bare DTO expose its properties to the statement directly.
 * Methods with an @Param on an object make the statement use prefixed paths, such as
 * rfxHeader.-prefixed fields in listControlRfxHeader. Nothing is cached or shared between calls.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.hzero.boot.message.entity.Receiver;
import org.elvivan.source.rfx.api.dto.ExpertScoreProgressDTO;
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.RfxDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.api.dto.SupplierItemDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.api.dto.PreRfxHeaderDTO;
import org.elvivan.source.share.domain.entity.SupplierSummary;

/**
 * (RfxHeader)应用Mapper
 */
public interface RfxHeaderMapper extends BaseMapper<RfxHeader> {

    /**
     * 招标 获取表头数据列表
     *
     * @param headerQueryDTO dto
     * @return 表头数据列表
     */

    List<RfxHeaderDTO> listRfxHeader(HeaderQueryDTO headerQueryDTO);

    /**
     * Takes the same HeaderQueryDTO as listRfxHeader but runs as a separate mapped statement, so a
     * filter added to one is not applied to the other.
     */
    List<RfxHeaderDTO> listAllRfxHeader(HeaderQueryDTO headerQueryDTO);

    /**
     * Another separate statement over the same HeaderQueryDTO. Changes to the other list
     * statements do not carry over here.
     */
    List<RfxHeaderDTO> listOffLineRfxHeader(HeaderQueryDTO headerQueryDTO);

    /**
     * Reuses the list query DTO but returns a single row. MyBatis gives null when nothing matches
     * and throws TooManyResultsException if the filters set on the DTO let more than one header
     * through.
     */
    RfxHeaderDTO selectOneRfxHeader(HeaderQueryDTO headerQueryDTO);

    /**
     * Returns the BigDecimal from the statement as is. It is null when no row comes back, so
     * callers must check it before calling add or compareTo.
     */
    BigDecimal selectRfxTotalPrice(RfxHeaderDTO rfxHeaderDTO);

    /*
     *快速竞价获取询价单信息
     * @param quotationHeaderId
     * @param currentTime
     * @return
     **/
    RfxHeader queryValidTimeRFQ(@Param("quotationHeaderId") Long quotationHeaderId,
                                    @Param("currentTime") Date currentTime);

    /**
     * 构思上快速询价单查询
     *
     * @param rfxDTO
     * @return
     */
    List<RfxDTO> batchListRfx(RfxDTO rfxDTO);


    /**
     * 根据id获取竞价（采报品类，旧询价）
     *
     * @param rfxHeader
     * @return
     */
    RfxHeaderDTO selectSupplierRfxHeader(RfxHeader rfxHeader);

    /**
     * 构思上快速询价单查询
     *
     * @param rfxDTO
     * @return
     */
    List<RfxDTO> listAllRfx(RfxDTO rfxDTO);

    /**
     * 管控下所有询价单查询
     *
     * @param tenantId  租户ID
     * @param rfxHeader      审批节点
     * @return 询价单列表
     */
    List<RfxHeaderDTO> listControlRfxHeader(@Param("tenantId") Long tenantId,
                                            @Param("rfxHeader") RfxHeader rfxHeader);

    /**
     * 查询多个询价单状态
     *
     * @param rfxHeaderIds 询价单ID
     * @return 询价单列表
     */
    List<RfxHeader> selectStatusByIds(@Param("rfxHeaderIds") List<Long> rfxHeaderIds);

    /**
     * PreRfxHeaderDTO is both the filter, whose properties the statement reads by name, and the
     * row type of the result list.
     */
    List<PreRfxHeaderDTO> listPreRfxHeaders(PreRfxHeaderDTO preRfxHeaderDTO);

    /**
     * 查询询价单
     *
     * @param rfxHeaderId 询价单ID
     * @return 询价单
     */
    RfxHeader selectSimpleRfxHeaderById(@Param("rfxHeaderId") Long rfxHeaderId);

    /**
     * 根据OpenUserId获取PhoneNumber
     *
     * @param openUserId
     * @return
     */
    String selectPhoneByOpenUserId(@Param("OpenUserId") Long openUserId);

    /**
     * 根据报价单头ID获取询价单
     *
     * @param quotationHeaderId 报价单头ID
     * @return 询价单
     */
    RfxHeader selectByQuotationHeaderId(Long quotationHeaderId);

    /**
     * 询价单时间过期
     *
     * @param rfxHeaderDTO 询价单
     * @return 询价单头列表
     */
    List<RfxHeader> selectInvalidRfxHeaders(RfxHeader rfxHeaderDTO);

    /**
     * 查询询价单的阶梯议价列表
     *
     * @param supplier supplier
     * @return java.util.List<org.elvivan.source.rfx.api.dto.SupplierItemDTO>
     */
    List<SupplierItemDTO> listBargainProcess(@Param("supplier") SupplierItemDTO supplier);

    /**
     * 开启事件前十分钟已发送公告的询价单
     *
     * @param tenMinuteBefore 开始时间前十分钟
     * @return 询价单头列表
     */
    List<SourceOpenPasswordDTO> selectSentMessageRfx(@Param("tenMinuteBefore") Date tenMinuteBefore);

    /**
     * 定时器查找需要构建自动排序的询价单
     *
     * @return rfxHeaderId
     */
    List<RfxHeader> selectSourceSendOrder();

    /**
     * 查询今日报价开始的供应商对应询价单
     *
     * @param comingDate     询价开始的时间
     * @param sendMethodFlag 采购公告方式
     * @return 待报价供应商对应的询价单
     */
    List<RfxQuotationHeaderDTO> selectQuotationEndTimePendindSuppliers(@Param("comingDate") Date comingDate,
                                                                        @Param("sendMethodFlag") Integer sendMethodFlag);

    /**
     * 查询今日报价截至的书价单对应需要发送定时发送最新消息
     * @param comingDate 当前日期
     * @param sendMethodFlag 抬头公告方式
     * @return 询价单
     */
    List<RfxHeader> selectQuotationEndTimeComingRfx(@Param("comingDate") Date comingDate,
                                                    @Param("sendMethodFlag") Integer sendMethodFlag);

    /**
     * 查找满足条件最小值询价单
     *
     * @return rfxHeader
     */
    List<RfxHeader> selectMinQuotationSupplierRfxHeader();

    /**
     * 人员校验
     * @param organizationId
     * @param userId
     * @return
     */
    Receiver selectCheck(@Param("organizationId") Long organizationId,@Param("userId") Long userId);

    /**
     * SM- 立项审批-自动签核服务
     *
     * @param organizationId 组织Id
     * @param flag           标记(0无 1采购，2寻源，3合同)
     * @return
     */
    List<SupplierSummary> querySummary(@Param("organizationId") Long organizationId, @Param("flag") Integer flag);
    
    /**
     * 根据询价单ID查询拿到最后分配出去的供应商
     * @param tenantId
     * @param rfxHeaderId
     * @return org.elvivan.source.rfx.api.dto.ExpertScoreProgressDTO
     */
    ExpertScoreProgressDTO selectQuotedSupplierByRfxHeaderId(@Param("tenantId") Long tenantId, @Param("rfxHeaderId") Long rfxHeaderId);
}
