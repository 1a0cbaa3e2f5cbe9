/*
 * Reads price-library document headers through PriceLibraryDocMapper, on top of the inherited
 * CRUD. It offers a detail lookup that returns a DTO by tenant and id, and a paged list filtered
 * by a sample entity.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.PriceLibraryDocDTO;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;
import org.elvivan.source.share.domain.repository.PriceLibraryDocRepository;
import org.elvivan.source.share.infra.mapper.PriceLibraryDocMapper;

@Component
public class PriceLibraryDocRepositoryImpl extends BaseRepositoryImpl<PriceLibraryDoc> implements PriceLibraryDocRepository {

	@Autowired
    private PriceLibraryDocMapper priceLibraryDocMapper;

    @Override
    public PriceLibraryDocDTO getPriceLibraryDocDetail(Long tenantId, Long priceLibraryDocId) {
        // Returns the DTO form, not the entity, and is scoped by tenant as well as by document id.
        return priceLibraryDocMapper.getPriceLibraryDocDetail(tenantId, priceLibraryDocId);
    }

    @Override
    public Page<PriceLibraryDoc> listPriceLibraryDoc(PageRequest pageRequest, PriceLibraryDoc priceLibraryDoc) {
        // The entity argument works as the filter; results are paged with doPage, so the request's
        // sort is not applied.
        return PageHelper.doPage(pageRequest, () -> priceLibraryDocMapper.listPriceLibraryDoc(priceLibraryDoc));
    }
}
