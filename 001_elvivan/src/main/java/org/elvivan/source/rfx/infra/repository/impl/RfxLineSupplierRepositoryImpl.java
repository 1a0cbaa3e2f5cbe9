/*
 * Queries and maintains the suppliers invited to an RFX, delegating every call to
 * RfxLineSupplierMapper. Several listings come in paged and unpaged pairs that share one mapper
 * statement. The paged form runs that statement inside PageHelper.doPageAndSort, and the unpaged
 * form calls it directly and returns every row. Deletion by header and the sent-flag update write
 * through the mapper. Single-row CRUD is inherited from BaseRepositoryImpl.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.infra.mapper.RfxLineSupplierMapper;

/**
 * 询价单供应商 资源库实现
 *
 */
@SuppressWarnings("Duplicates")
@Component
public class RfxLineSupplierRepositoryImpl extends BaseRepositoryImpl<RfxLineSupplier>
        implements RfxLineSupplierRepository {

    /**
     * Mapper that runs every custom statement here. Spring injects it.
     */
    @Autowired
    private RfxLineSupplierMapper lineSupplierMapper;

    @Override
    public Page<RfxLineSupplierDTO> listRfxLineSupplier(PageRequest pageRequest, RfxLineSupplier rfxLineSupplier) {
        return PageHelper.doPageAndSort(pageRequest, () -> lineSupplierMapper.listRfxLineSupplier(rfxLineSupplier));
    }

    @Override
    public List<RfxLineSupplier> listRfxSupplierByHeaderId(Long headerId) {
        return lineSupplierMapper.listRfxSupplierByHeaderId(headerId);
    }

    @Override
    public RfxLineSupplier selectByCompanyId(Long supplierCompanyId) {
        return lineSupplierMapper.selectByCompanyId(supplierCompanyId);
    }

    @Override
    public Page<RfxLineSupplierDTO> listRfxBargainSuppliers(PageRequest pageRequest, RfxLineSupplier lineSupplier) {
        return PageHelper.doPageAndSort(pageRequest, () -> lineSupplierMapper.listRfxBargainSuppliers(lineSupplier));
    }

    @Override
    public List<RfxLineSupplierDTO> listRfxBargainSuppliers(RfxLineSupplier lineSupplier) {
        return lineSupplierMapper.listRfxBargainSuppliers(lineSupplier);
    }

    @Override
    public Page<RfxLineSupplierDTO> listRfxCheckSuppliers(PageRequest pageRequest, RfxLineSupplier lineSupplier) {
        return PageHelper.doPageAndSort(pageRequest, () -> lineSupplierMapper.listRfxCheckSuppliers(lineSupplier));
    }

    @Override
    public List<RfxLineSupplierDTO> selectQuotationFeedback(RfxLineSupplier lineSupplier) {
        return lineSupplierMapper.listRfxBargainSuppliers(lineSupplier);
    }

    @Override
    public RfxLineSupplier selectSupplierByUniqueCondition(Long tenantId, Long rfxHeaderId, Long companyId) {
        return lineSupplierMapper.selectSupplierByUniqueCondition(tenantId, rfxHeaderId, companyId);
    }

    @Override
    public void deleteSupplierByHeaderId(Long rfxHeaderId) {
        lineSupplierMapper.deleteSupplierByHeaderId(rfxHeaderId);
    }

    @Override
    public RfxLineSupplier selectByCompanyName(Long organizationId, String supplierCompanyName, Long companyId) {
        return lineSupplierMapper.selectByCompanyName(organizationId, supplierCompanyName, companyId);

    }

    /**
     * 无分页查询供应商信息
     *
     * @return {@link List<RfxLineSupplierDTO>}
     */
    @Override
    public List<RfxLineSupplierDTO> listAllRfxCheckSuppliers(RfxLineSupplier lineSupplier) {
        // Uses the same statement as the paged listRfxCheckSuppliers, but calls it outside
        // PageHelper, so no page limit applies.
        return this.lineSupplierMapper.listRfxCheckSuppliers(lineSupplier);
    }

    @Override
    public List<RfxLineSupplier> querySuppliers(RfxLineSupplier lineSupplier,
                                                Long itemCategoryId) {
        // itemCategoryId goes to the mapper as a separate argument alongside the filter entity.
        return this.lineSupplierMapper.querySuppliers(lineSupplier,itemCategoryId);
    }

    @Override
    public List<Long> selectByItemCategoryIdBySupplierId(Long supplierCompanyId, Long supplierTenantId, Long tenantId) {
        return lineSupplierMapper.selectByItemCategoryIdBySupplierId(supplierCompanyId, supplierTenantId, tenantId);
    }

    @Override
    public List<RfxLineSupplier> selectSuggestedSuppliers(RfxLineSupplier temp) {
        // Calls the mapper method named selectSuggestedSupplierList, with temp as the filter.
        return lineSupplierMapper.selectSuggestedSupplierList(temp);
    }

    @Override
    public void updateSentFlag(RfxQuotationHeaderDTO rfxQuotationHeaderDTO) {
        // The update is driven by the quotation header DTO, and the mapper statement decides which
        // rows it changes.
        lineSupplierMapper.updateSentFlag(rfxQuotationHeaderDTO);
    }
}
