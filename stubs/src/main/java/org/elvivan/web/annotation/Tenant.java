/*
 * Stand-in for the maker's tenant customisation marker. A bean (service, repository, domain
 * service) marked @Tenant("<tenant num>") serves in place of the standard bean it extends or
 * implements for requests of that tenant; a marked controller's endpoints answer only that
 * tenant's requests, before a standard endpoint of the same method and path. The host side is in
 * org.elvivan.web.infra.host.
 */
package org.elvivan.web.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Tenant {

    /**
     * @return the tenant num (current user's tenantNum) the marked bean serves
     */
    String value();
}
