package org.elvivan.source.share.app.service;

import org.elvivan.amkt.client.api.dto.CompanyDTO;

/**
 * (Monitor)应用服务
 *
 */
public interface MonitorService{

    /**
     * 企业风险扫描
     * @param organizationId 租户Id
     * @param commandId 请求id
     * @param type 查询类型
     */
    String enterpriseRiskScan(Long organizationId, Long commandId,String type);

    /**
     * 查询企业关系
     * @param organizationId 租户Id
     * @param companyDTO 查询条件
     */
    String queryEnterpriseRelationship(Long organizationId, CompanyDTO companyDTO);
}
