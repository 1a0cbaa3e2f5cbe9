/*
 * Declares operations on the price library. Entries can be generated or converted from
 * SourceResult records, submitted, released, paged and exported, pushed to ERP directories or
 * imported, copied and deleted. A process instance can also be started for a PriceLibraryDoc. Most
 * lookups are tenant-scoped and paged, while several list-based writes take only the entity list.
 * The two release methods share one signature and both return a list of PriceLibrary.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.share.api.dto.ImportResultDTO;
import org.elvivan.source.share.api.dto.PriceLibraryDTO;
import org.elvivan.source.share.api.dto.PriceLibraryQueryDTO;
import org.elvivan.source.share.api.dto.PriceLibrarySelectDTO;
import org.elvivan.source.share.api.dto.PriceLibrarySheetDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;

/**
 * (PriceLibrary)应用服务
 *
 */
public interface PriceLibraryService {
    /**
     * 从比价单据明细，保存价格库、阶梯价格数据
     * @param sourceResultList
     */
    void priceLibraryGenerator(List<SourceResult> sourceResultList);

    /**
     * 校验寻源结果能否生成价格库
     *
     * @param sourceHeaderId
     * @return
     */
    Integer validPriceLibFromResultSource(Long sourceHeaderId);

    /**
     * 提交价格库
     * @param tenantId 租户id
     * @param priceLibrarySelectDTO 提交价格库参数封装信息
     */
    void submitPriceLibrary(Long tenantId, PriceLibrarySelectDTO priceLibrarySelectDTO);

    /**
     * 释放价格库到有效
     *
     * @param priceLibraryList
     */
    List<PriceLibrary> releasePriceLibraryList(List<PriceLibrary> priceLibraryList);

    /**
     * 释放价格库到有效,并返回数据用于ERP调用
     *
     * @param priceLibraryList
     */
    List<PriceLibrary> releasePriceLibraryListForExternal(List<PriceLibrary> priceLibraryList);

    /**
     * 分页条件查询价格库列表
     *
     * @param pageRequest
     * @param priceLibraryQueryDTO
     * @return
     */
    Page<PriceLibrary> listPriceLibrary(Long tenantId, PageRequest pageRequest, PriceLibraryQueryDTO priceLibraryQueryDTO);

    /**
     * 创建ERP目录
     *
     * @param priceLibraryIds
     */
    void createDirectory(List<Long> priceLibraryIds);

    /**
     * 撤回ERP目录
     *
     * @param priceLibraryIds
     */
    void returnDirectory(List<Long> priceLibraryIds);

    /**
     * 根据价格库ID，批量查询价格库集合
     *
     * @param priceLibraryIds
     * @return
     */
    List<PriceLibraryDTO> selectById(List<Long> priceLibraryIds);

    /**
     * 分页条件查询价格库详情列表页
     *
     *
     * @param pageRequest  分页参数
     * @param priceLibrary 查询条件
     * @param organizationId 租户Id
     * @return 价格库详情列表
     */
    Page<PriceLibrary> listPriceLibraryForFeign(PageRequest pageRequest, PriceLibrary priceLibrary, Long organizationId);

    /**
     * 条件查询价格库提交申请详情
     * @param organizationId 租户Id
     * @param sourceHeaderId 价格库Id
     * @param docId 请求Id
     * @return
     */
    PriceLibraryDTO selectPriceLibraryById(Long organizationId, Long sourceHeaderId, Long docId);

    /**
     * 根据价格库集合批量删除数据
     * @param priceLibraryList
     */
    void deleteByPriceLibraryList(List<PriceLibrary> priceLibraryList);

    /**
     * Paged listing filtered by a PriceLibrary example entity, with the PageRequest last, unlike
     * listPriceLibrary.
     */
    Page<PriceLibrary> listManualPriceLibrary(Long tenantId, PriceLibrary priceLibrary, PageRequest pageRequest);

    /**
     * 复制价格库
     *
     * @param organizationId 租户
     * @param priceLibraryIds 价格Ids
     */
    void copyPriceLibrary(Long organizationId, List<Long> priceLibraryIds);
    /**
     * Saves a list of PriceLibrary entities within one organization and returns nothing.
     */
    void savePriceLibrary(Long organizationId, List<PriceLibrary> priceLibraryList);

    /**
     * Maps SourceResult records to PriceLibrary entities and returns them. It takes the same input
     * as priceLibraryGenerator but returns the resulting list.
     */
    List<PriceLibrary> batchConvertorPriceLibrary(List<SourceResult> sourceResultList);

    /**
     * Export page of PriceLibrarySheetDTO rows, taking no filter, only the organization and the
     * PageRequest.
     */
    Page<PriceLibrarySheetDTO> outPutPriceLibrary(Long organizationId, PageRequest pageRequest);

    /**
     * Paged listing of the entries tied to one PriceLibraryDoc.
     */
    Page<PriceLibrary> listByPriceLibraryDocId(Long organizationId, PageRequest pageRequest, Long priceLibraryDocId);

    /**
     * Unpaged counterpart of listByPriceLibraryDocId, with no organization argument.
     */
    List<PriceLibrary> selectByPriceLibraryDocId(Long priceLibraryDocId);

    /**
     * Starts a process instance for the given document within the organization and returns
     * nothing.
     */
    void startPriceLibraryProcessInstance(Long organizationId, PriceLibraryDoc priceLibraryDoc);

    /**
     * Takes price library IDs and reports the outcome through an ImportResultDTO.
     */
    ImportResultDTO importERP(Long organizationId, List<Long> priceLibraryIds);
}
