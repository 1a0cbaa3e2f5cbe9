/*
 * Builds the string argument maps that name message receivers: tenant-and-supplier arguments, a
 * single user, a single agent, or a tenant admin. Every builder puts its fixed keys in first and
 * then merges the caller's template arguments over them.
 */
package org.elvivan.source.rfx.infra.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.hzero.core.base.BaseConstants;

public class ReceiverUtils {

    private static final String FIELD_ORGANIZATION_ID = "organizationId";
    private static final String FIELD_USER_ID = "userId";
    private static final String FIELD_AGENT_ID = "agentId";

    private static final String FIELD_COMPANY_ID = "companyId";

    private static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";

    private static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";

    /**
     * 构建公共参数
     */
    public static Map<String, String> buildCommonArgs(Long organizationId, Long companyId, Long supplierTenantId, Long supplierCompanyId, Map<String, String> templateArgs) {

        Map<String, String> map = new HashMap<>(4);
        // String.valueOf turns a null id into the text "null", so every key is always present.
        map.put(FIELD_ORGANIZATION_ID, String.valueOf(organizationId));
        map.put(FIELD_COMPANY_ID, String.valueOf(companyId));
        map.put(FIELD_SUPPLIER_TENANT_ID, String.valueOf(supplierTenantId));
        map.put(FIELD_SUPPLIER_COMPANY_ID, String.valueOf(supplierCompanyId));
        // Template arguments go in last, so a template key such as organizationId overrides the
        // value built here.
        argsIfNUll(map, templateArgs);
        return map;
    }

    /**
     * 构建单独指定用户参数
     */
    public static Map<String, String> buildAppointUser(Long userId, Map<String, String> templateArgs) {

        Map<String, String> map = new HashMap<>(2);
        // No real tenant is given here: the organization entry holds the text form of
        // BaseConstants.Flag.NO, and the user id names the receiver.
        map.put(FIELD_ORGANIZATION_ID, String.valueOf(BaseConstants.Flag.NO));
        map.put(FIELD_USER_ID, String.valueOf(userId));
        argsIfNUll(map, templateArgs);
        return map;
    }

    /**
     * 构建单独指定代理参数
     */
    public static Map<String, String> buildAppointAgent(Long agentId, Map<String, String> templateArgs) {

        Map<String, String> map = new HashMap<>(2);
        // Same shape as the user builder, but keyed by agent id instead.
        map.put(FIELD_ORGANIZATION_ID, String.valueOf(BaseConstants.Flag.NO));
        map.put(FIELD_AGENT_ID, String.valueOf(agentId));
        argsIfNUll(map, templateArgs);
        return map;
    }

    /**
     * 构建租户管理员参数
     */
    public static Map<String, String> buildaAminUser(Long organizationId, Map<String, String> templateArgs) {

        Map<String, String> map = new HashMap<>(1);
        // Only the tenant id is set before the template merge.
        map.put(FIELD_ORGANIZATION_ID, String.valueOf(organizationId));
        argsIfNUll(map, templateArgs);
        return map;
    }

    /**
     * 追加传入的参数Map
     *
     * @param map      接收器默认模板参数
     * @param templateArgs 自定义模板参数
     */
    private static void argsIfNUll(Map<String, String> map, Map<String, String> templateArgs) {
        // A null or empty template map leaves the built map as it is.
        if (MapUtils.isNotEmpty(templateArgs)) {
            map.putAll(templateArgs);
        }
    }


}
