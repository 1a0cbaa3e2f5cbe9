/*
 * Handles failures of the supplier-management client. create receives the cause of a failed call
 * and returns a client that logs a fixed message for each method and returns an error response.
 * The eligibility check returns the cause message, while the directory, questionnaire attachment,
 * qualification and 360 lookups pass a null message and return no list. No method logs the cause
 * or its arguments, so a log line shows only which lookup failed.
 */
package org.elvivan.source.share.infra.feign.fallback;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.hzero.core.util.Results;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.SupplierInfoForSsrcDTO;
import org.elvivan.source.share.api.dto.InvestgAttachmentsDto;
import org.elvivan.source.share.api.dto.SupplierAttachmentsDto;
import org.elvivan.source.share.api.dto.SupplierDirectoryDto;
import org.elvivan.source.share.infra.feign.SsmlRemoteService;

@Component
public class SsmlRemoteServiceFallbackImpl implements FallbackFactory<SsmlRemoteService> {

    private static final Logger logger = LoggerFactory.getLogger(SsmlRemoteServiceFallbackImpl.class);

    @Override
    public SsmlRemoteService create(Throwable cause) {
        return new SsmlRemoteService() {

            @Override
            public ResponseEntity<String> selectIsAllowSource(Long organizationId, Long companyId, Long supplierTenantId, Long supplierCompanyId) {
                logger.error("Failed to Check if the supplier can participate in the sourcing");
                // The body holds the cause message, not an eligibility answer from the remote
                // service, so callers must check the status before reading it.
                return Results.error(cause.getMessage());
            }

            @Override
            public ResponseEntity<List<SupplierDirectoryDto>> selectSupDirectiry(Long organizationId, Long TenantId, Long companyId, Long spfmCompanyId,
                                                                                 Long partnerTenantId, Long partnerCompanyId, Long spfmPartnerCompanyId) {
                logger.error("无法获取供应商查询目录");
                // A null message is passed, so unlike the eligibility check, nothing from the
                // cause reaches the caller.
                return Results.error(null);
            }

            @Override
            public ResponseEntity<List<InvestgAttachmentsDto>> selectSupAttachment(Long organizationId, Long investgHeaderId, String attachmentType) {
                logger.error("无法获取调查表附件");
                return Results.error(null);
            }

            @Override
            public ResponseEntity<List<SupplierAttachmentsDto>> selectAttachment(Long organizationId, Long investgHeaderId) {
                logger.error("无法获取资质信息");
                return Results.error(null);
            }

            @Override
            public ResponseEntity<List<SupplierInfoForSsrcDTO>> supplierDetailContract(Long organizationId, List<SupplierInfoForSsrcDTO> supplierInfoForSsrcDTOS) {
                // The supplier list passed in is neither logged nor returned, so on failure the
                // caller holds the only copy of it.
                logger.error("================360查询失败==================");
                return Results.error(null);
            }

        };
    }
}
