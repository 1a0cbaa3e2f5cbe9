/*
 * Repository for ItemEs that inherits generic CRUD from BaseRepositoryImpl and adds
 * selectByExternal, which passes the Long item id and the external system code unchanged to
 * ItemEsMapper and returns its ItemDTO.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.domain.entity.ItemEs;
import org.elvivan.source.rfx.domain.repository.ItemEsRepository;
import org.elvivan.source.rfx.infra.mapper.ItemEsMapper;

@Component
public class ItemEsRepositoryImpl extends BaseRepositoryImpl<ItemEs> implements ItemEsRepository {

    /**
     * Injected once through the constructor and held final.
     */
    private final ItemEsMapper itemEsMapper;

    @Autowired
    public ItemEsRepositoryImpl(ItemEsMapper itemEsMapper) {
        this.itemEsMapper = itemEsMapper;
    }

    @Override
    public ItemDTO selectByExternal(Long itemId, String externalSystemCode) {
        return itemEsMapper.selectByExternal(itemId, externalSystemCode);
    }
}
