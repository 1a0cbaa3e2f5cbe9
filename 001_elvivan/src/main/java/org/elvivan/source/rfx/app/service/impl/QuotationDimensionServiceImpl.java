/*
 * Stores and reads the quotation dimensions attached to a quotation template. Listing and paging
 * calls go straight to the repository. A batch save first stamps the tenant, template id,
 * dimension type and value onto each incoming record; for item-category saves it then splits the
 * records by their delete flag into deletes and inserts. The clone lookup loads the template and
 * picks an item-category or item query from the template's stored dimension, paged through
 * PageHelper. copyQuotationDimension duplicates every dimension row of one template under another
 * template id.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.QuotationDimensionDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionSaveDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionSimpleDTO;
import org.elvivan.source.rfx.app.service.QuotationDimensionService;
import org.elvivan.source.rfx.domain.entity.QuotationDimension;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.repository.QuotationDimensionRepository;
import org.elvivan.source.rfx.domain.repository.QuotationTemplateRepository;

/**
 * 报价维度ServiceImpl
 *
 */
@Service
public class QuotationDimensionServiceImpl implements QuotationDimensionService {

    @Autowired
    QuotationDimensionRepository quotationDimensionRepository;
    @Autowired
    QuotationTemplateRepository quotationTemplateRepository;

    /**
     * Value of deleteFlag that marks an item-category record for deletion during batch save; the
     * comparison uses equals, so a null deleteFlag counts as not deleted.
     */
    private static final Integer ITEM_CATEGORY_DELETE_FLAG = 1 ;

    @Override
    public List<QuotationDimensionDTO> listTreeTemplateCategory(QuotationDimensionQueryDTO queryDTO) {
        // The repository returns a flat list, which QuotationDimensionDTO.buildTree turns into the
        // returned tree list.
        return QuotationDimensionDTO.buildTree(quotationDimensionRepository.listTemplateCategory(queryDTO));
    }

    @Override
    public Page<QuotationDimensionDTO> pageAssignableTemplateItem(PageRequest pageRequest, QuotationDimensionQueryDTO queryDTO) {
        return  quotationDimensionRepository.pageAssignableTemplateItem(pageRequest, queryDTO);
    }

    @Override
    public Page<QuotationDimensionDTO> pageAssignedTemplateItem(PageRequest pageRequest, QuotationDimensionQueryDTO queryDTO) {
        return  quotationDimensionRepository.pageAssignedTemplateItem(pageRequest, queryDTO);
    }

    /**
     *
     * @param quotationDimensionList 需要被删除的报价维度
     * @return void
     * @description 批量删除报价维度
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchDeleteQuotationDimension(List<QuotationDimension> quotationDimensionList) {
       // Runs in one transaction that rolls back on any exception, so a failed delete leaves none
       // of the batch removed.
       quotationDimensionRepository.batchDeleteByPrimaryKey(quotationDimensionList);
    }

    /**
     * The asserts throw IllegalArgumentException with the given message keys when the DTO, its
     * template id or the tenant id is null. The records in the DTO's list are changed in place and
     * the same list is returned. quotationDimensionValue is taken from each record's
     * itemCategoryId.
     */
    private static List<QuotationDimension> filterAndBuildDimensionList(Long organizationId, QuotationDimensionSaveDTO quotationDimensionSaveDTO) {
        Assert.notNull(quotationDimensionSaveDTO, "error.source_template_id_not_found");
        Assert.notNull(quotationDimensionSaveDTO.getTemplateId(), "error.source_template_id_not_found");
        Assert.notNull(organizationId, "TENANT_ID_ERROR");
        List<QuotationDimension> quotationDimensionList = quotationDimensionSaveDTO.getQuotationDimensionList();
        quotationDimensionList.forEach(quotationDimension -> {
            quotationDimension.setTenantId(organizationId);
            quotationDimension.setTemplateId(quotationDimensionSaveDTO.getTemplateId());
            quotationDimension.setQuotationDimension(quotationDimensionSaveDTO.getQuotationDimensionType());
            quotationDimension.setQuotationDimensionValue(quotationDimension.getItemCategoryId());
        });
        return quotationDimensionList;
    }

    /**
     *
     * @param organizationId 租户ID
     * @param quotationDimensionSaveDTO 用于保存的报价维度
     * @return void
     * @description 批量保存报价维度
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchSaveQuotationDimension(Long organizationId, QuotationDimensionSaveDTO quotationDimensionSaveDTO) {
        List<QuotationDimension> quotationDimensionList = filterAndBuildDimensionList(organizationId, quotationDimensionSaveDTO);
        // 保存物料、物料品类时有可能是更新，则判断是否需要删除报价维度
        List<QuotationDimension> addDimensionList = quotationDimensionList;
        String dimensionType = quotationDimensionSaveDTO.getQuotationDimensionType();
        // Only the ITEM_CATEGORY type, matched case-insensitively, is split by delete flag; for
        // any other type every record, including one with deleteFlag 1, is inserted. Example:
        // three item-category records with deleteFlag 1, null and 0 give one delete and two
        // inserts.
        if ("ITEM_CATEGORY".equalsIgnoreCase(dimensionType)) {
            List<QuotationDimension> deleteDimensionList = quotationDimensionList.stream()
                    .filter(quotationDimension -> ITEM_CATEGORY_DELETE_FLAG.equals(quotationDimension.getDeleteFlag()))
                    .collect(Collectors.toList());
            addDimensionList = quotationDimensionList.stream()
                    .filter(quotationDimension -> !ITEM_CATEGORY_DELETE_FLAG.equals(quotationDimension.getDeleteFlag()))
                    .collect(Collectors.toList());
            // The delete runs before the insert, inside the same transaction as the insert.
            quotationDimensionRepository.batchDeleteByPrimaryKey(deleteDimensionList);
        }
        quotationDimensionRepository.batchInsert(addDimensionList);
    }

    /**
     * 检索可复制内容.
     *
     * @param quotationDimensionSimpleDTO
     * @param pageRequest
     * @return Page<QuotationDimensionSimpleDTO>
     */
    @Override
    public Page<QuotationDimensionSimpleDTO> queryEnableCloneItemOrCategory(QuotationDimensionSimpleDTO quotationDimensionSimpleDTO, PageRequest pageRequest) {
        // Both the DTO and its templateId are required, because the template's dimension decides
        // which query runs.
        if (quotationDimensionSimpleDTO == null || quotationDimensionSimpleDTO.getTemplateId() == null) {
            throw new CommonException("error.not_null");
        }
        QuotationTemplate quotationTemplate = new QuotationTemplate(quotationDimensionSimpleDTO.getTemplateId());
        quotationTemplate = quotationTemplateRepository.selectByPrimaryKey(quotationTemplate);
        if (quotationTemplate == null) {
            throw new CommonException("error.data_not_exists");
        }
        Page<QuotationDimensionSimpleDTO> quotationDimensionSimpleDTOPage = new Page<>();
        // Unlike the batch save, this comparison is case-sensitive against the template's stored
        // dimension.
        if ("ITEM_CATEGORY".equals(quotationTemplate.getTemplateDimension())) {
            //维度值为物料品类
            quotationDimensionSimpleDTOPage = PageHelper.doPageAndSort(pageRequest,
                    () -> quotationDimensionRepository.selectEnableCloneItemCategory(
                            quotationDimensionSimpleDTO.getTenantId(),
                            quotationDimensionSimpleDTO.getItemCode(),
                            quotationDimensionSimpleDTO.getItemName()));
        } else if ("ITEM".equals(quotationTemplate.getTemplateDimension())) {
            //维度值为物料
            quotationDimensionSimpleDTOPage = PageHelper.doPageAndSort(pageRequest,
                    () -> quotationDimensionRepository.selectEnableCloneItem(
                            quotationDimensionSimpleDTO.getTenantId(),
                            quotationDimensionSimpleDTO.getItemCode(),
                            quotationDimensionSimpleDTO.getItemName()));
        } else {
            // A template whose dimension is neither ITEM_CATEGORY nor ITEM cannot be cloned from.
            throw new CommonException("error.data_invalid");
        }
        return quotationDimensionSimpleDTOPage;
    }

    /**
     * Has no transaction annotation of its own; when called from
     * QuotationTemplateServiceImpl.copyQuotationTemplate during unlockQuotationTemplate, it joins
     * that method's transaction. An old template with no dimensions inserts nothing.
     */
    @Override
    public void copyQuotationDimension(Long tenantId, Long oldTemplateId, Long newTemplateId) {
        List<QuotationDimension> quotationDimensionList = quotationDimensionRepository.listQuotationDimensionByTemplateId(
                tenantId, oldTemplateId);
        for (QuotationDimension quotationDimension : quotationDimensionList) {
            // Clearing the id makes insertSelective create a new row rather than reuse the source
            // row's key. Each row is inserted one at a time.
            quotationDimension.setDimensionId(null);
            quotationDimension.setTemplateId(newTemplateId);
            quotationDimensionRepository.insertSelective(quotationDimension);
        }
    }
}
