package org.elvivan.source.bid.domain.service;

import java.util.List;

import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;

/**
 * 招投标供应商行domain层接口类
 */
public interface IBidLineSupplierDomainService {

    /**
     * 更新供应商
     *
     * @param tenantId      租户Id
     * @param bidHeaderId   招投标头Id
     * @param headerSupList 供应商行信息
     */
    List<BidLineSupplier> insertOrUpdateSupplier(Long tenantId, Long bidHeaderId, List<BidLineSupplier> headerSupList);

    /**
     * 添加供应商行分配记录
     *
     * @param bidLineSupplier
     */
    void insertItemSupplierAssign(List<BidLineSupplier> bidLineSupplier);

    /**
     * 移出分配记录
     *
     * @param bidsHeaderId
     */
    void removeItemSupplierAssign(List<BidLineSupplier> bidsHeaderId);

    /**
     * 招标单头保存时保存供应商
     *
     * @param tenantId
     * @param bidHeader
     * @param bidLineSuppliers
     */
    void insertOrUpdateSupplierBySaveFullHeader(Long tenantId, BidHeader bidHeader, List<BidLineSupplier> bidLineSuppliers);

    /**
     * 根据再次询价标识置空供应商行
     *
     * @param lineSuppliers
     */
    void initSupplierForInquiryAgain(List<BidLineSupplier> lineSuppliers);
}
