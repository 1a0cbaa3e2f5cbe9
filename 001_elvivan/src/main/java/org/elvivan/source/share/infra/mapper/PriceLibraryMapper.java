/*
 * MyBatis mapper for price library entries, binding each method to a mapped statement of the same
 * name on top of BaseMapper's generic CRUD. Most lookups are scoped by a tenant id passed under
 * the name tenantId, while batch methods take id lists bound by name for iteration in the
 * statement. Several methods accept a PriceLibrary or query DTO as criteria; where it is wrapped
 * in @Param its fields are reached through that name, otherwise directly. Bound names need not
 * match Java argument names: selectPriceLibraryById binds rfxLineItemId as itemId, and
 * listItemOrgRel uses organizationId rather than tenantId.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.share.api.dto.ItemOrgRelDTO;
import org.elvivan.source.share.api.dto.PriceLibraryDTO;
import org.elvivan.source.share.api.dto.PriceLibraryLineDTO;
import org.elvivan.source.share.api.dto.PriceLibraryQueryDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;

/**
 * <p>
 * 寻源价格库 Mapper 接口
 * </p>
 *
 */
public interface PriceLibraryMapper extends BaseMapper<PriceLibrary> {

    /**
     * 查询所有情况下的价格库
     *
     * @param tenantId       租户id
     * @param priceLibraryQueryDTO
     * @return List<PriceLibrary>价格库列表
     */
    List<PriceLibrary> listPriceLibrary(@Param(value = "tenantId") Long tenantId,
                                        @Param(value = "priceLibraryQueryDTO") PriceLibraryQueryDTO priceLibraryQueryDTO);

    /**
     * 根据价格库id批量查询
     *
     * @param priceLibraryIds 价格库id
     * @return List<PriceLibraryDTO>
     */
    List<PriceLibraryDTO> selectById(@Param(value = "priceLibraryIds") List<Long> priceLibraryIds);

    /**
     * 查询价格库
     *
     * @param tenantId     租户id
     * @param priceLibrary 查询条件
     * @return List<PriceLibrary>价格库列表
     */
    List<PriceLibrary> listPriceLibraryForFeign(@Param(value = "tenantId") Long tenantId,
                                                @Param(value = "priceLibrary") PriceLibrary priceLibrary);

    /**
     * 根据物料id、供应商id查询最新的一条价格库
     *
     * @param rfxLineItemId   物料id
     * @param priceLibDTOSupplierCompanyId 供应商id
     * @param tenantId        租户id
     * @return PriceLibraryDTO价格库
     */
    PriceLibraryDTO selectPriceLibraryById(@Param(value = "itemId") Long rfxLineItemId,
                                           @Param(value = "supplierCompanyId") Long priceLibDTOSupplierCompanyId,
                                           @Param(value = "tenantId") Long tenantId);

    /**
     * 查询价格库中相似数据
     *
     * @param priceLibrary 查询条件
     * @return List<priceLibrary>价格库列表
     */
    List<PriceLibrary> selectPriceLibrary(@Param(value = "priceLibrary") PriceLibrary priceLibrary);

    /**
     * 根据预算明细行id查询最新的价格库数据
     *
     * @param tenantId        租户id
     * @param rfxLineItemIdList  预算明细id
     * @return List<PriceLibrary> 价格库列表
     */
    List<PriceLibrary> selectPriceLibraryByRfxLine(@Param(value = "tenantId") Long tenantId,
                                                   @Param(value = "rfxLineItemIdList") List<Long> rfxLineItemIdList);

    /**
     * 查询物料所有的组织
     * @param organizationId 组织id
     * @param itemId         物料id
     * @return  List<ItemOrgRelDTO>物料所有组织
     */
    List<ItemOrgRelDTO> listItemOrgRel(@Param(value = "organizationId") Long organizationId,
                                       @Param(value = "itemId") Long itemId);

    /**
     * 根据公司编码查询
     * @param tenantId 租户id
     * @param companyNum 公司编码
     * @return PriceLibrary 价格库
     */
    PriceLibrary selctCompanyByNum(@Param("tenantId") Long tenantId, @Param("companyNum") String companyNum);

    /**
     * 根据物料code查询数据
     * @param itemCode 物料编号
     * @param tenantId 组织id
     * @return  List<PriceLibrary> 价格库
     */
    List<PriceLibrary> selectItem(@Param("itemCode") String itemCode,@Param("tenantId") Long tenantId);

    /**
     * 根据供应商编号和租户id查询
     * @param supplierCompanyId 供应商编号
     * @return PriceLibrary 价格库
     */
    PriceLibrary selectSupplierNum(PriceLibrary supplierCompanyId);

    /**
     * 根据税率编号查询
     * @param taxRate 税率
     * @return List<PriceLibrary> 价格库
     */
    List<PriceLibrary> selectTaxByNumer(PriceLibrary taxRate);
    /**
     * 根据价格库Id查询行信息
     * @param tenantId
     * @param docId
     * @return
     */
    List<PriceLibraryLineDTO> listPriceLibraryLines(@Param("tenantId") Long tenantId, @Param("docId") Long docId);
    /**
     * 根据code查询数据
     * @param currencyCode
     * @param organizationId
     * @return
     */
    PriceLibrary selectCurrentCode(@Param("currencyCode") String currencyCode, @Param("tenantId") Long organizationId);

    /**
     * 采购员查询
     * @param priceLibrary
     * @return
     */
    List<Long> selectPurchaseAgentId(PriceLibrary priceLibrary);



    /**
     * Takes whole PriceLibrary objects bound as priceLibraries, so the statement can match on
     * their fields, and returns strings rather than entities.
     */
    List<String> querySourceResultExist(@Param(value = "priceLibraries") List<PriceLibrary> priceLibraries);


    /**
     * The only unannotated single-argument query among these last five, so MyBatis exposes the
     * item's properties directly by name, without a prefix.
     */
    List<PriceLibrary> selectUniqueLine(PriceLibrary item);

    /**
     * Batch fetch by id list with no tenant argument, returning entities; selectById takes the
     * same bound name but maps to PriceLibraryDTO.
     */
    List<PriceLibrary> queryPriceLibraryByIds(@Param(value = "priceLibraryIds") List<Long> priceLibraryIds);

    /**
     * Same id-list input as queryPriceLibraryByIds, but returns Long values instead of entities.
     */
    List<Long> querySourceResultByPriceLibIds(@Param(value = "priceLibraryIds") List<Long> priceLibraryIds);

    /**
     * Takes RFX-module SourceResult objects, bound as sourceResults, and returns PriceLibrary
     * entities, so the statement reads fields of another module's entity.
     */
    List<PriceLibrary> queryBySourceResult(@Param("sourceResults")List<SourceResult> sourceResults);
}
