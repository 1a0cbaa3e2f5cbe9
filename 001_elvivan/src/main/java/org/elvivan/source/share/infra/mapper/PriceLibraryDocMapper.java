package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.PriceLibraryDocDTO;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;

/**
 * <p>
 * 寻源价格库业务单据 Mapper 接口
 * </p>
 *
 */
public interface PriceLibraryDocMapper extends BaseMapper<PriceLibraryDoc> {

    /**
     * 根据业务单据ID查询详情
     *
     * @param organizationId
     * @param priceLibraryDocId
     * @return
     */
    PriceLibraryDocDTO getPriceLibraryDocDetail(@Param("tenantId") Long organizationId, @Param("priceLibraryDocId") Long priceLibraryDocId);

    /**
     * 列表查询
     *
     * @param priceLibraryDoc
     * @return
     */
    List<PriceLibraryDoc> listPriceLibraryDoc(@Param(value = "priceLibraryDoc") PriceLibraryDoc priceLibraryDoc);
}
