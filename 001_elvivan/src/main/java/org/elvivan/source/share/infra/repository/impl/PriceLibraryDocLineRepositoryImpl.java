/*
 * Reads price-library document lines, on top of the inherited CRUD. A paged query lists the lines
 * of one document in a tenant, and an unpaged query fetches the lines of several documents at
 * once. Both go through PriceLibraryDocLineMapper.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;
import java.util.Set;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.PriceLibraryDocLine;
import org.elvivan.source.share.domain.repository.PriceLibraryDocLineRepository;
import org.elvivan.source.share.infra.mapper.PriceLibraryDocLineMapper;

@Component
public class PriceLibraryDocLineRepositoryImpl extends BaseRepositoryImpl<PriceLibraryDocLine> implements PriceLibraryDocLineRepository {

	@Autowired
    private PriceLibraryDocLineMapper priceLibraryDocLineMapper;

    @Override
    public Page<PriceLibraryDocLine> listByDocId(Long tenantId, Long priceLibraryDocId, PageRequest pageRequest) {
        // Paged without sorting; the tenant id is passed along with the document id so the query
        // is scoped to one tenant.
        return PageHelper.doPage(pageRequest, () -> priceLibraryDocLineMapper.listByDocId(tenantId, priceLibraryDocId));
    }

    @Override
    public List<PriceLibraryDocLine> selectByDocIds(Set<Long> priceLibraryDocIds) {
        // Takes a Set, so a document id cannot be given twice; no tenant filter is passed, and all
        // lines of all listed documents come back unpaged.
        return this.priceLibraryDocLineMapper.selectByDocIds(priceLibraryDocIds);
    }
}
