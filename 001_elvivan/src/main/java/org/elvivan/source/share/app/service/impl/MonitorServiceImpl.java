/*
 * Runs two enterprise credit queries through a third-party client: a risk scan of one of the
 * tenant's enterprises, and an enterprise relationship lookup. Each public method validates its
 * input or scan permission and confirms that the tenant is linked to the third-party platform
 * through clientInterfaceService. It then calls enterpriseCreditService and passes the response to
 * getResponseResult. Any exception from a remote call is rethrown as a CommonException. A response
 * whose code is not "00000" becomes a CommonException carrying the response's message. A
 * successful call returns the response data as a string.
 */
package org.elvivan.source.share.app.service.impl;

import com.aliyun.openservices.shade.org.apache.commons.lang3.StringUtils;

import io.choerodon.core.exception.CommonException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.elvivan.amkt.client.api.dto.ClientSecretDTO;
import org.elvivan.amkt.client.api.dto.InterfaceResponse;
import org.elvivan.amkt.client.service.ClientInterfaceService;
import org.elvivan.amkt.client.service.EnterpriseCreditService;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.share.app.service.MonitorService;

/**
 * 监控中心功能 应用服务默认实现
 */
@Service
public class MonitorServiceImpl implements MonitorService {

    /**
     * Makes the actual risk scan and relationship calls, both tagged with the module code "SSLM".
     */
    @Autowired
    private EnterpriseCreditService enterpriseCreditService;
    /**
     * Supplies the local checks: scan permission, the customize setting and the company-name
     * count.
     */
    @Autowired
    private CommonQueryRepository commonQueryRepository;
    /**
     * Used only to check that the tenant has a client registered with the third-party platform.
     */
    @Autowired
    private ClientInterfaceService clientInterfaceService;

    /**
     * 风险扫描
     */
    @Override
    public String enterpriseRiskScan(Long tenantId, Long enterpriseId, String scanCode) {
        // 校验租户是否已和第三方平台对接
        validTenantIsExists(tenantId);


        // The permission check runs after the tenant check, so a tenant without a client fails
        // before any repository lookup. The returned company supplies the name sent to the scan.
        CompanyDTO companyDTO = checkEnterpriseRiskScanPermssion(tenantId, enterpriseId, scanCode);
        InterfaceResponse queryMonitorEnterprise;
        try {
            // The scan is keyed by company name, not by enterpriseId.
            queryMonitorEnterprise = enterpriseCreditService.queryRiskScan(tenantId, "SSLM", companyDTO.getCompanyName());
        } catch (Exception e) {
            throw new CommonException("error.error_calling_third_party_interface",e.getMessage());
        }
        return getResponseResult(queryMonitorEnterprise);
    }

    /**
     * 查询企业关系图
     */
    @Override
    public String queryEnterpriseRelationship(Long tenantId, org.elvivan.amkt.client.api.dto.CompanyDTO companyDTO) {
        // 校验入参
        checkClientCompanyDTO(companyDTO);
        // The module code is forced to "SSLM" on the caller's object before the remote call,
        // overwriting whatever it held.
        companyDTO.setModuleCode("SSLM");
        //  校验租户是否已和第三方平台对接
        validTenantIsExists(tenantId);
        InterfaceResponse queryMonitorEnterprise;
        try {
            queryMonitorEnterprise = enterpriseCreditService.enterpriseRelationship(tenantId, companyDTO);
        } catch (Exception e) {
            throw new CommonException("error.error_calling_third_party_interface",e.getMessage());
        }
        return getResponseResult(queryMonitorEnterprise);
    }


    /**
     * 校验风险扫描权限
     */
    private CompanyDTO checkEnterpriseRiskScanPermssion(Long tenantId, Long enterpriseId, String scanCode) {
        // A null result, meaning no matching company, leads to the rejection below.
        CompanyDTO companyDTO = commonQueryRepository.checkEnterpriseRiskScanPermssion(tenantId, enterpriseId, scanCode);
        // 此配置项 用于是否显示公司是否在扫描配置内
        String showScanConfig = commonQueryRepository.queryCustomizeSettingValueByCode(tenantId, "010002", 0);
        // A null or empty setting counts as 0. Any other value must parse as an integer, or
        // parseInt throws NumberFormatException.
        int isShowScan = StringUtils.isEmpty(showScanConfig) ? 0 : Integer.parseInt(showScanConfig);
        // 企业已监控 或 (开启扫描配置 且 公司在扫描配置内) 则允许扫描
        if (companyDTO != null && (companyDTO.getIsMonitor().intValue() != 0
                || isShowScan != 0 && companyDTO.getIsShowScan().intValue() != 0)) {
            return companyDTO;
        }
        // Reached when no company was found, or when it is not monitored and either the setting or
        // the company's isShowScan is 0. For example, isMonitor 0 with setting "1" and isShowScan
        // 0 ends here, while isMonitor 0 with setting "1" and isShowScan 1 passes.
        throw new CommonException("error_enterprise_can_not_risk_scan");
    }

    /**
     * 校验客户入参
     */
    private void checkClientCompanyDTO(org.elvivan.amkt.client.api.dto.CompanyDTO companyDTO) {
        // Both the single companyName and a non-empty companyNames list are required. Otherwise
        // Assert.isTrue throws IllegalArgumentException.
        Assert.isTrue(companyDTO.getCompanyName() != null && CollectionUtils.isNotEmpty(companyDTO.getCompanyNames()),"error.data_not_exists");
        // Copied into a new list so that adding the main name leaves the caller's DTO unchanged.
        List<String> companyNames = new ArrayList<>(companyDTO.getCompanyNames());
        companyNames.add(companyDTO.getCompanyName());
        // The tenant's count must equal the combined list size. For example, two listed names plus
        // the main name give 3, and any count other than 3 fails the assertion.
        Integer companyCount = commonQueryRepository.chekcCompanyExitByName(companyDTO.getTenant(),companyNames);
        Assert.isTrue(companyNames.size() == companyCount.intValue(),"error.data_not_exists");
    }

    /**
     * 解析调用第三方平台返回结果
     */
    private String getResponseResult(InterfaceResponse queryMonitorEnterprise) {
        // Only the exact code "00000" is accepted. Any other code, including null, raises the
        // response's own message.
        if (!"00000".equals(queryMonitorEnterprise.getCode())) {
            throw new CommonException(queryMonitorEnterprise.getMsg());
        }
        return queryMonitorEnterprise.getData().toString();
    }

    /**
     * 校验租户是否已和第三方平台对接
     */
    private void validTenantIsExists(long tenantId) {
        // 入参校验
        Assert.notNull(tenantId,"error.not_null");
        // Builds the lookup key: the tenant id as a string, the fixed client "HW_TEST_CLIENT" and
        // the module code "CREDIT".
        ClientSecretDTO clientSecretDTO = new ClientSecretDTO();
        clientSecretDTO.setCrmTenant(String.valueOf(tenantId));
        clientSecretDTO.setClient("HW_TEST_CLIENT");
        clientSecretDTO.setModuleCode("CREDIT");
        // 查询租户是否已对接第三方平台
        InterfaceResponse interfaceResponse = null;
        try {
            interfaceResponse = clientInterfaceService.queryEncryptedTenantClient(clientSecretDTO);
        } catch (Exception e) {
            // Unlike the other remote-call handlers, this one drops the cause's message.
            throw new CommonException("error.error_calling_third_party_interface");
        }
        // A response without success raises the same error key as a refused risk scan, so the
        // relationship query reports it that way too.
        if (!interfaceResponse.getSuccess()) {
            throw new CommonException("error_enterprise_can_not_risk_scan");
        }
    }
}
