package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.share.api.dto.PriceLibraryDocDTO;
import org.elvivan.source.share.api.dto.PriceLibraryLineDTO;
import org.elvivan.source.share.api.dto.PriceLibrarySelectDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;

/**
 * (PriceLibraryDoc)应用服务
 *
 */
public interface PriceLibraryDocService{

    /**
     * 创建PriceLibraryDoc
     * @param tenantId 租户Id
     * @param employeeNum 员工编号
     * @param priceLibrarySelectDTO PriceLibraryDoc信息
     * @return
     */
    PriceLibraryDoc createPriceLibraryDoc(Long tenantId, String employeeNum, PriceLibrarySelectDTO priceLibrarySelectDTO);

    /**
     * 根据条件查询PriceLibraryDoc
     * @param tenantId 租户Id
     * @param priceLibraryDoc PriceLibraryDoc信息
     * @param pageRequest 分页参数
     * @return
     */
    Page<PriceLibraryDoc> listPriceLibraryDoc(Long tenantId, PriceLibraryDoc priceLibraryDoc,PageRequest pageRequest);

    /**
     * 条件查询价格库请求详情
     * @param tenantId 租户Id
     * @param priceLibraryDocId 请求Id
     * @return
     */
    PriceLibraryDocDTO getPriceLibraryDocDetail(Long tenantId, Long priceLibraryDocId);

    /**
     * 后台同意操作
     * @param tenantId 租户Id
     * @param priceLibraryDocId 请求Id
     * @return
     */
    Long approvalAgree(Long tenantId, Long priceLibraryDocId);

    /**
     * 后台拒绝操作
     * @param tenantId 租户Id
     * @param priceLibraryDocId 请求Id
     * @return
     */
    Long approvalReject(Long tenantId, Long priceLibraryDocId);

    /**
     * 重新提交
     * @param tenantId 租户Id
     * @param priceLibraryDocDTO priceLibrary信息
     */
    void resubmitPriceLibrary(Long tenantId, PriceLibraryDocDTO priceLibraryDocDTO);

    /**
     * 保存并更新
     * @param tenantId 租户Id
     * @param priceLibraryDocDTO priceLibrary信息
     */
    void savePriceLibrary(Long tenantId, PriceLibraryDocDTO priceLibraryDocDTO);

    /**
     * 根据docId查询对应价格库数据
     * @param tenantId
     * @param pageRequest
     * @param docId
     * @return
     */
    @Deprecated
    Page<PriceLibrary> listPriceLibrary(Long tenantId, PageRequest pageRequest, Long docId);

    /**
     * 申请查看页—商品tab数据
     * @param tenantId
     * @param pageRequest
     * @param docId
     * @return
     */
    Page<PriceLibraryLineDTO> listPriceLibraries(Long tenantId, PageRequest pageRequest, Long docId);
}
