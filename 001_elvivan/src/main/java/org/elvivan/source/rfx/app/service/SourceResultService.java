/*
 * Declares the source result operations. There are paged list queries (a normal and a feign-called
 * form, one per RFX header detail, one by id array), comparison start and withdrawal over id
 * arrays, abandoning chosen suppliers, and status updates. Several exports return a ResponseDTO or
 * a string. A per-tenant system type used by exports is kept through init, generate and query
 * calls, and ERP supplier import and generation are covered too. Rollback checks delete results
 * whose pricing data lacks linked templates, starting either from a result list or from one RFX
 * header.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.export.vo.ExportParam;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.api.dto.ResultsExportDTO;
import org.elvivan.source.rfx.api.dto.SourceResultDTO;
import org.elvivan.source.rfx.api.dto.SourceResultExpDTO;
import org.elvivan.source.rfx.api.dto.SourceResultsExportDTO;
import org.elvivan.source.rfx.api.dto.common.ResponseDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.SourceResult;

/**
 * Ids come in two shapes: createDirectory, returnDirectory and selectById take Long arrays, while
 * abandonResult takes a List of Long, so callers must pass the form each method declares.
 */
public interface SourceResultService {

    /** 定生点列表查询
     * @param pageRequest 分页参数
     * @param listResultsDTO 查询条件
     * @param organizationId tenantId
     * @return 定生点列表查询结果
     */
    Page<ListResultsDTO> listResults(PageRequest pageRequest, ListResultsDTO listResultsDTO, Long organizationId);

    /**
     * feign调用
     *@param pageRequest 分页参数
     * @param listResultsDTO 查询条件
     * @param organizationId tenantId@return 定生点列表查询结果  */
    Page<ListResultsDTO> listResultsForFeign(PageRequest pageRequest, ListResultsDTO listResultsDTO, Long organizationId);

    /**
     * @param sourceResultIds 主键数组
     * @return 定生点列表查询结果  */
    List<ListResultsDTO> selectById(Long[] sourceResultIds);
    /** 定生点单据详情查询
     * @param pageRequest 分页参数
     * @param rfxHeaderId 主键
     * @return 定生点单据详情查询结果
     */
    Page<ListResultsDTO> listResultDetail(PageRequest pageRequest, Long rfxHeaderId);

    /**
     * 立即比价
     * @param sourceResultIds 询价单头id数组
     */
    void createDirectory(Long[] sourceResultIds);



    /**
     * 撤回比价
     * @param sourceResultIds 询价单头id数组
     */
    void returnDirectory(Long[] sourceResultIds);

    /**
     * 月度目录导出接口
     * @param listResultsDTOList 目录导出头，行，物料信息
     * @param organizationId    租户id
     * @param templateName excel模板名称
     * @return excel文件下载地址
     */
    ResponseDTO sourceResultExp(List<ListResultsDTO> listResultsDTOList, Long organizationId,String templateName);

    /**
     * Paged export query that takes the same page and ListResultsDTO filter as listResults, plus
     * the ExportParam of the export framework, and returns rows shaped as ResultsExportDTO.
     */
    Page<ResultsExportDTO> listExportResults(PageRequest pageRequest, ListResultsDTO listResultsDTO, Long organizationId, ExportParam exportParam);

    /**
     * Takes edited ListResultsDTO rows directly, with no tenant id or page argument, unlike the
     * query methods around it.
     */
    void updateResult(List<ListResultsDTO> listResultsDTOList);

    /**
     * 废弃确定的供应商
     * @param sourceResultIds 定生点id数组
     */
    void abandonResult(List<Long> sourceResultIds);

    /**
     * 查询定生点数据
     * @param organizationId tenantId
     * @param sourceResultDTO 定生点查询参数，事物主体和供应商必填
     * @param pageRequest 分页参数
     * @return 定生点列表查询结果
     */
    Page<ListResultsDTO> querySourceResultList(Long organizationId, SourceResultDTO sourceResultDTO, PageRequest pageRequest);

    /**
     * 根据寻源单据头ID查询将要导出的定生点数据
     * @param organizationId 租户id
     * @param sourceFrom 寻源来源
     * @param sourceHeaderId 寻源单据头ID
     * @param exportParam 导出参数
     * @return 定生点数据信息
     */
    List<SourceResultsExportDTO> listExportResultsBySourceHeaderId(Long organizationId, String sourceFrom, Long sourceHeaderId, ExportParam exportParam);

    /**
     * 更新单据状态
     * @param organizationId 租户id
     * @param sourceResultList 定生点列表
     */
    void updateReceiptsStatus(Long organizationId, List<SourceResult> sourceResultList);

    /**
     * 定生点的导出接口
     * @param sourceResultList   目录导出头，行，物料信息
     * @param organizationId    租户id
     * @param templateCode excel模板名称
     * @return excel文件下载地址
     */
    ResponseDTO sourceResultExportErp(List<SourceResult> sourceResultList, Long organizationId, String templateCode);

    /**
     *生成redis导出数据
     * @param sourceResultList   定生点数据
     */
    void generateExportSystemType(List<SourceResult> sourceResultList);

    /**
     *初始化redis数据
     * @param organizationId   租户id
     * @param level   租户等级
     */
    void initSystemType(Long organizationId, Integer level);

    /**
     * 查询定生点外部导出类型
     * @param organizationId   租户id
     * @return level 等级
     */
    String querySystemTypeByTenantId(Long organizationId);
    /**
     * 从ERP系统中获取供应商信息并导入数据
     * @param organizationId   租户id
     * @param sourceNum   单据号
     * @param sourceResultDTOList   数据
     * @return 导入结果
     */
    ResponseDTO referenceImportERP(Long organizationId, String sourceNum, List<SourceResult> sourceResultDTOList);
    /**
     * 导出定生点数据，生产SS开头单据，并更新到供应商信息数据（未定状态的单据不记录）
     * @param sourceResultList   定生点数据
     */
    void generateErpSupplierInfo(List<SourceResult> sourceResultList);

    /**
     * 供方选择或非选择导出
     * @param organizationId   租户id
     * @param sourceResultsExportList   数据
     * @param sourceNum   单据号
     */
    String extendExport(Long organizationId, List<SourceResultExpDTO> sourceResultsExportList,String sourceNum);

    /**
     * 根据定生点数据查询计价，计价详情，部分BOQ,如果它们没有事物主体下面的关联模板则删除定生点
     * @param organizationId   租户id
     * @param sourceResultList   数据
     */
    void deleteSourceResultByRollbackCheck(Long organizationId, List<SourceResult> sourceResultList);

    /**
     * Takes a whole RfxHeader instead of a tenant id and result list, so this rollback check is
     * driven from one RFX document.
     */
    void processSourceResultForRollbackCheck(RfxHeader rfxHeader);
}
