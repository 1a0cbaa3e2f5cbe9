package org.elvivan.source.share.app.service;

import org.elvivan.source.share.api.dto.SupplierPrequalDTO;

/**
 * (PrequalLine)应用服务
 *
 */
public interface PrequalLineService{

    /**
     * 根据prequalHeaderId，prequalLineId返回资格预审主头及明细信息
     * @param organizationId 租户Id
     * @param prequalHeaderId 资格预审主头Id
     * @param pageTag 页面标签
     * @param prequalLineId 资格预审明细
     * @return 相关行数据
     */
    SupplierPrequalDTO selectPrequalHeader(Long organizationId, Long prequalHeaderId, String pageTag, Long prequalLineId);

    /**
     * 供应商方--保存供应商资格预审工作台内容
     * @param supplierPrequalDTO 供应商资格预审工作台信息
     * @param organizationId 租户Id
     * @param supplierCompanyId 供应商公司Id
     */
    void saveSupplierPrequal(SupplierPrequalDTO supplierPrequalDTO, Long organizationId, Long supplierCompanyId);

    /**
     * 供应商方--提交供应商资格预审工作台内容
     * @param supplierPrequalDTO 供应商资格预审工作台信息
     * @param organizationId 租户Id
     * @param supplierCompanyId 供应商公司Id
     */
    void submitSupplierPrequal(SupplierPrequalDTO supplierPrequalDTO, Long organizationId, Long supplierCompanyId);

}
