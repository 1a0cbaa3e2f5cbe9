/*
 * MyBatis mapper over HexiRfxLineItem. It inherits generic CRUD and adds queries for RFx line
 * items, source results, price-library rows, extended export fields and company suppliers. Methods
 * with several arguments name each one with @Param, so the SQL reaches nested fields through that
 * name, for example priceLibraryQueryDTO.field in listPriceLibrary.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.HexiListResultsDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibraryQueryDTO;
import org.elvivan.source.rfx.api.dto.HexiRfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.HexiSourceResultExpDTO;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.domain.entity.HexiPriceLibrary;
import org.elvivan.source.rfx.domain.entity.HexiRfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.share.domain.entity.PriceLibrary;

/**
 * 自定义寻源明细
 *
 */
public interface HexiRfxLineItemMapper extends BaseMapper<HexiRfxLineItem> {

    /**
     * Takes the core RfxLineItem entity despite the parameter name. With one unannotated object,
     * the SQL reads its properties by their plain names.
     */
    List<HexiRfxLineItemDTO> listRfxLineItem(RfxLineItem rfxLineItemDTO);

    /**
     * Uses the same filter type and result type as listRfxLineItem; only the SQL bound to each
     * method name tells them apart.
     */
    List<HexiRfxLineItemDTO> supplierRfxLineItems(RfxLineItem rfxLineItemDTO);

    /**
     * 查询结果列表
     *
     * @param listResultsDTO
     * @return
     */
    List<HexiListResultsDTO> listResults(ListResultsDTO listResultsDTO);

    /**
     * 查询单个结果
     *
     * @param sourceHeaderId
     * @return
     */
    List<HexiListResultsDTO> listResultDetail(@Param(value = "sourceHeaderId") Long sourceHeaderId);

    /**
     * 查询价格库列表
     *
     * @param tenantId
     * @param queryDTO
     * @return
     */
    List<HexiPriceLibDTO> listPriceLibrary(@Param("tenantId") Long tenantId, @Param("priceLibraryQueryDTO") HexiPriceLibraryQueryDTO queryDTO);


    /**
     * 查询价格库
     *
     * @param priceLibrary
     * @return
     */
    List<HexiPriceLibDTO> selectPriceLibrary(@Param("priceLibrary") PriceLibrary priceLibrary);

    /**
     * 数据补全
     *
     * @param sourceResultExp
     * @return
     */
    HexiSourceResultExpDTO getHexiSourceResultExtendFields(HexiSourceResultExpDTO sourceResultExp);

    /**
     * 查询个性化供应商
     *
     * @param companyId 公司id
     * @param tenantId  租户ID
     * @return 供应商ID
     */
    List<Long> selectSupplier(@Param("companyId") Long companyId, @Param("tenantId") Long tenantId);


    /**
     * Returns a list, which MyBatis leaves empty when no row matches; the SQL may refer to the
     * single unannotated Long by any name.
     */
    List<HexiPriceLibrary> selectByPriceLibraryId(Long priceLibraryId);
}
