package org.elvivan.source.bid.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.api.dto.BidCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidPackCheckPendExportDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDetailDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.share.domain.entity.User;

/**
 * <p>
 * 供应商招标报价单头表 资源库
 * </p>
 */
public interface BidQuotationHeaderRepository extends BaseRepository<BidQuotationHeader> {

    /**
     * 步骤一:基础信息的查询
     *
     * @param bidQuotationHeader 查询条件
     * @return BidQuotationHeaderDTO
     */
    BidQuotationHeaderDTO selectSupplierBidHeader(BidQuotationHeader bidQuotationHeader);

    /**
     * 步骤二:报价行分页查询
     *
     * @param bidQuotationHeaderDTO 供应商招标报价单头DTO
     * @param pageRequest 分页参数
     * @return 供应商招标报价行DTOList<BidQuotationLineDto >
     */
    List<BidQuotationLineDTO> pageQuotationLine(BidQuotationHeaderDTO bidQuotationHeaderDTO, PageRequest pageRequest);

    /**
     * 判断当前节点是否为标章
     * @param bidQuotationHeaderDTO BidQuotationHeaderDTO
     * @return                     标章标识
     */
    Integer getBidSectionFlag(BidQuotationHeaderDTO bidQuotationHeaderDTO);

    /**
     * 查询报价行具体信息
     *
     * @param bidQuotationLineDTO BidQuotationLineDTO
     * @return 报价行DTO
     */
    BidQuotationLineDTO oneQuotationLine(BidQuotationLineDTO bidQuotationLineDTO);


    /**
     * 招标.我的待办
     *
     * @param bidQuotationHeaderDTO 供应商招标报价单头DTO
     * @return BidQuotationHeaderList
     */
    List<BidQuotationHeaderDTO> supplierBidList(BidQuotationHeaderDTO bidQuotationHeaderDTO);

    /**
     * 招标.所有招标
     *
     * @param bidQuotationHeaderDTO 供应商招标报价单头DTO
     * @return List
     */
    List<BidQuotationHeaderDTO> supplierBidListAll(BidQuotationHeaderDTO bidQuotationHeaderDTO);
    
    
    /**
     * 查询报价行的子级
     *
     * @param bidQuotationLineDTO 查询条件
     * @return BidQuotationLineDTO
     */
    List<BidQuotationLineDTO> childQuotationLines(BidQuotationLineDTO bidQuotationLineDTO);

    /**
     * 查询报价详情(技术/商务)
     *
     * @param bidQuotationHeaderDetailDTO 查询条件
     * @return  报价详情
     */
    List<BidQuotationHeaderDetailDTO> listBidQuotationHeaderDetail(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO);

    /**
     * 分页查询报价单头
     */
    Page<BidQuotationHeader> page(PageRequest pageRequest,BidQuotationHeader bidQuotationHeader);

    /**
     * 查询报价用户信息
     * @param bidQuotationHeaderDTO 供应商招标报价单头DTO
     * @return 报价用户
     */
    List<User> quotationUserList(BidQuotationHeaderDTO bidQuotationHeaderDTO);

    /**
     * 技术.商务审查结果导出
     *
     * @param bidQuotationHeaderDetailDTO 查询条件
     * @return 导出数据
     */
    List<BidCheckPendExportDTO> listAllBidQuotationHeaderDetailDTO(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO);
    /**
     * 资格后审 导出
     *
     * @param bidQuotationHeaderDetailDTO 查询条件
     * @return 导出数据
     */
    List<BidPackCheckPendExportDTO> checkResultExport(BidQuotationHeaderDetailDTO bidQuotationHeaderDetailDTO);

    /**
     * 查询招标的报价单总览
     *
     * @param bidHeader 招标单头
     * @return 报价单头
     */
    List<BidQuotationHeader> queryQuotationSummary(BidHeader bidHeader);


}
