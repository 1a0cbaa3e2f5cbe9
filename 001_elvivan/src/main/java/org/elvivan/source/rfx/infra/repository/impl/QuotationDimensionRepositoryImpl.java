/*
 * Serves tenant-scoped queries for the dimensions of a quotation template. Most methods hand their
 * filters straight to QuotationDimensionMapper. The category and item listings upper-case the item
 * category code before querying, and the two item listings are paged and sorted through
 * PageHelper. The one lookup that needs no custom SQL instead builds a Condition on the inherited
 * base repository.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.QuotationDimensionDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionSimpleDTO;
import org.elvivan.source.rfx.domain.entity.QuotationDimension;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.repository.QuotationDimensionRepository;
import org.elvivan.source.rfx.infra.mapper.QuotationDimensionMapper;

@Component
public class QuotationDimensionRepositoryImpl extends BaseRepositoryImpl<QuotationDimension>  implements QuotationDimensionRepository {
    /**
     * Every custom query goes through this mapper. Only listQuotationDimensionByTemplateId uses
     * the inherited generic select instead.
     */
    @Autowired
    private QuotationDimensionMapper quotationDimensionMapper;

    /**
     * Returns the full, unpaged list. StringUtils.upperCase leaves a null category code null, so
     * an absent code reaches the mapper as null rather than failing.
     */
    @Override
    public List<QuotationDimensionDTO> listTemplateCategory(QuotationDimensionQueryDTO queryDTO) {
        return  quotationDimensionMapper.selectCategoryDtoOfQuotationTemplate(queryDTO.getTenantId(),
                queryDTO.getTemplateId(),
                StringUtils.upperCase(queryDTO.getItemCategoryCode()),
                queryDTO.getItemCategoryName(),
                queryDTO.getTemplateCode());
    }

    /**
     * The mapper call sits inside the lambda so that PageHelper can apply the page number, size
     * and sort of pageRequest to that single query. It uses the same five filters as
     * listTemplateCategory.
     */
    @Override
    public Page<QuotationDimensionDTO> pageAssignableTemplateItem(PageRequest pageRequest, QuotationDimensionQueryDTO queryDTO){
        return PageHelper.doPageAndSort(pageRequest, () -> quotationDimensionMapper.selectAssignableTemplateItem(queryDTO.getTenantId(),
                queryDTO.getTemplateId(),
                StringUtils.upperCase(queryDTO.getItemCategoryCode()),
                queryDTO.getItemCategoryName(),
                queryDTO.getTemplateCode()));
    }

    /**
     * Unlike the assignable listing, the template code is not passed here, so only tenant,
     * template and the category code and name filter the assigned items.
     */
    @Override
    public Page<QuotationDimensionDTO> pageAssignedTemplateItem(PageRequest pageRequest, QuotationDimensionQueryDTO queryDTO){
        return PageHelper.doPageAndSort(pageRequest,
                () -> quotationDimensionMapper.selectAssignedTemplateItem(queryDTO.getTenantId(), queryDTO.getTemplateId(),StringUtils.upperCase(queryDTO.getItemCategoryCode()),queryDTO.getItemCategoryName()));
    }
    /**
     * Matches on the entity property names "templateId" and "tenantId" given as strings, so
     * renaming those fields on QuotationDimension breaks this query.
     */
    @Override
    public List<QuotationDimension> listQuotationDimensionByTemplateId(Long tenantId, Long templateId) {
        return selectByCondition(Condition.builder(QuotationDimension.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("templateId",templateId)
                        .andEqualTo("tenantId",tenantId))
                .build());
    }

    /**
     * The code and name are passed as given, with no upper-casing, unlike the category code in the
     * template listings above.
     */
    @Override
    public List<QuotationDimensionSimpleDTO> selectEnableCloneItemCategory(Long tenantId, String categoryCode, String categoryName) {
        return quotationDimensionMapper.selectEnableCloneItemCategory(tenantId,categoryCode,categoryName);
    }

    @Override
    public List<QuotationDimensionSimpleDTO> selectEnableCloneItem(Long tenantId, String itemCode, String itemName) {
        return quotationDimensionMapper.selectEnableCloneItem(tenantId,itemCode,itemName);
    }

    @Override
    public List<QuotationDimensionDTO> selectQuotationDisExist(String quotationDimension, Long quotationDimensionValue,
                                                               Long tenantId, Long templateId) {
        return quotationDimensionMapper.selectQuotationDisExist(quotationDimension,quotationDimensionValue,tenantId,templateId);
    }

    @Override
    public QuotationTemplate selectLatestQuotationTemplate(QuotationDimension quotationDimension) {
        return quotationDimensionMapper.selectLatestQuotationTemplate(quotationDimension);
    }
}
