/*
 * Declares read-only lookups used across sourcing. They cover trading partners for a subject, a
 * company by code, a check on company names, a paged supplier list, supplier details by id and a
 * company permission check for a user. They also fetch a tenant setting by code, a user's unit,
 * the tenant's default currency and a server name by id. None of these methods change data, and
 * each is a separate query, so callers may call them in any order.
 */
package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.share.api.dto.ExternalSupplierDTO;
import org.elvivan.source.share.api.dto.SourceLineSupplierDTO;
import org.elvivan.source.share.api.dto.SourceLineSupplierQueryDTO;
import org.elvivan.source.share.api.dto.UnitDto;

/**
 * @Description: 通用的查询接口
 */
public interface CommonQueryRepository {

    /**
     * @param organizationId
     * @param subjectId
     * @return
     * @Description 根据业务实体和业务id查询合作交易目的
     */
    List<CompanyDTO> listPartner(Long organizationId, Long subjectId);

    /**
     * Looks up by company code alone, with no tenant id.
     */
    CompanyDTO selectCompanyDTO(String companyCode);

    /**
     * Takes a list of names under one tenant and returns an Integer, so callers must read the
     * number rather than a true or false.
     */
    Integer chekcCompanyExitByName(Long organizationId, List<String> companyName);


    /**
     * 供应商查询
     * @param lineSupplierQueryDTO 查询参数
     * @param pageRequest          分页
     * @return Page
     */
    Page<SourceLineSupplierDTO> lovForSupplier(SourceLineSupplierQueryDTO lineSupplierQueryDTO,
                                               PageRequest pageRequest);
    /**
     * 供应商查询
     * @param supplierIds 查询参数
     * @return List
     */
    List<ExternalSupplierDTO> selectSupplier(List<Long> supplierIds);

    /**
     *
     * @param organizationId 租户Id
     * @param userId 用户Id
     * @param externalOrgCode 外部公司代码
     * @return
     */
    CompanyDTO checkEnterpriseRiskScanPermssion(Long organizationId, Long userId, String externalOrgCode);

    /**
     * The unlimitedLevel argument is passed through to the query together with the tenant and the
     * setting code.
     */
    String queryCustomizeSettingValueByCode(Long organizationId, String settingCode, Integer unlimitedLevel);

    UnitDto selectUnitByUserId(Long userId, Long organizationId);

    /**
     * 根据租户ID 查询默认币种
     * */
    String selectDefaultCurrencyCode(Long organizationId);

    /**
     *
     * 通过id获取服务名
     * */
    String selectServerName(Long id);
}
