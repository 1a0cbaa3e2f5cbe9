/*
 * Stores and queries the links between an RFX line item and an invited supplier, passing every
 * call to RfxItemSupAssignMapper with its arguments unchanged. Single-row insert, update and
 * primary-key select come from BaseRepositoryImpl. The methods here add lookups and bulk deletes
 * keyed by header, line item or line supplier. The only state is the injected mapper, so the
 * methods can be called in any order.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;
import java.util.Set;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.repository.RfxItemSupAssignRepository;
import org.elvivan.source.rfx.infra.mapper.RfxItemSupAssignMapper;

/**
 * 询价单行项目-供应商对应关系表 资源库实现
 *
 */
@Component
public class RfxItemSupAssignRepositoryImpl extends BaseRepositoryImpl<RfxItemSupAssign> implements RfxItemSupAssignRepository {

    /**
     * Mapper that runs every custom statement in this class. Spring injects it.
     */
    @Autowired
    private RfxItemSupAssignMapper rfxItemSupAssignMapper;

    @Override
    public RfxItemSupAssign selectByItemIdAndSupplierId(Long itemId, Long supplierId, Long headerId) {
        return rfxItemSupAssignMapper.selectByItemIdAndSupplierId(itemId, supplierId, headerId);
    }

    @Override
    public void unInviteAllSupplier(RfxItemSupAssign iso) {
        rfxItemSupAssignMapper.unInviteAllSupplier(iso);
    }

    @Override
    public void deleteItemSupplierRelationByItemId(Long headerId, Long lineItemId) {
        rfxItemSupAssignMapper.deleteItemSupplierRelationByItemId(headerId, lineItemId);
    }

    @Override
    public void deleteItemSupplierRelationBySupplierId(Long headerId, Long lineSupplierId) {
        rfxItemSupAssignMapper.deleteItemSupplierRelationBySupplierId(headerId, lineSupplierId);
    }

    @Override
    public void deleteItemSupAssignByHeaderId(Long rfxHeaderId) {
        rfxItemSupAssignMapper.deleteItemSupAssignByHeaderId(rfxHeaderId);
    }

    @Override
    public Set<Long> selectAllSupplierId(Long tenantId, Long rfxHeaderId) {
        return this.rfxItemSupAssignMapper.selectAllSupplierId(tenantId, rfxHeaderId);
    }

    @Override
    public RfxItemSupAssign selectMonetaryLimitation(Long rfxLineItemId, Long quotationLineId) {
        return this.rfxItemSupAssignMapper.selectMonetaryLimitation(rfxLineItemId, quotationLineId);
    }

    @Override
    public List<RfxLineSupplier> selectRfxSupplierIds(Long tenantId, Long rfxHeaderId, List<Long> rfxLineItems) {
        return this.rfxItemSupAssignMapper.selectRfxSupplierIds(tenantId, rfxHeaderId, rfxLineItems);
    }

    @Override
    public void deleteByRfxItemIds(Long tenantId, List<Long> rfxLineItemsIds) {
        this.rfxItemSupAssignMapper.deleteByRfxItemIds(tenantId, rfxLineItemsIds);
    }
}
