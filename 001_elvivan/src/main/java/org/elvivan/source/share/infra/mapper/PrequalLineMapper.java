package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.PreSummaryDTO;
import org.elvivan.source.share.api.dto.SupplierPrequalDTO;
import org.elvivan.source.share.domain.entity.PrequalLine;

/**
 * <p>
 * 预审资格行表 Mapper 接口
 * </p>
 *
 */
public interface PrequalLineMapper extends BaseMapper<PrequalLine> {

    /**
     * 供应商寻源申请数据查询
     *
     * @param tenantId        租户id
     * @param supplierTenantId  公司id
     * @param rfxHeaderId     预审资格申请单号头id
     * @param prequalCategory 采购品类
     * @param supplierCompanyId
     * @return List<SupplierPrequal>供应商预审资格申请
     */
    List<SupplierPrequalDTO> selectSupplierPrequal(@Param("tenantId") Long tenantId,
                                                   @Param("supplierTenantId") Long supplierTenantId,
                                                   @Param("rfxHeaderId") Long rfxHeaderId,
                                                   @Param("prequalCategory") String prequalCategory,
                                                   @Param("supplierCompanyId") Long supplierCompanyId);

    /**
     * 预审汇总查询
     * @param prequalHeaderId
     * @param tenantId
     * @param sourceFrom
     * @return
     */
    List<PreSummaryDTO> listPreSummary(@Param("prequalHeaderId") Long prequalHeaderId, @Param("tenantId") Long tenantId,
                                       @Param("sourceFrom") String sourceFrom);

}
