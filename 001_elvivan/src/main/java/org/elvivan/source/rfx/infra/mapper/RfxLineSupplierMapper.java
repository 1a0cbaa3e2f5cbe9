/*
 * Declares the MyBatis statements that read and change the supplier rows attached to an RFX. These
 * sit on top of the generic single-table operations that BaseMapper supplies for RfxLineSupplier.
 * Callers pass either a whole RfxLineSupplier or DTO, whose properties the statement reads as
 * criteria, or separate values bound by their @Param names. List views come back as
 * RfxLineSupplierDTO, point lookups as the entity, and company or item-category lookups as lists
 * of ids. The interface holds no state: each method maps to one statement, and updateSentFlag
 * takes a quotation header DTO rather than a supplier.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;

/**
 * Each method that returns a single RfxLineSupplier gives null when no row matches and makes
 * MyBatis throw when more than one does, so its criteria must pick out at most one row.
 * selectByCompanyNum takes the same company number as selectByCompanyNumSingle but returns every
 * matching id instead of one row. querySuppliers exposes its entity under the name lineSupplier,
 * so its statement reaches fields through that prefix, next to the bare itemCategoryId. A method
 * with one unannotated scalar, such as deleteSupplierByHeaderId, has it bound whatever name the
 * statement uses. The void methods drop the affected-row count, so callers cannot tell whether
 * anything changed.
 */
public interface RfxLineSupplierMapper extends BaseMapper<RfxLineSupplier> {

    /**
     * 供应商列表
     *
     * @param rfxLineSupplier
     * @return java.util.List<org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO>
     */
    List<RfxLineSupplierDTO> listRfxLineSupplier(RfxLineSupplier rfxLineSupplier);

    /**
     * 查询非黑名单寻源供应商
     *
     * @param rfxHeaderId
     */
    List<RfxLineSupplier> listRfxSupplierByHeaderId(Long rfxHeaderId);

    /**
     * 根据公司id查询供应商
     *
     * @param supplierCompanyId
     */
    RfxLineSupplier selectByCompanyId(@Param("supplierCompanyId")Long supplierCompanyId);

    /**
     * 获取轮次供应商
     *
     * @param rfxLineSupplier
     * @return java.util.List<org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO>
     */
    List<RfxLineSupplierDTO> listRfxBargainSuppliers(RfxLineSupplier rfxLineSupplier);

    /**
     * 校验供应商
     *
     * @param rfxLineSupplier
     * @return java.util.List<org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO>
     */
    List<RfxLineSupplierDTO> listRfxCheckSuppliers(RfxLineSupplier rfxLineSupplier);

    /**
     * 根据公司id+头id 查询行供应商
     *
     * @param tenantId
     * @param rfxHeaderId
     * @param companyId
     * @return org.elvivan.source.rfx.domain.entity.RfxLineSupplier
     */
    RfxLineSupplier selectSupplierByUniqueCondition(@Param(value = "tenantId") Long tenantId,
                                                    @Param(value = "rfxHeaderId") Long rfxHeaderId,
                                                    @Param(value = "companyId") Long companyId);

    /**
     * 根据头id删除供应商
     *
     * @param rfxHeaderId
     * @return void
     */
    void deleteSupplierByHeaderId(Long rfxHeaderId);

    /**
     * 查询供应商 本地，SRM
     *
     * @param userId
     * @return org.elvivan.source.rfx.domain.entity.RfxLineSupplier
     */
    RfxLineSupplier selectSupplierInfoByUserId(Long userId);

    /**
     * 根据公司名称+租户 查询行供应商
     *
     * @param tenantId
     * @param supplierCompanyName
     * @param companyId
     * @return org.elvivan.source.rfx.domain.entity.RfxLineSupplier
     */
    RfxLineSupplier selectByCompanyName(@Param(value = "tenantId") Long tenantId,
                                        @Param(value = "supplierCompanyName") String supplierCompanyName,
                                        @Param(value = "companyId") Long companyId);

    /**
     * 根据公司编码 查询公司ids
     *
     * @param companyNum
     * @return java.util.List<java.lang.Long>
     */
    List<Long> selectByCompanyNum(String companyNum);

    /**
     * 根据公司编码 查询公司供应商
     *
     * @param companyNum
     * @return org.elvivan.source.rfx.domain.entity.RfxLineSupplier
     */
    RfxLineSupplier selectByCompanyNumSingle(String companyNum);

    /**
     * 查询协同供应商
     *
     * @param rfxLineSupplier
     * @param itemCategoryId
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.RfxLineSupplier>
     */
    List<RfxLineSupplier> querySuppliers(@Param(value = "lineSupplier") RfxLineSupplier rfxLineSupplier,
                                         @Param(value = "itemCategoryId") Long itemCategoryId);

    /**
     * 查询协同供应商 品类id
     *
     * @param supplierCompanyId
     * @return java.util.List<java.lang.Long>
     */
    List<Long> selectByItemCategoryIdBySupplierId(@Param(value = "supplierCompanyId") Long supplierCompanyId,
                                                  @Param(value = "supplierTenantId") Long supplierTenantId,
                                                  @Param(value = "tenantId") Long tenantId);

    /**
     * 根据物料&供应商范围查询推荐供应商
     *
     * @param rfxLineSupplier
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.RfxLineSupplier>
     */
    List<RfxLineSupplier> selectSuggestedSupplierList(RfxLineSupplier rfxLineSupplier);

    /**
     * 更新供应商邮件发送状态
     *
     * @param rfxQuotationHeaderDTO
     */
    void updateSentFlag(RfxQuotationHeaderDTO rfxQuotationHeaderDTO);

    /**
     * 根据公司code+name 查询公司供应商
     *
     * @param companyNum
     * @param companyName
     * @return org.elvivan.source.rfx.domain.entity.RfxLineSupplier
     */
    RfxLineSupplier selectByCompanyNumAndName(@Param(value = "companyNum") String companyNum,
                                              @Param(value = "companyName") String companyName);
}
