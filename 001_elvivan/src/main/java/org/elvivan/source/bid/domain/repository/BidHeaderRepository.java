/*
 * Declares the bid-header data access contract on top of BaseRepository, so generic insert,
 * select, update and delete on BidHeader come with it and only the extra queries are declared
 * here. Lookups take either a query DTO or explicit header and tenant ids, and one list query
 * returns a Page shaped by the given PageRequest. The two end-time queries each take a precomputed
 * cut-off Date together with a minutes count, so callers must derive both values before calling.
 * The summary query takes a tenant id and a header status and returns one SupplierSummary entry
 * per result row. The interface holds no state of its own, and no call order is required between
 * its methods.
 */
package org.elvivan.source.bid.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Date;
import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidHeaderExpansionDTO;
import org.elvivan.source.bid.api.dto.BidHeaderQueryDTO;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.share.domain.entity.SupplierSummary;

/**
 * 招标单头 资源库
 */
public interface BidHeaderRepository extends BaseRepository<BidHeader> {

    /**
     * Declared apart from the update methods inherited from BaseRepository; it takes the whole
     * BidHeader and returns void, so no affected-row count comes back to tell the caller whether
     * any row matched.
     */
    void updateBidHeader(BidHeader bidHeader);

    /**
     * 查询竞价单头
     *
     * @param bidHeaderQueryDTO  查询条件
     * @return  招标单头DTO
     */
    BidHeaderDTO selectOneByHeader(BidHeaderQueryDTO bidHeaderQueryDTO);

    /**
     * 供应商详情
     * @param bidHeader 招标单头
     * @return 整个封标记录
     */
    BidHeaderExpansionDTO supplierDetail(BidHeader bidHeader);

    /**
     * 招标查询单头列表查询
     * @param bidHeaderQueryDTO 查询条件DTO
     * @param pageRequest 分页参数
     * @return 招标单头列表
     */
    Page<BidHeaderDTO> queryBidHeaderForPage(BidHeaderQueryDTO bidHeaderQueryDTO, PageRequest pageRequest);

    /**
     * 查询当前项目下进行中的竞价
     *
     * @param bidHeaderQueryDTO 查询条件
     * @return 招标单头列表
     */
    List<BidHeaderDTO> listBiddingWork(BidHeaderQueryDTO bidHeaderQueryDTO);

    /**
     * 查询包含资审信息的招标
     *
     * @param prequalHeaderId 资质预审ID
     * @param tenantId 租户ID
     * @return BidHeaderDTO
     */
    BidHeaderDTO queryBidHeaderAndPrequal(Long prequalHeaderId, Long tenantId);

    /**
     * 根据供应商id和租户id查询当前招标项目的竞价变更列表
     * 供应商竞价首页中列表:在新建竞价单时供应商列表(选择供应商时)
     * @param supportBidHeaderDTO 供应商id和租户id
     * @return BidHeaderDTO
     */
    List<BidHeaderDTO> listBidHeaderAlterations(BidHeaderQueryDTO supportBidHeaderDTO);

    /**
     * 不带详情查询招标单头
     *
     * @param bidHeaderId    招标单头ID
     * @param organizationId 租户ID
     * @return BidHeaderDTO
     */
    BidHeaderDTO selectSimpleBidHeader(Long bidHeaderId, Long organizationId);

    /**
     * 查询开标员
     *
     * @param date 时间
     * @return 开标员
     */
    List<BidMemberDTO> selectBidOpeners(Date date);

    /**
     * 查询报价结束即将结束,报价日志缺少记录的单据
     *
     * @param preQuotationEndTime 提前报价结束时间
     * @param bidPreQuotationEndTime 提前的分钟数
     * @return 报价单头
     */
    List<BidQuotationHeaderDTO> selectQuotationEndTimeComingSuppliers(Date preQuotationEndTime,
                                                                      Integer bidPreQuotationEndTime);

    /**
     * 查询即将结束的招标
     *
     * @param preQuotationEndTime       提前时间
     * @param bidPreQuotationEndTime    提前的分钟数
     * @return  正在进行的招标
     */
    List<BidHeader> selectQuotationEndTimeComingBid(Date preQuotationEndTime,
                                                    Integer bidPreQuotationEndTime);

    /**
     * 查询总览数据
     *
     * @param tenantId      租户ID
     * @param headerStatus  招标单头状态
     * @return  SupplierSummary
     */
    List<SupplierSummary> querySummary(Long tenantId, Integer headerStatus);
}
