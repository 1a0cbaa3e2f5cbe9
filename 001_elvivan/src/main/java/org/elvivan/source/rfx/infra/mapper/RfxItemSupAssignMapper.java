/*
 * Maintains the assignment of suppliers to RFx line items. It un-invites suppliers, looks up one
 * assignment by item, supplier and header, and deletes assignments by item, by supplier, by
 * quotation header or by a list of line items. It also reads supplier ids, supplier rows and a
 * monetary limit. The delete and update methods return void, so callers get no count of affected
 * rows.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.vo.QueryParam;

/**
 * (RfxItemSupAssign)应用Mapper
 */
public interface RfxItemSupAssignMapper extends BaseMapper<RfxItemSupAssign> {

    /**
     * The single unannotated RfxItemSupAssignDTO1 argument has its properties read by their bare
     * names in the statement.
     */
    void unInviteAllSupplier(RfxItemSupAssign RfxItemSupAssignDTO1);

    /**
     * Returns null when no assignment matches all three ids. MyBatis throws if more than one does.
     */
    RfxItemSupAssign selectByItemIdAndSupplierId(@Param("lineItemId") Long lineItemId, @Param("supplierId") Long supplierId,
                                                 @Param("headerId") Long headerId);

    void deleteItemSupplierRelationByItemId(@Param("headerId") Long headerId, @Param("lineItemId") Long lineItemId);

    /**
     * Keyed by lineSupplierId, not the supplierId used by selectByItemIdAndSupplierId.
     */
    void deleteItemSupplierRelationBySupplierId(@Param("headerId") Long headerId, @Param("lineSupplierId") Long lineSupplierId);

    /**
     * 查询已分配物料
     *
     * @param queryParam queryParam
     */
    void selectItemSupplierRelation(@Param("param") QueryParam queryParam);

    /**
     * 根据询价单id 删除对应的 供应商-物料 分配关系
     *
     * @param quotationHeaderId qh id
     */
    void deleteItemSupAssignByHeaderId(Long quotationHeaderId);

    /**
     * 查询询价单中所有物料分配供应商id
     *
     * @param tenantId
     * @param rfxHeaderId
     * @return java.util.Set<java.lang.Long>
     */
    Set<Long> selectAllSupplierId(@Param(value = "tenantId") Long tenantId,
                                  @Param(value = "rfxHeaderId") Long rfxHeaderId);

    /**
     * 获取询价单物料金额限制
     *
     * @param lineItemId
     * @param quotationLineId
     * @return
     */
    RfxItemSupAssign selectMonetaryLimitation(@Param("lineItemId") Long lineItemId,
                                              @Param("quotationLineId") Long quotationLineId);

    /**
     * Returns RfxLineSupplier rows, not bare ids, for the header and the listed line item ids. The
     * statement reads those ids under the name rfxLineItems.
     */
    List<RfxLineSupplier> selectRfxSupplierIds(@Param("tenantId") Long tenantId,
                                               @Param("rfxHeaderId") Long rfxHeaderId,
                                               @Param("rfxLineItems") List<Long> rfxLineItems);

    /**
     * 询价单行删除，同步删除本行已分配的供应商
     *
     * @param tenantId       tenantId
     * @param rfxLineItemIds rfxLineItemIds
     */
    void deleteByRfxItemIds(@Param("tenantId") Long tenantId,
                            @Param("rfxLineItemsIds") List<Long> rfxLineItemIds);
}
