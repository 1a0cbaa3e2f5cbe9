/*
 * Declares supplier-line operations for an RFX: listing a header's suppliers, clearing quotation
 * and award fields before inquiring again, converting source results into export DTOs, saving
 * suppliers in batch for a header and tenant, and setting up supplier-item assignments.
 */
package org.elvivan.source.rfx.domain.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.SourceResultExpDTO;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.SourceResult;

/**
 * createOrUpdateLineSupplier is the only write that returns its list, so callers that need the
 * saved state read it from that result.
 */
public interface IRfxLineSupplierDomainService {

    /**
     * 根据询价头ID查询供应商
     *
     * @param rfxHeaderId rfxHeaderId
     * @return 供应商列表
     */
    List<RfxLineSupplier> selectSupplierListByHeaderId(Long rfxHeaderId);

    /**
     * 再次发起询价时,报价及中标相关的参数清空
     *
     * @param rfxLineSupplierList rfxLineSupplierList
     */
    void initSupplierForInquiryAgain(List<RfxLineSupplier> rfxLineSupplierList);

    /**
     * 根据寻源结果获取SourceResultExpDTOList
     *
     * @param sourceResultList sourceResultList
     * @return SourceResultExpDTOList
     */
    List<SourceResultExpDTO> getExpDTO(List<SourceResult> sourceResultList);

    /**
     * 批量采购执行/打印供应商保存
     *
     * @param rfxHeaderId     rfxHeaderId
     * @param tenantId        租户id
     * @param lineSupplierAdds lineSupplierAdds
     * @return List<RfxLineSupplier>
     */
    List<RfxLineSupplier> createOrUpdateLineSupplier(Long rfxHeaderId, Long tenantId, List<RfxLineSupplier> lineSupplierAdds);

    /**
     * 初始化供应商物品分配关系
     *
     * @param lineSupplierList lineSupplierList
     */
    void initSupplierItemAssign(List<RfxLineSupplier> lineSupplierList);
}
