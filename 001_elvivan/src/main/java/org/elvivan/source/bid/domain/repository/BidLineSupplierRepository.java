package org.elvivan.source.bid.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.api.dto.BidLineSupplierDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFeedbackDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFullDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;

/**
 * 招标供应商关系资源库
 */
public interface BidLineSupplierRepository extends BaseRepository<BidLineSupplier> {

    /**
     * 根据查询条件获取集合
     *
     * @param bidLineSupplier 查询参数
     * @return 查询结果
     */
    List<BidLineSupplier> listBidLineSupplier(BidLineSupplier bidLineSupplier);

    /**
     * 更新供应商信息
     *
     * @param bidLineSuppliers  竞价供应商参数对象列表
     */
    void updateBidLineSupplier(List<BidLineSupplier> bidLineSuppliers);

    /**
     * 根据公司ID查询供应商
     *
     * @param companyId     公司ID
     * @return              供应商
     */
    BidLineSupplier selectByCompanyId(Long companyId);

    /**
     * 供应商参与的竞价
     *
     * @param bidLineSupplierDTO  BidLineSupplierDTO
     * @return List<BidLineSupplierDTO>
     */
    List<BidLineSupplierDTO> listBidLineSupplierDTO(BidLineSupplierDTO bidLineSupplierDTO);

    /**
     * 供应商评标详情
     * @param bidHeaderId 招标ID
     * @param tenantId 租户ID
     * @return 供应商评标详情
     */
    List<BidSupplierFullDTO> quotationHeaderEvaluateDetail(Long bidHeaderId, Long tenantId);

    /**
     * 查询反馈总览
     *
     * @param bidHeaderId 招标单头ID
     * @param tenantId      租户ID
     * @return 反馈总览
     */
    List<BidSupplierFeedbackDTO> selectQuotationFeedback(Long bidHeaderId, Long tenantId);

    /**
     *  查询评标推荐数据
     *
     * @param bidHeader BidHeader
     * @return BidLineSupplier
     */
    List<BidLineSupplier> selectSuggestedSuppliers(BidHeader bidHeader);

    /**
     * 查询中标供应商
     *
     * @param bidLineSupplier BidLineSupplier
     * @param organizationId 租户ID
     * @return 供应商集合
     */
    List<BidLineSupplier> queryBidSuppliers(BidLineSupplier bidLineSupplier, Long organizationId);

    /**
     * 查询落标供应商
     *
     * @param bidHeader 竞价单头
     * @return 供应商集合
     */
    List<BidLineSupplier> queryLossBidSuppliers(BidHeader bidHeader);
}
