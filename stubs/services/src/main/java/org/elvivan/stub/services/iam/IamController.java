/*
 * Stands in for the identity service hzero-iam: creating users with their tenant roles, assigning
 * roles (tenant-scoped and at tenant level), and checking the current user's permission codes.
 * Data: iam_user, iam_member_role, iam_permission, iam_role_permission. The current user of a
 * permission check is the id in the request header named by stub.iam.user-header.
 */
package org.elvivan.stub.services.iam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.elvivan.stub.services.support.Answers;
import org.elvivan.stub.services.support.TableStore;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import javax.servlet.http.HttpServletRequest;

import static org.elvivan.stub.services.support.TableStore.firstLong;
import static org.elvivan.stub.services.support.TableStore.params;

@RestController
@RequestMapping("/hzero/v1")
public class IamController {

    private final TableStore store;

    private final String userHeader;

    public IamController(TableStore store, @Value("${stub.iam.user-header}") String userHeader) {
        this.store = store;
        this.userHeader = userHeader;
    }

    /**
     * Creates the user in the tenant (login name generated when none is sent; a taken one refuses
     * the call) with the roles of memberRoleList, and answers the user without its password.
     */
    @PostMapping("/{organizationId}/users")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> createUser(@PathVariable Long organizationId, @RequestBody Map<String, Object> user) {
        String loginName = (String) user.get("loginName");
        if (StringUtils.hasText(loginName)
                && store.count("SELECT COUNT(*) FROM iam_user WHERE login_name = :loginName", params("loginName", loginName)) > 0) {
            return Answers.failed("error.user.login_name.exist", "Login name already exists: " + loginName);
        }
        Map<String, Object> row = new LinkedHashMap<>(user);
        row.remove("id");
        row.put("organizationId", organizationId);
        row.putIfAbsent("loginName", "pending");
        long userId = store.insert("iam_user", "id", row);
        if (!StringUtils.hasText(loginName)) {
            store.execute("UPDATE iam_user SET login_name = :loginName WHERE id = :id", params("loginName", "U" + userId, "id", userId));
        }
        Object memberRoles = user.get("memberRoleList");
        if (memberRoles instanceof List) {
            for (Object memberRole : (List<?>) memberRoles) {
                Long roleId = memberRole instanceof Map ? firstLong((Map<?, ?>) memberRole, "roleId") : null;
                if (roleId != null) {
                    assign(userId, roleId, tenantOf((Map<?, ?>) memberRole, organizationId));
                }
            }
        }
        return ResponseEntity.ok(userAnswer(userId));
    }

    /**
     * Assigns each role to its member in the tenant; answers the member roles.
     */
    @PostMapping("/{organizationId}/member-roles/batch-assign")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> batchAssign(@PathVariable Long organizationId, @RequestBody List<Map<String, Object>> assignRoles) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> assignRole : assignRoles) {
            Long memberId = firstLong(assignRole, "memberId", "userId");
            Long roleId = firstLong(assignRole, "roleId");
            if (memberId == null || roleId == null) {
                return Answers.failed("error.member_role.incomplete", "memberId and roleId are required");
            }
            answer.add(assign(memberId, roleId, tenantOf(assignRole, organizationId)));
        }
        return ResponseEntity.ok(answer);
    }

    /**
     * For each code in order: its controller type and whether a role of the current user grants it.
     */
    @PostMapping("/menus/check-permissions")
    public List<Map<String, Object>> checkPermissions(@RequestBody List<String> permissionCodes, HttpServletRequest request) {
        Long userId = TableStore.asLong(request.getHeader(userHeader));
        List<Map<String, Object>> answer = new ArrayList<>();
        for (String code : TableStore.nonNull(permissionCodes)) {
            Map<String, Object> permission = store.one("SELECT controller_type FROM iam_permission WHERE code = :code", params("code", code));
            boolean approve = permission != null && userId != null && store.count("SELECT COUNT(*) FROM iam_role_permission rp"
                    + " JOIN iam_member_role mr ON mr.role_id = rp.role_id WHERE rp.permission_code = :code AND mr.member_id = :userId",
                    params("code", code, "userId", userId)) > 0;
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("code", code);
            check.put("approve", approve);
            check.put("controllerType", permission == null ? null : permission.get("controllerType"));
            answer.add(check);
        }
        return answer;
    }

    /**
     * Assigns each role to its user at the level of the user's own tenant; an unknown user
     * refuses the call.
     */
    @PostMapping("/member-roles/assign-to-tenant-level")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> assignToTenantLevel(@RequestBody List<Map<String, Object>> memberRoleAssigns) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> assignRole : memberRoleAssigns) {
            Long memberId = firstLong(assignRole, "memberId", "userId");
            Map<String, Object> user = memberId == null ? null
                    : store.one("SELECT organization_id FROM iam_user WHERE id = :id", params("id", memberId));
            Long roleId = firstLong(assignRole, "roleId");
            if (user == null || roleId == null) {
                return Answers.failed("error.user.not_found", "Unknown user or missing role: " + assignRole);
            }
            answer.add(assign(memberId, roleId, (Long) user.get("organizationId")));
        }
        return ResponseEntity.ok(answer);
    }

    private static Long tenantOf(Map<?, ?> memberRole, Long defaultTenant) {
        Long tenantId = firstLong(memberRole, "sourceId", "tenantId", "assignLevelValue", "organizationId");
        return tenantId == null ? defaultTenant : tenantId;
    }

    /**
     * The member role of the user, role and tenant, created when it doesn't exist yet.
     */
    private Map<String, Object> assign(Long memberId, Long roleId, Long tenant) {
        Long tenantId = tenant == null ? 0L : tenant;
        Map<String, Object> key = params("memberId", memberId, "roleId", roleId, "sourceId", tenantId);
        String select = "SELECT * FROM iam_member_role WHERE member_id = :memberId AND role_id = :roleId AND source_id = :sourceId";
        Map<String, Object> memberRole = store.one(select, key);
        if (memberRole == null) {
            Map<String, Object> row = new LinkedHashMap<>(key);
            row.put("assignLevelValue", tenantId);
            store.insert("iam_member_role", "id", row);
            memberRole = store.one(select, key);
        }
        memberRole.put("tenantId", memberRole.get("sourceId"));
        return memberRole;
    }

    private Map<String, Object> userAnswer(long userId) {
        Map<String, Object> user = store.one("SELECT * FROM iam_user WHERE id = :id", params("id", userId));
        List<Map<String, Object>> memberRoles = store.query("SELECT * FROM iam_member_role WHERE member_id = :id ORDER BY id", params("id", userId));
        memberRoles.forEach(memberRole -> memberRole.put("tenantId", memberRole.get("sourceId")));
        user.put("memberRoleList", memberRoles);
        return user;
    }
}
