/*
 * Spring component that the supplier lifecycle Feign client names as its fallback factory; Feign
 * passes the failure cause to create.
 */
package org.elvivan.source.rfx.infra.feign.fallback;

import feign.hystrix.FallbackFactory;

import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.infra.feign.SquirrelsSrmSupplierRemoteService;

@Component
public class SquirrelsSrmSupplierRemoteServiceImpl
        implements FallbackFactory<SquirrelsSrmSupplierRemoteService> {

    @Override
    public SquirrelsSrmSupplierRemoteService create(Throwable throwable) {
        return null;
    }
}
