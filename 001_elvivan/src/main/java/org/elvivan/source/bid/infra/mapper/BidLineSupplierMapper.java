/*
 * MyBatis mapper for BidLineSupplier rows. To BaseMapper CRUD it adds custom lookups keyed by
 * company, by example objects, or by tenant and bid header. These return either the entity or
 * richer DTOs.
 */
package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.bid.api.dto.BidLineSupplierDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFeedbackDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFullDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;

/**
 * 供应商信息Mapper
 *
 */
public interface BidLineSupplierMapper extends BaseMapper<BidLineSupplier> {
    BidLineSupplier selectByCompanyId(Long companyId);

    List<BidLineSupplier> listBidLineSupplier(BidLineSupplier bidLineSupplier);

    List<BidLineSupplierDTO> listBidLineSupplierDTO(BidLineSupplierDTO record);

    /**
     * This method and selectQuotationFeedback both take tenantId and bidHeaderId, bound by name,
     * and return DTOs rather than entities.
     */
    List<BidSupplierFullDTO> quotationHeaderEvaluateDetail(@Param("tenantId") Long tenantId, @Param("bidHeaderId") Long bidHeaderId);

    List<BidSupplierFeedbackDTO> selectQuotationFeedback(@Param("tenantId") Long tenantId, @Param("bidHeaderId") Long bidHeaderId);

    /**
     * 查询 建议供应商
     *
     * @param bidHeaderQueryDTO 招标查询DTO
     * @return List
     */
    List<BidLineSupplier> selectSuggestedSuppliers(BidHeader bidHeaderQueryDTO);

    /**
     * 根据供应商和品类ID查询供应商
     *
     * @param supplier          供应商
     * @param categoryId        品类ID
     * @return 供应商列表
     */
    List<BidLineSupplier> queryBidSuppliers(@Param("lineSupplier")BidLineSupplier supplier,@Param("itemCategoryId") Long categoryId);

    List<BidLineSupplier> queryLossBidSuppliers(BidHeader bidHeader);
}
