/*
 * Stand-in for the framework's audit handling of inserts and updates, as a MyBatis interceptor:
 * - before an INSERT, each AuditDomain parameter (alone, in a collection or in the parameter map)
 *   gets created_by/last_updated_by = the current user, creation_date/last_update_date = now and
 *   object_version_number = 1 where these are still empty;
 * - before an UPDATE, it gets last_updated_by = the current user and last_update_date = now;
 * - after an update by primary key of a BaseMapper (AuditUpdateProvider) that updated the row, a
 *   record that carried object_version_number gets it incremented as the statement did in the table
 *   (0 rows updated is reported by BaseRepositoryImpl).
 * The current user is DetailsHelper.getUserDetails().getUserId().
 */
package io.choerodon.mybatis.interceptor;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;

import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.common.BaseMapper;
import io.choerodon.mybatis.common.provider.AuditUpdateProvider;
import io.choerodon.mybatis.domain.AuditDomain;

@Intercepts(@Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}))
public class AuditInterceptor implements Interceptor {

    /** User recorded when no user is signed in (jobs, start-up). */
    private static final Long ANONYMOUS_USER_ID = -1L;

    private static final Set<String> VERSIONED_METHODS = new HashSet<>(
            Arrays.asList("updateByPrimaryKey", "updateByPrimaryKeySelective", "updateOptional"));

    private final Map<String, Boolean> versionedStatements = new ConcurrentHashMap<>();

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        MappedStatement ms = (MappedStatement) invocation.getArgs()[0];
        Object parameter = invocation.getArgs()[1];
        SqlCommandType type = ms.getSqlCommandType();
        if (type == SqlCommandType.INSERT || type == SqlCommandType.UPDATE) {
            Long userId = currentUserId();
            Date now = new Date();
            fill(parameter, type == SqlCommandType.INSERT, userId, now,
                    Collections.newSetFromMap(new IdentityHashMap<>()));
        }
        Object result = invocation.proceed();
        if (type == SqlCommandType.UPDATE && isVersioned(ms)) {
            AuditDomain record = versionedRecord(parameter);
            if (record != null && record.getObjectVersionNumber() != null
                    && result instanceof Integer && (Integer) result > 0) {
                record.setObjectVersionNumber(record.getObjectVersionNumber() + 1);
            }
        }
        return result;
    }

    private static Long currentUserId() {
        CustomUserDetails details = DetailsHelper.getUserDetails();
        return details == null || details.getUserId() == null ? ANONYMOUS_USER_ID : details.getUserId();
    }

    private static void fill(Object parameter, boolean insert, Long userId, Date now, Set<Object> seen) {
        if (parameter == null || !seen.add(parameter)) {
            return;
        }
        if (parameter instanceof AuditDomain) {
            AuditDomain domain = (AuditDomain) parameter;
            if (insert) {
                if (domain.getCreatedBy() == null) {
                    domain.setCreatedBy(userId);
                }
                if (domain.getCreationDate() == null) {
                    domain.setCreationDate(now);
                }
                if (domain.getObjectVersionNumber() == null) {
                    domain.setObjectVersionNumber(1L);
                }
            }
            domain.setLastUpdatedBy(userId);
            domain.setLastUpdateDate(now);
        } else if (parameter instanceof Collection) {
            for (Object item : (Collection<?>) parameter) {
                fill(item, insert, userId, now, seen);
            }
        } else if (parameter instanceof Map) {
            for (Object value : ((Map<?, ?>) parameter).values()) {
                fill(value, insert, userId, now, seen);
            }
        } else if (parameter instanceof Object[]) {
            for (Object item : (Object[]) parameter) {
                fill(item, insert, userId, now, seen);
            }
        }
    }

    /**
     * @return true for the updates by primary key that AuditUpdateProvider writes for a BaseMapper
     */
    private boolean isVersioned(MappedStatement ms) {
        return versionedStatements.computeIfAbsent(ms.getId(), id -> {
            int dot = id.lastIndexOf('.');
            if (dot < 0 || !VERSIONED_METHODS.contains(id.substring(dot + 1))) {
                return false;
            }
            try {
                Class<?> mapper = Resources.classForName(id.substring(0, dot));
                return BaseMapper.class.isAssignableFrom(mapper);
            } catch (ClassNotFoundException e) {
                return false;
            }
        });
    }

    private static AuditDomain versionedRecord(Object parameter) {
        if (parameter instanceof AuditDomain) {
            return (AuditDomain) parameter;
        }
        if (parameter instanceof Map && ((Map<?, ?>) parameter).containsKey(AuditUpdateProvider.RECORD)) {
            Object record = ((Map<?, ?>) parameter).get(AuditUpdateProvider.RECORD);
            return record instanceof AuditDomain ? (AuditDomain) record : null;
        }
        return null;
    }
}
