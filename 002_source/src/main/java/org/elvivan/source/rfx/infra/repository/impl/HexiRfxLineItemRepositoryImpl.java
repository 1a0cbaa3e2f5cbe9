/*
 * Repository for HexiRfxLineItem, annotated @Tenant("SRM-HEXING"), offering two paged line-item
 * listings and one lookup of extended source result fields, all delegated to HexiRfxLineItemMapper
 * on top of BaseRepositoryImpl's CRUD.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.HexiRfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.HexiSourceResultExpDTO;
import org.elvivan.source.rfx.domain.entity.HexiRfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.repository.HexiRfxLineItemRepository;
import org.elvivan.source.rfx.infra.mapper.HexiRfxLineItemMapper;
import org.elvivan.web.annotation.Tenant;

@Component
@Tenant("SRM-HEXING")
public class HexiRfxLineItemRepositoryImpl extends BaseRepositoryImpl<HexiRfxLineItem> implements HexiRfxLineItemRepository {

    @Autowired
    HexiRfxLineItemMapper rfxLineItemMapper;


    @Override
    public Page<HexiRfxLineItemDTO> listRfxLineItem(PageRequest pageRequest, RfxLineItem rfxLineItem) {
        // doPageAndSort applies both the paging and the sort carried by pageRequest to the single
        // mapper query in the lambda, and returns a Page holding the total count.
        return PageHelper.doPageAndSort(pageRequest, () -> this.rfxLineItemMapper.listRfxLineItem(rfxLineItem));

    }

    @Override
    public Page<HexiRfxLineItemDTO> supplierRfxLineItems(PageRequest pageRequest, RfxLineItem rfxLineItem) {
        // Same paging and the same RfxLineItem criteria as listRfxLineItem, but through the
        // mapper's supplier query.
        return PageHelper.doPageAndSort(pageRequest,
                () -> this.rfxLineItemMapper.supplierRfxLineItems(rfxLineItem));
    }

    @Override
    public HexiSourceResultExpDTO getHexiSourceResultExtendFields(HexiSourceResultExpDTO hexiSourceResultExpDTO) {
        return this.rfxLineItemMapper.getHexiSourceResultExtendFields(hexiSourceResultExpDTO);
    }

}
