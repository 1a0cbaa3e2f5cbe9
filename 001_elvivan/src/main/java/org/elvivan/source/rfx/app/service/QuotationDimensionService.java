/*
 * Declares operations on QuotationDimension records: a tree query of template categories and
 * items, paged lists of template items, batch delete and batch save of selections, and copying
 * between two ids within an organization.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.QuotationDimensionDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionSaveDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionSimpleDTO;
import org.elvivan.source.rfx.domain.entity.QuotationDimension;

public interface QuotationDimensionService {


    /**
     * 查询模板类目、项目
     * @param templateCategoryQuery
     * @return   List<QuotationDimensionDTO>
     */
    List<QuotationDimensionDTO> listTreeTemplateCategory(QuotationDimensionQueryDTO templateCategoryQuery);

    /**
     * Has the same signature as pageAssignedTemplateItem below, with the PageRequest first and the
     * query DTO second; queryEnableCloneItemOrCategory takes its PageRequest last.
     */
    Page<QuotationDimensionDTO> pageAssignableTemplateItem(PageRequest pageRequest, QuotationDimensionQueryDTO quotationDimensionQueryDTO);

    Page<QuotationDimensionDTO> pageAssignedTemplateItem(PageRequest pageRequest, QuotationDimensionQueryDTO quotationDimensionQueryDTO);

    /**
     * 勾选的关系删除
     * @param quotationDimensionDTOList
     */
    void batchDeleteQuotationDimension(List<QuotationDimension> quotationDimensionDTOList);

    /**
     * 新增勾选的用户到关联数据
     * @param organizationId
     * @param quotationDimensionSaveDTO
     */
    void batchSaveQuotationDimension(Long organizationId, QuotationDimensionSaveDTO quotationDimensionSaveDTO);

    /**
     * Here the same DTO type serves as both the query argument and the page element type.
     */
    Page<QuotationDimensionSimpleDTO> queryEnableCloneItemOrCategory(QuotationDimensionSimpleDTO quotationDimensionDTO, PageRequest pageRequest);

    /**
     * Both copy ids are Long, so swapping copyFromroleId and copyRoleId still compiles.
     */
    void copyQuotationDimension(Long organizationId, Long copyFromroleId, Long copyRoleId);

}
