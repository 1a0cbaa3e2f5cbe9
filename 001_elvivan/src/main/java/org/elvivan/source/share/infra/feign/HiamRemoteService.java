/*
 * Feign client for the identity service that covers user creation, role assignment and permission
 * checks. createUser and batchMemberRoleAssignByMemberRoleList are tenant-scoped and take
 * organizationId in the path. checkPermission and batchAssignMemberRoleOnTenant have no tenant
 * segment and send their whole input as the request body. User creation and batch assignment
 * return the raw body as a String, while the other two return parsed lists.
 */
package org.elvivan.source.share.infra.feign;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.elvivan.source.share.api.dto.AssignRole;
import org.elvivan.source.share.api.dto.CheckPermission;
import org.elvivan.source.share.api.dto.MemberRole;
import org.elvivan.source.share.api.dto.MemberRoleAssignDTO;
import org.elvivan.source.share.api.dto.User;
import org.elvivan.source.share.config.SourceFeignClientsConfig;
import org.elvivan.source.share.infra.feign.fallback.HiamRemoteServiceFallbackImpl;

/**
 * The name comes from hzero.service.iam.name with hzero-iam as the default. The path /hzero/v1 is
 * prefixed to every mapping, so createUser for tenant 5 resolves to /hzero/v1/5/users.
 */
@FeignClient(
        value = "${hzero.service.iam.name:hzero-iam}",
        configuration = SourceFeignClientsConfig.class,
        fallbackFactory = HiamRemoteServiceFallbackImpl.class,
        path = "/hzero/v1"
)
public interface HiamRemoteService {

    /**
     * 创建用户
     *
     * @param organizationId organizationId
     * @param user           user
     * @return 用户
     */
    @PostMapping("/{organizationId}/users")
    ResponseEntity<String> createUser(@PathVariable(name = "organizationId") Long organizationId, @RequestBody User user);

    /**
     * 分配角色
     *
     * @param organizationId organizationId
     * @param assignRoles    assignRoles
     * @return 成功回执
     */
    @PostMapping("/{organizationId}/member-roles/batch-assign")
    ResponseEntity<String> batchMemberRoleAssignByMemberRoleList(@PathVariable(name = "organizationId") Long organizationId, @RequestBody List<AssignRole> assignRoles);

    /**
     * 权限校验
     *
     * @param permissionCodes permissionCodes
     * @return 权限校验集合
     */
    @PostMapping("/menus/check-permissions")
    ResponseEntity<List<CheckPermission>> checkPermission(List<String> permissionCodes);

    /**
     * 分配租户级角色
     *
     * @param memberRoleAssignDTOs memberRoleAssignDTOs
     * @return 分配后的角色
     */
    @PostMapping("/member-roles/assign-to-tenant-level")
    ResponseEntity<List<MemberRole>> batchAssignMemberRoleOnTenant(@RequestBody List<MemberRoleAssignDTO> memberRoleAssignDTOs);
}
