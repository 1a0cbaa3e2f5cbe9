/*
 * Provides the failure path for the identity client. create receives the exception that broke a
 * call and returns a client whose methods log a fixed message and return an error response without
 * reaching the service. User creation adds a fixed prefix to the cause message, role assignment
 * passes the bare message, and the permission check and tenant role assignment return an error
 * with no message, so their callers get no list.
 */
package org.elvivan.source.share.infra.feign.fallback;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.hzero.core.util.Results;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.AssignRole;
import org.elvivan.source.share.api.dto.CheckPermission;
import org.elvivan.source.share.api.dto.MemberRole;
import org.elvivan.source.share.api.dto.MemberRoleAssignDTO;
import org.elvivan.source.share.api.dto.User;
import org.elvivan.source.share.infra.feign.HiamRemoteService;

/**
 * 熔断机制，接口消费失败时候执行
 */
@Component
public class HiamRemoteServiceFallbackImpl implements FallbackFactory<HiamRemoteService> {

    private static final Logger logger = LoggerFactory.getLogger(HiamRemoteServiceFallbackImpl.class);

    @Override
    public HiamRemoteService create(Throwable cause) {
        // Built once per failure, so each method below reads the cause captured here.
        return new HiamRemoteService() {
            @Override
            public ResponseEntity<String> createUser(Long organizationId, User user) {
                // Only fixed text is logged; the cause reaches the caller solely through the
                // response body below.
                logger.error("Failed to create IamUser");
                return Results.error("Failed to create IamUser : " + cause.getMessage());
            }

            @Override
            public ResponseEntity<String> batchMemberRoleAssignByMemberRoleList(Long organization, List<AssignRole> assignRoleList) {
                logger.error("Failed to get assign Role ");
                return Results.error(cause.getMessage());
            }

            @Override
            public ResponseEntity<List<CheckPermission>> checkPermission(List<String> permissionCode) {
                logger.error("Failed to check permission");
                return Results.error();
            }

            @Override
            public ResponseEntity<List<MemberRole>> batchAssignMemberRoleOnTenant(List<MemberRoleAssignDTO> memberRoleAssignDTOList) {
                logger.error("Failed to create IamUser");
                return Results.error();
            }
        };
    }
}
