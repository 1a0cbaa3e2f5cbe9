/*
 * Stand-in for the framework's sign-in filter: sign-in is not rebuilt, the current user of a request
 * is read from its headers (X-User-Id, X-Tenant-Id, X-Tenant-Num, X-Role-Id, X-User-Name,
 * X-Real-Name, X-Language); a header that is absent takes its stub.user.* default. Names may be sent
 * percent-encoded in UTF-8.
 */
package io.choerodon.core.oauth;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.StringUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Builds each request's user from the stub.user.* defaults, overridden by non-blank headers, sets
 * it on the thread for the rest of the chain and clears it afterwards, even when the chain fails.
 */
public class UserDetailsFilter extends OncePerRequestFilter {

    public static final String HEADER_USER_ID = "X-User-Id";
    public static final String HEADER_TENANT_ID = "X-Tenant-Id";
    public static final String HEADER_TENANT_NUM = "X-Tenant-Num";
    public static final String HEADER_ROLE_ID = "X-Role-Id";
    public static final String HEADER_USER_NAME = "X-User-Name";
    public static final String HEADER_REAL_NAME = "X-Real-Name";
    public static final String HEADER_LANGUAGE = "X-Language";

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        CustomUserDetails details = StubUserProperties.current().newUserDetails();
        try {
            Long userId = longHeader(request, HEADER_USER_ID);
            if (userId != null) {
                details.setUserId(userId);
            }
            Long tenantId = longHeader(request, HEADER_TENANT_ID);
            if (tenantId != null) {
                details.setTenantId(tenantId);
            }
            Long roleId = longHeader(request, HEADER_ROLE_ID);
            if (roleId != null) {
                details.setRoleId(roleId);
            }
        } catch (NumberFormatException e) {
            // A non-numeric id header, e.g. X-User-Id: abc, ends the request with 400 before the
            // chain runs.
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
            return;
        }
        String tenantNum = textHeader(request, HEADER_TENANT_NUM);
        if (tenantNum != null) {
            details.setTenantNum(tenantNum);
        }
        String username = textHeader(request, HEADER_USER_NAME);
        if (username != null) {
            details.setUsername(username);
        }
        String realName = textHeader(request, HEADER_REAL_NAME);
        if (realName != null) {
            details.setRealName(realName);
        }
        String language = textHeader(request, HEADER_LANGUAGE);
        if (language != null) {
            details.setLanguage(language);
        }
        DetailsHelper.setCustomUserDetails(details);
        try {
            chain.doFilter(request, response);
        } finally {
            DetailsHelper.setCustomUserDetails(null);
        }
    }

    private static Long longHeader(HttpServletRequest request, String name) {
        String value = request.getHeader(name);
        if (!StringUtils.hasText(value)) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new NumberFormatException("Header " + name + " is not a number: " + value);
        }
    }

    private static String textHeader(HttpServletRequest request, String name) throws UnsupportedEncodingException {
        String value = request.getHeader(name);
        if (!StringUtils.hasText(value)) {
            return null;
        }
        value = value.trim();
        // Only values holding a % are decoded; a malformed escape keeps the raw text.
        if (value.indexOf('%') < 0) {
            return value;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
