/*
 * Stand-in for the tenant customisation host (endpoints): the request condition of a @Tenant
 * controller's endpoints. It matches only requests whose current user (DetailsHelper) has the
 * tenant num; a mapping holding it wins over a standard mapping of the same method and path.
 */
package org.elvivan.web.infra.host;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.cors.CorsUtils;
import org.springframework.web.servlet.mvc.condition.AbstractRequestCondition;

public class TenantRequestCondition extends AbstractRequestCondition<TenantRequestCondition> {

    private final String tenantNum;

    public TenantRequestCondition(String tenantNum) {
        this.tenantNum = tenantNum;
    }

    @Override
    protected Collection<?> getContent() {
        return Collections.singleton(tenantNum);
    }

    @Override
    protected String getToStringInfix() {
        return " || ";
    }

    @Override
    public TenantRequestCondition combine(TenantRequestCondition other) {
        return other;
    }

    @Override
    public TenantRequestCondition getMatchingCondition(HttpServletRequest request) {
        if (CorsUtils.isPreFlightRequest(request) || Objects.equals(tenantNum, TenantBeanRouter.currentTenantNum())) {
            return this;
        }
        return null;
    }

    @Override
    public int compareTo(TenantRequestCondition other, HttpServletRequest request) {
        return 0;
    }
}
