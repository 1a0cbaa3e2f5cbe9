package org.elvivan.source.rfx.domain.repository;

import java.util.List;
import java.util.Set;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;

/**
 * 商品-供应商分配表资源库
 *
 */
public interface RfxItemSupAssignRepository extends BaseRepository<RfxItemSupAssign> {
    /**
     * 通过供应商id查询所属意向商品
     *
     * @param lineId
     * @param organizationId
     * @param supplierCompanyId
     * @return
     */
    RfxItemSupAssign selectByItemIdAndSupplierId(Long lineId, Long organizationId, Long supplierCompanyId);

    /**
     * 取消邀请所有商品供应商关系
     *
     * @param rfxItemSupAssign
     */
    void unInviteAllSupplier(RfxItemSupAssign rfxItemSupAssign);

    /**
     * 删除意向商品与供应商关系 by rfxItemId
     *
     * @param rfxItemId
     * @param organizationId
     */
    void deleteItemSupplierRelationByItemId(Long rfxItemId, Long organizationId);

    /**
     * 删除意向商品与供应商关系 by supplierID
     *
     * @param supplierId
     * @param organizationId
     */
    void deleteItemSupplierRelationBySupplierId(Long supplierId, Long organizationId);

    /**
     * 删除所有关系头层级
     *
     * @param organizationId
     */
    void deleteItemSupAssignByHeaderId(Long organizationId);

    /**
     * 询价室查询所有的供应商id
     *
     * @param organizationId
     * @param rfxHeaderId
     * @return
     */
    Set<Long> selectAllSupplierId(Long organizationId, Long rfxHeaderId);

    /*
     * 取出询价室表头回显
     * */
    RfxItemSupAssign selectMonetaryLimitation(Long rfxHeaderId, Long organizationId);

    /**
     * 查询rfx所有的供应商公司
     *
     * @param organizationId
     * @param rfxHeaderId
     * @param lineIds
     * @return
     */
    List<RfxLineSupplier> selectRfxSupplierIds(Long organizationId, Long rfxHeaderId, List<Long> lineIds);

    /**
     * 根据多个商品ID删除
     * @param rfxHeaderId
     * @param rfxItemIds
     */
    void deleteByRfxItemIds(Long rfxHeaderId, List<Long> rfxItemIds);
}
