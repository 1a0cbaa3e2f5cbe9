/*
 * Imports source results sent by external systems and records which external result ids have
 * already been imported. Each record's external system code is resolved to a tenant. The record is
 * then checked against the SourceResultEs mapping rows, and the converted SourceResult has its
 * external keys for supplier, company, organizations, item, category, unit, tax, currency, user
 * and agent replaced by internal ids before insert. A mapping row then links the external id to
 * the new internal result id. Failures are caught per record and written onto the VO as error
 * flag, type and message, so callers receive a status for every record instead of an exception.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.helper.LanguageHelper;
import org.hzero.core.message.MessageAccessor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.api.dto.TaxDTO;
import org.elvivan.source.rfx.api.dto.common.ItfBaseBO;
import org.elvivan.source.rfx.app.service.SourceResultImportService;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.entity.SourceResultEs;
import org.elvivan.source.rfx.domain.repository.CurrencyEsRepository;
import org.elvivan.source.rfx.domain.repository.HpfmCompanyEsRepository;
import org.elvivan.source.rfx.domain.repository.InvOrganizationEsRepository;
import org.elvivan.source.rfx.domain.repository.ItemEsRepository;
import org.elvivan.source.rfx.domain.repository.OperationUnitEsRepository;
import org.elvivan.source.rfx.domain.repository.PurAgentEsRepository;
import org.elvivan.source.rfx.domain.repository.PurCategoryEsRepository;
import org.elvivan.source.rfx.domain.repository.PurOrganizationEsRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultEsRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.rfx.domain.repository.TaxEsRepository;
import org.elvivan.source.rfx.domain.repository.TenantEsRepository;
import org.elvivan.source.rfx.domain.repository.UomEsRepository;
import org.elvivan.source.rfx.domain.repository.UserEsRepository;
import org.elvivan.source.rfx.domain.vo.SourceResultVO;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

@Service
public class SourceResultImportServiceImpl implements SourceResultImportService {
    /**
     * Resolves external system codes to tenant ids, both for the importing system and, during
     * insert, for the supplier's own system code.
     */
    private final TenantEsRepository tenantEsRepository;
    /**
     * Mapping rows keyed by external system code and external result id; a hit means the record
     * was already imported.
     */
    private final SourceResultEsRepository sourceResultEsRepository;
    private final SourceResultRepository sourceResultRepository;
    private final HpfmCompanyEsRepository hpfmCompanyEsRepository;
    private final PurOrganizationEsRepository purOrganizationEsRepository;
    private final OperationUnitEsRepository operationUnitEsRepository;
    private final InvOrganizationEsRepository invOrganizationEsRepository;
    private final PurAgentEsRepository purAgentEsRepository;
    private final ItemEsRepository itemEsRepository;
    private final TaxEsRepository taxEsRepository;
    private final CurrencyEsRepository currencyEsRepository;
    private final UserEsRepository userEsRepository;
    private final UomEsRepository uomEsRepository;
    private final PurCategoryEsRepository purCategoryEsRepository;

    @Autowired
    public SourceResultImportServiceImpl(SourceResultEsRepository sourceResultEsRepository,
                                         TenantEsRepository tenantEsRepository,
                                         PurCategoryEsRepository purCategoryEsRepository,
                                         SourceResultRepository sourceResultRepository,
                                         HpfmCompanyEsRepository hpfmCompanyEsRepository,
                                         PurOrganizationEsRepository purOrganizationEsRepository,
                                         OperationUnitEsRepository operationUnitEsRepository,
                                         UomEsRepository uomEsRepository,
                                         InvOrganizationEsRepository invOrganizationEsRepository,
                                         PurAgentEsRepository purAgentEsRepository,
                                         ItemEsRepository itemEsRepository,
                                         TaxEsRepository taxEsRepository,
                                         UserEsRepository userEsRepository,
                                         CurrencyEsRepository currencyEsRepository) {
        this.sourceResultEsRepository = sourceResultEsRepository;
        this.tenantEsRepository = tenantEsRepository;
        this.purCategoryEsRepository = purCategoryEsRepository;
        this.sourceResultRepository = sourceResultRepository;
        this.hpfmCompanyEsRepository = hpfmCompanyEsRepository;
        this.purOrganizationEsRepository = purOrganizationEsRepository;
        this.operationUnitEsRepository = operationUnitEsRepository;
        this.uomEsRepository = uomEsRepository;
        this.invOrganizationEsRepository = invOrganizationEsRepository;
        this.purAgentEsRepository = purAgentEsRepository;
        this.itemEsRepository = itemEsRepository;
        this.taxEsRepository = taxEsRepository;
        this.userEsRepository = userEsRepository;
        this.currencyEsRepository = currencyEsRepository;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public SourceResultVO save(SourceResultVO sourceResultVO) {
        // The lookup runs outside the try block, so an exception thrown by the lookup itself
        // propagates to the caller; only a null result is turned into an error record.
        Long tenantId = this.tenantEsRepository.selectTenantIdByExternal(sourceResultVO.getExternalSystemCode());
        try {
            if (null == tenantId) {
                throw new CommonException("error.tenant_not_found");
            }
            // Reset to NO before processing so a VO that is resent does not keep a YES from an
            // earlier attempt.
            sourceResultVO.setErrorFlag(BaseConstants.Flag.NO);
            sourceResultVO.setTenantId(tenantId);
            // 维表数据转换
            this.createOrUpdateSourceResult(sourceResultVO);
        } catch (Exception e) {
            sourceResultVO.setErrorFlag(BaseConstants.Flag.YES);
            sourceResultVO.setErrorType("BUSINESS_ERROR");
            // The exception message is looked up as a message code, with the stack trace as the
            // fallback text. A CommonException code such as error.data_exists therefore gets a
            // localized description, while other exceptions report their stack trace.
            sourceResultVO.setErrorMessage(MessageAccessor.getMessage(e.getMessage(), ExceptionUtils.getStackTrace(e), LanguageHelper.locale()).desc());
        }
        return sourceResultVO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ItfBaseBO> save(List<SourceResultVO> sourceResultVOList) {
        // Null or empty input yields an immutable empty list without any tenant lookups.
        if (CollectionUtils.isEmpty(sourceResultVOList)) {
            return Collections.emptyList();
        }
        List<ItfBaseBO> result = new ArrayList<>(16);
        // Records without an external system code form their own group and are marked as tenant
        // not found. For example, codes A, A, B form two groups and
        // cost two tenant lookups.
        Map<String, List<SourceResultVO>> groups = new HashMap<>();
        sourceResultVOList.forEach(vo -> groups.computeIfAbsent(vo.getExternalSystemCode(), k -> new ArrayList<>()).add(vo));
        for (Map.Entry<String, List<SourceResultVO>> entry : groups.entrySet()) {
            Long tenantId = null == entry.getKey() ? null : this.tenantEsRepository.selectTenantIdByExternal(entry.getKey());
            List<SourceResultVO> resultVOS = entry.getValue();
            // The whole group fails together, and the message is stored as the raw code without
            // localization, unlike failures on the per-record path.
            if (null == tenantId) {
                // update error info
                resultVOS.forEach(sourceResultVO -> {
                    sourceResultVO.setErrorFlag(BaseConstants.Flag.YES);
                    sourceResultVO.setErrorType("BUSINESS_ERROR");
                    sourceResultVO.setErrorMessage("error.tenant_not_found");
                });
                // insert into result
                result.addAll(resultVOS);
            } else {
                // setting tenantId
                resultVOS.forEach(sourceResultVO -> sourceResultVO.setTenantId(tenantId));
                // import data and return result
                result.addAll(this.sourceResultImportExternal(resultVOS));
            }
        }
        // Output follows the iteration order of the grouping map, not the input order, but every
        // input record appears exactly once.
        return result;
    }

    /**
     * Records are processed one by one; a failure only marks that record and does not stop the
     * rest.
     */
    private List<ItfBaseBO> sourceResultImportExternal(List<SourceResultVO> sourceResultVOList) {
        if (CollectionUtils.isEmpty(sourceResultVOList)) {
            return Collections.emptyList();
        }
        // 逐条处理数据并收集返回结果
        List<ItfBaseBO> bizBaseDTOList = new ArrayList<>();
        sourceResultVOList.forEach(sourceResultVO -> {
            try {
                sourceResultVO.setErrorFlag(BaseConstants.Flag.NO);
                // 维表数据转换
                this.createOrUpdateSourceResult(sourceResultVO);
            } catch (Exception e) {
                sourceResultVO.setErrorFlag(BaseConstants.Flag.YES);
                sourceResultVO.setErrorType("BUSINESS_ERROR");
                sourceResultVO.setErrorMessage(MessageAccessor.getMessage(e.getMessage(), ExceptionUtils.getStackTrace(e), LanguageHelper.locale()).desc());
            }
            // Added whether the record succeeded or failed, so the output list has the same size
            // as the input.
            bizBaseDTOList.add(sourceResultVO);
        });
        return bizBaseDTOList;
    }


    /**
     * Duplicate detection is keyed only on external system code plus external result id. An
     * existing mapping row raises error.data_exists; otherwise the result is inserted first and
     * the mapping row afterwards.
     */
    private void createOrUpdateSourceResult(SourceResultVO sourceResultVO) {
        SourceResultEs sourceResultEs = new SourceResultEs();
        sourceResultEs.setExternalSystemCode(sourceResultVO.getExternalSystemCode());
        sourceResultEs.setEsSourceResultId(sourceResultVO.getEsSourceResultId());
        SourceResultEs temp = this.sourceResultEsRepository.selectOne(sourceResultEs);
        if (null == temp) {
            // 调用insert接口
            SourceResult sourceResult = CommonConvertor.beanConvert(SourceResult.class, sourceResultVO);
            Object savepoint = TransactionAspectSupport.currentTransactionStatus().createSavepoint();
            try {
                this.insertSourceResult(sourceResult);
                // This must follow insertSourceResult, because the internal result id is only filled
                // in by that insert.
                sourceResultEs.setSourceResultId(sourceResult.getResultId());
                sourceResultEs.setDataVersion(sourceResultVO.getDataVersion());
                this.sourceResultEsRepository.insertSelective(sourceResultEs);
            } catch (RuntimeException e) {
                TransactionAspectSupport.currentTransactionStatus().rollbackToSavepoint(savepoint);
                throw e;
            }
        } else {
            throw new CommonException("error.data_exists");
        }
    }

    /**
     * Duplicates are checked while the entity still holds its external values. Each later step
     * reads a field's external key and overwrites it with the internal value, so each get must
     * come before its set. Steps run in a fixed order, and the first missing lookup throws its own
     * error code, leaving the entity partly rewritten and not inserted. Calling this twice on the
     * same object would pass internal ids back in as external keys.
     */
    private void insertSourceResult(SourceResult sourceResult) {
        // check existed or not
        List<SourceResult> existResult = sourceResultRepository.select(sourceResult);
        if (CollectionUtils.isNotEmpty(existResult)) {
            throw new CommonException("error.data_exists");
        }

        String externalSystemCode = sourceResult.getExternalSystemCode();
        // restore supplier_tenant_id
        Long supplierTenantId = this.tenantEsRepository.selectTenantIdByExternal(sourceResult.getSupplierExternalSystemCode());
        if (null == supplierTenantId) {
            throw new CommonException("error.supplier_tenant_not_found");
        }
        sourceResult.setSupplierTenantId(supplierTenantId);

        // restore supplier_company_id & supplier_company_name
        CompanyDTO supplierCompany = this.hpfmCompanyEsRepository.selectByExternal(sourceResult.getSupplierCompanyId(), externalSystemCode);
        if (null == supplierCompany) {
            throw new CommonException("error.supplier_company_not_found");
        }
        sourceResult.setSupplierCompanyId(supplierCompany.getCompanyId());
        sourceResult.setSupplierCompanyName(supplierCompany.getCompanyName());

        // companyId & companyName
        CompanyDTO company = this.hpfmCompanyEsRepository.selectByExternal(sourceResult.getCompanyId(), externalSystemCode);
        if (null == company) {
            throw new CommonException("error.import_company_not_found");
        }
        sourceResult.setCompanyId(company.getCompanyId());
        sourceResult.setCompanyName(company.getCompanyName());

        // restore pur_organization_id
        Long purOrgId = this.purOrganizationEsRepository.selectByExternal(sourceResult.getPurOrganizationId(), externalSystemCode);
        if (null == purOrgId) {
            throw new CommonException("error.purchase_organization_not_found");
        }
        sourceResult.setPurOrganizationId(purOrgId);

        // restore ou_id
        Long ouId = this.operationUnitEsRepository.selectByExternal(sourceResult.getOuId(), externalSystemCode);
        if (null == ouId) {
            throw new CommonException("error.operation_unit_not_found");
        }
        sourceResult.setOuId(ouId);

        // restore inv_organization_id
        Long invOrgId = this.invOrganizationEsRepository.selectByExternal(sourceResult.getInvOrganizationId(), externalSystemCode);
        if (null == invOrgId) {
            throw new CommonException("error.inventory_organization_not_found");
        }
        sourceResult.setInvOrganizationId(invOrgId);

        // restore item_id & item_code & item_name & category_id
        ItemDTO item = this.itemEsRepository.selectByExternal(sourceResult.getItemId(), externalSystemCode);
        if (null == item) {
            throw new CommonException("error.item_not_found");
        }
        sourceResult.setItemId(item.getItemId());
        sourceResult.setItemCode(item.getItemCode());
        sourceResult.setItemName(item.getItemName());
        // The category comes from the incoming record's own category key, not from the item just
        // resolved.
        Long itemCategoryId = this.purCategoryEsRepository.selectByExternal(sourceResult.getItemCategoryId(), externalSystemCode);
        if (null == itemCategoryId) {
            throw new CommonException("error.item_category_not_found");
        }
        sourceResult.setItemCategoryId(itemCategoryId);

        // restore uom_id
        Long uomId = this.uomEsRepository.selectByExternal(sourceResult.getUomId(), externalSystemCode);
        if (null == uomId) {
            throw new CommonException("error.uom_not_found");
        }
        sourceResult.setUomId(uomId);

        // restore tax_id
        TaxDTO tax = this.taxEsRepository.selectByExternal(sourceResult.getTaxId(), externalSystemCode);
        if (null == tax) {
            throw new CommonException("error.tax_not_found");
        }
        sourceResult.setTaxId(tax.getTaxId());
        // The tax rate is taken from the resolved tax, replacing any rate sent with the record.
        sourceResult.setTaxRate(tax.getTaxRate());

        // restore currency_code
        String currencyCode = this.currencyEsRepository.selectByExternal(sourceResult.getCurrencyCode(), externalSystemCode);
        if (null == currencyCode) {
            throw new CommonException("error.currency_not_found");
        }
        sourceResult.setCurrencyCode(currencyCode);

        // restore rfx_create_by & purchase_agent_id
        Long rfxCreateBy = this.userEsRepository.selectByExternal(sourceResult.getRfxCreatedBy(), externalSystemCode);
        if (null == rfxCreateBy) {
            throw new CommonException("error.user_not_found");
        }
        sourceResult.setRfxCreatedBy(rfxCreateBy);
        Long purAgentId = this.purAgentEsRepository.selectByExternal(sourceResult.getPurchaseAgentId(), externalSystemCode);
        if (null == purAgentId) {
            throw new CommonException("error.purchase_agent_not_found");
        }
        sourceResult.setPurchaseAgentId(purAgentId);

        // Only non-null fields are inserted; the generated result id is then read by
        // createOrUpdateSourceResult.
        this.sourceResultRepository.insertSelective(sourceResult);
    }
}
