package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.HexiRfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.HexiSourceResultExpDTO;
import org.elvivan.source.rfx.domain.entity.HexiRfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;

/**
 * RepositoryClass
 *
 */
public interface HexiRfxLineItemRepository extends BaseRepository<HexiRfxLineItem> {
    /**
     * 询价行分页查询
     * @param pageRequest
     * @param rfxLineItem
     * @return
     */
    Page<HexiRfxLineItemDTO> listRfxLineItem(PageRequest pageRequest, RfxLineItem rfxLineItem);

    /**
     * 供应商接口查询询价行表
     * @param pageRequest
     * @param rfxLineItem
     * @return
     */
    Page<HexiRfxLineItemDTO> supplierRfxLineItems(PageRequest pageRequest, RfxLineItem rfxLineItem);

    /**
     * 查询自定义的价格库字段
     * @param queryDTO
     * @return
     */
    HexiSourceResultExpDTO getHexiSourceResultExtendFields(HexiSourceResultExpDTO queryDTO);
}
