package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibraryQueryDTO;
import org.elvivan.source.rfx.domain.entity.HexiPriceLibrary;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;

/**
 * Price library queries. The tenant argument is first in some methods and last in others, so check
 * each signature before calling.
 */
public interface HexiPriceLibraryRepository extends BaseRepository<HexiPriceLibrary> {
    /**
     * 价格库查询
     *
     * @param organizationId 租户Id
     * @param pageRequest    分页参数
     * @param dto            筛选参数
     * @return 分页结果
     */
    Page<HexiPriceLibDTO> listPriceLibrary(Long organizationId, PageRequest pageRequest, HexiPriceLibraryQueryDTO dto);

    /**
     * 价格库查询事件，重新编写数据自定义了字段
     */
    List<HexiPriceLibDTO> selectPriceLibrary(PriceLibrary priceLibrary);

    /**
     * Takes the company id before the tenant id, which is the reverse order of selctCompanyByNum.
     */
    List<Long> selectSupplier(Long companyId, Long tenantId);

    /**
     * 根据id查询
     * @param id
     * @return
     */
    List<HexiPriceLibrary> selectByPriceLibraryId(Long id);

    /**
     * 根据公司信息查询公司名称
      * @param companyNum
     * @param tenantId
     * @return
     */
    HexiPriceLibDTO selctCompanyByNum(Long tenantId, String companyNum);

    /**
     * 根据编号查询编号和描述
     * @param itemCode
     * @param tenantId
     * @return
     */
    List<HexiPriceLibDTO> selectItem(String itemCode, Long tenantId);

    /**
     * 供应商实体查询
     * @param record
     * @return
     */
    HexiPriceLibDTO selectSupplierNum(HexiPriceLibDTO record);

    /**
     * 根据编号查询税率
     * @param taxCode
     * @return
     */
    List<HexiPriceLibDTO> selectTaxByNumer(HexiPriceLibDTO taxCode);

    /**
     * 币code查询
     * @param currencyCode
     * @param organizationId
     * @return
     */
    HexiPriceLibDTO selectCurrentCode(String currencyCode, Long organizationId);

    /**
     * 品类名称查询
     * @param organizationId
     * @param name
     * @return
     */
    List<HexiPriceLibDTO> selectCategoryCode(Long organizationId, Long name);

    /**
     * 库存组织查询
     * @param organizationId
     * @return
     */
    List<HexiPriceLibDTO> selectOrgCode(Long organizationId, Long itemOrganizationId);

    /**
     * Reads price library history for the ids in collect, scoped to the organization.
     */
    List<PriceLibHistory> listOutputPriceLibHistory(Long organizationId, List<Long> collect);

    /**
     * 根据id查询tax表的税率
     * @param taxId
     * @return
     */
    public BigDecimal findTaxRateById(Long taxId);
}
