package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.domain.entity.HexiPriceLibrary;

/**
 * 自定义查询价格库
 */
public interface HexiPriceLibraryMapper extends BaseMapper<HexiPriceLibrary> {

    // 根据编号获取公司信息
    HexiPriceLibDTO selctCompanyByNum(@Param("tenantId") Long organizationId, @Param("companyNum") String companyNum);

    /**
     * Returns a list because one item code can match several rows, referenced as itemCode and
     * tenantId. In this mapper, selctCompanyByNum binds organizationId under the name "tenantId".
     * Methods returning a single DTO or BigDecimal get null when no row matches, and MyBatis
     * throws when more than one row does.
     */
    List<HexiPriceLibDTO> selectItem(@Param("itemCode") String itemCode, @Param("tenantId") Long tenantId);

    /**
     * 查询供应商编号
     *
     * @param hexiPriceLibDTO
     * @return
     */
    HexiPriceLibDTO selectSupplierNum(HexiPriceLibDTO hexiPriceLibDTO);

    /**
     * 根据编号查询税码
     *
     * @param hexiPriceLibDTO
     * @return
     */
    List<HexiPriceLibDTO> selectTaxByNumer(HexiPriceLibDTO hexiPriceLibDTO);

    /**
     * 根据币种获取币种编码
     *
     * @param currencyCode 币种编码
     * @param tenantId     tenantId
     * @return 币种编码
     */
    HexiPriceLibDTO selectCurrentCode(@Param("currencyCode") String currencyCode, @Param("tenantId") Long tenantId);

    /**
     * 查询CategoryCode
     *
     * @param itemId itemId
     * @param tenantId tenantId
     * @return List<HexiPriceLibDTO>
     */
    List<HexiPriceLibDTO> selectCategoryCode(@Param("itemId") Long itemId, @Param("tenantId") Long tenantId);

    /**
     * 查询OrganizationCode
     *
     * @param itemId
     * @param tenantId
     * @return
     */
    List<HexiPriceLibDTO> selectOrgCode(@Param("itemId") Long itemId, @Param("tenantId") Long tenantId);

    /**
     * 根据id查询税率
     *
     * @param priceLibraryId
     * @return
     */
    BigDecimal findTaxRateById(Long priceLibraryId);

    /**
     * 查询批量数量
     *
     * @param priceLibraryIds 价格库Id
     * @return
     */
    List<HexiPriceLibDTO> selectPriceBatchQuantity(@Param("priceLibraryIds") List<Long> priceLibraryIds);

}
