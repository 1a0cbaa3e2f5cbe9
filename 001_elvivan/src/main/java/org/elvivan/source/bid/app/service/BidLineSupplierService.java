package org.elvivan.source.bid.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.bid.api.dto.BidLineSupplierDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFeedbackDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.share.api.dto.SourceProjectDTO;

/**
 * 招标供应商Service
 */
public interface BidLineSupplierService {
    /**
     * 分页查询招标单的供应商
     *
     * @param bidHeaderId
     * @param organizationId
     * @param pageRequest
     * @param bidLineSupplier
     * @return Page<BidLineSupplier>
     */
    Page<BidLineSupplier> listBidLineSupplier(Long bidHeaderId, Long organizationId, PageRequest pageRequest, BidLineSupplier bidLineSupplier);

    /**
     * 新增和修改绑定关系
     * @param bidHeaderId 招标单Id
     * @param organizationId 租户Id
     * @param bidLineSuppliers 修改或新增的数据
     */
    List<BidLineSupplier> insertOrUpdateSupplier(Long bidHeaderId, Long organizationId, List<BidLineSupplier> bidLineSuppliers);

    /**
     * 删除绑定关系
     * @param bidLineSuppliers bidLineSuppliers
     */
    void removeBidLineSuppliers(List<BidLineSupplier> bidLineSuppliers);

    /**
     * 查询组织下的供应商
     * @param organizationId organizationId
     * @param bidHeaderId bidHeaderId
     * @return
     */
    List<BidLineSupplierDTO> listBidLineSupplierDTO(Long bidHeaderId, Long organizationId);

    /**
     * 招标供应商反馈查询
     * @param bidHeaderId
     * @param tenantId
     * @return
     */
    List<BidSupplierFeedbackDTO> selectQuotationFeedback(Long bidHeaderId, Long tenantId);

    /**
     * 从项目中带出供应商
     * @param organizationId 租户Id
     * @param sourceProjectDTO 参数dto
     * @param bidHeader 数据库实时招标头数据
     * @return List<BidLineSupplier> 供应商数据
     */
    List<BidLineSupplier> createLineSupplierFromProject(Long organizationId, SourceProjectDTO sourceProjectDTO, BidHeader bidHeader);
}
