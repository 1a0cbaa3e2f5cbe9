/*
 * Declares operations over temporary source results: a tenant-scoped paged list, and creation from
 * one SourceResultTempDTO that can yield several SourceResultTemp rows. It also covers a batch
 * update that returns the updated rows, and an ERP import triggered by tenant id alone.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.ListResultsTempDTO;
import org.elvivan.source.rfx.api.dto.SourceResultTempDTO;
import org.elvivan.source.rfx.api.dto.common.ResponseDTO;
import org.elvivan.source.rfx.domain.entity.SourceResultTemp;

public interface SourceResultTempService {

    /** 定生点列表查询
     * @param organizationId tenantId
     * @param pageRequest 分页参数
     * @param listResultsTempDTO 查询条件
     * @return 定生点列表查询结果
     */
    Page<ListResultsTempDTO> listResults(Long organizationId, PageRequest pageRequest, ListResultsTempDTO listResultsTempDTO);


    /** 新增
     * @param organizationId 租户id
     * @param sourceResultTempDTO 定生点数据
     * @return  新增的定生点数据
     */
    List<SourceResultTemp> create(Long organizationId, SourceResultTempDTO sourceResultTempDTO);

    /**
     * This ERP import takes only the tenant id, unlike the SourceResultService form, which also
     * takes a document number and a result list.
     */
    ResponseDTO referenceImportERP(Long organizationId);


    /** 修改
     * @param sourceResultTempList 询定生点数据修改数据
     */
    List<SourceResultTemp> updateResult(List<SourceResultTemp> sourceResultTempList);



}
