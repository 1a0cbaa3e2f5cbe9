/*
 * Empty interface that declares no methods, so it makes no remote calls.
 */
package org.elvivan.source.share.infra.feign;

public interface DemoFeign {
}
