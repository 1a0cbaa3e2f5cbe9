package org.elvivan.source.share.infra.feign;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.elvivan.source.rfx.api.dto.SupplierInfoForSsrcDTO;
import org.elvivan.source.share.api.dto.InvestgAttachmentsDto;
import org.elvivan.source.share.api.dto.SupplierAttachmentsDto;
import org.elvivan.source.share.api.dto.SupplierDirectoryDto;
import org.elvivan.source.share.config.SourceFeignClientsConfig;
import org.elvivan.source.share.infra.feign.fallback.SsmlRemoteServiceFallbackImpl;

/**
 * <p>
 * 供应商同步远程服务
 * </p>
 *
 */
@FeignClient(
        value = "srm-supplier-lifecycle",
        configuration = SourceFeignClientsConfig.class,
        fallbackFactory = SsmlRemoteServiceFallbackImpl.class,
        path = "v1"
)
public interface SsmlRemoteService {

    /**
     * 判断供应商是否允许寻源
     *
     * @param organizationId organizationId 租户ID
     * @param companyId      采购方公司ID
     * @param supplierTenantId 供应商租户ID
     * @param supplierCompanyId   供应商公司ID
     * @return 是否允许寻源
     */
    @GetMapping("/{organizationId}/life-cycles/allow-source")
    ResponseEntity<String> selectIsAllowSource(@PathVariable(name = "organizationId") Long organizationId,
                                               @RequestParam(name = "companyId") Long companyId,
                                               @RequestParam(name = "supplierTenantId") Long supplierTenantId,
                                               @RequestParam(name = "supplierCompanyId") Long supplierCompanyId);

    /**
     * 根据供应商信息查询目录
     *
     * @param organizationId    租户ID
     * @param tenantId          采购方租户ID
     * @param companyId         采购方公司ID
     * @param spfmCompanyId     采购方公司spfm中的id
     * @param partnerTenantId   供应商租户ID
     * @param partnerCompanyId  供应商hpfm中的id
     * @param spfmPartnerCompanyId 供应商表的id
     * @return List<SupplierDirectoryDto>
     */
    @GetMapping("/{organizationId}/supplier-detail/directory")
    ResponseEntity<List<SupplierDirectoryDto>> selectSupDirectiry(@PathVariable(name = "organizationId") Long organizationId,
                                                                  @RequestParam(name = "TenantId") Long tenantId,
                                                                  @RequestParam(name = "companyId") Long companyId,
                                                                  @RequestParam(name = "spfmCompanyId") Long spfmCompanyId,
                                                                  @RequestParam(name = "partnerTenantId") Long partnerTenantId,
                                                                  @RequestParam(name = "partnerCompanyId") Long partnerCompanyId,
                                                                  @RequestParam(name = "spfmPartnerCompanyId") Long spfmPartnerCompanyId);

    /**
     * 根据调查头id去查询附件
     *
     * @param organizationId 租户ID
     * @param investgHeaderId     investgHeaderId
     * @param attachmentType      attachmentType
     * @return List<InvestgAttachmentsDto>
     */
    @GetMapping("/{organizationId}/investigate-attachments")
    ResponseEntity<List<InvestgAttachmentsDto>> selectSupAttachment(@PathVariable(name = "organizationId") Long organizationId,
                                                                    @RequestParam(name = "investgHeaderId") Long investgHeaderId,
                                                                    @RequestParam(name = "attachmentType") String attachmentType);

    /**
     * 根据调查头id去查询权限
     *
     * @param organizationId 租户ID
     * @param investgHeaderId     investgHeaderId
     * @return SupplierAttachmentsDto
     */
    @GetMapping("/{organizationId}/investigate-authes")
    ResponseEntity<List<SupplierAttachmentsDto>> selectAttachment(@PathVariable(name = "organizationId") Long organizationId,
                                                                  @RequestParam(name = "investgHeaderId") Long investgHeaderId);

    /**
     * 供应商详情
     *
     * @param organizationId organizationId
     * @param supplierInfos  supplierInfos
     * @return 供应商详情
     */
    @PostMapping("/{organizationId}/supplier-sync/queryInfoForSsrc")
    ResponseEntity<List<SupplierInfoForSsrcDTO>> supplierDetailContract(@PathVariable(name = "organizationId") Long organizationId,
                                                                        @RequestBody List<SupplierInfoForSsrcDTO> supplierInfos);
}
