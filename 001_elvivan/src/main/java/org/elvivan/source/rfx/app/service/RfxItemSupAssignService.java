package org.elvivan.source.rfx.app.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.RfxSelectSupplierDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.vo.QuerySupplierParam;

/**
 * 询价单明细供应商分配表应用服务
 *
 */
public interface RfxItemSupAssignService {

    /**
     * 根据inviteItemId来查询询价邀请明细供应商关系表
     *
     * @param tenantId     hzero顶级租户ID
     * @param itemId       物料ID
     * @param inviteId     询价邀请ID
     * @return 询价明细供应商表
     */
    RfxItemSupAssign selectByItemIdAndSupplierId(Long tenantId, Long itemId, Long inviteId);

    /**
     * 保存询价-明细-供应商关系
     *
     * @param rfxLineItem   询价单明细
     * @param inviteId      询价单邀请id
     * @return
     */
    RfxItemSupAssign insertRelation(RfxLineItem rfxLineItem, Long inviteId);

    /**
     * 保存询价-明细-供应商关系
     *
     * @param rfxLineItem   询价单明细
     * @param rfxLineSuppliers      询价单邀请供应商
     * @return
     */
    List<RfxItemSupAssign> insertRelation(List<RfxLineItem> rfxLineItem, List<RfxLineSupplier> rfxLineSuppliers);

    /**
     * 保存询价-明细-供应商关系
     *
     * @param rfxLineItem   询价单明细
     * @param supplierId    供应商Id
     * @param rfxHeaderId   询价单头Id
     * @return
     */
    RfxItemSupAssign saveRelation(RfxLineItem rfxLineItem, Long supplierId, Long rfxHeaderId);

    /**
     * 更新询价-明细-供应商关系
     *
     * @param rfxItemSupAssign   询价单明细
     * @return
     */
    int updateRelation(RfxItemSupAssign rfxItemSupAssign);

    /**
     * 根据询价Id和物料Id取消出现在关系表中的所有记录
     *
     * @param tenantId 租户ID
     * @param rfxHeaderId 询价单头ID
     * @param itemId 行Id
     */
    void unInviteAllSupplier(Long tenantId, Long rfxHeaderId, Long itemId);

    /**
     * 根据rfxHeaderId询价单头Id和itemId明细Id来取消关系
     *
     * @param rfxHeaderId 询价单Id
     * @param itemId 明细Id
     */
    void deleteItemSupplierRelationByHeaderIdAndItemId(Long rfxHeaderId, Long itemId);

    /**
     * 根据rfxHeaderId询价Id和inviteId邀请Id来取消出现在关系表中的记录
     *
     * @param rfxHeaderId 询价Id
     * @param inviteId 邀请Id
     */
    void deleteItemSupplierRelationByHeaderIdAndSupplierId(Long rfxHeaderId, Long inviteId);

    /**
     * 根据询价Id和邀请Id来查询相关关系
     *
     * @param rfxHeaderId   询价ID
     * @param inviteId      邀请Id
     * @return List<RfxSelectSupplierDTO>
     */
    List<RfxSelectSupplierDTO> selectItemSupplierRelation(Long rfxHeaderId, String inviteId);

    /**
     * 给流水分配询价单明细供应商
     *
     * @param inviteItemVO  流水设置对象
     * @param rfxHeaderId   询价单头ID
     * @return List<RfxSelectSupplierDTO>
     */
    List<RfxSelectSupplierDTO> saveItemSupplierRelation(QuerySupplierParam inviteItemVO, Long rfxHeaderId);

    /**
     * 执行询价单头的按明细邀请供应商规则，初始化机器流水供应商分配表
     * @param rfxHeader
     * @param tenantId
     */
    void initItemSupAssignByRfxHeader(RfxHeader rfxHeader, Long tenantId);
}
