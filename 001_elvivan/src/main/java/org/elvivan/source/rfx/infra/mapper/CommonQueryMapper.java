/*
 * Declares shared MyBatis lookups for sourcing: partners of a company, companies by number or by a
 * name list, supplier lists, a risk-scan permission check, customized setting values, a user's
 * unit, a company's default currency, server names and item categories. The interface holds no
 * state, and MyBatis binds each method to the mapped statement with the same id, using each @Param
 * value as a named placeholder.
 */
package org.elvivan.source.rfx.infra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.api.dto.ItemCategoryDTO;
import org.elvivan.source.share.api.dto.ExternalSupplierDTO;
import org.elvivan.source.share.api.dto.SourceLineSupplierDTO;
import org.elvivan.source.share.api.dto.SourceLineSupplierQueryDTO;
import org.elvivan.source.share.api.dto.UnitDto;

/**
 * 公共查询基础Mapper
 */
public interface CommonQueryMapper {

    /**
     *
     * @Description 获取供应商名坵
     *
     * @param tenantId
     * @param companyId
     * @return java.util.List<CompanyDTO>
     *
     */
    List<CompanyDTO> listPartner(@Param("tenantId") Long tenantId, @Param("companyId") Long companyId);

    /**
     * Looks up by companyNum alone, with no tenant filter. MyBatis returns null when nothing
     * matches and throws TooManyResultsException if more than one row comes back.
     */
    CompanyDTO selectCompanyDTO(@Param("companyNum") String companyNum);

    /**
     *
     * @Description 判断公司名称是否存在
     *
     * @param tenantId
     * @param companyNameList
     * @return java.lang.Integer
     *
     */
    Integer chekcCompanyExitByName(@Param("tenantId") Long tenantId, @Param("companyNameList") List<String> companyNameList);

    /**
     * 查询供应商 运行于ES数据源
     */
    List<SourceLineSupplierDTO> lovForSupplier(SourceLineSupplierQueryDTO sourceLineSupplierQueryDTO);

    /**
     * 查询供应商 运行于ES数据源
     */
    List<ExternalSupplierDTO> selectSupplier(@Param("companyIds") List<Long> companyIds);

    /**
     * A null result means the tenant has no such company; the flags tell whether it is monitored and
     * whether it is in the tenant's risk-scan setting of scanCode.
     */
    CompanyDTO checkEnterpriseRiskScanPermssion(@Param("tenantId") Long tenantId,
                                                @Param("companyId") Long companyId,
                                                @Param("scanCode") String scanCode);

    /**
     * The setting value comes back as a plain String, or null when no row matches.
     */
    String selectCustomizeSettingValueByCode(@Param("tenantId") Long tenantId,
                                             @Param("settingCode") String settingCode,
                                             @Param("siteDataFlag") Integer siteDataFlag);

    UnitDto selectUnitByUserId(@Param("tenantId") Long tenantId, @Param("userId") Long userId);

    /**
     * Keyed on companyId only, so callers must handle a null result when no currency row exists.
     */
    String selectDefaultCurrencyCode(@Param("companyId") Long companyId);

    /**
     * 功能描述: 获取服务器名称列表
     *
     * @param tenantId 租户ID
     * @return java.util.List<java.lang.String>
     */
    List<String> selectServerName(@Param("tenantId") Long tenantId);

    /**
     * 根据条件查询品类
     *
     * @param dto itemCategoryDTO
     * @return categoryDoList
     */
    List<ItemCategoryDTO> selectCategoryDTOByCondition(ItemCategoryDTO dto);
}
