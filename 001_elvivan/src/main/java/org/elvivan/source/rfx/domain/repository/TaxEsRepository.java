/*
 * BaseRepository CRUD over TaxEs, plus a tenant-scoped lookup from a tax rate string to a TaxDTO.
 */
package org.elvivan.source.rfx.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.TaxDTO;
import org.elvivan.source.rfx.domain.entity.TaxEs;

/**
 * 税率ES表资源库
 */
public interface TaxEsRepository extends BaseRepository<TaxEs> {

    TaxDTO selectByExternal(Long tenantId, String taxRate);
}
