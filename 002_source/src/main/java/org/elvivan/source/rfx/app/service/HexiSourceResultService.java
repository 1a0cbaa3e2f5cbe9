package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.HexiListResultsDTO;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.api.dto.common.ResponseDTO;
import org.elvivan.source.rfx.domain.entity.HexiSourceResult;

/**
 * Listing results is tenant-scoped, but the detail query is keyed only by rfxHeaderId. The ERP
 * export takes sumMaterialFlag as a String, not as a boolean.
 */
public interface HexiSourceResultService {

    /**
     * 分页查询定点结果
     * @param pageRequest
     * @param rfxHeader
     * @param tenantId 租户ID
     * @return
     */
    Page<HexiListResultsDTO> hexiListResults(PageRequest pageRequest, ListResultsDTO rfxHeader, Long tenantId);

    /**
     * 分页查询定点结果明细
     * @param pageRequest
     * @param rfxHeaderId
     * @return
     */
    Page<HexiListResultsDTO> hexiListResultDetail(PageRequest pageRequest, Long rfxHeaderId);

    /**
     * 定点结果导出ERP
     * @param sourceResults 寻源结果
     * @param organizationId 租户Id
     * @param sumMaterialFlag 是否汇总物料
     * @return
     */
    ResponseDTO hexiSourceResultExportErp(List<HexiSourceResult> sourceResults, Long organizationId, String sumMaterialFlag);
}
