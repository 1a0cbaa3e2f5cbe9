/*
 * Declares MyBatis reads over quotation template dimensions, on top of generic QuotationDimension
 * CRUD. They cover the category dimensions of a template, the items that can be assigned to it and
 * those already assigned, the categories and items offered for cloning, an existence check used
 * during batch import, and one template lookup from a dimension. Several methods bind the Java
 * argument quotationTemplateId under the @Param name templateId, and quotationTemplateCode under
 * templateCode, so the statements must use the shorter names. Renaming only one side breaks the
 * binding at run time. List methods return an empty list rather than null when nothing matches.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.QuotationDimensionDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionSimpleDTO;
import org.elvivan.source.rfx.domain.entity.QuotationDimension;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;

/**
 * 询价单模板品类/物料维度(QuotationDimension)应用Mapper
 */
public interface QuotationDimensionMapper extends BaseMapper<QuotationDimension> {


    /**
     * 查询询价单模板品类维度
     *
     * @param tenantId         租户ID
     * @param categoryCode     品类编码
     * @param categoryName     品类名称
     * @param quotationTemplateId  询价单模板ID
     * @param quotationTemplateCode  询价单模板编码
     */
    List<QuotationDimensionDTO> selectCategoryDtoOfQuotationTemplate(@Param("tenantId") Long tenantId,
                                                                     @Param("templateId") Long quotationTemplateId,
                                                                     @Param("categoryCode") String categoryCode,
                                                                     @Param("categoryName") String categoryName,
                                                                     @Param("templateCode") String quotationTemplateCode);

    /**
     * 根据租户ID、物料编码、物料名称查询可分配的询价单模板物料编码
     *
     * @param tenantId
     * @param quotationTemplateId
     * @param itemCode
     * @param itemName
     * @param quotationTemplateCode
     * @return
     */
    List<QuotationDimensionDTO> selectAssignableTemplateItem(@Param("tenantId") Long tenantId,
                                                             @Param("templateId") Long quotationTemplateId,
                                                             @Param("itemCode") String itemCode,
                                                             @Param("itemName") String itemName,
                                                             @Param("templateCode") String quotationTemplateCode);

    /**
     * @param tenantId            租户ID
     * @param quotationTemplateId 询价单模板ID
     */
    List<QuotationDimensionDTO> selectAssignedTemplateItem(@Param("tenantId") Long tenantId,
                                                           @Param("templateId") Long quotationTemplateId,
                                                           @Param("itemCode") String itemCode,
                                                           @Param("itemName") String itemName);

    /**
     * 查询可克隆的品类树结构
     *
     * @param tenantId         租户ID
     * @param categoryCode     品类编码
     * @param categoryName     品类名称
     */
    List<QuotationDimensionSimpleDTO> selectEnableCloneItemCategory(@Param("tenantId") Long tenantId,
                                                                    @Param("categoryCode") String categoryCode,
                                                                    @Param("categoryName") String categoryName);

    /**
     * 查询可克隆的品类下的物料
     *
     * @param tenantId         租户ID
     * @param itemCode         物料编码
     * @param itemName         物料名称
     */
    List<QuotationDimensionSimpleDTO> selectEnableCloneItem(@Param("tenantId") Long tenantId,
                                                            @Param("itemCode") String itemCode,
                                                            @Param("itemName") String itemName);

    /**
     * 询价单模板批量维护引入导入判断数据是否存在
     *
     * @param quotationDimension
     * @param quotationDimensionValue
     * @param tenantId
     * @param quotationTemplateId
     * @return
     */
    List<QuotationDimensionDTO> selectQuotationDisExist(@Param("quotationDimension") String quotationDimension,
                                                        @Param("quotationDimensionValue") Long quotationDimensionValue,
                                                        @Param("tenantId") Long tenantId,
                                                        @Param("templateId") Long quotationTemplateId);

    /**
     * This is the one method in the interface that takes an unannotated entity, so MyBatis exposes
     * the QuotationDimension's own properties to the statement by their bare names, with no
     * prefix. It returns one QuotationTemplate, or null when no row matches. If the statement
     * yields more than one row, MyBatis throws TooManyResultsException instead of choosing one, so
     * the statement itself has to narrow the result to a single row.
     */
    QuotationTemplate selectLatestQuotationTemplate(QuotationDimension quotationDimension);
}
