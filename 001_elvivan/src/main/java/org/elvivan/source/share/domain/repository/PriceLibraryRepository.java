/*
 * Central data access for the price library. It offers paged searches, both general and for a
 * feign caller, lookups by ID lists, and reference lookups that resolve a company, item, supplier,
 * tax rate or currency code into a PriceLibrary value. Several lookups take a PriceLibrary as the
 * filter and return PriceLibrary rows, so one entity type serves as both query and result. Links
 * to sourcing run both ways: querySourceResultByPriceLibIds maps price library IDs to source
 * result IDs, and queryBySourceResult maps SourceResult entities back to price library rows.
 */
package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.share.api.dto.ItemOrgRelDTO;
import org.elvivan.source.share.api.dto.PriceLibraryDTO;
import org.elvivan.source.share.api.dto.PriceLibraryLineDTO;
import org.elvivan.source.share.api.dto.PriceLibraryQueryDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;

/**
 * 价格库Repository
 */
public interface PriceLibraryRepository extends BaseRepository<PriceLibrary> {

    /**
     * 功能描述 根据条件检索价格库信息列表
     *
     * @return 价格库信息列表
     */
    Page<PriceLibrary> listPriceLibrary(Long tenantId, PageRequest pageRequest, PriceLibraryQueryDTO priceLibrary);

    /**
     * 根据主键集合查询价格库列表
     *
     * @param priceLibIds
     * @return
     */
    List<PriceLibraryDTO> selectById(List<Long> priceLibIds);

    /**
     * 供货工厂落实---分页查询价格库
     *
     * @param tenantId
     * @param pageRequest
     * @param priceLibrary
     * @return
     */
    Page<PriceLibrary> listPriceLibraryForFeign(Long tenantId, PageRequest pageRequest, PriceLibrary priceLibrary);

    /**
     * 功能描述 根据主键ID获取价格库信息
     *
     * @return 价格库信息
     */
    PriceLibraryDTO selectPriceLibraryById(Long tenantId, Long priceLibId, Long rfxHeaderId);

    /**
     * 功能描述 价格库信息查询
     *
     * @return 价格库信息列表
     */
    List<PriceLibrary> selectPriceLibrary(PriceLibrary priceLibrary);

    /**
     * 依据寻源执行行id查询价格库
     *
     * @return
     */
    List<PriceLibrary> selectPriceLibraryByRfxLine(Long tenantId, List<Long> rfxLineIds);

    /**
     * 功能描述 品类查询
     *
     * @return 品类信息列表
     */
    List<ItemOrgRelDTO> listItemOrgRel(Long tenantId, Long poHeaderId);

    /**
     * 功能描述 公司查询
     *
     * @return 公司信息
     */
    PriceLibrary selctCompanyByNum(Long tenantId, String companyNum);

    /**
     * 功能描述 物料查询
     *
     * @return 物料信息列表
     */
    List<PriceLibrary> selectItem(String itemCode, Long tenantId);

    /**
     * 功能描述 供应商公司查询
     *
     * @return 供应商公司信息
     */
    PriceLibrary selectSupplierNum(PriceLibrary priceLibrary);

    /**
     * 功能描述 税率查询
     *
     * @return 税率信息列表
     */
    List<PriceLibrary> selectTaxByNumer(PriceLibrary priceLibrary);

    /**
     * 功能描述 货币查询
     *
     * @return 货币信息
     */
    PriceLibrary selectCurrentCode(String currentCode, Long tenantId);

    /**
     * 分页查询价格库报价明细
     *
     * @param tenantId
     * @param priceLibId
     * @param pageRequest
     */
    Page<PriceLibraryLineDTO> listPriceLibraryLines(Long tenantId, Long priceLibId, PageRequest pageRequest);

    /**
     * 获取 采购员与品类的关系
     *
     * @param priceLibrary
     * @return
     */
    List<Long> selectPurchaseAgentId(PriceLibrary priceLibrary);

    /**
     * 查找物料的prItemId
     *
     * @param priceLibrarys
     * @return
     */
    List<String> querySourceResultExist(List<PriceLibrary> priceLibrarys);

    /**
     * 查询唯一的价格库行
     *
     * @param priceLibrary
     */
    PriceLibrary selectUniqueLine(PriceLibrary priceLibrary);

    /**
     * 根据主键集合查询价格库
     *
     * @param priceLibIdList
     */
    List<PriceLibrary> queryPriceLibraryByIds(List<Long> priceLibIdList);

    /**
     * 根据价格库ID集合查询寻源结果ID
     *
     * @param priceLibIds
     */
    List<Long> querySourceResultByPriceLibIds(List<Long> priceLibIds);

    /**
     * Reverse of querySourceResultByPriceLibIds: it takes whole SourceResult entities from the RFX
     * domain rather than IDs, and returns price library entities. Unlike most lookups here, it has
     * no separate tenant parameter.
     */
    List<PriceLibrary> queryBySourceResult(List<SourceResult> sourceResultList);
}
